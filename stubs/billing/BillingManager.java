package billing;

import android.content.Context;

import billingconfig.BillingConfig;
import iap.IapManagerListener;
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
}
