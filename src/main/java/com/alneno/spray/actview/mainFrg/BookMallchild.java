/*
 * Builds the book-mall screen for one reader gender as a pull-to-refresh, paged grid of banner,
 * recommendation, section-title and book rows. processLogic reads the gender from the arguments
 * set by show, wires the adapter, grid and refresh through initView, then calls loadData. Each
 * response is flattened into datalist, the list the adapter displays, and the grid's span lookup
 * reads the same list to size rows. currPage is shared by pull-to-refresh (reset to 1), load-more
 * (incremented) and the response handler, which rebuilds the list only for page 1 and appends
 * otherwise.
 */
package com.alneno.spray.actview.mainFrg;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alneno.dslx.lklib.refresh.lomre.SwipeRefreshHelper;
import com.alneno.dslx.netswork.BaseObserver;
import com.alneno.dslx.netswork.basbean.BaseResultBean;
import com.alneno.dslx.utils.PreferenceUtil;
import com.alneno.dslx.utils.SizeUtils;
import com.alneno.spray.R;
import com.alneno.spray.actview.madapter.BokviewAdapter;
import com.alneno.spray.bean.BookCity;
import com.alneno.spray.bean.BookCityMultiItem;
import com.alneno.spray.bean.BookFourTitleBean;
import com.alneno.spray.bookrdview.StringUtils;
import com.alneno.spray.language.LocaleAwareFragment;
import com.alneno.spray.net.RequestClient;
import com.alneno.spray.utils.KochavaUtils;
import com.alneno.spray.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookMallchild extends LocaleAwareFragment {
    /**
     * Chosen by the "isMale" argument, true when absent; it selects the gid request value, the
     * adapter's mode and the category ids on section titles.
     */
    private boolean isMale;
    private SwipeRefreshLayout swipeLayout;
    private RecyclerView recyclerView;
    /**
     * Backed by datalist itself, so changes to that list appear after notifyDataSetChanged without
     * handing the adapter a new list.
     */
    BaseQuickAdapter<BookCityMultiItem, BaseViewHolder> madapter;
    /**
     * One-based page counter. onError moves it back after a failed load-more, so it always names
     * the last page asked for.
     */
    private int currPage = 1;
    /**
     * Running sum of vertical scroll deltas since the listener was added; it is never reset,
     * including on refresh.
     */
    private int scrollY = 0;
    /**
     * Rows in display order. It is cleared only when a page-1 response arrives, so a refresh keeps
     * the old rows on screen until new data replaces them.
     */
    private final List<BookCityMultiItem> datalist = new ArrayList<>();

    /**
     * Four-span grid: THIRDCONTENT rows take one span (four per line), TWOTITLE rows take two (two
     * per line), and every other row fills the line. Positions at or past datalist's size, such as
     * rows the adapter adds after the data, also get the full width.
     */
    @NonNull
    private GridLayoutManager getGridLayoutManager() {
        GridLayoutManager  gridLayoutManager=new GridLayoutManager(context, 4);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if(datalist.size()>position&&datalist.get(position).getItemType()==BookCityMultiItem.THIRDCONTENT){
                    return 1;
                }else if(datalist.size()>position&&datalist.get(position).getItemType()==BookCityMultiItem.TWOTITLE){
                    return 2;
                }
                return 4;
            }
        });
        return gridLayoutManager;
    }

    /**
     * Swipe layout is absent when the inflated view has no view with that id. A pull resets to
     * page 1 so the response clears and rebuilds the list.
     */
    private void initSwipeRefresh() {
        if (swipeLayout == null) {
            return;
        }
        swipeLayout.setColorSchemeColors(Color.rgb(0x2F, 0xDF, 0xBD));
        SwipeRefreshHelper.init(swipeLayout, () -> {
            currPage = 1;
            loadData();
        });
    }

    private void initView() {
        // The cast calls configure the adapter's gender mode and its "mall" labels before the
        // adapter is attached.
        madapter = new BokviewAdapter(datalist);
        ((BokviewAdapter)madapter).setIsmale(isMale);
        ((BokviewAdapter)madapter).setRef("mall");
        ((BokviewAdapter)madapter).setPage("mall");
        // Load-more waits 300 ms before advancing the page and requesting it; nothing happens if
        // the recycler view is missing.
        madapter.setOnLoadMoreListener(() -> {
            if (recyclerView != null) {
                recyclerView.postDelayed(() -> {
                    currPage++;
                    loadData();
                }, 300L);
            }
        }, recyclerView);
        //初始时不允许加载更多
        madapter.setEnableLoadMore(false);
        recyclerView.setAdapter(madapter);
        GridLayoutManager gridLayoutManager = getGridLayoutManager();
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //dy垂直方向 dx 水平方向
                scrollY+=dy;
                // Background becomes opaque white after the user scrolls more than 180 dp down,
                // and transparent again when scrolled back above that.
                if(scrollY>SizeUtils.dp2px(180)){
                    recyclerView.setBackgroundColor(Color.WHITE);
                }else{
                    recyclerView.setBackgroundColor(Color.TRANSPARENT);
                }
            }
        });
        initSwipeRefresh();
    }

    /**
     * Requests the page in currPage and fills datalist from the response. The sign header is
     * computed from the finished parameter map, so every parameter must be added before signing;
     * the timestamp is in whole seconds.
     */
    private void loadData(){
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("channel", "store");
        // Gender id sent to the server: "1" for male, "2" otherwise.
        paramMap.put("gid", isMale ? "1" : "2");
        paramMap.put("nci", Utils.getNci());
        paramMap.put("nsc", Utils.getNsc());
        paramMap.put("page", currPage+"");
        paramMap.put("timestamp", System.currentTimeMillis()/1000+"");

        Map<String, String> header = new HashMap<>();
        header.put("sign", Utils.getsignValue(paramMap));
        Map<String, String> headers = Utils.getCustomBaseMap(header);

        // Full loading view only while the list is empty (the first load); later refreshes and
        // pages load without it. bindToLifecycle ties the subscription to the fragment's
        // lifecycle.
        RequestClient.getApiInstance()
                .bookCity(headers, paramMap)
                .compose(RequestClient.getNoDataExceptionScheduler())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseResultBean<BookCity>>(this, datalist.isEmpty()? BaseObserver.LOADING_TYPE.VIEW_LOADING: BaseObserver.LOADING_TYPE.VIEW_NO_LOADING, BaseObserver.ERROR_TYPE.VIEW_ERROR) {
                    @Override
                    public void onResult(@NonNull BaseResultBean<BookCity> result) {
                        SwipeRefreshHelper.controlRefresh(swipeLayout, false);
                        BookMallchild.this.onSuccess();
                        // The "IS_READER" preference makes the sendIsReader event fire once per
                        // install: only the first response with ir set and the flag still false
                        // sends it.
                        if(result.ir&&!PreferenceUtil.getBoolean("IS_READER",false)){
                            PreferenceUtil.putBoolean("IS_READER", true);
                            KochavaUtils.getInstance().sendIsReader();
                        }
                        if(currPage==1) {
                            datalist.clear();
                            madapter.setEnableLoadMore(true);
                        }
                        // Page-1 layout order: banner row (if any banners), one full-width row per
                        // recommended book, then each frame's title row followed by its books.
                        if(currPage == 1 &&
                                result.getData().getBanner()!=null
                                && !result.getData().getBanner().isEmpty()) {
                            BookCityMultiItem multiItem1 = new BookCityMultiItem(BookCityMultiItem.BANNER);
                            multiItem1.setBannerList(result.getData().getBanner());
                            datalist.add(multiItem1);
                        }

                        if(currPage == 1 &&
                                result.getData().getRecommend()!=null){
                            for(int i=0;i<result.getData().getRecommend().size();i++){
                                BookCityMultiItem multiItem = new BookCityMultiItem(BookCityMultiItem.ONECONTENT);
                                multiItem.setBookbean(result.getData().getRecommend().get(i));
                                datalist.add(multiItem);
                            }
                        }

                        if(result.getData().getFrame()!=null){
                            for(int i=0;i<result.getData().getFrame().size();i++){
                                // Section title rows are added only on the first page; later pages
                                // append book rows without titles.
                                if(currPage<=1){
                                    BookCityMultiItem multiItem2 = getBookCityMultiItem(result, i);
                                    datalist.add(multiItem2);
                                }

                                if(result.getData().getFrame().get(i).getBooks()!=null) {
                                    // Frame 0: first book full width, the rest quarter width, each
                                    // tagged with its zero-based hot position.
                                    if(i==0&&currPage==1){
                                        for(int j=0;j<result.getData().getFrame().get(i).getBooks().size();j++){
                                            BookCityMultiItem multiItem = getBookCityMultiItem(result, j, i);
                                            multiItem.getBookbean().setHotPos(j);
                                            datalist.add(multiItem);
                                        }
                                    }else if(i==3&&currPage==1){
                                        for(int j=0;j<result.getData().getFrame().get(i).getBooks().size();j++){
                                            BookCityMultiItem multiItem = (j==0) ?
                                                    new BookCityMultiItem(BookCityMultiItem.ONECONTENT) :
                                                    new BookCityMultiItem(BookCityMultiItem.THIRDCONTENT);
                                            result.getData().getFrame().get(i).getBooks().get(j).setTopPos(j+1);
                                            multiItem.setBookbean(result.getData().getFrame().get(i).getBooks().get(j));
                                            datalist.add(multiItem);
                                        }
                                    }else if(i==2&&currPage==1){
                                        for(int j=0;j<result.getData().getFrame().get(i).getBooks().size();j++){
                                            BookCityMultiItem multiItem = new BookCityMultiItem(BookCityMultiItem.ONECONTENT);
                                            multiItem.setBookbean(result.getData().getFrame().get(i).getBooks().get(j));
                                            datalist.add(multiItem);
                                        }
                                    }else if(i==1&&currPage==1){
                                        for(int j=0;j<result.getData().getFrame().get(i).getBooks().size();j++){
                                            result.getData().getFrame().get(i).getBooks().get(j).setTopPos(j);
                                            BookCityMultiItem multiItem = new BookCityMultiItem(BookCityMultiItem.TWOTITLE);
                                            multiItem.setBookbean(result.getData().getFrame().get(i).getBooks().get(j));
                                            datalist.add(multiItem);
                                        }
                                    }else if(i!=6&&i!=8){
                                        if(result.getData().getFrame().get(i).getType().equals("1-1")){
                                            for(int j=0;j<result.getData().getFrame().get(i).getBooks().size();j++){
                                                BookCityMultiItem multiItem = new BookCityMultiItem(BookCityMultiItem.ONECONTENT);
                                                multiItem.setBookbean(result.getData().getFrame().get(i).getBooks().get(j));
                                                datalist.add(multiItem);
                                            }

                                        }else{
                                            for(int j=0;j<result.getData().getFrame().get(i).getBooks().size();j++){
                                                BookCityMultiItem multiItem = new BookCityMultiItem(BookCityMultiItem.ONECONTENT);
                                                multiItem.setBookbean(result.getData().getFrame().get(i).getBooks().get(j));
                                                datalist.add(multiItem);
                                            }
                                        }
                                    }else{
                                        // Frames 6 and 8 list every book as a quarter-width row,
                                        // four per grid line.
                                        for(int j=0;j<result.getData().getFrame().get(i).getBooks().size();j++){
                                            BookCityMultiItem multiItem = new BookCityMultiItem(BookCityMultiItem.THIRDCONTENT);
                                            multiItem.setBookbean(result.getData().getFrame().get(i).getBooks().get(j));
                                            datalist.add(multiItem);
                                        }
                                    }
                                }
                            }
                        }
                        // One full rebind after all rows are added, rather than per-item
                        // notifications.
                        madapter.notifyDataSetChanged();

                        // A response whose first frame has books counts as a full page and lets
                        // load-more continue. A missing or empty first frame ends paging; on page
                        // 1 this shows the end state right after the list is rebuilt.
                        if (result.getData().getFrame() != null &&
                                !result.getData().getFrame().isEmpty() &&
                                result.getData().getFrame().get(0).getBooks() != null &&
                                !result.getData().getFrame().get(0).getBooks().isEmpty()) {
                            madapter.loadMoreComplete();
                        } else {
                            madapter.setEnableLoadMore(true);
                            madapter.loadMoreEnd();
                        }
                    }
                    // i: book index within the frame, j: frame index
                    @NonNull
                    private BookCityMultiItem getBookCityMultiItem(@NonNull BaseResultBean<BookCity> result, int i, int j) {
                        // First book of a frame (book index 0) spans the full row; later ones get
                        // quarter-width THIRDCONTENT cells.
                        BookCityMultiItem multiItem =
                                (i==0)?
                                        new BookCityMultiItem(BookCityMultiItem.ONECONTENT):
                                        new BookCityMultiItem(BookCityMultiItem.THIRDCONTENT)
                                ;
                        multiItem.setBookbean(result.getData().getFrame().get(j).getBooks().get(i));
                        return multiItem;
                    }

                    @NonNull
                    private BookCityMultiItem getBookCityMultiItem(@NonNull BaseResultBean<BookCity> result, int i) {
                        // Title row for frame i, carrying the frame's name and title. Only frames
                        // 1, 3, 4 and 6 get the "更多" description; every other index gets an empty
                        // one.
                        BookCityMultiItem multiItem4 = new BookCityMultiItem(BookCityMultiItem.FOURTITLE);
                        BookFourTitleBean bookFourTitleBean = new BookFourTitleBean();
                        bookFourTitleBean.setName(result.getData().getFrame().get(i).getName());
                        bookFourTitleBean.setTitle(result.getData().getFrame().get(i).getTitle());
                        if(i==0){
                            bookFourTitleBean.setDesc("");
                        }else if(i==2||i==5||i==7){
                            bookFourTitleBean.setDesc("");
                        }else if(i!=1&&i!=3&&i!=4&&i!=6){
                            bookFourTitleBean.setDesc("");
                        }else{
                            bookFourTitleBean.setDesc("更多");
                            // A category id and name are attached only when the frame has books,
                            // so a title over an empty frame shows the label without a target.
                            // Example: frame 3 on the male list gets cateid "6", on the other list
                            // "12".
                            if(result.getData().getFrame().get(i).getBooks()!=null&&!result.getData().getFrame().get(i).getBooks().isEmpty()){
                                if(i==1){
                                    bookFourTitleBean.setCateid(isMale? "5":"11");
                                }else if(i==3){
                                    bookFourTitleBean.setCateid( isMale? "6":"12");
                                }else if(i==4){
                                    bookFourTitleBean.setCateid( isMale? "4":"10");
                                }else{
                                    bookFourTitleBean.setCateid( isMale? "-1":"-2");
                                }
                                bookFourTitleBean.setCatename( result.getData().getFrame().get(i).getTitle());
                            }
                        }
                        multiItem4.setForTitleBean(bookFourTitleBean);
                        return multiItem4;
                    }


                    // The refresh spinner is stopped before base handling so it never stays
                    // visible after a failed request. A failed load-more goes back to the page
                    // before, so that a retry asks for the same page again.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        SwipeRefreshHelper.controlRefresh(swipeLayout, false);
                        if (currPage > 1) {
                            currPage--;
                            madapter.loadMoreFail();
                        }
                        super.onError(e);
                    }
                });
    }

    @Override
    protected String loadingText() {
        return StringUtils.convertCC(LOADING_TEXT);
    }

    @Override
    public void onRetryLoad() {
        super.onRetryLoad();
        loadData();
    }

    /**
     * Factory that stores the gender in the arguments; processLogic reads it back, so the choice
     * is restored when the fragment is recreated from its arguments.
     */
    public static BookMallchild show(boolean isMale) {
        BookMallchild fragment = new BookMallchild();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isMale", isMale);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bkctychild_toplist2_fragment;
    }

    @Override
    protected void processLogic() {
        if (recyclerView!=null && recyclerView.getAdapter()!=null &&
                recyclerView.getAdapter().getItemCount() > 0) {
            return;
        }
        swipeLayout = rootView.findViewById(R.id.swipeLayout);
        recyclerView = rootView.findViewById(R.id.recycler);
        if (getArguments() != null) {
            isMale = getArguments().getBoolean("isMale", true);
        } else {
            isMale = true;
        }
        initView();
        loadData();
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    protected void setDateI18() {
        // Null before initView has run. A full rebind redraws every row so its text follows the
        // new locale.
        if(madapter!=null){
            madapter.notifyDataSetChanged();
        }
    }
}
