/*
 * Interpolates a TextView tab's colour and text size linearly by the selectPercent that
 * ScrollIndicatorView computes for each tab. Colours and sizes come from the chained setters and
 * stay 0 until those are called.
 */
package com.alneno.dslx.viewPagerInd.indicator.transition;

import android.view.View;
import android.widget.TextView;

import com.alneno.dslx.viewPagerInd.indicator.ScrollIndicatorView;

/**
 * Moves a text tab's colour and size (in sp) between its selected and unselected values as the
 * pager moves towards or away from it.
 */
public class OnTransitionTextListener implements ScrollIndicatorView.OnTransitionListener {
    private int selectColor;
    private int unSelectColor;
    private float selectSize;
    private float unSelectSize;

    public OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        return this;
    }

    public OnTransitionTextListener setSize(float selectSize, float unSelectSize) {
        this.selectSize = selectSize;
        this.unSelectSize = unSelectSize;
        return this;
    }

    @Override
    public void onTransition(View view, int position, float selectPercent) {
        // Every tab view must be a TextView or this cast fails.
        TextView textView = (TextView) view;
        textView.setTextColor(blend(unSelectColor, selectColor, selectPercent));
        // setTextSize(float) takes sp: with sizes 16 and 14 at percent 0.5 the tab gets 15 sp.
        textView.setTextSize(unSelectSize + (selectSize - unSelectSize) * selectPercent);
    }

    /**
     * Each 8-bit channel is interpolated on its own and truncated, so no channel spills into the
     * next: halfway from 0 to 255 gives 127.
     */
    private static int blend(int from, int to, float percent) {
        int a = (int) (((from >>> 24) & 0xff) + (((to >>> 24) & 0xff) - ((from >>> 24) & 0xff)) * percent);
        int r = (int) (((from >> 16) & 0xff) + (((to >> 16) & 0xff) - ((from >> 16) & 0xff)) * percent);
        int g = (int) (((from >> 8) & 0xff) + (((to >> 8) & 0xff) - ((from >> 8) & 0xff)) * percent);
        int b = (int) ((from & 0xff) + ((to & 0xff) - (from & 0xff)) * percent);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
