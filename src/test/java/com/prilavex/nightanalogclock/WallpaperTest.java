/*
 * Robolectric tests that run every wallpaper through WallpaperHost with native graphics, so the
 * bitmap holds real pixels. One test checks that each clock draws, stops when hidden or destroyed,
 * and uses a clock size chosen while it was hidden; the other sends two quick taps and reads what
 * the shadow TextToSpeech last spoke.
 */
package com.prilavex.nightanalogclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.WindowManager;

import kotlinx.coroutines.Job;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {

    /** Each of the 13 wallpapers draws its face while visible, and stops when hidden and when destroyed. */
    @Test
    public void visibleWallpaperDrawsItsFaceAndStopsWhenHiddenOrDestroyed() throws Exception {
        for (int n = 0; n < 13; n++) {
            WallpaperHost host = new WallpaperHost(n);
            assertTrue("clock " + n + " draws", host.awaitFrames(3));
            host.hide();
            assertStopped(host, n);
            // Counted after the hide has been confirmed, so the bitmap holds the last frame and
            // can't change during the count.
            int lit = lit(host);
            // lit() samples one pixel in 16, and the face must light more than a twentieth of
            // those samples: a 320x480 bitmap gives 9600 samples, so more than 480 must be lit.
            assertTrue("clock " + n + " shows a face", lit > host.bitmap.getWidth() * host.bitmap.getHeight() / 16 / 20);

            // a smaller clock chosen while hidden shows when visible again
            if (n == 0) host.service.commonRepository.settings.preferences.putInt("clocksize", 0);
            host.engine.onVisibilityChanged(true);
            assertTrue(host.awaitFrames(1));
            if (n == 0) {
                host.hide();
                // The smaller clock must light fewer samples than the full-size count taken above.
                assertTrue(lit(host) < lit);
                host.service.commonRepository.settings.preferences.putInt("clocksize", 100);
            }
            host.engine.onDestroy();
            // The job can complete after onDestroy returns, so this polls up to 5 s before
            // assertStopped.
            for (int i = 0; i < 500 && !host.job().isCompleted(); i++) Thread.sleep(10);
            assertStopped(host, n);
        }
    }

    /** A double tap on any of the 13 wallpapers speaks the time. */
    @Test
    public void doubleTapOnWallpaperSpeaksTheTime() throws Exception {
        for (int n = 0; n < 13; n++) {
            WallpaperHost host = new WallpaperHost(n);
            // Reads the engine's hidden window flags; an engine that set FLAG_NOT_TOUCHABLE would
            // never receive the taps below.
            int windowFlags = ReflectionHelpers.getField(host.engine, "mWindowFlags");
            assertEquals("clock " + n + " takes touches", 0, windowFlags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            long t = SystemClock.uptimeMillis();
            // Two taps 150 ms apart, each a down and an up 50 ms later at (100, 100), make the
            // double tap.
            for (long at : new long[] {t, t + 150}) {
                host.engine.onTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 100, 100, 0));
                host.engine.onTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, 100, 100, 0));
            }
            TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
            // Fired only for the first clock; the later clocks are expected to speak without this
            // callback.
            if (n == 0) shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS); // the speech engine is up
            // String.valueOf turns a missing utterance into "null", which fails the pattern
            // instead of throwing. The text must start like 9:05 or 12:30.
            assertTrue("clock " + n + " speaks", String.valueOf(shadowOf(tts).getLastSpokenText()).matches("\\d{1,2}:\\d\\d.*"));
            // Cleared so that the next clock has to speak on its own tap and can't pass on this
            // text.
            shadowOf(tts).clearLastSpokenText();
            host.engine.onDestroy();
        }
    }

    /**
     * Samples every fourth pixel along both axes, one in 16, and counts those that differ from
     * opaque Color.BLACK, so a black background scores 0.
     */
    private static int lit(WallpaperHost host) {
        int lit = 0;
        for (int x = 0; x < host.bitmap.getWidth(); x += 4) {
            for (int y = 0; y < host.bitmap.getHeight(); y += 4) {
                if (host.bitmap.getPixel(x, y) != Color.BLACK) lit++;
            }
        }
        return lit;
    }

    private static void assertStopped(WallpaperHost host, int n) throws InterruptedException {
        Job job = host.job();
        // The job must have been cancelled, not merely have finished.
        assertTrue("clock " + n + " job ends", job.isCancelled() && job.isCompleted());
        int frames = host.frames.get();
        // A 100 ms pause then shows that no frame is posted after the job ended.
        Thread.sleep(100);
        assertEquals("clock " + n + " draws no more", frames, host.frames.get());
    }
}
