/*
 * Small RxJava helpers: a scheduler pair that runs upstream work on the io pool and delivers on
 * the Android main thread, an immutable pair type, and a zip that merges a book intro and two
 * comment lists into one DetailBean.
 */
package com.alneno.spray.utils;

import com.alneno.spray.bookrdview.bean.CommentBean;
import com.alneno.spray.bookrdview.bean.DetailBean;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;

import java.util.List;

import io.reactivex.rxjava3.schedulers.Schedulers;

public class RxUtils {

    /**
     * 创建简单的单数据源的Single回调
     */
    public static <T> SingleSource<T> toSimpleSingle(Single<T> upstream) {
        // Moves the upstream's work onto Schedulers.io() and delivers results on AndroidSchedulers.mainThread().
        return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same scheduling pair as the Single overload, for the Observable stream type.
     */
    public static <T> ObservableSource<T> toSimpleSingle(Observable<T> upstream) {
        return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }



    /**
     * 返回元组对象
     */
    public static <T, R> TwoTuple<T, R> twoTuple(final T source1, final R source2) {
        return new TwoTuple<>(source1, source2);
    }

    /**
     * 二元组
     */
    public static class TwoTuple<A, B> {
        public final A first;
        public final B second;

        public TwoTuple(final A first, final B second) {
            this.first = first;
            this.second = second;
        }
    }


    /**
     * Single.zip subscribes to all three sources and builds one DetailBean from their values in
     * argument order once each has succeeded; if any source fails, the combined Single fails with
     * that error and no DetailBean is built.
     */
    public static <T> Single<DetailBean<T>> toCommentDetail(Single<T> bookIntro, Single<List<CommentBean>> commentList,
                                                         Single<List<CommentBean>> hotCommentList) {
        return Single.zip(bookIntro, commentList, hotCommentList,DetailBean::new);
    }

}
