/*
 * A static, mutable slot read by every widget; it holds null until assigned.
 */
package app.main.clock.prefs;

import prefs.PreferenceManager;

/** The home-screen widgets' handle on the app's preferences; the application sets it when it starts. */
public final class AppPrefs {
    public static PreferenceManager store;
}
