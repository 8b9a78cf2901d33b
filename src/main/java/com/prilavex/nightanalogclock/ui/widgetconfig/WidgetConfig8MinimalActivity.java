package com.prilavex.nightanalogclock.ui.widgetconfig;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelLazy;

import com.prilavex.nightanalogclock.R;
import com.prilavex.nightanalogclock.viewmodels.Clock8MinimalViewModel;

import ea.ExtrasProducer;

import ia.BaseActivity;
import ia.ActivityListener;
import ia.ClockDrawer;
import ia.CallbackObserver;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tc.o_2;

import u7.AngleMath;

import y9.WidgetConfigBinding;

import z9.CommonRepository;

/**
 * Widget configuration screen; all three buttons report to onClick.
 */
public final class WidgetConfig8MinimalActivity extends BaseActivity implements View.OnClickListener {

    public static final int DEFAULT_ID =
            AppWidgetManager.INVALID_APPWIDGET_ID;
    /**
     * The view model is made on the first getValue(); startUi() and onDestroy() both use that
     * instance.
     */
    public final ViewModelLazy viewModelLazy = new ViewModelLazy(
            o_2.a(Clock8MinimalViewModel.class),
            new ClockDrawer(this, 1),
            new ClockDrawer(this, 0),
            new ExtrasProducer(this, 15)
    );


    public CommonRepository commonRepository;

    public WidgetConfig8MinimalActivity() {
        super(11);
    }

    @Override
    public CommonRepository getCommonRepository() {
        return commonRepository;
    }


    @Override
    public void onClick(@Nullable View view) {
        // A null view skips every branch, so nothing happens.
        Integer valueOf = view != null ? view.getId() : null;
        if (valueOf == null || valueOf != R.id.btnSettings) {
            if (valueOf == null || valueOf != R.id.btnDone) {
                // Finishing without setResult hands the caller the default canceled result.
                if (valueOf != null && valueOf == R.id.btnCancel) {
                    finish();
                }
            } else {
                // The id extra is added only when an id is known, but the refresh and finish
                // always run.
                if (appWidgetId != null) {
                    Intent intent = new Intent().putExtra(
                            AppWidgetManager.EXTRA_APPWIDGET_ID,
                            appWidgetId
                    );
                    // -1 is Activity.RESULT_OK.
                    int i = -1;
                    setResult(i, intent);
                }
                AngleMath.updateWidget(this);
                finish();
            }
        } else {
            openSettings();
        }
    }

    /**
     * Stops the view model that startUi() started.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ((Clock8MinimalViewModel) this.viewModelLazy.getValue()).stop();
    }

    /**
     * Observes the view model's minute value, bound to this activity's lifecycle, before wiring
     * the buttons.
     */
    @Override
    public void setupScreen() {
        ((Clock8MinimalViewModel) this.viewModelLazy.getValue()).minute.d(
                this,
                new CallbackObserver(
                        1,
                        new ActivityListener(this, 0)
                )
        );
        WidgetConfigBinding binding = (WidgetConfigBinding) getBinding();
        binding.settingsButton.setOnClickListener(this);
        binding.doneButton.setOnClickListener(this);
        binding.cancelButton.setOnClickListener(this);
    }

    @Override
    public void startUi() {
        ((Clock8MinimalViewModel) this.viewModelLazy.getValue()).start();
        // Only non-premium users get a banner request.
        if (!commonRepository.premiumStatus.isPremium()) {
            commonRepository.adManager
                    .loadBanner(
                            ((WidgetConfigBinding) getBinding()).bannerContainer
                    );
        }
    }

    @NotNull
    @Override
    public k2.a_2 inflateBinding() {
        return WidgetConfigBinding.inflate(getLayoutInflater());
    }
}
