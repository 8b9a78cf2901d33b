/*
 * Hands the wallpaper framework a new Clock11WallpaperEngine, bound to this service, for each
 * engine it requests.
 */
package com.prilavex.nightanalogclock.service;

import app.clock.wallpaper.Clock11WallpaperEngine;

/** Live wallpaper of clock 11. */
public final class Clock11Service extends ClockWallpaperService {
    @Override
    public Engine onCreateEngine() {
        return new Clock11WallpaperEngine(this);
    }
}
