package com.alneno.dslx.viewPagerInd.indicator;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

/**
 * Ties a ScrollIndicatorView to a ViewPager: tapping a tab shows its page, and the tabs follow
 * the pager as it is swiped.
 */
public class IndicatorViewPager {
    private final ScrollIndicatorView indicatorView;
    private final ViewPager viewPager;

    public IndicatorViewPager(ScrollIndicatorView indicatorView, ViewPager viewPager) {
        this.indicatorView = indicatorView;
        this.viewPager = viewPager;
        // Drops the listener of an earlier binding, so a rebound indicator is not driven twice.
        if (indicatorView.pageListener != null) {
            viewPager.removeOnPageChangeListener(indicatorView.pageListener);
        }
        indicatorView.pageListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // positionOffset runs from 0 to 1 as the pager moves towards position + 1.
                indicatorView.onPageScrolled(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                // Selecting a page also scrolls its tab towards the centre.
                indicatorView.setCurrentItem(position);
            }
        };
        viewPager.addOnPageChangeListener(indicatorView.pageListener);
    }

    /**
     * Builds one tab per page from the adapter.
     */
    public void setAdapter(IndicatorFragmentPagerAdapter adapter) {
        LinearLayout strip = indicatorView.getTabStrip();
        // Tabs of an earlier adapter are removed first.
        strip.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // convertView is null, so every tab is a new view.
            View tab = adapter.getViewForTab(i, null, strip);
            final int position = i;
            // A tap goes through the pager, and the page listener then updates the tabs.
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            strip.addView(tab);
        }
        // Syncs the tabs with the pager's current page, since binding fires no page change. The
        // transition listener must be set before this.
        indicatorView.setCurrentItem(viewPager.getCurrentItem());
    }

    /**
     * The tabs of the pages; the pages themselves come from the pager's own adapter.
     */
    public static abstract class IndicatorFragmentPagerAdapter {

        public IndicatorFragmentPagerAdapter(FragmentManager fragmentManager) {
        }

        public abstract int getCount();

        public abstract Fragment getFragmentForPage(int position);

        public abstract View getViewForTab(int position, View convertView, ViewGroup container);
    }
}
