/*
 * Renders a round dial into a caller-supplied bitmap, with small dot ticks and optional hour
 * numerals. It also paints a seconds hand for the current clock second directly onto a canvas. The
 * dial pass layers its drawing in a fixed order: it clears the bitmap, has the shared
 * DialDecorator paint the background, then draws sixty ticks and their labels. Last, the same
 * Paint goes back to the decorator for the rim, the optional extra and the center. Settings, font
 * source and decorator are fixed at construction and used by both passes.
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
import android.graphics.Typeface;

import text.NumberFormatter;

import java.util.Calendar;

import geometry.AngleMath;

import assets.FontProvider;

import log.ErrorLogger;

import config.WatchSettings;

// Класс для рисования циферблата
public final class CircleDialPainter {
    public final WatchSettings settings;
    public final FontProvider fontProvider;
    public final DialDecorator decorator;

    public CircleDialPainter(WatchSettings settings, FontProvider fontProvider, DialDecorator decorator) {
        this.settings = settings;
        this.fontProvider = fontProvider;
        this.decorator = decorator;
    }

    // Рисуем циферблат на Bitmap
    public final void drawDialToBitmap(Context context, Bitmap initialBmpDateTime, int size) {
        WatchSettings settings = this.settings;
        Bitmap bmpClock = initialBmpDateTime;
        try {
            if (initialBmpDateTime != null) {
                Bitmap safeBmpClock;
                // A recycled bitmap is treated like null, so nothing at all is drawn.
                if (!initialBmpDateTime.isRecycled()) {
                    safeBmpClock = initialBmpDateTime;
                } else safeBmpClock = null;
                if (safeBmpClock != null) {
                    // The bitmap is reused between calls, so it is cleared to transparent pixels
                    // before each redraw.
                    safeBmpClock.eraseColor(0);
                    Canvas canvas = new Canvas(bmpClock);
                    Paint paintRoot = new Paint();
                    paintRoot.setAntiAlias(true);
                    paintRoot.setStrokeCap(Paint.Cap.ROUND);

                    paintRoot.setTextAlign(Paint.Align.CENTER);
                    // Only the half-height is computed. It serves as the center on both axes for
                    // AngleMath, drawRim and drawCenter.
                    final float pixCircleCntY = (float) (bmpClock.getHeight() / 2.0);

                    Typeface typeface = fontProvider.getTypeface(settings.fontName);
                    paintRoot.setTypeface(typeface);

                    float radius = (float) (size / 2.0);
                    // Background goes first so every tick and label lands on top of it.
                    DialDecorator.drawBackground(decorator, paintRoot, canvas, size, radius, pixCircleCntY);

                    // The paint went through drawBackground, so the cap and text size are set
                    // again here. Text size is 18% of the radius, e.g. 18 px for radius 100.
                    paintRoot.setStrokeCap(Paint.Cap.ROUND);
                    paintRoot.setTextSize(radius * 0.18f);

                    // Sixty minute positions. Every fifth one (12 in all) is a major tick and can
                    // carry an hour label.
                    for (int i = 0; i < 60; i++) {
                        // 6 degrees per minute mark, in radians
                        float angle = i * 6 * 0.017453292f;
                        float fXMajor0 = AngleMath.pointX(angle, radius * 0.89f, pixCircleCntY);
                        float fYMajor0 = AngleMath.pointY(angle, radius * 0.89f, pixCircleCntY);

                        float circleRadius;
                        // Major dots get twice the radius of minor ones: for radius 100 that is
                        // 1.8 px against 0.9 px, on a ring at 89% of the radius.
                        if (i % 5 == 0) {
                            paintRoot.setColor(settings.majorTickColor);
                            circleRadius = radius * 0.018f;
                        } else {
                            paintRoot.setColor(settings.minorTickColor);
                            circleRadius = radius * 0.009f;
                        }
                        canvas.drawCircle(fXMajor0, fYMajor0, circleRadius, paintRoot);
                        // Labels are drawn in the minor tick color, so the paint is switched back
                        // after each dot.
                        paintRoot.setColor(settings.minorTickColor);

                        if (i % 5 == 0) {
                            if (settings.showNumbers) {
                                // Position i maps to hour i / 5, with position 0 shown as 12; e.g.
                                // i = 45 gives 9.
                                Integer hour = i / 5;
                                if (hour == 0) hour = 12;

                                float fXText0 = AngleMath.pointX(angle, radius * 0.72f, pixCircleCntY);
                                float fYText0 = AngleMath.pointY(angle, radius * 0.72f, pixCircleCntY);

                                // nudge some hour labels sideways
                                if (hour == 10 || hour == 3) fXText0 += radius * 2 * 0.018f;
                                else if (hour == 9) fXText0 -= radius * 2 * 0.018f;
                                else if (hour == 8) fXText0 -= 1 * radius * 0.018f;
                                else if (hour == 4 || hour == 2) fXText0 += 1 * radius * 0.018f;
                                String hourStr = String.valueOf(hour);
                                if (hourStr == null) hourStr = "";
                                hourStr = NumberFormatter.format(settings, hourStr);
                                // ascent() is negative, so nCharTH is negative. Subtracting it
                                // moves the baseline down, roughly centering the numeral on its
                                // point on the 72% ring.
                                float nCharTH = (paintRoot.ascent() + paintRoot.descent() / 2.0f) / 2.0f;
                                canvas.drawText(hourStr, fXText0, fYText0 - nCharTH, paintRoot);
                            }
                        }
                    }

                    // Rim, optional extra and center are drawn last, over the ticks. The extra is
                    // placed 0.06 × size left of the horizontal middle and 0.45 × radius below the
                    // center.
                    decorator.drawRim(canvas, paintRoot, radius, bmpClock.getHeight() / 2f, context);
                    if (settings.showExtra) {
                        decorator.drawExtra(bmpClock.getWidth() / 2f - (size * 0.12f / 2f), bmpClock.getHeight() / 2f + radius * 0.45f, size, canvas, paintRoot);
                    }
                    decorator.drawCenter(radius, bmpClock.getHeight() / 2f, size, canvas, paintRoot);

                }
            }
        } catch (Throwable e) {
            // Any Throwable is logged and not rethrown, so a failed pass can leave a partly drawn
            // bitmap.
            ErrorLogger.log(e);
        }
    }

    public final void drawSecondHand(Canvas canvas, int size, float pixCircleCntX, float pixCircleCntY) {
        WatchSettings settings = this.settings;
        if (canvas == null) {
            return;
        }
        try {
            // Time is read once, so hand and tail use the same second even if the clock ticks
            // mid-draw.
            Calendar calendar = Calendar.getInstance();

            Path handPath = new Path();
            Path handHolePath = new Path();
            float radius = size / 2;
            float holeRadius = radius * 0.2f;
            float holeWidth = radius * 0.03f;
            float minWidth = size * 0.005f;
            float maxWidth = size * 0.008f;
            EmbossMaskFilter filter = new EmbossMaskFilter(new float[]{1, 1, 1}, 0.25f, 5f, size * 0.003f);
            Matrix matrix = new Matrix();
            Paint paintHand = new Paint(Paint.ANTI_ALIAS_FLAG);
            paintHand.setMaskFilter(filter);
            paintHand.setColor(Color.RED);
            // The hand is built with length 0.78 × radius, then rotated about the center.
            decorator.buildHand(handPath, handHolePath, pixCircleCntX, pixCircleCntY, (float) (radius * 0.78f), holeWidth, radius);
            matrix.reset();
            // Six degrees per second: 15 s gives 90° and 30 s gives 180°.
            matrix.postRotate(calendar.get(Calendar.SECOND) * 6, pixCircleCntX, pixCircleCntY);
            handPath.transform(matrix);
            handHolePath.transform(matrix);
            decorator.drawHand(canvas, paintHand, handPath, handHolePath, settings.majorTickColor, 0, false, filter, minWidth, maxWidth);
            // The tail is a 0.2 × radius hand turned a further 180°, so it points opposite the
            // main hand.
            if (settings.showTail) {
                decorator.buildHand(handPath, handHolePath, pixCircleCntX, pixCircleCntY, holeRadius, holeWidth, radius);
                matrix.reset();
                matrix.postRotate(calendar.get(Calendar.SECOND) * 6 + 180, pixCircleCntX, pixCircleCntY);
                handPath.transform(matrix);
                handHolePath.transform(matrix);
                decorator.drawHand(canvas, paintHand, handPath, handHolePath, settings.majorTickColor, 0, false, filter, minWidth, maxWidth);
            }
            float pinRadius = radius * 0.04f;
            // The path is emptied and reused as a pin circle of 0.04 × radius over the pivot.
            handPath.reset();
            handPath.addCircle(pixCircleCntX, pixCircleCntY, pinRadius, Path.Direction.CW);
            decorator.drawHand(canvas, paintHand, handPath, handHolePath, settings.majorTickColor, 0, false, filter, minWidth, maxWidth);
        } catch (Throwable e) {
            ErrorLogger.log(e);
        }
    }

    /** The screen saver's name for drawDialToBitmap. */
    public final void drawFace(Context context, Bitmap bitmap, int size) {
        drawDialToBitmap(context, bitmap, size);
    }

    /** The screen saver's name for drawSecondHand. */
    public final void drawSeconds(Canvas canvas, int size, float cx, float cy) {
        drawSecondHand(canvas, size, cx, cy);
    }
}
