package com.common.adlibrary.adsdk.advertising.position;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.common.adlibrary.adsdk.advertising.AdProtector;

import org.json.JSONObject;

/**
 * The positions that take part in the punishment when their config says "puni": while a punishment
 * runs they show nothing. In the others only the units that join the ad protection stay out
 * (AdUnit.isAllowToAdLoad).
 */
abstract class PunishablePosition extends AdPosition {

    PunishablePosition(JSONObject jsonObject) {
        super(jsonObject);
    }

    /**
     * 加载广告位中的广告
     */
    @Override
    public void adLoad(Activity activity, View view) {
        // isWillPunish comes from the position's "puni" config. Without it, only the units' own
        // isAllowToAdLoad keeps them out during a punishment.
        if (isWillPunish() && AdProtector.isPunishing()) {
            // Releasing the units' ads and emptying the container keep an earlier ad from staying
            // on screen while the punishment runs.
            clear();
            if (view instanceof ViewGroup) {
                ((ViewGroup) view).removeAllViews();
            }
            // Returning here means no unit is asked to load until the punishment has ended.
            return;
        }
        super.adLoad(activity, view);
    }
}
