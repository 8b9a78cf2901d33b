package com.prilavex.nightanalogclock.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.lifecycle.ViewModelLazy;

import com.prilavex.nightanalogclock.R;
import com.prilavex.nightanalogclock.viewmodels.InAppViewModel;

import adapters.ClockPagerAdapter;
import bindings.ActivityMainBinding;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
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
        }
        // btnMainSetWallpaper, btnMainScreenSaver, btnUpgradeToPro, btnFeedback, btnContactUs,
        // btnShareOnSocialMedia, btnClockLanguage and btnSetting: their issues add a branch each here.
    }
}
