package ads;

import android.content.Context;

/**
 * Stand-in for the Google User Messaging Platform consent manager (no SDK, no network): one shared
 * instance, created under {@link #lock}.
 */
public final class GoogleMobileAdsConsentManager {
    public static final Object lock = new Object();
    public static volatile GoogleMobileAdsConsentManager instance;

    public final Context context;

    public GoogleMobileAdsConsentManager(Context context) {
        this.context = context;
    }
}
