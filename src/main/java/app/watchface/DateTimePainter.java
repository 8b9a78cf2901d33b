/*
 * Paints a digital date-and-time face into a reused bitmap. It draws a header string, the weekday
 * with day and month, and the current time in large digits. A 12-hour device also gets an AM/PM
 * marker, and an optional extra element follows. The shared DialDecorator paints the background
 * first. Then each line is drawn with one Paint whose size, color and alignment are set before
 * use. One SimpleDateFormat is reused by switching its pattern step by step, and each date or time
 * string passes through NumberFormatter before drawing.
 */
package app.watchface;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.format.DateFormat;

import text.NumberFormatter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import assets.FontProvider;

import log.ErrorLogger;

import config.WatchSettings;

public final class DateTimePainter {
    public final WatchSettings settings;
    public final FontProvider fontProvider;
    public final DialDecorator decorator;

    public DateTimePainter(WatchSettings settings, FontProvider fontProvider, DialDecorator decorator) {
        this.settings = settings;
        this.fontProvider = fontProvider;
        this.decorator = decorator;
    }

    public final void drawDateToBitmap(Context context, Bitmap initialBmpDateTime, int size) {
        WatchSettings settings = this.settings;
        try {
            if (initialBmpDateTime != null) {
                Bitmap safeBmpDateTime;
                // A recycled bitmap is treated like null, so nothing is drawn.
                if (!initialBmpDateTime.isRecycled()) {
                    safeBmpDateTime = initialBmpDateTime;
                } else safeBmpDateTime = null;
                if (safeBmpDateTime != null) {
                    // The bitmap is reused, so it is cleared to transparent pixels before each
                    // redraw.
                    safeBmpDateTime.eraseColor(0);
                    Canvas ccd = new Canvas(safeBmpDateTime);

                    Paint paintR = new Paint();
                    paintR.setAntiAlias(true);
                    Typeface typeface = fontProvider.getTypeface(settings.fontName);
                    paintR.setTypeface(typeface);
                    float fRadius = (float) (size / 2.0);
                    // Both center coordinates come from the bitmap height.
                    final float pixCircleCntX = (float) (safeBmpDateTime.getHeight() / 2.0);
                    final float pixCircleCntY = (float) (safeBmpDateTime.getHeight() / 2.0);
                    // Header and date share a text size of 20% of the radius, e.g. 20 px for
                    // radius 100.
                    final float fDateTimeCircleR = fRadius * 0.20f;

                    DialDecorator.drawBackground(decorator, paintR, ccd, size, fRadius, pixCircleCntX);


                    paintR.setTextAlign(Paint.Align.CENTER);
                    paintR.setColor(settings.headerColor);
                    paintR.setTextSize(fDateTimeCircleR);
                    final float xHeader = pixCircleCntX;
                    // The header sits R / 2.2 above the center and the date line the same distance
                    // below; for radius 100 that is about 45 px each way.
                    final float yHeader = pixCircleCntY - fRadius / 2.2f;
                    ccd.drawText(settings.topText, xHeader, yHeader, paintR);
                    final float fHourTextCenterX = pixCircleCntX;

                    Calendar cal = Calendar.getInstance(Locale.getDefault());

                    paintR.setTextAlign(Paint.Align.CENTER);
                    // The paint went through drawBackground, so any shader left on it is cleared
                    // and the text uses plain colors.
                    paintR.setShader(null);

                    paintR.setColor(settings.dayColor);

                    SimpleDateFormat date_format_day = new SimpleDateFormat("EEE", Locale.getDefault());
                    String strDate = date_format_day.format(cal.getTime());
                    strDate = strDate.toUpperCase(Locale.getDefault());
                    // Uppercased weekday names longer than three characters keep only their first
                    // three.
                    if (strDate.length() > 3) {
                        strDate = strDate.substring(0, 3);
                    }
                    paintR.setTextSize(fDateTimeCircleR);

                    date_format_day.applyLocalizedPattern("MMM");
                    String nMonthDayNumber = date_format_day.format(cal.getTime());
                    nMonthDayNumber = nMonthDayNumber.toUpperCase(Locale.getDefault());
                    date_format_day.applyLocalizedPattern("dd");
                    // The line reads weekday, day of month, month; Monday 5 January in an English
                    // locale gives "MON, 05 JAN".
                    strDate = strDate + ", " + date_format_day.format(cal.getTime()) + " " + nMonthDayNumber;
                    strDate = NumberFormatter.format(settings, strDate);

                    ccd.drawText(strDate, fHourTextCenterX, pixCircleCntY + fRadius / 2.2f, paintR);

                    paintR.setColor(settings.timeColor);

                    boolean is24h = DateFormat.is24HourFormat(context);
                    // The device's 12/24-hour setting picks the pattern: 13:07 shows as "13:07" or
                    // "01:07".
                    if (is24h) date_format_day.applyLocalizedPattern("HH:mm");
                    else date_format_day.applyLocalizedPattern("hh:mm");

                    String strTime = date_format_day.format(cal.getTime());

                    final float nHoursTextSize = fRadius * 0.5f;

                    paintR.setTextAlign(Paint.Align.CENTER);
                    paintR.setTextSize(nHoursTextSize);
                    final float fTimeTextOffset = fRadius / 12f;
                    strDate = NumberFormatter.format(settings, strTime);
                    // Time is drawn at half the radius in size, shifted R / 12 left of and below
                    // the center.
                    ccd.drawText(strDate, pixCircleCntX - fTimeTextOffset, pixCircleCntY + fTimeTextOffset, paintR);
                    if (!is24h) {
                        date_format_day.applyLocalizedPattern("a");
                        strDate = date_format_day.format(cal.getTime());
                        // long localized markers are replaced by AM/PM
                        if (strDate.length() > 2) {
                            // The choice uses HOUR_OF_DAY, so hours 0–11 give AM and 12–23 give
                            // PM; one- or two-character markers are kept as formatted.
                            if (cal.get(Calendar.HOUR_OF_DAY) < 12) strDate = "AM";
                            else strDate = "PM";
                        }

                        // width of the unformatted time at the hour text size
                        final float nTimeTextWidth = paintR.measureText(strTime);
                        final float nTime12HoursIndicatorTextSize = fRadius / 9f;
                        paintR.setTextSize(nTime12HoursIndicatorTextSize);

                        // The left-aligned marker starts width / 2.1 right of the center, near the
                        // time's right edge. It is raised 0.1775 × radius above the center.
                        final float nTime12HoursIndicatorTextcenterX = nTimeTextWidth / 2.1f + fHourTextCenterX;
                        final float nTime12HoursIndicatorTextTexxterY = pixCircleCntY - fRadius / 2f * 0.355f;
                        paintR.setTextAlign(Paint.Align.LEFT);

                        ccd.drawText(strDate, nTime12HoursIndicatorTextcenterX, nTime12HoursIndicatorTextTexxterY, paintR);
                    }
                    if (settings.showExtra) {
                        // The extra sits 0.55 × radius below the center and 0.06 × size left of
                        // the horizontal middle.
                        decorator.drawExtra(initialBmpDateTime.getWidth() / 2.f - (size * 0.12f / 2f), initialBmpDateTime.getHeight() / 2.f + fRadius * 0.55f, size, ccd, paintR);
                    }
                }
            }
        } catch (Throwable e) {
            // Any Throwable is logged and not rethrown, so a failed pass can leave a partly drawn
            // bitmap.
            ErrorLogger.log(e);
        }
    }


    /** The screen saver's name for drawDateToBitmap. */
    public final void drawFace(Context context, Bitmap bitmap, int size) {
        drawDateToBitmap(context, bitmap, size);
    }
}
