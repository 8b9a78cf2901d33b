/*
 * Hosts the clock pager and routes the main screen's taps. onCreate builds the pager adapter
 * before the superclass creates the screen, then ties the billing view model to this activity's
 * lifecycle. onClick branches on the tapped view's id to open the drawer, start a purchase, pick a
 * language, show settings, launch the screen saver or live wallpaper for the current page, or send
 * mail or share text. The screen-saver and wallpaper branches both use the current index of
 * vpClocks.
 */
package com.prilavex.nightanalogclock.activity;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.view.GravityCompat;
import androidx.lifecycle.ViewModelLazy;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.prilavex.nightanalogclock.R;
import com.prilavex.nightanalogclock.service.*;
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
    /** The live wallpaper service of each clock page. */
    static final Class<?>[] WALLPAPER_SERVICES = {Clock0Service.class, Clock1Service.class, Clock2DigitalService.class,
            Clock3Service.class, Clock4Service.class, Clock5Service.class, Clock6Service.class, Clock7Service.class,
            Clock8MinimalService.class, Clock9RomanService.class, Clock10Service.class, Clock11Service.class, Clock12Service.class};
    /** Set by the activity component before onCreate (MainActivityInjector). */
    public CommonRepository repository;
    public ClockPagerAdapter pagerAdapter;
    /**
     * Created on the first getValue, through this activity's store and default factory. The same
     * InAppViewModel therefore survives a configuration change, such as the recreate after a
     * language choice.
     */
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
        // Replaces the stored intent, so later getIntent calls see the newest one rather than the
        // one that first started the activity.
        setIntent(intent);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnMenu) {
            ((ActivityMainBinding) getBinding()).drawerLayout.openDrawer(GravityCompat.START);
        } else if (id == R.id.btnUpgradeToPro) {
            // Throws ClassCastException if the view model's listener is not a BillingManager.
            BillingManager billingManager = (BillingManager) ((InAppViewModel) inAppViewModel.getValue()).listener;
            // Any response code other than OK shows the toast.
            if (billingManager.launchPurchase(this).responseCode != BillingResponseCodes.OK.responseCode) {
                Toast.makeText(this, R.string.upgrade_unavailable, Toast.LENGTH_LONG).show();
            }
        } else if (id == R.id.btnClockLanguage) {
            chooseLanguage();
        } else if (id == R.id.btnSetting) {
            new SettingsFragment().show(getSupportFragmentManager(), SettingsFragment.TAG);
        } else if (id == R.id.btnMainScreenSaver) {
            // The screen saver shows the clock of the page shown.
            getRepository().settings.preferences.putInt("screenSaverFace", ((ActivityMainBinding) getBinding()).vpClocks.getCurrentItem());
            // The index is stored before the activity starts, so the screen saver reads the page
            // that was showing.
            startActivity(new Intent(this, ScreenSaverActivity.class));
        } else if (id == R.id.btnMainSetWallpaper) {
            // The live wallpaper of the page shown: page N is clock N.
            ComponentName wallpaper = new ComponentName(this, WALLPAPER_SERVICES[((ActivityMainBinding) getBinding()).vpClocks.getCurrentItem()]);
            // Opens the system's live wallpaper preview with this page's service already selected.
            startActivity(new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                    .putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, wallpaper));
        } else if (id == R.id.btnFeedback || id == R.id.btnContactUs) {
            // Both buttons open a mail app to the same address. Only the subject differs, chosen
            // by which of the two buttons was tapped.
            startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.contact_email)))
                    .putExtra(Intent.EXTRA_SUBJECT, getString(id == R.id.btnFeedback ? R.string.feedback_subject : R.string.contact_subject)));
        } else if (id == R.id.btnShareOnSocialMedia) {
            Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text));
            // The chooser makes the system list every app that accepts plain text, instead of
            // going to a default app.
            startActivity(Intent.createChooser(share, getString(R.string.share_title)));
        }
    }

    /** Offers the languages of R.array.language_tags; the choice is stored and shown once this screen is recreated. */
    private void chooseLanguage() {
        String[] tags = getResources().getStringArray(R.array.language_tags);
        // Names and tags share indexes, so the tapped item's index picks the matching tag.
        String[] names = new String[tags.length];
        for (int i = 0; i < tags.length; i++) {
            Locale locale = AngleMath.toLocale(tags[i]);
            // Each language is named in itself, because the same locale is both the one described
            // and the one the name is written in.
            names[i] = locale.getDisplayLanguage(locale);
        }
        new MaterialAlertDialogBuilder(this).setTitle(R.string.language).setItems(names, (dialog, which) -> {
            // Stored before recreate, so the recreated activity reads the new language.
            getRepository().languageStore.setLanguage(tags[which]);
            recreate();
        }).show();
    }
}
