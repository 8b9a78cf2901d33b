/*
 * Declares the call through which the activity component fills in a ScreenSaverActivity's injected
 * members.
 */
package activities;

import com.prilavex.nightanalogclock.activity.ScreenSaverActivity;

/**
 * Injector of the ScreenSaver activity; the activity component implements it.
 */
public interface ScreenSaverActivityInjector {
    void injectScreenSaverActivity(ScreenSaverActivity activity);
}
