/*
 * Feeds a ViewPager2 with the main screen's clock pages, one fragment per page. ViewPager2 asks
 * getItemCount how many pages exist and calls createFragment for each position it needs to show,
 * so the two must agree: every position below 13 maps to its own clock fragment.
 */
package adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import clock.ui.Clock0Fragment;
import clock.ui.Clock10Fragment;
import clock.ui.Clock11Fragment;
import clock.ui.Clock12Fragment;
import clock.ui.Clock1Fragment;
import clock.ui.Clock2DigitalFragment;
import clock.ui.Clock3Fragment;
import clock.ui.Clock4Fragment;
import clock.ui.Clock5Fragment;
import clock.ui.Clock6Fragment;
import clock.ui.Clock7Fragment;
import clock.ui.Clock8Fragment;
import clock.ui.Clock9Fragment;

/** The main screen's 13 clock pages, page N showing clock N. */
public final class ClockPagerAdapter extends FragmentStateAdapter {

    public ClockPagerAdapter(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public int getItemCount() {
        // Must equal the number of cases below plus the default; raising it without adding a case
        // would show Clock12Fragment on every extra page.
        return 13;
    }

    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0: return new Clock0Fragment();
            case 1: return new Clock1Fragment();
            case 2: return new Clock2DigitalFragment();
            case 3: return new Clock3Fragment();
            case 4: return new Clock4Fragment();
            case 5: return new Clock5Fragment();
            case 6: return new Clock6Fragment();
            case 7: return new Clock7Fragment();
            case 8: return new Clock8Fragment();
            case 9: return new Clock9Fragment();
            case 10: return new Clock10Fragment();
            case 11: return new Clock11Fragment();
            // Position 12 lands here, and so does any position outside 0 to 11.
            default: return new Clock12Fragment();
        }
    }
}
