/*
 * Renders an analog watch face in two layers. drawDial paints the static dial into a
 * caller-supplied bitmap: it clears the bitmap, has the decorator paint the background, then draws
 * 60 ticks with optional hour numerals, then labels, an optional marker and an overlay. drawHands
 * paints onto a live canvas a second hand rotated to the current second, an optional opposite tail
 * and a centre cap. Both methods read the shared settings and delegate shape drawing to
 * faceHelper, and both log any Throwable through ErrorLogger instead of throwing. drawFace and
 * drawSeconds only forward to them.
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

import kotlin.jvm.internal.Intrinsics;

import config.WatchSettings;

import log.ErrorLogger;

import text.NumberFormatter;

import geometry.AngleMath;

import java.util.Calendar;

public final class AnalogFace {
    public final WatchSettings settings;
    public final DialDecorator faceHelper;

    public AnalogFace(WatchSettings settings, DialDecorator faceHelper) {
        this.settings = settings;
        this.faceHelper = faceHelper;
    }

    /**
     * w is the dial diameter in pixels. The centre coordinate comes from the bitmap's height and
     * is used for both axes. A null or recycled bitmap makes this return without drawing.
     */
    public final void drawDial(Context context, Bitmap bg, int w) {
        Intrinsics.checkNotNullParameter(context, "context");

        if (bg == null) {
            return;
        }

        try {
            Bitmap safeBg = bg;
            // A recycled Bitmap cannot be erased or wrapped in a Canvas, so it is treated like a
            // missing one.
            if (bg.isRecycled()) {
                safeBg = null;
            }

            if (safeBg != null) {
                // Clearing first keeps the previous frame's pixels from showing through a redraw.
                bg.eraseColor(Color.TRANSPARENT);

                Canvas dialPainter = new Canvas(bg);
                Paint strokePainter = new Paint();
                strokePainter.setAntiAlias(true);

                float radius = w / 2.0f;
                // Integer division sets the tick stroke widths. For example, w = 450 gives 6 px
                // for hour ticks and 2 px for minute ticks.
                int markerSize = w / 75;
                int markerSize2 = w / 175;
                float cX = bg.getHeight() / 2.0f;

                // The background goes down before the ticks so the ticks paint over it.
                DialDecorator.drawBackground(faceHelper, strokePainter, dialPainter, w, radius, cX);

                strokePainter.setStrokeCap(Paint.Cap.ROUND);
                float textSize = radius * 0.13f;
                strokePainter.setTextSize(textSize);

                strokePainter.setTextAlign(Paint.Align.CENTER);
                strokePainter.setColor(settings.tickColor);
                boolean showHours = settings.showNumbers;

                for (int i = 0; i < 60; i++) {
                    // Despite its name, this holds radians: i × 6° converted by π/180. For
                    // example, i = 15 gives 90°, about 1.5708.
                    float degrees = (float) (i * 6 * 0.017453292f);

                    float x;
                    float y;
                    // Every fifth tick marks an hour. It starts at 0.83 r instead of 0.84 r, so it
                    // is longer, and it is drawn with the thicker stroke.
                    if (i % 5 == 0) {
                        float offset = radius * 0.83f;
                        x = AngleMath.pointX(degrees, offset, cX);
                        y = AngleMath.pointY(degrees, offset, cX);
                        strokePainter.setStrokeWidth(markerSize);
                    } else {
                        float offset = radius * 0.84f;
                        x = AngleMath.pointX(degrees, offset, cX);
                        y = AngleMath.pointY(degrees, offset, cX);
                        strokePainter.setStrokeWidth(markerSize2);
                    }

                    // Every tick ends at 0.89 r. The tick line runs from this outer point to the
                    // inner point chosen above.
                    float px = AngleMath.pointX(degrees, radius * 0.89f, cX);
                    float py = AngleMath.pointY(degrees, radius * 0.89f, cX);

                    dialPainter.drawLine(px, py, x, y, strokePainter);

                    if (i % 5 == 0 && showHours) {
                        // i = 0 is the top of the dial, so it becomes 12 rather than 0.
                        int j = i / 5;
                        if (j == 0) {
                            j = 12;
                        }

                        // Only numeral 10 sits slightly further in, at 0.7 r against 0.709 r.
                        float offset = (j == 10) ? radius * 0.7f : radius * 0.709f;

                        float hx = AngleMath.pointX(degrees, offset, cX);
                        float hy = AngleMath.pointY(degrees, offset, cX);

                        String text = Integer.valueOf(j).toString();
                        String hour = NumberFormatter.formatNumber(text);

                        float descent = strokePainter.descent();
                        float ascent = strokePainter.ascent();
                        float vShift = 0.9f;
                        // This shifts the baseline so the glyphs sit around the computed point.
                        // For example, ascent −20 and descent 5 give −((−20 + 4.5) / 2) = 7.75 px
                        // downward.
                        float shift = -((ascent + vShift * descent) / 2);

                        dialPainter.drawText(hour, hx, hy + shift, strokePainter);
                    }
                }

                float cY = bg.getHeight() / 2.0f;
                faceHelper.drawLabels(dialPainter, strokePainter, radius, cY, context);

                if (settings.showMarkers) {
                    // The marker is 12% of w wide, centred horizontally and placed 0.45 r below
                    // the centre.
                    float markerWidth = (w / 1.0f) * 0.12f;
                    float markerX = (bg.getWidth() / 2.0f) - markerWidth / 2;
                    float markerY = (bg.getHeight() / 2.0f) + radius * 0.45f;
                    faceHelper.drawMarker(markerX, markerY, w, dialPainter, strokePainter);
                }

                float halfH = bg.getHeight() / 2.0f;
                // The overlay is drawn last, so it covers everything before it.
                faceHelper.drawOverlay(radius, halfH, w, dialPainter, strokePainter);

            }
        } catch (Throwable t) {
            // If drawing fails partway, the bitmap can stay partly painted.
            ErrorLogger.log(t);
        }
    }

    /**
     * Draws only the second hand. It returns at once for a null canvas.
     */
    public final void drawHands(Canvas canvas, int width, float cx, float cy) {
        if (canvas == null) {
            return;
        }

        try {
            // A single Calendar read keeps the hand and its tail on the same second.
            Calendar calendar1 = Calendar.getInstance();

            Path mainPath = new Path();
            Path internalPath = new Path();

            // width / 2 is integer division before the conversion to float, so width 451 gives
            // 225.
            float outerRadius = width / 2;
            // sWidth is used as the tail length: 20% of outerRadius.
            float sWidth = outerRadius * (float) 0.2;
            float hrWidth = outerRadius * 0.03f;
            float wTop = width * (float) 0.005;
            float wBot = width * (float) 0.008;

            float depth = 1;
            float specular = 5;
            float blur = 0.003f * width;
            // The light comes from direction (1,1,1) with ambient 0.25 and specular 5. The blur
            // scales with width, at 0.3%.
            EmbossMaskFilter emboss = new EmbossMaskFilter(new float[]{1f, 1f, 1f}, depth/4f, specular, blur);

            Matrix matrix = new Matrix();
            Paint seaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            seaPaint.setMaskFilter(emboss);
            seaPaint.setColor(Color.RED);

            // The hand reaches 78% of outerRadius.
            float radius = outerRadius * 0.78f;

            faceHelper.buildHand(mainPath, internalPath, cx, cy, radius, hrWidth, outerRadius);
            // Resetting before each rotation keeps rotations from stacking on the same matrix.
            matrix.reset();
            // The hand turns 6° per second. For example, second 15 gives 90°.
            matrix.postRotate(calendar1.get(Calendar.SECOND) * 6, cx, cy);

            mainPath.transform(matrix);
            internalPath.transform(matrix);

            faceHelper.drawHand(canvas, seaPaint, mainPath, internalPath, settings.secondHandColor, 0, false, emboss, wTop, wBot);

            if (settings.showTail) {
                // The tail reuses both paths with the shorter length and is turned a further 180°
                // so it points opposite the hand.
                faceHelper.buildHand(mainPath, internalPath, cx, cy, sWidth, hrWidth, outerRadius);
                matrix.reset();
                matrix.postRotate(calendar1.get(Calendar.SECOND) * 6 + 180, cx, cy);

                mainPath.transform(matrix);
                internalPath.transform(matrix);
                faceHelper.drawHand(canvas, seaPaint, mainPath, internalPath, settings.secondHandColor, 0, false, emboss, wTop, wBot);
            }

            float circleRadius = outerRadius * 0.04f;
            // The cap is a circle at the centre with radius 4% of outerRadius.
            mainPath.reset();
            mainPath.addCircle(cx, cy, circleRadius, Path.Direction.CW);

            faceHelper.drawHand(canvas, seaPaint, mainPath, internalPath, settings.secondHandColor, 0, false, emboss, wTop, wBot);

        } catch (Throwable t) {
            ErrorLogger.log(t);
        }
    }

    /** The screen saver's name for drawDial. */
    public final void drawFace(Context context, Bitmap bitmap, int size) {
        // Forwards unchanged.
        drawDial(context, bitmap, size);
    }

    /** The screen saver's name for drawHands. */
    public final void drawSeconds(Canvas canvas, int size, float cx, float cy) {
        // Forwards unchanged.
        drawHands(canvas, size, cx, cy);
    }
}
