/*
 * Records ad clicks in a local database and, when click counts cross configured limits, stores a
 * timed punishment so that isPunishing returns true until an unlock time. init must run first: it
 * fetches the DbController and loads the stored unlock time into the static resumeTime, which
 * isPunishing, checkPunish and getDebugMsg read. addClickRecord inserts a click and then runs
 * checkPunish, which tests its rules in a fixed order and adds at most one punishment through
 * addNewPunishment. That method stores the unlock time, reloads it and reports the punishment to
 * the server on a background thread. checkShutdown separately tracks repeated clicks on one
 * impression, and the send methods report clicks and logs over RxJava.
 */
package com.common.adlibrary.adsdk.advertising;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.common.adlibrary.adsdk.bean.AdBean;
import com.common.adlibrary.database.AdClick;
import com.common.adlibrary.database.DbController;
import com.common.adlibrary.database.Punish;
import com.common.adlibrary.utils.Constant_Ad;
import com.common.adlibrary.utils.DeviceUtils;
import com.common.adlibrary.utils.MD5Util;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.SingleObserver;

import io.reactivex.rxjava3.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;


import okhttp3.ResponseBody;

import io.reactivex.rxjava3.schedulers.Schedulers;

public class AdProtector {
    /**
     * Impression id of the latest click seen by checkShutdown; together with impIdClickTimes it
     * holds the current run of same-impression clicks.
     */
    private static String lastImpId = null;
    private static int impIdClickTimes = 0;

    /**
     * Lookback for counting earlier warnings; callers multiply it by 24 to pass hours, so warnings
     * from the past 365 days raise the next level.
     */
    public static final int MAX_SEARCH_DAYS = 365;
    public static final String PUNISH_TYPE_WARN = "warn";
    public static final String PUNISH_TYPE_NOTICE = "notice";

    /**
     * Set only by init; every method that reads or writes the database dereferences it, so calling
     * them before init throws a NullPointerException.
     */
    private static DbController mDbController;
    private static boolean hasInit = false;

    /**
     * Unlock time of the active punishment, or null when none is active or it has expired.
     */
    private static Date resumeTime;

    private static void debug(String msg) {
    }

    /**
     * Only the first call has effect; later calls return early even with another Context.
     */
    public static void init(Context context) {
        if (hasInit) {
            return;
        }
        mDbController = DbController.getInstance(context);
        // Restores a punishment stored in an earlier process, so a lock-out survives an app
        // restart.
        Date date = mDbController.getPuDate();
        setResumeTime(date);
        hasInit = true;
    }

    //判断当前是否在惩罚期内
    public static boolean isPunishing() {
        if (resumeTime != null) {

            Date now = new Date();
            // Expiry is detected lazily: once now reaches resumeTime the field is cleared here, so
            // later calls return false without comparing dates.
            if (now.before(resumeTime)) {
                return true;
            } else {
                resetResumeTime();

                return false;
            }
        }
        return false;
    }

    //惩罚解除后，重置resumeTime
    private static void resetResumeTime() {
        resumeTime = null;
    }

    private static void setResumeTime(Date resumeTime) {
        AdProtector.resumeTime = resumeTime;
    }

    public static Date getResumeTime() {
        if(resumeTime!=null) {
            // Returns a copy so callers cannot move the unlock time by mutating the returned Date.
            return (Date) resumeTime.clone();
        }
        return null;
    }

    //如果新的广告点击，向数据库中新增记录、检查惩罚
    public static void addClickRecord(
            Activity activity,
            String adId, String adType, String adNetwork, String position) {

        // The click is stored before checking, so checkPunish counts this new click too.
        insertAdClick(adId, adType, adNetwork, position);

        checkPunish(activity,position);
    }

    //向数据库插入点击记录
    private static void insertAdClick(String adId, String adType, String adNetwork, String position) {

        Date now = new Date();

        AdClick adClick = new AdClick();
        adClick.setAdid(adId);
        adClick.setAdtype(adType);
        adClick.setAdnetwork(adNetwork);
        adClick.setPosition(position);
        adClick.setTime(now);

        mDbController.insertAdckick(adClick);
    }

    private static void checkPunish(Activity activity, String curPos) {
        // An active punishment blocks any new one, so limits crossed during a lock-out add
        // nothing, though the click is still recorded.
        if (isPunishing()) {
            debug("【保护结果】正在惩罚期内，不添加新的惩罚");

            return;
        }

        List<AdClick> allAdClick = mDbController.getAllAdClick();
        List<Punish> allPunish = mDbController.getAllPunish();

        // A null position makes countAdClick count clicks at every position.
        int globalClickCnt24H = countAdClick(allAdClick, null, 24);

        if (globalClickCnt24H >= Constant_Ad.warnClicks24H) {
            debug("广告警告：如果24小时内，广告位点击达到" + Constant_Ad.warnClicks24H + "次");
            int max = 5;

            // The warning level is the number of warnings in the past 365 days, capped at 5;
            // addNewPunishment turns it into 24·2^level hours, so with no earlier warnings the
            // lock lasts 24 hours and with two it lasts 96.
            int warn_cnt_i = countPunish(allPunish, PUNISH_TYPE_WARN, MAX_SEARCH_DAYS*24);
            warn_cnt_i = Math.min(warn_cnt_i, max);

            addNewPunishment(activity, PUNISH_TYPE_WARN, warn_cnt_i);

            return;
        }

        // Too many notices within 24 hours escalate to a warning, using the same level rule as the
        // click limits.
        int punishCnt24H = countPunish(allPunish, PUNISH_TYPE_NOTICE, 24);

        if (punishCnt24H >= Constant_Ad.warnNotices24H) {
            debug("广告警告：过去24小时，提醒"+Constant_Ad.warnNotices24H+"次");
            int max = 5;
            int warn_cnt_i = countPunish(allPunish, PUNISH_TYPE_WARN, MAX_SEARCH_DAYS*24);
            warn_cnt_i = Math.min(warn_cnt_i, max);

            addNewPunishment(activity, PUNISH_TYPE_WARN, warn_cnt_i);
            return;
        }

        int globalClickCnt168H = countAdClick(allAdClick, null, 7*24);
        if (globalClickCnt168H >= Constant_Ad.warnClicks7D) {

            debug("广告警告：如果7日内，广告位点击达到" + Constant_Ad.warnClicks7D + "次");
            int max = 5;
            int warn_cnt_i = countPunish(allPunish, PUNISH_TYPE_WARN, MAX_SEARCH_DAYS*24);
            warn_cnt_i = Math.min(warn_cnt_i, max);

            addNewPunishment(activity, PUNISH_TYPE_WARN, warn_cnt_i);
            return;
        }

        int globalClickCnt14d = countAdClick(allAdClick, null, 14*24);

        if (globalClickCnt14d >= Constant_Ad.warnClicks14D) {
            debug("广告警告：如果14日内，广告位点击达到" + Constant_Ad.warnClicks14D + "次");
            int max = 5;
            int warn_cnt_i = countPunish(allPunish, PUNISH_TYPE_WARN, MAX_SEARCH_DAYS*24);
            warn_cnt_i = Math.min(warn_cnt_i, max);

            addNewPunishment(activity, PUNISH_TYPE_WARN, warn_cnt_i);
            return;
        }

        //当前位置点击次数超过指定
        int ccc = countAdClick(allAdClick, curPos, 1);
        // Counts only clicks at curPos in the last hour, and is reached only when no warning rule
        // fired; a notice passes -1 as level, which addNewPunishment ignores for this type.
        if (ccc >= Constant_Ad.noticePositionClicks1H) {
            //插入新的惩罚
            debug("广告提示：如果一小时内，同一个广告位点击达到" + Constant_Ad.noticePositionClicks1H + "次");
            addNewPunishment(activity, PUNISH_TYPE_NOTICE, -1);

            return;
        }

        //全位置点击检测
        int global_ccc_1H = countAdClick(allAdClick, null, 1);
        // Same one-hour check across all positions, so clicks spread over several positions can
        // still trigger a notice.
        if (global_ccc_1H >= Constant_Ad.noticeClicks1H) {
            debug("广告提示：如果一小时内，广告点击达到" + Constant_Ad.noticeClicks1H + "次");
            addNewPunishment(activity, PUNISH_TYPE_NOTICE, -1);

            return;
        }

        //检查历史记录数量，超过阈值执行清理
        int global_ccc_360H = countAdClick(allAdClick, null, 360);
                    // Reached only when no punishment was added; with 10 or more clicks in the
                    // last 360 hours (15 days) the controller's deleteLongBeforeAdClick is called.
                    if (global_ccc_360H >= 10) {
                        mDbController.deleteLongBeforeAdClick();
                    }
    }

    /**
     * Levels above 5 clamp to 5, so the longest warning is 24·32 = 768 hours (32 days); a notice
     * lasts Constant_Ad.noticeHours hours whatever level is passed.
     */
    private static void addNewPunishment(Activity activity, String puType, int warn_level) {
        int keep_time_default = Constant_Ad.noticeHours;
        int punish_hours;

        if (puType.equals(PUNISH_TYPE_WARN)) {
            int i = warn_level;
            if (warn_level > 5) {
                i = 5;
            }

            punish_hours = 1 * 24 * (int) Math.pow(2, i);
        } else {
            punish_hours = keep_time_default;
        }
        // Duration in seconds for storage and reporting, e.g. 48 hours gives 172800.
        int keepTimeS = punish_hours * 60 * 60;

        Calendar cal = Calendar.getInstance();
        // The unlock time is the device clock's current time plus punish_hours.
        cal.add(Calendar.HOUR_OF_DAY, punish_hours);
        Date unlockTime = cal.getTime();

        mDbController.addPuDate(unlockTime, keepTimeS, puType);
        // resumeTime is reloaded from the database rather than set from unlockTime, so it matches
        // what init would load after a restart.
        setResumeTime(mDbController.getPuDate());

        //收集惩罚信息
        // The report goes out on a separate thread and any exception is dropped, so a failed
        // report never undoes the lock-out.
        new Thread(() -> {
            try {
                // The unlock time is sent as whole seconds since the epoch.
                sendPunishLog(activity, puType, Integer.toString(keepTimeS), Long.toString(unlockTime.getTime()/1000));
            } catch (Exception e) {
            }
        }).start();
    }


    //pos 为空 : 所有位置
    //pos 非空 : 指定位置
    private static int countAdClick(List<AdClick> data, String pos, int hours) {
        // A null or empty list counts as zero clicks without reading the clock.
        if (data == null || data.size() == 0) {
            return 0;
        }

        Calendar cal = Calendar.getInstance();
        // The window ends now; for hours = 24 it starts at this moment yesterday.
        cal.add(Calendar.HOUR_OF_DAY, -1 * hours);
        Date preTime = cal.getTime();

        int ccc = 0;

        for (AdClick adClick : data) {
            if (adClick.getTime().after(preTime)) {
                // When StringUtils.isEmpty(pos) holds, every position counts. Only clicks strictly after now
                // minus hours are counted.
                if (StringUtils.isEmpty(pos) || adClick.getPosition().equals(pos)) {
                    ccc++;
                }
            }
        }

        return ccc;
    }

    //type 为空 : 所有
    //type == PUNISH_TYPE : 指定
    private static int countPunish(List<Punish> data, String type, int hours) {
        if (data == null || data.size() == 0) {
            return 0;
        }

        // Works in epoch seconds to match punish_time; for 365·24 hours the cutoff is nowSS minus
        // 31,536,000.
        int nowSS = (int) (System.currentTimeMillis() / 1000);
        int prenow_ss = nowSS - hours * 60 * 60;

        int ccc = 0;
        for (Punish punish : data) {
            // Only punishments strictly newer than the cutoff count; an empty type counts every
            // type.
            if (punish.getPunish_time() > prenow_ss) {
                if (StringUtils.isEmpty(type) || punish.getPunish_type().equals(type)) {
                    ccc++;
                }
            }
        }

        return ccc;
    }

    //向服务器发送广告位点击记录

    private static void sendAdClickLog(Activity activity, String adid,
                                       String adtype, String adnetwork,
                                       String position, String adPrice) {
        try {
            // The price is replaced by its MD5 digest before it is sent.
            adPrice = MD5Util.getMD5(adPrice);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The request runs on the io scheduler and its result is delivered on the main thread; a
        // failure is only logged.
        AdRequestClient.getApi().reportAdClick(
                AdFactory.getNsca(),
                AdFactory.getNcia(),
                adid,
                position,
                adnetwork,
                adtype,
                adPrice, DeviceUtils.getLogCommonFields(activity))

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<AdBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onSuccess(@NonNull AdBean adBean) {
                        adBean.getCode();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtils.e(" 每次点击上报失败  :  " + e);
                    }
                });

    }

    /**
     * 点击广告时回传服务器
     */
    public static void sendClickLog(final Activity activity,
                                    final String adid, final String adtype, final String adnetwork, final String position,
                                    final String adPrice) {
        // The new thread only subscribes; the network call itself runs on the io scheduler set
        // inside sendAdClickLog.
        new Thread(new Runnable() {
            @Override
            public void run() {
                sendAdClickLog(activity, adid, adtype, adnetwork, position, adPrice);
            }
        }).start();
    }

    //向服务器发送惩罚记录
    private static void sendPunishLog(Activity activity, String type, String keepTimeS, String unlockTimeS) {
        // Same pattern as the click report: io scheduler for the call, main thread for the result,
        // and errors only logged.
        AdRequestClient.getApi().reportPunish(AdFactory.getNsca(),
                AdFactory.getNcia(),
                type,
                keepTimeS,
                unlockTimeS,
                DeviceUtils.getLogCommonFields(activity)
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<AdBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onSuccess(@NonNull AdBean adBean) {
                        adBean.getCode();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e(" 惩罚事件  上报失败  :  " + e);
                    }
                });

    }

    /**
     * 上报插屏广告日志
     */
    public static void sendMaxInterstitialLog(Context context, String adType,
                                              String adPosition,
                                              String adId,
                                              String adPrice) {

        // Subscribes from the caller's thread with no extra thread; the response body is logged on
        // success.
        AdRequestClient.getApi().reportBannerLog(adType,
                adPosition,
                adId,
                adPrice, DeviceUtils.getLogCommonFields(context)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ResponseBody>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onSuccess(@NonNull ResponseBody msg) {
                        LogUtils.d("每次点击上报成功     " + msg);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtils.d(" 每次点击上报失败  :  " + e);
                    }
                });
    }


    //同一展示连续点击，如果达到阈值，施加警告惩罚
    public synchronized static boolean checkShutdown(Activity ctx, String impId, String dsp, int threshold) {
        // Returns true only when this click pushes the run of clicks on one impression to the
        // threshold. For a threshold of 3, the third click in a row on the same impId adds a
        // warning at level Constant_Ad.repeatClickWarnLevel.
        if (impId == null || dsp == null) {
            return false;
        }

        // A threshold of 1 or less turns the repeated-click check off.
        if (threshold <= 1) {
            return false;
        }

        String lastDspId = lastImpId;

        // A click on the same impression extends the run; any other impId starts a new run of
        // length 1. The method is synchronized, so concurrent callers update lastImpId and
        // impIdClickTimes one at a time.
        if (lastDspId != null && lastDspId.equals(impId)) {
            impIdClickTimes++;
            if (impIdClickTimes >= threshold) {
                addNewPunishment(ctx, AdProtector.PUNISH_TYPE_WARN, Constant_Ad.repeatClickWarnLevel);
                // The run starts again, so further clicks count towards the next threshold.
                impIdClickTimes = 0;

                return true;
            }
        } else {
            lastImpId = impId;
            impIdClickTimes = 1;

            return false;
        }
        return false;
    }

    public static String getDebugMsg() {
        String str = "";
        // isPunishing may clear an expired resumeTime, so the formatted date below is only read
        // while a punishment is still active.
        if (isPunishing()) {
            // Details come from the controller's last stored punishment, while the unlock time
            // shown comes from resumeTime.
            Punish punish = mDbController.getLastPunish();

            str += "保护中 解锁时间：" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(resumeTime)+" 惩罚类型：" + punish.getPunish_type() + " 惩罚时长：" + punish.getKeep_time() + "秒";
        }else {
            str += "未在惩罚期";
        }

        return str;
    }
}
