/*
 * Fades and shrinks each pager page by its distance from the centre, capped at one page away.
 */
package transformers;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.prilavex.nightanalogclock.activity.MainActivity;

/** The clock pager's page animation: pages fade and shrink as they slide away from the centre. */
public final class PageTransformer implements ViewPager2.PageTransformer {
    public final MainActivity activity;
    public final int id;

    public PageTransformer(MainActivity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void transformPage(View page, float position) {
        // position is 0 for the centred page and ±1 one page away. At −0.4 the page gets alpha 0.8
        // and scale 0.9, and from 1 outward it stays at alpha 0.5 and scale 0.75.
        float away = Math.min(1f, Math.abs(position));
        page.setAlpha(1f - away / 2f);
        page.setScaleX(1f - away / 4f);
        page.setScaleY(1f - away / 4f);
    }
}
