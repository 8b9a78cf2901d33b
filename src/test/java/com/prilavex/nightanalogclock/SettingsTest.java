/*
 * Exercises settings through the main screen's real wiring: billing on upgrade, language choice
 * with recreation, the settings sheet's second-hand switch, and dragging the clock in
 * ChangePositionActivity. Each test launches its activity with Robolectric, clicks or sends
 * touches, then idles the main looper or runs Start.frames before asserting. That lets posted work
 * and the drawing threads catch up. Pixel results come from bitmaps that the view models and the
 * activity expose as fields.
 */
package com.prilavex.nightanalogclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;

import com.prilavex.nightanalogclock.activity.ChangePositionActivity;
import com.prilavex.nightanalogclock.activity.MainActivity;
import com.prilavex.nightanalogclock.ui.settings.SettingsFragment;
import com.prilavex.nightanalogclock.viewmodels.Clock0ViewModel;
import com.prilavex.nightanalogclock.viewmodels.InAppViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import billing.BillingManager;
import bindings.ActivityMainBinding;
import clock.ui.Clock0Fragment;
import config.WatchSettings;

/** Upgrade, language, settings sheet and change position, each through the main screen's own wiring. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {

    /** The screen's creation connects billing (no store: unavailable), its destruction ends it. */
    @Test
    public void upgradeClickEndsUnpaidWithButtonAndBannerShown() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        ActivityMainBinding binding = (ActivityMainBinding) activity.getBinding();
        // The billing manager is reached as the listener of the activity's InAppViewModel.
        BillingManager billing = (BillingManager) ((InAppViewModel) activity.inAppViewModel.getValue()).listener;
        // The client state expected right after the screen is created.
        assertEquals(0, billing.billingClient.state);

        binding.btnUpgradeToPro.performClick();
        // Idling runs the toast and UI updates the click posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.upgrade_unavailable), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.getRepository().isPro());
        assertEquals(View.VISIBLE, binding.btnUpgradeToPro.getVisibility());
        // The home banner must hold at least one view while the app is unpaid.
        assertTrue(binding.frHomeBanner.getChildCount() > 0);

        // The controller ends the activity in the order Android does, and the client state after
        // that must be 3.
        controller.pause().stop().destroy();
        assertEquals(3, billing.billingClient.state);
    }

    @Test
    public void chosenLanguageIsStoredAndTheRecreatedScreenUsesIt() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ((ActivityMainBinding) controller.get().getBinding()).btnClockLanguage.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // performItemClick(null, 1, 1) picks position 1 with id 1 and no view, the list's second
        // item.
        dialog.getListView().performItemClick(null, 1, 1); // "ar", after "en"
        shadowOf(Looper.getMainLooper()).idle();

        MainActivity recreated = controller.get();
        // Both the stored language and the first locale of the resources must be ar.
        assertEquals("ar", recreated.getRepository().languageStore.getLanguage());
        assertEquals("ar", recreated.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    /** The switch stores "showsecond"; WatchSettings reloads and page 0 draws its dial without the hand. */
    @Test
    public void secondHandSwitchChangesWhatAPageDraws() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Three frames give page 0 time to draw its first frame.
        Start.frames(activity, 3);
        Clock0ViewModel page = (Clock0ViewModel) ((Clock0Fragment) activity.getSupportFragmentManager().findFragmentByTag("f0")).viewModel.getValue();
        // While the second hand is drawn, the two bitmaps differ.
        assertFalse(page.canvasBitmap.sameAs(page.frameBitmap));

        ((ActivityMainBinding) activity.getBinding()).btnSetting.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SettingsFragment sheet = (SettingsFragment) activity.getSupportFragmentManager().findFragmentByTag(SettingsFragment.TAG);
        ((CompoundButton) sheet.requireView().findViewWithTag("showsecond")).performClick();
        WatchSettings settings = activity.getRepository().settings;
        // The settings change at once, before any frame is drawn.
        assertFalse(settings.showSecondHand);
        boolean dialOnly = false;
        // Up to 10 frames are allowed for the drawing loop to produce a frame without the hand.
        for (int i = 0; i < 10 && !dialOnly; i++) {
            Start.frames(activity, 1);
            dialOnly = page.canvasBitmap.sameAs(page.frameBitmap);
        }
        assertTrue(dialOnly);
    }

    /** A drag stores the offset it moved the clock by, and the clock is then drawn that far off centre. */
    @Test
    public void dragMovesStoredOffsetAndDrawnCentre() throws Exception {
        ChangePositionActivity activity = Robolectric.buildActivity(ChangePositionActivity.class).setup().get();
        Start.frames(activity, 2);
        float[] before = drawnCentre(activity.canvasBitmap);

        long now = SystemClock.uptimeMillis();
        // Down at (100, 200), moves to (120, 190) and (130, 190), then up at (130, 190): the total
        // move is (30, -10).
        for (int[] event : new int[][]{{MotionEvent.ACTION_DOWN, 100, 200}, {MotionEvent.ACTION_MOVE, 120, 190},
                {MotionEvent.ACTION_MOVE, 130, 190}, {MotionEvent.ACTION_UP, 130, 190}}) {
            // Every event uses the time `now`; only the action and position vary.
            activity.dispatchTouchEvent(MotionEvent.obtain(now, now, event[0], event[1], event[2], 0));
        }
        Start.frames(activity, 2);
        WatchSettings settings = activity.viewModel.repository.settings;
        // The stored offset must equal the total move.
        assertEquals(30f, settings.positionX, 0.01f);
        assertEquals(-10f, settings.positionY, 0.01f);
        float[] after = drawnCentre(activity.canvasBitmap);
        // The drawn centre must move by the same amount, within 1 px.
        assertEquals(before[0] + 30, after[0], 1f);
        assertEquals(before[1] - 10, after[1], 1f);
    }

    /** Centre of the box around everything drawn. */
    private static float[] drawnCentre(Bitmap bitmap) {
        // On a bitmap with nothing drawn, left stays at the width and right at -1, so the result
        // is ((width - 1) / 2, (height - 1) / 2).
        int left = bitmap.getWidth(), top = bitmap.getHeight(), right = -1, bottom = -1;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                // Only pixels with a non-zero alpha byte count as drawn.
                if (bitmap.getPixel(x, y) >>> 24 != 0) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        return new float[]{(left + right) / 2f, (top + bottom) / 2f};
    }
}
