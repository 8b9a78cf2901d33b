package managers;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/** Puts a drawn face bitmap onto a frame, centred on the clock's centre. */
public final class ClockUtil {
    public final void drawBitmap(Canvas canvas, Bitmap bitmap, float cx, float cy) {
        if (canvas == null || bitmap == null || bitmap.isRecycled()) {
            return;
        }
        canvas.drawBitmap(bitmap, cx - bitmap.getWidth() / 2f, cy - bitmap.getHeight() / 2f, null);
    }
}
