package app.di2;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;

import com.prilavex.nightanalogclock.AppSmartNightClock;
import com.prilavex.nightanalogclock.R;
import app.watchface.AnalogFace;
import app.watchface.CircleDialPainter;
import app.watchface.Clock0ViewModelConfig;
import app.watchface.ClockFaceDrawer;
import app.watchface.ClockFaceNumeralsDrawer;
import app.watchface.ComplicationFace;
import app.watchface.DateTimePainter;
import app.watchface.DialDecorator;
import app.watchface.GradientClockFace;
import app.watchface.LineDialPainter;
import app.watchface.MinimalClockFaceDrawer;
import app.watchface.NumeralClockFace;
import app.watchface.SquareDialPainter;
import app.watchface.TickClockFace;
import session.AppModule;

import java.util.ArrayList;

import dagger.internal.Preconditions;

import config.WatchSettings;
import prefs.PreferenceManager;
import repository.CommonRepository;
import ads.AdProvider;
import ads.AppOpenAdManager;
import ads.GoogleMobileAdsConsentManager;
import review.AppUpdateReviewManager;
import adconfig.AdConfigBuilder;
import billing.BillingManager;
import managers.ClockUtil;
import managers.SpeakManager;
import assets.FontProvider;
import androidx.core.content.ContextCompat;
import java.util.Arrays;
import billing.ProductType;
import billingconfig.BillingConfig;
import provision.InstanceProvider;

/**
 * Builds one dependency, chosen by index. Each number here must match the one
 * AppComponent.initialize passes to ScopedProviders.create for that field, or the field yields the
 * wrong type and the casts below fail when it is first resolved.
 */
public final class SwitchingProvider implements InstanceProvider {
    public final AppComponent component;

    /**
     * Case number of the object to build; it is fixed for the life of this provider.
     */
    public final int index;

    public SwitchingProvider(AppComponent component, int index) {
        this.component = component;
        this.index = index;
    }

    @Override
    public final Object get() {
        // Apart from case 4, each call constructs a new object, so any reuse across calls can only
        // come from outside this method.
        switch (index) {
            case 0: { // WatchSettings
                Context context = component.contextHolder.context;
                Preconditions.checkNotNullFromProvides(context);
                return new WatchSettings(context, (PreferenceManager) component.preferenceManager.get());
            }

            case 1: // PreferenceManager
            return new PreferenceManager((SharedPreferences) component.sharedPreferences.get());

            case 2: { // SharedPreferences
                Context context = component.contextHolder.context;
                Preconditions.checkNotNullFromProvides(context);
                // The preferences file is named after the package, and MODE_PRIVATE keeps it
                // readable only by this app. Every PreferenceManager built through this provider
                // reads that same file.
                SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
                return sharedPreferences;
            }

            case 3: // CommonRepository
            // Resolving the repository resolves nearly every other provider, including all
            // thirteen clock drawers, so this is the costliest entry. A wrong index in
            // AppComponent surfaces here as a ClassCastException.
            return new CommonRepository((GoogleMobileAdsConsentManager) component.gMAdsConsentManager.get(), (AppUpdateReviewManager) component.appUpdateReviewManager.get(), (AdProvider) component.adProvider.get(), (PreferenceManager) component.preferenceManager.get(), (WatchSettings) component.configManager.get(), (SpeakManager) component.speakManager.get(), (FontProvider) component.typefaceManager.get(), (DialDecorator) component.clockHands.get(), (ClockUtil) component.clockUtil.get(), (Clock0ViewModelConfig) component.clock0.get(), (CircleDialPainter) component.clock1.get(), (DateTimePainter) component.clock2Digital.get(), (LineDialPainter) component.clock3.get(), (SquareDialPainter) component.clock4.get(), (NumeralClockFace) component.clock5.get(), (GradientClockFace) component.clock6.get(), (TickClockFace) component.clock7.get(), (ComplicationFace) component.clock8Minimal.get(), (AnalogFace) component.clock9Roman.get(), (ClockFaceDrawer) component.clock10.get(), (MinimalClockFaceDrawer) component.clock11.get(), (ClockFaceNumeralsDrawer) component.clock12.get());

            case 4: { // GoogleMobileAdsConsentManager
                Context context = component.contextHolder.context;
                Preconditions.checkNotNullFromProvides(context);
                // The lock and the instance are static on GoogleMobileAdsConsentManager, so every
                // caller shares one consent manager, however the provider wrapping this case
                // behaves.
                Object lock = GoogleMobileAdsConsentManager.lock;
                GoogleMobileAdsConsentManager instance = GoogleMobileAdsConsentManager.instance;
                // shared instance, created once under the lock
                if (instance == null) {
                    synchronized (lock) {
                        // Read again under the lock, because another thread may have created the
                        // instance between the unlocked check and entering the block. Skipping
                        // this read would create a second manager.
                        instance = GoogleMobileAdsConsentManager.instance;
                        if (instance == null) {
                            // Only the first caller's context reaches the constructor. Later calls
                            // return the existing instance and ignore their context.
                            instance = new GoogleMobileAdsConsentManager(context);
                            GoogleMobileAdsConsentManager.instance = instance;
                        }
                    }
                }
                return instance;
            }

            case 5: { // AppUpdateReviewManager
                Context context = component.contextHolder.context;
                Preconditions.checkNotNullFromProvides(context);
                return new AppUpdateReviewManager(context);
            }

            case 6: { // AdProvider
                Context context = component.contextHolder.context;
                Preconditions.checkNotNullFromProvides(context);
                AdConfigBuilder adConfigBuilder = (AdConfigBuilder) component.adConfigBuilder.get();
                // This is the same consent manager the repository receives, since case 4 always
                // returns the static instance.
                GoogleMobileAdsConsentManager consentManager = (GoogleMobileAdsConsentManager) component.gMAdsConsentManager.get();
                return new AdProvider(context, adConfigBuilder, consentManager);
            }

            case 7: { // AdConfigBuilder
                Context context = component.contextHolder.context;
                Preconditions.checkNotNullFromProvides(context);
                // Colors and drawables are resolved once, when this builder is made, and the
                // builder keeps the resulting values.
                int black = ContextCompat.getColor(context, R.color.color_black);
                int white = ContextCompat.getColor(context, R.color.color_white);
                Drawable buttonBackground = ContextCompat.getDrawable(context, R.drawable.bg_ads_button);
                Drawable adBackground = ContextCompat.getDrawable(context, R.drawable.bg_ads);
                // The arguments are positional: three ad unit ids after the first string, then the
                // two colors, then the two backgrounds, then three more ids. Reordering them still
                // compiles but swaps the values.
                return new AdConfigBuilder("", "YOUR_ADMOB_AD_UNIT_ID_1",
                        "YOUR_ADMOB_AD_UNIT_ID_2", "YOUR_ADMOB_AD_UNIT_ID_3", black, white,
                        buttonBackground, adBackground, "YOUR_AD_UNIT_ID_4", "YOUR_AD_UNIT_ID_5", "YOUR_AD_UNIT_ID_6");
            }

            case 8: { // SpeakManager
                Context context = component.contextHolder.context;
                Preconditions.checkNotNullFromProvides(context);
                return new SpeakManager(context, (WatchSettings) component.configManager.get());
            }

            case 9: { // FontProvider
                Context context = component.contextHolder.context;
                Preconditions.checkNotNullFromProvides(context);
                return new FontProvider(context);
            }

            case 10: { // DialDecorator
                Context context = component.contextHolder.context;
                Preconditions.checkNotNullFromProvides(context);
                return new DialDecorator(context, (WatchSettings) component.configManager.get());
            }

            case 11: // ClockUtil
            return new ClockUtil();

            case 12: // Clock0ViewModelConfig
            return new Clock0ViewModelConfig((WatchSettings) component.configManager.get(), (FontProvider) component.typefaceManager.get(), (DialDecorator) component.clockHands.get());

            case 13: // CircleDialPainter
            return new CircleDialPainter((WatchSettings) component.configManager.get(), (FontProvider) component.typefaceManager.get(), (DialDecorator) component.clockHands.get());

            case 14: // DateTimePainter
            return new DateTimePainter((WatchSettings) component.configManager.get(), (FontProvider) component.typefaceManager.get(), (DialDecorator) component.clockHands.get());

            case 15: // LineDialPainter
            return new LineDialPainter((WatchSettings) component.configManager.get(), (FontProvider) component.typefaceManager.get(), (DialDecorator) component.clockHands.get());

            case 16: // SquareDialPainter
            return new SquareDialPainter((WatchSettings) component.configManager.get(), (FontProvider) component.typefaceManager.get(), (DialDecorator) component.clockHands.get());

            case 17: // NumeralClockFace
            return new NumeralClockFace((WatchSettings) component.configManager.get(), (FontProvider) component.typefaceManager.get(), (DialDecorator) component.clockHands.get());

            case 18: // GradientClockFace
            return new GradientClockFace((WatchSettings) component.configManager.get(), (FontProvider) component.typefaceManager.get(), (DialDecorator) component.clockHands.get());

            case 19: // TickClockFace
            return new TickClockFace((WatchSettings) component.configManager.get(), (FontProvider) component.typefaceManager.get(), (DialDecorator) component.clockHands.get());

            case 20: // ComplicationFace
            return new ComplicationFace((WatchSettings) component.configManager.get(), (FontProvider) component.typefaceManager.get(), (DialDecorator) component.clockHands.get());

            case 21: // AnalogFace
            // Unlike the other clock drawers, this one takes no FontProvider.
            return new AnalogFace((WatchSettings) component.configManager.get(), (DialDecorator) component.clockHands.get());

            case 22: // ClockFaceDrawer
            return new ClockFaceDrawer((WatchSettings) component.configManager.get(), (FontProvider) component.typefaceManager.get(), (DialDecorator) component.clockHands.get());

            case 23: // MinimalClockFaceDrawer
            return new MinimalClockFaceDrawer((WatchSettings) component.configManager.get(), (FontProvider) component.typefaceManager.get(), (DialDecorator) component.clockHands.get());

            case 24: // ClockFaceNumeralsDrawer
            return new ClockFaceNumeralsDrawer((WatchSettings) component.configManager.get(), (FontProvider) component.typefaceManager.get(), (DialDecorator) component.clockHands.get());

            case 25: { // AppOpenAdManager
                Context context = component.contextHolder.context;
                Preconditions.checkNotNullFromProvides(context);
                SharedPreferences preferences = (SharedPreferences) component.sharedPreferences.get();
                AdConfigBuilder adConfigBuilder = (AdConfigBuilder) component.adConfigBuilder.get();
                // The held context is cast to the application class, so a ContextHolder holding
                // any other context fails here with a ClassCastException.
                AppSmartNightClock app = (AppSmartNightClock) context;
                String[] names = {"SplashActivity"};
                // The ArrayList constructor copies the names, so the manager receives its own
                // mutable list rather than the array.
                ArrayList list = new ArrayList<>(Arrays.asList(names));
                return new AppOpenAdManager(app, adConfigBuilder, preferences, list);
            }

            case 26: { // BillingManager
                Context context = component.contextHolder.context;
                Preconditions.checkNotNullFromProvides(context);
                ProductType type = ProductType.INAPP;
                ArrayList list = new ArrayList<>();
                // The only in-app product id. BillingConfig receives this list together with the
                // INAPP type, so further products belong in this list.
                list.add("com.prilavex.nightanalogclock.tendoller");
                BillingConfig config = new BillingConfig(false, type, list);
                return new BillingManager(context, config);
            }

            // An index outside 0 to 26 is a wiring error and fails at once, carrying the index.
            default: throw new AssertionError(index);
        }
    }
}
