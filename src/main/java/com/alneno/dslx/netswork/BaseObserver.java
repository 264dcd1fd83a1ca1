package com.alneno.dslx.netswork;

import androidx.annotation.NonNull;

import com.alneno.dslx.base.Iview;
import com.alneno.dslx.utils.LogUtils;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Observer of a request that drives the screen given to it: loading when subscribed, the
 * content when data arrives, and the error view or a toast when it fails. Without a screen it
 * only hands the data to onResult and logs failures.
 */
public abstract class BaseObserver<T> implements Observer<T> {

    public enum LOADING_TYPE {
        /** the loading view over the content */
        VIEW_LOADING,
        /** nothing shown while loading */
        VIEW_NO_LOADING
    }

    public enum ERROR_TYPE {
        /** a failure shows the error view, with a retry that calls the screen's onRetryLoad */
        VIEW_ERROR
    }

    private final Iview mView;
    /**
     * Null with a screen given alone: loading then shows the screen's loading dialog.
     */
    private final LOADING_TYPE loadingType;
    /**
     * Null: a failure clears the loading state and shows its message as a toast.
     */
    private final ERROR_TYPE errorType;

    public BaseObserver() {
        this(null, null, null);
    }

    public BaseObserver(Iview view) {
        this(view, null, null);
    }

    public BaseObserver(Iview view, LOADING_TYPE loadingType) {
        this(view, loadingType, null);
    }

    public BaseObserver(Iview view, LOADING_TYPE loadingType, ERROR_TYPE errorType) {
        this.mView = view;
        this.loadingType = loadingType;
        this.errorType = errorType;
    }

    public abstract void onResult(T t);

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        // Without a screen, nothing is shown while loading.
        if (mView == null) {
            return;
        }
        // VIEW_NO_LOADING matches neither branch and shows nothing.
        if (loadingType == null) {
            mView.onLoadByDialog();
        } else if (loadingType == LOADING_TYPE.VIEW_LOADING) {
            mView.onLoadByView();
        }
    }

    @Override
    public void onNext(@NonNull T t) {
        if (mView != null) {
            // Clears the loading state before onResult, so a state that onResult shows is not
            // overwritten. This runs for every item of the stream.
            mView.onSuccess();
        }
        onResult(t);
    }

    @Override
    public void onError(@NonNull Throwable e) {
        // Every failure is mapped and logged, with or without a screen.
        ExceptionHandle.ResponeThrowable ex = ExceptionHandle.handleException(e);
        LogUtils.e("request failed: " + ex.code + " " + e);
        if (mView == null) {
            return;
        }
        // Only VIEW_ERROR leaves the error layer up. Otherwise the loading state is cleared and
        // the mapped message is shown as a toast.
        if (errorType == ERROR_TYPE.VIEW_ERROR) {
            ErrorMsgBean bean = new ErrorMsgBean();
            bean.setErrorCode(ex.code);
            // The mapped display text, not the original exception's message.
            bean.setErrorMsg(ex.getMessage());
            mView.onReLoadErrorShow(bean);
        } else {
            mView.onSuccess();
            mView.showToast(ex.getMessage());
        }
    }

    @Override
    public void onComplete() {
    }
}
