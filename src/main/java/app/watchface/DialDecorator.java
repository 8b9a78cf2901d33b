/*
 * Provides the drawing layers every face stacks on its bitmap, with all circles centred at (cy,
 * cy). drawDialRing paints the background disc, bezel and ring. drawDecorations writes the title,
 * drawExtra draws a battery gauge from the system's last battery broadcast, and drawOverlay adds
 * the hour and minute hands. drawOverlay builds each hand with buildHand pointing at 12 o'clock,
 * rotates it with a Matrix, and paints it with drawHand. The context field is used for loading the
 * background image and reading the battery state.
 */
package app.watchface;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.EmbossMaskFilter;
import android.graphics.Matrix;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.BatteryManager;

import androidx.core.graphics.ColorUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import assets.BitmapLoader;
import config.WatchSettings;

/**
 * The layers the faces share: the dial background, the title, the battery box and, last, the hour
 * and minute hands for the current time. Each face calls these under its own names (the one-line
 * aliases below). Layers paint with a copy of the face's paint, so the face's paint is left as it was.
 */
public final class DialDecorator {
    public final Context context;
    public final WatchSettings settings;

    public DialDecorator(Context context, WatchSettings settings) {
        this.context = context;
        this.settings = settings;
    }

    /** The dial with its default proportions: a filled disc of 0.9 r, a bezel out to r and a thin ring at 0.87 r. */
    public static void drawBackground(DialDecorator decorator, Paint paint, Canvas canvas, int size, float r, float cy) {
        // With r 200 this gives a 180 px disc, a 20 px bezel band from 180 to 200 px, and a 1.5 px
        // ring at 174 px.
        decorator.drawDialRing(paint, canvas, size, r, cy, 0.9f, 0.87f, 0.1f, 0.03f, true);
    }

    public static void drawDial(DialDecorator decorator, Paint paint, Canvas canvas, int size, float r, float cy) {
        drawBackground(decorator, paint, canvas, size, r, cy);
    }

    /**
     * Disc of outer·r (the background image or colour, when fill), a bezel from outer·r to
     * (outer + bezel)·r, and a ring line at inner·r whose stroke is a quarter of line·r.
     */
    public void drawDialRing(Paint paint, Canvas canvas, int size, float r, float cy, float outer, float inner, float bezel, float line, boolean fill) {
        Paint p = new Paint(paint);
        p.setShader(null);
        p.setMaskFilter(null);
        p.setStyle(Paint.Style.FILL);
        float disc = outer * r;
        // Decoded anew on every call, and only when fill is true.
        Bitmap image = fill ? BitmapLoader.INSTANCE.loadBitmap(context, settings.backgroundImage) : null;
        if (image != null) {
            Path clip = new Path();
            // Clipping to the disc makes a rectangular image appear round; save and restore
            // confine the clip to this image so later layers are not cut.
            clip.addCircle(cy, cy, disc, Path.Direction.CW);
            canvas.save();
            canvas.clipPath(clip);
            // The whole source image is stretched into the disc's bounding square, so its aspect
            // ratio is not kept.
            canvas.drawBitmap(image, new Rect(0, 0, image.getWidth(), image.getHeight()),
                    new RectF(cy - disc, cy - disc, cy + disc, cy + disc), p);
            canvas.restore();
        } else if (fill) {
            p.setColor(settings.backgroundColor);
            canvas.drawCircle(cy, cy, disc, p);
        }
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(bezel * r);
        // The bezel colour lies 20% of the way from the background colour toward the mark colour.
        p.setColor(ColorUtils.blendARGB(settings.backgroundColor, settings.markColor, 0.2f));
        // A stroke straddles its circle, so centring it at (outer + bezel/2)·r makes the band run
        // from outer·r to (outer + bezel)·r.
        canvas.drawCircle(cy, cy, (outer + bezel / 2f) * r, p);
        p.setStrokeWidth(line * r / 4f);
        // The ring is the mark colour at alpha 0x60 out of 0xFF.
        p.setColor(ColorUtils.setAlphaComponent(settings.markColor, 0x60));
        canvas.drawCircle(cy, cy, inner * r, p);
    }

    /** The title text above the centre. */
    public void drawDecorations(Canvas canvas, Paint paint, float r, float cy, Context context) {
        if (settings.title.isEmpty()) {
            return;
        }
        Paint p = new Paint(paint);
        p.setShader(null);
        p.setMaskFilter(null);
        p.setStyle(Paint.Style.FILL);
        p.setTextAlign(Paint.Align.CENTER);
        p.setColor(settings.titleColor);
        p.setTextSize(r * 0.08f);
        float width = p.measureText(settings.title);
        // Long titles shrink to fit 0.9 r.
        if (width > r * 0.9f) {
            // Text size scales by the overflow ratio: with r 200 the limit is 180 px, so a 240 px
            // wide title at size 16 becomes size 12.
            p.setTextSize(p.getTextSize() * r * 0.9f / width);
        }
        // The baseline sits 0.3 r above the centre, and centre alignment puts the title's middle
        // on x = cy.
        canvas.drawText(settings.title, cy, cy - r * 0.3f, p);
    }

    public void drawLabels(Canvas canvas, Paint paint, float r, float cy, Context context) {
        drawDecorations(canvas, paint, r, cy, context);
    }

    public void drawRim(Canvas canvas, Paint paint, float r, float cy, Context context) {
        drawDecorations(canvas, paint, r, cy, context);
    }

    public void drawLogo(Canvas canvas, Paint paint, float r, float cy, Context context) {
        drawDecorations(canvas, paint, r, cy, context);
    }

    /** A battery box 0.12·size wide with its top-left corner at (x, y), filled to the charge level when known. */
    public void drawExtra(float x, float y, int size, Canvas canvas, Paint paint) {
        Paint p = new Paint(paint);
        p.setShader(null);
        p.setMaskFilter(null);
        // With size 400 the box is 48 × 20 px, drawn with a 2.4 px stroke whose value also serves
        // as the corner radius.
        float w = size * 0.12f;
        float h = size * 0.05f;
        float stroke = size * 0.006f;
        p.setColor(settings.markColor);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(stroke);
        canvas.drawRoundRect(new RectF(x, y, x + w, y + h), stroke, stroke, p);
        p.setStyle(Paint.Style.FILL);
        // The terminal nub sticks out past the right edge, 1.5 strokes wide, over the middle 40%
        // of the box height.
        canvas.drawRect(x + w, y + h * 0.3f, x + w + stroke * 1.5f, y + h * 0.7f, p);
        // With a null receiver, this returns the last sticky ACTION_BATTERY_CHANGED intent without
        // registering anything; it returns null if no such broadcast exists.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = battery == null ? -1 : battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery == null ? 100 : battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // A missing level (-1) leaves the box empty, and a zero scale is skipped before it could
        // divide by zero.
        if (level >= 0 && scale > 0) {
            // At 20% or less the accent colour is used: level 15 of 100 gives 75 ≤ 100, which is
            // low.
            p.setColor(level * 5 <= scale ? settings.accentColor : settings.markColor);
            float inset = stroke * 1.5f;
            // The fill spans the inner width in proportion to the charge. With size 400 the inset
            // is 3.6 px and the inner width 40.8 px, so 50% fills 20.4 px.
            canvas.drawRect(x + inset, y + inset, x + inset + (w - 2 * inset) * level / scale, y + h - inset, p);
        }
    }

    public void drawMarker(float x, float y, int size, Canvas canvas, Paint paint) {
        drawExtra(x, y, size, canvas, paint);
    }

    public void drawBottomIndicator(float x, float y, int size, Canvas canvas, Paint paint) {
        drawExtra(x, y, size, canvas, paint);
    }

    public void drawSubDial(float x, float y, int size, Canvas canvas, Paint paint) {
        drawExtra(x, y, size, canvas, paint);
    }

    /** The last layer: hour and minute hands at the current time in settings.timeZone(), and the hub. */
    public void drawOverlay(float r, float cy, int size, Canvas canvas, Paint paint) {
        // The hands follow settings.timeZone(), not the device zone.
        Calendar now = Calendar.getInstance(settings.timeZone());
        float minutes = now.get(Calendar.MINUTE);
        // Calendar.HOUR runs 0–11, and minutes move the hour hand between marks. At 3:30, hours is
        // 3.5, giving 105° for the hour hand and 180° for the minute hand. The minute hand steps
        // once a minute because seconds are ignored.
        float hours = now.get(Calendar.HOUR) + minutes / 60f;
        Paint p = new Paint(paint);
        p.setShader(null);
        EmbossMaskFilter emboss = new EmbossMaskFilter(new float[]{1f, 1f, 1f}, 0.25f, 5f, size * 0.003f);
        Path hand = new Path();
        Path hole = new Path();
        Matrix matrix = new Matrix();
        // The hour hand is 0.5 r long and 0.06 r wide; the minute hand below is 0.74 r long and
        // 0.04 r wide. Both rotate about (cy, cy).
        buildHand(hand, hole, cy, cy, r * 0.5f, r * 0.06f, r);
        matrix.setRotate(hours * 30f, cy, cy);
        hand.transform(matrix);
        // Passing the background colour as holeColor punches a pivot dot of that colour after each
        // hand.
        drawHand(canvas, p, hand, hole, settings.timeColor, settings.backgroundColor, false, emboss, size * 0.005f, size * 0.008f);
        buildHand(hand, hole, cy, cy, r * 0.74f, r * 0.04f, r);
        matrix.setRotate(minutes * 6f, cy, cy);
        hand.transform(matrix);
        drawHand(canvas, p, hand, hole, settings.timeColor, settings.backgroundColor, false, emboss, size * 0.005f, size * 0.008f);
        hand.reset();
        hand.addCircle(cy, cy, r * 0.05f, Path.Direction.CW);
        // The hub is drawn without a shadow. The minute hand's hole is then painted over it in the
        // background colour.
        drawHand(canvas, p, hand, hole, settings.timeColor, settings.backgroundColor, false, emboss, 0f, 0f);
    }

    public void drawCenter(float r, float cy, int size, Canvas canvas, Paint paint) {
        drawOverlay(r, cy, size, canvas, paint);
    }

    public void drawRim(float r, float cy, int size, Canvas canvas, Paint paint) {
        drawOverlay(r, cy, size, canvas, paint);
    }

    /**
     * A hand pointing at 12 o'clock from (cx, cy): tapering from width at the centre to half of it
     * at length, with a round foot; hole is the pivot, 0.015 of the dial radius.
     */
    public void buildHand(Path hand, Path hole, float cx, float cy, float length, float width, float radius) {
        // Resetting both paths lets callers reuse one Path pair for successive hands.
        hand.reset();
        hand.moveTo(cx - width / 2f, cy);
        // Screen y grows downward, so cy - length is straight up. For example, width 12 and length
        // 100 at (200, 200) give a base from x 194 to 206 at y 200 and a tip from x 197 to 203 at
        // y 100.
        hand.lineTo(cx - width / 4f, cy - length);
        hand.lineTo(cx + width / 4f, cy - length);
        hand.lineTo(cx + width / 2f, cy);
        hand.close();
        // The circle of radius width/2 rounds off the base.
        hand.addCircle(cx, cy, width / 2f, Path.Direction.CW);
        hole.reset();
        hole.addCircle(cx, cy, radius * 0.015f, Path.Direction.CW);
    }

    public void buildHandPaths(Path hand, Path hole, float cx, float cy, float length, float width, float radius) {
        buildHand(hand, hole, cx, cy, length, width, radius);
    }

    public void buildHands(Path hand, Path hole, float cx, float cy, float length, float width, float radius) {
        buildHand(hand, hole, cx, cy, length, width, radius);
    }

    /**
     * Paints a hand: a soft shadow moved by (shadowDx, shadowDy), the hand in color (its outline
     * only when outline) with the relief filter, then the hole in holeColor unless that is 0.
     */
    public void drawHand(Canvas canvas, Paint paint, Path hand, Path hole, int color, int holeColor, boolean outline, MaskFilter filter, float shadowDx, float shadowDy) {
        // Changes the paint passed in, so callers hand in their own copy.
        paint.setMaskFilter(null);
        paint.setStyle(Paint.Style.FILL);
        // A zero offset skips the shadow; otherwise the shadow is a quarter-opaque black copy of
        // the hand drawn without the relief filter.
        if (shadowDx != 0f || shadowDy != 0f) {
            paint.setColor(0x40000000);
            canvas.save();
            // The translate sits inside save and restore, so only the shadow is offset.
            canvas.translate(shadowDx, shadowDy);
            canvas.drawPath(hand, paint);
            canvas.restore();
        }
        paint.setMaskFilter(filter);
        paint.setStyle(outline ? Paint.Style.STROKE : Paint.Style.FILL);
        paint.setColor(color);
        canvas.drawPath(hand, paint);
        // A holeColor of 0 (transparent) skips the hole.
        if (holeColor != 0) {
            paint.setMaskFilter(null);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(holeColor);
            canvas.drawPath(hole, paint);
        }
    }

    /** date in the pattern's form (default locale) as seen in the time zone. */
    public String format(TimeZone timeZone, String pattern, Date date) {
        // A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe. An
        // invalid pattern throws IllegalArgumentException.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(timeZone);
        return format.format(date);
    }
}
