/*
 * Maps call-state changes reported through the older PhoneStateListener API onto the service's
 * isStarted flag. Ringing and off-hook set the flag to true and idle sets it to false. Ringing
 * also posts CallStateEvents.RINGING on the default EventBus.
 */
package app.clock.wallpaper;

import android.telephony.PhoneStateListener;

import event.CallStateEvents;
import org.greenrobot.eventbus.EventBus;

import com.prilavex.nightanalogclock.service.WidgetAndScreenSaverService;

public final class PhoneCallStateListener extends PhoneStateListener {
    public final WidgetAndScreenSaverService service;


    public PhoneCallStateListener(WidgetAndScreenSaverService widgetAndScreenSaverService) {
        this.service = widgetAndScreenSaverService;
    }

    @Override // android.telephony.PhoneStateListener
    public void onCallStateChanged(int state, String incomingNumber) {
        WidgetAndScreenSaverService widgetAndScreenSaverService = this.service;
        // 0 idle, 1 ringing, 2 off-hook
        switch (state) {
            case 0:
                widgetAndScreenSaverService.isStarted = false;
                break;
            case 1:
                widgetAndScreenSaverService.isStarted = true;
                // Posted after isStarted is set, so any subscriber delivered on the posting thread
                // already sees the flag as true.
                EventBus.getDefault().post(CallStateEvents.RINGING);
                break;
            case 2:
                widgetAndScreenSaverService.isStarted = true;
                // A state outside 0 to 2 matches no case and leaves isStarted as it was.
                break;
        }
    }
}
