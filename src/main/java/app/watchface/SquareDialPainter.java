/*
 * Renders a round dial into a caller-supplied bitmap, with small filled squares as ticks and
 * optional hour numerals. It also paints an embossed seconds hand, with an optional tail and a
 * center pin, onto a canvas. The dial pass clears the bitmap and lets the shared DialDecorator
 * paint the background. It then draws sixty squares and their labels and passes the same Paint
 * back for the rim, optional extra and center. Throwables in the dial pass are logged, while
 * Exceptions in the hand pass are dropped without logging.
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
import android.graphics.Rect;
import android.graphics.Typeface;

import text.NumberFormatter;

import java.util.Calendar;

import geometry.AngleMath;

import assets.FontProvider;

import log.ErrorLogger;

import config.WatchSettings;

public final class SquareDialPainter {
    public final WatchSettings settings;
    public final FontProvider fontProvider;
    public final DialDecorator decorator;

    public SquareDialPainter(WatchSettings settings, FontProvider fontProvider, DialDecorator decorator) {
        this.settings = settings;
        this.fontProvider = fontProvider;
        this.decorator = decorator;
    }

    public final void drawDialToBitmap(Context context, Bitmap initialBmpClock, int size) {
        WatchSettings settings = this.settings;

        try {
            if (initialBmpClock != null) {
                Bitmap safeBmpClock;
                // A recycled bitmap is treated like null, so nothing is drawn.
                if (!initialBmpClock.isRecycled()) {
                    safeBmpClock = initialBmpClock;
                } else safeBmpClock = null;
                if (safeBmpClock != null) {
                    // The bitmap is reused, so it is cleared to transparent pixels before each
                    // redraw.
                    safeBmpClock.eraseColor(0);
                    Canvas canvas = new Canvas(initialBmpClock);
                    Paint paintRoot = new Paint();
                    paintRoot.setAntiAlias(true);

                    Typeface typeface = fontProvider.getTypeface(settings.fontName);
                    paintRoot.setTypeface(typeface);
                    final float R = (float) (size / 2.0);
                    // Both center coordinates come from the bitmap height.
                    float pixCircleCntX = (float) (initialBmpClock.getHeight() / 2.0);
                    float pixCircleCntY = (float) (initialBmpClock.getHeight() / 2.0);

                    // Background first so ticks and labels land on top.
                    DialDecorator.drawBackground(decorator, paintRoot, canvas, size, R, pixCircleCntX);


                    // Cap and text size are set after drawBackground has used the paint; text is
                    // 18% of R, e.g. 18 px for R = 100.
                    paintRoot.setStrokeCap(Paint.Cap.ROUND);
                    paintRoot.setTextSize(R * 0.18f);

                    paintRoot.setTextAlign(Paint.Align.CENTER);

                    // Sixty minute positions; every fifth one (12 in all) is a major tick.
                    for (int i = 0; i < 60; i++) {
                        // 6 degrees per minute mark, in radians
                        float angle = i * 6 * 0.017453292f;
                        float fXMajor0 = AngleMath.pointX(angle, R * 0.89f, pixCircleCntY);
                        float fYMajor0 = AngleMath.pointY(angle, R * 0.89f, pixCircleCntY);
                        float boxSize;
                        // boxSize is a half side, so for R = 100 major squares are 4 px wide and
                        // minor ones 2 px, centered on the 0.89 × R ring.
                        if (i % 5 == 0) {
                            paintRoot.setColor(settings.majorTickColor);
                            boxSize = R * 0.02f;
                        } else {
                            paintRoot.setColor(settings.minorTickColor);
                            boxSize = R * 0.01f;
                        }
                        Rect rect3 = new Rect();
                        // The int casts truncate toward zero, so square edges snap to whole
                        // pixels.
                        rect3.left = (int) (fXMajor0 - boxSize);
                        rect3.right = (int) (fXMajor0 + boxSize);
                        rect3.top = (int) (fYMajor0 - boxSize);
                        rect3.bottom = (int) (fYMajor0 + boxSize);
                        canvas.drawRect(rect3, paintRoot);
                        // Labels use the minor tick color, so the paint is switched back after
                        // each square.
                        paintRoot.setColor(settings.minorTickColor);
                        if (i % 5 == 0) {
                            if (settings.showNumbers) {
                                // Position i maps to hour i / 5, with 0 shown as 12; e.g. i = 15
                                // gives 3.
                                Integer hour = i / 5;
                                if (hour == 0) hour = 12;

                                float fXText0 = AngleMath.pointX(angle, R * 0.7f, pixCircleCntY);
                                float fYText0 = AngleMath.pointY(angle, R * 0.7f, pixCircleCntY);

                                // nudge some hour labels sideways
                                if (hour == 10 || hour == 3) fXText0 += R * 2 * 0.018f;
                                else if (hour == 9) fXText0 -= R * 2 * 0.018f;
                                else if (hour == 8) fXText0 -= 1 * R * 0.018f;
                                else if (hour == 4 || hour == 2) fXText0 += 1 * R * 0.018f;
                                String hourStr = String.valueOf(hour);
                                hourStr = NumberFormatter.format(settings, hourStr);
                                // With usual font metrics this sum is negative, so subtracting
                                // half of it lowers the baseline toward centering the numeral at
                                // 0.7 × R.
                                float baseline = (paintRoot.ascent() + paintRoot.descent() * 0.9f);
                                float nCharTH = baseline / 2.0f;
                                canvas.drawText(hourStr, fXText0, fYText0 - nCharTH, paintRoot);
                            }
                        }


                    }

                    // Rim, optional extra and center are drawn last, over the ticks. The extra
                    // sits 0.45 × R below center and 0.06 × size left of the middle.
                    decorator.drawRim(canvas, paintRoot, R, initialBmpClock.getHeight() / 2f, context);
                    if (settings.showExtra) {
                        decorator.drawExtra(initialBmpClock.getWidth() / 2f - (size * 0.12f / 2f), initialBmpClock.getHeight() / 2f + R * 0.45f, size, canvas, paintRoot);
                    }
                    decorator.drawCenter(R, initialBmpClock.getHeight() / 2f, size, canvas, paintRoot);



                }
            }
        } catch (Throwable e) {
            // Any Throwable is logged and not rethrown; the bitmap may be left partly drawn.
            ErrorLogger.log(e);
        }
    }


    //<Стрелка>

    public final void drawSecondHand(Canvas canvas, int size, float pixCircleCntX, float pixCircleCntY) {
        WatchSettings settings = this.settings;
        if (canvas == null) return;
        try {
            // Time is read once, so hand and tail use the same second.
            Calendar calendar = Calendar.getInstance();

            Path handPath = new Path();
            Path handHolePath = new Path();
            float radius = size / 2;
            float holeRadius = radius * 0.2f;
            float holeHeight = radius * 0.03f;
            //manage HandWidth
            float minWidth = size * 0.005f;
            float maxWidth = size * 0.008f;
            // Emboss light comes from direction (1, 1, 1) with ambient 0.25, specular 5 and blur
            // at 0.3% of size.
            EmbossMaskFilter filter = new EmbossMaskFilter(new float[]{1, 1, 1}, 0.25f, 5f, size * 0.003f);

            Matrix matrix = new Matrix();
            Paint paintHand = new Paint(Paint.ANTI_ALIAS_FLAG);

            paintHand.setMaskFilter(filter);
            paintHand.setColor(Color.RED);

            // полная стрелка
            decorator.buildHand(handPath, handHolePath, pixCircleCntX, pixCircleCntY, radius * 0.78f, holeHeight, radius);
            matrix.reset();
            // Six degrees per second: 15 s gives 90° and 30 s gives 180°.
            matrix.postRotate(calendar.get(Calendar.SECOND) * 6, pixCircleCntX, pixCircleCntY);
            handPath.transform(matrix);
            handHolePath.transform(matrix);

            decorator.drawHand(canvas, paintHand, handPath, handHolePath, settings.majorTickColor, 0, false, filter, minWidth, maxWidth);

            // хвост
            if (settings.showTail) {
                // The tail is 0.2 × radius long, and its rotation adds 180° so it points opposite
                // the main hand.
                decorator.buildHand(handPath, handHolePath, pixCircleCntX, pixCircleCntY, holeRadius, holeHeight, radius);
                matrix.reset();
                matrix.postRotate(calendar.get(Calendar.SECOND) * 6 + 180, pixCircleCntX, pixCircleCntY);
                handPath.transform(matrix);
                handHolePath.transform(matrix);
                decorator.drawHand(canvas, paintHand, handPath, handHolePath, settings.majorTickColor, 0, false, filter, minWidth, maxWidth);
            }

            // верхушка (кружочек)
            float pinRadius = radius * 0.04f;

            // The path is emptied and reused as a pin circle of 0.04 × radius over the pivot.
            handPath.reset();
            handPath.addCircle(pixCircleCntX, pixCircleCntY, pinRadius, Path.Direction.CW);
            decorator.drawHand(canvas, paintHand, handPath, handHolePath, settings.majorTickColor, 0, false, filter, minWidth, maxWidth);


        } catch (Exception ignored) {
        }

    }
    //</Стрелка>

    /** The screen saver's name for drawDialToBitmap. */
    public final void drawFace(Context context, Bitmap bitmap, int size) {
        drawDialToBitmap(context, bitmap, size);
    }

    /** The screen saver's name for drawSecondHand. */
    public final void drawSeconds(Canvas canvas, int size, float cx, float cy) {
        drawSecondHand(canvas, size, cx, cy);
    }
}
