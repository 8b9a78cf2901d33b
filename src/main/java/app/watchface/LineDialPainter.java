/*
 * Renders a round dial into a caller-supplied bitmap, with line-segment ticks and numerals only at
 * 3, 6, 9 and 12. It also paints an embossed seconds hand, with an optional tail and a pin, onto a
 * canvas. The dial pass clears the bitmap and has the shared DialDecorator paint the background.
 * It then strokes sixty ticks and hands the same Paint back to the decorator for the rim, optional
 * extra and center. The hand pass reads the clock once, rotates prebuilt paths about the center
 * and hands each shape to the decorator.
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

public final class LineDialPainter {
    public final WatchSettings settings;
    public final FontProvider fontProvider;
    public final DialDecorator decorator;

    public LineDialPainter(WatchSettings settings, FontProvider fontProvider, DialDecorator decorator) {
        this.settings = settings;
        this.fontProvider = fontProvider;
        this.decorator = decorator;
    }

    public final void drawDialToBitmap(Context context, Bitmap initialBmpClock, int size) {
        WatchSettings settings = this.settings;
        Bitmap bmpClock = initialBmpClock;
        try {
            if (initialBmpClock != null) {
                Bitmap safeBmpClock;
                // A recycled bitmap is treated like null, so nothing is drawn.
                if (!initialBmpClock.isRecycled()) {
                    safeBmpClock = initialBmpClock;
                } else safeBmpClock = null;
                if (safeBmpClock != null) {
                    // The bitmap is reused between calls, so it is cleared to transparent pixels
                    // first.
                    safeBmpClock.eraseColor(0);
                    Canvas canvas = new Canvas(bmpClock);
                    Paint paintRoot = new Paint();
                    paintRoot.setAntiAlias(true);

                    Typeface typeface = fontProvider.getTypeface(settings.fontName);
                    paintRoot.setTypeface(typeface);

                    float radius = (float) (size / 2.0);
                    // The half-height serves as the center on both axes.
                    float pixCircleCntX = (float) (bmpClock.getHeight() / 2.0);
                    float pixCircleCntY = pixCircleCntX;
                    // Background first so ticks and labels land on top.
                    DialDecorator.drawBackground(decorator, paintRoot, canvas, size, radius, pixCircleCntX);

                    // SQUARE caps extend each line half its stroke width past both ends. Cap and
                    // text size are set after drawBackground has used the paint.
                    paintRoot.setStrokeCap(Paint.Cap.SQUARE);
                    paintRoot.setTextSize(radius * 0.18f);

                    paintRoot.setTextAlign(Paint.Align.CENTER);
                    // Sixty minute positions; every fifth one (12 in all) is a major tick.
                    for (int i = 0; i < 60; i++) {
                        // 6 degrees per minute mark, in radians
                        float angle = i * 6 * 0.017453292f;
                        float fXMajor0 = 0f;
                        float fYMajor0 = 0f;
                        // Ticks run inward from 0.89 of the radius, to 0.83 for major and 0.84 for
                        // minor. For radius 100 that makes 6 px and 5 px; strokes are 1.5% and
                        // 0.5% of size.
                        if (i % 5 == 0) {
                            fXMajor0 = AngleMath.pointX(angle, radius * 0.83f, pixCircleCntY);
                            fYMajor0 = AngleMath.pointY(angle, radius * 0.83f, pixCircleCntY);
                            paintRoot.setStrokeWidth(size * 0.015f);
                            paintRoot.setColor(settings.majorTickColor);
                        } else {
                            fXMajor0 = AngleMath.pointX(angle, radius * 0.84f, pixCircleCntY);
                            fYMajor0 = AngleMath.pointY(angle, radius * 0.84f, pixCircleCntY);
                            paintRoot.setStrokeWidth(size * 0.005f);
                            paintRoot.setColor(settings.minorTickColor);
                        }
                        float fXMajor1 = AngleMath.pointX(angle, radius * 0.89f, pixCircleCntY);
                        float fYMajor1 = AngleMath.pointY(angle, radius * 0.89f, pixCircleCntY);

                        canvas.drawLine(fXMajor1, fYMajor1, fXMajor0, fYMajor0, paintRoot);
                        // Labels use the minor tick color, so the paint is switched back after
                        // each tick.
                        paintRoot.setColor(settings.minorTickColor);
                        // hour labels
                        if (i % 5 == 0) {
                            if (settings.showNumbers) {
                                // Position i maps to hour i / 5, with 0 shown as 12; e.g. i = 30
                                // gives 6.
                                Integer hour = i / 5;
                                if (hour == 0) hour = 12;
                                float fXText0 = AngleMath.pointX(angle, radius * 0.7f, pixCircleCntY);
                                float fYText0 = AngleMath.pointY(angle, radius * 0.7f, pixCircleCntY);
                                // Only the 3 numeral is shifted, right by 0.036 × radius, e.g. 3.6
                                // px for radius 100.
                                if (hour == 3) fXText0 += radius * 2 * 0.018f;
                                // With usual font metrics ascent() outweighs descent(), so half
                                // this value is negative. Subtracting it lowers the baseline
                                // toward centering the numeral on its point at 0.7 of the radius.
                                float baseline = paintRoot.ascent() + paintRoot.descent() * 0.9f;
                                // only 3, 6, 9 and 12 get a label
                                if (hour % 3 == 0) {
                                    String hourStr = String.valueOf(hour);
                                    hourStr = NumberFormatter.format(settings, hourStr);
                                    float nCharTH = baseline / 2.0f;
                                    canvas.drawText(hourStr, fXText0, fYText0 - nCharTH, paintRoot);
                                }
                            }
                        }


                    }

                    // Rim, optional extra and center are drawn last, over the ticks. The extra
                    // sits 0.45 × radius below center and 0.06 × size left of the middle.
                    decorator.drawRim(canvas, paintRoot, radius, bmpClock.getHeight() / 2f, context);
                    if (settings.showExtra) {
                        decorator.drawExtra(bmpClock.getWidth() / 2f - (size * 0.12f / 2f), bmpClock.getHeight() / 2f + radius * 0.45f, size, canvas, paintRoot);
                    }
                    decorator.drawCenter(radius, bmpClock.getHeight() / 2f, size, canvas, paintRoot);



                }
            }
        } catch (Throwable e) {
            // Any Throwable is logged and not rethrown; the bitmap may be left partly drawn.
            ErrorLogger.log(e);
        }
    }

    // Рисуем стрелку
    public final void drawSecondHand(Canvas canvas, int size, float pixCircleCntX, float pixCircleCntY) {
        WatchSettings settings = this.settings;
        if (canvas == null) {
            return;
        }
        try {
            // Time is read once, so hand and tail use the same second.
            Calendar calendar = Calendar.getInstance();

            Path handPath = new Path();
            Path handHolePath = new Path();
            float radius = size / 2;
            float holeRadius = radius * 0.2f;
            float holeWidth = radius * 0.03f;
            float minWidth = size * 0.005f;
            float maxWidth = size * 0.008f;
            // Emboss light comes from direction (1, 1, 1) with ambient 0.25, specular 5 and blur
            // at 0.3% of size.
            EmbossMaskFilter filter = new EmbossMaskFilter(new float[]{1, 1, 1}, 0.25f, 5f, size * 0.003f);
            Matrix matrix = new Matrix();
            Paint paintHand = new Paint(Paint.ANTI_ALIAS_FLAG);
            paintHand.setMaskFilter(filter);
            paintHand.setColor(Color.RED);
            // The hand is built with length 0.78 × radius, then rotated about the center.
            decorator.buildHand(handPath, handHolePath, pixCircleCntX, pixCircleCntY, (float) (radius * 0.78f), holeWidth, radius);
            matrix.reset();
            // Six degrees per second: 15 s gives 90° and 45 s gives 270°.
            matrix.postRotate(calendar.get(Calendar.SECOND) * 6, pixCircleCntX, pixCircleCntY);
            handPath.transform(matrix);
            handHolePath.transform(matrix);
            decorator.drawHand(canvas, paintHand, handPath, handHolePath, settings.majorTickColor, 0, false, filter, minWidth, maxWidth);
            // The tail is a 0.2 × radius hand turned a further 180°, pointing opposite the main
            // hand.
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
            // Any Throwable is logged and not rethrown.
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
