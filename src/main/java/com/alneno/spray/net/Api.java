/*
 * Retrofit declaration of the book server's endpoints, each returning an RxJava Observable that
 * sends its HTTP request only when subscribed. Most calls are form POSTs that take signed headers
 * through @HeaderMap and fields through @FieldMap. Paths without a leading slash resolve against
 * the base URL's path, and paths starting with "/" resolve against the host root. The search
 * endpoints return bare beans rather than BaseResultBean, so RequestClient's result-checking
 * transformers cannot be applied to them.
 */
package com.alneno.spray.net;

import com.alneno.dslx.netswork.basbean.BaseResultBean;
import com.alneno.spray.bean.BookCity;
import com.alneno.spray.bean.BookDetailBean;
import com.alneno.spray.bean.BookListBean;
import com.alneno.spray.bean.ChapterBean;
import com.alneno.spray.bean.SearchResultBean;
import com.alneno.spray.bean.SmsBean;
import com.alneno.spray.bean.SortBean;
import com.alneno.spray.bean.SyncBean;
import com.alneno.spray.bean.TopQueryBean;
import com.alneno.spray.bean.UpdateBean;
import com.alneno.spray.bookrdview.bean.ChapterInfoBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * RequestClient.getApi builds the implementation on its shared OkHttpClient against getBaseUrl.
 * chapterList and getContent serve ReadPresenter, which passes the book id, chapter id, timestamp
 * and sign headers.
 */
public interface Api {

    // 上传异常日志
    @FormUrlEncoded
    @POST("/?s=/v2/crash/index")
    Observable<BaseResultBean<Object>> uploadExceptionToServer(@HeaderMap Map<String, String> headerMap, @Field("app") String app,
                                                               @Field("pbv") String pbv,
                                                               @Field("timestamp") String timestamp,
                                                               @Field("info") String info);

    /**
     * 书城页面数据获取
     */
    @FormUrlEncoded
    @POST("v8/mall4/list.api")
    Observable<BaseResultBean<BookCity>> bookCity(
            @HeaderMap Map<String,String> headerMap,
            @FieldMap Map<String, String> map
    );

    // 查询分类对应的书籍
    @FormUrlEncoded
    @POST("v8/book4/filter.api")
    Observable<BaseResultBean<BookListBean>> filterList(
            @HeaderMap Map<String,String> headerMap,
            @FieldMap Map<String, String> map
    );

    // 获取分类列表
    @FormUrlEncoded
    @POST("v8/cate4/list.api")
    Observable<BaseResultBean<ArrayList<SortBean>>> cateList(
            @HeaderMap Map<String,String> headerMap,
            @FieldMap Map<String, String> map
    );

    // 获取排行列表
    @FormUrlEncoded
    @POST("v8/top4/list.api")
    Observable<BaseResultBean<BookListBean>> topList(
            @HeaderMap Map<String,String> headerMap,
            @FieldMap Map<String, String> map
    );
    // 上传阅读日志
    @GET("v8/log4/reader")
    Observable<BaseResultBean<Object>> logReader(@HeaderMap Map<String, String> headerMap);

    // 上传书籍详情日志
    @GET("v8/log4/detail")
    Observable<BaseResultBean<Object>> logdetailReader(@HeaderMap Map<String, String> headerMap);

    // 上传打开书籍详情日志
    @GET("/v8/log4/detail/?act=open")
    Observable<BaseResultBean<Object>> postOpenBookDetailLog(@Query("bid") String bookId, @Query("cid") String channelId,
                                                             @Query("ref") String ref, @Query("_t") String timeStamp,
                                                             @Query("nsc") String nsc, @Query("nci") String nci,
                                                             @HeaderMap Map<String, String> headerMap);

    // 上传活跃日志
    @GET("v8/log4/active")
    Observable<BaseResultBean<Object>> activeLog(@HeaderMap Map<String, String> headerMap);

    // 上传首次激活日志
    @GET("v8/log4/firstopen")
    Observable<BaseResultBean<Object>> firstOpen(@HeaderMap Map<String, String> headerMap);

    /**
     * Sends no headers, only query parameters, and the leading slash sends it to the host root.
     */
    @GET("/v8/log/fo")
    Observable<BaseResultBean<Object>> sendPermissionLog(@Query("app") String app,
                                                         @Query("act") String act,
                                                         @Query("nsc") String nsc,
                                                         @Query("nci") String nci);
    // 同步书架日志
    @FormUrlEncoded
    @POST("v2/shelflog/sync.api")
    Observable<BaseResultBean<UpdateBean>> update(@HeaderMap Map<String, String> headerMap, @FieldMap Map<String, String> map);

    // 同步用户阅读的书籍
    @FormUrlEncoded
    @POST("v8/oss4/sync.api")
    Observable<BaseResultBean<SyncBean>> sync(@HeaderMap Map<String, String> headerMap, @FieldMap Map<String, String> map);

    // 获取书籍详情
    @FormUrlEncoded
    @POST("v8/book4/detail.api")
    Observable<BaseResultBean<BookDetailBean>> bookDetail(@HeaderMap Map<String, String> headerMap, @FieldMap Map<String, String> map);

    // 推荐书籍列表
    @FormUrlEncoded
    @POST("v8/book4/recommend.api")
    Observable<BaseResultBean<BookListBean>> recommendList(@HeaderMap Map<String, String> headerMap, @FieldMap Map<String, String> map);

    // 获取章节列表
    @FormUrlEncoded
    @POST("v8/book4/chapter.api")
    Observable<BaseResultBean<ChapterBean>> chapterList(@HeaderMap Map<String, String> headerMap, @FieldMap Map<String, String> map);

    // 获取章节内容
    @FormUrlEncoded
    @POST("v8/book4/content.api")
    Observable<BaseResultBean<ChapterInfoBean>> getContent(@HeaderMap Map<String, String> headerMap, @FieldMap Map<String, String> map);

    // 书籍搜索
    @FormUrlEncoded
    @POST("server/v1/search")
    Observable<SearchResultBean> searchList(@HeaderMap Map<String, String> headerMap, @FieldMap Map<String, String> map);

    // 书籍搜索联想
    @FormUrlEncoded
    @POST("server/v1/extension")
    Observable<TopQueryBean> extensionList(@HeaderMap Map<String, String> headerMap, @FieldMap Map<String, String> map);

    /**
     * Same request shape and result type as extensionList and getDefaultquery.
     */
    @FormUrlEncoded
    @POST("server/v1/topquery")
    Observable<TopQueryBean> topqueryList(@HeaderMap Map<String, String> headerMap, @FieldMap Map<String, String> map);

    // 默认搜索词
    @FormUrlEncoded
    @POST("server/v1/defaultquery")
    Observable<TopQueryBean> getDefaultquery(@HeaderMap Map<String, String> headerMap, @FieldMap Map<String, String> map);

    /**
     * Not form-encoded: the caller supplies a ready RequestBody, which carries its own content and
     * media type.
     */
    @POST("server/v1/openlog")
    Observable<BaseResultBean<BookListBean>> logOpenlog(@HeaderMap Map<String, String> headerMap, @Body RequestBody info);

    /**
     * Built the same way as logOpenlog, with a caller-built body.
     */
    @POST("server/v1/share")
    Observable<BaseResultBean<BookListBean>> logScreenShare(@HeaderMap Map<String, String> headerMap, @Body RequestBody info);


    /**
     * 获取短信验证码
     */
    @GET("v1/sms/index")
    Observable<BaseResultBean<SmsBean>> smsCode(@Query("sign") String sign,
                                                @HeaderMap Map<String, String> headMap);
}
