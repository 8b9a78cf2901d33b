/*
 * Mirrors stored preferences in public fields. The constructor loads every field once, then
 * registers a listener that reloads all of them whenever any key changes. Readers take the fields
 * directly, so they see new values from their first read after the reload. Nothing here writes
 * preferences. timeZone() turns the stored zone id into a TimeZone each time it is called.
 */
package config;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilavex.nightanalogclock.R;

import java.util.TimeZone;

import prefs.PreferenceManager;

/**
 * The options the clock faces and screens read, each stored under its own preference key (the key
 * is the field's name, except the two the widgets share: "showsecond" and "clocksize"). The fields
 * are read again whenever the preferences change, so a redraw after a change shows the new values.
 */
public final class WatchSettings {
    public final Context context;
    /**
     * The wrapper whose underlying SharedPreferences the listener is registered on.
     */
    public final PreferenceManager preferences;

    public boolean showSecondHand, keepScreenOn, alwaysOnDisplay;
    public boolean showNumbers, showNumerals;
    public boolean showTail, showSecondHandTail, showCounterHandTail;
    public boolean showExtra, showMarkers, showBottomIndicator, showCounterHand;
    public String fontName, font, backgroundImage, imagePath, title, topText, language, timeZoneId;
    public int backgroundColor, accentColor, majorTickColor, handColor, secondHandColor;
    public int markColor, minorTickColor, numeralColor, tickColor, segmentColor, minuteColor;
    public int gradientColor, titleColor, headerColor, dateColor, dayColor, timeColor;
    /** Face size setting, as the widgets read it: see AngleMath.faceSize. */
    public int clockSize;
    /** Offset of the clock from the screen centre, in pixels (set on the Change position screen). */
    public float positionX, positionY;
    /** Face shown by the screen saver, 0..12. */
    public int screenSaverFace;

    // SharedPreferences keeps its listeners weakly, so this one is held here.
    private final SharedPreferences.OnSharedPreferenceChangeListener listener = (p, key) -> load();

    public WatchSettings(Context context, PreferenceManager preferences) {
        this.context = context;
        this.preferences = preferences;
        // load runs before the listener is registered, so every field is filled before any change
        // can trigger a reload.
        load();
        preferences.preferences.registerOnSharedPreferenceChangeListener(listener);
    }

    /**
     * Re-reads every field whatever key changed, so a single write costs a full reload. Missing
     * keys fall back to the defaults given here, which are what a fresh install shows.
     */
    public final void load() {
        PreferenceManager p = preferences;
        // The field's name differs from its key; SettingsFragment writes this key from its first
        // switch.
        showSecondHand = p.getBoolean("showsecond", true);
        keepScreenOn = p.getBoolean("keepScreenOn", false);
        alwaysOnDisplay = p.getBoolean("alwaysOnDisplay", false);
        showNumbers = p.getBoolean("showNumbers", true);
        showNumerals = p.getBoolean("showNumerals", true);
        showTail = p.getBoolean("showTail", true);
        showSecondHandTail = p.getBoolean("showSecondHandTail", true);
        showCounterHandTail = p.getBoolean("showCounterHandTail", true);
        showExtra = p.getBoolean("showExtra", true);
        showMarkers = p.getBoolean("showMarkers", true);
        showBottomIndicator = p.getBoolean("showBottomIndicator", true);
        showCounterHand = p.getBoolean("showCounterHand", true);
        fontName = p.getString("fontName", "");
        font = p.getString("font", "");
        backgroundImage = p.getString("backgroundImage", "");
        imagePath = p.getString("imagePath", "");
        // Looked up on every load, so the default title and top text follow the app-name resource
        // for the current configuration.
        String appName = context.getString(R.string.app_name);
        title = p.getString("title", appName);
        topText = p.getString("topText", appName);
        // The language comes from PreferenceManager's own getter rather than a keyed read.
        // AngleMath.toLocale turns it into a Locale.
        language = p.getLanguage();
        timeZoneId = p.getString("timeZoneId", "");
        backgroundColor = p.getInt("backgroundColor", 0xFF121A24);
        accentColor = p.getInt("accentColor", 0xFFE53935);
        majorTickColor = p.getInt("majorTickColor", 0xFFFFB300);
        handColor = p.getInt("handColor", 0xFFE53935);
        secondHandColor = p.getInt("secondHandColor", 0xFFE53935);
        markColor = p.getInt("markColor", 0xFFE0E0E0);
        minorTickColor = p.getInt("minorTickColor", 0xFFE0E0E0);
        numeralColor = p.getInt("numeralColor", 0xFFE0E0E0);
        tickColor = p.getInt("tickColor", 0xFFE0E0E0);
        segmentColor = p.getInt("segmentColor", 0xFF1B2838);
        minuteColor = p.getInt("minuteColor", 0xFF1565C0);
        gradientColor = p.getInt("gradientColor", 0xFF42A5F5);
        titleColor = p.getInt("titleColor", 0xFFB0BEC5);
        headerColor = p.getInt("headerColor", 0xFFB0BEC5);
        dateColor = p.getInt("dateColor", 0xFF90CAF9);
        dayColor = p.getInt("dayColor", 0xFF90CAF9);
        timeColor = p.getInt("timeColor", 0xFFFFFFFF);
        // Lower-case key shared with the widgets. The default of 100 gives faceSize a diameter of
        // 199 (100 + 100, made odd) on any bitmap of side 202 or more.
        clockSize = p.getInt("clocksize", 100);
        // Raw pixel offsets; AngleMath.centerX and centerY clamp them when the face is placed.
        positionX = p.getFloat("positionX", 0f);
        positionY = p.getFloat("positionY", 0f);
        screenSaverFace = p.getInt("screenSaverFace", 0);
    }

    /** The zone the faces show the time in: the stored zone id, else the device's zone. */
    public final TimeZone timeZone() {
        // An id that TimeZone does not recognise yields GMT, not the device's zone.
        return timeZoneId.isEmpty() ? TimeZone.getDefault() : TimeZone.getTimeZone(timeZoneId);
    }
}
