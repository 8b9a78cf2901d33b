/*
 * Maps call-state changes from the TelephonyCallback.CallStateListener API onto the service's
 * isStarted flag. Ringing and off-hook set the flag to true and idle clears it. Ringing alone also
 * posts CallStateEvents.RINGING on the default EventBus.
 */
package app.clock.wallpaper;

import android.telephony.TelephonyCallback;

import event.CallStateEvents;
import org.greenrobot.eventbus.EventBus;

import com.prilavex.nightanalogclock.service.WidgetAndScreenSaverService;

public final class TelephonyCallStateListener extends TelephonyCallback implements TelephonyCallback.CallStateListener {
    public final WidgetAndScreenSaverService service;

    public TelephonyCallStateListener(WidgetAndScreenSaverService service) {
        this.service = service;
    }

    @Override // android.telephony.TelephonyCallback.CallStateListener
    public void onCallStateChanged(int state) {
        WidgetAndScreenSaverService widgetAndScreenSaverService = this.service;
        // 0 idle, 1 ringing, 2 off-hook
        switch (state) {
            case 0:
                widgetAndScreenSaverService.isStarted = false;
                break;
            case 1:
                widgetAndScreenSaverService.isStarted = true;
                // The flag is set first, so a subscriber delivered on the posting thread already
                // observes isStarted as true.
                EventBus.getDefault().post(CallStateEvents.RINGING);
                break;
            case 2:
                widgetAndScreenSaverService.isStarted = true;
                // Any other state value falls through the switch without changing the flag.
                break;
        }
    }
}
