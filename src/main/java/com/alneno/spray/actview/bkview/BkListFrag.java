/*
 * Lists books either for a ranking (loadData, topList) or for a filtered category (loadSortData,
 * filterList), chosen by the isSort argument, as a paged, pull-to-refresh list. newinstanse packs
 * a RankSortBean and two flags into the arguments. processLogic unpacks them, builds the adapter
 * with a hidden top-three header, and requests page 1. curentPage, datalist and the adapter are
 * shared by refresh, load-more, initSortData and both loaders: page 1 clears and refills datalist,
 * later pages append to it, and each request's offset is datalist.size(). With isbangdan set, the
 * first three ranking books fill the header instead of the list.
 */
package com.alneno.spray.actview.bkview;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alneno.dslx.lklib.refresh.lomre.SwipeRefreshHelper;
import com.alneno.dslx.netswork.BaseObserver;
import com.alneno.dslx.netswork.basbean.BaseResultBean;
import com.alneno.dslx.utils.GlideUtils;
import com.alneno.spray.R;
import com.alneno.spray.actview.madapter.BokviewAdapter;
import com.alneno.spray.bean.BookBean;
import com.alneno.spray.bean.BookCityMultiItem;
import com.alneno.spray.bean.BookListBean;
import com.alneno.spray.bean.RankSortBean;
import com.alneno.spray.bookrdview.StringUtils;
import com.alneno.spray.language.LocaleAwareFragment;
import com.alneno.spray.net.RequestClient;
import com.alneno.spray.utils.Utils;

import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BkListFrag extends LocaleAwareFragment {
    /**
     * The loaders and callbacks compare this with 1 to choose offset 0, clearing and the loading
     * style, and with values above 1 to report load-more failure.
     */
    private int curentPage = 1;
    private SwipeRefreshLayout swipeLayout;
    private RecyclerView recyclerView;
    private final List<BookCityMultiItem> datalist = new ArrayList<>();
    BaseQuickAdapter<BookCityMultiItem, BaseViewHolder> quickAdapter;
    RankSortBean sortBean;
    private boolean isSort = false; //true为 筛选列表   false为 排行榜列表
    private boolean isbangdan = false; //true 排行榜首页
    protected View headerView;//排行榜top3

    protected LinearLayout lv_account_view1;
    protected LinearLayout lv_account_view2;
    protected LinearLayout lv_account_view3;
    protected ImageView lv_account_image_1;
    protected ImageView lv_account_image_2;
    protected ImageView lv_account_image_3;
    BookBean topbean1, topbean2, topbean3;
    protected TextView lv_account_nickname_1;
    protected TextView lv_account_nickname_2;
    protected TextView lv_account_nickname_3;
    protected TextView lv_account_moods_1;
    protected TextView lv_account_moods_2;
    protected TextView lv_account_moods_3;

    /**
     * The keys "sortBean", "isSort" and "bangdan" must match the reads in processLogic; isbangdan
     * is stored under "bangdan".
     */
    public static BkListFrag newinstanse(RankSortBean sortBean, boolean isSort, boolean isbangdan) {
        BkListFrag newFragment = new BkListFrag();
        Bundle args = new Bundle();
        args.putSerializable("sortBean", sortBean);
        args.putBoolean("isSort", isSort);
        args.putBoolean("bangdan", isbangdan);
        newFragment.setArguments(args);
        return newFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_click2_common_list;
    }

    /**
     * Switches to another category or ranking without rebuilding the view. It uses quickAdapter,
     * so processLogic must already have run with arguments. Rows are cleared before the request,
     * so the list stays empty while page 1 loads.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void initSortData(RankSortBean sortbean) {
        this.sortBean = sortbean;
        curentPage = 1;
        datalist.clear();
        quickAdapter.notifyDataSetChanged();
        if (isSort) {
            loadSortData();
        } else {
            loadData();
        }
    }

    @Override
    protected String loadingText() {
        return StringUtils.convertCC(LOADING_TEXT);
    }

    @Override
    protected void processLogic() {
        // A repeated call after rows are shown returns without re-reading arguments or reloading,
        // which keeps the list as it is. On the first call swipeLayout is still null, so setup
        // goes ahead.
        if (swipeLayout != null && recyclerView != null && recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() > 0) {
            // 不重复加载
            return;
        }
        swipeLayout = rootView.findViewById(R.id.swipeLayout);
        recyclerView = rootView.findViewById(R.id.recycler);
        // Without arguments no adapter or header is built and nothing is requested, so
        // quickAdapter and headerView stay null.
        if (getArguments() != null) {
            sortBean = (RankSortBean) getArguments().getSerializable("sortBean");
            isSort = getArguments().getBoolean("isSort");
            isbangdan = getArguments().getBoolean("bangdan");

            initView();
            initTopView();
            if (isSort) {
                loadSortData();
            } else {
                loadData();
            }
        }
    }

    private void initView() {
        BokviewAdapter adapter = new BokviewAdapter(datalist);
        quickAdapter = adapter;
        // The ref tag depends on the mode: "top" for rankings, "cate" for filtered lists.
        if (!isSort) {
            adapter.setRef("top");
        } else {
            adapter.setRef("cate");
        }

        quickAdapter.setLoadMoreView(new SimpleLoadMoreView());
        // Waits 300 ms, then raises the page and calls the loader for the current mode.
        quickAdapter.setOnLoadMoreListener(() -> {
            if (recyclerView != null) {
                recyclerView.postDelayed(() -> {
                    curentPage++;
                    if (isSort) {
                        loadSortData();
                    } else {
                        loadData();
                    }
                }, 300);

            }
        }, recyclerView);
        // Off until a first page arrives: loadSortData turns it on for any page 1 result, and
        // loadData turns it on when page 1 holds more than five books or when paging ends.
        quickAdapter.setEnableLoadMore(false);
        recyclerView.setAdapter(quickAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        initSwipeRefresh();
    }

    private void initSwipeRefresh() {
        if (swipeLayout != null) {
            swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
            // Resets only the page; datalist is cleared when the new page 1 answer arrives.
            SwipeRefreshHelper.init(swipeLayout, () -> {
                curentPage = 1;
                if (isSort) {
                    loadSortData();
                } else {
                    loadData();
                }
            });
        }
    }

    private void initTopView() {
        // Inflated against the RecyclerView's parent only for layout parameters (not attached),
        // then handed to the adapter as a header.
        headerView = getLayoutInflater().inflate(R.layout.book_screen3_rank_top, (ViewGroup) recyclerView.getParent(), false);

        lv_account_view1 = headerView.findViewById(R.id.lv_account_view1);
        lv_account_view2 = headerView.findViewById(R.id.lv_account_view2);
        lv_account_view3 = headerView.findViewById(R.id.lv_account_view3);

        lv_account_image_1 = headerView.findViewById(R.id.lv_account_image_1);
        lv_account_image_2 = headerView.findViewById(R.id.lv_account_image_2);
        lv_account_image_3 = headerView.findViewById(R.id.lv_account_image_3);

        lv_account_nickname_1 = headerView.findViewById(R.id.lv_account_nickname_1);
        lv_account_nickname_2 = headerView.findViewById(R.id.lv_account_nickname_2);
        lv_account_nickname_3 = headerView.findViewById(R.id.lv_account_nickname_3);

        lv_account_moods_1 = headerView.findViewById(R.id.lv_account_moods_1);
        lv_account_moods_2 = headerView.findViewById(R.id.lv_account_moods_2);
        lv_account_moods_3 = headerView.findViewById(R.id.lv_account_moods_3);

        // Removing headers first means only one top-three header is shown even if this runs again.
        quickAdapter.removeAllHeaderView();
        quickAdapter.addHeaderView(headerView);

        // The listeners read topbean1 to topbean3 when tapped, so they open whatever the last
        // qualifying page 1 response stored; before that the beans are null and goDetail does
        // nothing.
        lv_account_view1.setOnClickListener(v -> {
            goDetail(topbean1);
        });

        lv_account_view2.setOnClickListener(v -> {
            goDetail(topbean2);
        });
        lv_account_view3.setOnClickListener(v -> {
            goDetail(topbean3);
        });
        // Starts hidden; only loadData can show it, so in filter mode it stays GONE.
        headerView.setVisibility(View.GONE);
    }

    /**
     * Opens the detail screen with the book id and ref "top"; a null bean is ignored.
     */
    private void goDetail(BookBean bookBean) {
        if (bookBean != null) {
            Intent intent = new Intent(context, BkdetlActview.class);
            intent.putExtra("bid", bookBean.getBid());
            intent.putExtra("ref", "top");
            startActivity(intent);
        }
    }

    private void loadData() {
        Map<String, String> lhContentMap = new HashMap<>();
        lhContentMap.put("channel", "store");
        lhContentMap.put("limit", "20");
        lhContentMap.put("nci", Utils.getNci());
        lhContentMap.put("nsc", Utils.getNsc());
        // The ranking id goes out as class_id here, while loadSortData sends the same field as
        // cid.
        lhContentMap.put("class_id", sortBean.getId());
        // Example: page 1 sends "0"; once 20 rows are held, page 2 sends "20".
        lhContentMap.put("start", curentPage == 1 ? "0" : "" + datalist.size());
        lhContentMap.put("timestamp", (System.currentTimeMillis() / 1000L) + "");
        Map<String, String> signMap = new HashMap<>();
        // The signature covers lhContentMap as it stands here, so every parameter must be added
        // before this line.
        signMap.put("sign", Utils.getsignValue(lhContentMap));
        Map<String, String> headerMap = Utils.getCustomBaseMap(signMap);

        // Hidden when page 1 is asked for; only a qualifying page 1 response shows it again, and
        // load-more pages leave it as it is.
        if (curentPage == 1) {
            headerView.setVisibility(View.GONE);
        }
        RequestClient.getApiInstance().topList(headerMap, lhContentMap)
                .compose(RequestClient.getNoDataExceptionScheduler())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseResultBean<BookListBean>>(this, curentPage == 1 ? BaseObserver.LOADING_TYPE.VIEW_LOADING : BaseObserver.LOADING_TYPE.VIEW_NO_LOADING) {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        SwipeRefreshHelper.controlRefresh(swipeLayout, false);
                        // Only a failed load-more marks the footer as failed so it can be retried;
                        // a failed page 1 just stops the spinner, and curentPage is never rolled
                        // back.
                        if (curentPage > 1) {
                            quickAdapter.loadMoreFail();
                        }
                        super.onError(e);
                    }

                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void onResult(@NonNull BaseResultBean<BookListBean> bean) {
                        SwipeRefreshHelper.controlRefresh(swipeLayout, false);

                        if (curentPage == 1) {
                            datalist.clear();
                        }
                        int startPos = 0;
                        // With isbangdan, startPos is 3 for every response, so the loop below
                        // begins at index 3; a page of 20 books adds 17 rows.
                        if (isbangdan) {
                            startPos = 3;
                        }
                        // 榜单，分页第一页
                        if (isbangdan && curentPage == 1 && bean.getData().getBooks() != null && bean.getData().getBooks().size() >= 3) {
                            topbean1 = bean.getData().getBooks().get(0);
                            topbean2 = bean.getData().getBooks().get(1);
                            topbean3 = bean.getData().getBooks().get(2);
                            GlideUtils.loadImage(lv_account_image_1, topbean1.getThumb(), R.mipmap.d_default_icon);
                            GlideUtils.loadImage(lv_account_image_2, topbean2.getThumb(), R.mipmap.d_default_icon);
                            GlideUtils.loadImage(lv_account_image_3, topbean3.getThumb(), R.mipmap.d_default_icon);
                            lv_account_nickname_1.setText(StringUtils.convertCC(topbean1.getTitle()));
                            lv_account_nickname_2.setText(StringUtils.convertCC(topbean2.getTitle()));
                            lv_account_nickname_3.setText(StringUtils.convertCC(topbean3.getTitle()));

                            lv_account_moods_1.setText(StringUtils.convertCC(topbean1.getCatename()));
                            lv_account_moods_2.setText(StringUtils.convertCC(topbean2.getCatename()));
                            lv_account_moods_3.setText(StringUtils.convertCC(topbean3.getCatename()));
                            headerView.setVisibility(View.VISIBLE);
                        }
                        if (bean.getData().getBooks() != null) {
                            for (int i = startPos; i < bean.getData().getBooks().size(); i++) {
                                BookCityMultiItem item = new BookCityMultiItem(BookCityMultiItem.ONECONTENT);
                                item.setBookbean(bean.getData().getBooks().get(i));
                                datalist.add(item);
                            }

                        }
                        quickAdapter.notifyDataSetChanged();
                        // More than five books keeps paging open: 6 books completes the load,
                        // while 5 or fewer (or null) end it. The else branch enables load-more so
                        // that the end footer can show.
                        if (bean.getData().getBooks() != null && bean.getData().getBooks().size() > 5) {
                            if (curentPage == 1) {
                                quickAdapter.setEnableLoadMore(true);
                            }
                            quickAdapter.loadMoreComplete();
                        } else {
                            quickAdapter.setEnableLoadMore(true);
                            quickAdapter.loadMoreEnd();
                        }


                    }
                });
    }

    /***
     * 筛选分类列表请求
     */
    private void loadSortData() {
        Map<String, String> lhContentMap = new HashMap<>();
        lhContentMap.put("channel", "store");
        lhContentMap.put("limit", "20");
        lhContentMap.put("nci", Utils.getNci());
        lhContentMap.put("nsc", Utils.getNsc());
        lhContentMap.put("cid", sortBean.getId());
        lhContentMap.put("start", curentPage == 1 ? "0" : "" + datalist.size());
        lhContentMap.put("timestamp", (System.currentTimeMillis() / 1000L) + "");
        Map<String, String> signMap = new HashMap<>();
        signMap.put("sign", Utils.getsignValue(lhContentMap));
        Map<String, String> headerMap = Utils.getCustomBaseMap(signMap);
        // Same request as loadData, but sent to filterList with cid, with no header and no
        // three-book skip.
        RequestClient.getApiInstance().filterList(headerMap, lhContentMap)
                .compose(RequestClient.getNoDataExceptionScheduler())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseResultBean<BookListBean>>(this, curentPage == 1 ? BaseObserver.LOADING_TYPE.VIEW_LOADING : BaseObserver.LOADING_TYPE.VIEW_NO_LOADING) {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        SwipeRefreshHelper.controlRefresh(swipeLayout, false);
                        if (curentPage > 1) {
                            quickAdapter.loadMoreFail();
                        }
                        super.onError(e);
                    }

                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void onResult(@NonNull BaseResultBean<BookListBean> bean) {
                        SwipeRefreshHelper.controlRefresh(swipeLayout, false);
                        // Page 1 replaces the rows and turns on load-more, whatever the response
                        // holds.
                        if (curentPage == 1) {
                            datalist.clear();
                            quickAdapter.setEnableLoadMore(true);
                        }

                        if (bean.getData().getBooks() != null) {
                            for (int i = 0; i < bean.getData().getBooks().size(); i++) {
                                BookCityMultiItem item = new BookCityMultiItem(BookCityMultiItem.ONECONTENT);
                                item.setBookbean(bean.getData().getBooks().get(i));
                                datalist.add(item);
                            }

                        }
                        quickAdapter.notifyDataSetChanged();

                        // Any non-empty page keeps paging open, unlike the more-than-five rule in
                        // loadData; only an empty or null list ends paging.
                        if (bean.getData().getBooks() != null && !bean.getData().getBooks().isEmpty()) {
                            quickAdapter.loadMoreComplete();
                        } else {
                            quickAdapter.setEnableLoadMore(true);
                            quickAdapter.loadMoreEnd();
                        }

                    }
                });
    }

}
