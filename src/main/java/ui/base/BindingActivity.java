/*
 * Base for the main clock screen, built to run only as MainActivity: inject and onCreate both cast
 * this to MainActivity and reach the repository, pager adapter and view model through that cast.
 * onCreate applies the stored language to the resources, may keep the screen on, inflates
 * activity_main and binds its views by hand. It then wires the toolbar, drawer, clock pager, ads
 * for non-pro users, click handling with the activity itself as listener, product observation and
 * back handling. Every touch first goes to a TouchHandler that exists from onCreate until
 * onDestroy, and getBinding throws until onCreate has stored the binding.
 */
package ui.base;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.prilavex.nightanalogclock.R;
import com.prilavex.nightanalogclock.dotindicator.DotIndicator;
import com.prilavex.nightanalogclock.activity.MainActivity;
import com.prilavex.nightanalogclock.viewmodels.InAppViewModel;

import observers.ConsumerObserver;
import listeners.DrawerListener;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;


import activities.MainActivityInjector;


import transformers.PageTransformer;

import java.util.ArrayList;
import java.util.Locale;

import callbacks.BackCallback;

import geometry.AngleMath;

import adapters.ClockPagerAdapter;

import callback.ClockUpdateCallback;
import callbacks.ProductsCallback;

import bindings.ActivityMainBinding;
import bindings.ToolbarBinding;

import gesture.TouchHandler;

public abstract class BindingActivity extends HiltActivity {

    public long creationTime;

    public ViewBinding binding;
    /**
     * Sees every touch in dispatchTouchEvent while non-null. It is created in onCreate and set to
     * null in onDestroy.
     */
    public TouchHandler touchInterceptor;

    /**
     * The casts require the component to be a MainActivityInjector and this activity to be a
     * MainActivity, and either mismatch throws ClassCastException.
     */
    @Override
    protected void inject(Object component) {
        ((MainActivityInjector) component).injectMainActivity((MainActivity) this);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        Intrinsics.checkNotNullParameter(ev, "ev");
        // The handler only observes the event: its result is ignored and the event always
        // continues to the normal dispatch, so it cannot consume touches. Events arriving before
        // onCreate or after onDestroy skip it.
        TouchHandler touchHandler = touchInterceptor;
        if (touchHandler != null) {
            touchHandler.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        final MainActivity activity = (MainActivity) this;

        // The stored language becomes a Locale that is made the process-wide default and written
        // into the resources' configuration. This runs before the layout is inflated, so views
        // inflated below read resources with that locale.
        final Locale locale = AngleMath.toLocale(activity.getRepository().languageStore.getLanguage());
        final Configuration config = getResources().getConfiguration();
        Locale.setDefault(locale);
        config.setLocale(locale);
        if (Build.VERSION.SDK_INT >= 24) {
            createConfigurationContext(config);
        }
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());

        // Any one of three sources is enough: the AngleMath check on this activity, the
        // keepScreenOn setting or the alwaysOnDisplay setting.
        if (AngleMath.shouldKeepScreenOn(this) || activity.getRepository().settings.keepScreenOn || activity.getRepository().settings.alwaysOnDisplay) {
            AngleMath.keepScreenOn(this);
        }

        // From here on, dispatchTouchEvent forwards every touch to this handler.
        touchInterceptor = new TouchHandler(this, new ClockUpdateCallback(this, 15));

        // Inflate activity_main and bind its views; the first missing view aborts with its resource name
        View root = activity.getLayoutInflater().inflate(R.layout.activity_main, null, false);
        // mainBinding stays null unless every lookup succeeds, and missingId then holds the id of
        // the first view not found, in lookup order. For example, if btnFeedback is absent, the
        // block exits there after btnClockLanguage and btnContactUs were found, and the exception
        // below names btnFeedback's resource.
        ActivityMainBinding mainBinding = null;
        int missingId = 0;
        findViews:
        {
            MaterialButton btnClockLanguage = ViewBindings.findChildViewById(root, R.id.btnClockLanguage);
            if (btnClockLanguage == null) {
                missingId = R.id.btnClockLanguage;
                break findViews;
            }
            MaterialButton btnContactUs = ViewBindings.findChildViewById(root, R.id.btnContactUs);
            if (btnContactUs == null) {
                missingId = R.id.btnContactUs;
                break findViews;
            }
            MaterialButton btnFeedback = ViewBindings.findChildViewById(root, R.id.btnFeedback);
            if (btnFeedback == null) {
                missingId = R.id.btnFeedback;
                break findViews;
            }
            MaterialButton btnMainScreenSaver = ViewBindings.findChildViewById(root, R.id.btnMainScreenSaver);
            if (btnMainScreenSaver == null) {
                missingId = R.id.btnMainScreenSaver;
                break findViews;
            }
            MaterialButton btnMainSetWallpaper = ViewBindings.findChildViewById(root, R.id.btnMainSetWallpaper);
            if (btnMainSetWallpaper == null) {
                missingId = R.id.btnMainSetWallpaper;
                break findViews;
            }
            MaterialButton btnSetting = ViewBindings.findChildViewById(root, R.id.btnSetting);
            if (btnSetting == null) {
                missingId = R.id.btnSetting;
                break findViews;
            }
            MaterialButton btnShareOnSocialMedia = ViewBindings.findChildViewById(root, R.id.btnShareOnSocialMedia);
            if (btnShareOnSocialMedia == null) {
                missingId = R.id.btnShareOnSocialMedia;
                break findViews;
            }
            MaterialButton btnUpgradeToPro = ViewBindings.findChildViewById(root, R.id.btnUpgradeToPro);
            if (btnUpgradeToPro == null) {
                missingId = R.id.btnUpgradeToPro;
                break findViews;
            }
            // The inflated root itself must be a CoordinatorLayout, or this cast throws
            // ClassCastException. It goes into the binding twice, as the root and as the
            // coordinator view.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) root;
            DotIndicator dotsIndicator = ViewBindings.findChildViewById(root, R.id.dotsIndicator);
            if (dotsIndicator == null) {
                missingId = R.id.dotsIndicator;
                break findViews;
            }
            DrawerLayout drawerLayout = ViewBindings.findChildViewById(root, R.id.drawerLayout);
            if (drawerLayout == null) {
                missingId = R.id.drawerLayout;
                break findViews;
            }
            FrameLayout frHomeBanner = ViewBindings.findChildViewById(root, R.id.frHomeBanner);
            if (frHomeBanner == null) {
                missingId = R.id.frHomeBanner;
                break findViews;
            }
            // guideline, ivHeader, tvLove and tvMadeWith are only required to exist, and none of
            // them is kept in the binding.
            if ((Guideline) ViewBindings.findChildViewById(root, R.id.guideline) == null) {
                missingId = R.id.guideline;
                break findViews;
            }
            if ((AppCompatImageView) ViewBindings.findChildViewById(root, R.id.ivHeader) == null) {
                missingId = R.id.ivHeader;
                break findViews;
            }
            View toolbarView = ViewBindings.findChildViewById(root, R.id.toolbarLayout);
            if (toolbarView == null) {
                missingId = R.id.toolbarLayout;
                break findViews;
            }
            // Views inside the toolbar are looked up in toolbarView. A missing one throws at once
            // with its own resource name instead of going through missingId.
            ImageButton btnMenu = ViewBindings.findChildViewById(toolbarView, R.id.btnMenu);
            if (btnMenu == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(toolbarView.getResources().getResourceName(R.id.btnMenu)));
            }
            // toolbarView must be a MaterialToolbar, and it fills both the root and the toolbar
            // slot of ToolbarBinding.
            MaterialToolbar toolbar = (MaterialToolbar) toolbarView;
            MaterialTextView tvTitle = ViewBindings.findChildViewById(toolbarView, R.id.tvTitle);
            if (tvTitle == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(toolbarView.getResources().getResourceName(R.id.tvTitle)));
            }
            ToolbarBinding toolbarBinding = new ToolbarBinding(toolbar, btnMenu, toolbar, tvTitle, 1);
            if ((AppCompatTextView) ViewBindings.findChildViewById(root, R.id.tvLove) == null) {
                missingId = R.id.tvLove;
                break findViews;
            }
            if ((AppCompatTextView) ViewBindings.findChildViewById(root, R.id.tvMadeWith) == null) {
                missingId = R.id.tvMadeWith;
                break findViews;
            }
            View viewMenu = ViewBindings.findChildViewById(root, R.id.viewMenu);
            if (viewMenu == null) {
                missingId = R.id.viewMenu;
                break findViews;
            }
            ViewPager2 vpClocks = ViewBindings.findChildViewById(root, R.id.vpClocks);
            if (vpClocks == null) {
                missingId = R.id.vpClocks;
                break findViews;
            }
            mainBinding = new ActivityMainBinding(coordinatorLayout, btnClockLanguage, btnContactUs, btnFeedback,
                    btnMainScreenSaver, btnMainSetWallpaper, btnSetting, btnShareOnSocialMedia,
                    btnUpgradeToPro, coordinatorLayout, dotsIndicator, drawerLayout,
                    frHomeBanner, toolbarBinding, viewMenu, vpClocks);
        }
        // Null here only after a break, because mainBinding is assigned as the last step of the
        // block.
        if (mainBinding == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(missingId)));
        }
        // Storing the binding must come before setContentView and every getBinding call below,
        // which would otherwise throw.
        binding = mainBinding;
        setContentView(getBinding().getRoot());

        // activity and this are the same object, so activity.getBinding() returns the binding just
        // stored. The toolbar from the included layout becomes the support action bar.
        activity.setSupportActionBar(((ActivityMainBinding) activity.getBinding()).toolbarLayout.toolbar);

        // The listener receives drawer events, and lock mode 1 (DrawerLayout's
        // LOCK_MODE_LOCKED_CLOSED) keeps the drawer closed against swipe gestures. After that, the
        // upgrade button is hidden for pro users and shown otherwise.
        DrawerListener drawerListener = new DrawerListener(activity);
        DrawerLayout mainDrawer = ((ActivityMainBinding) activity.getBinding()).drawerLayout;
        mainDrawer.addDrawerListener(drawerListener);
        ((ActivityMainBinding) activity.getBinding()).drawerLayout.setDrawerLockMode(1);

        ((ActivityMainBinding) activity.getBinding()).btnUpgradeToPro.setVisibility(activity.getRepository().isPro() ? View.GONE : View.VISIBLE);

        // pagerAdapter must already be set on the activity when onCreate runs. If it is null, the
        // call below throws UninitializedPropertyAccessException naming pagerAdapter.
        ClockPagerAdapter pagerAdapter = activity.pagerAdapter;
        if (pagerAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
            throw null;
        }
        // One pager receives the adapter and a page transformer and is then handed to the dots
        // indicator.
        ViewPager2 clocksPager = ((ActivityMainBinding) activity.getBinding()).vpClocks;
        clocksPager.setAdapter(pagerAdapter);
        clocksPager.setPageTransformer(new PageTransformer(activity, 26));
        ((ActivityMainBinding) activity.getBinding()).dotsIndicator.setViewPager(clocksPager);

        // The launch intent is routed through onNewIntent, so the first start takes the same
        // handling path as later intents.
        activity.onNewIntent(activity.getIntent());

        // Non-pro users get a banner loaded into frHomeBanner and an interstitial load started,
        // while pro users load no ads. After this, the activity becomes the click listener for
        // seven buttons, the toolbar menu button and the settings button, and the view model's
        // products are observed through a ProductsCallback.
        if (!activity.getRepository().isPro()) {
            activity.getRepository().adManager.loadBanner(((ActivityMainBinding) activity.getBinding()).frHomeBanner);
            activity.getRepository().adManager.loadInterstitial(activity);
        }

        ((ActivityMainBinding) activity.getBinding()).btnMainSetWallpaper.setOnClickListener(activity);
        ((ActivityMainBinding) activity.getBinding()).btnMainScreenSaver.setOnClickListener(activity);
        ((ActivityMainBinding) activity.getBinding()).btnUpgradeToPro.setOnClickListener(activity);
        ((ActivityMainBinding) activity.getBinding()).btnFeedback.setOnClickListener(activity);
        ((ActivityMainBinding) activity.getBinding()).btnContactUs.setOnClickListener(activity);
        ((ActivityMainBinding) activity.getBinding()).btnShareOnSocialMedia.setOnClickListener(activity);
        ((ActivityMainBinding) activity.getBinding()).btnClockLanguage.setOnClickListener(activity);

        ((ImageButton) ((ActivityMainBinding) activity.getBinding()).toolbarLayout.btnMenu).setOnClickListener(activity);
        ((ActivityMainBinding) activity.getBinding()).btnSetting.setOnClickListener(activity);

        ((InAppViewModel) activity.inAppViewModel.getValue()).products.observe(activity, new ConsumerObserver(2, new ProductsCallback(activity, 3)));

        // Registered with this activity as lifecycle owner, so the dispatcher enables the callback
        // only while the activity is started and removes it when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new BackCallback(this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            // Clearing the field makes dispatchTouchEvent skip the handler for any events
            // delivered after destruction.
            touchInterceptor = null;
        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) this).getRepository().activityMonitor.onActivityResumed(this);
    }

    @Override
    public final void onStart() {
        // Like onResume, this reports to activityMonitor after the framework's own call has run,
        // reaching the repository through the MainActivity cast.
        super.onStart();
        ((MainActivity) this).getRepository().activityMonitor.onActivityStarted(this);
    }

    /**
     * Throws UninitializedPropertyAccessException naming binding if called before onCreate stores
     * it.
     */
    public final ViewBinding getBinding() {
        ViewBinding viewBinding = this.binding;
        if (viewBinding != null) {
            return viewBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
