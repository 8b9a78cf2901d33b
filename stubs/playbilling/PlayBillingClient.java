/*
 * Its fields are public and set from other classes; isReady is true only when state is 2 and both
 * the binder and serviceConnection are non-null, so state alone never makes it ready.
 */
package playbilling;

import android.content.Context;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;

import billing.PurchaseUpdateListener;

/**
 * Stand-in for Play Billing's BillingClient: the state InAppViewModel's connect and disconnect
 * steps read and write. state: 0 disconnected, 1 connecting, 2 connected, 3 closed.
 */
public final class PlayBillingClient {
    public final Context context;
    public final PurchaseUpdateListener purchasesUpdatedListener;
    public final BillingLogger logger = new BillingLogger();
    public final BillingReceiverHolder registrationHolder;
    public final String playBillingLibraryVersion = "6.1.0";
    public BillingServiceConnection serviceConnection;
    public IBinder service;
    public ExecutorService executorService;
    public int state;

    public PlayBillingClient(Context context, PurchaseUpdateListener purchasesUpdatedListener) {
        this.context = context;
        this.purchasesUpdatedListener = purchasesUpdatedListener;
        this.registrationHolder = new BillingReceiverHolder(this.context);
    }

    public boolean isReady() {
        return state == 2 && service != null && serviceConnection != null;
    }
}
