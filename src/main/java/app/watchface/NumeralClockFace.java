/*
 * Renders a round dial with minute ticks, five-minute labels and hour numerals into a
 * caller-supplied bitmap, and draws a seconds hand onto a canvas. drawFace clears the bitmap and
 * has the DialDecorator draw a ring. It then paints a background image clipped to a circle or a
 * plain color, and walks sixty positions drawing ticks and, when numerals are on, two rings of
 * labels. Last it hands the canvas to the decorator for the logo, the optional sub-dial and the
 * rim. The background step stores its outcome in a value that picks the plain-color fallback.
 * drawHands rotates decorator-built paths by the current second, and drawSeconds forwards to it.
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

import geometry.AngleMath;

import java.util.Calendar;

import kotlin.ResultKt;
import kotlin.Unit;

import results.ResultChecker;

import config.WatchSettings;

import text.NumberFormatter;

/**
 * Handles drawing of clock faces with numerals (number-style drawing functions).
 */
public final class NumeralClockFace {
    /**
     * Settings read during each draw: background, colors, font, numeral and hand switches.
     */
    public final WatchSettings config;
    public final FontProvider fontProvider;
    /**
     * Supplies the ring, logo, sub-dial, rim and hand painting around this face's own tick and
     * label work.
     */
    public final DialDecorator handDrawer;

    public NumeralClockFace(WatchSettings config, FontProvider fontProvider, DialDecorator handDrawer) {
        this.config = config;
        this.fontProvider = fontProvider;
        this.handDrawer = handDrawer;
    }

    /**
     * Draws a numeral-style clock face: a round background, minute ticks,
     * minute labels every five minutes and hour numerals.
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

            // Sizes come from faceDiameter while the center comes from the bitmap; e.g.
            // faceDiameter 400 gives canvasRadius 200 and a background disc of radius 170.
            int faceSize = faceDiameter;
            float canvasRadius = faceSize / 2f;
            float canvasX = faceBitmapLocal.getWidth() / 2f;
            float canvasY = faceBitmapLocal.getHeight() / 2f;

            // Reset pixels to transparent before drawing
            faceBitmapLocal.eraseColor(Color.TRANSPARENT);

            Canvas canvas = new Canvas(faceBitmapLocal);

            // Single Paint instance for the entire frame
            Paint paint = new Paint();
            // The same paint is reconfigured step by step, so each step sets the style, color,
            // shader or size it relies on.
            paint.setAntiAlias(true);

            float faceInnerRadius = canvasRadius * 0.85f;
            // The ring is drawn first, so the background disc painted next covers any part of it
            // inside faceInnerRadius.
            handDrawer.drawDialRing(paint, canvas, faceSize, canvasRadius, canvasY, 0.9f, 0.87f, 0.1f, 0.03f, false);
            // Paired with the restore below so the circular clip applies only to the background
            // image.
            canvas.save();
            // Holds Unit on success, null when the loader returns no bitmap, or the createFailure
            // wrapper when a step throws, including isEmpty on a null backgroundImage.
            Object backgroundResult;
            try {
                // An empty image name skips loading and fills the disc with backgroundColor
                // directly.
                if (!config.backgroundImage.isEmpty()) {
                    Bitmap bgBitmap = BitmapLoader.INSTANCE.loadBitmap(context, config.backgroundImage);
                    if (bgBitmap == null) {
                        backgroundResult = null;
                    } else {
                        Path clipPath = new Path();
                        RectF destRectF = new RectF(
                                canvasY - faceInnerRadius,
                                canvasY - faceInnerRadius,
                                canvasY + faceInnerRadius,
                                canvasY + faceInnerRadius
                        );
                        // A corner radius equal to half the square's side makes the rounded rect a
                        // circle of faceInnerRadius.
                        clipPath.addRoundRect(destRectF, faceInnerRadius, faceInnerRadius, Path.Direction.CW);
                        canvas.clipPath(clipPath);
                        Rect srcRect = new Rect(0, 0, bgBitmap.getWidth(), bgBitmap.getHeight());
                        // The whole source bitmap is scaled into this square, stretching
                        // non-square images.
                        Rect dstRect = new Rect((int) (canvasY - faceInnerRadius),
                                (int) (canvasY - faceInnerRadius),
                                (int) (canvasY + faceInnerRadius),
                                (int) (canvasY + faceInnerRadius));
                        canvas.drawBitmap(bgBitmap, srcRect, dstRect, paint);
                        backgroundResult = Unit.INSTANCE;
                    }
                } else {
                    paint.setShader(null);
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(config.backgroundColor);
                    canvas.drawCircle(canvasY, canvasY, faceInnerRadius, paint);
                    backgroundResult = Unit.INSTANCE;
                }
            } catch (Throwable t) {
                // The failure is kept so the check below can route this case to the plain fill.
                backgroundResult = ResultKt.createFailure(t);
            }
            // Fall back to the plain background color when drawing the background failed
            if (backgroundResult == null || ResultChecker.check(backgroundResult) != null) {
                paint.setShader(null);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(config.backgroundColor);
                canvas.drawCircle(canvasY, canvasY, faceInnerRadius, paint);
            }
            // Removes the circular clip before ticks and labels are drawn.
            canvas.restore();

            // Round caps extend each tick past its end points by half the stroke width.
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTypeface(fontProvider.load(config.fontName));
            paint.setColor(config.numeralColor);

            for (int i = 0; i < 60; i++) {
                // degrees to radians
                float angleRad = i * 6 * 0.017453292f;
                // Every fifth position (0, 5, ..., 55) is major, giving twelve major and
                // forty-eight minor ticks.
                boolean isMajor = i % 5 == 0;
                float tickOuterX, tickOuterY, tickInnerX, tickInnerY;

                // Majors run from 0.76R to 0.81R at 0.015 faceSize wide (6 px at 400), minors from
                // 0.77R at 2 px, so majors are slightly longer.
                if (isMajor) {
                    float majorInnerTickFraction = 0.76f;
                    tickInnerX = AngleMath.pointX(angleRad, canvasRadius * majorInnerTickFraction, canvasY);
                    tickInnerY = AngleMath.pointY(angleRad, canvasRadius * majorInnerTickFraction, canvasY);
                    paint.setStrokeWidth(faceSize * 0.015f);
                } else {
                    float minorInnerTickFraction = 0.77f;
                    tickInnerX = AngleMath.pointX(angleRad, canvasRadius * minorInnerTickFraction, canvasY);
                    tickInnerY = AngleMath.pointY(angleRad, canvasRadius * minorInnerTickFraction, canvasY);
                    paint.setStrokeWidth(faceSize * 0.005f);
                }

                float tickOuterFraction = 0.81f;
                tickOuterX = AngleMath.pointX(angleRad, canvasRadius * tickOuterFraction, canvasY);
                tickOuterY = AngleMath.pointY(angleRad, canvasRadius * tickOuterFraction, canvasY);

                canvas.drawLine(tickOuterX, tickOuterY, tickInnerX, tickInnerY, paint);

                // Ticks are always drawn, but labels only on major positions and only when
                // showNumerals is set.
                if (isMajor && config.showNumerals) {
                    // Minute label every five minutes
                    float numRadiusFraction = 0.888f;
                    float numX = AngleMath.pointX(angleRad, canvasRadius * numRadiusFraction, canvasY);
                    float numY = AngleMath.pointY(angleRad, canvasRadius * numRadiusFraction, canvasY);

                    // The size is set again here because the hour numeral below switches it to
                    // 0.15R; without this, later minute labels would take the hour size.
                    paint.setTextSize(canvasRadius * 0.08f);
                    // Position 0 is labelled "00", the others by their minute: 5, 10, up to 55.
                    String minuteLabel = NumberFormatter.format(config, (i == 0) ? "00" : String.valueOf(i));
                    // ascent is negative and descent positive, so subtracting the result lowers
                    // the baseline to center the glyphs; e.g. ascent -30 and descent 8 give -11.4,
                    // moving the text 11.4 px down.
                    float baselineOffset = (paint.ascent() + 0.9f * paint.descent()) / 2;
                    canvas.drawText(minuteLabel, numX, numY - baselineOffset, paint);

                    // hour numeral tuned slightly by hour value
                    paint.setTextSize(canvasRadius * 0.15f);
                    // i / 5 maps positions to hours and 0 becomes 12; i = 45 gives 9.
                    int hour = i / 5;
                    if (hour == 0) hour = 12;
                    // The nudge is 0.018R (3.6 px at R 200) and moves x only: 3 gets +2 nudges, 9
                    // gets -2, 2 and 4 get +1, 8 and 10 get -1, and the other hours stay put.
                    float centerNudge = canvasRadius * 0.018f;
                    float hourDr = 0.66f;
                    float hourX = AngleMath.pointX(angleRad, canvasRadius * hourDr, canvasY);
                    float hourY = AngleMath.pointY(angleRad, canvasRadius * hourDr, canvasY);
                    switch (hour) {
                        case 2:
                            hourX += centerNudge * 1f;
                            break;
                        case 3:
                            hourX += centerNudge * 2f;
                            break;
                        case 4:
                            hourX += centerNudge * 1.0f;
                            break;
                        case 8:
                            hourX -= centerNudge * 1.0f;
                            break;
                        case 9:
                            hourX -= centerNudge * 2f;
                            break;
                        case 10:
                            hourX -= centerNudge * 1f;
                            break;
                    }
                    String hourLabel = NumberFormatter.format(config, String.valueOf(hour));
                    // Recomputed because the text size changed since the minute label's offset.
                    float hourBaseOffset = (paint.ascent() + 0.9f * paint.descent()) / 2;
                    canvas.drawText(hourLabel, hourX, hourY - hourBaseOffset, paint);
                }
            }

            // The decorator draws after the ticks and labels, so its logo, sub-dial and rim lie
            // over them.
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
     * Draw the hands for the numeral clock face.
     */
    public void drawHands(Canvas canvas, int faceSize, float centerX, float centerY) {
        // A null canvas returns at once; geometry comes only from faceSize and the given center.
        if (canvas == null) return;
        final WatchSettings config = this.config;

        // Only Exception is caught below, so an Error thrown while drawing reaches the caller.
        try {
            Calendar calendar = Calendar.getInstance();
            Path tempHandPath = new Path();
            Path tempHandShadowPath = new Path();

            // faceSize / 2 is integer division; at faceSize 400 the hand is 140 px long and 6 px
            // wide.
            float handLength = faceSize / 2 * 0.7f;
            float handWidth = faceSize / 2 * 0.03f;

            float radius = faceSize / 2;
            float shadowDx = faceSize * 0.005f;
            float shadowDy = faceSize * 0.008f;
            float blurRadius = faceSize * 0.003f;
            float strength = 0.25f;
            float[] dir = {1f, 1f, 1f};
            // Light direction {1,1,1}, ambient 0.25, specular 5 and a blur of faceSize * 0.003
            // (1.2 px at 400).
            EmbossMaskFilter embossFilter = new EmbossMaskFilter(dir, strength, 5.0f, blurRadius);

            Matrix rotateMatrix = new Matrix();
            Paint handPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            handPaint.setMaskFilter(embossFilter);
            handPaint.setColor(Color.RED);

            // Seconds hand (always shown on numeral clockface)
            handDrawer.buildHands(tempHandPath, tempHandShadowPath, centerX, centerY, handLength, handWidth, radius);
            rotateMatrix.reset();
            // Six degrees per second; 30 seconds turns the paths 180 degrees about the center.
            rotateMatrix.postRotate(calendar.get(Calendar.SECOND) * 6f, centerX, centerY);
            tempHandPath.transform(rotateMatrix);
            tempHandShadowPath.transform(rotateMatrix);
            handDrawer.drawHand(canvas, handPaint, tempHandPath, tempHandShadowPath, config.handColor, 0, false, embossFilter, shadowDx, shadowDy);

            // Counter/tip hand if enabled
            if (config.showCounterHandTail) {
                // buildHands is called again at 0.2 of the radius, and the extra 180 degrees
                // points this tail opposite the seconds hand.
                handDrawer.buildHands(tempHandPath, tempHandShadowPath, centerX, centerY, radius * 0.2f, handWidth, radius);
                rotateMatrix.reset();
                rotateMatrix.postRotate(calendar.get(Calendar.SECOND) * 6f + 180f, centerX, centerY);
                tempHandPath.transform(rotateMatrix);
                tempHandShadowPath.transform(rotateMatrix);
                handDrawer.drawHand(canvas, handPaint, tempHandPath, tempHandShadowPath, config.handColor, 0, false, embossFilter, shadowDx, shadowDy);
            }

            // Center dot
            float centerDotRadius = faceSize / 2 * 0.04f;
            // The dot replaces handPath with a circle of 0.04 of the radius; the shadow path still
            // holds the last hand.
            tempHandPath.reset();
            tempHandPath.addCircle(centerX, centerY, centerDotRadius, Path.Direction.CW);
            handDrawer.drawHand(canvas, handPaint, tempHandPath, tempHandShadowPath, config.handColor, 0, false, embossFilter, shadowDx, shadowDy);
        } catch (Exception e) {
            // Drawing errors are ignored here
        }
    }

    /** The screen saver's name for drawHands. */
    public final void drawSeconds(Canvas canvas, int size, float cx, float cy) {
        // Forwards unchanged to drawHands.
        drawHands(canvas, size, cx, cy);
    }
}
