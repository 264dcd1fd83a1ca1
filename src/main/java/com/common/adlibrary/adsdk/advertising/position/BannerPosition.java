package com.common.adlibrary.adsdk.advertising.position;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.common.adlibrary.adsdk.advertising.AdProtector;

import org.json.JSONObject;

/**
 * reader_banner: the banner at the foot of the reader. Its units put their banner into the container
 * as soon as it has loaded; AdPosition keeps each banner for its keep time before loading anew.
 */
public class BannerPosition extends AdPosition {

    public BannerPosition(JSONObject jsonObject) {
        super(jsonObject);
        super.setImmediatelyShow(true);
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
