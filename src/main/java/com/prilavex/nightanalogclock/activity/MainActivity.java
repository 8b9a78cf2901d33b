package com.prilavex.nightanalogclock.activity;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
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
    /** The live wallpaper service of each clock page. */
    static final String[] WALLPAPER_SERVICES = {"Clock0Service", "Clock1Service", "Clock2DigitalService", "Clock3Service",
            "Clock4Service", "Clock5Service", "Clock6Service", "Clock7Service", "Clock8MinimalService", "Clock9RomanService",
            "Clock10Service", "Clock11Service", "Clock12Service"};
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
        if (id == R.id.btnMainScreenSaver) {
            startActivity(new Intent(this, ScreenSaverActivity.class));
        }
        if (id == R.id.btnMainSetWallpaper) {
            // The live wallpaper of the page shown: page N is clock N.
            ComponentName wallpaper = new ComponentName(getPackageName(), "com.prilavex.nightanalogclock.service."
                    + WALLPAPER_SERVICES[((ActivityMainBinding) getBinding()).vpClocks.getCurrentItem()]);
            startActivity(new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                    .putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, wallpaper));
        }
        if (id == R.id.btnFeedback || id == R.id.btnContactUs) {
            startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.contact_email)))
                    .putExtra(Intent.EXTRA_SUBJECT, getString(id == R.id.btnFeedback ? R.string.feedback_subject : R.string.contact_subject)));
        }
        if (id == R.id.btnShareOnSocialMedia) {
            Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text));
            startActivity(Intent.createChooser(share, getString(R.string.share_title)));
        }
        // btnMainSetWallpaper, btnMainScreenSaver, btnUpgradeToPro, btnFeedback, btnContactUs,
        // btnShareOnSocialMedia, btnClockLanguage and btnSetting: their issues add a branch each here.
    }
}
