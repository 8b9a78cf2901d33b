/*
 * Produces the analog clock image for each placed instance of this widget and hands it to the
 * launcher through RemoteViews. onEnabled begins and onDisabled ends periodic updates through
 * WidgetUpdateScheduler. onReceive redraws only for widget_update_action. Shared static bitmaps
 * and a canvas are built on the first redraw and kept for all later ones. The dial is repainted
 * once per minute, and each update erases the clock bitmap and draws the dial and hands onto it.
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

import app.core.clock.face.ClockFaceSeven;
import app.main.clock.prefs.AppPrefs;
import prefs.PreferenceManager;
import app.widget.update.schedule.util.WidgetUpdateScheduler;

import java.util.Calendar;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

public final class AnalogClockSevenWidget extends AppWidgetProvider {
	
	/**
	 * Dial from ClockFaceSeven.drawDial. It is kept across updates until the minute changes.
	 */
	public static Bitmap dialBitmap;
	/**
	 * Composited result drawn through canvas and displayed by every instance.
	 */
	public static Bitmap clockBitmap;
	public static Canvas canvas;
	public static int clockSize;
	/**
	 * -1 matches no minute value, so the very first update paints the dial.
	 */
	public static int lastMinute = -1;

	@Override
	public void onDisabled(Context context) {
		// checkNotNullParameter throws a NullPointerException on null, which makes the throw null
		// unreachable.
		if (context == null) {
			Intrinsics.checkNotNullParameter(context, "context");
			throw null;
		}
		super.onDisabled(context);
		WidgetUpdateScheduler.stopUpdates(context, AnalogClockSevenWidget.this);
	}

	@Override
	public void onEnabled(Context context) {
		if (context == null) {
			Intrinsics.checkNotNullParameter(context, "context");
			throw null;
		}
		WidgetUpdateScheduler.startUpdates(context, AnalogClockSevenWidget.this);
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
		// A null action throws a NullPointerException here rather than being ignored.
		if (action == null) {
			Intrinsics.throwNpe();
			throw null;
		}
		// The action is compared without regard to case. Any other broadcast gets only the super
		// handling.
		if (StringsKt.equals(action, "widget_update_action", true)) {
			String packageName = context.getPackageName();
			String className = AnalogClockSevenWidget.class.getName();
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
				// Caps the stored size at clockSize - 102, then adds 100. The default 100 on a
				// 1080 side yields 200, and the odd-size step makes it 199.
				adjust = Math.min(adjust, clockSize - 2 - 100) + 100;
				if ((adjust & 0x01) == 0) {
					--adjust; // Keep the size odd.
				}
				// Created only once, so the bitmaps keep the size of the first update's clockSize.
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
				// Within one minute, the already painted dial is reused by every instance.
				if (calendar.get(Calendar.MINUTE) != lastMinute) {
					lastMinute = calendar.get(Calendar.MINUTE);
					ClockFaceSeven.drawDial(context, dialBitmap, adjust);
				}
				if (clockBitmap == null) {
					Intrinsics.throwNpe();
					throw null;
				}
				// Clearing to transparent first means stale hands never show through.
				clockBitmap.eraseColor(Color.TRANSPARENT);
				if (dialBitmap != null) {
					// The centre passed is half the dial's size, e.g. 540, 540 for a 1080-pixel
					// square.
					ClockFaceSeven.drawClock(canvas, dialBitmap, dialBitmap.getWidth() / 2f,
						dialBitmap.getHeight() / 2f);
				}
				PreferenceManager appSettings = AppPrefs.store;
				String showSecondKey = "showsecond";
				// The second hand is omitted only when showsecond is stored as false.
				if (appSettings.getBoolean(showSecondKey, true)) {
					if (canvas != null) {
						ClockFaceSeven.drawSecondHand(context, canvas,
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
				// Pushes the image and tap handler to this instance, replacing its previous view.
				appWidgetManager.updateAppWidget(appWidgetId, widget);
			}
		}
	}
}
