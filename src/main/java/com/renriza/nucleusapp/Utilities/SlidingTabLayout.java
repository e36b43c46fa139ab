package com.renriza.nucleusapp.Utilities;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of tabs, one per page of a ViewPager: the tab titles are the adapter's page titles, a
 * tap selects the page, and a bar in the colorizer's colour marks the selected tab.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /** Gives the indicator colour of the tab at a position. */
    public interface TabColorizer {
        int getIndicatorColor(int position);
    }

    private final TabStrip tabStrip;
    private boolean distributeEvenly;
    private int tabViewLayoutId;
    private int tabViewTextViewId;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabStrip = new TabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public boolean getDistributeEvenly() {
        return distributeEvenly;
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    public void setCustomTabView(int layoutResId, int textViewId) {
        tabViewLayoutId = layoutResId;
        tabViewTextViewId = textViewId;
    }

    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        tabStrip.colorizer = tabColorizer;
        tabStrip.invalidate();
    }

    public void setSelectedIndicatorColors(final int... colors) {
        tabStrip.colorizer = position -> colors[position % colors.length];
        tabStrip.invalidate();
    }

    public void setViewPager(ViewPager viewPager) {
        if (this.viewPager != null && pageChangeListener != null) {
            this.viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        this.viewPager = viewPager;
        tabStrip.removeAllViews();
        if (viewPager == null) return;
        pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                tabStrip.selected = position;
                tabStrip.offset = positionOffset;
                tabStrip.invalidate();
            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            View tab;
            TextView title;
            if (tabViewLayoutId != 0) {
                tab = LayoutInflater.from(getContext()).inflate(tabViewLayoutId, tabStrip, false);
                title = tab.findViewById(tabViewTextViewId);
            } else {
                title = new TextView(getContext());
                tab = title;
            }
            title.setText(adapter.getPageTitle(i));
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabStrip.generateLayoutParams(tab.getLayoutParams());
            if (distributeEvenly) {
                params.width = 0;
                params.weight = 1;
            }
            final int position = i;
            tab.setOnClickListener(v -> this.viewPager.setCurrentItem(position));
            tabStrip.addView(tab, params);
        }
        tabStrip.selected = viewPager.getCurrentItem();
    }

    private static class TabStrip extends LinearLayout {
        final Paint paint = new Paint();
        final int thickness;
        TabColorizer colorizer;
        int selected;
        float offset;

        TabStrip(Context context) {
            super(context);
            setWillNotDraw(false);
            thickness = (int) (3 * getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (getChildCount() == 0 || colorizer == null || selected >= getChildCount()) return;
            View tab = getChildAt(selected);
            float left = tab.getLeft();
            float right = tab.getRight();
            if (offset > 0f && selected < getChildCount() - 1) {
                View next = getChildAt(selected + 1);
                left = offset * next.getLeft() + (1f - offset) * left;
                right = offset * next.getRight() + (1f - offset) * right;
            }
            paint.setColor(colorizer.getIndicatorColor(selected));
            canvas.drawRect(left, getHeight() - thickness, right, getHeight(), paint);
        }

        @Override
        protected LayoutParams generateLayoutParams(android.view.ViewGroup.LayoutParams lp) {
            return lp == null ? new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                    : new LayoutParams(lp);
        }
    }
}
