/*
 * Shows one ranking as a paged, pull-to-refresh list of books. processLogic reads the RankSortBean
 * from the intent, builds the adapter and refresh handler, then requests page 1. Refresh sets
 * currPage back to 1 and load-more raises it, and both go through loadData. loadData sends a
 * signed request whose offset comes from how many rows datalist already holds. The response either
 * replaces datalist (page 1) or appends to it, then tells the adapter whether more pages may
 * follow.
 */
package com.alneno.spray.actview.bkview;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alneno.dslx.lklib.refresh.lomre.SwipeRefreshHelper;
import com.alneno.dslx.netswork.BaseObserver;
import com.alneno.dslx.netswork.basbean.BaseResultBean;
import com.alneno.spray.R;
import com.alneno.spray.actview.madapter.BokviewAdapter;
import com.alneno.spray.bean.BookBean;
import com.alneno.spray.bean.BookCityMultiItem;
import com.alneno.spray.bean.BookListBean;
import com.alneno.spray.bean.RankSortBean;
import com.alneno.spray.bookrdview.StringUtils;
import com.alneno.spray.language.LocaleAwareAppCompatActivity;
import com.alneno.spray.net.RequestClient;
import com.alneno.spray.utils.Utils;

import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AcViewBklist extends LocaleAwareAppCompatActivity {
    /**
     * Only the value 1 matters to loadData, which then sends offset 0 and clears the list; later
     * pages take their offset from datalist.size(), not from this counter.
     */
    private int currPage = 1;
    private SwipeRefreshLayout swipeLayout;
    private RecyclerView recyclerView;
    /**
     * Final so that the adapter and the response handlers keep sharing one list that is changed in
     * place.
     */
    private final List<BookCityMultiItem> datalist = new ArrayList<>();
    private BokviewAdapter madapter;
    RankSortBean sortBean;

    @Override
    protected int getLayoutId() {
        return R.layout.acview_setting2_common_list;
    }

    @Override
    protected String loadingText() {
        return StringUtils.convertCC(LOADING_TEXT);
    }

    @Override
    protected void processLogic() {
        swipeLayout = findViewById(R.id.swipeLayout);
        recyclerView = findViewById(R.id.recycler);
        sortBean = (RankSortBean) getIntent().getSerializableExtra("sortBean");
        if (sortBean != null) {
            setTopTitle(sortBean.getTitle());
        }
        initView();

        // Top padding follows the status bar and bottom padding the navigation bar, so the list is
        // not drawn under either; side padding is kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {//Android11 按状态栏、导航栏高度设置内边距
            findViewById(R.id.ll_content).setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @NonNull
                @Override
                public WindowInsets onApplyWindowInsets(@NonNull View v, @NonNull WindowInsets insets) {
                    int insettop = insets.getInsets(WindowInsets.Type.statusBars()).top;
                    int insetbottom = insets.getInsets(WindowInsets.Type.navigationBars()).bottom;
                    v.setPadding(v.getPaddingLeft(), insettop, v.getPaddingRight(), insetbottom);
                    return insets;
                }
            });
        }

        loadData();
    }

    private void initView() {
        madapter = new BokviewAdapter(datalist);
        madapter.setRef("top");
        madapter.setLoadMoreView(new SimpleLoadMoreView());
        // Load-more waits 300 ms on the RecyclerView's queue before advancing the page, so
        // currPage changes only when the request is actually made.
        madapter.setOnLoadMoreListener(() -> {
            if (recyclerView != null) {
                recyclerView.postDelayed(() -> {
                    currPage++;
                    loadData();
                }, 300);

            }
        }, recyclerView);
        // Off until a first page arrives; onResult switches it on when currPage is 1.
        madapter.setEnableLoadMore(false);
        recyclerView.setAdapter(madapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        initSwipeRefresh();
    }

    private void initSwipeRefresh() {
        if (swipeLayout != null) {
            swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
            // Refresh resets only the page number; old rows stay visible until the new page 1
            // response clears datalist.
            SwipeRefreshHelper.init(swipeLayout, () -> {
                currPage = 1;
                loadData();
            });
        }
    }


    private void loadData() {
        Map<String, String> lhContentMap = new HashMap<>();
        lhContentMap.put("channel", "store");
        lhContentMap.put("limit", "20");
        lhContentMap.put("nci", Utils.getNci());
        lhContentMap.put("nsc", Utils.getNsc());
        lhContentMap.put("class_id", sortBean.getId());
        // Example: page 1 sends "0"; once it returns 20 books, load-more sends start "20", then
        // "40" when 40 rows are held.
        lhContentMap.put("start", currPage == 1 ? "0" : "" + datalist.size());
        lhContentMap.put("timestamp", (System.currentTimeMillis() / 1000L) + "");
        Map<String, String> signMap = new HashMap<>();
        // The signature is computed from lhContentMap as it stands here, so every request
        // parameter must be put before this call.
        signMap.put("sign", Utils.getsignValue(lhContentMap));
        Map<String, String> headerMap = Utils.getCustomBaseMap(signMap);
        RequestClient.getApiInstance().topList(headerMap, lhContentMap)
                .compose(RequestClient.getNoDataExceptionScheduler())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseResultBean<BookListBean>>(this) {
                    // Stops the refresh spinner and lets a failed load-more be retried; the page
                    // number is not rolled back, since the next offset still comes from
                    // datalist.size(). The base takes the loading dialog down.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        SwipeRefreshHelper.controlRefresh(swipeLayout, false);
                        if (currPage > 1) {
                            madapter.loadMoreFail();
                        }
                        super.onError(e);
                    }

                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void onResult(@NonNull BaseResultBean<BookListBean> bean) {
                        SwipeRefreshHelper.controlRefresh(swipeLayout, false);
                        // Clearing only on page 1 is what lets a refresh discard old rows instead
                        // of appending to them.
                        if (currPage == 1) {
                            datalist.clear();
                            madapter.setEnableLoadMore(true);
                        }

                        if (bean.getData().getBooks() != null) {
                            for (int i = 0; i < bean.getData().getBooks().size(); i++) {
                                BookCityMultiItem item = new BookCityMultiItem(BookCityMultiItem.ONECONTENT);
                                item.setBookbean(bean.getData().getBooks().get(i));
                                datalist.add(item);
                            }

                        }
                        madapter.notifyDataSetChanged();

                        // Any non-empty page, even one shorter than the limit of 20, keeps paging
                        // open; only an empty or null list ends it, so the last page is found by
                        // one extra empty request.
                        if (bean.getData().getBooks() != null && !bean.getData().getBooks().isEmpty()) {
                            madapter.loadMoreComplete();
                        } else {
                            madapter.setEnableLoadMore(true);
                            madapter.loadMoreEnd();
                        }
                    }
                });
    }

}
