/*
 * Casts the holder's context to Application; a holder carrying any other kind of context makes
 * provide throw ClassCastException.
 */
package com.prilavex.nightanalogclock.app.clock;

import android.app.Application;

import appcontext.ContextHolder;

/**
 * Provides the Application that the context holder carries.
 */
public final class ApplicationFactory {
    private ApplicationFactory() {
    }

    public static Application provide(ContextHolder holder) {
        return (Application) holder.context;
    }
}
