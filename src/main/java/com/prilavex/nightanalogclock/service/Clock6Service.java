/*
 * Hands the wallpaper framework a new Clock6WallpaperEngine, bound to this service, for each
 * engine it requests.
 */
package com.prilavex.nightanalogclock.service;

import app.clock.wallpaper.Clock6WallpaperEngine;

/** Live wallpaper of clock 6. */
public final class Clock6Service extends ClockWallpaperService {
    @Override
    public Engine onCreateEngine() {
        return new Clock6WallpaperEngine(this);
    }
}
