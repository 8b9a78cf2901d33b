/*
 * Renders an analog clock for every placed instance of this widget provider and sends the image
 * through RemoteViews. WidgetUpdateScheduler is started from onEnabled and stopped from
 * onDisabled. Each broadcast with the action widget_update_action runs a redraw in onReceive.
 * Static fields keep one dial bitmap, one clock bitmap and its canvas across calls. The dial is
 * repainted only when the minute changes, and the hands are redrawn over it every time.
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

import app.core.clock.face.ClockFaceFive;
import app.main.clock.prefs.AppPrefs;
import prefs.PreferenceManager;
import app.widget.update.schedule.util.WidgetUpdateScheduler;

import java.util.Calendar;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

public final class AnalogClockFiveWidget extends AppWidgetProvider {
	
	/**
	 * Dial image from ClockFaceFive.drawDial. It is reused until the minute changes.
	 */
	public static Bitmap dialBitmap;
	/**
	 * Drawing target of canvas. Its content is what each widget instance displays.
	 */
	public static Bitmap clockBitmap;
	public static Canvas canvas;
	/**
	 * The smaller display side in pixels, recomputed per update. It only sizes the bitmaps when
	 * they are first created.
	 */
	public static int clockSize;
	/**
	 * Starts at -1, which matches no minute, so the first update paints the dial.
	 */
	public static int lastMinute = -1;

	@Override
	public void onDisabled(Context context) {
		// checkNotNullParameter throws on null, so a null context stops here and the throw after
		// it never runs.
		if (context == null) {
			Intrinsics.checkNotNullParameter(context, "context");
			throw null;
		}
		super.onDisabled(context);
		WidgetUpdateScheduler.stopUpdates(context, AnalogClockFiveWidget.this);
	}

	@Override
	public void onEnabled(Context context) {
		if (context == null) {
			Intrinsics.checkNotNullParameter(context, "context");
			throw null;
		}
		WidgetUpdateScheduler.startUpdates(context, AnalogClockFiveWidget.this);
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
		// A missing action raises a NullPointerException instead of skipping the broadcast.
		if (action == null) {
			Intrinsics.throwNpe();
			throw null;
		}
		if (StringsKt.equals(action, "widget_update_action", true)) {
			String packageName = context.getPackageName();
			String name = AnalogClockFiveWidget.class.getName();
			ComponentName componentName = new ComponentName(packageName, name);
			AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
			int[] ids = appWidgetManager.getAppWidgetIds(componentName);
			// Each instance receives the same freshly composed image. With no instances, nothing
			// is drawn.
			for (int appWidgetId : ids) {
				Intrinsics.checkNotNullExpressionValue(appWidgetManager, "appWidgetManager");
				Resources resources = context.getResources();
				Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
				DisplayMetrics displayMetrics = resources.getDisplayMetrics();
				clockSize = Math.min(displayMetrics.widthPixels,
					displayMetrics.heightPixels);
				int adjust = AppPrefs.store.getInt("clocksize", 100);
				// For example, a stored 150 on a 720-pixel side gives min(150, 618) + 100 = 250,
				// which is already odd and stays 250.
				adjust = Math.min(adjust, clockSize - 2 - 100) + 100;
				if ((adjust & 0x01) == 0) {
					--adjust; // Keep the size odd.
				}
				// Allocation happens once. The canvas always wraps clockBitmap, so the two are
				// created together.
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
				// Repaints the dial only on a new wall-clock minute. Calls within the same minute
				// reuse it.
				if (calendar.get(Calendar.MINUTE) != lastMinute) {
					lastMinute = calendar.get(Calendar.MINUTE);
					ClockFaceFive.drawDial(context, dialBitmap, adjust);
				}
				if (clockBitmap == null) {
					Intrinsics.throwNpe();
					throw null;
				}
				// Clears the last frame so old hand positions don't remain.
				clockBitmap.eraseColor(Color.TRANSPARENT);
				if (dialBitmap != null) {
					ClockFaceFive.drawClock(canvas, dialBitmap, dialBitmap.getWidth() / 2f,
						Integer.valueOf(dialBitmap.getHeight()).intValue() / 2f);
				}
				PreferenceManager appSettings = AppPrefs.store;
				String showSecondKey = "showsecond";
				// The second hand is drawn unless the showsecond preference is false. It defaults
				// to true.
				if (appSettings.getBoolean(showSecondKey, true)) {
					if (canvas != null) {
						ClockFaceFive.drawSecondHand(context, canvas,
							adjust, canvas.getWidth() / 2f, canvas.getHeight() / 2f);
					}
				}
				RemoteViews widget = new RemoteViews(context.getPackageName(), R.layout.widget);
				widget.setImageViewBitmap(R.id.clock, clockBitmap);
				Intent intent1 = new Intent(context, MainActivity.class);
				intent1.setAction("widget_setting_action");
				// Tapping the clock starts MainActivity with the action widget_setting_action.
				PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent1, 0);
				Intrinsics.checkNotNullExpressionValue(pendingIntent, "PendingIntent.getActivit\u2026          0\n            )");
				widget.setOnClickPendingIntent(R.id.clock, pendingIntent);
				appWidgetManager.updateAppWidget(appWidgetId, widget);
			}
		}
	}
}
