package com.alneno.spray.net;

import androidx.annotation.NonNull;

import com.alneno.dslx.netswork.ExceptionHandle;
import com.alneno.dslx.netswork.basbean.BaseResultBean;

import d5.AndroidSchedulers;

import e5.Observable;
import e5.ObservableSource;
import e5.ObservableTransformer;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import o7.OkHttpClient;
import o7.Request;
import o7.Response;
import o7.Interceptor;

import q8.RxJava3CallAdapterFactory;

import r8.GsonConverterFactory;

import retrofit2.Retrofit;

import w5.Schedulers;

/**
 * Singleton client with a single shared OkHttp instance and a lazily built service.
 */
public class RequestClient {
    private static final long DEFAULT_CONNECT_TIMEOUT = 5 * 1000;
    private static final long DEFAULT_READ_TIMEOUT = 30 * 1000;
    private static final long DEFAULT_WRITE_TIMEOUT = 30 * 1000;
    private volatile Api api;
    private volatile CustomLgApi customLgApi;
    private final OkHttpClient mOkHttpClient;

    /**
     * Repeats a request while the response is not successful, up to maxRetry more times.
     */
    public static class RetryInterceptor implements Interceptor {
        public int maxRetry;  //最大重试次数

        public RetryInterceptor(int maxRetry) {
            this.maxRetry = maxRetry;
        }

        @NonNull
        @Override
        public Response intercept(Chain chain) throws IOException {
            // With maxRetry 3 a request is sent at most 4 times.
            int retryNum = 0;//假如设置为3次重试的话，则最大可能请求4次（默认1次+3次重试）
            Request request = chain.d();
            System.out.println("retryNum=" + retryNum);
            Response response = chain.a(request);
            while (!response.n() && retryNum < maxRetry) {
                retryNum++;
                System.out.println("retryNum=" + retryNum);
                // The previous response must be closed before retrying, otherwise its connection
                // is not released.
                response.close();
                response = chain.a(request);
            }
            return response;
        }
    }

    private RequestClient() {
        mOkHttpClient = getOkHttpClient();
    }

    private Api getApi() {

        // Lazy creation has no lock; two threads could each build a service, and either result is
        // usable.
        if (api == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .c("https://books.backend.example/")
                    .g(mOkHttpClient)
                    .b(GsonConverterFactory.a())
                    .b(StringConverterFactory.create())
                    .a(RxJava3CallAdapterFactory.d())
                    .e();
            api = retrofit.b(Api.class);
        }
        return api;
    }

    public static <T extends BaseResultBean> ObservableTransformer<T, T> getException() {
        return upstream->upstream.p(
                integer -> checkReuslt(integer, true)
        );
    }


    public static <T extends BaseResultBean> ObservableTransformer<T, T> getExceptionScheduler() {
        return upstream->upstream.M(Schedulers.b())
                .A(AndroidSchedulers.e())
                .p(o -> checkReuslt(o, true));
    }

    public static <T extends BaseResultBean> ObservableTransformer<T, T> getNoDataException() {
        return upstream->upstream.p(
                integer -> checkReuslt(integer, false)
        );
    }

    public static <T extends BaseResultBean> ObservableTransformer<T, T> getNoDataExceptionScheduler() {
        return upstream->upstream.M(Schedulers.b())
                .A(AndroidSchedulers.e())
                .p(o -> checkReuslt(o, false));
    }

    /**
     * Passes results with a normal flag; with dataNullThrowEx, null data fails too. Abnormal
     * results with String data also pass.
     */
    public static <T extends BaseResultBean> ObservableSource<T> checkReuslt(T integer, boolean dataNullThrowEx) {
        if(integer != null
                && (integer.isDataNormal()
                || integer.isCustomDataNormal()
                || integer.isCustomLogDataNormal())){
            if(!dataNullThrowEx || integer.getData() != null)
                return Observable.x(integer);
        }else if(integer.getData() instanceof String){
            return Observable.x(integer);
        }
        // Every rejected result becomes a ServerException with code 100200 and the server flag.
        return Observable.i(emitter -> emitter.onError(new ExceptionHandle.ServerException(100200, integer.getFlag())));
    }

    public static OkHttpClient getOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .e(DEFAULT_CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
                .N(DEFAULT_READ_TIMEOUT, TimeUnit.MILLISECONDS)
                .M(DEFAULT_WRITE_TIMEOUT, TimeUnit.MILLISECONDS);
        builder.a(new RetryInterceptor(3));
        return builder.c();
    }

    private static class SingletonHolder {
        /**
         * Holder idiom: the instance is created on first access, and class loading makes that
         * thread-safe.
         */
        private static final RequestClient INSTANCE = new RequestClient();
    }

    public static RequestClient getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static Api getApiInstance() {
        return SingletonHolder.INSTANCE.getApi();
    }

    public static <T> ObservableTransformer<T, T> getScheduler() {
        return upstream -> upstream.M(Schedulers.b())
                .A(AndroidSchedulers.e());
    }

    public static void setInstanceApiNull(){
        // Forces the service to be rebuilt on next use; the OkHttp client is kept.
        SingletonHolder.INSTANCE.api = null;
    }
}
