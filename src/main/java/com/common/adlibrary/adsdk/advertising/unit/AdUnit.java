package com.common.adlibrary.adsdk.advertising.unit;

import android.app.Activity;
import android.view.View;

import com.common.adlibrary.adsdk.advertising.AdManagement;
import com.common.adlibrary.adsdk.advertising.AdProtector;
import com.common.adlibrary.adsdk.advertising.position.AdPosition;

/**
 * 广告单元：one ad of one network in a position's list. A subclass loads and shows its ad and reports
 * the outcome of each load through onAdLoaded or onAdError, which tell the position; the position
 * then keeps the unit or moves on to the next one in its list.
 */
public abstract class AdUnit {
    /**
     * This stays null with the no-arg constructor, so such a unit must not report a load result.
     */
    private AdPosition position;
    /**
     * The id the unit passes to its network and uses in click logs and suspension checks.
     */
    private String adid1;

    private boolean adLoaded = false;
    private boolean adShown = false;
    /**
     * True from adLoad until the load's outcome has been reported, so that only the first report of
     * a load reaches the position.
     */
    private boolean loadPending = false;
    private boolean immediatelyShow = true;

    /**
     * These defaults hold unless the position's config sets wr, wrc, ja, nst or cs through the
     * chained setters below.
     */
    private boolean willRemove = true;//惩罚期内点击后移除广告
    private boolean willRecordClick = true;//点击计入广告保护
    private boolean joinAdProtect = true;//惩罚期内不加载
    private int noFillSuspendTime = 0;//加载失败后暂停加载的秒数
    /**
     * 10 means the tenth counted click on one impression triggers the shutdown in checkShutdown.
     */
    private int clickShutdown = 10;//同一展示连续点击达到即关闭应用

    public AdUnit(AdPosition position, String adid1, String adid2, String adid3) {
        this.position = position;
        this.adid1 = adid1;
    }

    public AdUnit() {
    }

    /**
     * Starts a load: the unit is neither loaded nor shown until the subclass reports.
     */
    public void adLoad(Activity activity, View view) {
        // A new load discards the previous result, so isReadyToShow is false until this load
        // succeeds.
        adLoaded = false;
        adShown = false;
        loadPending = true;
    }

    public void adShow(Activity activity, View view) {
        // Subclasses call this only once their ad is actually placed. It makes isReadyToShow false
        // until the next adLoad.
        adShown = true;
    }

    /**
     * The subclass releases its ad; the base holds nothing to release.
     */
    public void clear(View view) {
    }

    /**
     * This is true between a successful load and its show. It is false again after adShow, even
     * though the ad still sits in its container.
     */
    public boolean isReadyToShow() {
        return adLoaded && !adShown;
    }

    public abstract String getName();

    /**
     * The load failed: the position moves on to its next unit. Reports after the first of a load
     * are ignored.
     */
    public void onAdError(String message) {
        // A second report, for example an error after success, would otherwise make the position
        // advance or count twice.
        if (!loadPending) {
            return;
        }
        loadPending = false;
        adLoaded = false;
        position.onAdError();
    }

    /**
     * The load succeeded: the position keeps this unit. Reports after the first of a load are
     * ignored.
     */
    public void onAdLoaded() {
        if (!loadPending) {
            return;
        }
        loadPending = false;
        adLoaded = true;
        position.onAdLoaded();
    }

    public boolean isAdLoaded() {
        return adLoaded;
    }

    public boolean hasAdShown() {
        return adShown;
    }

    public boolean isImmediatelyShow() {
        return immediatelyShow;
    }

    public void setImmediatelyShow(boolean immediatelyShow) {
        this.immediatelyShow = immediatelyShow;
    }

    public AdPosition getPosition() {
        return position;
    }

    public String getAdid1() {
        return adid1;
    }

    public boolean isWillRecordClick() {
        return willRecordClick;
    }

    public boolean isWillRemove() {
        return willRemove;
    }

    public int getClickShutdown() {
        return clickShutdown;
    }

    /**
     * False while a punishment runs for a unit that joins the ad protection, and for noFillSuspendTime
     * seconds after the unit's last failed load.
     */
    public boolean isAllowToAdLoad() {
        if (joinAdProtect && AdProtector.isPunishing()) {
            return false;
        }
        // The suspension bookkeeping is keyed by adid1, so units sharing an id share a suspension.
        return AdManagement.isAllowToAdLoad(adid1, noFillSuspendTime);
    }

    public void setBannerKeepTime(int keepTime) {
        position.setBannerKeepTime(keepTime);
    }

    /**
     * The setters return this so the parser can chain them on a new unit.
     */
    public AdUnit setWillRemove(boolean willRemove) {
        this.willRemove = willRemove;
        return this;
    }

    public AdUnit setWillRecordClick(boolean willRecordClick) {
        this.willRecordClick = willRecordClick;
        return this;
    }

    public AdUnit setJoinAdProtect(boolean joinAdProtect) {
        this.joinAdProtect = joinAdProtect;
        return this;
    }

    public AdUnit setNoFillSuspendTime(int noFillSuspendTime) {
        this.noFillSuspendTime = noFillSuspendTime;
        return this;
    }

    public AdUnit setClickShutdown(int clickShutdown) {
        this.clickShutdown = clickShutdown;
        return this;
    }
}
