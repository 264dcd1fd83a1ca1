// Stand-in for AppLovin MAX (com.applovin.mediation.MaxAdViewAdListener), which no registry serves: the
// banner's listener.
package com.applovin.mediation;

public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
