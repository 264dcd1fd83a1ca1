// Stand-in for AppLovin MAX (com.applovin.sdk.AppLovinSdkSettings), which no registry serves: takes the
// SDK-wide extra parameters the app sets; the stand-in has no use for them.
package com.applovin.sdk;

public class AppLovinSdkSettings {
    public void setExtraParameter(String key, String value) {
    }
}
