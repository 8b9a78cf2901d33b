/*
 * Draws the pager's position dots. setViewPager stores the pager and asks for a redraw on every
 * page selection. onDraw reads the adapter's item count and the current item on each pass, so the
 * dots follow the pager without keeping any state of their own.
 */
package com.prilavex.nightanalogclock.dotindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.prilavex.nightanalogclock.R;

/** A row of dots, one per page of the pager it is bound to; the current page's dot is lit. */
public final class DotIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Null until setViewPager is called; until then onDraw draws nothing.
     */
    private ViewPager2 pager;

    public DotIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager2 viewPager) {
        pager = viewPager;
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RecyclerView.Adapter<?> adapter = pager == null ? null : pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        // The radius is a quarter of the view's height, and centres sit three radii apart, leaving
        // one radius of gap between dots; a 40 px high view gives radius 10 and step 30.
        float radius = getHeight() / 4f;
        float step = radius * 3;
        // The first centre is placed so the row sits in the middle: width 200 with 3 dots and step
        // 30 gives x = (200 - 60) / 2 = 70, then 100 and 130.
        float x = (getWidth() - step * (count - 1)) / 2f;
        for (int i = 0; i < count; i++, x += step) {
            // The colour is looked up again for every dot on every draw.
            paint.setColor(ContextCompat.getColor(getContext(),
                    i == pager.getCurrentItem() ? R.color.color_dot_selected : R.color.color_dot));
            canvas.drawCircle(x, getHeight() / 2f, radius, paint);
        }
    }
}
