/*
 * Hands the wallpaper framework a new Clock8MinimalWallpaperEngine, bound to this service, for
 * each engine it requests.
 */
package com.prilavex.nightanalogclock.service;

import app.clock.wallpaper.Clock8MinimalWallpaperEngine;

/** Live wallpaper of the minimal clock 8. */
public final class Clock8MinimalService extends ClockWallpaperService {
    @Override
    public Engine onCreateEngine() {
        return new Clock8MinimalWallpaperEngine(this);
    }
}
