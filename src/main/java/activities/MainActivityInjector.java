/*
 * Declares the call through which the activity component injects a MainActivity's members.
 */
package activities;

import com.prilavex.nightanalogclock.activity.MainActivity;

/**
 * Injector of the Main activity; the activity component implements it.
 */
public interface MainActivityInjector {
    void injectMainActivity(MainActivity activity);
}
