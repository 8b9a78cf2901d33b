/*
 * Draws clock face 2 for a home-screen widget in two steps run in order: renderFace paints the
 * dial into a bitmap, then drawFace places that bitmap centred on the widget canvas. No hand is
 * drawn here.
 */
package app.main.clock.draw;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import managers.ClockUtil;
import repository.CommonRepository;

/** A home-screen widget's painter: it draws with the app's clock face 2. */
public final class DigitalClockPainter {
    /**
     * Shared by every call of this class; only drawFace uses it.
     */
    private static final ClockUtil CLOCK_UTIL = new ClockUtil();

    /** Draws the dial of face 2 into the bitmap. */
    public static void renderFace(Context context, Bitmap bitmap, int faceSize) {
        CommonRepository.of(context).face2.drawFace(context, bitmap, faceSize);
    }

    /** Puts the drawn dial on the clock, centred at (cx, cy). */
    public static void drawFace(Canvas canvas, Bitmap bitmap, float cx, float cy) {
        CLOCK_UTIL.drawBitmap(canvas, bitmap, cx, cy);
    }
}
