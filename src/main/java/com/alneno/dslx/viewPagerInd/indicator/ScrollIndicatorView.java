package com.alneno.dslx.viewPagerInd.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.alneno.dslx.viewPagerInd.indicator.slidebar.ColorBar;

/**
 * A scrolling row of tabs with a bar under the selected one. IndicatorViewPager fills the tabs
 * and ties them to a ViewPager: the bar and the tabs' look follow the pager as it scrolls.
 */
public class ScrollIndicatorView extends HorizontalScrollView {

    /**
     * Styles a tab for how selected it is: 1 selected, 0 not, in between while the pager scrolls.
     */
    public interface OnTransitionListener {
        void onTransition(View view, int position, float selectPercent);
    }

    private final LinearLayout tabStrip;
    private OnTransitionListener transitionListener;
    private ColorBar scrollBar;
    private int scrollPosition;
    private float scrollOffset;
    /**
     * The listener IndicatorViewPager put on the pager, replaced when it binds again.
     */
    ViewPager.OnPageChangeListener pageListener;

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Hides the scrollbar.
        setHorizontalScrollBarEnabled(false);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.HORIZONTAL);
        // The strip wraps its tabs, so the row can be wider than the view and scroll.
        addView(tabStrip, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setOnTransitionListener(OnTransitionListener listener) {
        this.transitionListener = listener;
    }

    public void setScrollBar(ColorBar bar) {
        this.scrollBar = bar;
        invalidate();
    }

    LinearLayout getTabStrip() {
        return tabStrip;
    }

    void setCurrentItem(int position) {
        // An offset of 0 marks this tab as fully selected.
        onPageScrolled(position, 0);
        View tab = tabStrip.getChildAt(position);
        if (tab != null) {
            // Centres the tab: in a view 400 wide, a tab at left 500 and 100 wide scrolls to 350.
            // Tabs near the start clamp at 0.
            smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
        }
    }

    void onPageScrolled(int position, float offset) {
        scrollPosition = position;
        scrollOffset = offset;
        updateTabs();
        // Redraws the bar at its new place.
        invalidate();
    }

    private void updateTabs() {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            float percent = 0;
            // With an offset of 0.3, the tab at position gets 0.7, the next one 0.3, and all
            // others 0.
            if (i == scrollPosition) {
                percent = 1 - scrollOffset;
            } else if (i == scrollPosition + 1) {
                percent = scrollOffset;
            }
            // Needs a listener once tabs exist.
            transitionListener.onTransition(tabStrip.getChildAt(i), i, percent);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children, so the bar sits on top of the tabs.
        super.dispatchDraw(canvas);
        View tab = tabStrip.getChildAt(scrollPosition);
        if (scrollBar == null || tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabStrip.getChildAt(scrollPosition + 1);
        if (next != null && scrollOffset > 0) {
            // Moves towards the next tab: with left 0, next left 100 and an offset of 0.5, left
            // becomes 50.
            left += (next.getLeft() - left) * scrollOffset;
            right += (next.getRight() - right) * scrollOffset;
        }
        // Tab edges are relative to the strip, so the strip's left is added. The bar rests on the
        // bottom padding.
        scrollBar.draw(canvas, tabStrip.getLeft() + left, tabStrip.getLeft() + right, getHeight() - getPaddingBottom());
    }
}
