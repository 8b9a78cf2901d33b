/*
 * Helpers the widget code shares, for sizing and for filling RemoteViews.
 */
package app.common.outlined.code;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import prefs.PreferenceManager;

/** Steps the home-screen widgets share. */
public final class OutlinedCalls {
    /** The stored size (key, else def) capped at max - off, plus off. */
    public static int scaledSize(PreferenceManager prefs, String key, int def, int max, int off) {
        // The result never exceeds max: with max 100 and off 20, a stored 90 gives min(90, 80) +
        // 20 = 100, and a stored 30 gives 50.
        return Math.min(prefs.getInt(key, def), max - off) + off;
    }

    /** Shows the bitmap in the view's image id and returns an intent that opens the target class. */
    public static Intent bindBitmapAndIntent(RemoteViews views, int id, Bitmap bitmap, Context context, Class<?> target) {
        views.setImageViewBitmap(id, bitmap);
        // The intent is only built here; the caller must attach it.
        return new Intent(context, target);
    }
}
