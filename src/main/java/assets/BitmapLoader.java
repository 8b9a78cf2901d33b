/*
 * Turns a stored path string into a decoded Bitmap. Strings without a scheme separator are read as
 * file paths; all others are opened through the content resolver. load is an alias for loadBitmap.
 */
package assets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;

/** Loads a face's background picture from a file path or a content Uri; null for "" or an unreadable one. */
public final class BitmapLoader {
    public static final BitmapLoader INSTANCE = new BitmapLoader();

    private BitmapLoader() {
    }

    public final Bitmap loadBitmap(Context context, String path) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        if (!path.contains("://")) {
            // decodeFile returns null when the file is missing or is not an image.
            return BitmapFactory.decodeFile(path);
        }
        // The stream is closed automatically; any exception, such as a missing or unreadable Uri,
        // yields null.
        try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(path))) {
            return in == null ? null : BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    public final Bitmap load(Context context, String path) {
        return loadBitmap(context, path);
    }
}
