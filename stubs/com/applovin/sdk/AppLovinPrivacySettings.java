// Stand-in for AppLovin MAX (com.applovin.sdk.AppLovinPrivacySettings), which no registry serves: takes
// the consent flags the app sets; the stand-in, with no network, has no use for them.
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinPrivacySettings {
    private AppLovinPrivacySettings() {
    }

    public static void setHasUserConsent(boolean consent, Context context) {
    }

    public static void setDoNotSell(boolean value, Context context) {
    }
}
