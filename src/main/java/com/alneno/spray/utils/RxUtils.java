package com.alneno.spray.utils;

import com.alneno.spray.bookrdview.bean.CommentBean;
import com.alneno.spray.bookrdview.bean.DetailBean;

import d5.b_2;

import e5.g_2;
import e5.j_2;
import e5.n_2;
import e5.r_2;

import java.util.List;

import w5.a_2;

public class RxUtils {

    /**
     * 创建简单的单数据源的Single回调
     */
    public static <T> r_2<T> toSimpleSingle(n_2<T> upstream) {
        // Moves the upstream's work onto a_2.b() and delivers results on b_2.e().
        return upstream.h(a_2.b()).f(b_2.e());
    }

    /**
     * Same scheduling pair as the n_2 overload, for the g_2 stream type.
     */
    public static <T> j_2<T> toSimpleSingle(g_2<T> upstream) {
        return upstream.M(a_2.b()).A(b_2.e());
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
     * Combines the three sources into one DetailBean once each has produced a value. Result order
     * follows the argument order of DetailBean's constructor.
     */
    public static <T> n_2<DetailBean<T>> toCommentDetail(n_2<T> bookIntro, n_2<List<CommentBean>> commentList,
                                                         n_2<List<CommentBean>> hotCommentList) {
        return n_2.l(bookIntro, commentList, hotCommentList,DetailBean::new);
    }

}
