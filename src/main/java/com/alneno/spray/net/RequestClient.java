/*
 * Process-wide network client. It builds one OkHttpClient with fixed timeouts and a retry
 * interceptor, then creates the Retrofit Api on it lazily. Its RxJava transformers move work
 * between the io and main threads and turn rejected BaseResultBean results into ServerException
 * errors. Callers take the Api from getApiInstance and compose a transformer, as ReadPresenter
 * does with getNoDataExceptionScheduler.
 */
package com.alneno.spray.net;

import androidx.annotation.NonNull;

import com.alneno.dslx.netswork.ExceptionHandle;
import com.alneno.dslx.netswork.basbean.BaseResultBean;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableTransformer;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

import retrofit2.converter.gson.GsonConverterFactory;

import retrofit2.Retrofit;

import io.reactivex.rxjava3.schedulers.Schedulers;

public class RequestClient {
    /**
     * Timeouts are in milliseconds: 5000 for connecting, and 30000 each for reading and writing.
     */
    private static final long DEFAULT_CONNECT_TIMEOUT = 5 * 1000;
    private static final long DEFAULT_READ_TIMEOUT = 30 * 1000;
    private static final long DEFAULT_WRITE_TIMEOUT = 30 * 1000;
    /**
     * Created on first use; setInstanceApiNull clears it, so the next getApiInstance builds a new
     * Retrofit that reads getBaseUrl again.
     */
    private volatile Api api;
    private volatile CustomLgApi customLgApi;
    private final OkHttpClient mOkHttpClient;

    /**
     * Resends the same request while the response code is outside 200 to 299. An IOException
     * thrown by proceed is not retried and propagates. After the last attempt, the final
     * unsuccessful response is returned as is.
     */
    public static class RetryInterceptor implements Interceptor {
        public int maxRetry;  //最大重试次数

        public RetryInterceptor(int maxRetry) {
            this.maxRetry = maxRetry;
        }

        @NonNull
        @Override
        public Response intercept(Chain chain) throws IOException {
            int retryNum = 0;//假如设置为3次重试的话，则最大可能请求4次（默认1次+3次重试）
            Request request = chain.request();
            System.out.println("retryNum=" + retryNum);
            Response response = chain.proceed(request);
            while (!response.isSuccessful() && retryNum < maxRetry) {
                retryNum++;
                System.out.println("retryNum=" + retryNum);
                // Closes the failed response so its body and connection are released before the
                // request is sent again.
                response.close();
                response = chain.proceed(request);
            }
            return response;
        }
    }

    private RequestClient() {
        mOkHttpClient = getOkHttpClient();
    }

    private Api getApi() {

        if (api == null) {
            // Converter factories are consulted in the order they are added.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(getBaseUrl())
                    .client(mOkHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addConverterFactory(StringConverterFactory.create())
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                    .build();
            api = retrofit.create(Api.class);
        }
        return api;
    }

    /**
     * The book server; the System property "spray.server" points it elsewhere.
     */
    public static String getBaseUrl() {
        return System.getProperty("spray.server", "https://books.backend.example/");
    }

    /**
     * getException and getNoDataException pass on what checkReuslt accepts, without any thread
     * switching. The first requires non-null data; the second also accepts null data.
     */
    public static <T extends BaseResultBean> ObservableTransformer<T, T> getException() {
        return upstream->upstream.flatMap(
                result -> checkReuslt(result, true)
        );
    }


    /**
     * Subscribes on the io scheduler and checks results on the main thread.
     * getNoDataExceptionScheduler does the same but allows null data.
     */
    public static <T extends BaseResultBean> ObservableTransformer<T, T> getExceptionScheduler() {
        return upstream->upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(o -> checkReuslt(o, true));
    }

    public static <T extends BaseResultBean> ObservableTransformer<T, T> getNoDataException() {
        return upstream->upstream.flatMap(
                result -> checkReuslt(result, false)
        );
    }

    public static <T extends BaseResultBean> ObservableTransformer<T, T> getNoDataExceptionScheduler() {
        return upstream->upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(o -> checkReuslt(o, false));
    }

    /**
     * A result is accepted when any of the three normal flags is set and either null data is
     * allowed or data is present. Otherwise, a String payload still passes, but only when no flag
     * is set. Example: a flagged result with null data passes when dataNullThrowEx is false, but
     * with true it skips the String check and fails with SERVER_ERROR and the result's flag.
     */
    public static <T extends BaseResultBean> ObservableSource<T> checkReuslt(T result, boolean dataNullThrowEx) {
        if(result != null
                && (result.isDataNormal()
                || result.isCustomDataNormal()
                || result.isCustomLogDataNormal())){
            if(!dataNullThrowEx || result.getData() != null)
                return Observable.just(result);
        }else if(result.getData() instanceof String){
            return Observable.just(result);
        }
        return Observable.create(emitter -> emitter.onError(new ExceptionHandle.ServerException(ExceptionHandle.ERROR.SERVER_ERROR, result.getFlag())));
    }

    /**
     * Every call builds a new client, and the constructor calls it once for the singleton. The
     * interceptor allows up to 3 retries.
     */
    public static OkHttpClient getOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(DEFAULT_READ_TIMEOUT, TimeUnit.MILLISECONDS)
                .writeTimeout(DEFAULT_WRITE_TIMEOUT, TimeUnit.MILLISECONDS);
        builder.addInterceptor(new RetryInterceptor(3));
        return builder.build();
    }

    /**
     * The JVM initialises this holder on first access, so the singleton is created lazily and only
     * once.
     */
    private static class SingletonHolder {
        private static final RequestClient INSTANCE = new RequestClient();
    }

    public static RequestClient getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static Api getApiInstance() {
        return SingletonHolder.INSTANCE.getApi();
    }

    /**
     * Only switches threads; results are not checked.
     */
    public static <T> ObservableTransformer<T, T> getScheduler() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static void setInstanceApiNull(){
        SingletonHolder.INSTANCE.api = null;
    }
}
