/*
 * Runs a book search screen that shows one of three panels at a time: a start panel with hot
 * queries and search history, a live suggestion list, and a tabbed result pager. Typing switches
 * panels through the text watcher and asks the server for suggestions. Picking a history tag, hot
 * item or suggestion, the keyboard search action or the search button each set keyWord and then
 * call doSearchResult, which saves history, rebuilds the tags and requests results. Results are
 * not bound here; they are posted as an event, and page-switch requests come back through
 * EventBus, which is registered in processLogic and released in onDestroy.
 */
package com.alneno.spray.actview.bkview;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowInsets;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.alneno.dslx.event.BaseEventType;
import com.alneno.dslx.event.EventFilterBean;
import com.alneno.dslx.event.EventUtils;
import com.alneno.dslx.lklib.nestgridtview.NestFullGridView;
import com.alneno.dslx.lklib.nestgridtview.NestFullViewAdapter;
import com.alneno.dslx.lklib.nestgridtview.NestFullViewHolder;
import com.alneno.dslx.netswork.BaseObserver;
import com.alneno.dslx.netswork.ErrorMsgBean;
import com.alneno.dslx.utils.KeyboardUtils;
import com.alneno.dslx.widget.ClearEditText;
import com.alneno.dslx.widget.MyViewPager;
import com.alneno.spray.R;
import com.alneno.spray.bean.SearchResultBean;
import com.alneno.spray.bean.TopQueryBean;
import com.alneno.spray.bookrdview.StringUtils;
import com.alneno.spray.bookrdview.bean.SearchBean;
import com.alneno.spray.bookrdview.local.BookRpry;
import com.alneno.spray.language.LocaleAwareAppCompatActivity;
import com.alneno.spray.net.RequestClient;
import com.alneno.spray.utils.Utils;
import com.nex3z.flowlayout.FlowLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The view fields below are bound in processLogic, and every listener that reads them is also
 * installed there.
 */
public class BkSeachActview extends LocaleAwareAppCompatActivity {
    private NestFullGridView nestview;
    /**
     * Pages for the result pager, filled once in initSearchResulrView; the adapter reads its size
     * and items directly.
     */
    private final ArrayList<Fragment> mFmts = new ArrayList<Fragment>();
    private ClearEditText searchEdit;
    private BaseQuickAdapter<String, BaseViewHolder> searchTipsAdapter;
    /**
     * Backs the hot-query grid adapter; it is refilled in place so the adapter keeps the same list
     * reference.
     */
    private final List<String> searchIndexContentlist = new ArrayList<>();
    /**
     * Backs the suggestion adapter, refilled in place for the same reason.
     */
    private final List<String> searchTipslist = new ArrayList<>();
    private RecyclerView searchTipsRvView;
    private LinearLayout lt_result;
    private TabLayout tabLayout;
    private MyViewPager viewpager;
    private NestedScrollView ns_init;

    private TextView tv_remen_title;
    private TextView tv_his_title;
    private TextView tv_search;
    private ImageView tv_del_his;
    private FlowLayout fl_his;
    /**
     * Reassigned from the repository on every initHisView call rather than refilled.
     */
    private List<SearchBean> mhisList = new ArrayList<>();
    /**
     * Current query shared by all three request methods and by suggestion highlighting; each
     * search path sets it before calling doSearchResult.
     */
    private String keyWord;
    LayoutInflater inflater;

    /**
     * Only onTextChanged acts. Text that trims to empty (including all spaces) shows the start
     * panel; anything else shows suggestions and fires one suggestion request per change,
     * including changes made by setText in the click handlers.
     */
    private final TextWatcher mTexChangeLs = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            keyWord = s.toString().trim();
            if (TextUtils.isEmpty(keyWord)) {
                ns_init.setVisibility(View.VISIBLE);
                searchTipsRvView.setVisibility(View.GONE);
                lt_result.setVisibility(View.GONE);
            } else {
                searchTipsRvView.setVisibility(View.VISIBLE);
                ns_init.setVisibility(View.GONE);
                lt_result.setVisibility(View.GONE);
                //获取搜索提示
                getInitSearchData();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }


        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Set once a search runs; the top-left button reads it to return to the start panel instead of
     * closing the screen. Typing does not clear it.
     */
    private boolean isShowResult = false;
    /**
     * keyWord must already hold the query. The panels switch to results before the history write,
     * so the rebuilt tags are ready when the user goes back.
     */
    private void doSearchResult() {
        isShowResult = true;
        ns_init.setVisibility(View.GONE);
        searchTipsRvView.setVisibility(View.GONE);
        lt_result.setVisibility(View.VISIBLE);
        // Reuses the stored record for this title when there is one, else a new record; either way
        // its id is stamped with the current time in milliseconds before saving.
        SearchBean item = BookRpry.getInstance().getSearchBean(keyWord);
        if (null == item) {
            item = new SearchBean();
        }
        item.set_id(System.currentTimeMillis());
        item.setTitle(keyWord);
        BookRpry.getInstance().saveSearchRecord(item);
        initHisView();
        //获取搜索结果
        getSearchResult();
    }

    /**
     * Loads the hot-query list. Its observer uses the page-level loading and error views, so a
     * failure shows a retry page whose onRetryLoad calls back into this method.
     */
    private void getInitData() {
        // The signed parameters: this map is both the input to the signature and the request body,
        // so it must not change after getsignValue runs.
        Map signMap = new HashMap<>();
        signMap.put("channel", "store");
        signMap.put("gid", Utils.getGid());
        signMap.put("nci", Utils.getNci());
        signMap.put("nsc", Utils.getNsc());
        // Whole seconds as text, e.g. 1712345678901 ms becomes "1712345678".
        signMap.put("timestamp", (System.currentTimeMillis() / 1000) + "");
        Map wrapMap = new HashMap();
        // The signature goes in its own map, which getCustomBaseMap turns into the request
        // headers.
        wrapMap.put("sign", Utils.getsignValue(signMap));
        Map header = Utils.getCustomBaseMap(wrapMap);
        // bindToLifecycle ties the subscription to the activity's lifecycle, so callbacks stop
        // once the screen is torn down.
        RequestClient.getApiInstance().topqueryList(header, signMap)
                .compose(RequestClient.getNoDataExceptionScheduler())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<TopQueryBean>(this, BaseObserver.LOADING_TYPE.VIEW_LOADING, BaseObserver.ERROR_TYPE.VIEW_ERROR) {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A fixed error code and message replace whatever the Throwable carried
                        // before the retry page is shown.
                        ErrorMsgBean bean = new ErrorMsgBean();
                        bean.setErrorCode(100000);
                        bean.setErrorMsg("啊哦，网络开小差啦～");
                        BkSeachActview.this.onReLoadErrorShow(bean);
                    }

                    @Override
                    public void onResult(@NonNull TopQueryBean data) {
                        BkSeachActview.this.onSuccess();
                        searchIndexContentlist.clear();
                        searchIndexContentlist.addAll(data.getTopquery());
                        // The grid has no data-set notification, so updateUI must run after the
                        // list is replaced to redraw the rows.
                        nestview.updateUI();
                    }
                });
    }

    /**
     * Fetches suggestions for keyWord with the same signing as getInitData plus a query field. An
     * empty keyWord returns early with no request.
     */
    private void getInitSearchData() {
        if (TextUtils.isEmpty(keyWord)) {
            return;
        }
        Map signMap = new HashMap<>();
        signMap.put("channel", "store");
        signMap.put("gid", Utils.getGid());
        signMap.put("nci", Utils.getNci());
        signMap.put("nsc", Utils.getNsc());
        signMap.put("timestamp", (System.currentTimeMillis() / 1000) + "");
        // The query passes through convertSC before signing, so the signature covers the converted
        // text.
        signMap.put("query", StringUtils.convertSC(keyWord));
        Map wrapMap = new HashMap();
        wrapMap.put("sign", Utils.getsignValue(signMap));
        Map header = Utils.getCustomBaseMap(wrapMap);
        RequestClient.getApiInstance().extensionList(header, signMap)
                .compose(RequestClient.getNoDataExceptionScheduler())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<TopQueryBean>() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        // On failure only the loading state is cleared; the previous suggestions
                        // stay on screen.
                        BkSeachActview.this.onSuccess();

                    }

                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void onResult(@NonNull TopQueryBean data) {
                        BkSeachActview.this.onSuccess();
                        searchTipslist.clear();
                        searchTipslist.addAll(data.getKeyword());
                        searchTipsAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Requests results for keyWord. The cursor is moved to the end of any text and the keyboard
     * hidden before the request is signed and sent.
     */
    private void getSearchResult() {
        if (TextUtils.isEmpty(keyWord)) {
            return;
        }
        if (null != searchEdit) {//若搜索文本非空，则将光标移到末尾；然后隐藏软件键盘
            if (!TextUtils.isEmpty(searchEdit.getText())) {
                searchEdit.setSelection(searchEdit.getText().length());
            }
            KeyboardUtils.hideKeyboard(this, searchEdit);
        }
        Map signMap = new HashMap<>();
        signMap.put("channel", "store");
        signMap.put("gid", Utils.getGid());
        signMap.put("nci", Utils.getNci());
        signMap.put("nsc", Utils.getNsc());
        signMap.put("timestamp", (System.currentTimeMillis() / 1000) + "");
        signMap.put("query", StringUtils.convertSC(keyWord));
        Map wrapMap = new HashMap();
        wrapMap.put("sign", Utils.getsignValue(signMap));
        Map header = Utils.getCustomBaseMap(wrapMap);
        RequestClient.getApiInstance().searchList(header, signMap)
                .compose(RequestClient.getNoDataExceptionScheduler())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<SearchResultBean>(this) {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        BkSeachActview.this.onSuccess();

                    }

                    @Override
                    public void onResult(@NonNull SearchResultBean data) {
                        BkSeachActview.this.onSuccess();
                        // The pager jumps back to its first page without animation before the new
                        // result is posted.
                        viewpager.setCurrentItem(0, false);
                        // The result is tagged with keyWord as it stands when the response
                        // arrives, then delivered through EventUtils as a SEARCH_RESULT event to
                        // whatever page subscribes.
                        data.setKeywords(keyWord);
                        EventUtils.postEvent(BaseEventType.SEARCH_RESULT, data);
                    }
                });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.acview_bill1_serch;
    }

    @Override
    protected String loadingText() {
        // The shared loading text passes through convertCC like every other string shown on this
        // screen.
        return StringUtils.convertCC(LOADING_TEXT);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when registered, so a destroy before processLogic ran does not fail
        // here.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Retry from the page-level error view reloads the hot-query list.
     */
    @Override
    public void onRetryLoad() {
        super.onRetryLoad();
        getInitData();
    }


    /**
     * Order matters: views are bound first; inflater must exist before initHisView inflates tags;
     * the grid adapter is set before getInitData fills its list; initSearchView adds the text
     * watcher; initSearchResulrView installs the editor listener and pager.
     */
    @Override
    protected void processLogic() {
        ns_init = findViewById(R.id.ns_init);
        fl_his = findViewById(R.id.fl_his);
        tv_search = findViewById(R.id.tv_search);
        tv_remen_title = findViewById(R.id.tv_remen_title);
        tv_his_title = findViewById(R.id.tv_his_title);
        tv_del_his = findViewById(R.id.tv_del_his);
        searchEdit = findViewById(R.id.search_edit);
        searchTipsRvView = findViewById(R.id.rv_tips);
        lt_result = findViewById(R.id.lt_result);
        viewpager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tabLayout);
        nestview = findViewById(R.id.nestview);
        findViewById(R.id.tv_search).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_del_his).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_huan).setOnClickListener(this::onViewClicked);
        findViewById(R.id.top_left).setOnClickListener(this::onViewClicked);
        findViewById(R.id.lt_init).setOnClickListener(this::onViewClicked);

        inflater = LayoutInflater.from(this);
        // Needed for onEvent to receive page-switch events; paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);

        initHisView();

        initSearchIndexView();

        getInitData();

        initSearchView();

        initSearchResulrView();

        // On API 30 and above, the content view is padded by the system bars: with a 63 px status
        // bar and a 42 px navigation bar, its top padding becomes 63 and its bottom 42, while left
        // and right keep their values.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            findViewById(R.id.ll_content).setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @NonNull
                @Override
                public WindowInsets onApplyWindowInsets(@NonNull View v, @NonNull WindowInsets insets) {
                    int statusBarsHeight = insets.getInsets(WindowInsets.Type.statusBars()).top;
                    int navigationBarsHeight = insets.getInsets(WindowInsets.Type.navigationBars()).bottom;
                    v.setPadding(v.getPaddingLeft(), statusBarsHeight, v.getPaddingRight(), navigationBarsHeight);
                    // The insets are returned as they came, so child views still receive them.
                    return insets;
                }
            });
        }
        // The cursor stays hidden until the field is first tapped.
        searchEdit.setCursorVisible(false);
        searchEdit.setOnClickListener(v -> {
            searchEdit.setCursorVisible(true);
        });

        setPage("search");

        // Committed text is passed through convertCC and appended to the end of the current text,
        // whatever the cursor position, then the cursor moves to the end; the setText also fires
        // the text watcher.
        searchEdit.setOnCommitTextListener(new ClearEditText.OnCommitTextListener() {
            @Override
            public boolean onCommitText(CharSequence text, int newCursorPosition) {
                if (!TextUtils.isEmpty(text)) {
                    searchEdit.setText(searchEdit.getText() + (StringUtils.convertCC(text.toString())));
                    if (null != searchEdit.getText()) {
                        searchEdit.setSelection(searchEdit.getText().length());
                    }
                }
                return false;
            }

            @Override
            public boolean onDeleteClick() {
                return false;
            }
        });
    }

    @Override
    protected void setDateI18() {
        // Hint and section titles pass through convertCC.
        searchEdit.setHint(StringUtils.convertCC("输入书名或作者"));
        tv_remen_title.setText(StringUtils.convertCC("热门搜索"));
        tv_his_title.setText(StringUtils.convertCC("搜索历史"));
    }

    /**
     * Clears the tag views, reloads history from the repository and inflates one tag per record
     * into the flow layout.
     */
    private void initHisView(){
        fl_his.removeAllViews();
        mhisList.clear();
        mhisList = BookRpry.getInstance().getSearchHis();
        for (int i = 0; i < mhisList.size(); i++) {
            TextView view = (TextView) inflater.inflate(R.layout.list_setting1_item_search_history, fl_his, false);
            view.setText(StringUtils.convertCC(mhisList.get(i).getTitle()));
            // The click uses the displayed, converted title, so the query may differ from the
            // stored title.
            final String textView = view.getText().toString();
            view.setOnClickListener(v -> {
                keyWord = textView;
                // setText fires the watcher, which shows suggestions and requests them;
                // doSearchResult then switches straight to the results panel.
                searchEdit.setText(textView);
                doSearchResult();
            });
            fl_his.addView(view);
        }
    }

    private void initSearchIndexView(){
        // Ranks are shown one-based: position 0 displays "1". Positions 0, 1 and 2 each get their
        // own rank color; every later position shares a fourth.
        nestview.setAdapter(new NestFullViewAdapter<String>(R.layout.list_footmark2_item_search_hot, searchIndexContentlist) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onBind(int pos, String item, NestFullViewHolder holder) {
                TextView tv_tag = holder.getView(R.id.tv_keyword);
                TextView tv_index = holder.getView(R.id.tv_index);
                tv_tag.setText(StringUtils.convertCC(item));
                tv_index.setText((pos + 1) + "");
                if (pos == 0) {
                    tv_index.setTextColor(Color.parseColor("#fe3b3f"));
                } else if (1 == pos) {
                    tv_index.setTextColor(Color.parseColor("#f08418"));
                } else if (2 == pos) {
                    tv_index.setTextColor(Color.parseColor("#d6b27e"));
                } else {
                    tv_index.setTextColor(Color.parseColor("#92979d"));
                }
            }
        });

        nestview.setOnItemClickListener(new NestFullGridView.OnGirdItemClickListener() {
            @Override
            public void onItemClick(NestFullGridView parent, View view, int position) {
                // Uses the raw list item as the query, while the row shows its convertCC form.
                keyWord = searchIndexContentlist.get(position);
                searchEdit.setText(searchIndexContentlist.get(position));
                doSearchResult();
            }

            @Override
            public void onLongItemClick(NestFullGridView parent, View view, int position) {

            }
        });
    }

    private void initSearchResulrView(){
        // Handles the IME search action or an Enter key. Both return true even for empty or
        // all-space input, so such input is consumed with no search; any other action returns
        // false.
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            if ((actionId == EditorInfo.IME_ACTION_SEARCH) || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {//搜监听事件
                if (null != searchEdit && !TextUtils.isEmpty(searchEdit.getText())) {
                    String input = searchEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(input)) {
                        return true;
                    }
                    keyWord = input;
                    doSearchResult();
                    return true;
                }
                return true;
            }
            return false;
        });

        // The pager has exactly one page, created with index 0.
        mFmts.add(SeaListFrag.show(0));

        BaseStateFmtAdapter ad = new BaseStateFmtAdapter(getSupportFragmentManager());
        viewpager.setAdapter(ad);
        // The limit of 3 is above the page count of 1, so the single page is always kept.
        viewpager.setOffscreenPageLimit(3);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {


            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });

        // Tab labels come from the adapter's getPageTitle.
        tabLayout.setupWithViewPager(viewpager);
    }

    private void initSearchView(){
        searchTipsAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.serch_bill3_product1_tips_item, searchTipslist) {
            @Override
            protected void convert(BaseViewHolder holder, String item) {
                TextView tv_name = holder.getView(R.id.tv_name);
                // Both the item and keyWord go through convertCC before highlighting, so the match
                // happens on converted text.
                tv_name.setText(StringUtils.highlightText(StringUtils.convertCC(item), StringUtils.convertCC(keyWord)));
            }
        };
        searchTipsAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Like the other pickers, the chosen suggestion becomes keyWord before setText, so the
            // watcher's request and the search use the same query.
            keyWord = searchTipslist.get(position);
            searchEdit.setText(searchTipslist.get(position));
            doSearchResult();
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        searchTipsRvView.setLayoutManager(layoutManager);
        searchTipsRvView.setAdapter(searchTipsAdapter);
        // The watcher is attached only after the adapter exists, because its first change calls
        // into the suggestion request that refreshes that adapter.
        searchEdit.addTextChangedListener(mTexChangeLs);
    }

    class BaseStateFmtAdapter extends FragmentStatePagerAdapter {

        public BaseStateFmtAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFmts.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return mFmts.get(position);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return super.getItemPosition(object);
        }

        /**
         * Indexed directly by position, so it needs at least as many titles as mFmts has pages, or
         * getPageTitle throws ArrayIndexOutOfBoundsException.
         */
        private final String[] titleArray = {"全部"};

        @Override
        public CharSequence getPageTitle(int position) {
            return titleArray[position];
        }
    }

    /**
     * Single click handler for every button bound in processLogic, dispatched by view id.
     */
    private void onViewClicked(View view){
        int id = view.getId();
        // After clearing, the rebuild leaves the history area with no tags.
        if (id == R.id.tv_del_his) {//清空历史
            BookRpry.getInstance().removeAllSEarchHis();
            initHisView();
        } else if (id == R.id.tv_huan) {
            getInitData();
        } else if (id == R.id.top_left) {
            // While results are shown, back returns to the start panel and keeps the search text;
            // otherwise it hides the keyboard and closes the screen.
            if(isShowResult){
                ns_init.setVisibility(View.VISIBLE);
                searchTipsRvView.setVisibility(View.GONE);
                lt_result.setVisibility(View.GONE);
                isShowResult = false;
            }else{
                KeyboardUtils.hideKeyboard(this, searchEdit);
                finish();
            }
        } else if (id == R.id.tv_search) {//点击搜索按钮
            // The keyboard is hidden before validation. Raw empty text is ignored silently, while
            // text that trims to empty shows a toast.
            KeyboardUtils.hideKeyboard(BkSeachActview.this, searchEdit);
            if (null != searchEdit && !TextUtils.isEmpty(searchEdit.getText())) {
                String input = searchEdit.getText().toString().trim();
                if (TextUtils.isEmpty(input)) {
                    showToast(StringUtils.convertCC("请输入搜索内容"));
                    return;
                }
                keyWord = input;
                doSearchResult();
            }
        } else if (id == R.id.lt_init) {//点击空白处，隐藏键盘
            // Any exception from hiding the keyboard is swallowed, so a tap on the blank area
            // never crashes.
            try {
                KeyboardUtils.hideKeyboard(BkSeachActview.this, searchEdit);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Runs on the main thread. A SEARCH_MORE_CLICK event carries the target page index as its
     * value and must hold an Integer, or the cast throws; ViewPager clamps the index to the
     * existing pages, so with one page any index selects page 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventFilterBean bean) {
        if (BaseEventType.SEARCH_MORE_CLICK.equals(bean.type)) {
            int position = (int) bean.value;
            if (null != viewpager) {
                viewpager.setCurrentItem(position);
            }
        }
    }

}
