package com.common.adlibrary.utils;

import com.applovin.mediation.MaxAd;

/**
 * Keeps, for the ads loaded (getCount) and the ads shown (getShow), how many there were since the
 * last reset and which was the last one. AdFactory.adInit resets both with setInfo(null, null, null).
 */
public enum NdCountEnum {
    /**
     * This is the only constant, so every caller shares the same two records.
     */
    ND_COUNT_ENUM;

    private final Info count = new Info();
    private final Info show = new Info();

    public Info getCount() {
        return count;
    }

    public Info getShow() {
        return show;
    }

    public static class Info {
        private int times = 0;
        private MaxAd lastAd;
        private String network;
        private String adType;

        /**
         * Records one more ad of the network and type (the AppLovin ad where there is one); a null
         * network resets the record.
         */
        public synchronized void setInfo(MaxAd ad, String network, String adType) {
            if (network == null) {
                times = 0;
            } else {
                times++;
            }
            // Assigned in both branches, so a reset also clears lastAd and adType.
            this.lastAd = ad;
            this.network = network;
            this.adType = adType;
        }
    }
}
