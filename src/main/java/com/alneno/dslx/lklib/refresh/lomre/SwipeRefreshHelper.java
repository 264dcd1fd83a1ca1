package com.alneno.dslx.lklib.refresh.lomre;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull to refresh on a SwipeRefreshLayout.
 */
public class SwipeRefreshHelper {

    /**
     * The spinner keeps the colours the screen gave it.
     */
    public static void init(SwipeRefreshLayout swipeRefreshLayout, SwipeRefreshLayout.OnRefreshListener listener) {
        // Replaces any listener set earlier.
        swipeRefreshLayout.setOnRefreshListener(listener);
    }

    /**
     * Shows or stops the refresh spinner; a layout that is gone is ignored.
     */
    public static void controlRefresh(SwipeRefreshLayout swipeRefreshLayout, boolean refreshing) {
        if (swipeRefreshLayout != null) {
            // setRefreshing does not call the refresh listener. It only shows or hides the
            // spinner.
            swipeRefreshLayout.setRefreshing(refreshing);
        }
    }
}
