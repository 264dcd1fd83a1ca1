// Stand-in for Pangle (com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdData), which no registry
// serves: a native ad's parts, plain placeholder texts and a plain coloured media view.
package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class PAGNativeAdData {
    private final Context context;

    PAGNativeAdData(Context context) {
        this.context = context;
    }

    /**
     * Fixed text here; Pangle returns the loaded ad's title.
     */
    public String getTitle() {
        return "广告标题 (stand-in)";
    }

    public String getDescription() {
        return "Pangle 原生广告占位内容";
    }

    public String getButtonText() {
        return "了解更多";
    }

    public View getMediaView() {
        View media = new View(context);
        media.setBackgroundColor(Color.rgb(0, 137, 123));
        return media;
    }
}
