/*
 * Keeps ad-network start-up and per-position ad configuration in one static place. syncAdConfig
 * fetches the server config on an IO thread, copies its thresholds into Constant_Ad fields and
 * writes each position's JSON into SharedPreUtils. getInstance later reads that stored JSON back
 * and wraps it in the matching AdPosition type, so a position is only available once some
 * successful sync has stored it. adInit starts the SDKs on its first call and restores the cached
 * isCPhone flag, while the pangleid saved by a sync is what the ad manager is started with.
 */
package com.common.adlibrary.adsdk.advertising;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.common.adlibrary.adsdk.advertising.position.AdPosition;
import com.common.adlibrary.adsdk.advertising.position.BannerPosition;
import com.common.adlibrary.adsdk.advertising.position.DetailNativePosition;
import com.common.adlibrary.adsdk.advertising.position.OpenFullPosition;
import com.common.adlibrary.adsdk.advertising.position.ReaderFullPosition;
import com.common.adlibrary.adsdk.advertising.position.ReaderNativePosition;
import com.common.adlibrary.adsdk.bean.AdBean;
import com.common.adlibrary.utils.Constant_Ad;
import com.common.adlibrary.utils.DeviceUtils;
import com.common.adlibrary.utils.NdCountEnum;
import com.common.adlibrary.utils.SharedPreUtils;
import com.google.gson.Gson;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.SingleObserver;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.HashMap;
import java.util.List;


import org.json.JSONObject;

import io.reactivex.rxjava3.schedulers.Schedulers;

public class AdFactory {
    /**
     * Guards the one-time SDK start in adInit and is set false at the end of it, so later calls
     * only reset the counters and reload isCPhone.
     */
    public static boolean isFirst = true;

    /**
     * Both stay "0" until syncAdConfig overwrites them with the values it sends in the config
     * request.
     */
    private static String nsca = "0";
    private static String ncia = "0";
    /**
     * Mirrors the server's isc flag; syncAdConfig persists it under "isCPhone" and adInit reads it
     * back, so it carries over to the next launch.
     */
    public static boolean isCPhone=false;
    /**
     * Resets the two NdCountEnum counters on every call, and on the first call also starts the ad
     * SDKs.
     */
    public static void adInit(Context context, String pangleid) {
        NdCountEnum.ND_COUNT_ENUM.getCount().setInfo(null, null, null);
        NdCountEnum.ND_COUNT_ENUM.getShow().setInfo(null, null, null);
        if (isFirst) {
            // Each new thread only posts its block to the main looper, so the SDK init calls run
            // later on the main thread, after adInit has returned.
            Handler handler = new Handler(Looper.getMainLooper());
            new Thread(() -> handler.post(() -> {
                try {
                    // Prefers the pangleid stored by an earlier successful syncAdConfig; the
                    // argument is used only when none is stored.
                    TTAdManagerHolder.init(context, SharedPreUtils.getInstance(context).getString("pangleid", pangleid));
                } catch (Exception e) {

                }
            })).start();
            new Thread(() -> handler.post(() -> {
                try {
                    // Consent and do-not-sell are set before initializeSdk so the SDK starts with
                    // them; any exception thrown in this block is caught and dropped.
                    AppLovinPrivacySettings.setHasUserConsent(true, context);
                    AppLovinPrivacySettings.setDoNotSell(false, context);
                    AppLovinSdk.getInstance(context).setMediationProvider("max");
                    AppLovinSdk.initializeSdk(context, new AppLovinSdk.SdkInitializationListener() {
                        @Override
                        public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                        }
                    });
                } catch (Exception e) {

                }
            })).start();
            try {
                // Runs at once on the caller's thread, unlike the two posted SDK inits.
                AdProtector.init(context);
            } catch (Exception e) {

            }
        }

        // Set outside the if, so the first call counts as done even when a start-up step threw.
        isFirst = false;
        // Falls back to the current in-memory value when nothing is stored yet.
        isCPhone=SharedPreUtils.getInstance(context).getBoolean("isCPhone",isCPhone);
    }

    /**
     * Maps a position key to its AdPosition subclass, built from the JSON that syncAdConfig stored
     * under the same key. It returns null for an unknown or null key, when nothing is stored yet
     * (new JSONObject("") throws on the empty default), or when a constructor throws.
     */
    public static AdPosition getInstance(Activity activity, String adname) {
        try {
            JSONObject jsonObject = null;
            switch (adname) {
                case "adjsonOpenFull":
                    jsonObject = new JSONObject(
                            SharedPreUtils.getInstance(activity).getString("adjsonOpenFull", ""));

                    return new OpenFullPosition(jsonObject);
                case "adjsonBookDetail":
                    jsonObject = new JSONObject(
                            SharedPreUtils.getInstance(activity).getString("adjsonBookDetail", ""));

                    return new DetailNativePosition(jsonObject);
                case "adjsonBanner":
                    jsonObject = new JSONObject(
                            SharedPreUtils.getInstance(activity).getString("adjsonBanner", ""));

                    return new BannerPosition(jsonObject);
                case "adjsonReaderNative":
                    jsonObject = new JSONObject(
                            SharedPreUtils.getInstance(activity).getString("adjsonReaderNative", ""));

                    return new ReaderNativePosition(jsonObject);
                case "adjsonReaderFull":
                    jsonObject = new JSONObject(
                            SharedPreUtils.getInstance(activity).getString("adjsonReaderFull", ""));

                    return new ReaderFullPosition(jsonObject);
            }
        } catch (Exception e) {

        }

        return null;
    }

    public static String getNcia() {
        return ncia;
    }

    public static String getNsca() {
        return nsca;
    }

    /**
     * Checks and normalizes baseUrl, publishes the identifiers to static state, then requests the
     * config; the result is handled later on the main thread.
     */
    public static void syncAdConfig(String baseUrl, Context context, String appname, String pkgname,
                                    String nsca, String ncia, HashMap<String, String> map) {
        // A null or non-http URL is logged and the call returns before any state is changed.
        if (baseUrl == null || !baseUrl.startsWith("http")) {
            LogUtils.e("BaseUrl is incorrect." + baseUrl);
            return;
        }

        if (!baseUrl.endsWith("/")) {
            baseUrl += "/";
        }
        // These statics are set before the request starts, so they hold the new values even if the
        // request later fails.
        AdFactory.nsca = nsca;
        AdFactory.ncia = ncia;
        Constant_Ad.APP = appname;
        Constant_Ad.APP_PKG_NAME = pkgname;
        Constant_Ad.BASK_URL = baseUrl;
        // Work runs on the IO scheduler and results come back on the main thread, where onSuccess
        // writes the statics and prefs.
        AdRequestClient.getApi().getAdConfig(DeviceUtils.getVersionName(context), DeviceUtils.getChannelCode(context), nsca, ncia, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<AdBean>() {
                    // The Disposable is not kept, so the request cannot be cancelled from here.
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull AdBean s) {
                        LogUtils.e("AdFactory:       " + (new Gson().toJson(s)));
                        // Any code other than 200 leaves every stored config and threshold as it
                        // was.
                        if (s.getCode() == 200) {
                            // puni is read by position, and each slot sets its threshold only when
                            // the list is long enough; a 3-element list sets the first three
                            // values and leaves warnNotices24H onward unchanged.
                            if (s.getPuni() != null) {
                                if (!s.getPuni().isEmpty()) {
                                    Constant_Ad.noticePositionClicks1H = s.getPuni().get(0);
                                }
                                if (s.getPuni().size()>1) {
                                    Constant_Ad.noticeClicks1H = s.getPuni().get(1);
                                }
                                if (s.getPuni().size()>2) {
                                    Constant_Ad.warnClicks24H = s.getPuni().get(2);
                                }
                                if (s.getPuni().size()>3) {
                                    Constant_Ad.warnNotices24H = s.getPuni().get(3);
                                }
                                if (s.getPuni().size()>4) {
                                    Constant_Ad.warnClicks7D = s.getPuni().get(4);
                                }
                                if (s.getPuni().size()>5) {
                                    Constant_Ad.warnClicks14D = s.getPuni().get(5);
                                }
                                if (s.getPuni().size()>6) {
                                    Constant_Ad.noticeHours = s.getPuni().get(6);
                                }
                                if (s.getPuni().size()>7) {
                                    Constant_Ad.repeatClickWarnLevel = s.getPuni().get(7);
                                }

                            }
                            // Applied on every 200 response, then persisted so adInit can restore
                            // it on the next launch.
                            isCPhone=s.isIsc();

                            SharedPreUtils.getInstance(context).putBoolean("isCPhone",isCPhone);

                            // A non-blank paid is stored as received, untrimmed, for adInit's
                            // first call on a later launch; a blank or whitespace-only one keeps
                            // the earlier stored pangleid and sets paidIsNull in both memory and
                            // prefs.
                            if (s.getPaid() != null && !StringUtils.isEmpty(s.getPaid().trim())) {
                                SharedPreUtils.getInstance(context).putString("pangleid", s.getPaid());
                                Constant_Ad.paidIsNull = false;
                                SharedPreUtils.getInstance(context).putBoolean("paidIsNull", false);
                            } else {
                                SharedPreUtils.getInstance(context).putBoolean("paidIsNull", true);
                                Constant_Ad.paidIsNull = true;
                            }

                            // Each position's config is stored under the key that getInstance reads
                            List<AdBean.DataBean> data = s.getData();
                            // A missing or empty list stores nothing.
                            if (data != null && !data.isEmpty()) {
                                for (int i = 0; i < data.size(); i++) {

                                    String position = data.get(i).getPosition();
                                    // Entries with null or empty adunits, no position or an unknown
                                    // one are skipped, so an older stored config for that key is kept.
                                    if (data.get(i).getAdunits() != null && position != null) {
                                        // Position names differ from the stored keys; for example,
                                        // "detail_native" is written to "adjsonBookDetail", which
                                        // getInstance turns into a DetailNativePosition. A later
                                        // entry with the same position in one response overwrites
                                        // an earlier one.
                                        switch (position) {
                                            case "open_full":
                                                if (!data.get(i).getAdunits().isEmpty()) {
                                                    SharedPreUtils.getInstance(context).putString("adjsonOpenFull", new Gson().toJson(data.get(i)));
                                                }
                                                break;
                                            case "detail_native":
                                                if (!data.get(i).getAdunits().isEmpty()) {
                                                    SharedPreUtils.getInstance(context).putString("adjsonBookDetail", new Gson().toJson(data.get(i)));
                                                }
                                                break;
                                            case "reader_banner":
                                                if (!data.get(i).getAdunits().isEmpty()) {
                                                    SharedPreUtils.getInstance(context).putString("adjsonBanner", new Gson().toJson(data.get(i)));
                                                }
                                                break;
                                            case "reader_native":
                                                if (!data.get(i).getAdunits().isEmpty()) {
                                                    SharedPreUtils.getInstance(context).putString("adjsonReaderNative", new Gson().toJson(data.get(i)));
                                                }
                                                break;
                                            case "reader_full":
                                                if (!data.get(i).getAdunits().isEmpty()) {
                                                    SharedPreUtils.getInstance(context).putString("adjsonReaderFull", new Gson().toJson(data.get(i)));
                                                }
                                                break;
                                        }
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Only logged, so configs from earlier syncs stay in place, while nsca,
                        // ncia and the Constant_Ad identifiers keep the values set before the
                        // request.
                        LogUtils.e(" 获取广告id 失败  :  " + e);
                    }
                });

    }
}
