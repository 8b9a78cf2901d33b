/*
 * Hands the wallpaper framework a new Clock5Engine, bound to this service, for each engine it
 * requests.
 */
package com.prilavex.nightanalogclock.service;

import app.clock.wallpaper.Clock5Engine;

/** Live wallpaper of clock 5. */
public final class Clock5Service extends ClockWallpaperService {
    @Override
    public Engine onCreateEngine() {
        return new Clock5Engine(this);
    }
}
