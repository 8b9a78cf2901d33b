/*
 * Renders an analog clock into a bitmap and pushes it to each placed instance of this widget
 * whenever a "widget_update_action" broadcast is received. onEnabled starts WidgetUpdateScheduler
 * for this provider and onDisabled stops it, while onReceive does the drawing. Static bitmaps and
 * a canvas are shared by all instances in the process. faceBitmap is re-rendered at most once per
 * minute, then drawn onto a cleared clockBitmap with an optional second hand, and the result goes
 * into a RemoteViews whose tap opens MainActivity.
 */
package com.prilavex.nightanalogclock.widgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.widget.RemoteViews;

import com.prilavex.nightanalogclock.R;
import com.prilavex.nightanalogclock.activity.MainActivity;

import app.common.outlined.code.OutlinedCalls;
import app.main.clock.draw.AnalogClockThreesPainter;
import app.main.clock.prefs.AppPrefs;
import app.widget.update.schedule.util.WidgetUpdateScheduler;

import java.util.Calendar;

import kotlin.text.StringsKt;

public final class AnalogClockThreesWidget extends AppWidgetProvider {

    /**
     * Minute of the last face render. The value -1 never equals a Calendar.MINUTE value (0 to 59),
     * so the first update always renders.
     */
    public static int lastMinute = -1;
    /**
     * Created once, together with clockBitmap, at clockSize by clockSize; a later change in
     * clockSize does not reallocate either bitmap.
     */
    public static Bitmap faceBitmap;
    public static Bitmap clockBitmap;
    /**
     * Canvas over clockBitmap, which is the bitmap each widget displays.
     */
    public static Canvas clockCanvas;
    /**
     * Shorter screen side in pixels, recomputed on each update; 1080 for a 1080 by 2340 display.
     */
    public static int clockSize;

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        // Runs when the last instance is removed and stops the updates that onEnabled started.
        WidgetUpdateScheduler.stopUpdates(context, this);
    }

    @Override
    public void onEnabled(Context context) {
        // Runs when the first instance is added.
        WidgetUpdateScheduler.startUpdates(context, this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Called first so the standard AppWidgetProvider dispatch of enable, disable and update
        // still happens.
        super.onReceive(context, intent);

        String action = intent.getAction();
        // A broadcast with no action throws at this point.
        if (action == null) {
            throw new NullPointerException();
        }
        // Case-insensitive comparison; other actions stop after the super call.
        if (StringsKt.equals(action, "widget_update_action", true)) {
            ComponentName watchWidget =
                    new ComponentName(context.getPackageName(), AnalogClockThreesWidget.class.getName());
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            for (int widgetId : appWidgetManager.getAppWidgetIds(watchWidget)) {

                Resources resources = context.getResources();

                DisplayMetrics metrics = resources.getDisplayMetrics();
                clockSize = Math.min(metrics.widthPixels, metrics.heightPixels);
                // Uses the stored "clocksize" preference, default 100, and the bound clockSize -
                // 2, which is 1078 at clockSize 1080.
                int faceSize = OutlinedCalls.scaledSize(AppPrefs.store, "clocksize", 100, clockSize - 2, 100);

                // Makes the face size odd, so 1078 becomes 1077 and 1077 is left unchanged.
                if ((faceSize & 1) == 0) faceSize -= 1;


                if (faceBitmap == null) {
                    faceBitmap = Bitmap.createBitmap(clockSize, clockSize, Bitmap.Config.ARGB_8888);
                    clockBitmap = Bitmap.createBitmap(clockSize, clockSize, Bitmap.Config.ARGB_8888);
                    clockCanvas = new Canvas(clockBitmap);
                }

                // redraw the face only when the minute has changed
                Calendar c = Calendar.getInstance();
                int minute = c.get(Calendar.MINUTE);
                // When several instances exist, the first id renders the face and the remaining
                // ids reuse it in the same minute.
                if (minute != lastMinute) {
                    lastMinute = minute;
                    AnalogClockThreesPainter.renderFace(context, faceBitmap, faceSize);
                }

                /*
                 * clear old bitmap
                 */
                clockBitmap.eraseColor(Color.TRANSPARENT);

                /*
                 * draw face
                 */

                if (faceBitmap != null) {
                    // Centered at the middle of the face bitmap, 540f, 540f when clockSize is
                    // 1080. Clearing clockBitmap beforehand removes the previous second hand.
                    AnalogClockThreesPainter.drawFace(clockCanvas,
                            faceBitmap,
                            faceBitmap.getWidth() / 2f,
                            faceBitmap.getHeight() / 2f);
                }

                /*
                 * draw second hand
                 */
                boolean showSecond =
                        AppPrefs.store.getBoolean("showsecond", true);
                if (showSecond && clockCanvas != null) {
                    // Drawn after the face so the hand stays on top, sized by the odd faceSize and
                    // centered on the canvas.
                    AnalogClockThreesPainter.drawSecondHand(context,
                            clockCanvas,
                            faceSize,
                            clockCanvas.getWidth() / 2f,
                            clockCanvas.getHeight() / 2f);
                }

                // Show the clock and open MainActivity on tap
                RemoteViews view = new RemoteViews(context.getPackageName(), R.layout.widget);

                // Binds clockBitmap to R.id.clock and returns the Intent used for taps.
                Intent intentUpdate = OutlinedCalls.bindBitmapAndIntent(view, R.id.clock, clockBitmap, context,
                        MainActivity.class);
                intentUpdate.setAction("widget_setting_action");
                PendingIntent pendingIntentUpdate =
                        PendingIntent.getActivity(context, 0, intentUpdate, 0);
                view.setOnClickPendingIntent(R.id.clock, pendingIntentUpdate);

                // Each id receives a new RemoteViews, all built from the same shared clockBitmap.
                appWidgetManager.updateAppWidget(widgetId, view);
            }
        }
    }
}
