/*
 * Static wrappers, each making a single platform call from a newer API level. Three of them build
 * notification channels at high importance, including a get-or-create pair for one fixed
 * availability id, and one builds a channel at IMPORTANCE_NONE. The rest set a configuration's
 * color mode, clip a rectangle out of a canvas, enable unbuffered-IO detection in a StrictMode
 * builder and start a foreground service.
 */
package app.clock.wallpaper;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.RectF;
import android.os.StrictMode;

import k1.d0_2;

public abstract class CompatHelpers {

    public static NotificationChannel createChannel(String id, String name) {
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
    }

    public static NotificationChannel getAvailabilityChannel(NotificationManager manager) {
        // Returns null when no channel with this id is registered yet; createAvailabilityChannel
        // builds a channel with the same id.
        return manager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static NotificationChannel createAvailabilityChannel(String name) {
        return new NotificationChannel("com.google.android.gms.availability", name,
                NotificationManager.IMPORTANCE_HIGH);
    }

    public static NotificationChannel createLowImportanceChannel(String id, String name) {
        // IMPORTANCE_NONE means notifications posted to this channel are not shown.
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_NONE);
    }

    public static void setColorMode(android.content.res.Configuration configuration, int mode) {
        configuration.colorMode = mode;
    }

    public static void clipCanvasOutRect(android.graphics.Canvas canvas, RectF rectF) {
        // Removes the rectangle from the current clip, so later drawing on this canvas leaves that
        // area untouched until the clip is restored.
        canvas.clipOutRect(rectF);
    }

    public static void enableUnbufferedIoDetection(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectUnbufferedIo();
    }

    public static void startForegroundServiceCompat(d0_2 context, Intent intent) {
        context.startForegroundService(intent);
    }
}
