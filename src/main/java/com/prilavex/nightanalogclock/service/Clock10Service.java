/*
 * Hands the wallpaper framework a new Clock10WallpaperEngine, bound to this service, for each
 * engine it requests.
 */
package com.prilavex.nightanalogclock.service;

import app.clock.wallpaper.Clock10WallpaperEngine;

/** Live wallpaper of clock 10. */
public final class Clock10Service extends ClockWallpaperService {
    @Override
    public Engine onCreateEngine() {
        return new Clock10WallpaperEngine(this);
    }
}
