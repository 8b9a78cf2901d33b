/*
 * Base for the widget configuration screens. onCreate reads the widget id from the launch extras
 * and sets a canceled result. It then applies the stored language and screen-on settings from the
 * common repository, installs the subclass's binding as content, and calls setupScreen and then
 * startUi. inject dispatches on the constructor's id to one of seven injectors, each expecting a
 * matching concrete activity. showLoadingDialog replaces the tracked progress dialog in
 * loadingDialog with a new one, and getBinding throws until onCreate has stored the binding.
 */
package ui.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import clockactivities.Clock3ActivityInjector;
import clockactivities.Clock4ActivityInjector;
import clockactivities.Clock5ActivityInjector;
import clockactivities.Clock6ActivityInjector;
import clockactivities.Clock7ActivityInjector;
import clockactivities.Clock8MinimalActivityInjector;
import clockactivities.Clock9RomanActivityInjector;

import com.prilavex.nightanalogclock.ui.widgetconfig.WidgetConfig3Activity;
import com.prilavex.nightanalogclock.ui.widgetconfig.WidgetConfig4Activity;
import com.prilavex.nightanalogclock.ui.widgetconfig.WidgetConfig5Activity;
import com.prilavex.nightanalogclock.ui.widgetconfig.WidgetConfig6Activity;
import com.prilavex.nightanalogclock.ui.widgetconfig.WidgetConfig7Activity;
import com.prilavex.nightanalogclock.ui.widgetconfig.WidgetConfig8MinimalActivity;
import com.prilavex.nightanalogclock.ui.widgetconfig.WidgetConfig9RomanActivity;


import dialogs.ProgressDialogFragment;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;


import java.util.Locale;

import androidx.fragment.app.DialogFragment;

import geometry.AngleMath;

import repository.CommonRepository;
import com.prilavex.nightanalogclock.ui.settings.SettingsFragment;

public abstract class BindingWidgetConfigActivity extends HiltActivity {

    public ViewBinding binding;
    public ProgressDialogFragment loadingDialog;
    /**
     * Set in onCreate from the appWidgetId extra. It is 0 when there is no intent, no extras or no
     * such key.
     */
    public Integer appWidgetId;

    /** Which activity injector sets commonRepository: 6 for WidgetConfig3 to 12 for WidgetConfig9Roman. */
    private final int injectorId;

    /**
     * Only ids 6 to 12 lead inject to an injector, and any other value makes inject do nothing.
     */
    public BindingWidgetConfigActivity(int injectorId) {
        this.injectorId = injectorId;
    }

    public abstract ViewBinding createBinding();
    /**
     * Returns getCommonRepository, so the subclass's repository must be available when onCreate
     * starts, since the language is read from it before any view exists.
     */
    public CommonRepository getAppSettings() { return getCommonRepository(); }
    public abstract CommonRepository getCommonRepository();
    public abstract void setupScreen();
    public abstract void startUi();

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        Intent intent = getIntent();
        Bundle extras = intent != null ? intent.getExtras() : null;
        appWidgetId = extras != null ? extras.getInt("appWidgetId", 0) : 0;
        // The result is canceled from the start, so the activity reports canceled unless a later
        // setResult replaces it, for instance if it is closed early.
        setResult(RESULT_CANCELED);

        // Same language step as the main screen: the stored language becomes the default locale
        // and the resources' locale before any view is created.
        final Locale locale = AngleMath.toLocale(getAppSettings().languageStore.getLanguage());
        final Configuration config = getResources().getConfiguration();
        Locale.setDefault(locale);
        config.setLocale(locale);
        if (Build.VERSION.SDK_INT >= 24) {
            createConfigurationContext(config);
        }
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());

        // Any one of the three conditions keeps the screen on.
        if (AngleMath.shouldKeepScreenOn(this) || getAppSettings().settings.keepScreenOn || getAppSettings().settings.alwaysOnDisplay) {
            AngleMath.keepScreenOn(this);
        }

        ViewBinding viewBinding = createBinding();
        // A null binding from createBinding throws here, before it is stored or shown.
        Intrinsics.checkNotNullParameter(viewBinding, "<set-?>");
        this.binding = viewBinding;

        setContentView(getBinding().getRoot());

        // The binding is already set and shown, so both hooks may call getBinding, and setupScreen
        // always runs before startUi.
        setupScreen();
        startUi();
    }

    @Override
    public final void onResume() {
        super.onResume();
        getAppSettings().activityMonitor.onActivityResumed(this);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Like onResume, this reports to activityMonitor after the base call has run.
        getAppSettings().activityMonitor.onActivityStarted(this);
    }

    public final ViewBinding getBinding() {
        ViewBinding viewBinding = this.binding;
        if (viewBinding != null) {
            return viewBinding;
        }
        // Reached only when onCreate has not yet stored a binding. It throws
        // UninitializedPropertyAccessException naming binding.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final void showLoadingDialog() {
        try {

            // Any earlier loading dialog that still holds its dialog is dismissed before a new one is shown.
            DialogFragment previous = this.loadingDialog;
            if (previous != null && previous.getDialog() != null) {
                previous.getDialog().dismiss();
            }

            // The new dialog is recorded only after show returns. Any Throwable in this method is
            // caught and not rethrown, so a failed dismiss or show leaves loadingDialog as it was.
            ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
            progressDialogFragment.show(getSupportFragmentManager(), ProgressDialogFragment.class.getSimpleName());
            this.loadingDialog = progressDialogFragment;

        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }
    }

    @Override
    protected void inject(Object component) {
        // Each id casts the component and this activity to its own pair of types, so a subclass
        // must pass the id that matches its class, or a ClassCastException follows.
        switch (injectorId) {
            case 6: ((Clock3ActivityInjector) component).injectWidgetConfig3Activity((WidgetConfig3Activity) this); break;
            case 7: ((Clock4ActivityInjector) component).injectWidgetConfig4Activity((WidgetConfig4Activity) this); break;
            case 8: ((Clock5ActivityInjector) component).injectWidgetConfig5Activity((WidgetConfig5Activity) this); break;
            case 9: ((Clock6ActivityInjector) component).injectWidgetConfig6Activity((WidgetConfig6Activity) this); break;
            case 10: ((Clock7ActivityInjector) component).injectWidgetConfig7Activity((WidgetConfig7Activity) this); break;
            case 11: ((Clock8MinimalActivityInjector) component).injectWidgetConfig8MinimalActivity((WidgetConfig8MinimalActivity) this); break;
            case 12: ((Clock9RomanActivityInjector) component).injectWidgetConfig9RomanActivity((WidgetConfig9RomanActivity) this); break;
        }
    }

    /** Opens the settings sheet over this screen. */
    protected void openSettings() {
        // A new SettingsFragment instance is created and shown on every call.
        new SettingsFragment().show(getSupportFragmentManager(), SettingsFragment.TAG);
    }
}
