package ui.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import dialogs.ProgressDialogFragment;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import androidx.fragment.app.DialogFragment;

import geometry.AngleMath;

import repository.CommonRepository;

/**
 * Base for widget configuration screens. It reads the widget id, applies the stored language and
 * screen-on settings, then binds and sets up views.
 */
public abstract class BindingWidgetConfigActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {

    public ViewBinding binding;
    public ProgressDialogFragment loadingDialog;
    public Integer appWidgetId;

    public abstract ViewBinding inflateBinding();
    public CommonRepository getAppSettings() { return getCommonRepository(); }
    public abstract CommonRepository getCommonRepository();
    public abstract void setupScreen();
    public abstract void startUi();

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

        ViewBinding viewBinding = inflateBinding();
        // createBinding must not return null. A null binding throws here before setContentView
        // runs.
        Intrinsics.checkNotNullParameter(viewBinding, "<set-?>");
        this.binding = viewBinding;

        setContentView(getBinding().getRoot());

        // Runs after the content view is set. Views are set up before listeners.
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
            DialogFragment previous = this.loadingDialog;
            if (previous != null && previous.getDialog() != null) {
                previous.getDialog().dismiss();
            }

            ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
            progressDialogFragment.show(getSupportFragmentManager(), ProgressDialogFragment.class.getSimpleName());
            this.loadingDialog = progressDialogFragment;

        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }
    }
}
