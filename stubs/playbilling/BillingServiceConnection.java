/*
 * Once bound, the connection stores the binder on the client, sets state to 2 and reports OK to
 * the listener, unless disconnected was already set; on unbinding it clears the binder and sets
 * state back to 0.
 */
package playbilling;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import billing.BillingCallback;

/**
 * Stand-in for Play Billing's connection to the store's billing service: once bound, the client is
 * ready and the listener hears OK.
 */
public final class BillingServiceConnection implements ServiceConnection {
    public final Object lock = new Object();
    public final PlayBillingClient client;
    public BillingCallback listener;
    public boolean disconnected;

    public BillingServiceConnection(PlayBillingClient client, BillingCallback listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        BillingCallback callback;
        synchronized (lock) {
            if (disconnected) {
                return;
            }
            client.service = service;
            client.state = 2;
            callback = listener;
        }
        if (callback != null) {
            callback.onResult(BillingResponseCodes.OK);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.service = null;
        client.state = 0;
    }
}
