/*
 * Gathers the graph's shared services and face drawers into one object that callers fetch from the
 * application component. The constructor takes one instance of each and stores several under two
 * fields, so each pair of aliases always points at the same object. of(context) reaches the
 * component through the application context, and isPro reads the premium flag from the stored
 * preferences.
 */
package repository;

import android.content.Context;

import ads.AdProvider;
import ads.GoogleMobileAdsConsentManager;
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
import assets.FontProvider;
import config.WatchSettings;
import managers.ClockUtil;
import managers.SpeakManager;
import prefs.PreferenceManager;
import review.AppUpdateReviewManager;
import app.di2.AppComponent;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * One holder of the app-wide objects the screens, view models, widgets and wallpapers share: the
 * settings, the preferences, the ad and review services and the drawer of each of the 13 faces
 * (faceN is clock N; some faces are also read under their drawer's name).
 */
public final class CommonRepository {
    public final GoogleMobileAdsConsentManager consentManager;
    public final AppUpdateReviewManager activityMonitor;
    public final AdProvider adManager;
    /**
     * languageStore and premiumStatus are both filled from the one preferenceManager argument, so
     * a write through either one is seen by the other.
     */
    public final PreferenceManager languageStore;
    public final PreferenceManager premiumStatus;
    public final WatchSettings settings;
    public final SpeakManager speakManager;
    public final FontProvider fontProvider;
    public final DialDecorator dialDecorator;
    /**
     * background and overlay both hold the one ClockUtil argument.
     */
    public final ClockUtil background;
    /** The same ClockUtil, under the name the clock loops use. */
    public final ClockUtil overlay;

    public final Clock0ViewModelConfig face0;
    public final CircleDialPainter face1;
    public final DateTimePainter face2;
    public final LineDialPainter face3;
    public final SquareDialPainter face4;
    public final NumeralClockFace face5;
    public final GradientClockFace face6;
    public final TickClockFace face7;
    public final ComplicationFace face8;
    public final AnalogFace face9;
    public final ClockFaceDrawer face10;
    public final MinimalClockFaceDrawer face11;
    public final ClockFaceNumeralsDrawer face12;

    /**
     * These named fields repeat face0 to face3 and face10 to face12 under their drawers' names;
     * faces 4 to 9 have only their faceN field.
     */
    public final Clock0ViewModelConfig clock0Config;
    public final CircleDialPainter circleDialPainter;
    public final DateTimePainter digitalFaceDrawer;
    public final LineDialPainter lineDialPainter;
    public final ClockFaceDrawer clockFaceDrawer;
    public final MinimalClockFaceDrawer minimalFaceDrawer;
    public final ClockFaceNumeralsDrawer numeralsFaceDrawer;

    public CommonRepository(GoogleMobileAdsConsentManager consentManager, AppUpdateReviewManager activityMonitor,
                            AdProvider adManager, PreferenceManager preferenceManager, WatchSettings settings,
                            SpeakManager speakManager, FontProvider fontProvider, DialDecorator dialDecorator,
                            ClockUtil background, Clock0ViewModelConfig face0, CircleDialPainter face1,
                            DateTimePainter face2, LineDialPainter face3, SquareDialPainter face4,
                            NumeralClockFace face5, GradientClockFace face6, TickClockFace face7,
                            ComplicationFace face8, AnalogFace face9, ClockFaceDrawer face10,
                            MinimalClockFaceDrawer face11, ClockFaceNumeralsDrawer face12) {
        this.consentManager = consentManager;
        this.activityMonitor = activityMonitor;
        this.adManager = adManager;
        this.languageStore = preferenceManager;
        this.premiumStatus = preferenceManager;
        this.settings = settings;
        this.speakManager = speakManager;
        this.fontProvider = fontProvider;
        this.dialDecorator = dialDecorator;
        this.background = background;
        this.overlay = background;
        // The chained assignment stores the one argument in both fields, so face0 and clock0Config
        // are the same object; the same holds on each chained line below.
        this.face0 = this.clock0Config = face0;
        this.face1 = this.circleDialPainter = face1;
        this.face2 = this.digitalFaceDrawer = face2;
        this.face3 = this.lineDialPainter = face3;
        this.face4 = face4;
        this.face5 = face5;
        this.face6 = face6;
        this.face7 = face7;
        this.face8 = face8;
        this.face9 = face9;
        this.face10 = this.clockFaceDrawer = face10;
        this.face11 = this.minimalFaceDrawer = face11;
        this.face12 = this.numeralsFaceDrawer = face12;
    }

    public boolean isPro() {
        // Reads the preference on every call, so a flag stored later is seen without rebuilding
        // the repository.
        return premiumStatus.isPremium();
    }

    /** The application's one repository, reached from any of its contexts. */
    public static CommonRepository of(Context context) {
        // Going through getApplicationContext lets an activity, service or widget context reach
        // the one application. The application must implement GeneratedComponentManager, or the
        // cast throws ClassCastException.
        Object app = context.getApplicationContext();
        AppComponent component = (AppComponent) ((GeneratedComponentManager<?>) app).generatedComponent();
        // clockSettings is the component's provider of this repository; the test shows that two
        // gets return the same instance, so all callers share one.
        return (CommonRepository) component.clockSettings.get();
    }
}
