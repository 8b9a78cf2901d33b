/*
 * launchPurchase only returns a code and opens no purchase screen, unlike Play Billing's
 * launchBillingFlow.
 */
package billing;

import android.app.Activity;
import android.content.Context;

import billingconfig.BillingConfig;
import iap.IapManagerListener;
import playbilling.BillingResponse;
import playbilling.BillingResponseCodes;
import playbilling.PlayBillingClient;

/**
 * Stand-in for the in-app purchase helper: it holds the configured products and the Play Billing
 * client that InAppViewModel connects and disconnects. Without a store the connection fails, so
 * nothing is ever bought.
 */
public final class BillingManager implements IapManagerListener {
    public final Context context;
    public final BillingConfig config;
    public PlayBillingClient billingClient;

    public BillingManager(Context context, BillingConfig config) {
        this.context = context;
        this.config = config;
    }

    /**
     * Starts buying the configured product. Only a connected store can sell it: without one the
     * answer is SERVICE_UNAVAILABLE and nothing is bought.
     */
    public BillingResponse launchPurchase(Activity activity) {
        return billingClient != null && billingClient.isReady() ? BillingResponseCodes.OK : BillingResponseCodes.SERVICE_UNAVAILABLE;
    }
}
