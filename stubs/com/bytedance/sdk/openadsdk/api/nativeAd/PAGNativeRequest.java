// Stand-in for Pangle (com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeRequest), which no registry
// serves: a native load's request.
package com.bytedance.sdk.openadsdk.api.nativeAd;

public class PAGNativeRequest {
}
