/*
 * Builds the application's object graph lazily through Hilt's ApplicationComponentManager. At
 * start, it installs the graph's preference manager as the shared AppPrefs store.
 */
package com.prilavex.nightanalogclock;

import android.app.Application;

import app.di2.AppComponent;
import app.main.clock.prefs.AppPrefs;
import prefs.PreferenceManager;
import appcontext.ContextHolder;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import session.AppModule;

/**
 * The application: it builds the app's object graph (AppComponent) once, at start, and hands it to
 * Hilt, which builds the activity, fragment, view and service components from it.
 */
public class AppSmartNightClock extends Application implements GeneratedComponentManager<Object> {
    /**
     * The supplier runs only on the first generatedComponent call; ApplicationComponentManager
     * then keeps that one component.
     */
    private final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(() -> new AppComponent(new AppModule(), new ContextHolder(this)));

    @Override
    public void onCreate() {
        // Set before super.onCreate, so the store is already in place when the superclass's
        // onCreate work runs.
        AppPrefs.store = (PreferenceManager) ((AppComponent) generatedComponent()).preferenceManager.get();
        super.onCreate();
    }

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }
}
