// Stand-in for Pangle (com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize), which no registry serves:
// a banner's size in dp.
package com.bytedance.sdk.openadsdk.api.banner;

public class PAGBannerSize {
    final int width;
    final int height;

    public PAGBannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
