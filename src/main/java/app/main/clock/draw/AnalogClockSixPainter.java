/*
 * Paints face 6 for a home-screen widget. renderFace draws the dial into a bitmap, drawFace then
 * places that bitmap centred at (cx, cy) on the canvas, and drawSecondHand draws over the result,
 * so the calls must run in that order.
 */
package app.main.clock.draw;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import managers.ClockUtil;
import repository.CommonRepository;

/** A home-screen widget's painter: it draws with the app's clock face 6. */
public final class AnalogClockSixPainter {
    private static final ClockUtil CLOCK_UTIL = new ClockUtil();

    /** Draws the dial of face 6 into the bitmap. */
    public static void renderFace(Context context, Bitmap bitmap, int faceSize) {
        // Looks up the CommonRepository for this context on every call.
        CommonRepository.of(context).face6.drawFace(context, bitmap, faceSize);
    }

    /** Puts the drawn dial on the clock, centred at (cx, cy). */
    public static void drawFace(Canvas canvas, Bitmap bitmap, float cx, float cy) {
        CLOCK_UTIL.drawBitmap(canvas, bitmap, cx, cy);
    }

    /** Draws the second hand of face 6 over the clock. */
    public static void drawSecondHand(Context context, Canvas canvas, int faceSize, float cx, float cy) {
        CommonRepository.of(context).face6.drawSeconds(canvas, faceSize, cx, cy);
    }
}
