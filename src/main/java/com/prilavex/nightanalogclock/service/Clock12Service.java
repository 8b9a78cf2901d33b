/*
 * Hands the wallpaper framework a new Clock12WallpaperEngine, bound to this service, for each
 * engine it requests.
 */
package com.prilavex.nightanalogclock.service;

import app.clock.wallpaper.Clock12WallpaperEngine;

/** Live wallpaper of clock 12. */
public final class Clock12Service extends ClockWallpaperService {
    @Override
    public Engine onCreateEngine() {
        return new Clock12WallpaperEngine(this);
    }
}
