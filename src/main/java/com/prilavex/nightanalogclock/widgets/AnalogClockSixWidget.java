/*
 * Draws an analog clock into a bitmap and sends it to every placed instance of this home-screen
 * widget each time a "widget_update_action" broadcast arrives. onEnabled and onDisabled start and
 * stop WidgetUpdateScheduler for this provider, and onReceive does the drawing. The static bitmaps
 * and canvas are shared by all instances in the process. The face is re-rendered into faceBitmap
 * at most once per minute, then copied onto a cleared clockBitmap with an optional second hand,
 * and that bitmap is bound to a RemoteViews that opens MainActivity on tap.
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
import app.main.clock.draw.AnalogClockSixPainter;
import app.main.clock.prefs.AppPrefs;
import app.widget.update.schedule.util.WidgetUpdateScheduler;

import java.util.Calendar;

import kotlin.text.StringsKt;

public final class AnalogClockSixWidget extends AppWidgetProvider {

    /**
     * Minute of the last face render. Calendar.MINUTE runs from 0 to 59, so -1 never matches it
     * and the first update always renders.
     */
    public static int lastMinute = -1;
    /**
     * Allocated once, together with clockBitmap, at clockSize by clockSize; later changes to
     * clockSize do not resize either bitmap.
     */
    public static Bitmap faceBitmap;
    public static Bitmap clockBitmap;
    /**
     * Draws into clockBitmap, which is the bitmap sent to the widgets.
     */
    public static Canvas clockCanvas;
    /**
     * Shorter display side in pixels, recomputed on every update; for example, a 1080 by 2340
     * screen gives 1080.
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
        // Runs when the first instance is placed.
        WidgetUpdateScheduler.startUpdates(context, this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Called first so that AppWidgetProvider still dispatches its standard broadcasts, such as
        // enable and disable.
        super.onReceive(context, intent);

        String action = intent.getAction();
        // A broadcast without an action fails here with an exception.
        if (action == null) {
            throw new NullPointerException();
        }
        // The match ignores case; any other action does nothing beyond the super call.
        if (StringsKt.equals(action, "widget_update_action", true)) {
            ComponentName watchWidget =
                    new ComponentName(context.getPackageName(), AnalogClockSixWidget.class.getName());
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            for (int widgetId : appWidgetManager.getAppWidgetIds(watchWidget)) {

                Resources resources = context.getResources();

                DisplayMetrics metrics = resources.getDisplayMetrics();
                clockSize = Math.min(metrics.widthPixels, metrics.heightPixels);
                // Passes the stored "clocksize" preference with default 100 and clockSize - 2; at
                // clockSize 1080 that bound is 1078.
                int faceSize = OutlinedCalls.scaledSize(AppPrefs.store, "clocksize", 100, clockSize - 2, 100);

                // Forces an odd face size, so 1078 becomes 1077 and 1077 stays as it is.
                if ((faceSize & 1) == 0) faceSize -= 1;


                if (faceBitmap == null) {
                    faceBitmap = Bitmap.createBitmap(clockSize, clockSize, Bitmap.Config.ARGB_8888);
                    clockBitmap = Bitmap.createBitmap(clockSize, clockSize, Bitmap.Config.ARGB_8888);
                    clockCanvas = new Canvas(clockBitmap);
                }

                // redraw the face only when the minute has changed
                Calendar c = Calendar.getInstance();
                int minute = c.get(Calendar.MINUTE);
                // With several instances, the first id in the loop renders the face and the others
                // reuse it within the same minute.
                if (minute != lastMinute) {
                    lastMinute = minute;
                    AnalogClockSixPainter.renderFace(context, faceBitmap, faceSize);
                }

                /*
                 * clear old bitmap
                 */
                clockBitmap.eraseColor(Color.TRANSPARENT);

                /*
                 * draw face
                 */

                if (faceBitmap != null) {
                    // Centered on the face bitmap's midpoint, 540f, 540f at clockSize 1080.
                    // Because clockBitmap was cleared just before, no earlier hand stays visible.
                    AnalogClockSixPainter.drawFace(clockCanvas,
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
                    // Drawn after the face so it sits on top, using the odd faceSize and the
                    // canvas center.
                    AnalogClockSixPainter.drawSecondHand(context,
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

                // Each id gets its own RemoteViews, but all of them carry the same shared
                // clockBitmap.
                appWidgetManager.updateAppWidget(widgetId, view);
            }
        }
    }
}
