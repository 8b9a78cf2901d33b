/*
 * Wraps SharedPreferences with one-line typed getters and setters, plus named accessors for the
 * language and premium keys. Every getter returns the caller's default when the key is absent.
 * Every setter opens its own editor and ends it with apply.
 */
package prefs;

import android.content.SharedPreferences;

/**
 * Typed access to the app's preferences file (the one named after the package): the settings, the
 * chosen language and the stored premium flag.
 */
public final class PreferenceManager {
    public static final String KEY_LANGUAGE = "language";
    public static final String KEY_PREMIUM = "premium";

    public final SharedPreferences preferences;

    public PreferenceManager(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Like the other getters, this throws ClassCastException if the key already holds a value of
     * another type.
     */
    public final int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public final float getFloat(String key, float defaultValue) {
        return preferences.getFloat(key, defaultValue);
    }

    public final boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public final String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public final void putInt(String key, int value) {
        // apply updates the in-memory map at once and writes to disk in the background, so a get
        // right after a put sees the new value; each put is its own edit.
        preferences.edit().putInt(key, value).apply();
    }

    public final void putFloat(String key, float value) {
        preferences.edit().putFloat(key, value).apply();
    }

    public final void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public final void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /** The language tag chosen in the app, "" for the device's own. */
    public final String getLanguage() {
        // Returns the empty string, not null, when no language has been stored.
        return getString(KEY_LANGUAGE, "");
    }

    public final void setLanguage(String language) {
        putString(KEY_LANGUAGE, language);
    }

    /** Whether the pro upgrade was bought; only a completed purchase may store true. */
    public final boolean isPremium() {
        // Defaults to false, so a fresh install or cleared data reads as not premium.
        return getBoolean(KEY_PREMIUM, false);
    }
}
