/*
 * Hands the wallpaper framework a new Clock7WallpaperEngine, bound to this service, for each
 * engine it requests.
 */
package com.prilavex.nightanalogclock.service;

import app.clock.wallpaper.Clock7WallpaperEngine;

/** Live wallpaper of clock 7. */
public final class Clock7Service extends ClockWallpaperService {
    @Override
    public Engine onCreateEngine() {
        return new Clock7WallpaperEngine(this);
    }
}
