/*
 * Separate Retrofit interface with a single form POST to v7/log3/sync, returning the same
 * UpdateBean result type as Api.update.
 */
package com.alneno.spray.net;

import com.alneno.dslx.netswork.basbean.BaseResultBean;
import com.alneno.spray.bean.UpdateBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface CustomLgApi {
    @FormUrlEncoded
    @POST("v7/log3/sync")
    Observable<BaseResultBean<UpdateBean>> update(
            @HeaderMap Map<String, String> headerMap,
            @FieldMap Map<String, String> map);
}
