package com.common.adlibrary.adsdk.advertising.position;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.common.adlibrary.adsdk.advertising.AdProtector;

import org.json.JSONObject;

/**
 * reader_full: the interstitial the reader shows between chapters. It is loaded ahead and shown by
 * adShow once isReadyToShow.
 */
public class ReaderFullPosition extends AdPosition {

    public ReaderFullPosition(JSONObject jsonObject) {
        super(jsonObject);
        super.setImmediatelyShow(false);
    }

    /**
     * 加载广告位中的广告
     */
    @Override
    public void adLoad(Activity activity, View view) {
        // While a punishment runs, a position that takes part in it shows nothing; in the others
        // only the units that join the ad protection stay out (AdUnit.isAllowToAdLoad).
        if (isWillPunish() && AdProtector.isPunishing()) {
            clear();
            if (view instanceof ViewGroup) {
                ((ViewGroup) view).removeAllViews();
            }
            return;
        }
        super.adLoad(activity, view);
    }
}
