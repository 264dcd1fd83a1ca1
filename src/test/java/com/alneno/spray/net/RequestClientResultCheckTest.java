/*
 * Feeds Gson-parsed result envelopes through RequestClient's two transformers, getException and
 * getNoDataException, and checks which envelopes pass through unchanged and which end the stream
 * with a ServerException. A code-500 envelope is refused with code 100200 and the envelope's flag.
 * An envelope of code 200 without data fails under getException but passes getNoDataException.
 */
package com.alneno.spray.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alneno.dslx.netswork.ExceptionHandle;
import com.alneno.dslx.netswork.basbean.BaseResultBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import java.lang.reflect.Type;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.observers.TestObserver;

/**
 * RequestClient's result check over the server's envelope as Gson maps it.
 */
public class RequestClientResultCheckTest {
    /**
     * The anonymous TypeToken subclass keeps the generic argument List<String> at runtime, so Gson
     * fills data as a list of strings rather than untyped objects.
     */
    private static final Type TYPE = new TypeToken<BaseResultBean<List<String>>>() { }.getType();

    private static BaseResultBean<List<String>> bean(String json) {
        return new Gson().fromJson(json, TYPE);
    }

    @Test
    public void passesAGoodResultAndRefusesABadOne() {
        BaseResultBean<List<String>> good = bean("{\"code\":200,\"flag\":\"1\",\"msg\":\"ok\",\"ir\":true,\"data\":[\"a\"]}");
        TestObserver<BaseResultBean<List<String>>> ok = Observable.just(good).compose(RequestClient.getException()).test();
        ok.assertValue(good);
        assertEquals("a", good.getData().get(0));
        // ir comes straight from the JSON's ir key and is true only because the good envelope sets
        // it.
        assertTrue(good.ir);

        BaseResultBean<List<String>> bad = bean("{\"code\":500,\"flag\":\"0\",\"msg\":\"no such book\",\"data\":[]}");
        TestObserver<BaseResultBean<List<String>>> refused = Observable.just(bad).compose(RequestClient.getNoDataException()).test();
        refused.assertNoValues();
        // The refusal carries the fixed code 100200, not the envelope's 500, together with the
        // envelope's flag "0".
        refused.assertError(e -> e instanceof ExceptionHandle.ServerException
                && ((ExceptionHandle.ServerException) e).code == 100200
                && "0".equals(((ExceptionHandle.ServerException) e).flag));
    }

    @Test
    public void aGoodResultWithoutDataIsRefusedOnlyWhereDataIsRequired() {
        BaseResultBean<List<String>> empty = bean("{\"code\":200,\"flag\":\"1\",\"msg\":\"ok\"}");
        Observable.just(empty).compose(RequestClient.getException()).test()
                .assertError(ExceptionHandle.ServerException.class);
        Observable.just(empty).compose(RequestClient.getNoDataException()).test().assertValue(empty);
    }
}
