/*
 * Hands the wallpaper framework a new Clock9RomanWallpaperEngine, bound to this service, for each
 * engine it requests.
 */
package com.prilavex.nightanalogclock.service;

import app.clock.wallpaper.Clock9RomanWallpaperEngine;

/** Live wallpaper of the Roman clock 9. */
public final class Clock9RomanService extends ClockWallpaperService {
    @Override
    public Engine onCreateEngine() {
        return new Clock9RomanWallpaperEngine(this);
    }
}
