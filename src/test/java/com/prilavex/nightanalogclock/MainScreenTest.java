/*
 * Drives the main screen under Robolectric the way a user would: launching MainActivity, moving
 * its pager, tapping, pressing back and recreating it. Between actions, Start.frames lets the
 * drawing threads and the main looper run. Each page's current bitmap is read straight from the
 * image view of the fragment tagged "f" plus the page number. The pixel helpers judge a frame only
 * by non-zero pixels and sample rows or a grid to keep the scans short. One test builds four page
 * view models by reflection to check that stop() ends their drawing job.
 */
package com.prilavex.nightanalogclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;


import com.prilavex.nightanalogclock.activity.MainActivity;
import com.prilavex.nightanalogclock.viewmodels.Clock1ViewModel;
import com.prilavex.nightanalogclock.viewmodels.Clock2DigitalViewModel;
import com.prilavex.nightanalogclock.viewmodels.Clock3ViewModel;
import com.prilavex.nightanalogclock.viewmodels.Clock4ViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.List;

import bindings.ActivityMainBinding;
import databinding.ClockFragmentBinding;
import kotlinx.coroutines.Job;
import repository.CommonRepository;
import ui.base.BindingFragment;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenTest {

    /**
     * Set by launch(); the tests that need a controller build their own activity.
     */
    private MainActivity activity;
    private ActivityMainBinding binding;

    private void launch() {
        // setup() takes the activity through create, start and resume until it is visible.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        binding = (ActivityMainBinding) activity.getBinding();
    }

    @Test
    public void startsWithToolbarDrawerDotsAndThirteenPages() {
        launch();
        // The toolbar found under R.id.toolbarLayout must be the same view the binding holds.
        assertSame(binding.toolbarLayout.toolbar, activity.findViewById(R.id.toolbarLayout));
        assertNotNull(activity.getSupportActionBar());
        assertFalse(binding.drawerLayout.isDrawerOpen(binding.viewMenu));
        assertEquals(View.VISIBLE, binding.dotsIndicator.getVisibility());
        assertEquals(13, binding.vpClocks.getAdapter().getItemCount());
    }

    /** Each page's view model draws its face, which reaches the page's image view. */
    @Test
    public void everyPageShowsItsLiveFace() throws Exception {
        launch();
        for (int page = 0; page < 13; page++) {
            // false jumps straight to the page without a scroll animation.
            binding.vpClocks.setCurrentItem(page, false);
            boolean shown = false;
            // the loop redraws the shown bitmap in place (erase, then draw): look over a few frames
            for (int frame = 0; frame < 20 && !shown; frame++) {
                Start.frames(activity, 1);
                Bitmap face = shownFrame(activity, page);
                shown = face != null && coloured(face);
            }
            assertTrue("page " + page, shown);
        }
    }

    /** A recreated screen keeps the page's view model, whose new frame shows the whole face again. */
    @Test
    public void recreatedPageShowsItsWholeFaceAgain() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ((ActivityMainBinding) controller.get().getBinding()).vpClocks.setCurrentItem(5, false);
        // The widest drawn width over ten frames, measured before and after the activity is
        // recreated.
        int face = widestDrawn(controller.get(), 5);
        int again = widestDrawn(controller.recreate().get(), 5);
        // The recreated page must draw at least 90% of the earlier width: 600 px before needs at
        // least 540 after.
        assertTrue("face " + face + " px wide, after recreating " + again, again * 10 >= face * 9);
    }

    /** A page's stop() returns once its drawer has ended, so no frame reaches the recycled bitmaps. */
    @Test
    public void stopEndsThePageDrawerBeforeItsBitmapsGo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CommonRepository repository = CommonRepository.of(app);
        for (Class<?> type : List.of(Clock1ViewModel.class, Clock2DigitalViewModel.class, Clock3ViewModel.class, Clock4ViewModel.class)) {
            // Each model needs a public (Application, CommonRepository) constructor, public start
            // and stop methods and a public job field, all reached by reflection.
            Object model = type.getConstructor(Application.class, CommonRepository.class).newInstance(app, repository);
            type.getMethod("start").invoke(model);
            // Gives the drawer 100 ms to run before it is stopped.
            Thread.sleep(100);
            type.getMethod("stop").invoke(model);
            // The job must already be complete when stop() returns.
            assertTrue(type.getSimpleName(), ((Job) type.getField("job").get(model)).isCompleted());
        }
    }

    private static int widestDrawn(MainActivity activity, int page) throws Exception {
        // Starting at 0 means a frame with nothing drawn never counts, because drawnWidth is
        // negative for it.
        int widest = 0;
        for (int frame = 0; frame < 10; frame++) {
            Start.frames(activity, 1);
            Bitmap face = shownFrame(activity, page);
            if (face != null) widest = Math.max(widest, drawnWidth(face));
        }
        return widest;
    }

    private static Bitmap shownFrame(MainActivity activity, int page) {
        // The page fragment is found by the tag "f" plus the page number, so the page must already
        // have been created.
        BindingFragment<?> fragment = (BindingFragment<?>) activity.getSupportFragmentManager().findFragmentByTag("f" + page);
        BitmapDrawable face = (BitmapDrawable) ((ClockFragmentBinding) fragment.binding).ivClock.getDrawable();
        // null until the page has set an image.
        return face == null ? null : face.getBitmap();
    }

    @Test
    public void menuOpensDrawerBackClosesItThenLeaves() throws Exception {
        launch();
        binding.toolbarLayout.btnMenu.performClick();
        Start.frames(activity, 5);
        // Five frames let the drawer's opening animation finish.
        assertTrue(binding.drawerLayout.isDrawerOpen(binding.viewMenu));
        activity.getOnBackPressedDispatcher().onBackPressed();
        Start.frames(activity, 5);
        assertFalse(binding.drawerLayout.isDrawerOpen(binding.viewMenu));
        // The first back only closes the drawer.
        assertFalse(activity.isFinishing());
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void doubleTapSpeaksTheTime() throws Exception {
        launch();
        long t = SystemClock.uptimeMillis();
        // Two taps 150 ms apart, each a down and then an up 50 ms later at (100, 100), make the
        // double tap.
        tap(t);
        tap(t + 150);
        Start.frames(activity, 1);
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS); // the speech engine is ready
        // Once the engine reports success, the spoken text must contain at least one digit.
        assertTrue(shadowOf(tts).getLastSpokenText().matches(".*\\d.*"));
    }

    private void tap(long at) {
        // Both events keep the down time `at`; the up event's own time is 50 ms later.
        activity.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 100, 100, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    private static int drawnWidth(Bitmap bitmap) {
        // If no pixel is drawn, left stays at the width and right at -1, so the result is minus
        // the width.
        int left = bitmap.getWidth(), right = -1;
        // Only every second row is scanned, which halves the work.
        for (int y = 0; y < bitmap.getHeight(); y += 2) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (bitmap.getPixel(x, y) != 0) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                }
            }
        }
        // The width is inclusive: pixels from 10 to 19 give 10.
        return right - left + 1;
    }

    private static boolean coloured(Bitmap bitmap) {
        // Every fourth pixel in both directions is checked, and any non-zero ARGB value counts as
        // coloured.
        for (int y = 0; y < bitmap.getHeight(); y += 4) {
            for (int x = 0; x < bitmap.getWidth(); x += 4) {
                if (bitmap.getPixel(x, y) != 0) return true;
            }
        }
        return false;
    }
}
