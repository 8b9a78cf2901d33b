/*
 * Hands the wallpaper framework a new Clock4Engine, bound to this service, for each engine it
 * requests.
 */
package com.prilavex.nightanalogclock.service;

import app.clock.wallpaper.Clock4Engine;

/** Live wallpaper of clock 4. */
public final class Clock4Service extends ClockWallpaperService {
    @Override
    public Engine onCreateEngine() {
        return new Clock4Engine(this);
    }
}
