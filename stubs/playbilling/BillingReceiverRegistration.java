/*
 * Ignores every broadcast, whereas Play Billing's receiver reports purchase updates to the app.
 */
package playbilling;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for Play Billing's purchases receiver. Only the store's signed purchase data could prove
 * a purchase, and no store runs here, so a received broadcast changes nothing.
 */
public final class BillingReceiverRegistration extends BroadcastReceiver {
    public final BillingReceiverHolder holder;
    public boolean registered;

    public BillingReceiverRegistration(BillingReceiverHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
