// Stand-in for Pangle (com.bytedance.sdk.openadsdk.api.init.PAGConfig), which no registry serves: the
// settings PAGSdk.init is given; the stand-in, with no network, has no use for them.
package com.bytedance.sdk.openadsdk.api.init;

public class PAGConfig {

    public static class Builder {
        public Builder appId(String appId) {
            return this;
        }

        public Builder appIcon(int appIcon) {
            return this;
        }

        public Builder setChildDirected(int childDirected) {
            return this;
        }

        public Builder setGDPRConsent(int gdprConsent) {
            return this;
        }

        public Builder setDoNotSell(int doNotSell) {
            return this;
        }

        public Builder setPackageName(String packageName) {
            return this;
        }

        public Builder debugLog(boolean debugLog) {
            return this;
        }

        public Builder supportMultiProcess(boolean supportMultiProcess) {
            return this;
        }

        public PAGConfig build() {
            return new PAGConfig();
        }
    }
}
