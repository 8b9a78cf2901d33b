/*
 * Keeps the main screen's content beside the drawer as it moves. On each slide event, the drawer
 * layout's first child is shifted right by the drawer's width times the slide fraction. Opened,
 * closed and state-change events do nothing.
 */
package listeners;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import bindings.ActivityMainBinding;
import com.prilavex.nightanalogclock.activity.MainActivity;

/** Slides the main screen's content along with the drawer menu as it opens and closes. */
public final class DrawerListener implements DrawerLayout.DrawerListener {
    public final MainActivity activity;

    public DrawerListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        // The content must be child 0 of the drawer layout; any view placed first there is the one
        // that slides.
        View content = ((ActivityMainBinding) activity.getBinding()).drawerLayout.getChildAt(0);
        // A 280 px drawer at slideOffset 0.5 moves the content 140 px; offset 0 brings it back to
        // 0, so closing needs no separate reset.
        content.setTranslationX(drawerView.getWidth() * slideOffset);
    }

    @Override
    public void onDrawerOpened(View drawerView) {
    }

    @Override
    public void onDrawerClosed(View drawerView) {
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }
}
