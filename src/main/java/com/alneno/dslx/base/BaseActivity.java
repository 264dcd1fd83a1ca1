/*
 * Base activity that gives every screen the same setup and teardown. In onCreate it hides the
 * title bar, registers with ActivityManagerUtils, inflates getLayoutId(), wraps that view in a
 * StatusViewManager for loading and error states, attaches the presenter from getPersenter() and
 * finally runs processLogic(). The Iview callbacks (onLoadByDialog, onLoadByView, onSuccess,
 * onReLoadErrorShow) switch between the SpotsDialog and the status views. onDestroy undoes the
 * setup: it dismisses the dialog, releases the status manager, unregisters the activity and
 * detaches the presenter after super.onDestroy. Subclasses customise the screen by overriding the
 * protected and public hook methods.
 */
package com.alneno.dslx.base;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alneno.basicres.R;
import com.alneno.dslx.netswork.ErrorMsgBean;
import com.alneno.dslx.utils.ActivityManagerUtils;
import com.alneno.dslx.utils.SizeUtils;
import com.alneno.dslx.utils.StatusBarUtils;
import com.alneno.dslx.utils.ToastUtils;
import com.alneno.dslx.widget.loading.SpotsDialog;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

import com.trello.rxlifecycle4.LifecycleTransformer;

import com.trello.rxlifecycle4.android.ActivityEvent;
import com.trello.rxlifecycle4.android.FragmentEvent;

/**
 * Activity 基类
 */

public abstract class BaseActivity<T extends BasePersenter<Iview>> extends RxAppCompatActivity implements Iview, StatusViewManager.onRetryClick {


    protected String LOADING_TEXT = "正在加载...";
    /**
     * Holds the loading dialog that is currently open; each onLoadByDialog call replaces it with a
     * new one.
     */
    protected SpotsDialog spotsDialog;
    /**
     * Created in onCreate; onLoadByView, onSuccess and onReLoadErrorShow use it without a null
     * check, so they need a successful onCreate.
     */
    protected StatusViewManager statusViewManager;
    protected FrameLayout top_view;
    protected ImageView top_left, top_right_iv;
    protected TextView top_title, top_right;
    protected Context appcontext;
    /**
     * Stays null unless a subclass overrides getPersenter.
     */
    protected T mPersenter;

    protected abstract int getLayoutId();

    protected abstract void processLogic();

    /**
     * Returning null or an empty string stops onLoadByDialog from showing any dialog.
     */
    protected abstract String loadingText();


    /**
     * bindToLifecycle ends the stream at the lifecycle event that matches the one when
     * subscription happened.
     */
    @Override
    @NonNull
    public <O> LifecycleTransformer<O> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Any exception during setup is logged and finishes the activity instead of crashing it,
        // so a failure in a subclass's processLogic also closes the screen.
        try {
            //去除标题
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The no-title request is made before this call and before setContentView, because
            // window features have to be set before content is added.
            super.onCreate(savedInstanceState);
            //加入activity 到管理器
            addActivity();
            appcontext = getApplication();
            // The view is inflated with no parent so the same root can go to both setContentView
            // and StatusViewManager.
            View view = getLayoutInflater().inflate(getLayoutId(), null);
            setContentView(view);
            // The -1 defaults from getLoadingShow and getErrorShow, and the top margin, can each
            // be changed by overriding the matching hook.
            statusViewManager = StatusViewManager.createView(this, view, getLoadingShow(),
                    getErrorShow(), getStatusViewMarginTop());
            // The presenter is attached before processLogic, so subclass logic can use it right
            // away.
            mPersenter = getPersenter();
            if (mPersenter != null) {
                mPersenter.attachView(this);
            }
            processLogic();
        } catch (Exception e) {
            Log.e("BaseActivity", "onCreate failed", e);
            finish();
        }

    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed first so it does not outlive the activity window.
        dimissLoadingDialog();
        if (statusViewManager != null) {
            statusViewManager.onDestory();

        }
        // 在销毁界面时从activity管理器中移除
        ActivityManagerUtils.getActivityManager().finishActivity(this);
        super.onDestroy();
        // Detaching after super.onDestroy means the presenter keeps its view reference through the
        // whole of the framework teardown.
        if (mPersenter != null) {
            mPersenter.detachView();
        }
    }

    /**
     * 加入activity 到管理器
     */
    protected void addActivity() {
        ActivityManagerUtils.getActivityManager().addActivity(this);
    }


    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onLoadByDialog() {
        //展现dialog
        dimissLoadingDialog();
        if (!TextUtils.isEmpty(loadingText())) {
            spotsDialog = new SpotsDialog(this, loadingText());
            spotsDialog.show();
        }
    }

    @Override
    public void onLoadByView() {
        statusViewManager.onLoad();
    }

    @Override
    public void onSuccess() {
        //成功
        dimissLoadingDialog();
        statusViewManager.onSuccess();
    }

    @Override
    public void onReLoadErrorShow(ErrorMsgBean errorMsgBean) {
        dimissLoadingDialog();
        // Passing this registers the activity's onRetryClick handler (onRetryLoad); passing null
        // gives an error view with no retry action.
        if (errorMsgBean.isCanRetry()) {
            statusViewManager.onNoNet(errorMsgBean, this);
        } else {
            statusViewManager.onNoNet(errorMsgBean, null);
        }
    }


    //设置top标题
    protected void setTopTitle(String topTitle) {
        // The layout must contain top_view, top_left and top_title, or setText fails with a
        // NullPointerException.
        top_view = findViewById(R.id.top_view);
        top_left = findViewById(R.id.top_left);
        top_title = findViewById(R.id.top_title);
        top_title.setText(topTitle);
        top_left.setVisibility(View.VISIBLE);
        top_left.setOnClickListener(view -> finish());
    }

    /**
     * The bar height is 45 dp; if the conversion throws, the fallback is 65 raw pixels.
     */
    protected int getStatusViewMarginTop() {
        try {
            return SizeUtils.dp2px(45);
        } catch (Exception e) {
            return 65;
        }
    }



    //设置top标题
    protected void setTopTitle(String topTitle, String right, View.OnClickListener clickListener) {
        setTopTitle(topTitle);
        // The text variant needs a top_right view, and the icon variant below needs top_iv_right.
        top_right = findViewById(R.id.top_right);
        top_right.setVisibility(View.VISIBLE);
        top_right.setText(right);
        top_right.setOnClickListener(clickListener);
    }


    protected void setTopTitle(String topTitle, int icon, View.OnClickListener clickListener) {
        setTopTitle(topTitle);
        top_right_iv = findViewById(R.id.top_iv_right);
        top_right_iv.setVisibility(View.VISIBLE);
        top_right_iv.setImageResource(icon);
        top_right_iv.setOnClickListener(clickListener);

    }

    private void dimissLoadingDialog() {
        // The reference is cleared only when the dialog was still showing; a dialog that was
        // already closed stays referenced until it is replaced.
        if (spotsDialog != null) {
            if (spotsDialog.isShowing()) {
                spotsDialog.dismiss();
                spotsDialog = null;
            }
        }
    }

    @Override
    public void onLowMemory() {
        Runtime.getRuntime().gc();
        super.onLowMemory();

    }


    /**
     * -1 is the default handed to StatusViewManager.createView; override it to choose a different
     * loading view.
     */
    public int getLoadingShow() {
        return -1;
    }

    public int getErrorShow() {
        return -1;
    }

    /**
     * Empty by default, so a retry on the error view does nothing unless a subclass overrides
     * this.
     */
    @Override
    public void onRetryLoad() {

    }

    protected T getPersenter() {

        return null;
    }

    /**
     * 点击view时将列表滚动回顶部
     *
     * @param manager
     */
    public void setViewClickToTop(View view, LinearLayoutManager manager) {
        if (view != null) {
            view.setOnClickListener(v -> {
                // Puts item 0 at the top edge with no offset.
                manager.scrollToPositionWithOffset(0, 0);
                manager.setStackFromEnd(true);
            });
        }
    }

    /**
     * 设置StatusBarView的高度，使之沉浸于statusbar
     */
    protected void setStatusBarHeight(@IdRes int statusBarHeightId) {
        try {
            int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
            // A height of zero or less leaves the layout unchanged, and any exception, such as a
            // missing view, is ignored.
            if (statusBarHeight > 0) {
                // RelativeLayout params are used, so the target view's parent is expected to be a
                // RelativeLayout.
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
                View statusBarHeightView = findViewById(statusBarHeightId);
                statusBarHeightView.setLayoutParams(lp);
            }
        } catch (Exception e) {
        }
    }

    @Override
    @NonNull
    public <O> LifecycleTransformer<O> bindLifecycle(@NonNull ActivityEvent event) {
        return bindUntilEvent(event);
    }

    @NonNull
    @Override
    public <O> LifecycleTransformer<O> bindLifecycle(@NonNull FragmentEvent fragmentEvent) {
        // Activities bind only to ActivityEvent; asking for a FragmentEvent always throws.
        throw new IllegalStateException("Could not user FragmentEvent in Activity");
    }

    @Override
    @NonNull
    public <O> LifecycleTransformer<O> bindLifecycle(@NonNull ActivityEvent a,
                                                     @NonNull FragmentEvent f) {
        // The FragmentEvent is ignored, and the stream ends at the given ActivityEvent.
        return bindLifecycle(a);
    }

}
