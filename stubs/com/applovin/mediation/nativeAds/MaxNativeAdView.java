// Stand-in for AppLovin MAX (com.applovin.mediation.nativeAds.MaxNativeAdView), which no registry serves:
// the binder's layout, whose title, body, advertiser and call-to-action views a fill writes plain
// placeholder texts into, and whose icon and media views it paints a plain colour.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MaxNativeAdView extends FrameLayout {
    private final MaxNativeAdViewBinder binder;

    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        this.binder = binder;
        LayoutInflater.from(context).inflate(binder.layoutResourceId, this, true);
    }

    /** Fills the bound views; a click on the ad (or its call to action) runs onClick. */
    void render(OnClickListener onClick) {
        setText(binder.titleTextViewId, "广告标题 (stand-in)");
        setText(binder.bodyTextViewId, "AppLovin 原生广告占位内容");
        setText(binder.advertiserTextViewId, "Placeholder");
        setText(binder.callToActionButtonId, "了解更多");
        findViewById(binder.iconImageViewId).setBackgroundColor(Color.rgb(255, 183, 77));
        findViewById(binder.mediaContentViewGroupId).setBackgroundColor(Color.rgb(255, 224, 130));
        setOnClickListener(onClick);
        findViewById(binder.callToActionButtonId).setOnClickListener(onClick);
    }

    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }
}
