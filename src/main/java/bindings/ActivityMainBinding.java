/*
 * Holds direct references to the main screen's views, so callers read fields instead of looking
 * views up. The constructor only stores what it receives, and getRoot returns root, the outermost
 * view that ViewBinding requires. BackCallback reads drawerLayout to close the menu,
 * ProductsCallback toggles btnUpgradeToPro, and toolbarLayout nests the toolbar's own binding.
 */
package bindings;

import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.prilavex.nightanalogclock.dotindicator.DotIndicator;

/** Views of activity_main, found by BindingActivity.onCreate. */
public final class ActivityMainBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final MaterialButton btnClockLanguage;
    public final MaterialButton btnContactUs;
    public final MaterialButton btnFeedback;
    public final MaterialButton btnMainScreenSaver;
    public final MaterialButton btnMainSetWallpaper;
    public final MaterialButton btnSetting;
    public final MaterialButton btnShareOnSocialMedia;
    /**
     * ProductsCallback shows or hides this button according to the products offered and whether
     * the repository reports pro.
     */
    public final MaterialButton btnUpgradeToPro;
    public final CoordinatorLayout coordinatorLayout;
    public final DotIndicator dotsIndicator;
    /**
     * BackCallback checks this drawer at the START edge to decide whether back closes it or
     * finishes the activity.
     */
    public final DrawerLayout drawerLayout;
    public final FrameLayout frHomeBanner;
    /**
     * A nested binding: the toolbar's views are reached through it, not through this class's own
     * fields.
     */
    public final ToolbarBinding toolbarLayout;
    public final View viewMenu;
    public final ViewPager2 vpClocks;

    public ActivityMainBinding(CoordinatorLayout root, MaterialButton btnClockLanguage, MaterialButton btnContactUs,
            MaterialButton btnFeedback, MaterialButton btnMainScreenSaver, MaterialButton btnMainSetWallpaper,
            MaterialButton btnSetting, MaterialButton btnShareOnSocialMedia, MaterialButton btnUpgradeToPro,
            CoordinatorLayout coordinatorLayout, DotIndicator dotsIndicator, DrawerLayout drawerLayout,
            FrameLayout frHomeBanner, ToolbarBinding toolbarLayout, View viewMenu, ViewPager2 vpClocks) {
        this.root = root;
        this.btnClockLanguage = btnClockLanguage;
        this.btnContactUs = btnContactUs;
        this.btnFeedback = btnFeedback;
        this.btnMainScreenSaver = btnMainScreenSaver;
        this.btnMainSetWallpaper = btnMainSetWallpaper;
        this.btnSetting = btnSetting;
        this.btnShareOnSocialMedia = btnShareOnSocialMedia;
        this.btnUpgradeToPro = btnUpgradeToPro;
        this.coordinatorLayout = coordinatorLayout;
        this.dotsIndicator = dotsIndicator;
        this.drawerLayout = drawerLayout;
        this.frHomeBanner = frHomeBanner;
        this.toolbarLayout = toolbarLayout;
        this.viewMenu = viewMenu;
        this.vpClocks = vpClocks;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }
}
