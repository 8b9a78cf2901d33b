/*
 * Checks what the main screen's buttons launch and how the screen saver reacts to phone calls. The
 * button test reads the intents Robolectric recorded in the order they were started, so each read
 * must follow its own click. The screen saver test launches ScreenSaverActivity, builds by hand
 * the service it asked for, then changes the shadow telephony call state and runs frames so the
 * call-state listener reacts. A small EventBus subscriber records what the older call-state
 * listener posts.
 */
package com.prilavex.nightanalogclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.telephony.TelephonyManager;
import android.view.WindowManager;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import com.prilavex.nightanalogclock.activity.MainActivity;
import com.prilavex.nightanalogclock.activity.ScreenSaverActivity;
import com.prilavex.nightanalogclock.service.WidgetAndScreenSaverService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import app.clock.wallpaper.PhoneCallStateListener;
import bindings.ActivityMainBinding;
import event.CallStateEvents;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenSaverTest {

    @Test
    public void mainButtonsStartTheirIntents() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityMainBinding binding = (ActivityMainBinding) activity.getBinding();

        // Choosing page 5 before the click is what the stored screenSaverFace of 5 checks.
        binding.vpClocks.setCurrentItem(5, false);
        binding.btnMainScreenSaver.performClick();
        assertEquals(ScreenSaverActivity.class.getName(), next(activity).getComponent().getClassName());
        assertEquals(5, activity.getRepository().settings.screenSaverFace);

        // Page 8 must select the Clock8MinimalService component in the wallpaper intent.
        binding.vpClocks.setCurrentItem(8, false);
        binding.btnMainSetWallpaper.performClick();
        Intent wallpaper = next(activity);
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, wallpaper.getAction());
        assertEquals(new ComponentName(activity, "com.prilavex.nightanalogclock.service.Clock8MinimalService"),
                wallpaper.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));

        binding.btnFeedback.performClick();
        Intent feedback = next(activity);
        binding.btnContactUs.performClick();
        Intent contact = next(activity);
        // Both mail intents must be ACTION_SENDTO with a mailto URI, and their subjects must
        // differ so the two can be told apart.
        for (Intent mail : new Intent[]{feedback, contact}) {
            assertEquals(Intent.ACTION_SENDTO, mail.getAction());
            assertEquals("mailto", mail.getData().getScheme());
        }
        assertFalse(feedback.getStringExtra(Intent.EXTRA_SUBJECT).equals(contact.getStringExtra(Intent.EXTRA_SUBJECT)));

        binding.btnShareOnSocialMedia.performClick();
        // Sharing goes through a chooser that wraps a SEND intent with non-empty text.
        Intent chooser = next(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).length() > 0);
    }

    /** Draws the chosen face, keeps the screen on, starts the call-state service and closes on a ringing call. */
    @Test
    public void screenSaverDrawsStaysOnAndClosesWhenACallRings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The permission is granted before setup, because the call-state checks below depend on
        // it.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ActivityController<ScreenSaverActivity> controller = Robolectric.buildActivity(ScreenSaverActivity.class).setup();
        ScreenSaverActivity activity = controller.get();
        // Five frames give the chosen face time to be drawn into the image view.
        Start.frames(activity, 5);
        Bitmap frame = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.ivScreenSaver)).getDrawable()).getBitmap();
        assertTrue(drawn(frame));
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        // Robolectric records a started service without running it, so the test builds the service
        // from the recorded intent itself.
        Intent started = shadowOf(activity).getNextStartedService();
        assertEquals(WidgetAndScreenSaverService.class.getName(), started.getComponent().getClassName());
        ServiceController<WidgetAndScreenSaverService> service =
                Robolectric.buildService(WidgetAndScreenSaverService.class, started).create().startCommand(0, 1);
        assertTrue(service.get().commonRepository != null);

        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // OFFHOOK marks the service started but leaves the screen saver open.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        Start.frames(activity, 1);
        assertTrue(service.get().isStarted);
        assertFalse(activity.isFinishing());
        // IDLE clears isStarted again.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
        Start.frames(activity, 1);
        assertFalse(service.get().isStarted);
        // Only RINGING makes the screen saver finish.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
        Start.frames(activity, 1);
        assertTrue(service.get().isStarted);
        assertTrue(activity.isFinishing());
        controller.destroy();
        service.destroy();
    }

    /** The listener for API 30 and lower posts RINGING too, and only on a ringing call. */
    @Test
    public void olderListenerPostsRingingOnly() {
        // The service is only created here; no start command is sent.
        WidgetAndScreenSaverService service = Robolectric.buildService(WidgetAndScreenSaverService.class).create().get();
        Events events = new Events();
        // EventBus.getDefault() is one bus for the whole process, so registering here catches what
        // the listener posts.
        EventBus.getDefault().register(events);
        PhoneCallStateListener listener = new PhoneCallStateListener(service);
        // The null argument is the phone number.
        listener.onCallStateChanged(TelephonyManager.CALL_STATE_OFFHOOK, null);
        assertTrue(events.posted.isEmpty());
        listener.onCallStateChanged(TelephonyManager.CALL_STATE_RINGING, null);
        // Unregistering before the asserts stops the shared bus from delivering to this object
        // afterwards.
        EventBus.getDefault().unregister(events);
        assertEquals(List.of(CallStateEvents.RINGING), events.posted);
        assertTrue(service.isStarted);
    }

    public static class Events {
        /**
         * Events in the order they were received.
         */
        final List<CallStateEvents> posted = new ArrayList<>();

        @Subscribe
        public void on(CallStateEvents event) {
            posted.add(event);
        }
    }

    private static Intent next(MainActivity activity) {
        // Each call takes the recorded intent off Robolectric's queue, so successive calls return
        // successive starts.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static boolean drawn(Bitmap bitmap) {
        // Samples every fourth pixel in both directions; any non-zero ARGB value means something
        // was drawn.
        for (int y = 0; y < bitmap.getHeight(); y += 4) {
            for (int x = 0; x < bitmap.getWidth(); x += 4) {
                if (bitmap.getPixel(x, y) != 0) return true;
            }
        }
        return false;
    }
}
