/*
 * Ad position for an open full-screen slot that throttles loading. A load request is ignored
 * unless at least 60 s, or 3 s when AdFactory.isCPhone is true, have passed since the last
 * accepted one.
 */
package com.common.adlibrary.adsdk.advertising.position;

import android.app.Activity;
import android.view.View;

import com.common.adlibrary.adsdk.advertising.AdFactory;
import com.common.adlibrary.adsdk.advertising.unit.MyInterstitialUnit;

import org.json.JSONObject;

public class OpenFullPosition extends AdPosition {
    private static final int AD_KEEP_TIME = 5 * 1000;
    private static final long MIN_WAITTING_TIME = 60 * 1000;
    private static final long MIN_WAITTING_TIME2 = 3 * 1000;
    private long lastAdLoadTime = 0;


    /**
     * Turns off immediate show for all units and calls setAdKeepTime with 5000 / 1000 - 1 = 4.
     */
    public OpenFullPosition(JSONObject jsonObject) {
        super(jsonObject);
        super.setImmediatelyShow(false);
        new MyInterstitialUnit().setAdKeepTime(AD_KEEP_TIME / 1000 - 1);
    }

    /**
     * 加载广告位中的广告
     */
    @Override
    public void adLoad(Activity activity, View view) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastAdLoadTime < (AdFactory.isCPhone ? MIN_WAITTING_TIME2 : MIN_WAITTING_TIME)) {
            return;
        }
        // Stamped before delegating, so the wait restarts even if the parent declines the round.
        lastAdLoadTime = currentTime;
        super.adLoad(activity, view);
    }

    /**
     * 展示广告位中的广告
     */
    @Override
    public void adShow(Activity activity, View view) {
        super.adShow(activity, view);
    }
}
