/*
 * Robolectric tests of the app's dependency graph, run in the real application with native
 * graphics. Each test takes the application component and a fresh host activity whose view-model
 * provider goes through Hilt's factory, and the activity is destroyed afterwards. The tests check
 * that every switching-provider index yields its type and that the repository is one shared
 * instance whose faces match the component's providers. They also check that each listed view
 * model gets that repository, that clock loops post drawn bitmaps, and that billing state goes
 * from 0 to 3 across create and destroy.
 */
package com.prilavex.nightanalogclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Looper;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.prilavex.nightanalogclock.viewmodels.Clock1ViewModel;
import com.prilavex.nightanalogclock.viewmodels.InAppViewModel;
import com.prilavex.nightanalogclock.viewmodels.ScreenSaverViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import ads.AdProvider;
import ads.AppOpenAdManager;
import ads.GoogleMobileAdsConsentManager;
import adconfig.AdConfigBuilder;
import app.di2.AppComponent;
import app.di2.SwitchingProvider;
import app.di2.ViewModelCImpl;
import app.watchface.*;
import assets.FontProvider;
import billing.BillingManager;
import config.WatchSettings;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import kotlinx.coroutines.Job;
import managers.ClockUtil;
import managers.SpeakManager;
import prefs.PreferenceManager;
import repository.CommonRepository;
import review.AppUpdateReviewManager;

/** The application's graph, as the manifest's Application builds it and Hilt walks it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppGraphTest {
    /** An activity with the Hilt plumbing the app's screens carry. */
    public static class HostActivity extends ComponentActivity implements GeneratedComponentManager<Object> {
        /**
         * One manager per activity instance, so the component it yields belongs to this activity.
         */
        private final ActivityComponentManager componentManager = new ActivityComponentManager(this);

        @Override
        public Object generatedComponent() {
            return componentManager.generatedComponent();
        }

        @Override
        public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
            // Matches HiltActivity, so that viewModels.get builds view models through the graph.
            return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
        }
    }

    private AppComponent component;
    private ActivityController<HostActivity> controller;
    private ViewModelProvider viewModels;

    @Before
    public void setUp() {
        // The cast holds only while the test runs with the manifest's application class.
        component = (AppComponent) ((AppSmartNightClock) RuntimeEnvironment.getApplication()).generatedComponent();
        // setup takes the activity through create, start and resume before the view-model provider
        // is made.
        controller = Robolectric.buildActivity(HostActivity.class).setup();
        viewModels = new ViewModelProvider(controller.get());
    }

    @After
    public void tearDown() {
        // Destroying the activity clears its view-model store, so no view model carries over into
        // the next test.
        controller.destroy();
    }

    @Test
    public void componentResolvesEveryProviderAndTheRepository() {
        // Order must match SwitchingProvider's index numbering: entry i is the type that index i
        // must build, so reordering either side fails the test.
        Class<?>[] types = {WatchSettings.class, PreferenceManager.class, SharedPreferences.class, CommonRepository.class,
                GoogleMobileAdsConsentManager.class, AppUpdateReviewManager.class, AdProvider.class, AdConfigBuilder.class,
                SpeakManager.class, FontProvider.class, DialDecorator.class, ClockUtil.class, Clock0ViewModelConfig.class,
                CircleDialPainter.class, DateTimePainter.class, LineDialPainter.class, SquareDialPainter.class,
                NumeralClockFace.class, GradientClockFace.class, TickClockFace.class, ComplicationFace.class,
                AnalogFace.class, ClockFaceDrawer.class, MinimalClockFaceDrawer.class, ClockFaceNumeralsDrawer.class,
                AppOpenAdManager.class, BillingManager.class};
        for (int i = 0; i < types.length; i++) {
            // A fresh SwitchingProvider each time bypasses scoping, so this checks only what each
            // index builds, not whether it is shared.
            assertTrue("case " + i, types[i].isInstance(new SwitchingProvider(component, i).get()));
        }
        CommonRepository repository = (CommonRepository) component.clockSettings.get();
        // Two gets returning the same object shows that clockSettings caches its instance.
        assertSame(repository, component.clockSettings.get());
        Object[] faces = {repository.face0, repository.face1, repository.face2, repository.face3, repository.face4,
                repository.face5, repository.face6, repository.face7, repository.face8, repository.face9,
                repository.face10, repository.face11, repository.face12};
        // Listed in face order: clock2Digital, clock8Minimal and clock9Roman are faces 2, 8 and 9.
        Object[] providers = {component.clock0, component.clock1, component.clock2Digital, component.clock3,
                component.clock4, component.clock5, component.clock6, component.clock7, component.clock8Minimal,
                component.clock9Roman, component.clock10, component.clock11, component.clock12};
        for (int i = 0; i < faces.length; i++) {
            // Each repository face must be the very object its component provider returns.
            assertSame("face " + i, ((javax.inject.Provider<?>) providers[i]).get(), faces[i]);
        }
        // configManager must hand out the same WatchSettings object the repository holds.
        assertSame(component.configManager.get(), repository.settings);
    }

    @Test
    public void activityFactoryBuildsEachViewModelThroughTheGraph() throws Exception {
        CommonRepository repository = (CommonRepository) component.clockSettings.get();
        // Each class in VIEW_MODELS must come back as exactly that class from the activity's
        // provider.
        for (Class<?> type : ViewModelCImpl.VIEW_MODELS) {
            @SuppressWarnings("unchecked")
            ViewModel viewModel = viewModels.get((Class<ViewModel>) type);
            assertSame(type, viewModel.getClass());
            // A view model exposes its repository as a public field named repository or
            // commonRepository; getField finds public fields only.
            java.lang.reflect.Field field = type.getField(hasField(type, "repository") ? "repository" : "commonRepository");
            assertSame(type.getSimpleName(), repository, field.get(viewModel));
        }
    }

    @Test
    public void startedClockAndScreenSaverPostDrawnFrames() {
        Clock1ViewModel clock = viewModels.get(Clock1ViewModel.class);
        // start must come before assertDrawn, which waits on clock.job; stop runs after the frame
        // is checked.
        clock.start();
        assertDrawn(clock.state, clock.job);
        clock.stop();
        ScreenSaverViewModel screenSaver = viewModels.get(ScreenSaverViewModel.class);
        // No start call is made here, so the screen saver's render job must already be running
        // once the view model exists.
        assertDrawn(screenSaver.minute, screenSaver.renderJob);
    }

    @Test
    public void billingStandInConnectsUnpaid() {
        InAppViewModel inApp = viewModels.get(InAppViewModel.class);
        inApp.onCreate(controller.get());
        // Idling the main looper runs the work posted during connection before state and purchases
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The cast fails if the view model's listener is not a BillingManager.
        BillingManager billing = (BillingManager) inApp.listener;
        assertEquals(0, billing.billingClient.state);
        assertEquals(0, ((List<?>) inApp.purchases.getValue()).size());
        // With no purchase stored, the premium flag stays false.
        assertFalse(inApp.commonRepository.isPro());
        inApp.onDestroy(controller.get());
        assertEquals(3, billing.billingClient.state);
    }

    /**
     * Looks for a public field, as getField does.
     */
    private static boolean hasField(Class<?> type, String name) {
        try {
            type.getField(name);
            return true;
        } catch (NoSuchFieldException e) {
            return false;
        }
    }

    /** Waits for a frame on the main looper, stops the loop, and checks the frame shows a face. */
    private static void assertDrawn(LiveData<?> frames, Job job) {
        // Polls up to 200 times at 20 ms, about 4 s, running main-looper tasks each round so that
        // posted LiveData values arrive.
        for (int i = 0; i < 200 && frames.getValue() == null; i++) {
            sleep();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The loop is cancelled before the frame is read, so the bitmap is not replaced during the
        // check; the wait below gives the job time to finish.
        job.cancel(null);
        for (int i = 0; i < 200 && !job.isCompleted(); i++) {
            sleep();
        }
        Bitmap frame = (Bitmap) frames.getValue();
        assertNotNull(frame);
        int drawn = 0;
        // Samples every fourth pixel in each direction: a 400×400 frame gives 10,000 samples, more
        // than 100 of which must be non-zero.
        for (int x = 0; x < frame.getWidth(); x += 4) {
            for (int y = 0; y < frame.getHeight(); y += 4) {
                if (frame.getPixel(x, y) != 0) {
                    drawn++;
                }
            }
        }
        assertTrue("drawn pixels: " + drawn, drawn > 100);
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // An interrupt fails the test instead of being swallowed.
            throw new AssertionError(e);
        }
    }
}
