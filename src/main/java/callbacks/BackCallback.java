/*
 * Intercepts the back gesture on the main screen, reading the drawer from the activity's binding
 * each time it fires.
 */
package callbacks;

import androidx.activity.OnBackPressedCallback;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import bindings.ActivityMainBinding;
import ui.base.BindingActivity;

/** Back on the main screen: closes the drawer menu when it is open, else leaves. */
public final class BackCallback extends OnBackPressedCallback {
    public final BindingActivity activity;

    public BackCallback(BindingActivity activity) {
        // Passing true enables the callback at once, so it handles every back press while
        // registered and the default back behaviour does not run.
        super(true);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        DrawerLayout drawer = ((ActivityMainBinding) activity.getBinding()).drawerLayout;
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            activity.finish();
        }
    }
}
