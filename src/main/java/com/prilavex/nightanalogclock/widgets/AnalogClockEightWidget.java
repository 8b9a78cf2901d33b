/*
 * Draws an analog clock face into bitmaps and pushes it to every placed widget instance of this
 * provider. onEnabled and onDisabled start and stop periodic updates through
 * WidgetUpdateScheduler, and each widget_update_action broadcast triggers a redraw in onReceive.
 * The static bitmaps and canvas are created on the first redraw and shared by all instances and
 * all later broadcasts. The dial is repainted only when the minute changes, while the clock bitmap
 * is cleared and recomposed on every update.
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

import app.core.clock.face.ClockFaceEight;
import app.main.clock.prefs.AppPrefs;
import prefs.PreferenceManager;
import app.widget.update.schedule.util.WidgetUpdateScheduler;

import java.util.Calendar;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

public final class AnalogClockEightWidget extends AppWidgetProvider {
	
	/**
	 * Holds the dial painted by ClockFaceEight.drawDial. It is created once and repainted at most
	 * once per minute.
	 */
	public static Bitmap dialBitmap;
	public static Bitmap clockBitmap;
	public static Canvas canvas;
	public static int clockSize;
	/**
	 * -1 never equals a Calendar minute (0 to 59), so the first update always paints the dial.
	 */
	public static int lastMinute = -1;

	@Override
	public void onDisabled(Context context) {
		// A null context makes checkNotNullParameter throw a NullPointerException, so the throw
		// below is never reached.
		if (context == null) {
			Intrinsics.checkNotNullParameter(context, "context");
			throw null;
		}
		super.onDisabled(context);
		WidgetUpdateScheduler.stopUpdates(context, AnalogClockEightWidget.this);
	}

	@Override
	public void onEnabled(Context context) {
		if (context == null) {
			Intrinsics.checkNotNullParameter(context, "context");
			throw null;
		}
		WidgetUpdateScheduler.startUpdates(context, AnalogClockEightWidget.this);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (context == null) {
			Intrinsics.checkNotNullParameter(context, "context");
			throw null;
		}
		if (intent == null) {
			Intrinsics.checkNotNullParameter(intent, "intent");
			throw null;
		}
		super.onReceive(context, intent);
		String action = intent.getAction();
		// An intent without an action ends in a NullPointerException here rather than being
		// ignored.
		if (action == null) {
			Intrinsics.throwNpe();
			throw null;
		}
		// The match ignores case. Other actions only get the base AppWidgetProvider handling from
		// super.
		if (StringsKt.equals(action, "widget_update_action", true)) {
			String packageName = context.getPackageName();
			String className = AnalogClockEightWidget.class.getName();
			ComponentName componentName = new ComponentName(packageName, className);
			AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
			int[] ids = appWidgetManager.getAppWidgetIds(componentName);
			for (int appWidgetId : ids) {
				Intrinsics.checkNotNullExpressionValue(appWidgetManager, "appWidgetManager");
				Resources resources = context.getResources();
				Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
				DisplayMetrics displayMetrics = resources.getDisplayMetrics();
				clockSize = Math.min(displayMetrics.widthPixels,
						displayMetrics.heightPixels);
				int adjust = AppPrefs.store.getInt("clocksize", 100);
				// Caps the stored size at clockSize - 102, then adds 100. With the default 100 on
				// a 1080-pixel side, min(100, 978) + 100 = 200, which the next step turns into
				// 199.
				adjust = Math.min(adjust, clockSize - 2 - 100) + 100;
				if ((adjust & 0x01) == 0) {
					adjust -= 1; // Keep the size odd.
				}
				// Both bitmaps and the canvas are created together on the first pass only, so
				// later changes to clockSize do not resize them.
				if (dialBitmap == null) {
					dialBitmap = Bitmap.createBitmap(clockSize, clockSize, Bitmap.Config.ARGB_8888);
					clockBitmap = Bitmap.createBitmap(clockSize, clockSize, Bitmap.Config.ARGB_8888);
					Bitmap bitmap = clockBitmap;
					if (bitmap == null) {
						Intrinsics.throwNpe();
						throw null;
					}
					canvas = new Canvas(bitmap);
				}
				Calendar calendar = Calendar.getInstance();
				// Updates and instances within the same minute reuse the stored dial instead of
				// repainting it.
				if (calendar.get(Calendar.MINUTE) != lastMinute) {
					lastMinute = calendar.get(Calendar.MINUTE);
					ClockFaceEight.drawDial(context, dialBitmap, adjust);
				}
				if (clockBitmap == null) {
					Intrinsics.throwNpe();
					throw null;
				}
				// Erasing to transparent removes the previous hands before the frame is composed
				// again.
				clockBitmap.eraseColor(Color.TRANSPARENT);
				if (dialBitmap != null) {
					ClockFaceEight.drawClock(canvas, dialBitmap, dialBitmap.getWidth() / 2f, dialBitmap.getHeight() / 2f);
				}
				PreferenceManager appSettings = AppPrefs.store;
				String showSecondKey = "showsecond";
				// The second hand is drawn unless showsecond is stored as false. A missing key
				// counts as true.
				if (appSettings.getBoolean(showSecondKey, true)) {
					if (canvas != null) {
						ClockFaceEight.drawSecondHand(context, canvas,
								adjust, canvas.getWidth() / 2f, canvas.getHeight() / 2f);
					} 
				}
				RemoteViews widget = new RemoteViews(context.getPackageName(), R.layout.widget);
				widget.setImageViewBitmap(R.id.clock, clockBitmap);
				Intent intent1 = new Intent(context, MainActivity.class);
				intent1.setAction("widget_setting_action");
				PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent1, 0);
				Intrinsics.checkNotNullExpressionValue(pendingIntent, "PendingIntent.getActivit\u2026          0\n            )");
				widget.setOnClickPendingIntent(R.id.clock, pendingIntent);
				// Replaces this instance's view with the new image and tap handler.
				appWidgetManager.updateAppWidget(appWidgetId, widget);
			}
		}
	}
}
