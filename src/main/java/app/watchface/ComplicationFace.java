/*
 * Renders a digital face. drawFace paints into a bitmap a circular background, the title, the
 * date, the time (with AM/PM in 12-hour mode), an optional marker and a ring of wedges, one per
 * elapsed minute of the hour. drawSecondsDial draws on a given canvas a filled bubble holding the
 * current seconds count, placed on the ring at the seconds angle. Text uses the typeface
 * FontProvider returns for settings.fontName. Time strings come from faceHelper.format in the
 * settings' time zone and then pass through NumberFormatter. Every failure is logged rather than
 * thrown.
 */
package app.watchface;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.format.DateFormat;

import kotlin.jvm.internal.Intrinsics;

import config.WatchSettings;

import log.ErrorLogger;

import text.NumberFormatter;

import geometry.AngleMath;

import assets.BitmapLoader;
import assets.FontProvider;

import results.ResultChecker;
import kotlin.Unit;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class ComplicationFace {
    public final WatchSettings settings;
    public final FontProvider typefaces;
    public final DialDecorator faceHelper;

    public ComplicationFace(WatchSettings settings, FontProvider typefaces, DialDecorator faceHelper) {
        this.settings = settings;
        this.typefaces = typefaces;
        this.faceHelper = faceHelper;
    }

    /**
     * Same preconditions as the analog dial: a non-null context, and a null or recycled bitmap
     * means nothing is drawn.
     */
    public final void drawFace(Context context, Bitmap bg, int w) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (bg == null) {
            return;
        }

        // Counts drawn minute wedges. It is declared before the try block and advanced only by the
        // loop at the end.
        int i = 0;
        try {
            Bitmap safeBg = bg;
            if (bg.isRecycled()) {
                safeBg = null;
            }
            if (safeBg == null) {
                return;
            }

            bg.eraseColor(0);
            Canvas canvas = new Canvas(bg);
            Paint textPainter = new Paint();
            textPainter.setAntiAlias(true);
            textPainter.setStrokeCap(Paint.Cap.ROUND);
            textPainter.setTextAlign(Paint.Align.CENTER);
            // The bitmap height gives the centre for both axes.
            float cx = safeBg.getHeight() / 2.0f;

            textPainter.setTypeface(typefaces.load(settings.fontName));

            float size = w;
            // The face is 87% of half the size. For example, w = 400 gives 174 px.
            float faceRadius = 0.87f * (size / 2.0f);
            // Saving here lets restore drop the circular clip before the text is drawn.
            canvas.save();

            // Background result: Unit when drawn, null when the image could not be loaded, else a failure
            Object orFail;
            try {
                // An empty imagePath selects the solid-colour circle instead of an image.
                if (settings.imagePath.length() > 0) {
                    Bitmap image = BitmapLoader.INSTANCE.load(context, settings.imagePath);
                    if (image == null) {
                        orFail = null;
                    } else {
                        Path clipPath = new Path();
                        float left = cx - faceRadius;
                        float top = cx - faceRadius;
                        float right = cx + faceRadius;
                        float bottom = cx + faceRadius;
                        RectF rectf = new RectF(left, top, right, bottom);
                        // A rounded rect whose corner radius is half its side is a circle, so the
                        // image is clipped to the disc.
                        clipPath.addRoundRect(rectf, faceRadius, faceRadius, Path.Direction.CW);
                        canvas.clipPath(clipPath);
                        // The whole image is scaled into the disc's bounding square, stretching it
                        // if it is not square.
                        Rect from = new Rect(0, 0, image.getWidth(), image.getHeight());
                        int il = (int) (cx - faceRadius);
                        int it = (int) (cx - faceRadius);
                        int ir = (int) (cx + faceRadius);
                        int ib = (int) (cx + faceRadius);
                        Rect to = new Rect(il, it, ir, ib);
                        canvas.drawBitmap(image, from, to, textPainter);
                        orFail = Unit.INSTANCE;
                    }
                } else {
                    textPainter.setColor(settings.backgroundColor);
                    canvas.drawCircle(cx, cx, faceRadius, textPainter);
                    orFail = Unit.INSTANCE;
                }
            } catch (Throwable t) {
                // The logger's return value becomes the result that is checked below.
                orFail = ErrorLogger.log(t);
            }
            // A missing image, or a result the checker flags, falls back to a solid circle. It is
            // still drawn under the clip, so it stays within the disc.
            if (orFail == null || ResultChecker.check(orFail) != null) {
                textPainter.setColor(settings.backgroundColor);
                canvas.drawCircle(cx, cx, faceRadius, textPainter);
            }
            canvas.restore();

            textPainter.setColor(settings.titleColor);
            textPainter.setTextSize(size / 16.0f);
            // The title sits a third of the radius above the centre, at size w / 16.
            canvas.drawText(settings.title, cx, cx - faceRadius / 3.0f, textPainter);

            int markerSize = w / 175;
            // Each size uses integer division before becoming a float. For example, w = 400 gives
            // 18, 80 and 28.
            float textSizeLeft = w / 22;
            float textSizeTime = w / 5;
            float dateFont = w / 14;

            Locale defaultLocale = Locale.getDefault();
            Calendar calendar = Calendar.getInstance(defaultLocale);

            textPainter.setStrokeWidth(markerSize);

            textPainter.setColor(settings.dateColor);
            textPainter.setTextSize(textSizeLeft);

            Date currentDate = new Date();
            // The pattern gives the abbreviated weekday, day and month, e.g. "Mon, 05 Feb".
            String dateFormatted = faceHelper.format(settings.timeZone(), "EEE, dd MMM", currentDate);

            String dateStr = NumberFormatter.formatText(settings, dateFormatted);
            textPainter.setStyle(Paint.Style.FILL);
            textPainter.setTextSize(dateFont);

            canvas.drawText(dateStr, cx, cx + faceRadius / 3.0f, textPainter);

            textPainter.setColor(settings.timeColor);
            // The system 12/24-hour setting chooses both the pattern and whether AM/PM is drawn.
            boolean use24Hour = DateFormat.is24HourFormat(context);
            String h = faceHelper.format(settings.timeZone(), use24Hour ? "HH:mm" : "hh:mm", currentDate);
            textPainter.setTextAlign(Paint.Align.CENTER);
            textPainter.setTextSize(textSizeTime);

            String strTime = NumberFormatter.formatText(settings, h);
            // The time is drawn slightly left of and below the centre, by r / 12 on each axis.
            canvas.drawText(strTime, cx - faceRadius / 12.0f, cx + faceRadius / 12.0f, textPainter);

            if (!use24Hour) {
                String meridian = faceHelper.format(settings.timeZone(), "a", currentDate);
                // The time string is measured at the time's font size, before the size shrinks, so
                // AM/PM starts just right of the time's centre by width / 2.3.
                float timeWidth = textPainter.measureText(h);

                textPainter.setTextSize(faceRadius / 9.0f);
                textPainter.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(meridian, cx + timeWidth / 2.3f, cx - faceRadius / 2.0f * 0.355f, textPainter);
            }

            if (settings.showMarkers) {
                float markerWidth = (w / 1.0f) * 0.12f;
                float markerX = bg.getWidth() / 2.0f - (markerWidth / 2);
                float markerY = bg.getHeight() / 2.0f + faceRadius * 0.45f;
                faceHelper.drawMarker(markerX, markerY, w, canvas, textPainter);
            }

            // 3° in radians. The point is 92% of the radius out and closes each wedge.
            float radians = (float) Math.toRadians(3.0);
            float signLength = 0.92f * faceRadius;

            float hrx = AngleMath.pointX(radians, signLength, cx);
            float hry = AngleMath.pointY(radians, signLength, cx);

            // One 6-degree wedge per elapsed minute of the hour
            while (i < calendar.get(Calendar.MINUTE)) {
                textPainter.setColor(settings.minuteColor);
                float degrees = i * 6;
                Matrix tran = new Matrix();
                tran.postRotate(degrees, cx, cx);

                Path path = new Path();
                // The arc runs from −93° to −87°. Android angles run clockwise from 3 o'clock, so
                // it is centred on 12 o'clock. forceMoveTo starts a fresh contour.
                path.arcTo(new RectF(cx - faceRadius, cx - faceRadius, cx + faceRadius, cx + faceRadius), -93f, 6f, true);

                path.lineTo(hrx, hry);
                // Rotating about the centre by i × 6° moves the base wedge to minute i.
                path.transform(tran);
                canvas.drawPath(path, textPainter);
                i+=1;
            }

        } catch (Throwable e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * A null canvas still runs the calculations but draws nothing.
     */
    public final void drawSecondsDial(Canvas canvas, int width, float cx, float cy) {
        try {
            float w = width / 2;
            // The bubble centre lies on the same 0.87 ring as the face in drawFace.
            float wReal = (w * 0.87f);
            float wInner = (w * 0.75f);

            Paint secondFillPaint = new Paint();
            secondFillPaint.setAntiAlias(true);
            secondFillPaint.setColor(settings.secondHandColor);

            Paint paint = new Paint();
            float textSize = (w / 8.8f);
            paint.setTextSize(textSize);
            paint.setColor(settings.timeColor);
            paint.setTextAlign(Paint.Align.CENTER);

            paint.setTypeface(typefaces.load(settings.fontName));

            Calendar c = Calendar.getInstance();
            int secInt = c.get(Calendar.SECOND);
            float degrees = (float) (secInt * 6 * 0.017453292f);

            String sec;
            // Pads to two digits, so 7 becomes "07" and 0 becomes "00".
            if (secInt != 0 && secInt >= 10) {
                sec = String.valueOf(secInt);
            } else {
                sec = "0" + secInt;
            }

            float px = AngleMath.pointX(degrees, wReal, cx);
            // Unlike x, y uses cy as its centre.
            float py = AngleMath.pointY(degrees, wReal, cy);

            // The radius is half the gap between half the width and the inner ring. For example,
            // width 400 gives (200 − 150) / 2 = 25.
            float r = ((width / 2) - wInner) / 2;

            secondFillPaint.setStyle(Paint.Style.FILL);
            if (canvas != null) {
                canvas.drawCircle(px, py, r, secondFillPaint);
            }

            // The same circle is drawn again as a 3 px outline in the time colour over the fill.
            secondFillPaint.setStyle(Paint.Style.STROKE);
            secondFillPaint.setColor(settings.timeColor);
            secondFillPaint.setStrokeWidth(3.0f);

            if (canvas != null) {
                canvas.drawCircle(px, py, r, secondFillPaint);
            }

            if (canvas != null) {
                String timeText = NumberFormatter.formatText(settings, sec);
                float v1 = paint.descent();
                float v2 = paint.ascent();
                // Only half the descent counts here. For example, ascent −20 and descent 6 give
                // −((−20 + 3) / 2) = 8.5 px down.
                float verticalOffset = -((v2 + v1 / 2.0f) / 2);
                canvas.drawText(timeText, px, py + verticalOffset, paint);
            }

        } catch (Throwable e) {
            ErrorLogger.log(e);
        }
    }

    /** The screen saver's name for drawSecondsDial. */
    public final void drawSeconds(Canvas canvas, int size, float cx, float cy) {
        // Forwards unchanged.
        drawSecondsDial(canvas, size, cx, cy);
    }
}
