/*
 * Draws a digital clock face into a bitmap and sends it to every placed instance of this widget
 * whenever a "widget_update_action" broadcast arrives. onEnabled starts WidgetUpdateScheduler for
 * this provider and onDisabled stops it, while onReceive does the drawing. Static bitmaps and a
 * canvas are shared by all instances. faceBitmap is re-rendered at most once a minute and drawn
 * onto a cleared clockBitmap, which then goes into a RemoteViews that opens MainActivity on tap;
 * no second hand is drawn.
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
import app.main.clock.draw.DigitalClockPainter;
import app.main.clock.prefs.AppPrefs;
import app.widget.update.schedule.util.WidgetUpdateScheduler;

import java.util.Calendar;

import kotlin.text.StringsKt;

public final class DigitalWidget extends AppWidgetProvider {

    /**
     * Minute of the last face render. No Calendar.MINUTE value (0 to 59) equals -1, so the first
     * update always renders.
     */
    public static int lastMinute = -1;
    /**
     * Created once, with clockBitmap, at clockSize by clockSize; neither bitmap is resized if
     * clockSize changes later.
     */
    public static Bitmap faceBitmap;
    public static Bitmap clockBitmap;
    /**
     * Draws into clockBitmap, the bitmap each widget shows.
     */
    public static Canvas clockCanvas;
    /**
     * Smaller display side in pixels, recomputed every update; for example, 1080 on a 1080 by 2340
     * screen.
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
        WidgetUpdateScheduler.startUpdates(context, this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Called first so that AppWidgetProvider keeps handling its own enable, disable and update
        // broadcasts.
        super.onReceive(context, intent);

        String action = intent.getAction();
        // A broadcast missing an action fails here with an exception.
        if (action == null) {
            throw new NullPointerException();
        }
        // Compared ignoring case; any other action does nothing beyond the super call.
        if (StringsKt.equals(action, "widget_update_action", true)) {
            ComponentName watchWidget =
                    new ComponentName(context.getPackageName(), DigitalWidget.class.getName());
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            for (int widgetId : appWidgetManager.getAppWidgetIds(watchWidget)) {

                Resources resources = context.getResources();

                DisplayMetrics metrics = resources.getDisplayMetrics();
                clockSize = Math.min(metrics.widthPixels, metrics.heightPixels);
                // Passes the "clocksize" preference with default 100 and the bound clockSize - 2,
                // which is 1078 when clockSize is 1080.
                int faceSize = OutlinedCalls.scaledSize(AppPrefs.store, "clocksize", 100, clockSize - 2, 100);

                // Keeps the face size odd, so 1078 becomes 1077.
                if ((faceSize & 1) == 0) faceSize -= 1;


                if (faceBitmap == null) {
                    faceBitmap = Bitmap.createBitmap(clockSize, clockSize, Bitmap.Config.ARGB_8888);
                    clockBitmap = Bitmap.createBitmap(clockSize, clockSize, Bitmap.Config.ARGB_8888);
                    clockCanvas = new Canvas(clockBitmap);
                }

                // redraw the face only when the minute has changed
                Calendar c = Calendar.getInstance();
                int minute = c.get(Calendar.MINUTE);
                // With several instances, the first id in the loop renders the face and the later
                // ids reuse it within the minute.
                if (minute != lastMinute) {
                    lastMinute = minute;
                    DigitalClockPainter.renderFace(context, faceBitmap, faceSize);
                }

                /*
                 * clear old bitmap
                 */
                clockBitmap.eraseColor(Color.TRANSPARENT);

                /*
                 * draw face
                 */

                if (faceBitmap != null) {
                    // Centered at the face bitmap's midpoint, 540f, 540f at clockSize 1080, onto
                    // the freshly cleared clockBitmap.
                    DigitalClockPainter.drawFace(clockCanvas,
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

                // A separate RemoteViews is pushed for each id, each carrying the same shared
                // clockBitmap.
                appWidgetManager.updateAppWidget(widgetId, view);
            }
        }
    }
}
