// Stand-in for AppLovin MAX (com.applovin.sdk.AppLovinSdkSettings), which no registry serves: keeps the
// SDK-wide extra parameters the app sets.
package com.applovin.sdk;

import java.util.HashMap;
import java.util.Map;

public class AppLovinSdkSettings {
    private final Map<String, String> extraParameters = new HashMap<>();

    public void setExtraParameter(String key, String value) {
        extraParameters.put(key, value);
    }
}
