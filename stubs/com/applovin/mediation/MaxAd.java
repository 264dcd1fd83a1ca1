// Stand-in for AppLovin MAX (com.applovin.mediation.MaxAd), which no registry serves: the ad a stand-in
// load fills, with its ad unit id and the network that filled it ("Placeholder").
package com.applovin.mediation;

/**
 * AppLovin's MaxAd is an interface that the SDK fills; here it is a plain class built from the ad
 * unit id alone.
 */
public class MaxAd {
    private final String adUnitId;

    public MaxAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getNetworkName() {
        return "Placeholder";
    }
}
