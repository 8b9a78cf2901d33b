/*
 * Renders face 4 for a home-screen widget. The dial is drawn into a bitmap by drawDial, put on the
 * canvas around (cx, cy) by drawClock, and then drawSecondHand lays the second hand over it.
 * Calling them in any other order would hide part of the clock.
 */
package app.core.clock.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import managers.ClockUtil;
import repository.CommonRepository;

/** A home-screen widget's painter: it draws with the app's clock face 4. */
public final class ClockFaceFour {
    /**
     * A single ClockUtil shared by all drawClock calls.
     */
    private static final ClockUtil CLOCK_UTIL = new ClockUtil();

    /** Draws the dial of face 4 into the bitmap. */
    public static void drawDial(Context context, Bitmap bitmap, int faceSize) {
        CommonRepository.of(context).face4.drawFace(context, bitmap, faceSize);
    }

    /** Puts the drawn dial on the clock, centred at (cx, cy). */
    public static void drawClock(Canvas canvas, Bitmap bitmap, float cx, float cy) {
        CLOCK_UTIL.drawBitmap(canvas, bitmap, cx, cy);
    }

    /** Draws the second hand of face 4 over the clock. */
    public static void drawSecondHand(Context context, Canvas canvas, int faceSize, float cx, float cy) {
        CommonRepository.of(context).face4.drawSeconds(canvas, faceSize, cx, cy);
    }
}
