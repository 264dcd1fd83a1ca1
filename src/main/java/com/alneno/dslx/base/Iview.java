package com.alneno.dslx.base;

import androidx.annotation.NonNull;

import com.alneno.dslx.netswork.ErrorMsgBean;
import com.trello.rxlifecycle4.LifecycleTransformer;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.trello.rxlifecycle4.android.FragmentEvent;

/**
 * A screen as presenters and BaseObserver see it: its lifecycle binding and its loading, content
 * and error states.
 */
public interface Iview {

    /**
     * Ties an Rx stream to this screen's lifecycle. The overloads choose the activity or fragment
     * event at which the stream ends.
     */
    @NonNull
    <T> LifecycleTransformer<T> bindLifecycle();

    @NonNull
    <T> LifecycleTransformer<T> bindLifecycle(@NonNull ActivityEvent event);

    @NonNull
    <T> LifecycleTransformer<T> bindLifecycle(@NonNull FragmentEvent event);

    @NonNull
    <T> LifecycleTransformer<T> bindLifecycle(@NonNull ActivityEvent activityEvent, @NonNull FragmentEvent fragmentEvent);

    void showToast(String msg);

    /**
     * BaseObserver calls this when it is given a screen but no loading type.
     */
    void onLoadByDialog();

    /**
     * BaseObserver calls this for VIEW_LOADING.
     */
    void onLoadByView();

    void onSuccess();

    /**
     * BaseObserver calls this only for ERROR_TYPE.VIEW_ERROR.
     */
    void onReLoadErrorShow(ErrorMsgBean errorMsgBean);
}
