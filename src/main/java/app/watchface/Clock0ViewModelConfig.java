/*
 * Paints an analogue clock into a bitmap, and draws its second hand on a canvas as a separate
 * step. drawFace clears the bitmap and stacks its layers in a fixed order: the decorator's dial
 * ring, 60 tick marks with optional numerals, the title, the battery box when settings.showExtra
 * is set, and finally the hour and minute hands. The hands therefore sit above every other layer.
 * drawHands, also reached as drawSeconds, paints onto whatever canvas it is given, so the second
 * hand is never part of the dial bitmap. Both methods read the shared settings and log any
 * throwable instead of letting it propagate.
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

import log.ErrorLogger;

import text.NumberFormatter;

/**
 * The face of clock 0, a plain analogue dial: minute and hour ticks, optional hour numbers, the
 * decorator's title, battery box and hour and minute hands; the second hand is drawn apart.
 */
public final class Clock0ViewModelConfig {
    public final WatchSettings settings;
    public final FontProvider fontProvider;
    /**
     * Supplies every layer that is not a tick or numeral, and also builds and paints the second
     * hand.
     */
    public final DialDecorator decorator;

    public Clock0ViewModelConfig(WatchSettings settings, FontProvider fontProvider, DialDecorator decorator) {
        this.settings = settings;
        this.fontProvider = fontProvider;
        this.decorator = decorator;
    }

    /** Draws the dial of diameter faceSize centred in bitmap; a null or recycled bitmap draws nothing. */
    public final void drawFace(Context context, Bitmap bitmap, int faceSize) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        try {
            // Clearing to transparent removes the previous dial and keeps the corners outside the
            // round face see-through.
            bitmap.eraseColor(Color.TRANSPARENT);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setTypeface(fontProvider.getTypeface(settings.fontName));
            float radius = faceSize / 2f;
            // The centre comes from the bitmap height and serves as both x and y, while the radius
            // comes from faceSize. For example, faceSize 400 in a 400 px bitmap gives radius 200
            // and centre (200, 200).
            float center = bitmap.getHeight() / 2f;
            DialDecorator.drawBackground(decorator, paint, canvas, faceSize, radius, center);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setTextAlign(Paint.Align.CENTER);
            // Numeral size follows the radius: r 200 gives 32 px text.
            paint.setTextSize(radius * 0.16f);
            // 60 marks spaced 6° apart; every fifth one is an hour mark.
            for (int i = 0; i < 60; i++) {
                float angle = (float) Math.toRadians(i * 6);
                boolean hour = i % 5 == 0;
                // Every tick starts at 0.86 r and runs inward. With r 200, an hour tick ends at
                // 156 px from the centre (16 px long) and a minute tick at 166 px (6 px long). The
                // strokes are 5.6 px and 2 px.
                float inner = radius * (hour ? 0.78f : 0.83f);
                paint.setColor(hour ? settings.majorTickColor : settings.minorTickColor);
                paint.setStrokeWidth(faceSize * (hour ? 0.014f : 0.005f));
                canvas.drawLine(AngleMath.pointX(angle, radius * 0.86f, center), AngleMath.pointY(angle, radius * 0.86f, center),
                        AngleMath.pointX(angle, inner, center), AngleMath.pointY(angle, inner, center), paint);
                if (hour && settings.showNumbers) {
                    // Labels the mark at i 0 as 12 and every other hour mark as i / 5: i 15 gives
                    // 3, i 55 gives 11.
                    String text = NumberFormatter.format(settings, String.valueOf(i == 0 ? 12 : i / 5));
                    paint.setColor(settings.numeralColor);
                    // Centres the digits on the point: ascent is negative.
                    float shift = -(paint.ascent() + paint.descent()) / 2f;
                    // Numerals sit at 0.65 r, inside the tick ring.
                    canvas.drawText(text, AngleMath.pointX(angle, radius * 0.65f, center), AngleMath.pointY(angle, radius * 0.65f, center) + shift, paint);
                }
            }
            decorator.drawDecorations(canvas, paint, radius, center, context);
            if (settings.showExtra) {
                // The battery box is 0.12·faceSize wide, so subtracting half of that from the
                // bitmap's mid-width centres it horizontally. Its top edge is 0.45 r below the
                // centre. With width and faceSize both 400: x = 176, y = 290.
                decorator.drawExtra(bitmap.getWidth() / 2f - faceSize * 0.12f / 2f, center + radius * 0.45f, faceSize, canvas, paint);
            }
            decorator.drawOverlay(radius, center, faceSize, canvas, paint);
        } catch (Throwable t) {
            // A failure leaves the bitmap with only the layers drawn before it.
            ErrorLogger.log(t);
        }
    }

    /** Draws the second hand, its tail when showTail, and a hub at (cx, cy); a null canvas draws nothing. */
    public final void drawHands(Canvas canvas, int faceSize, float cx, float cy) {
        if (canvas == null) {
            return;
        }
        try {
            float radius = faceSize / 2f;
            // Converts seconds to degrees at 6° per second: 15 s gives 90°, 30 s gives 180°.
            float seconds = Calendar.getInstance().get(Calendar.SECOND) * 6f;
            // Relief lit from direction (1, 1, 1) with ambient 0.25 and specular 5; the blur grows
            // with faceSize.
            EmbossMaskFilter emboss = new EmbossMaskFilter(new float[]{1f, 1f, 1f}, 0.25f, 5f, faceSize * 0.003f);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            Path hand = new Path();
            Path hole = new Path();
            Matrix matrix = new Matrix();
            // The hand is built pointing at 12 o'clock, 0.8 r long and 0.03 r wide, then rotated
            // about (cx, cy).
            decorator.buildHand(hand, hole, cx, cy, radius * 0.8f, radius * 0.03f, radius);
            matrix.setRotate(seconds, cx, cy);
            hand.transform(matrix);
            // Shadow offset scales with faceSize: 400 gives 2 px right and 3.2 px down.
            decorator.drawHand(canvas, paint, hand, hole, settings.accentColor, 0, false, emboss, faceSize * 0.005f, faceSize * 0.008f);
            if (settings.showTail) {
                decorator.buildHand(hand, hole, cx, cy, radius * 0.2f, radius * 0.03f, radius);
                // The tail is 0.2 r long and points opposite the hand: at 15 s the hand is at 90°
                // and the tail at 270°.
                matrix.setRotate(seconds + 180f, cx, cy);
                hand.transform(matrix);
                decorator.drawHand(canvas, paint, hand, hole, settings.accentColor, 0, false, emboss, faceSize * 0.005f, faceSize * 0.008f);
            }
            // buildHand is not used for the hub, so the path must be reset here or the previous
            // hand's outline would be painted again.
            hand.reset();
            hand.addCircle(cx, cy, radius * 0.04f, Path.Direction.CW);
            decorator.drawHand(canvas, paint, hand, hole, settings.accentColor, 0, false, emboss, faceSize * 0.005f, faceSize * 0.008f);
        } catch (Throwable t) {
            ErrorLogger.log(t);
        }
    }

    /** The screen saver's name for drawHands. */
    public final void drawSeconds(Canvas canvas, int size, float cx, float cy) {
        drawHands(canvas, size, cx, cy);
    }
}
