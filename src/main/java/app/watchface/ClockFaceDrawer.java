/*
 * Paints an analog watch face in two passes. drawFace renders the static dial into a bitmap the
 * caller passes in. It draws, in order: a background image or a colour disc, sixty wedges, sixty
 * tick marks with optional hour numerals, and then the decorator's decorations, optional bottom
 * indicator and overlay, so each layer paints over the ones before it. drawHands later draws a
 * seconds hand for the current time onto a canvas. Sizes are fractions of canvasSize, but the
 * centre comes from the bitmap height. Both methods catch any Throwable and drop it, so a failure
 * leaves a partly drawn result instead of throwing.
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
import android.graphics.RectF;

import assets.BitmapLoader;
import assets.FontProvider;

import config.WatchSettings;

import text.NumberFormatter;

import geometry.AngleMath;

import java.util.Calendar;

import kotlin.ResultKt;
import kotlin.Unit;

import results.ResultChecker;

public final class ClockFaceDrawer {
    public final DialDecorator decorator;
    public final FontProvider fontLoader;
    public final WatchSettings settings;

    public ClockFaceDrawer(WatchSettings watchSettings, FontProvider fontProvider, DialDecorator clockDrawer) {
        this.settings = watchSettings;
        this.fontLoader = fontProvider;
        this.decorator = clockDrawer;
    }

    /**
     * Radius comes from canvasSize, but the centre is bitmap.getHeight()/2, used for both x and y.
     * The dial is therefore centred only on a square bitmap whose height equals canvasSize. A null
     * or recycled bitmap returns without drawing anything.
     */
    public final void drawFace(Context context, Bitmap bitmap, int canvasSize) {
        if (bitmap == null) {
            return;
        }
        try {
            if (bitmap.isRecycled()) {
                return;
            }
            bitmap.eraseColor(Color.TRANSPARENT);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setTypeface(this.fontLoader.getTypeface(this.settings.font));
            float size = canvasSize;
            float radius = size / 2.0f;
            // Example: canvasSize 400 gives radius 200 and dialRadius 184, leaving a margin
            // between the dial disc and the bitmap edge.
            float dialRadius = 0.92f * radius;
            Rect rect = new Rect();
            float center = bitmap.getHeight() / 2.0f;
            // The integer division happens before the float conversion, so widths are whole
            // pixels. 400/75 gives 5 and 400/175 gives 2, and a canvas under 175 px gets a minor
            // width of 0.
            float majorTickWidth = canvasSize / 75;
            float minorTickWidth = canvasSize / 175;
            // This save pairs with the restore after the background, so the circular clip used for
            // the image is dropped before the wedges and ticks are drawn.
            canvas.save();
            // Fill the dial with the background image, or with the background colour if there is none
            Object result = null;
            try {
                if (this.settings.backgroundImage.length() > 0) {
                    Bitmap background = BitmapLoader.INSTANCE.loadBitmap(context, this.settings.backgroundImage);
                    if (background != null) {
                        Path path = new Path();
                        float left = center - dialRadius;
                        float right = center + dialRadius;
                        path.addRoundRect(new RectF(left, left, right, right), dialRadius, dialRadius, Path.Direction.CW);
                        canvas.clipPath(path);
                        canvas.drawBitmap(background, new Rect(0, 0, background.getWidth(), background.getHeight()), new Rect((int) left, (int) left, (int) right, (int) right), paint);
                        result = Unit.INSTANCE;
                    }
                } else {
                    paint.setColor(this.settings.backgroundColor);
                    canvas.drawCircle(center, center, dialRadius, paint);
                    result = Unit.INSTANCE;
                }
            } catch (Throwable th) {
                result = ResultKt.createFailure(th);
            }
            // The colour disc is the fallback when no image was drawn (result still null) or when
            // ResultChecker.check returns non-null for result. That way a thrown load or draw
            // error still leaves a filled dial.
            if (result == null || ResultChecker.check(result) != null) {
                paint.setColor(this.settings.backgroundColor);
                canvas.drawCircle(center, center, dialRadius, paint);
            }
            canvas.restore();
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setTextSize(radius * 0.18f);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setMaskFilter(new EmbossMaskFilter(new float[]{1.0f, 1.0f, 1.0f}, 0.9f, 1.0f, 0.003f * size));
            paint.getTextBounds("0", 0, 1, rect);
            // The wedge tip lies on the full radius, not on dialRadius. It is computed once,
            // before the loop, and each segment path is rotated together with its tip.
            float tipX = AngleMath.polarX((float) Math.toRadians(-3.0), radius, center);
            float tipY = AngleMath.polarY((float) Math.toRadians(-3.0), radius, center);
            // One wedge-shaped segment per minute around the dial
            for (int i = 0; i < 60; i++) {
                paint.setColor(this.settings.segmentColor);
                Matrix matrix = new Matrix();
                matrix.postRotate(i * 6, center, center);
                Path segment = new Path();
                float left = center - dialRadius;
                float right = center + dialRadius;
                // The arc runs from -87° to -93° on the dial oval, a 6° span centred on -90°,
                // which is straight up in Canvas angles. Rotated by i·6°, the 60 wedges cover the
                // full 360°. The fill closes each shape back from the tip.
                segment.arcTo(new RectF(left, left, right, right), -87.0f, -6.0f, true);
                segment.lineTo(tipX, tipY);
                segment.transform(matrix);
                canvas.drawPath(segment, paint);
            }
            paint.setColor(this.settings.markColor);
            for (int i = 0; i < 60; i++) {
                float angle = (i * 6) * 0.017453292f;
                float endX;
                float endY;
                // Every fifth position is an hour tick: it is thicker and reaches in to
                // 0.84·radius, while minute ticks stop at 0.85·radius. All ticks start at
                // 0.9·radius. At radius 200, hour ticks run from 180 to 168 and minute ticks from
                // 180 to 170.
                if (i % 5 == 0) {
                    endX = AngleMath.polarX(angle, 0.84f * radius, center);
                    endY = AngleMath.polarY(angle, 0.84f * radius, center);
                    paint.setStrokeWidth(majorTickWidth);
                } else {
                    endX = AngleMath.polarX(angle, 0.85f * radius, center);
                    endY = AngleMath.polarY(angle, 0.85f * radius, center);
                    paint.setStrokeWidth(minorTickWidth);
                }
                canvas.drawLine(AngleMath.polarX(angle, radius * 0.9f, center), AngleMath.polarY(angle, radius * 0.9f, center), endX, endY, paint);
                if (i % 5 == 0 && this.settings.showNumerals) {
                    Integer hour = i / 5;
                    if (hour.intValue() == 0) {
                        hour = 12;
                    }
                    // With i/5 mapping 0 to 12, the numeral 10 alone sits slightly nearer the
                    // centre: at radius 200 it is 140 px out, against 141.8 px for the others.
                    float textRadius = radius * (hour.intValue() == 10 ? 0.7f : 0.709f);
                    float textX = AngleMath.polarX(angle, textRadius, center);
                    float textY = AngleMath.polarY(angle, textRadius, center);
                    // Shift some numerals sideways so they look evenly placed
                    if (hour.intValue() == 10) {
                        // One step is 0.018·radius, which is 3.6 px at radius 200. So 10 and 3
                        // move right 7.2 px, 9 moves left 7.2 px, 8 moves left 3.6 px, and 4 and 2
                        // move right 3.6 px.
                        textX += radius * 2.0f * 0.018f;
                    } else if (hour.intValue() == 3) {
                        textX += radius * 2.0f * 0.018f;
                    } else if (hour.intValue() == 9) {
                        textX -= radius * 2.0f * 0.018f;
                    } else if (hour.intValue() == 8) {
                        textX -= radius * 1.0f * 0.018f;
                    } else if (hour.intValue() == 4 || hour.intValue() == 2) {
                        textX += radius * 1.0f * 0.018f;
                    }
                    String string = hour.toString();
                    if (string == null) {
                        string = "";
                    }
                    String text = NumberFormatter.format(this.settings, string);
                    float ascent = paint.ascent();
                    // Paint.ascent is negative, so subtracting half of (0.9·descent + ascent)
                    // moves the baseline down and roughly centres the glyphs on the point.
                    // Example: ascent -30 and descent 8 give (7.2 - 30)/2 = -11.4, so the baseline
                    // is at textY + 11.4.
                    canvas.drawText(text, textX, textY - ((paint.descent() * 0.9f) + ascent) / 2.0f, paint);
                }
            }
            this.decorator.drawDecorations(canvas, paint, radius, bitmap.getHeight() / 2.0f, context);
            if (this.settings.showBottomIndicator) {
                // x is half of 0.12·size to the left of the horizontal middle, and y is
                // 0.45·radius below the centre. For a 400 px square that is (176, 290).
                this.decorator.drawBottomIndicator((bitmap.getWidth() / 2.0f) - ((size * 0.12f) / 2.0f), (radius * 0.45f) + (bitmap.getHeight() / 2.0f), canvasSize, canvas, paint);
            }
            this.decorator.drawOverlay(radius, bitmap.getHeight() / 2.0f, canvasSize, canvas, paint);
        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }
    }

    /**
     * Draws only a seconds hand, an optional tail and a hub, centred on cx, cy. canvasSize sets
     * only their proportions. A null canvas draws nothing.
     */
    public final void drawHands(Canvas canvas, int canvasSize, float cx, float cy) {
        if (canvas == null) {
            return;
        }
        try {
            Calendar calendar = Calendar.getInstance();
            Path path = new Path();
            Path path2 = new Path();
            float radius = canvasSize / 2;
            float tailLength = 0.2f * radius;
            float handWidth = 0.03f * radius;
            float size = canvasSize;
            float strokeWidth = 0.005f * size;
            float borderWidth = 0.008f * size;
            EmbossMaskFilter embossMaskFilter = new EmbossMaskFilter(new float[]{1.0f, 1.0f, 1.0f}, 0.25f, 5.0f, size * 0.003f);
            Matrix matrix = new Matrix();
            Paint paint = new Paint(1);
            paint.setMaskFilter(embossMaskFilter);
            paint.setColor(-65536);
            DialDecorator clockDrawer = this.decorator;
            clockDrawer.buildHandPaths(path, path2, cx, cy, radius * 0.68f, handWidth, radius);
            matrix.reset();
            // Calendar field 13 is Calendar.SECOND, so the hand moves in whole 6° steps; for
            // example, 15 s gives 90°.
            matrix.postRotate(calendar.get(13) * 6, cx, cy);
            path.transform(matrix);
            path2.transform(matrix);
            clockDrawer.drawHand(canvas, paint, path, path2, this.settings.accentColor, 0, false, embossMaskFilter, strokeWidth, borderWidth);
            if (this.settings.showSecondHandTail) {
                clockDrawer.buildHandPaths(path, path2, cx, cy, tailLength, handWidth, radius);
                // postRotate concatenates onto the current matrix, so the reset is needed. Without
                // it, the tail's +180° would be added to the hand's angle a second time.
                matrix.reset();
                matrix.postRotate((calendar.get(13) * 6) + 180, cx, cy);
                path.transform(matrix);
                path2.transform(matrix);
                clockDrawer.drawHand(canvas, paint, path, path2, this.settings.accentColor, 0, false, embossMaskFilter, strokeWidth, borderWidth);
            }
            float hubRadius = radius * 0.04f;
            path.reset();
            path.addCircle(cx, cy, hubRadius, Path.Direction.CW);
            clockDrawer.drawHand(canvas, paint, path, path2, this.settings.accentColor, 0, false, embossMaskFilter, strokeWidth, borderWidth);
        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }
    }

    /** The screen saver's name for drawHands. */
    public final void drawSeconds(Canvas canvas, int size, float cx, float cy) {
        drawHands(canvas, size, cx, cy);
    }
}
