/*
 * Runs one app entry point as Android would launch it, picked by the start system property, and
 * saves a picture of the result. start() branches on the entry string and builds the matching
 * activity, wallpaper host, widget or configure activity. It runs frames so background drawing and
 * main-looper work finish, passes the view to save and prints one summary line. frames is also the
 * pump the other test classes call between actions and pixel checks. An unknown entry ends in an
 * IllegalArgumentException listing the accepted forms.
 */
package com.prilavex.nightanalogclock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.prilavex.nightanalogclock.activity.ChangePositionActivity;
import com.prilavex.nightanalogclock.activity.MainActivity;
import com.prilavex.nightanalogclock.ui.settings.SettingsFragment;
import com.prilavex.nightanalogclock.activity.ScreenSaverActivity;
import com.prilavex.nightanalogclock.viewmodels.ScreenSaverViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import bindings.ActivityMainBinding;
import databinding.ClockFragmentBinding;
import ui.base.BindingFragment;
import databinding.SettingsSheetBinding;

/**
 * The start: plays the host and launches one entry point as Android would, runs a few frames, saves
 * what shows to target/screens/&lt;entry&gt;.png and prints a one-line summary.
 * {@code mvn -B -q test -Dtest=Start -Dstart=<entry>}; entries: main, page=N (0..12), settings, position, screensaver, wallpaper=N (0..12),
 * widget=&lt;Provider&gt; (e.g. AnalogClockSixWidget), config=&lt;Activity&gt; (e.g. WidgetConfig3Activity).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // Defaults to main when -Dstart is not given.
        String entry = System.getProperty("start", "main");
        String summary;
        View screen;
        // Only the settings entry sets a second window to draw on top.
        View over = null;
        if (entry.equals("main") || entry.startsWith("page=")) {
            // the launcher's intent, as the home screen sends it; page=N then swipes to page N
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
            ActivityMainBinding binding = (ActivityMainBinding) activity.getBinding();
            // For "page=7", substring(5) gives "7"; a non-numeric suffix throws
            // NumberFormatException.
            int page = entry.equals("main") ? 0 : Integer.parseInt(entry.substring(5));
            binding.vpClocks.setCurrentItem(page, false);
            frames(activity, 10);
            screen = activity.getWindow().getDecorView();
            // The shown fragment is found by the tag "f" plus the page number, and its face is
            // reported by the drawable's own size, or as none.
            BindingFragment<?> shown = (BindingFragment<?>) activity.getSupportFragmentManager().findFragmentByTag("f" + page);
            Drawable face = ((ClockFragmentBinding) shown.binding).ivClock.getDrawable();
            summary = "MainActivity: page " + page + " of " + binding.vpClocks.getAdapter().getItemCount()
                    + " (" + shown.getClass().getSimpleName() + ", face "
                    + (face == null ? "none" : face.getIntrinsicWidth() + "x" + face.getIntrinsicHeight())
                    + "), drawer " + (binding.drawerLayout.isDrawerOpen(binding.viewMenu) ? "open" : "closed");
        } else if (entry.equals("settings")) {
            // the drawer's Settings button; the sheet's window is drawn over the main screen
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            ((ActivityMainBinding) activity.getBinding()).btnSetting.performClick();
            frames(activity, 5);
            SettingsFragment sheet = (SettingsFragment) activity.getSupportFragmentManager().findFragmentByTag(SettingsFragment.TAG);
            screen = activity.getWindow().getDecorView();
            // The sheet's dialog window, which save draws over the main window.
            over = sheet.getDialog().getWindow().getDecorView();
            summary = "SettingsFragment over MainActivity, " + ((SettingsSheetBinding) sheet.binding).switches.getChildCount()
                    + " switches, clock size " + sheet.repository.settings.clockSize;
        } else if (entry.equals("position")) {
            ChangePositionActivity activity = Robolectric.buildActivity(ChangePositionActivity.class).setup().get();
            frames(activity, 5);
            screen = activity.getWindow().getDecorView();
            summary = "ChangePositionActivity: clock offset (" + activity.viewModel.repository.settings.positionX
                    + ", " + activity.viewModel.repository.settings.positionY + ")";
        } else if (entry.equals("screensaver")) {
            ScreenSaverActivity activity = Robolectric.buildActivity(ScreenSaverActivity.class).setup().get();
            frames(activity, 10);
            screen = activity.getWindow().getDecorView();
            // The face number is read from the screen saver view model's repository settings.
            summary = "ScreenSaverActivity: face " + ((ScreenSaverViewModel) activity.viewModel.getValue()).commonRepository.settings.screenSaverFace
                    + ", screen kept on " + ((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        } else if (entry.startsWith("wallpaper=")) {
            // the system binds the wallpaper service, makes its engine and shows it (WallpaperHost)
            WallpaperHost host = new WallpaperHost(Integer.parseInt(entry.substring(10)));
            // Five frames are awaited and the host is hidden before its bitmap is read.
            host.awaitFrames(5);
            host.hide();
            // The bitmap is wrapped in an ImageView laid out at its own size, so save can draw it
            // like any screen.
            ImageView surface = new ImageView(host.service);
            surface.setImageBitmap(host.bitmap);
            surface.layout(0, 0, host.bitmap.getWidth(), host.bitmap.getHeight());
            screen = surface;
            summary = host.service.getClass().getSimpleName() + ": " + host.frames.get() + " frames drawn on its "
                    + host.bitmap.getWidth() + "x" + host.bitmap.getHeight() + " surface";
        } else if (entry.startsWith("widget=")) {
            // the home screen binds a widget id to the provider and enables it; its alarm sends the update
            Class<? extends AppWidgetProvider> provider = Class.forName("com.prilavex.nightanalogclock.widgets."
                    + entry.substring(7)).asSubclass(AppWidgetProvider.class);
            Application app = RuntimeEnvironment.getApplication();
            ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
            int id = widgets.createWidget(provider, R.layout.widget);
            // The ENABLED broadcast is addressed to the provider class, and idling delivers it.
            app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED).setClass(app, provider));
            shadowOf(Looper.getMainLooper()).idle();
            ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
            // Firing the earliest scheduled alarm sends the widget update.
            alarms.fireAlarm(alarms.peekNextScheduledAlarm());
            shadowOf(Looper.getMainLooper()).idle();
            screen = widgets.getViewFor(id);
            // The widget view is measured at exactly 480 px each way and laid out, because no
            // window does this for it.
            int size = View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY);
            screen.measure(size, size);
            screen.layout(0, 0, 480, 480);
            // The click records the activity it starts, which the summary reads back.
            screen.performClick();
            summary = provider.getSimpleName() + ": widget " + id + " drawn, tap opens "
                    + shadowOf(app).getNextStartedActivity().getComponent().getShortClassName()
                    + ", " + alarms.getScheduledAlarms().size() + " update alarm scheduled";
        } else if (entry.startsWith("config=")) {
            // the home screen opens the widget's configure activity with the widget id it allocated
            Class<? extends Activity> config = Class.forName("com.prilavex.nightanalogclock.ui.widgetconfig."
                    + entry.substring(7)).asSubclass(Activity.class);
            // Widget id 1 stands for the id the home screen would have allocated.
            Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 1);
            Activity activity = Robolectric.buildActivity(config, configure).setup().get();
            frames(activity, 10);
            screen = activity.getWindow().getDecorView();
            summary = config.getSimpleName() + " for widget 1, preview shown";
        } else {
            throw new IllegalArgumentException("unknown entry: " + entry + " (main, page=N, settings, position, screensaver, wallpaper=N, widget=<Provider>, config=<Activity>)");
        }
        File png = save(screen, entry, over);
        System.out.println("start " + entry + ": " + summary + " -> " + png);
    }

    /**
     * Lets the app run as the device would: its background loops draw, the main thread takes their
     * frames, and the display draws the screen (which runs view animations, such as the drawer's).
     */
    static void frames(Activity activity, int count) throws InterruptedException {
        View screen = activity.getWindow().getDecorView();
        // One display canvas, sized to the decor view, is reused for every frame.
        Canvas display = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < count; i++) {
            // Thread.sleep lets real background threads run; SystemClock.sleep moves Robolectric's
            // clock so delayed main-looper tasks become due; idle then runs them. Each frame adds
            // 100 ms of wall time and 100 ms of Robolectric time.
            Thread.sleep(100);
            SystemClock.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            // Drawing the whole window advances view animations such as the drawer's.
            screen.draw(display);
        }
    }

    static File save(View view, String entry, View over) throws Exception {
        // The bitmap takes the view's laid-out size, so the view must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        if (over != null) {
            // The overlay window is drawn at the same origin on top of the first view.
            over.draw(new Canvas(bitmap));
        }
        // The entry text becomes the file name, for example target/screens/page=3.png.
        File file = new File("target/screens/" + entry + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
