/*
 * Draws each of the 13 watch faces off screen under Robolectric's native graphics and checks the
 * pixels against the preferences the faces read. setUp builds one settings object over the app's
 * package-named SharedPreferences and wires every face to it. It keeps each face's dial drawer and
 * seconds drawer in two arrays indexed by face number. The tests then edit the preferences and
 * redraw, expecting the shared settings to pick up the new values without being rebuilt. Whenever
 * the clock minute changes mid-way, the images are redrawn so that compared images show the same
 * time.
 */
package com.prilavex.nightanalogclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

import app.watchface.*;
import assets.FontProvider;
import config.WatchSettings;
import geometry.AngleMath;
import prefs.PreferenceManager;
import text.NumberFormatter;

/** The 13 faces, built as SwitchingProvider builds them, and the rules they draw with. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application.class)
public class FaceDrawingTest {
    /**
     * A face's dial drawer, writing into the given bitmap at the given face diameter; setUp binds
     * it to each face's own method.
     */
    interface Dial { void draw(Context context, Bitmap bitmap, int faceSize); }
    /**
     * A face's seconds or hands drawer, painting onto a canvas around the centre (cx, cy).
     */
    interface Seconds { void draw(Canvas canvas, int faceSize, float cx, float cy); }

    /**
     * Width and height in pixels of every bitmap in the face tests.
     */
    static final int SIZE = 300;
    Context context;
    /**
     * The same store that prefs and settings wrap; the tests edit it directly and then redraw.
     */
    SharedPreferences sp;
    PreferenceManager prefs;
    WatchSettings settings;
    /**
     * Indexed by face number 0 to 12, in the same order as toggles.
     */
    Dial[] dials;
    /**
     * Entry 2 is null because face 2 is given no seconds drawer, so the seconds check skips it.
     */
    Seconds[] seconds;
    // The setting each face's dial shows, switched off to see it go.
    final String[] toggles = {"showNumbers", "showNumbers", "showExtra", "showNumbers", "showNumbers", "showNumerals",
            "showNumerals", "showCounterHand", "showMarkers", "showNumbers", "showNumerals", "showBottomIndicator", "showNumerals"};

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        sp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        prefs = new PreferenceManager(sp);
        // One settings object shared by every face; later edits to sp are expected to show in what
        // the faces draw.
        settings = new WatchSettings(context, prefs);
        FontProvider fonts = new FontProvider(context);
        DialDecorator decorator = new DialDecorator(context, settings);
        Clock0ViewModelConfig f0 = new Clock0ViewModelConfig(settings, fonts, decorator);
        CircleDialPainter f1 = new CircleDialPainter(settings, fonts, decorator);
        DateTimePainter f2 = new DateTimePainter(settings, fonts, decorator);
        LineDialPainter f3 = new LineDialPainter(settings, fonts, decorator);
        SquareDialPainter f4 = new SquareDialPainter(settings, fonts, decorator);
        NumeralClockFace f5 = new NumeralClockFace(settings, fonts, decorator);
        GradientClockFace f6 = new GradientClockFace(settings, fonts, decorator);
        TickClockFace f7 = new TickClockFace(settings, fonts, decorator);
        ComplicationFace f8 = new ComplicationFace(settings, fonts, decorator);
        AnalogFace f9 = new AnalogFace(settings, decorator);
        ClockFaceDrawer f10 = new ClockFaceDrawer(settings, fonts, decorator);
        MinimalClockFaceDrawer f11 = new MinimalClockFaceDrawer(settings, fonts, decorator);
        ClockFaceNumeralsDrawer f12 = new ClockFaceNumeralsDrawer(settings, fonts, decorator);
        // Method references adapt each face's differently named method to the common interfaces,
        // and this order fixes the face numbers used by every test below.
        dials = new Dial[]{f0::drawFace, f1::drawDialToBitmap, f2::drawDateToBitmap, f3::drawDialToBitmap, f4::drawDialToBitmap,
                f5::drawFace, f6::drawFace, f7::drawFace, f8::drawFace, f9::drawDial, f10::drawFace, f11::drawFace, f12::drawFace};
        seconds = new Seconds[]{f0::drawHands, f1::drawSecondHand, null, f3::drawSecondHand, f4::drawSecondHand,
                f5::drawHands, f6::drawHands, f7::drawHands, f8::drawSecondsDial, f9::drawHands, f10::drawHands, f11::drawHands, f12::drawHands};
    }

    /**
     * Draws one face's dial into a fresh transparent SIZE by SIZE bitmap, at the face size the
     * current settings give for that width.
     */
    Bitmap dial(int face) {
        Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        dials[face].draw(context, bitmap, AngleMath.faceSize(SIZE, settings));
        return bitmap;
    }

    /**
     * Counts pixels whose alpha byte, the top 8 bits of the ARGB int, is non-zero, so anything
     * drawn counts whatever its colour.
     */
    static int painted(Bitmap b) {
        int n = 0;
        for (int y = 0; y < b.getHeight(); y++) for (int x = 0; x < b.getWidth(); x++) if (b.getPixel(x, y) >>> 24 != 0) n++;
        return n;
    }

    @Test
    public void eachFaceDrawsItsDialWithTheTimeItsSecondsAndFollowsItsSettings() throws Exception {
        for (int face = 0; face < 13; face++) {
            int minute;
            Bitmap green, magenta, noToggle;
            do {  // the three dials must show the same minute
                minute = Calendar.getInstance().get(Calendar.MINUTE);
                // clear() first drops the previous face's edits, so each face starts from defaults
                // plus only the colour under test.
                sp.edit().clear().putInt("timeColor", 0xFF00FF00).commit();
                green = dial(face);
                // No clear here, so green and magenta differ only in timeColor.
                sp.edit().putInt("timeColor", 0xFFFF00FF).commit();
                magenta = dial(face);
                // The magenta colour stays set, so noToggle differs from magenta only in this
                // face's own setting.
                sp.edit().putBoolean(toggles[face], false).commit();
                noToggle = dial(face);
            } while (minute != Calendar.getInstance().get(Calendar.MINUTE));
            String name = "face " + face;
            // More than a fifth of the 90000 pixels, over 18000, must be painted.
            assertTrue(name + " paints its dial", painted(green) > SIZE * SIZE / 5);
            // The hands (the time text on the digital faces 2 and 8) are drawn in timeColor.
            assertFalse(name + " shows the time", green.sameAs(magenta));
            // Faces 2 and 8 show the time as text, so they have no hand points to probe.
            if (face != 2 && face != 8) {
                Calendar now = Calendar.getInstance();
                float r = AngleMath.faceSize(SIZE, settings) / 2f, c = SIZE / 2f;
                // Six degrees per minute, and 30 degrees per hour plus the minute's share: at 3:30
                // the minute hand points at 180 degrees and the hour hand at (3 + 0.5) * 30 = 105
                // degrees.
                float minuteAngle = (float) Math.toRadians(minute * 6);
                float hourAngle = (float) Math.toRadians((now.get(Calendar.HOUR) + minute / 60f) * 30);
                // Probe points lie 60% of the radius out along the minute hand and 30% along the
                // hour hand, measured from the bitmap centre; the pixel there must change with
                // timeColor.
                int mx = (int) AngleMath.pointX(minuteAngle, r * 0.6f, c), my = (int) AngleMath.pointY(minuteAngle, r * 0.6f, c);
                int hx = (int) AngleMath.pointX(hourAngle, r * 0.3f, c), hy = (int) AngleMath.pointY(hourAngle, r * 0.3f, c);
                assertNotEquals(name + " minute hand", green.getPixel(mx, my), magenta.getPixel(mx, my));
                assertNotEquals(name + " hour hand", green.getPixel(hx, hy), magenta.getPixel(hx, hy));
            }
            assertFalse(name + " follows " + toggles[face], magenta.sameAs(noToggle));
            // Seconds go into a separate transparent frame, so the count covers only them; the
            // frame is then laid over the magenta dial for the saved picture.
            if (seconds[face] != null) {
                Bitmap frame = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
                seconds[face].draw(new Canvas(frame), AngleMath.faceSize(SIZE, settings), SIZE / 2f, SIZE / 2f);
                // More than 50 painted pixels count as drawn seconds.
                assertTrue(name + " draws its seconds", painted(frame) > 50);
                new Canvas(magenta).drawBitmap(frame, 0, 0, null);
            }
            // The magenta dial with its seconds is saved as target/faces/faceN.png for viewing,
            // and the directory is made if it is missing.
            File out = new File("target/faces/face" + face + ".png");
            out.getParentFile().mkdirs();
            try (FileOutputStream stream = new FileOutputStream(out)) {
                magenta.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
        }
    }

    /** An image that cannot be loaded leaves the plain background colour, as no image does. */
    @Test
    public void aMissingBackgroundImageFallsBackToTheColour() {
        // Both image keys name the same absent file, so a face reading either one meets the
        // missing path; the minute loop keeps both images at one time.
        for (int face : new int[]{5, 8, 10, 12}) {
            int minute;
            Bitmap plain, missing;
            do {
                minute = Calendar.getInstance().get(Calendar.MINUTE);
                sp.edit().clear().commit();
                plain = dial(face);
                sp.edit().putString("backgroundImage", "/no/such.png").putString("imagePath", "/no/such.png").commit();
                missing = dial(face);
            } while (minute != Calendar.getInstance().get(Calendar.MINUTE));
            assertTrue("face " + face, plain.sameAs(missing));
        }
    }

    /** The numeral face nudges the hour 10 label left of its place, as it does 8 and 9. */
    @Test
    public void theNumeralFaceNudgesHourTenLeft() {
        // Transparent hands and background, so only the hands' light shadow lies over the labels.
        sp.edit().clear().putInt("timeColor", 0).putInt("backgroundColor", 0).commit();
        // A larger bitmap, 900 px wide with an 801 px face, gives the labels enough pixels to
        // measure; the anchors below take the centre as 450, 450.
        int size = 900, faceSize = 801;
        Bitmap shown = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Bitmap hidden = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        NumeralClockFace face = new NumeralClockFace(settings, new FontProvider(context), new DialDecorator(context, settings));
        int minute;
        do {
            minute = Calendar.getInstance().get(Calendar.MINUTE);
            sp.edit().putBoolean("showNumerals", true).commit();
            // The two draws differ only in showNumerals, so the pixels that differ belong to the
            // numeral labels.
            face.drawFace(context, shown, faceSize);
            sp.edit().putBoolean("showNumerals", false).commit();
            face.drawFace(context, hidden, faceSize);
        } while (minute != Calendar.getInstance().get(Calendar.MINUTE));
        for (int hour : new int[]{8, 9, 10}) {
            // Label anchors sit at 66% of the radius, 400.5 * 0.66 ≈ 264.3 px from the centre, at
            // hour * 30 degrees: 240, 270 and 300 for hours 8, 9 and 10.
            float angle = (float) Math.toRadians(hour * 30), r = faceSize / 2f * 0.66f;
            int ax = (int) AngleMath.pointX(angle, r, size / 2f), ay = (int) AngleMath.pointY(angle, r, size / 2f);
            long sum = 0, n = 0;
            // A box 91 px wide and 71 px high around the anchor collects the differing pixels and
            // sums their x.
            for (int y = ay - 35; y <= ay + 35; y++) {
                for (int x = ax - 45; x <= ax + 45; x++) {
                    if (shown.getPixel(x, y) != hidden.getPixel(x, y)) { sum += x; n++; }
                }
            }
            // More than 100 label pixels must differ, and their mean x must lie left of the
            // anchor, which shows the label moved left.
            assertTrue("hour " + hour + " label", n > 100 && sum / (float) n < ax);
        }
    }

    @Test
    public void numbersFollowTheLanguageAndTheRomanDial() {
        // Numbers become Roman numerals: 9 gives IX, 12 gives XII, 4 gives IV.
        assertEquals("IX", NumberFormatter.formatNumber("9"));
        assertEquals("XII", NumberFormatter.formatNumber("12"));
        assertEquals("IV", NumberFormatter.formatNumber("4"));
        // With the default language, the digits stay as they are.
        assertEquals("12:05", NumberFormatter.format(settings, "12:05"));
        prefs.setLanguage("ar");
        // After a language change through prefs, the same settings object writes the digits in
        // that language's script and keeps the colon.
        assertEquals("\u0661\u0662:\u0660\u0665", NumberFormatter.format(settings, "12:05"));
        prefs.setLanguage("fa");
        assertEquals("\u06F9", NumberFormatter.format(settings, "9"));
    }

    @Test
    public void sizeAndOffsetReloadAndKeepTheFaceOnTheCanvas() {
        Canvas canvas = new Canvas(Bitmap.createBitmap(1000, 600, Bitmap.Config.ARGB_8888));
        // Expected face sizes for a 1080 px width: 199 by default, 1077 with clocksize 2000, and
        // 401 with clocksize 301.
        assertEquals(199, AngleMath.faceSize(1080, settings));
        prefs.putInt("clocksize", 2000);
        assertEquals(1077, AngleMath.faceSize(1080, settings));
        prefs.putInt("clocksize", 301);
        assertEquals(401, AngleMath.faceSize(1080, settings));
        prefs.putFloat("positionX", 1000f);
        prefs.putFloat("positionY", -50f);
        // On a 1000x600 canvas with a 401 px face, the expected 799.5 is 1000 - 401 / 2, the
        // centre at which the face's right edge meets the canvas edge.
        assertEquals(799.5f, AngleMath.centerX(canvas, 401, settings), 0.01f);
        // positionY -50 moves the centre from the canvas middle, 300, to 250, which stays inside.
        assertEquals(250f, AngleMath.centerY(canvas, 401, settings), 0.01f);
        prefs.putFloat("positionY", -500f);
        // positionY -500 would reach -200, so the centre is expected at 200.5, half the face below
        // the top edge.
        assertEquals(200.5f, AngleMath.centerY(canvas, 401, settings), 0.01f);
    }
}
