package ui.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import dialogs.ProgressDialogFragment;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import h.o_2;

import java.util.Locale;

import k1.r_2;

import util.AngleMath;

import repository.CommonRepository;

/**
 * Base for widget configuration screens. It reads the widget id, applies the stored language and
 * screen-on settings, then binds and sets up views.
 */
public abstract class BindingWidgetConfigActivity extends o_2 {

    public ViewBinding binding;
    public ProgressDialogFragment loadingDialog;
    public Integer appWidgetId;

    public abstract ViewBinding createBinding();
    public abstract CommonRepository getAppSettings();
    public abstract void setupViews();
    public abstract void setupListeners();

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        Intent intent = getIntent();
        Bundle extras = intent != null ? intent.getExtras() : null;
        // 0 (the invalid widget id) when the intent, its extras or the key is missing. Never null
        // after this line.
        appWidgetId = extras != null ? extras.getInt("appWidgetId", 0) : 0;
        // The result starts as canceled, so leaving without an explicit success result reports
        // cancellation to the widget host.
        setResult(RESULT_CANCELED);

        final Locale locale = AngleMath.toLocale(getAppSettings().languageStore.getLanguage());
        final Configuration config = getResources().getConfiguration();
        Locale.setDefault(locale);
        config.setLocale(locale);
        if (Build.VERSION.SDK_INT >= 24) {
            createConfigurationContext(config);
        }
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());

        if (AngleMath.shouldKeepScreenOn(this) || getAppSettings().settings.keepScreenOn || getAppSettings().settings.alwaysOnDisplay) {
            AngleMath.keepScreenOn(this);
        }

        ViewBinding viewBinding = createBinding();
        // createBinding must not return null. A null binding throws here before setContentView
        // runs.
        Intrinsics.checkNotNullParameter(viewBinding, "<set-?>");
        this.binding = viewBinding;

        setContentView(getBinding().getRoot());

        // Runs after the content view is set. Views are set up before listeners.
        setupViews();
        setupListeners();
    }

    @Override
    public final void onResume() {
        super.onResume();
        getAppSettings().activityMonitor.onActivityResumed(this);
    }

    @Override
    public final void onStart() {
        super.onStart();
        getAppSettings().activityMonitor.onActivityStarted(this);
    }

    public final ViewBinding getBinding() {
        ViewBinding viewBinding = this.binding;
        if (viewBinding != null) {
            return viewBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final void showLoadingDialog() {
        try {

            // Any earlier loading dialog whose l0 is set is dismissed before a new one is shown.
            r_2 previous = this.loadingDialog;
            if (previous != null && previous.l0 != null) {
                previous.l0.dismiss();
            }

            ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
            progressDialogFragment.c0(o(), ProgressDialogFragment.class.getSimpleName());
            this.loadingDialog = progressDialogFragment;

        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }
    }
}
