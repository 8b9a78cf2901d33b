/*
 * Hands the wallpaper framework a new Clock0WallpaperEngine, bound to this service, for each
 * engine it requests.
 */
package com.prilavex.nightanalogclock.service;

import app.clock.wallpaper.Clock0WallpaperEngine;

/** Live wallpaper of clock 0. */
public final class Clock0Service extends ClockWallpaperService {
    @Override
    public Engine onCreateEngine() {
        return new Clock0WallpaperEngine(this);
    }
}
