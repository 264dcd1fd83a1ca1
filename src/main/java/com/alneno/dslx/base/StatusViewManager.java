package com.alneno.dslx.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alneno.dslx.R;
import com.alneno.dslx.netswork.ErrorMsgBean;
import com.alneno.dslx.netswork.ExceptionHandle;

/**
 * Shows the loading, error and no-data views over a screen's content. The views live in a layer
 * added beside the content in its parent, marginTop below the parent's top so that a title bar
 * stays usable; the layer is hidden while the content is shown.
 */
public class StatusViewManager {

    public interface onRetryClick {
        void onRetryLoad();
    }

    private final Context context;
    private final FrameLayout statusLayout;
    private final int loadingLayoutId;
    private final int errorLayoutId;

    /**
     * @param loading the loading layout, -1 for loading_layout
     * @param error   the error layout, -1 for none_network_layout
     */
    public static StatusViewManager createView(Context context, View contentView, int loading, int error, int marginTop) {
        // -1 picks the default layout. Any other value is used as a layout id.
        return new StatusViewManager(context, contentView,
                loading == -1 ? R.layout.loading_layout : loading,
                error == -1 ? R.layout.none_network_layout : error, marginTop);
    }

    /**
     * contentView must already sit in a ViewGroup, because the layer is added to that parent.
     */
    private StatusViewManager(Context context, View contentView, int loadingLayoutId, int errorLayoutId, int marginTop) {
        this.context = context;
        this.loadingLayoutId = loadingLayoutId;
        this.errorLayoutId = errorLayoutId;
        statusLayout = new FrameLayout(context);
        // Touches on the layer do not reach the content underneath.
        statusLayout.setClickable(true);
        // The layer starts hidden, so the content shows until onLoad.
        statusLayout.setVisibility(View.GONE);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The margin is in pixels.
        lp.topMargin = marginTop;
        ((ViewGroup) contentView.getParent()).addView(statusLayout, lp);
    }

    private View show(int layoutId) {
        // Only one status view is shown at a time; the previous one is dropped.
        statusLayout.removeAllViews();
        // The layout is inflated against the layer so that its root's layout attributes apply, but
        // it is not attached there yet.
        View view = LayoutInflater.from(context).inflate(layoutId, statusLayout, false);
        statusLayout.addView(view);
        statusLayout.setVisibility(View.VISIBLE);
        // Keeps the layer above the content even when views were added to the parent after it.
        statusLayout.bringToFront();
        return view;
    }

    public void onLoad() {
        show(loadingLayoutId);
    }

    public void onSuccess() {
        statusLayout.setVisibility(View.GONE);
        // The inflated view is dropped, so the next show inflates a fresh one.
        statusLayout.removeAllViews();
    }

    /**
     * Shows the error view with the bean's message; a result the server refused shows the no-data
     * view instead. The retry button calls retry, and is hidden when retry is null.
     */
    public void onNoNet(ErrorMsgBean errorMsgBean, onRetryClick retry) {
        // Only a server refusal with exactly this code gets the no-data view. Every other failure
        // gets the error layout.
        boolean noData = errorMsgBean.getErrorCode() == ExceptionHandle.ERROR.SERVER_ERROR;
        View view = show(noData ? R.layout.no_data_layout : errorLayoutId);
        TextView msgView = view.findViewById(noData ? R.id.tv_nodata : R.id.net_tv);
        msgView.setText(errorMsgBean.getErrorMsg());
        // Both layouts must contain re_load. The error layout also needs net_tv, and
        // no_data_layout needs tv_nodata.
        View reload = view.findViewById(R.id.re_load);
        if (retry == null) {
            reload.setVisibility(View.GONE);
        } else {
            // The click does not hide the layer; the retried request drives the next state.
            reload.setOnClickListener(v -> retry.onRetryLoad());
        }
    }

    /**
     * The layer goes with the screen's views: nothing to let go.
     */
    public void onDestory() {
    }
}
