package playbilling;

import android.content.BroadcastReceiver;
import android.content.Context;

/**
 * Stand-in for Play Billing's broadcast manager: the context and the purchases receiver it
 * registers there.
 */
public final class BillingReceiverHolder {
    public final Context context;
    public final BroadcastReceiver receiver;

    public BillingReceiverHolder(Context context) {
        this.context = context;
        this.receiver = new BillingReceiverRegistration(this);
    }

    public void unregister() {
        BillingReceiverRegistration registration = (BillingReceiverRegistration) receiver;
        if (registration.registered) {
            context.unregisterReceiver(registration);
            registration.registered = false;
        }
    }
}
