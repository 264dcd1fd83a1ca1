/*
 * Base fragment that wraps a subclass layout in a FrameLayout, puts a StatusViewManager over it
 * and attaches any presenter from getPersenter in onCreateView. Because isLazy always returns
 * true, processLogic never runs at view creation; it runs from onShow, which fires whenever the
 * fragment becomes visible through onViewCreated or setUserVisibleHint, so it runs again on each
 * later show. Loading is shown either as a SpotsDialog or through the status view. onDestroyView
 * detaches the presenter, closes the dialog and tears down the status view.
 */
package com.alneno.dslx.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alneno.basicres.R;
import com.alneno.dslx.netswork.ErrorMsgBean;
import com.alneno.dslx.utils.SizeUtils;
import com.alneno.dslx.utils.ToastUtils;
import com.alneno.dslx.widget.loading.SpotsDialog;
import com.trello.rxlifecycle4.components.support.RxFragment;

import java.util.List;

import com.trello.rxlifecycle4.LifecycleTransformer;

import com.trello.rxlifecycle4.android.ActivityEvent;

import com.trello.rxlifecycle4.android.FragmentEvent;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * describe ： fragment基础类
 */
public abstract class BaseFmt<T extends BasePersenter> extends RxFragment implements Iview, StatusViewManager.onRetryClick, EasyPermissions.PermissionCallbacks {

    //常规属性
    protected Context context;
    protected T mPersenter;
    protected String LOADING_TEXT = "正在加载...";
    //Lazy属性
    private boolean hasCreateView;
    /**
     * hasCreateView turns true once a visibility hint arrives after the view exists.
     * isFragmentVisible is true between onShow and onHide, so onHide fires only for a page that
     * was shown.
     */
    protected boolean isFragmentVisible;
    //状态管理器
    protected StatusViewManager statusViewManager;
    //Fragment添加后View属性下
    protected FrameLayout rootView;
    protected SpotsDialog dialog;
    protected ImageView top_left;
    protected TextView top_right;
    protected ImageView top_right_iv;
    protected TextView top_title;
    protected FrameLayout top_view;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // onCreateView builds rootView and the status view with this context, so onAttach must run
        // first.
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVariable();
    }

    private void initVariable() {
        hasCreateView = false;
        isFragmentVisible = false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = new FrameLayout(context);
        // Inflated with no parent, so the root element's layout params are ignored; the
        // MATCH_PARENT params below size it to rootView instead.
        View layout = inflater.inflate(getLayoutId(), null);
        rootView.addView(layout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        //默认状态管理器
        statusViewManager = StatusViewManager.createView(context, layout,
                getLoadingShow(), getErrorShow(), getStatusViewMarginTop());
        //初始化相关逻辑
        mPersenter = getPersenter();
        // The presenter is attached before processLogic can run, so subclass logic may use
        // mPersenter; it stays null unless getPersenter is overridden.
        if (mPersenter != null) {
            mPersenter.attachView(this);
        }
        // isLazy always returns true, so the first processLogic call comes from onShow, not from
        // here.
        if (!isLazy()) {
            processLogic();
        }
        return rootView;
    }

    /**
     * Top margin passed to the status view manager, 45dp converted to pixels by default; override
     * it to move the status view.
     */
    protected int getStatusViewMarginTop() {
        return SizeUtils.dp2px(45.0f);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Covers a page that is already visible when its view is made: the hint is true and no
        // hint has arrived since the view was built, so onShow runs here. hasCreateView is reset
        // only in onCreate, so once it is true, showing is left to setUserVisibleHint.
        if (!hasCreateView && getUserVisibleHint()) {
            onShow();
            isFragmentVisible = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint that arrives before onCreateView is ignored, so processLogic never runs without a
        // view; onViewCreated checks the hint later instead.
        if (rootView == null) {
            return;
        }
        hasCreateView = true;
        if (isVisibleToUser) {
            onShow();
            isFragmentVisible = true;
            return;
        }
        // A false hint for a page that was never shown changes nothing.
        if (isFragmentVisible) {
            onHide();
            isFragmentVisible = false;
        }
    }

    /**
     * 进入页面时调用
     */
    public void onShow() {
        if (isLazy()) {
            processLogic();
        }
    }

    /**
     * 隐藏页面时调用
     */
    public void onHide() {
    }

    /**
     * 初始化Persenter
     */
    protected T getPersenter() {
        return null;
    }

    protected abstract int getLayoutId();


    protected abstract void processLogic();


    public int getErrorShow() {
        return -1;
    }

    public int getLoadingShow() {
        return -1;
    }

    @Override
    public void showToast(String text) {
        ToastUtils.showShort(text);
    }

    protected void showToast(int textRes) {
        ToastUtils.showShort(textRes);
    }

    @Override
    public void onLoadByView() {
        statusViewManager.onLoad();
    }

    @Override
    public void onLoadByDialog() {
        // Any open dialog is dismissed first, so repeated calls never stack dialogs.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        //提示文字为空时不显示loading布局
        if (!TextUtils.isEmpty(loadingText())) {
            dialog = new SpotsDialog(context, loadingText());
            dialog.show();
        }

    }

    @Override
    public void onSuccess() {
        dismissLoadingDialog();
        statusViewManager.onSuccess();
    }

    @Override
    public void onReLoadErrorShow(ErrorMsgBean errorMsgBean) {
        dismissLoadingDialog();
        // Only a retryable error passes this fragment as the onRetryClick callback, whose
        // onRetryLoad subclasses can override; otherwise null is passed.
        if (errorMsgBean.isCanRetry()) {
            statusViewManager.onNoNet(errorMsgBean, this);
        } else {
            statusViewManager.onNoNet(errorMsgBean, null);
        }
    }

    protected abstract String loadingText();


    @Override
    public void onDestroyView() {
        // After detachView the presenter's mView is null, so later presenter callbacks must check
        // it before touching the view.
        if (mPersenter != null) {
            mPersenter.detachView();
        }
        dismissLoadingDialog();
        statusViewManager.onDestory();
        super.onDestroyView();
    }

    private void dismissLoadingDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @NonNull
    @Override
    public <R> LifecycleTransformer<R> bindLifecycle() {
        // RxFragment's bindToLifecycle ends the stream at the fragment event that matches the one
        // it was subscribed in.
        return bindToLifecycle();
    }

    @NonNull
    @Override
    public <R> LifecycleTransformer<R> bindLifecycle(@NonNull ActivityEvent event) {
        throw new IllegalStateException("Could not user ActivityEvent in fragment");
    }

    @NonNull
    @Override
    public <R> LifecycleTransformer<R> bindLifecycle(@NonNull ActivityEvent activityEvent, @NonNull FragmentEvent fragmentEvent) {
        // The activity event is ignored; only the fragment event decides when the stream ends.
        return bindLifecycle(fragmentEvent);
    }

    @NonNull
    @Override
    public <R> LifecycleTransformer<R> bindLifecycle(@NonNull FragmentEvent fmtEvent) {
        return bindUntilEvent(fmtEvent);
    }

    public void setViewClickToTop(int viewId, final LinearLayoutManager layoutManager) {
        // Does nothing before onCreateView, with a null manager, or when the id is not found. A
        // click scrolls to item 0 with no offset and then sets stack-from-end.
        if (rootView != null && layoutManager != null) {
            View itemView = rootView.findViewById(viewId);
            if (itemView != null) {
                itemView.setOnClickListener(v -> {
                    layoutManager.scrollToPositionWithOffset(0, 0);
                    layoutManager.setStackFromEnd(true);
                });
            }
        }
    }

    @Override
    public void onRetryLoad() {

    }

    protected void setTopTitle(String title) {
        // Needs rootView and a layout that holds top_view, top_left and top_title. The back button
        // finishes the whole hosting activity, not just this fragment.
        top_view = rootView.findViewById(R.id.top_view);
        top_view.setVisibility(View.VISIBLE);
        top_left = rootView.findViewById(R.id.top_left);
        top_title = rootView.findViewById(R.id.top_title);
        top_title.setText(title);
        top_left.setVisibility(View.VISIBLE);
        top_left.setOnClickListener(v -> {
            Activity activity = getActivity();
            if (null != activity) {
                activity.finish();
            }
        });
    }

    protected void setTopTitle(String title, String rightTitle, View.OnClickListener listener) {
        // The title and back button are set up first, then top_right gets the text and listener.
        setTopTitle(title);
        top_right = rootView.findViewById(R.id.top_right);
        top_right.setVisibility(View.VISIBLE);
        top_right.setText(rightTitle);
        top_right.setOnClickListener(listener);
    }

    protected void setTopTitle(String title, int icon, View.OnClickListener listener) {
        // Like the text overload, but shows top_iv_right with the given image resource.
        setTopTitle(title);
        top_right_iv = rootView.findViewById(R.id.top_iv_right);
        top_right_iv.setVisibility(View.VISIBLE);
        top_right_iv.setImageResource(icon);
        top_right_iv.setOnClickListener(listener);
    }

    //Lazy加载
    private boolean isLazy() {
        return true;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }


}
