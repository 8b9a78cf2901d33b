/*
 * Paints a minimal analog face: the decorator draws the dial, and twelve hour ticks go on top with
 * no wedges or numerals. The decorations, optional bottom indicator and overlay follow. drawHands
 * separately paints the current-second hand, an optional tail and a hub. Both methods catch and
 * drop any Throwable.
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

import config.WatchSettings;

import geometry.AngleMath;

import java.util.Calendar;

import kotlin.ResultKt;

public final class MinimalClockFaceDrawer {
    public final DialDecorator decorator;
    public final FontProvider fontLoader;
    public final WatchSettings settings;

    public MinimalClockFaceDrawer(WatchSettings watchSettings, FontProvider fontProvider, DialDecorator clockDrawer) {
        this.settings = watchSettings;
        this.fontLoader = fontProvider;
        this.decorator = clockDrawer;
    }

    /**
     * Draws the face with the dial from DialDecorator.drawDial and only twelve hour ticks, with no
     * wedges or numerals. A null or recycled bitmap gets nothing drawn; any exception stops
     * drawing part way.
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
            // Radius comes from canvasSize, but every centre coordinate below is
            // bitmap.getHeight()/2, so the face lines up only on a square bitmap of that size.
            float radius = canvasSize / 2.0f;
            // The dial goes first, so the ticks and decorator output paint over it.
            DialDecorator.drawDial(this.decorator, paint, canvas, canvasSize, radius, bitmap.getHeight() / 2.0f);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setColor(this.settings.markColor);
            // Integer division: 400/60 gives 6, so the ticks are thicker than the dial-variant
            // hour ticks (400/75 gives 5).
            float tickWidth = canvasSize / 60;
            // Only the hour positions get a tick mark
            for (int i = 0; i < 60; i++) {
                float angle = (i * 6) * 0.017453292f;
                // Only i = 0, 5, …, 55 draw, which gives twelve ticks. Each runs from 0.89·radius
                // in to 0.83·radius, which is 178 to 166 px at radius 200.
                if (i % 5 == 0) {
                    // Despite their names, cx and cy here hold the inner end point of the tick,
                    // not a centre.
                    float cx = AngleMath.polarX(angle, radius * 0.83f, bitmap.getHeight() / 2.0f);
                    float cy = AngleMath.polarY(angle, 0.83f * radius, bitmap.getHeight() / 2.0f);
                    paint.setStrokeWidth(tickWidth);
                    canvas.drawLine(AngleMath.polarX(angle, radius * 0.89f, bitmap.getHeight() / 2.0f), AngleMath.polarY(angle, radius * 0.89f, bitmap.getHeight() / 2.0f), cx, cy, paint);
                }
            }
            this.decorator.drawDecorations(canvas, paint, radius, bitmap.getHeight() / 2.0f, context);
            if (this.settings.showBottomIndicator) {
                // The left edge is 0.06·canvasSize left of the middle, and y is 0.45·radius below
                // the centre. A 400 px square gives (176, 290).
                this.decorator.drawBottomIndicator((bitmap.getWidth() / 2.0f) - ((canvasSize * 0.12f) / 2.0f), (bitmap.getHeight() / 2.0f) + (0.45f * radius), canvasSize, canvas, paint);
            }
            this.decorator.drawOverlay(radius, bitmap.getHeight() / 2.0f, canvasSize, canvas, paint);
        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }
    }

    /**
     * Draws a seconds hand of 0.78·radius, an optional tail of 0.2·radius and a hub of 0.04·radius
     * around cx, cy. radius uses integer division, so 401 gives 200. A null canvas draws nothing.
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
            clockDrawer.buildHandPaths(path, path2, cx, cy, radius * 0.78f, handWidth, radius);
            matrix.reset();
            // Field 13 is Calendar.SECOND: each second is 6°, so 45 s points the hand at 270°.
            matrix.postRotate(calendar.get(13) * 6, cx, cy);
            path.transform(matrix);
            path2.transform(matrix);
            clockDrawer.drawHand(canvas, paint, path, path2, this.settings.accentColor, 0, false, embossMaskFilter, strokeWidth, borderWidth);
            if (this.settings.showSecondHandTail) {
                clockDrawer.buildHandPaths(path, path2, cx, cy, tailLength, handWidth, radius);
                // The reset keeps the tail's rotation from stacking onto the hand's. Adding 180°
                // then points the tail opposite the hand.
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
