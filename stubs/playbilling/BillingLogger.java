package playbilling;

import android.util.Log;

/**
 * Stand-in for Play Billing's connection logger: writes each event and failure to the log.
 */
public final class BillingLogger {
    public void logEvent(int event) {
        Log.v("BillingClient", "event " + event);
    }

    public void logFailure(int reason, int event, BillingResponse result) {
        Log.w("BillingClient", "event " + event + " failed (" + reason + "): " + result);
    }
}
