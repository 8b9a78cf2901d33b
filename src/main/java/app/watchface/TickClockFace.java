/*
 * Renders a round dial of sixty plain tick marks into a caller-supplied bitmap, and draws a
 * seconds hand onto a canvas. drawFace clears the bitmap, lets DialDecorator paint the background,
 * then draws twelve thick and forty-eight thin ticks. It then passes the same canvas and paint to
 * the decorator for the logo, the optional sub-dial and the rim. drawHands rotates decorator-built
 * paths by the current second, and drawSeconds forwards to it. A throwable in either drawing
 * method stops that method's drawing without reaching the caller.
 */
package app.watchface;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

import assets.FontProvider;

import geometry.AngleMath;

import java.util.Calendar;

import kotlin.ResultKt;

import config.WatchSettings;

/**
 * Tick-style clock face drawer with plain minute tick marks.
 */
public final class TickClockFace {
    public final WatchSettings config;
    public final FontProvider fontProvider;
    /**
     * Paints the background, logo, sub-dial, rim and hands; this class itself draws only the
     * ticks.
     */
    public final DialDecorator handDrawer;

    public TickClockFace(WatchSettings config, FontProvider fontProvider, DialDecorator handDrawer) {
        this.config = config;
        this.fontProvider = fontProvider;
        this.handDrawer = handDrawer;
    }

    /**
     * Draws a tick-style clock face: tick marks between radius fractions 0.8/0.85 and 0.89.
     */
    public void drawFace(Context context, Bitmap faceBitmap, int faceDiameter) {
        final WatchSettings config = this.config;

        // A null bitmap, or a recycled one just below, returns with nothing drawn.
        if (faceBitmap == null) return;

        try {

            Bitmap faceBitmapLocal = faceBitmap.isRecycled() ? null : faceBitmap;
            if (faceBitmapLocal == null) {
                return;
            }

            int faceSize = faceDiameter;
            // The radius comes from faceDiameter and the center from the bitmap; faceDiameter 400
            // gives canvasRadius 200.
            float canvasRadius = (float) faceSize / 2;
            float canvasX = (float) faceBitmapLocal.getWidth() / 2;
            float canvasY = (float) faceBitmapLocal.getHeight() / 2;

            faceBitmapLocal.eraseColor(Color.TRANSPARENT);
            Canvas canvas = new Canvas(faceBitmapLocal);

            Paint paint = new Paint();
            paint.setAntiAlias(true);
            // The typeface is set on the shared paint before it reaches the decorator calls.
            paint.setTypeface(fontProvider.load(config.fontName));
            // All ticks end at 0.89R; majors start at 0.8R (0.09R long, 18 px at R 200) and minors
            // at 0.85R (0.04R, 8 px), with widths of 6 px and 3 px.
            float outerFraction = 0.89f;
            float majorInnerFraction = 0.8f;
            float minorInnerFraction = 0.85f;
            float majorStrokeWidth = canvasRadius * 0.03f;
            float minorStrokeWidth = canvasRadius * 0.015f;

            // The static helper takes the decorator as its first argument; it runs before the loop
            // so the ticks lie over the background.
            DialDecorator.drawBackground(handDrawer, paint, canvas, faceSize, canvasRadius, canvasY);

            // Butt caps end each tick exactly at its two radii, so the lengths stay 0.09R and
            // 0.04R.
            paint.setStrokeCap(Paint.Cap.BUTT);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setColor(config.numeralColor);

            for (int i = 0; i < 60; i++) {
                // degrees to radians
                float angleRad = i * 6 * 0.017453292f;
                // True for positions 0, 5, ..., 55.
                boolean isMajor = i % 5 == 0;

                float tickOuterX = AngleMath.pointX(angleRad, canvasRadius * outerFraction, canvasY);
                float tickOuterY = AngleMath.pointY(angleRad, canvasRadius * outerFraction, canvasY);

                float tickInnerX, tickInnerY;

                if (isMajor) {
                    tickInnerX = AngleMath.pointX(angleRad, canvasRadius * majorInnerFraction, canvasY);
                    tickInnerY = AngleMath.pointY(angleRad, canvasRadius * majorInnerFraction, canvasY);
                    paint.setStrokeWidth(majorStrokeWidth);
                } else {
                    tickInnerX = AngleMath.pointX(angleRad, canvasRadius * minorInnerFraction, canvasY);
                    tickInnerY = AngleMath.pointY(angleRad, canvasRadius * minorInnerFraction, canvasY);
                    paint.setStrokeWidth(minorStrokeWidth);
                }

                canvas.drawLine(tickOuterX, tickOuterY, tickInnerX, tickInnerY, paint);
            }

            // The decorator draws after the ticks, so its logo, sub-dial and rim lie over them.
            handDrawer.drawLogo(canvas, paint, canvasRadius, canvasY, context);

            if (config.showCounterHand)
                handDrawer.drawSubDial(canvasX - faceSize * 0.12f / 2f, canvasY + canvasRadius * 0.45f, faceSize, canvas, paint);

            handDrawer.drawRim(canvasRadius, canvasY, faceSize, canvas, paint);
        } catch (Throwable e) {
            // A throwable is wrapped and dropped, leaving the face partly drawn.
            ResultKt.createFailure(e);
        }
    }

    /**
     * Draws the hands for the tick-style clock face.
     */
    public void drawHands(Canvas canvas, int faceSize, float centerX, float centerY) {
        // A null canvas returns at once.
        if (canvas == null) return;
        final WatchSettings config = this.config;

        try {
            Calendar calendar = Calendar.getInstance();
            Path handPath = new Path();
            Path shadowPath = new Path();

            // faceSize / 2 is integer division; faceSize 401 gives 200, a length of 144 and a
            // width of 6.
            float handLength = faceSize / 2 * 0.72f;
            float handWidth = faceSize / 2 * 0.03f;

            float shadowDx = faceSize * 0.005f;
            float shadowDy = faceSize * 0.008f;
            float shadowRadius = faceSize * 0.003f;
            float radius = faceSize / 2;
            float embossStrength = 0.25f;
            float[] lightDirection = {1f, 1f, 1f};
            // Light direction {1,1,1}, ambient 0.25, specular 5 and a blur radius of faceSize *
            // 0.003.
            EmbossMaskFilter embossMaskFilter = new EmbossMaskFilter(lightDirection, embossStrength, 5.0f, shadowRadius);

            Matrix matrix = new Matrix();
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setMaskFilter(embossMaskFilter);
            paint.setColor(Color.RED);

            // Seconds hand
            handDrawer.buildHands(handPath, shadowPath, centerX, centerY, handLength, handWidth, radius);
            matrix.reset();
            // Six degrees per second about the given center.
            matrix.postRotate(calendar.get(Calendar.SECOND) * 6f, centerX, centerY);
            handPath.transform(matrix);
            shadowPath.transform(matrix);
            handDrawer.drawHand(canvas, paint, handPath, shadowPath, config.handColor, 0,
                false, embossMaskFilter, shadowDx, shadowDy);

            // Counter/tail hand
            if (config.showCounterHandTail) {
                // A second build at 0.2 of the radius, turned a further 180 degrees, gives the
                // tail opposite the seconds hand.
                handDrawer.buildHands(handPath, shadowPath, centerX, centerY, radius * 0.2f, handWidth, radius);
                matrix.reset();
                matrix.postRotate(calendar.get(Calendar.SECOND) * 6f + 180f, centerX, centerY);
                handPath.transform(matrix);
                shadowPath.transform(matrix);
                handDrawer.drawHand(canvas, paint, handPath, shadowPath, config.handColor, 0,
                    false, embossMaskFilter, shadowDx, shadowDy);
            }

            // Center dot
            float capRadius = faceSize / 2 * 0.04f;
            // The dot replaces handPath with a circle of 0.04 of the radius; shadowPath keeps the
            // last hand.
            handPath.reset();
            handPath.addCircle(centerX, centerY, capRadius, Path.Direction.CW);
            handDrawer.drawHand(canvas, paint, handPath, shadowPath, config.handColor, 0,
                false, embossMaskFilter, shadowDx, shadowDy);
        } catch (Throwable e) {
            // A throwable is wrapped and dropped, leaving the hands partly drawn.
            ResultKt.createFailure(e);
        }
    }

    /** The screen saver's name for drawHands. */
    public final void drawSeconds(Canvas canvas, int size, float cx, float cy) {
        // Forwards unchanged to drawHands.
        drawHands(canvas, size, cx, cy);
    }
}
