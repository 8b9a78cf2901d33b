/*
 * Robolectric tests for the home-screen widgets and for the WidgetConfig3Activity configuration
 * screen, run with native graphics so that drawn bitmaps can be checked. Widgets are placed
 * through the shadow AppWidgetManager, lifecycle broadcasts go straight to the provider class, and
 * the main looper is idled after each step so that queued receivers and clicks run before the
 * assertions. The shadow AlarmManager exposes the scheduled PendingIntent and lets the test fire
 * it by hand.
 */
package com.prilavex.nightanalogclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import com.prilavex.nightanalogclock.activity.MainActivity;
import com.prilavex.nightanalogclock.ui.settings.SettingsFragment;
import com.prilavex.nightanalogclock.ui.widgetconfig.WidgetConfig3Activity;
import com.prilavex.nightanalogclock.widgets.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;

import y9.WidgetConfigBinding;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetTest {

    /**
     * These are instance fields, so each test method gets shadows bound to the application of its
     * own run.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
    private final ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));

    /** Placing the first widget schedules its alarm, whose broadcast draws it; removing the last cancels it. */
    @Test
    public void eachWidgetIsDrawnByItsAlarmAndOpensTheApp() throws Exception {
        // Each provider is placed, enabled, drawn and disabled in turn. The assertNull at the end
        // keeps the next provider's peek from seeing a leftover alarm.
        Class<?>[] providers = {AnalogClockOnesWidget.class, DigitalWidget.class, AnalogClockThreesWidget.class,
                AnalogClockForWidget.class, AnalogClockFiveWidget.class, AnalogClockSixWidget.class,
                AnalogClockSevenWidget.class, AnalogClockEightWidget.class, AnalogClockTwoWidget.class,
                DigitalClockTwoWidget.class};
        for (Class<?> provider : providers) {
            int id = widgets.createWidget(provider.asSubclass(AppWidgetProvider.class), R.layout.widget);
            // setClass aims the broadcast at this provider alone, as the system does for widget
            // lifecycle events.
            app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED).setClass(app, provider));
            // Broadcasts are delivered through the main looper, so without idling the receiver
            // would not have run yet.
            idle();
            ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
            // The alarm's PendingIntent must carry the custom update action and target the same
            // provider class that was enabled.
            Intent sent = shadowOf(alarm.operation).getSavedIntent();
            assertEquals("widget_update_action", sent.getAction());
            assertEquals(provider.getName(), sent.getComponent().getClassName());

            // Firing sends that intent; after idling, the provider has drawn the clock and pushed
            // it to widget id.
            alarms.fireAlarm(alarm);
            idle();
            ImageView clock = widgets.getViewFor(id).findViewById(R.id.clock);
            // If no drawable was set, getBitmap on the null drawable throws NullPointerException
            // here instead of failing the assert.
            assertTrue(provider.getSimpleName(), drawn(((BitmapDrawable) clock.getDrawable()).getBitmap()));
            // The click runs the PendingIntent set on the clock view, and the shadow records the
            // activity start instead of launching it.
            clock.performClick();
            assertEquals(MainActivity.class.getName(),
                    shadowOf(app).getNextStartedActivity().getComponent().getClassName());

            // Disabling, which the system sends when the last widget is removed, must cancel the
            // alarm and leave none queued.
            app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED).setClass(app, provider));
            idle();
            assertNull(alarms.peekNextScheduledAlarm());
        }
    }

    /** The configuration screen previews its clock; Done returns the widget id and redraws the widget. */
    @Test
    public void configDoneReturnsTheIdAndUpdatesTheWidget() throws Exception {
        int id = widgets.createWidget(AnalogClockThreesWidget.class, R.layout.widget);
        Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        // setup() takes the activity through create, start, resume and visible before frames are
        // awaited.
        WidgetConfig3Activity activity = Robolectric.buildActivity(WidgetConfig3Activity.class, configure).setup().get();
        Start.frames(activity, 5);
        WidgetConfigBinding binding = (WidgetConfigBinding) activity.getBinding();
        assertTrue(drawn(((BitmapDrawable) binding.preview.getDrawable()).getBitmap()));
        // Before Done the widget has no drawable, so the assertNotNull below shows that Done
        // pushed an update.
        assertNull(((ImageView) widgets.getViewFor(id).findViewById(R.id.clock)).getDrawable());

        binding.doneButton.performClick();
        idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // getIntExtra defaults to 0, so a result that lacks the id fails here for any nonzero
        // widget id.
        assertEquals(id, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        assertNotNull(((ImageView) widgets.getViewFor(id).findViewById(R.id.clock)).getDrawable());
    }

    /** Launched with no extras the screen still opens; Settings opens the sheet; Cancel leaves the canceled result. */
    @Test
    public void configCancelLeavesResultCanceled() {
        // Built with no intent, so there are no extras and no widget id; the screen must still set
        // up without crashing.
        WidgetConfig3Activity activity = Robolectric.buildActivity(WidgetConfig3Activity.class).setup().get();
        ((WidgetConfigBinding) activity.getBinding()).settingsButton.performClick();
        // Lets the fragment added by the click attach before findFragmentByTag looks for it.
        idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(SettingsFragment.TAG));
        ((WidgetConfigBinding) activity.getBinding()).cancelButton.performClick();
        // No idle is needed, because finish() and the result code are recorded at once.
        assertTrue(activity.isFinishing());
        // RESULT_CANCELED equals the default result code, 0, so this also passes when the activity
        // never sets a result.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    private static void idle() {
        // Runs every task already due on the paused main looper without advancing the clock, so
        // delayed tasks stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Compares against the centre pixel rather than a fixed colour, so a bitmap of one flat
     * colour, whatever it is, counts as not drawn. Samples every fourth pixel along both axes.
     */
    private static boolean drawn(Bitmap bitmap) {
        int first = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        for (int y = 0; y < bitmap.getHeight(); y += 4) {
            for (int x = 0; x < bitmap.getWidth(); x += 4) {
                if (bitmap.getPixel(x, y) != first) return true;
            }
        }
        return false;
    }
}
