/*
 * Holds at most one call-state listener, chosen by API level: a PhoneStateListener below API 31,
 * and a TelephonyCallback from API 31 on, but only when the phone-state permission is held.
 * onStartCommand installs a listener only while none is held, so repeated starts change nothing.
 * onDestroy removes whichever kind was installed.
 */
package com.prilavex.nightanalogclock.service;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import app.clock.wallpaper.InjectableService;
import app.clock.wallpaper.PhoneCallStateListener;
import app.clock.wallpaper.TelephonyCallStateListener;

import repository.CommonRepository;

/**
 * Started by the screen saver: listens to the call state, and its listeners post CallStateEvents.RINGING on
 * EventBus when a call rings. From API 31 the listener needs READ_PHONE_STATE.
 */
public class WidgetAndScreenSaverService extends InjectableService {
    public CommonRepository commonRepository;
    /** True while a call rings or is off-hook, false when idle. */
    public boolean isStarted;
    /**
     * Holds either listener type, or null when none was registered; onDestroy tells the two apart
     * by their type.
     */
    public Object callStateListener;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start that came before the permission was granted leaves this field null, so a later
        // start reaches this point again and can register the listener.
        if (callStateListener == null) {
            TelephonyManager telephony = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            if (Build.VERSION.SDK_INT < 31) {
                PhoneCallStateListener listener = new PhoneCallStateListener(this);
                // Uses the older listen call with LISTEN_CALL_STATE; from API 31 on, the branch
                // below is used instead.
                telephony.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
                callStateListener = listener;
            } else if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                TelephonyCallStateListener listener = new TelephonyCallStateListener(this);
                // Callbacks are delivered on the main executor, that is, on the main thread.
                telephony.registerTelephonyCallback(getMainExecutor(), listener);
                callStateListener = listener;
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed; the new
        // instance starts with a null field and so registers its listener again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        TelephonyManager telephony = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // The instanceof test comes first; any other non-null value is treated as the API 31
        // callback.
        if (callStateListener instanceof PhoneCallStateListener) {
            telephony.listen((PhoneStateListener) callStateListener, PhoneStateListener.LISTEN_NONE);
        } else if (callStateListener != null) {
            telephony.unregisterTelephonyCallback((TelephonyCallStateListener) callStateListener);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A start-only service: binding returns null.
        return null;
    }
}
