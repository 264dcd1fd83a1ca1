/*
 * Holds one ad position built from a JSON config and runs a waterfall over its ordered list of ad
 * units. The constructor turns each config entry into a network-specific unit. adLoad resets the
 * cursor to index 0 and asks the first unit that allows loading to load. onAdError and onAdSkip
 * move adUnitIndex forward and try the next unit, while onAdLoaded records the unit at the cursor
 * as loadedAdUnit, which adShow and isReadyToShow then use. Positions whose code contains
 * "banner", in any letter case, get a minimum interval between loads and send diagnostic logs.
 */
package com.common.adlibrary.adsdk.advertising.position;

import android.app.Activity;
import android.view.View;

import com.common.adlibrary.adsdk.advertising.AdManagement;
import com.common.adlibrary.adsdk.advertising.AdProtector;
import com.common.adlibrary.adsdk.advertising.unit.AdUnit;
import com.common.adlibrary.adsdk.advertising.unit.ApplovinBannerUnit;
import com.common.adlibrary.adsdk.advertising.unit.ApplovinInterstitialUnit;
import com.common.adlibrary.adsdk.advertising.unit.ApplovinNativeUnit;
import com.common.adlibrary.adsdk.advertising.unit.MyBannerUnit;
import com.common.adlibrary.adsdk.advertising.unit.MyInterstitialUnit;
import com.common.adlibrary.adsdk.advertising.unit.MyNativeUnit;
import com.common.adlibrary.adsdk.advertising.unit.PangleBannerUnit;
import com.common.adlibrary.adsdk.advertising.unit.PangleInterstitialUnit;
import com.common.adlibrary.adsdk.advertising.unit.PangleNativeUnit;
import com.common.adlibrary.utils.DeviceUtils;
import com.common.adlibrary.utils.MD5Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告位
 */
public class AdPosition {
    /**
     * Lower bound in seconds: adLoad waits at least this long between banner loads, and a unit's
     * keeptime is applied only when it is greater than this.
     */
    private static final int MIN_BANNER_KEEP_TIME = 30;//banner最短停留时间

    protected String positionCode = "null";//广告位标识

    private List<AdUnit> adUnitList = new ArrayList<>();//广告单元集合
    private AdUnit loadedAdUnit = null;//最终加载成功的广告单元
    /**
     * Cursor into adUnitList for the unit being tried; it can run past the end once every unit has
     * failed or been skipped.
     */
    private int adUnitIndex = 0;//广告切换关键下标
    private Activity activity = null;
    private View view = null;
    /**
     * Wall-clock millis when the last load round began; it is 0 before any round, so the first
     * banner load is never held back.
     */
    private long adLoadStartTime = 0;
    /**
     * Banner wait in seconds; adLoad sets it back to 65 each time a banner round starts.
     */
    private int bannerKeepTime = 65;
    /**
     * Taken from the "puni" key; it stays true when that key is missing or parsing stops before
     * it.
     */
    private boolean willPunish = true;

    /**
     * Goes from "notstart" to "loading" when a round starts, and to a fresh random id when a unit
     * loads.
     */
    private String impId = "notstart";

    protected boolean isWillPunish() {
        return willPunish;
    }

    /**
     * Keys are read in the order position, adunits, puni, and the first one that fails stops the
     * rest. A config without "puni" therefore keeps its parsed units and leaves willPunish true.
     */
    public AdPosition(JSONObject jsonObject) {
        try {
            this.positionCode = jsonObject.getString("position");

            JSONArray jsonArray = jsonObject.getJSONArray("adunits");
            this.adUnitList = parseAdUnitList(jsonArray);
            this.willPunish = jsonObject.getBoolean("puni");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one unit from its JSON entry; adtype, adnetwork and adid1 are required and throw if
     * absent, while the other keys fall back to defaults.
     */
    private AdUnit parseAdUnit(JSONObject jsonObject) throws Exception {
        String adType = jsonObject.getString("adtype");
        String adNetWork = jsonObject.getString("adnetwork");

        String adid1 = jsonObject.getString("adid1");
        String adid2 = null;
        if (jsonObject.has("adid2")) {
            adid2 = jsonObject.getString("adid2");
        }
        String adid3 = null;
        if (jsonObject.has("adid3")) {
            adid3 = jsonObject.getString("adid3");
        }

        boolean wr = true;
        if (jsonObject.has("wr")) {
            wr = jsonObject.getBoolean("wr");
        }
        boolean wrc = true;
        if (jsonObject.has("wrc")) {
            wrc = jsonObject.getBoolean("wrc");
        }
        boolean ja = true;
        if (jsonObject.has("ja")) {
            ja = jsonObject.getBoolean("ja");
        }
        int nst = 0;
        if (jsonObject.has("nst")) {
            nst = jsonObject.getInt("nst");
        }
        // Default for the value passed to setClickShutdown: an explicit "cs" wins; otherwise it
        // depends on the network, e.g. Pangle gets 5 and Applovin keeps 10.
        int cs = 10;
        if (jsonObject.has("cs")) {
            cs = jsonObject.getInt("cs");
        } else {
            switch (adNetWork) {
                case "Pangle":
                    cs = 5;
                    break;
                case "Facebook":
                    cs = 4;
                    break;
                case "Admob":
                    cs = 2;
                    break;
            }
        }

        AdUnit adUnit = null;
        // Network and type are joined, e.g. "Pangle" and "Banner" give "Pangle_Banner"; any pair
        // not listed below, such as a Facebook or Admob one, leaves the unit null.
        String adType2 = adNetWork + "_" + adType;
        switch (adType2) {
            // MyAd units ignore the wr, wrc, ja, nst and cs keys and always get these fixed
            // settings.
            case "MyAd_Banner":
                adUnit = new MyBannerUnit(this, adid1, adid2, adid3);
                adUnit.setWillRemove(false).setWillRecordClick(false).setJoinAdProtect(false).setNoFillSuspendTime(0);
                break;
            case "MyAd_Interstitial":
                adUnit = new MyInterstitialUnit(this, adid1, adid2, adid3);
                adUnit.setWillRemove(false).setWillRecordClick(false).setJoinAdProtect(false).setNoFillSuspendTime(0);
                break;
            case "MyAd_Native":
                adUnit = new MyNativeUnit(this, adid1, adid2, adid3);
                adUnit.setWillRemove(false).setWillRecordClick(false).setJoinAdProtect(false).setNoFillSuspendTime(0);
                break;
            case "Applovin_Banner": {
                ApplovinBannerUnit adUnitTemp = new ApplovinBannerUnit(this, adid1, adid2, adid3);
                adUnitTemp.setWillRemove(wr).setWillRecordClick(wrc).setJoinAdProtect(ja).setNoFillSuspendTime(nst).setClickShutdown(cs);
                // keeptime is applied only when it is above 30, so 30 is ignored and 31 is kept.
                if (jsonObject.has("keeptime")) {
                    int keepTime = jsonObject.getInt("keeptime");
                    if (keepTime > MIN_BANNER_KEEP_TIME) {
                        adUnitTemp.setKeepTime(keepTime);
                    }
                }
                adUnit = adUnitTemp;
                break;
            }
            case "Applovin_Interstitial":
                adUnit = new ApplovinInterstitialUnit(this, adid1, adid2, adid3);
                adUnit.setWillRemove(wr).setWillRecordClick(wrc).setJoinAdProtect(ja).setNoFillSuspendTime(nst).setClickShutdown(cs);
                break;
            case "Applovin_Native":
                adUnit = new ApplovinNativeUnit(this, adid1, adid2, adid3);
                adUnit.setWillRemove(wr).setWillRecordClick(wrc).setJoinAdProtect(ja).setNoFillSuspendTime(nst).setClickShutdown(cs);
                break;
            case "Pangle_Banner": {
                PangleBannerUnit adUnitTemp = new PangleBannerUnit(this, adid1, adid2, adid3);
                adUnitTemp.setWillRemove(wr).setWillRecordClick(wrc).setJoinAdProtect(ja).setNoFillSuspendTime(nst).setClickShutdown(cs);
                if (jsonObject.has("keeptime")) {
                    int keepTime = jsonObject.getInt("keeptime");
                    if (keepTime > MIN_BANNER_KEEP_TIME) {
                        adUnitTemp.setKeepTime(keepTime);
                    }
                }
                adUnit = adUnitTemp;
                break;
            }
            case "Pangle_Interstitial":
                adUnit = new PangleInterstitialUnit(this, adid1, adid2, adid3);
                adUnit.setWillRemove(wr).setWillRecordClick(wrc).setJoinAdProtect(ja).setNoFillSuspendTime(nst).setClickShutdown(cs);
                break;
            case "Pangle_Native":
                adUnit = new PangleNativeUnit(this, adid1, adid2, adid3);
                adUnit.setWillRemove(wr).setWillRecordClick(wrc).setJoinAdProtect(ja).setNoFillSuspendTime(nst).setClickShutdown(cs);
                break;
        }

        return adUnit;
    }

    /**
     * An entry that throws while parsing is printed and skipped, so one bad entry does not drop
     * the others; the result keeps the config order, which is the waterfall order.
     */
    private List<AdUnit> parseAdUnitList(JSONArray jsonArray) {
        List<AdUnit> adUnitList = new ArrayList<>(jsonArray.length());
        for (int p = 0; p < jsonArray.length(); p++) {
            try {
                JSONObject jsonObjecAdUnit = jsonArray.getJSONObject(p);
                AdUnit adUnit = parseAdUnit(jsonObjecAdUnit);
                if (adUnit != null) { // 避免添加null进来，导致后续的空指针
                    adUnitList.add(adUnit);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return adUnitList;
    }

    /**
     * 加载广告
     */
    public void adLoad(Activity activity, View view) {
        // Seconds left in the banner wait. For example, 20 s after a 65 s round began gives (65000
        // - 20000) / 1000 = 45; before any round it is a large negative number.
        long remainSeconds = (adLoadStartTime + Math.max(MIN_BANNER_KEEP_TIME, bannerKeepTime) * 1000L - System.currentTimeMillis()) / 1000L;
        // 每10秒打印一次
        if (remainSeconds % 10 == 0) {
            String startTime = "s=" + remainSeconds + ",val=" + (loadedAdUnit != null && !loadedAdUnit.hasAdShown());
            sendBannerLoadLog("adLoad", "Time", startTime);
        }
        if (loadedAdUnit != null && !loadedAdUnit.hasAdShown()) {// 已有广告
            return;
        }
        // Only banners are throttled, and the wait uses the larger of bannerKeepTime and 30 s, so
        // a keep time of 10 still waits 30 s.
        if (positionCode.toLowerCase().contains("banner")) {// banner限制加载间隔
            if (System.currentTimeMillis() - adLoadStartTime < Math.max(MIN_BANNER_KEEP_TIME, bannerKeepTime) * 1000L) {
                return;
            }
            // Puts back the default after any value set through setBannerKeepTime, so such a value
            // lasts for one wait only.
            setBannerKeepTime(65);
        }

        // Cleared before the round starts, so adShow and isReadyToShow report nothing until a unit
        // loads again.
        loadedAdUnit = null;
        this.activity = activity;
        this.view = view;
        setAdUnitIndex(0);
        adLoadStartTime = System.currentTimeMillis();
        impId = "loading";
        // With an empty list no unit is tried and only a log is sent; impId stays "loading".
        if (adUnitList.size() > 0) {
            AdUnit adUnit = adUnitList.get(0);
            if (adUnit.isAllowToAdLoad()) {
                adUnit.adLoad(activity, view);
            } else {
                onAdSkip();
            }
        } else {
            sendBannerLoadLog("adLoad", "exc", positionCode);
        }
    }

    /**
     * 展示广告
     */
    public void adShow(Activity activity, View view) {
        // Does nothing until onAdLoaded has picked a unit.
        if (loadedAdUnit != null) {
            loadedAdUnit.adShow(activity, view);
        }
    }

    /**
     * Each unit is cleared inside its own try, so one failure does not stop the rest.
     */
    public void clear() {
        for (AdUnit adUnit : adUnitList) {
            try {
                adUnit.clear(null);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public String getAdPositionCode() {
        return this.positionCode;
    }

    public String getImpId() {
        return this.impId;
    }

    public int getAdUnitIndex() {
        return adUnitIndex;
    }

    /**
     * 广告是否可以展示
     */
    public boolean isReadyToShow() {
        if (loadedAdUnit != null) {
            return loadedAdUnit.isReadyToShow();
        }
        return false;
    }

    /**
     * The bound check guards the failure report when the cursor is already past the end. The
     * cursor then moves on, and any unit that remains is loaded or skipped.
     */
    public void onAdError() {
        if (adUnitIndex < adUnitList.size()) {
            AdManagement.adFailedToLoad(adUnitList.get(adUnitIndex).getAdid1());
        }

        adUnitIndex++;
        if (adUnitIndex < adUnitList.size()) {// 执行下一条
            AdUnit currentAdUnit = adUnitList.get(adUnitIndex);
            if (currentAdUnit.isAllowToAdLoad()) {
                currentAdUnit.adLoad(activity, view);
            } else {
                onAdSkip();
            }
        }
    }

    /**
     * The id is made before the unit is picked; if making it throws, impId keeps its previous
     * value.
     */
    public void onAdLoaded() {
        try {
            impId = MD5Util.getRandomId(32);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An out-of-range cursor leaves loadedAdUnit as it was, so nothing new becomes showable.
        if (adUnitIndex < adUnitList.size()) {
            loadedAdUnit = adUnitList.get(adUnitIndex);
        }
    }

    /**
     * Recurses through consecutive units that refuse to load, one call frame per unit, and stops
     * quietly after the last one.
     */
    public void onAdSkip() {
        adUnitIndex++;
        if (adUnitIndex < adUnitList.size()) {
            AdUnit currentAdUnit = adUnitList.get(adUnitIndex);
            if (currentAdUnit.isAllowToAdLoad()) {
                currentAdUnit.adLoad(activity, view);
            } else {
                onAdSkip();
            }
        }
    }

    /**
     * Sends only for banner positions and only when DeviceUtils.isSend allows it. Any exception,
     * for instance when no activity has been set yet, is caught and printed.
     */
    public void sendBannerLoadLog(String name, String placement, String str) {
        try {
            if (DeviceUtils.isSend(activity.getApplicationContext()) && positionCode.toLowerCase().contains("banner")) {
                AdProtector.sendMaxInterstitialLog(activity.getApplicationContext(), "LH", name, placement, str);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private synchronized void setAdUnitIndex(int adUnitIndex) {
        this.adUnitIndex = adUnitIndex;
    }

    /**
     * Ignored for non-banner positions; the value is used by the next adLoad wait check and then
     * set back to 65 when that round starts.
     */
    public void setBannerKeepTime(int keepTime) {
        if (positionCode.toLowerCase().contains("banner")) {
            bannerKeepTime = keepTime;
        }
    }

    /**
     * Applies the same flag to every unit in the list.
     */
    protected void setImmediatelyShow(boolean immediatelyShow) {
        for (AdUnit adUnit : adUnitList) {
            adUnit.setImmediatelyShow(immediatelyShow);
        }
    }

    public final static boolean IS_AD_DEBUG = false;

    public final static String DEBUG_POSITION = null;
}
