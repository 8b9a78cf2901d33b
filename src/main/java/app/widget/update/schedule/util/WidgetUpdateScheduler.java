/*
 * Schedules and cancels a repeating broadcast alarm that sends the update action to one widget
 * provider class. startUpdates and stopUpdates both build their PendingIntent through one helper,
 * so the cancel matches the intent the alarm was set with.
 */
package app.widget.update.schedule.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

/**
 * The widgets' update alarm: a repeating "widget_update_action" broadcast to one provider class,
 * scheduled when its first instance is placed and cancelled after its last is removed.
 */
public final class WidgetUpdateScheduler {

    public static final String ACTION = "widget_update_action";
    /** Once a second, for the second hand; the system may deliver repeating alarms less often. */
    public static final long INTERVAL_MILLIS = 1000L;

    private WidgetUpdateScheduler() {
    }

    public static void startUpdates(Context context, AppWidgetProvider provider) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC fires in wall-clock time without waking a sleeping device, and the first delivery is
        // due immediately.
        alarmManager.setRepeating(AlarmManager.RTC, System.currentTimeMillis(), INTERVAL_MILLIS,
                pendingIntent(context, provider));
    }

    public static void stopUpdates(Context context, AppWidgetProvider provider) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = pendingIntent(context, provider);
        alarmManager.cancel(pendingIntent);
        // Also cancelling the PendingIntent drops it from the system, so a later startUpdates
        // builds a fresh one.
        pendingIntent.cancel();
    }

    private static PendingIntent pendingIntent(Context context, AppWidgetProvider provider) {
        Intent intent = new Intent(context, provider.getClass()).setAction(ACTION);
        // The same class, action and request code 0 produce an equal intent, so the system hands
        // back the same PendingIntent on each call. FLAG_IMMUTABLE stops receivers from filling in
        // the intent.
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    }
}
