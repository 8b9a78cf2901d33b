/*
 * Hands the wallpaper framework a new Clock1Engine, bound to this service, for each engine it
 * requests.
 */
package com.prilavex.nightanalogclock.service;

import app.clock.wallpaper.Clock1Engine;

/** Live wallpaper of clock 1. */
public final class Clock1Service extends ClockWallpaperService {
    @Override
    public Engine onCreateEngine() {
        return new Clock1Engine(this);
    }
}
