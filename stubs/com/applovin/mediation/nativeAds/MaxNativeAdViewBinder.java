// Stand-in for AppLovin MAX (com.applovin.mediation.nativeAds.MaxNativeAdViewBinder), which no registry
// serves: which layout a native ad is shown in and which of its views take the ad's parts.
package com.applovin.mediation.nativeAds;

public class MaxNativeAdViewBinder {
    final int layoutResourceId;
    int titleTextViewId;
    int bodyTextViewId;
    int advertiserTextViewId;
    int iconImageViewId;
    int mediaContentViewGroupId;
    int callToActionButtonId;

    private MaxNativeAdViewBinder(int layoutResourceId) {
        this.layoutResourceId = layoutResourceId;
    }

    public static class Builder {
        private final MaxNativeAdViewBinder binder;

        public Builder(int layoutResourceId) {
            binder = new MaxNativeAdViewBinder(layoutResourceId);
        }

        public Builder setTitleTextViewId(int id) {
            binder.titleTextViewId = id;
            return this;
        }

        public Builder setBodyTextViewId(int id) {
            binder.bodyTextViewId = id;
            return this;
        }

        public Builder setAdvertiserTextViewId(int id) {
            binder.advertiserTextViewId = id;
            return this;
        }

        public Builder setIconImageViewId(int id) {
            binder.iconImageViewId = id;
            return this;
        }

        public Builder setMediaContentViewGroupId(int id) {
            binder.mediaContentViewGroupId = id;
            return this;
        }

        /** The stand-in's ads have no options view. */
        public Builder setOptionsContentViewGroupId(int id) {
            // The id passed is not kept in this stub, unlike the AppLovin builder, which records
            // it as the view group where the ad's options view is placed.
            return this;
        }

        public Builder setCallToActionButtonId(int id) {
            binder.callToActionButtonId = id;
            return this;
        }

        public MaxNativeAdViewBinder build() {
            return binder;
        }
    }
}
