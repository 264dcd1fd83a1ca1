/*
 * Builds and caches one Retrofit client for the ad server's four form-posted endpoints, each of
 * which answers with an RxJava Single. Callers go through getApi, which compares
 * Constant_Ad.BASK_URL with the URL the cached client was built on and builds a new client when
 * they differ, so a switch of base URL takes effect on the next getApi call. Both static fields
 * are read and written only inside the synchronized getApi.
 */
package com.common.adlibrary.adsdk.advertising;

import com.common.adlibrary.adsdk.bean.AdBean;
import com.common.adlibrary.utils.Constant_Ad;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Single;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The ad library's network client on Constant_Ad.BASK_URL: the config fetch and the click,
 * punishment and banner logs, as url-encoded forms.
 */
public final class AdRequestClient {

    /**
     * Each method posts url-encoded fields, and the FieldMap argument adds the caller's extra
     * fields beside the named ones; three answers are parsed by Gson into AdBean, the banner log
     * keeps the raw body.
     */
    public interface AdApi {
        /**
         * 获取广告配置
         */
        @FormUrlEncoded
        @POST("ad/config")
        Single<AdBean> getAdConfig(@Field("version") String version, @Field("channel") String channel,
                         @Field("nsca") String nsca, @Field("ncia") String ncia,
                         @FieldMap Map<String, String> map);

        /**
         * 上报广告点击
         */
        @FormUrlEncoded
        @POST("ad/click")
        Single<AdBean> reportAdClick(@Field("nsca") String nsca, @Field("ncia") String ncia,
                         @Field("adid") String adid, @Field("position") String position,
                         @Field("adnetwork") String adnetwork, @Field("adtype") String adtype,
                         @Field("price") String adPrice, @FieldMap Map<String, String> common);

        /**
         * 上报惩罚
         */
        @FormUrlEncoded
        @POST("ad/punish")
        Single<AdBean> reportPunish(@Field("nsca") String nsca, @Field("ncia") String ncia,
                         @Field("type") String type, @Field("keeptime") String keepTimeS,
                         @Field("unlocktime") String unlockTimeS, @FieldMap Map<String, String> common);

        /**
         * 上报banner日志
         */
        @FormUrlEncoded
        @POST("ad/banner")
        Single<ResponseBody> reportBannerLog(@Field("adtype") String adType, @Field("position") String adPosition,
                               @Field("adid") String adId, @Field("price") String adPrice,
                               @FieldMap Map<String, String> common);
    }

    /**
     * Cached client, replaced only together with apiBaseUrl.
     */
    private static AdApi api;
    private static String apiBaseUrl;

    /**
     * No instances: all access goes through the static getApi.
     */
    private AdRequestClient() {
    }

    /**
     * The client on the current Constant_Ad.BASK_URL; it is built again when the URL has changed.
     */
    public static synchronized AdApi getApi() {
        // For example, a client cached on host A while BASK_URL now holds host B is dropped and a
        // new one is built on B; equals is called on BASK_URL, so it must not be null.
        if (api == null || !Constant_Ad.BASK_URL.equals(apiBaseUrl)) {
            // A fresh OkHttpClient for every build, with 15-second connect, read and write
            // timeouts.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .build();
            // Retrofit rejects a base URL that does not end in a slash, so BASK_URL must end in
            // one.
            api = new Retrofit.Builder()
                    .baseUrl(Constant_Ad.BASK_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                    .build()
                    .create(AdApi.class);
            // Set only after the build succeeds, so a throwing build leaves the old pair and the
            // next call tries again.
            apiBaseUrl = Constant_Ad.BASK_URL;
        }
        return api;
    }
}
