package com.alneno.spray.bookrdview;

/**
 * Base of the reader's view/presenter contracts.
 */
public interface BaseContract {

    interface BaseView {
    }

    /**
     * attachView comes before any load and detachView once the view is gone, as ReaderActivity
     * calls them in processLogic and onDestroy.
     */
    interface BasePresenter<V> {

        void attachView(V view);

        void detachView();
    }
}
