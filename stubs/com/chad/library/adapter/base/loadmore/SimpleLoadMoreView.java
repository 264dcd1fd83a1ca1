// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.loadmore.SimpleLoadMoreView),
// which no registry serves: the row at the end of a list that shows "loading" while the next page is
// asked for, a retry when that failed and "no more" once the list has ended. Built in code, so it
// needs no resources.
package com.chad.library.adapter.base.loadmore;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class SimpleLoadMoreView {
    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    private int loadMoreStatus = STATUS_DEFAULT;

    public void setLoadMoreStatus(int loadMoreStatus) {
        this.loadMoreStatus = loadMoreStatus;
    }

    public int getLoadMoreStatus() {
        return loadMoreStatus;
    }

    /** The row: a spinner with "正在加载..." (tag "loading"), a retry text (tag "fail") and an end text (tag "end"). */
    public View createView(ViewGroup parent) {
        // The library inflates this row from a layout resource and finds its parts by id; this
        // stub builds them in code and finds them by tag.
        float density = parent.getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setGravity(Gravity.CENTER);
        row.setMinimumHeight((int) (48 * density));
        LinearLayout loading = new LinearLayout(parent.getContext());
        loading.setTag("loading");
        loading.setGravity(Gravity.CENTER);
        int size = (int) (20 * density);
        loading.addView(new ProgressBar(parent.getContext()), new LinearLayout.LayoutParams(size, size));
        loading.addView(text(parent, "正在加载..."));
        TextView fail = text(parent, "加载失败，请点我重试");
        fail.setTag("fail");
        TextView end = text(parent, "没有更多了");
        end.setTag("end");
        row.addView(loading);
        row.addView(fail);
        row.addView(end);
        return row;
    }

    /** Shows the part of the row that the current status asks for; the default status shows none. */
    public void convert(View row) {
        row.findViewWithTag("loading").setVisibility(loadMoreStatus == STATUS_LOADING ? View.VISIBLE : View.GONE);
        row.findViewWithTag("fail").setVisibility(loadMoreStatus == STATUS_FAIL ? View.VISIBLE : View.GONE);
        row.findViewWithTag("end").setVisibility(loadMoreStatus == STATUS_END ? View.VISIBLE : View.GONE);
    }

    private static TextView text(ViewGroup parent, String text) {
        TextView view = new TextView(parent.getContext());
        view.setText(text);
        view.setTextColor(Color.GRAY);
        view.setTextSize(13);
        view.setPadding((int) (8 * parent.getResources().getDisplayMetrics().density), 0, 0, 0);
        return view;
    }
}
