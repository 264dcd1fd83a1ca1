/*
 * Presenter base that holds its view only between attachView and detachView; mView is null outside
 * that window, so callers must check it.
 */
package com.alneno.dslx.base;

import com.alneno.dslx.utils.ToastUtils;

/**
 * describe ：persenter基础类
 */
public class BasePersenter<T extends Iview> {

    public T mView;

    public void attachView(T iView) {
        this.mView = iView;
    }

    public void detachView() {
        this.mView = null;
    }

    public void showToast(String text) {
        ToastUtils.showShort(text);
    }
}
