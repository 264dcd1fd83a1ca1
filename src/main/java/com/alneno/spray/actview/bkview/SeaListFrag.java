package com.alneno.spray.actview.bkview;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alneno.dslx.event.BaseEventType;
import com.alneno.dslx.event.EventFilterBean;
import com.alneno.spray.R;
import com.alneno.spray.actview.madapter.BokviewAdapter;
import com.alneno.spray.bean.BookCityMultiItem;
import com.alneno.spray.bean.SearchResultBean;
import com.alneno.spray.bookrdview.StringUtils;
import com.alneno.spray.language.LocaleAwareFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the search result pager: lists the books of the last SEARCH_RESULT event that
 * BkSeachActview posts, with the keyword highlighted; a row opens the book's details.
 */
public class SeaListFrag extends LocaleAwareFragment {
    private RecyclerView recyclerView;
    private BokviewAdapter quickAdapter;
    private final List<BookCityMultiItem> datalist = new ArrayList<>();
    /**
     * The last result received; kept so a result that arrives before the view exists is shown
     * once it does.
     */
    private SearchResultBean resultBean;

    /**
     * @param index the page's position in the result pager; every page lists the result alike
     */
    public static SeaListFrag show(int index) {
        // index is not kept and no arguments are set, so a recreated page starts empty until the
        // next SEARCH_RESULT arrives.
        return new SeaListFrag();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life, not only while its page is shown, so a
        // result posted before the page is first shown is not lost.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Paired with the register in onCreate; EventBus rejects registering the same object
        // twice.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frat_start2_secahresult;
    }

    @Override
    protected String loadingText() {
        return StringUtils.convertCC(LOADING_TEXT);
    }

    @Override
    protected void processLogic() {
        // The view is set up once per fragment instance; later calls keep the adapter and its
        // list.
        if (recyclerView != null) {
            return;
        }
        recyclerView = rootView.findViewById(R.id.recycler);
        quickAdapter = new BokviewAdapter(datalist);
        // "search" makes the rows highlight the keyword and tells the detail screen where the
        // reader came from.
        quickAdapter.setRef("search");
        // A search result comes whole, so there is no next page to load.
        quickAdapter.setEnableLoadMore(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(quickAdapter);
        showResult();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventFilterBean bean) {
        // All other event types on the bus are ignored.
        if (BaseEventType.SEARCH_RESULT.equals(bean.type)) {
            // Cast without a check: a SEARCH_RESULT event must carry a SearchResultBean.
            resultBean = (SearchResultBean) bean.value;
            showResult();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void showResult() {
        // Needs both the adapter and a result; whichever of onEvent and processLogic comes last
        // fills the list.
        if (quickAdapter == null || resultBean == null) {
            return;
        }
        // Each result replaces the previous one.
        datalist.clear();
        // A result with no book list shows an empty page, while its keywords are still set.
        if (resultBean.getSearch() != null) {
            for (int i = 0; i < resultBean.getSearch().size(); i++) {
                BookCityMultiItem item = new BookCityMultiItem(BookCityMultiItem.ONECONTENT);
                item.setBookbean(resultBean.getSearch().get(i));
                datalist.add(item);
            }
        }
        quickAdapter.setKeyWords(resultBean.getKeywords());
        quickAdapter.notifyDataSetChanged();
        // Every new result starts at the top.
        recyclerView.scrollToPosition(0);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void setDateI18() {
        // The rows convert their texts when bound.
        if (quickAdapter != null) {
            // Rebinding every row converts its texts again.
            quickAdapter.notifyDataSetChanged();
        }
    }
}
