package geometry;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.Locale;

import config.WatchSettings;

/** Dial geometry (angle 0 is 12 o'clock, clockwise), clock size and position, and small screen helpers. */
public final class AngleMath {
    private AngleMath() {
    }

    /** x of the point at angle (radians) and distance r from the centre c. */
    public static float pointX(float angle, float r, float c) {
        return c + r * (float) Math.sin(angle);
    }

    public static float pointY(float angle, float r, float c) {
        return c - r * (float) Math.cos(angle);
    }

    public static float polarX(float angle, float r, float c) {
        return pointX(angle, r, c);
    }

    public static float polarY(float angle, float r, float c) {
        return pointY(angle, r, c);
    }

    /** The face diameter for a bitmap of side size: clockSize + 100, at most size - 2, and odd. */
    public static int faceSize(int size, WatchSettings settings) {
        int face = Math.min(settings.clockSize, size - 2 - 100) + 100;
        return (face & 1) == 0 ? face - 1 : face;
    }

    /** The canvas centre moved by the stored offset, kept where the whole face stays on the canvas. */
    public static float centerX(Canvas canvas, int faceSize, WatchSettings settings) {
        return clamp(canvas.getWidth(), faceSize, settings.positionX);
    }

    public static float centerY(Canvas canvas, int faceSize, WatchSettings settings) {
        return clamp(canvas.getHeight(), faceSize, settings.positionY);
    }

    private static float clamp(int length, int faceSize, float offset) {
        float half = length / 2f;
        float room = Math.max(0f, half - faceSize / 2f);
        return half + Math.max(-room, Math.min(room, offset));
    }

    /** The side of the square bitmaps the clocks are drawn in: the screen's shorter side. */
    public static int getClockSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.min(metrics.widthPixels, metrics.heightPixels);
    }

    public static int getFaceSize(Context context) {
        return getClockSize(context);
    }

    /** The Locale of a stored language tag ("pt-BR" or "pt_BR"); "" means the device's own. */
    public static Locale toLocale(String language) {
        if (language == null || language.isEmpty()) {
            return Locale.getDefault();
        }
        return Locale.forLanguageTag(language.replace('_', '-'));
    }

    /** A night clock stays lit while the device is on its charger. */
    public static boolean shouldKeepScreenOn(Activity activity) {
        Intent battery = activity.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        return battery != null && battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
    }

    public static void keepScreenOn(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /** Asks the home-screen widgets to redraw now. */
    public static void updateWidget(Context context) {
        context.sendBroadcast(new Intent("widget_update_action").setPackage(context.getPackageName()));
    }
}
