package com.alneno.spray.net;

import com.alneno.dslx.netswork.basbean.BaseResultBean;
import com.alneno.spray.bean.UpdateBean;

import e5.Observable;

import java.util.Map;

import s8.FieldMap;
import s8.FormUrlEncoded;
import s8.HeaderMap;
import s8.POST;

/**
 * The path is relative to the base URL; the form fields are sent exactly as the map holds them.
 */
public interface CustomLgApi {
    @FormUrlEncoded
    @POST("v7/log3/sync")
    Observable<BaseResultBean<UpdateBean>> update(
            @HeaderMap Map<String, String> headerMap,
            @FieldMap Map<String, String> map);
}
