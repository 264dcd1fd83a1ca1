package com.alneno.spray.bookrdview;

/**
 * Presenter base holding the attached view until it is detached.
 */
public class RxPresenter<V extends BaseContract.BaseView> implements BaseContract.BasePresenter<V> {

    /**
     * Null before attachView and after detachView, so check it before calling the view.
     */
    protected V mView;

    @Override
    public void attachView(V view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
    }
}
