package ads;

import android.content.SharedPreferences;

import com.prilavex.nightanalogclock.AppSmartNightClock;

import java.util.ArrayList;

import adconfig.AdConfigBuilder;

/**
 * Stand-in for the app-open ad manager of Google Mobile Ads (no ads SDK): it keeps its settings and
 * shows nothing.
 */
public final class AppOpenAdManager {
    public final AppSmartNightClock application;
    public final AdConfigBuilder config;
    public final SharedPreferences preferences;
    /** Simple names of the activities that show no app-open ad. */
    public final ArrayList<String> excludedActivities;

    public AppOpenAdManager(AppSmartNightClock application, AdConfigBuilder config, SharedPreferences preferences,
                            ArrayList<String> excludedActivities) {
        this.application = application;
        this.config = config;
        this.preferences = preferences;
        this.excludedActivities = excludedActivities;
    }
}
