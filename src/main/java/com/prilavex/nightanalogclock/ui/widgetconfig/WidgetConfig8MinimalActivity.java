/*
 * Runs the configuration screen for a clock widget backed by a lazily built
 * Clock8MinimalViewModel. setupScreen subscribes to the view model's minute value and wires the
 * settings, done and cancel buttons. startUi starts the view model and loads a banner ad for
 * non-premium users, and onDestroy stops it. Done returns the widget id as an OK result when one
 * is known, calls AngleMath.updateWidget and finishes.
 */
package com.prilavex.nightanalogclock.ui.widgetconfig;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelLazy;

import com.prilavex.nightanalogclock.R;
import com.prilavex.nightanalogclock.viewmodels.Clock8MinimalViewModel;

import ea.ExtrasProducer;

import ui.base.BindingWidgetConfigActivity;
import x0.ActivityCallback;
import ea.ViewModelProducer;
import observers.ConsumerObserver;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Reflection;

import geometry.AngleMath;

import y9.WidgetConfigBinding;

import repository.CommonRepository;

public final class WidgetConfig8MinimalActivity extends BindingWidgetConfigActivity implements View.OnClickListener {

    public static final int DEFAULT_ID =
            AppWidgetManager.INVALID_APPWIDGET_ID;
    /**
     * ViewModelLazy takes the store, factory and extras producers in that order; the view model is
     * created on the first getValue call and reused after that.
     */
    public final ViewModelLazy viewModelLazy = new ViewModelLazy(
            Reflection.getOrCreateKotlinClass(Clock8MinimalViewModel.class),
            new ViewModelProducer(this, 1),
            new ViewModelProducer(this, 0),
            new ExtrasProducer(this, 15)
    );


    /**
     * Must be set before startUi runs, because startUi reads it without a null check.
     */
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
        Integer valueOf = view != null ? view.getId() : null;
        // A null view, or an id that matches none of the three buttons, falls through every branch
        // and does nothing.
        if (valueOf == null || valueOf != R.id.btnSettings) {
            if (valueOf == null || valueOf != R.id.btnDone) {
                if (valueOf != null && valueOf == R.id.btnCancel) {
                    finish();
                }
            } else {
                // Without a widget id no result is set, so the caller sees the default canceled
                // result, yet the widget update and finish still run.
                if (appWidgetId != null) {
                    Intent intent = new Intent().putExtra(
                            AppWidgetManager.EXTRA_APPWIDGET_ID,
                            appWidgetId
                    );
                    int i = -1;
                    // -1 is Activity.RESULT_OK.
                    setResult(i, intent);
                }
                AngleMath.updateWidget(this);
                finish();
            }
        } else {
            openSettings();
        }
    }

    @Override
    public void onDestroy() {
        // If nothing has touched the view model earlier, getValue builds it here just so it can be
        // stopped.
        super.onDestroy();
        ((Clock8MinimalViewModel) this.viewModelLazy.getValue()).stop();
    }

    @Override
    public void setupScreen() {
        ((Clock8MinimalViewModel) this.viewModelLazy.getValue()).minute.observe(
                this,
                new ConsumerObserver(
                        1,
                        new ActivityCallback(this, 0)
                )
        );
        // All three buttons share this activity as their listener, and onClick tells them apart by
        // view id.
        WidgetConfigBinding binding = (WidgetConfigBinding) getBinding();
        binding.settingsButton.setOnClickListener(this);
        binding.doneButton.setOnClickListener(this);
        binding.cancelButton.setOnClickListener(this);
    }

    @Override
    public void startUi() {
        ((Clock8MinimalViewModel) this.viewModelLazy.getValue()).start();
        // The view model is already started before this check runs; only non-premium users get a
        // banner in bannerContainer.
        if (!commonRepository.premiumStatus.isPremium()) {
            commonRepository.adManager
                    .loadBanner(
                            ((WidgetConfigBinding) getBinding()).bannerContainer
                    );
        }
    }

    @NotNull
    @Override
    public WidgetConfigBinding createBinding() {
        return WidgetConfigBinding.inflate(getLayoutInflater());
    }
}
