package com.prilavex.nightanalogclock.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.view.GravityCompat;
import androidx.lifecycle.ViewModelLazy;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.prilavex.nightanalogclock.R;
import com.prilavex.nightanalogclock.ui.settings.SettingsFragment;
import com.prilavex.nightanalogclock.viewmodels.InAppViewModel;

import java.util.Locale;

import adapters.ClockPagerAdapter;
import billing.BillingManager;
import bindings.ActivityMainBinding;
import geometry.AngleMath;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import playbilling.BillingResponseCodes;
import repository.CommonRepository;
import ui.base.BindingActivity;

/** The launcher: the pager of clock pages, the drawer menu and the main screen's buttons. */
public final class MainActivity extends BindingActivity implements View.OnClickListener {
    /** Set by the activity component before onCreate (MainActivityInjector). */
    public CommonRepository repository;
    public ClockPagerAdapter pagerAdapter;
    public final Lazy inAppViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(InAppViewModel.class),
            this::getViewModelStore, this::getDefaultViewModelProviderFactory, this::getDefaultViewModelCreationExtras);

    public CommonRepository getRepository() {
        return repository;
    }

    @Override
    public void onCreate(Bundle bundle) {
        pagerAdapter = new ClockPagerAdapter(this);
        super.onCreate(bundle);
        // the toolbar's own tvTitle shows the title
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The billing client connects with this screen's creation and ends with its destruction.
        getLifecycle().addObserver((InAppViewModel) inAppViewModel.getValue());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnMenu) {
            ((ActivityMainBinding) getBinding()).drawerLayout.openDrawer(GravityCompat.START);
        } else if (id == R.id.btnUpgradeToPro) {
            BillingManager billingManager = (BillingManager) ((InAppViewModel) inAppViewModel.getValue()).listener;
            if (billingManager.launchPurchase(this).responseCode != BillingResponseCodes.OK.responseCode) {
                Toast.makeText(this, R.string.upgrade_unavailable, Toast.LENGTH_LONG).show();
            }
        } else if (id == R.id.btnClockLanguage) {
            chooseLanguage();
        } else if (id == R.id.btnSetting) {
            new SettingsFragment().show(getSupportFragmentManager(), SettingsFragment.TAG);
        }
        // btnMainSetWallpaper, btnMainScreenSaver, btnUpgradeToPro, btnFeedback, btnContactUs,
        // btnShareOnSocialMedia, btnClockLanguage and btnSetting: their issues add a branch each here.
    }

    /** Offers the languages of R.array.language_tags; the choice is stored and shown once this screen is recreated. */
    private void chooseLanguage() {
        String[] tags = getResources().getStringArray(R.array.language_tags);
        String[] names = new String[tags.length];
        for (int i = 0; i < tags.length; i++) {
            Locale locale = AngleMath.toLocale(tags[i]);
            names[i] = locale.getDisplayLanguage(locale);
        }
        new MaterialAlertDialogBuilder(this).setTitle(R.string.language).setItems(names, (dialog, which) -> {
            getRepository().languageStore.setLanguage(tags[which]);
            recreate();
        }).show();
    }
}
