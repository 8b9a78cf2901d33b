/*
 * Hands the wallpaper framework a new Clock2Engine, bound to this service, for each engine it
 * requests.
 */
package com.prilavex.nightanalogclock.service;

import app.clock.wallpaper.Clock2Engine;

/** Live wallpaper of the digital clock 2. */
public final class Clock2DigitalService extends ClockWallpaperService {
    @Override
    public Engine onCreateEngine() {
        return new Clock2Engine(this);
    }
}
