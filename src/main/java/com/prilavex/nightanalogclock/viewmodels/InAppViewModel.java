/*
 * Ties the Play billing connection to a lifecycle: as a DefaultLifecycleObserver it opens the
 * connection in onCreate and closes it in onDestroy, while its other callbacks do nothing.
 * onCreate builds a PlayBillingClient around a PurchaseUpdateListener, stores it in the
 * BillingManager held as listener, registers the purchase broadcast receiver and binds to the Play
 * Store billing service, reporting the outcome through a BillingCallback. onDestroy reads that
 * stored client back, unbinds, shuts down its executor and marks it closed. The client's state
 * field carries the order: 1 while connecting, 0 after a failed setup, 3 once closed.
 */
package com.prilavex.nightanalogclock.viewmodels;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import billing.BillingCallback;
import billing.BillingManager;
import billing.PurchaseUpdateListener;

import android.util.Log;

import playbilling.BillingLogger;
import playbilling.BillingReceiverHolder;


import iap.IapManagerListener;

import java.util.List;
import java.util.concurrent.ExecutorService;

import playbilling.BillingReceiverRegistration;
import playbilling.BillingResponse;
import playbilling.BillingResponseCodes;
import playbilling.BillingServiceConnection;
import playbilling.PlayBillingClient;

import repository.CommonRepository;

import kotlin.jvm.internal.Intrinsics;

/**
 * listener must be a BillingManager, because onCreate and onDestroy cast it and would throw ClassCastException
 * otherwise.
 */
public final class InAppViewModel extends AndroidViewModel implements DefaultLifecycleObserver {
    public final IapManagerListener listener;
    public final CommonRepository commonRepository;
    public final MutableLiveData mutablePurchases;
    /**
     * purchases and mutablePurchases are one instance; the same holds for products and
     * mutableProducts below.
     */
    public final MutableLiveData purchases;
    public final MutableLiveData mutableProducts;
    public final MutableLiveData products;

    public InAppViewModel(Application application, IapManagerListener iapManagerListener, CommonRepository commonRepository) {
        super(application);
        // A null listener or repository throws here; the BillingManager cast is only made later,
        // in onCreate and onDestroy.
        Intrinsics.checkNotNullParameter(iapManagerListener, "iapManagerListener");
        Intrinsics.checkNotNullParameter(commonRepository, "commonRepository");
        this.listener = iapManagerListener;
        this.commonRepository = commonRepository;
        this.mutablePurchases = new MutableLiveData();
        this.purchases = this.mutablePurchases;
        this.mutableProducts = new MutableLiveData();
        this.products = this.mutableProducts;
    }

    /**
     * onStart, onResume, onPause and onStop are empty; only onCreate and onDestroy act on the
     * lifecycle.
     */
    @Override
    public final void onStart(LifecycleOwner owner) {
    }

    // Ends the billing service connection.
    @Override
    public final void onDestroy(LifecycleOwner owner) {
        // The client is null until onCreate has run, and in that case nothing is ended.
        PlayBillingClient billingClient = ((BillingManager) this.listener).billingClient;
        // The client read here is whichever one onCreate last stored in the BillingManager.
        if (billingClient != null) {
            billingClient.logger.logEvent(12);
            try {
                // Pairs with the registerReceiver call that onCreate makes through the same
                // holder.
                billingClient.registrationHolder.unregister();
                if (billingClient.serviceConnection != null) {
                    BillingServiceConnection serviceConnection = billingClient.serviceConnection;
                    // Clearing the listener and setting disconnected inside the connection's lock
                    // keeps the two writes together for any code that synchronizes on that lock.
                    synchronized (serviceConnection.lock) {
                        serviceConnection.listener = null;
                        serviceConnection.disconnected = true;
                    }
                }

                // Unbinding needs both a connection and a service; with no service the connection
                // object is kept, with only its flags above changed.
                if (billingClient.serviceConnection != null && billingClient.service != null) {
                    Log.v("BillingClient", "Unbinding from service.");
                    billingClient.context.unbindService(billingClient.serviceConnection);
                    billingClient.serviceConnection = null;
                }

                billingClient.service = null;
                ExecutorService executorService = billingClient.executorService;
                if (executorService != null) {
                    // shutdownNow interrupts running tasks and drops queued ones; nulling the
                    // field makes a repeated onDestroy skip this step.
                    executorService.shutdownNow();
                    billingClient.executorService = null;
                }
            } catch (Exception e) {
                // The exception is logged and not rethrown, so onDestroy itself does not throw.
                Log.e("BillingClient", "There was an exception while ending connection!", e);
            } finally {
                // The finally block sets state 3 even after an exception, and onCreate rejects a client
                // in state 3 with ERROR.
                billingClient.state = 3;
            }
        }
    }

    // Creates a billing client and starts the connection to the billing service.
    @Override
    public final void onCreate(LifecycleOwner owner) {
        BillingManager billingManager = (BillingManager) this.listener;
        Context context = billingManager.context;
        PurchaseUpdateListener purchaseUpdateListener = new PurchaseUpdateListener(billingManager, this);
        // A null context stops setup before any client is built or stored.
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        // A new client is made on every call and replaces the one stored before, which is the one
        // onDestroy would close.
        PlayBillingClient client = new PlayBillingClient(context, purchaseUpdateListener);
        billingManager.billingClient = client;
        // Each path below ends in one onResult call on this callback, except a successful bind,
        // where the callback is handed to the service connection instead.
        BillingCallback billingCallback = new BillingCallback(billingManager, this);
        if (client.isReady()) {
            Log.v("BillingClient", "Service connection is valid. No need to re-initialize.");
            client.logger.logEvent(6);
            billingCallback.onResult(BillingResponseCodes.OK);
        } else {
            int state = client.state;
            int errorCode = 1;
            // State 1 is set below while binding, so starting setup again on a client in that
            // state is refused with DEVELOPER_ERROR.
            if (state == 1) {
                Log.w("BillingClient", "Client is already in the process of connecting to billing service.");
                BillingLogger logger = client.logger;
                BillingResponse result = BillingResponseCodes.DEVELOPER_ERROR;
                logger.logFailure(37, 6, result);
                billingCallback.onResult(result);
            } else if (client.state == 3) {
                Log.w("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
                BillingLogger logger = client.logger;
                BillingResponse result = BillingResponseCodes.ERROR;
                logger.logFailure(38, 6, result);
                billingCallback.onResult(result);
            } else {
                // Marked as connecting before the receiver and bind steps, so the state-1 check
                // above rejects a second setup on this client meanwhile.
                client.state = 1;
                BillingReceiverHolder registrationHolder = client.registrationHolder;
                IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                filter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING");
                BillingReceiverRegistration registration = (BillingReceiverRegistration) registrationHolder.receiver;
                Context receiverContext = registrationHolder.context;
                // The registered flag keeps the receiver from being registered a second time for
                // these two actions.
                if (!registration.registered) {
                    receiverContext.registerReceiver((BillingReceiverRegistration) registration.holder.receiver, filter);
                    registration.registered = true;
                }

                Log.v("BillingClient", "Starting in-app billing setup.");
                // The connection holds the callback, so a successful bind reports its result later
                // through the connection rather than here.
                client.serviceConnection = new BillingServiceConnection(client, billingCallback);
                Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                intent.setPackage("com.android.vending");
                // A null or empty result means no billing service resolved and ends below with
                // errorCode 41.
                List<ResolveInfo> services = client.context.getPackageManager().queryIntentServices(intent, 0);
                if (services != null && !services.isEmpty()) {
                    // Only the first resolved service is used; if it has no ServiceInfo, errorCode
                    // keeps its initial 1 and setup fails below.
                    ServiceInfo serviceInfo = services.get(0).serviceInfo;
                    if (serviceInfo != null) {
                        String packageName = serviceInfo.packageName;
                        String serviceName = serviceInfo.name;
                        // The bind intent is made explicit, and only a named component in
                        // com.android.vending is accepted; anything else gives errorCode 40.
                        if ("com.android.vending".equals(packageName) && serviceName != null) {
                            ComponentName componentName = new ComponentName(packageName, serviceName);
                            Intent bindIntent = new Intent(intent);
                            bindIntent.setComponent(componentName);
                            bindIntent.putExtra("playBillingLibraryVersion", client.playBillingLibraryVersion);
                            // Flag 1 is Context.BIND_AUTO_CREATE; on success the method returns
                            // with state still 1 and the result left to the connection.
                            if (client.context.bindService(bindIntent, client.serviceConnection, 1)) {
                                Log.v("BillingClient", "Service was bonded successfully.");
                                return;
                            }

                            Log.w("BillingClient", "Connection to Billing service is blocked.");
                            errorCode = 39;
                        } else {
                            Log.w("BillingClient", "The device doesn't have valid Play Store.");
                            errorCode = 40;
                        }
                    }
                } else {
                    errorCode = 41;
                }

                // Each failure path resets state to 0, so a later setup on this client is not
                // refused as already connecting.
                client.state = 0;
                Log.v("BillingClient", "Billing service unavailable on device.");
                BillingLogger logger = client.logger;
                BillingResponse result = BillingResponseCodes.SERVICE_UNAVAILABLE;
                logger.logFailure(errorCode, 6, result);
                billingCallback.onResult(result);
            }
        }
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
    }
}
