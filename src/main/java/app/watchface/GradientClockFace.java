/*
 * Renders a rounded-square dial into a caller-supplied bitmap and draws a seconds hand onto a
 * canvas, using the shared WatchSettings. drawFace clears the bitmap and paints a background image
 * clipped to the inner rounded square, or a plain fill when no image loads. It then strokes two
 * diagonal-gradient borders, places twelve numerals on a square layout, and passes the same canvas
 * and paint to the DialDecorator for the logo, the optional sub-dial and the rim. drawHands reads
 * the current second, rotates paths built by the decorator and asks it to paint them, and
 * drawSeconds forwards to it. A throwable in either drawing method stops that method's drawing
 * without reaching the caller.
 */
package app.watchface;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

import assets.BitmapLoader;
import assets.FontProvider;

import java.util.Calendar;

import androidx.core.graphics.ColorUtils;

import kotlin.ResultKt;

import config.WatchSettings;

import text.NumberFormatter;

/**
 * Gradient-style clock face drawer: a rounded-square face with a two-layer
 * gradient border and hour numerals.
 */
public final class GradientClockFace {
    /**
     * Read on every draw; backgroundImage, backgroundColor, gradientColor, showNumerals,
     * showCounterHand, showCounterHandTail and handColor decide what gets painted.
     */
    public final WatchSettings config;
    public final FontProvider fontProvider;
    /**
     * Builds and paints the hand paths and adds the logo, sub-dial and rim; the numeral and tick
     * faces use the same decorator calls.
     */
    public final DialDecorator handDrawer;

    public GradientClockFace(WatchSettings config, FontProvider fontProvider, DialDecorator handDrawer) {
        this.config = config;
        this.fontProvider = fontProvider;
        this.handDrawer = handDrawer;
    }

    /**
     * Draws a gradient-style clock face with a background, gradient border and numerals.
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

            // faceDiameter sets every size while the bitmap's own size sets the center; e.g.
            // faceDiameter 400 gives canvasRadius 200, cornerRadius 30, outerRadius 192,
            // innerRadius 186, textRadius 152, textSize 36 and top2 91.2.
            int faceSize = faceDiameter;
            float canvasRadius = faceSize / 2f;
            float canvasX = faceBitmapLocal.getWidth() / 2f;
            float canvasY = faceBitmapLocal.getHeight() / 2f;

            // Clearing to transparent removes the previous frame, so pixels outside the drawn
            // shapes stay see-through.
            faceBitmapLocal.eraseColor(Color.TRANSPARENT);
            Canvas canvas = new Canvas(faceBitmapLocal);
            Paint paint = new Paint();
            paint.setAntiAlias(true);

            // Positioning
            float cornerRadius = canvasRadius * 0.15f;
            float outerRadius = canvasRadius * 0.96f, innerRadius = canvasRadius * 0.93f;
            float textRadius = canvasRadius * 0.76f, textSize = faceSize * 0.09f;
            // top2 is 0.6 of the numeral radius and is the offset of the numerals beside 12, 3, 6
            // and 9 from the axes.
            float top2 = canvasRadius * 0.76f * 0.6f;

            // Paired with the restore below so the clip path limits only the background, not the
            // borders, numerals or decorator output.
            canvas.save();

            // Draw background, falling back to the plain background color
            try {
                boolean bgSuccess = false;
                // A null result from the loader leaves bgSuccess false and selects the plain fill.
                Bitmap bgBitmap = BitmapLoader.INSTANCE.loadBitmap(context, config.backgroundImage);
                if (bgBitmap != null) {
                    Path clipPath = new Path();
                    // The square reaches innerRadius each way from canvasY in both axes, and the
                    // rounded clip gives the image the same corners as the inner border.
                    RectF destRectF = new RectF(canvasY - innerRadius, canvasY - innerRadius, canvasY + innerRadius, canvasY + innerRadius);
                    clipPath.addRoundRect(destRectF, cornerRadius, cornerRadius, Path.Direction.CW);
                    canvas.clipPath(clipPath);
                    Rect srcRect = new Rect(0, 0, bgBitmap.getWidth(), bgBitmap.getHeight());
                    // The whole source bitmap is scaled into this square, so an image that is not
                    // square is stretched to fit.
                    Rect dstRect = new Rect((int)(canvasY - innerRadius), (int)(canvasY - innerRadius),
                        (int)(canvasY + innerRadius), (int)(canvasY + innerRadius));
                    canvas.drawBitmap(bgBitmap, srcRect, dstRect, paint);
                    bgSuccess = true;
                }

                // The fill runs only when the loader returns null; if loading or drawing throws,
                // the catch skips it and the face keeps no background.
                if (!bgSuccess) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(config.backgroundColor);
                    canvas.drawRoundRect(new RectF(canvasY - innerRadius, canvasY - innerRadius, canvasY + innerRadius, canvasY + innerRadius),
                        cornerRadius, cornerRadius, paint);
                }
            } catch (Throwable t) {
                // createFailure only wraps the throwable and the returned value is not used, so
                // the error is swallowed and drawing goes on with the borders.
                ResultKt.createFailure(t);
            }

            canvas.restore();

            // Draw gradient border
            paint.setStyle(Paint.Style.STROKE);
            // The outer stroke is 0.07R wide, centred on 0.96R, so it spans 0.925R to 0.995R; the
            // inner stroke, drawn afterwards along 0.93R, lies over its inner part.
            paint.setStrokeWidth(canvasRadius * 0.07f);
            // The gradient runs along the diagonal from (0,0) to (faceSize, faceSize), from
            // gradientColor at alpha 50 to full gradientColor; CLAMP holds the end colors beyond
            // those points.
            paint.setShader(new LinearGradient(0, 0, faceSize, faceSize,
                ColorUtils.setAlphaComponent(config.gradientColor, 50), config.gradientColor, Shader.TileMode.CLAMP));
            canvas.drawRoundRect(new RectF(canvasY - outerRadius, canvasY - outerRadius, canvasY + outerRadius, canvasY + outerRadius),
                cornerRadius, cornerRadius, paint);

            paint.setStrokeWidth(canvasRadius * 0.035f);
            // The inner border swaps the two stops, so it is strong where the outer border is
            // faint.
            paint.setShader(new LinearGradient(0, 0, faceSize, faceSize,
                config.gradientColor, ColorUtils.setAlphaComponent(config.gradientColor, 50), Shader.TileMode.CLAMP));
            canvas.drawRoundRect(new RectF(canvasY - innerRadius, canvasY - innerRadius, canvasY + innerRadius, canvasY + innerRadius),
                cornerRadius, cornerRadius, paint);

            // Clearing the shader is needed here, otherwise the numerals would be filled with the
            // last border gradient instead of numeralColor.
            paint.setShader(null);
            paint.setStyle(Paint.Style.FILL);
            paint.setTypeface(fontProvider.load(config.fontName));
            paint.setTextSize(textSize);
            paint.setTextAlign(Paint.Align.CENTER);

            // ascent() is negative, so topOffset is positive and lowers each baseline by 35% of
            // the ascent to bring the digits near their anchor points; the top row uses 1.5 times
            // this.
            float topOffset = -paint.ascent() * 0.35f;
            // margin is tiny: 0.2 px at faceDiameter 400, so the 3, 9, 10 and 8 columns shift by
            // less than a pixel.
            float margin = faceSize * 0.0005f;

            if (config.showNumerals) {
                paint.setColor(config.numeralColor);
                paint.setStyle(Paint.Style.FILL);

                // Numerals sit on a square, not a circle: 12 and 6 at plus or minus textRadius
                // vertically, 3 and 9 horizontally, 1/11 and 5/7 on the top and bottom rows at
                // plus or minus top2, and 2/4 and 10/8 on the side columns at plus or minus top2.
                canvas.drawText(NumberFormatter.format(config, "12"), canvasY, canvasY - textRadius + topOffset * 1.5f, paint);
                canvas.drawText(NumberFormatter.format(config, "6"), canvasY, canvasY + textRadius + topOffset, paint);
                canvas.drawText(NumberFormatter.format(config, "3"), canvasY + textRadius - margin, canvasY+topOffset, paint);
                canvas.drawText(NumberFormatter.format(config, "9"), canvasY - textRadius + 2*margin, canvasY+topOffset, paint);
                canvas.drawText(NumberFormatter.format(config, "2"), canvasY + textRadius - margin, canvasY+topOffset - top2, paint);
                canvas.drawText(NumberFormatter.format(config, "4"), canvasY + textRadius - margin, canvasY+topOffset + top2, paint);
                canvas.drawText(NumberFormatter.format(config, "10"), canvasY - textRadius + 3*margin, canvasY+topOffset - top2, paint);
                canvas.drawText(NumberFormatter.format(config, "8"), canvasY - textRadius + 2*margin, canvasY+topOffset + top2, paint);
                canvas.drawText(NumberFormatter.format(config, "5"), canvasY + top2, canvasY + textRadius + topOffset, paint);
                canvas.drawText(NumberFormatter.format(config, "7"), canvasY - top2, canvasY + textRadius + topOffset, paint);
                canvas.drawText(NumberFormatter.format(config, "1"), canvasY + top2, canvasY - textRadius + topOffset * 1.5f, paint);
                canvas.drawText(NumberFormatter.format(config, "11"), canvasY - top2, canvasY - textRadius + topOffset * 1.5f, paint);

                // A second pass draws the same twelve labels at the same coordinates over the
                // first; with FILL style the stroke width set here does not change the glyphs.
                paint.setStrokeWidth(canvasRadius * 0.1f);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawText(NumberFormatter.format(config, "12"), canvasY, canvasY - textRadius + topOffset * 1.5f, paint);
                canvas.drawText(NumberFormatter.format(config, "6"), canvasY, canvasY + textRadius + topOffset, paint);
                canvas.drawText(NumberFormatter.format(config, "3"), canvasY + textRadius - margin, canvasY+topOffset, paint);
                canvas.drawText(NumberFormatter.format(config, "9"), canvasY - textRadius + 2*margin, canvasY+topOffset, paint);
                canvas.drawText(NumberFormatter.format(config, "2"), canvasY + textRadius - margin, canvasY+topOffset - top2, paint);
                canvas.drawText(NumberFormatter.format(config, "4"), canvasY + textRadius - margin, canvasY+topOffset + top2, paint);
                canvas.drawText(NumberFormatter.format(config, "10"), canvasY - textRadius + 3*margin, canvasY+topOffset - top2, paint);
                canvas.drawText(NumberFormatter.format(config, "8"), canvasY - textRadius + 2*margin, canvasY+topOffset + top2, paint);
                canvas.drawText(NumberFormatter.format(config, "5"), canvasY + top2, canvasY + textRadius + topOffset, paint);
                canvas.drawText(NumberFormatter.format(config, "7"), canvasY - top2, canvasY + textRadius + topOffset, paint);
                canvas.drawText(NumberFormatter.format(config, "1"), canvasY + top2, canvasY - textRadius + topOffset * 1.5f, paint);
                canvas.drawText(NumberFormatter.format(config, "11"), canvasY - top2, canvasY - textRadius + topOffset * 1.5f, paint);
            }

            // The decorator steps come after the numerals, so the logo, sub-dial and rim are
            // painted over them with the paint as the numeral step left it.
            handDrawer.drawLogo(canvas, paint, canvasRadius, canvasY, context);

            if (config.showCounterHand)
                handDrawer.drawSubDial(canvasX - faceSize * 0.12f / 2f, canvasY + canvasRadius * 0.45f, faceSize, canvas, paint);
            
            handDrawer.drawRim(canvasRadius, canvasY, faceSize, canvas, paint);
        } catch (Throwable e) {
            ResultKt.createFailure(e);
        }
    }

    /**
     * Draws the hands for the gradient-style clock face.
     */
    public void drawHands(Canvas canvas, int faceSize, float centerX, float centerY) {
        // A null canvas returns at once; all geometry comes from faceSize and the given center,
        // independent of drawFace.
        if (canvas == null) return;
        final WatchSettings config = this.config;

        try {
            // Read once so the seconds hand and the tail use the same second.
            Calendar calendar = Calendar.getInstance();
            Path handPath = new Path();
            Path shadowPath = new Path();

            // faceSize / 2 is integer division, so odd sizes round down first: faceSize 401 gives
            // 200, a hand length of 144 and a width of 6.
            float handLength = faceSize / 2 * 0.72f;
            float handWidth = faceSize / 2 * 0.03f;

            // The shadow offsets scale with size: 2 px and 3.2 px at faceSize 400.
            float shadowDx = faceSize * 0.005f;
            float shadowDy = faceSize * 0.008f;
            float shadowRadius = faceSize * 0.003f;
            float radius = faceSize / 2;
            float strength = 0.25f;
            float[] direction = {1f, 1f, 1f};
            // The arguments are the light direction, ambient 0.25, specular 5 and a blur radius of
            // faceSize * 0.003; the same filter also goes to every drawHand call.
            EmbossMaskFilter embossMaskFilter = new EmbossMaskFilter(direction, strength, 5.0f, shadowRadius);

            Matrix matrix = new Matrix();
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setMaskFilter(embossMaskFilter);
            paint.setColor(Color.RED);

            // Seconds hand
            handDrawer.buildHands(handPath, shadowPath, centerX, centerY, handLength, handWidth, radius);
            matrix.reset();
            // Six degrees per second, so at 15 seconds the paths turn 90 degrees about the center;
            // the reset makes this rotation the only transform.
            matrix.postRotate(calendar.get(Calendar.SECOND) * 6f, centerX, centerY);
            // Both paths get the same rotation so the shadow stays aligned with the hand.
            handPath.transform(matrix);
            shadowPath.transform(matrix);
            handDrawer.drawHand(canvas, paint, handPath, shadowPath, config.handColor, 0,
                false, embossMaskFilter, shadowDx, shadowDy);

            // Counter/tail hand
            if (config.showCounterHandTail) {
                // buildHands is called again with a length of 0.2 of the radius, and the extra 180
                // degrees points this short tail opposite the seconds hand.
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
            // handPath now holds a circle of 0.04 of the radius, 8 px at faceSize 400; shadowPath
            // is not reset and still holds the last hand built.
            handPath.reset();
            handPath.addCircle(centerX, centerY, capRadius, Path.Direction.CW);
            handDrawer.drawHand(canvas, paint, handPath, shadowPath, config.handColor, 0,
                false, embossMaskFilter, shadowDx, shadowDy);
        } catch (Throwable e) {
            // A throwable is wrapped and dropped, so the frame keeps whatever was drawn before the
            // failure.
            ResultKt.createFailure(e);
        }
    }

    /** The screen saver's name for drawHands. */
    public final void drawSeconds(Canvas canvas, int size, float cx, float cy) {
        // Forwards unchanged to drawHands.
        drawHands(canvas, size, cx, cy);
    }
}
