/*
 * Renders a digital clock face into a bitmap and pushes it to every placed instance of this widget
 * on each "widget_update_action" broadcast. WidgetUpdateScheduler is started in onEnabled and
 * stopped in onDisabled, and onReceive does the drawing. Static bitmaps and a canvas are shared by
 * all instances. The face is re-rendered into faceBitmap at most once per minute and copied onto a
 * cleared clockBitmap, which is bound to a RemoteViews whose tap opens MainActivity; no second
 * hand is drawn here.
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
import app.main.clock.draw.DigitalClockTwoPainter;
import app.main.clock.prefs.AppPrefs;
import app.widget.update.schedule.util.WidgetUpdateScheduler;

import java.util.Calendar;

import kotlin.text.StringsKt;

public final class DigitalClockTwoWidget extends AppWidgetProvider {
    /**
     * Minute of the last face render. Because -1 is outside Calendar.MINUTE's range of 0 to 59,
     * the first update always renders.
     */
    public static int lastMinute = -1;
    /**
     * Allocated once, together with clockBitmap, at clockSize by clockSize; a later change in
     * clockSize leaves both bitmaps at their first size.
     */
    public static Bitmap faceBitmap;
    public static Bitmap clockBitmap;
    /**
     * Canvas over clockBitmap, the bitmap the widgets display.
     */
    public static Canvas clockCanvas;
    /**
     * Shorter screen side in pixels, recomputed on each update; 1080 for a 1080 by 2340 display.
     */
    public static int clockSize;

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        // Runs when the last instance is removed and stops the updates started in onEnabled.
        WidgetUpdateScheduler.stopUpdates(context, this);
    }

    @Override
    public void onEnabled(Context context) {
        WidgetUpdateScheduler.startUpdates(context, this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Called first so the standard enable, disable and update dispatch of AppWidgetProvider
        // still takes place.
        super.onReceive(context, intent);

        String action = intent.getAction();
        // A broadcast with no action throws here.
        if (action == null) {
            throw new NullPointerException();
        }
        // Case-insensitive match; other actions do nothing past the super call.
        if (StringsKt.equals(action, "widget_update_action", true)) {
            ComponentName watchWidget =
                    new ComponentName(context.getPackageName(), DigitalClockTwoWidget.class.getName());
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            for (int widgetId : appWidgetManager.getAppWidgetIds(watchWidget)) {

                Resources resources = context.getResources();

                DisplayMetrics metrics = resources.getDisplayMetrics();
                clockSize = Math.min(metrics.widthPixels, metrics.heightPixels);
                // Uses the stored "clocksize" preference, default 100, with the bound clockSize -
                // 2, which is 1078 at clockSize 1080.
                int faceSize = OutlinedCalls.scaledSize(AppPrefs.store, "clocksize", 100, clockSize - 2, 100);

                // Forces an odd face size, so 1078 becomes 1077.
                if ((faceSize & 1) == 0) faceSize -= 1;


                if (faceBitmap == null) {
                    faceBitmap = Bitmap.createBitmap(clockSize, clockSize, Bitmap.Config.ARGB_8888);
                    clockBitmap = Bitmap.createBitmap(clockSize, clockSize, Bitmap.Config.ARGB_8888);
                    clockCanvas = new Canvas(clockBitmap);
                }

                // redraw the face only when the minute has changed
                Calendar c = Calendar.getInstance();
                int minute = c.get(Calendar.MINUTE);
                // When several instances exist, the first id renders the face and the rest reuse
                // it for the same minute.
                if (minute != lastMinute) {
                    lastMinute = minute;
                    DigitalClockTwoPainter.renderFace(context, faceBitmap, faceSize);
                }

                /*
                 * clear old bitmap
                 */
                clockBitmap.eraseColor(Color.TRANSPARENT);

                /*
                 * draw face
                 */

                if (faceBitmap != null) {
                    // Centered on the face bitmap, at 540f, 540f for clockSize 1080. clockBitmap
                    // was cleared just before, so nothing from the previous frame remains.
                    DigitalClockTwoPainter.drawFace(clockCanvas,
                            faceBitmap,
                            faceBitmap.getWidth() / 2f,
                            faceBitmap.getHeight() / 2f);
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

                // Each id gets its own RemoteViews, all of them built from the same shared
                // clockBitmap.
                appWidgetManager.updateAppWidget(widgetId, view);
            }
        }
    }
}
