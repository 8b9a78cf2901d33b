/*
 * Hands the wallpaper framework a new Clock3Engine, bound to this service, for each engine it
 * requests.
 */
package com.prilavex.nightanalogclock.service;

import app.clock.wallpaper.Clock3Engine;

/** Live wallpaper of clock 3. */
public final class Clock3Service extends ClockWallpaperService {
    @Override
    public Engine onCreateEngine() {
        return new Clock3Engine(this);
    }
}
