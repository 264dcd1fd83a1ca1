// Stand-in for Pangle (com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest), which no registry
// serves: a banner load's request, with its size.
package com.bytedance.sdk.openadsdk.api.banner;

public class PAGBannerRequest {
    final PAGBannerSize size;

    public PAGBannerRequest(PAGBannerSize size) {
        this.size = size;
    }
}
