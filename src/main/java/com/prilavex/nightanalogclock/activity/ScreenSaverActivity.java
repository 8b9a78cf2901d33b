/*
 * Builds the screen saver from a view model whose bitmap stream drives one image view, and keeps
 * the window awake. onCreate registers on EventBus before it starts the call-state service, so a
 * RINGING event posted by that service reaches onCallStateEvent, which finishes the activity.
 * onDestroy undoes both steps. The permission result handler starts the service again, because the
 * service's start command installs a listener only once the phone-state permission is held.
 */
package com.prilavex.nightanalogclock.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelLazy;

import com.prilavex.nightanalogclock.R;
import com.prilavex.nightanalogclock.service.WidgetAndScreenSaverService;
import com.prilavex.nightanalogclock.viewmodels.ScreenSaverViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import activities.ScreenSaverActivityInjector;

import ui.base.HiltActivity;


import event.CallStateEvents;

import geometry.AngleMath;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

/**
 * The screen saver: ScreenSaverViewModel's frame (the chosen face at its stored position), with the
 * screen kept on. It starts WidgetAndScreenSaverService, whose call-state listener posts
 * CallStateEvents.RINGING, and closes on it.
 */
public final class ScreenSaverActivity extends HiltActivity {
    /**
     * The view model is created on the first getValue() from this activity's store, default
     * factory and default creation extras, and is then kept in the store across configuration
     * changes.
     */
    public final Lazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ScreenSaverViewModel.class),
            this::getViewModelStore, this::getDefaultViewModelProviderFactory, this::getDefaultViewModelCreationExtras);

    /**
     * The component passed in must implement ScreenSaverActivityInjector, or the cast throws
     * ClassCastException.
     */
    @Override
    protected void inject(Object component) {
        ((ScreenSaverActivityInjector) component).injectScreenSaverActivity(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Adds the keep-screen-on window flag unconditionally, with no check of whether the device
        // is charging.
        AngleMath.keepScreenOn(this);
        setContentView(R.layout.activity_screen_saver);
        ImageView frame = findViewById(R.id.ivScreenSaver);
        ((ScreenSaverViewModel) viewModel.getValue()).minute.observe(this, bitmap -> frame.setImageBitmap((Bitmap) bitmap));
        // Registered before the service starts, so an event posted as soon as the listener is
        // installed is not missed.
        EventBus.getDefault().register(this);
        // From API 31 the call-state listener needs READ_PHONE_STATE; once granted the service is asked again.
        if (Build.VERSION.SDK_INT >= 31 && checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 is never checked in onRequestPermissionsResult; any answer starts the
            // service again.
            requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
        }
        // On a repeat start the service keeps the listener it already has, so a second start does
        // not add a second one.
        startService(new Intent(this, WidgetAndScreenSaverService.class));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runs for both grant and denial. When the permission is denied, the service's start
        // command finds no permission and registers nothing.
        startService(new Intent(this, WidgetAndScreenSaverService.class));
    }

    /**
     * MAIN thread mode makes finish() run on the UI thread, whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallStateEvent(CallStateEvents event) {
        if (event == CallStateEvents.RINGING) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered first, so no further event reaches a finishing activity. Stopping the
        // service then lets its onDestroy remove the call-state listener.
        EventBus.getDefault().unregister(this);
        stopService(new Intent(this, WidgetAndScreenSaverService.class));
        super.onDestroy();
    }
}
