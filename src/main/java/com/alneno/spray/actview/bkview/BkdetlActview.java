/*
 * Shows a book's detail page. It reads the book id, auto-add flag and ref from the launching
 * intent, then sends three signed requests: details, recommendations and the chapter list. The
 * details response fills the header views, sets detailBean and logs the open. The reading button,
 * the shelf button and chapter taps in the drawer all wait on detailBean. Recommendations refill
 * datalist, which the list adapter also holds, and chapters feed the drawer adapter. Shelf state
 * lives in BookRpry and is read again on create and on each resume, while a scroll listener fades
 * the header in.
 */
package com.alneno.spray.actview.bkview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowInsets;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alneno.dslx.netswork.BaseObserver;
import com.alneno.dslx.netswork.basbean.BaseResultBean;
import com.alneno.dslx.utils.GlideUtils;
import com.alneno.dslx.utils.LogUtils;
import com.alneno.dslx.utils.SizeUtils;
import com.alneno.dslx.utils.StatusBarUtil;
import com.alneno.dslx.utils.ToastUtils;
import com.alneno.spray.R;
import com.alneno.spray.actview.madapter.BokviewAdapter;
import com.alneno.spray.bean.BookCityMultiItem;
import com.alneno.spray.bean.BookDetailBean;
import com.alneno.spray.bean.BookListBean;
import com.alneno.spray.bean.ChapterBean;
import com.alneno.spray.bookrdview.MD5Utils;
import com.alneno.spray.bookrdview.ReaderActivity;
import com.alneno.spray.bookrdview.SharedPreUtils;
import com.alneno.spray.bookrdview.StringUtils;
import com.alneno.spray.bookrdview.adapter.CateAdapter;
import com.alneno.spray.bookrdview.bean.BookChapterBean;
import com.alneno.spray.bookrdview.bean.BookRecordBean;
import com.alneno.spray.bookrdview.bean.CollBookBean;
import com.alneno.spray.bookrdview.local.BookRpry;
import com.alneno.spray.bookrdview.page.TxtChapter;
import com.alneno.spray.language.LocaleAwareAppCompatActivity;
import com.alneno.spray.net.RequestClient;
import com.alneno.spray.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity supplies its layout through getLayoutId, builds the page in processLogic and
 * reapplies StringUtils.convertCC to its texts in setDateI18.
 */
public class BkdetlActview extends LocaleAwareAppCompatActivity {
    /**
     * Shelf entry for this book. It stays null until BookRpry returns one or the book is added
     * from detailBean.
     */
    private CollBookBean mCollBookBean;
    private CateAdapter mCategoryAdapter;

    protected NestedScrollView scrollview;
    protected RelativeLayout head;
    protected View line;
    protected ImageView iv_base_back;
    protected TextView book_name;
    protected ImageView iv_cover;
    protected TextView tv_author;
    protected TextView tv_classify;
    protected TextView tv_total_words;
    protected TextView tv_update_time;
    protected TextView tv_price;
    protected TextView tv_newest_chapter;
    protected ImageView expand_collapse;
    protected TextView expandable_text;
    protected TextView add_shelf_tv;
    protected TextView free_trials_tv;
    protected RecyclerView recyclerView;
    protected TextView tv_title;

    /**
     * Read from the intent. When true, the book goes on the shelf as soon as its details load.
     */
    boolean isAutoAdd;
    DrawerLayout mDlSlide;
    ListView mLvCategory;
    TextView tv_mulutitle;

    /**
     * Book id from the intent. It is the key for every request and every BookRpry lookup in this
     * class.
     */
    private String bid;
    private String ref;
    /**
     * Stays null until the details request succeeds. Click handlers return early while it is null.
     */
    private BookDetailBean detailBean;
    /**
     * The same list instance is handed to BokviewAdapter in initView, so loadRecData changes it in
     * place and only notifies the adapter.
     */
    private   final List<BookCityMultiItem>datalist=new ArrayList<>();
    BaseQuickAdapter<BookCityMultiItem, BaseViewHolder> madapter;
    /**
     * Both are built by setExpandText: the first shortened to four lines, the second the full
     * description. The intro toggle swaps between them.
     */
    private SpannableString elipseString, notElipseString;
    /**
     * Replaced, not mutated, by each chapter-list response before being handed to the drawer
     * adapter.
     */
    List<TxtChapter> chaptersMuluList = new ArrayList<>();
    @Override
    protected int getLayoutId() {

        return R.layout.acview_full1_book_info;
    }

    /**
     * Copies bookId, title, link and chapterId from each BookChapterBean into a new TxtChapter,
     * keeping the order. An empty input gives an empty list.
     */
    public static List<TxtChapter> convertTxtChapter(List<BookChapterBean> bookChapters) {
        List<TxtChapter> txtChapters = new ArrayList<>(bookChapters.size());
        for (BookChapterBean bean : bookChapters) {
            TxtChapter chapter = new TxtChapter();
            chapter.bookId = bean.getBookId();
            chapter.title = bean.getTitle();
            chapter.link = bean.getLink();
            chapter.setChapterId(bean.getChapterId());
            txtChapters.add(chapter);
        }
        return txtChapters;
    }


   @Override
    protected String loadingText() {
        return StringUtils.convertCC(LOADING_TEXT);
    }


    @Override
    protected void onResume() {
        super.onResume();
        CollBookBean collBookBean = BookRpry.getInstance().getCollBook(bid);
       if (collBookBean != null) {
           add_shelf_tv.setText(StringUtils.convertCC("已加入"));
           add_shelf_tv.setText("已加入");
           add_shelf_tv.setTextColor(Color.parseColor("#C3CED9"));
       } else {
           add_shelf_tv.setText(StringUtils.convertCC("加入书架"));
           add_shelf_tv.setTextColor(getResources().getColor(com.alneno.basicres.R.color.Clordeep, getTheme()));
       }
    }


    @Override
    protected void processLogic() {
        // Sets up the status bar before the views are looked up, then finds every view this class
        // uses. Views must be found before initView, loadData and loadRecData run, because their
        // callbacks write to these fields.
        StatusBarUtil.setTranslucentForImageView(this, 1, null);
        StatusBarUtil.setLightMode(this);
        setStatusBarHeight(R.id.view_status_top);
        book_name = findViewById(R.id.bd_bookname);
        tv_author = findViewById(R.id.bd_author);
        tv_classify = findViewById(R.id.bd_classic);
        tv_total_words = findViewById(R.id.bd_words);
        tv_update_time = findViewById(R.id.bd_hot_unit);
        iv_cover = findViewById(R.id.bd_cover);
        expand_collapse = findViewById(R.id.expand_collapse);
        expandable_text = findViewById(R.id.bd_intro_text);
        tv_price = findViewById(R.id.bd_favorite);
        tv_newest_chapter = findViewById(R.id.bd_lastchapter);
        add_shelf_tv = findViewById(R.id.bd_add_bookrack_status);
        free_trials_tv = findViewById(R.id.bd_reading);
        tv_title = findViewById(R.id.tv_title);
        scrollview = findViewById(R.id.bd_container);
        head = findViewById(R.id.head);
        line = findViewById(R.id.line);
        iv_base_back = findViewById(R.id.iv_base_back);
        recyclerView = findViewById(R.id.my_recycler_view);
        mDlSlide = findViewById(R.id.read_dl_slide);
        mLvCategory = findViewById(R.id.read_iv_category);
        tv_mulutitle = findViewById(R.id.tv_mulutitle);


        // Pushes the top cover view down below the header once the header has been measured.
        setViewPadding(R.id.top_cover_view);
        findViewById(R.id.bd_add_bookrack_status).setOnClickListener(view -> onViewClicked(view));
        findViewById(R.id.iv_base_back).setOnClickListener(view -> onViewClicked(view));
        findViewById(R.id.bd_reading).setOnClickListener(view -> onViewClicked(view));
        findViewById(R.id.bd_chapterlist).setOnClickListener(view -> onViewClicked(view));
        findViewById(R.id.bd_intro_more_view).setOnClickListener(view -> onViewClicked(view));
        // Reads the intent extras before the requests are built, since every request map includes
        // bid.
        bid = getIntent().getStringExtra("bid");
        isAutoAdd = getIntent().getBooleanExtra("isAutoAdd",false);
        ref = getIntent().getStringExtra("ref");
        LogUtils.e("==================ref==========="+ref);
        setPage("detail");
        setBid(bid);
        // initView must run before loadRecData, because the recommendations callback calls
        // madapter, which initView creates.
        initView();
        loadData();
        loadRecData();
        // Sets the shelf label at once from the stored entry. onResume repeats the same check
        // afterwards.
        mCollBookBean = BookRpry.getInstance().getCollBook(bid);
       if (mCollBookBean != null) {
           add_shelf_tv.setText("已加入");
           add_shelf_tv.setTextColor(Color.parseColor("#C3CED9"));
       }

        // Fade the header in while the page scrolls through the first 60dp
        scrollview.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // At the top, the header is fully transparent, the title is hidden and the divider
            // line is gone.
            if (scrollY <= 0) {
                   head.setBackgroundColor(Color.argb(0,255,255,255));
                line.setVisibility(View.GONE);
                int color = getResources().getColor(com.common.adlibrary.R.color.white, getTheme());
                tv_title.setTextColor(color);
                tv_title.setVisibility(View.GONE);
             } else {
                // Beyond 60dp, the header is opaque white and shows its divider, its title and a
                // tinted back icon.
                if (scrollY > SizeUtils.dp2px(60)) {
                    head.setBackgroundColor(Color.argb(255,255,255,255));
                    line.setVisibility(View.VISIBLE);
                    int color = getResources().getColor(com.alneno.basicres.R.color.Clordeep, getTheme());
                    tv_title.setTextColor(color);
                    tv_title.setVisibility(View.VISIBLE);
                    iv_base_back.setColorFilter(color);
                } else {
                    // Between the two, alpha grows in proportion to the scroll. If dp2px(60) is
                    // 180, a scrollY of 90 gives a scale of 0.5 and an alpha of 127, so the header
                    // is half-opaque white and the hidden title's colour is rgb(128,128,128).
                    float scale = (float) scrollY / SizeUtils.dp2px(60);
                    int alpha = (int) (scale * 255);
                    line.setVisibility(View.GONE);
                    int color = Color.rgb(255 - alpha, 255 - alpha, 255 - alpha);
                    tv_title.setTextColor(color);
                    tv_title.setVisibility(View.GONE);
                    head.setBackgroundColor(Color.argb(alpha,255,255,255));
                }
            }
         });
    }


    /**
     * Work is posted to head so it runs after layout, when getMeasuredHeight is known. The
     * target's top padding becomes the header height plus 10 px, and its other paddings are kept.
     * Any exception, such as a missing view, is swallowed.
     */
    protected void setViewPadding(@IdRes int viewId) {
        head.post(() -> {
            try {
              View view = findViewById(viewId);
              int paddingBottom = view.getPaddingBottom();
              int paddingLeft = view.getPaddingStart();
              int paddingRight = view.getPaddingEnd();
              view.setPadding(paddingLeft, head.getMeasuredHeight() +10, paddingRight, paddingBottom);
          } catch (Exception e) {
           }
        });
    }

    /**
     * One handler for every clickable view, chosen by view id. The chapter drawer is locked
     * closed, so the chapter-list button opening it in code is the only way in.
     */
    private void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.bd_chapterlist) {
            mDlSlide.openDrawer(Gravity.START);
         } else if (id == R.id.bd_reading) {
            // detailBean is only set once the detail request returns; a tap before that does
            // nothing.
            if (detailBean == null) {
                return;
            }
            ReaderActivity.startActivity(this, detailBean.getCollBookBean(), false);
          } else if (id == R.id.iv_base_back) {
            finish();
        } else if (id == R.id.tv_more_title || id == R.id.bd_add_bookrack_status) {
         // Reads the shelf entry again rather than trusting the field, in case another screen
         // added the book.
         mCollBookBean = BookRpry.getInstance().getCollBook(bid);
            // A book not on the shelf can only be added once its details have loaded.
            if (mCollBookBean == null && detailBean == null) {
                return;
            }
            // Saves the book only when it is not already on the shelf. The toast shows either way.
            if (mCollBookBean == null) {
                mCollBookBean = detailBean.getCollBookBean();
                BookRpry.getInstance().saveCollBook(mCollBookBean);
                add_shelf_tv.setText(StringUtils.convertCC("已加入"));
                add_shelf_tv.setTextColor(Color.parseColor("#C3CED9"));
            }
            showToast(StringUtils.convertCC("已加入书架"));
        } else if (id == R.id.bd_intro_more_view && elipseString != null) {
            try {
                // Selected means collapsed: a tap while selected shows the full text and clears
                // the flag, otherwise it shows the shortened text and sets it. Before the details
                // have loaded there is no text and a tap does nothing.
                if (expandable_text.isSelected()) {
                    expand_collapse.setImageResource(R.drawable.icon_more_top);
                    expandable_text.setText(StringUtils.convertCC(String.valueOf(notElipseString)));
                    expandable_text.setSelected(false);
                } else {
                    expand_collapse.setImageResource(R.drawable.icon_more_bottom);
                    expandable_text.setText(StringUtils.convertCC(String.valueOf(elipseString)));
                    expandable_text.setSelected(true);
                }
            } catch (Exception e) {
            }
        }
    }



    /**
     * Builds the request map with a timestamp in seconds, signs the map through Utils.getsignValue
     * and sends that sign inside the headers from Utils.getCustomBaseMap. loadRecData and
     * loadCategory build their requests the same way.
     */
    private void loadData() {
        Map<String, String> tem = new HashMap<>();
        tem.put("channel", "store");
        tem.put("nci", Utils.getNci());
        tem.put("nsc", Utils.getNsc());
        tem.put("bid", bid);
        tem.put("timestamp", "" + System.currentTimeMillis() / 1000);
        Map<String, String> sign = new HashMap<>();
        sign.put("sign", Utils.getsignValue(tem));
        Map<String, String> heads = Utils.getCustomBaseMap(sign);
        // bindToLifecycle ties the subscription to the activity's lifecycle. The observer shows
        // its loading and error states in the view.
        RequestClient.getApiInstance().bookDetail(heads, tem).compose(RequestClient.getNoDataExceptionScheduler()).compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseResultBean<BookDetailBean>>(this,BaseObserver.LOADING_TYPE.VIEW_LOADING,BaseObserver.ERROR_TYPE.VIEW_ERROR) {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResult(BaseResultBean<BookDetailBean> resultBean) {
                        try {
                            // The open is logged before the views are filled. It is sent even if a
                            // later step throws, since the whole body shares one catch.
                            saveLog();
                            // Once this is set, the reading, shelf and chapter-item handlers are
                            // no longer blocked.
                            detailBean = resultBean.getData();
                            GlideUtils.loadImage(iv_cover, resultBean.getData().getThumb(), R.mipmap.d_default_icon);
                            book_name.setText(StringUtils.convertCC(resultBean.getData().getTitle()));
                            tv_mulutitle.setText(StringUtils.convertCC(resultBean.getData().getTitle()));
                            tv_author.setText(StringUtils.convertCC(resultBean.getData().getAuthor()));
                            tv_classify.setText(StringUtils.convertCC(resultBean.getData().getCatename()));
                            tv_total_words.setText(StringUtils.convertCC(resultBean.getData().getWordcount() + "字"));
                            expandable_text.setText(StringUtils.convertCC(resultBean.getData().getDescription()));
                            // setExpandText replaces the text just set with the shortened version
                            // and marks the view as collapsed.
                            setExpandText(resultBean.getData().getDescription());
                            tv_update_time.setText(StringUtils.convertCC(Utils.fmttoCN(resultBean.getData().getUpdated()) + "更新"));
                            tv_newest_chapter.setText(resultBean.getData().getLastchaptertitle());

                            // An empty isserial value hides the status view. "1" shows the
                            // serialising label, and any other value shows the completed label.
                            if (TextUtils.isEmpty(resultBean.getData().getIsserial())) {
                                tv_price.setVisibility(View.GONE);
                            } else if (resultBean.getData().getIsserial().equals("1")) {
                                tv_price.setText(StringUtils.convertCC("连载中"));
                            } else {
                                tv_price.setText(StringUtils.convertCC("已完结"));
                            }
                            // Runs StringUtils.convertCC again over every filled text, including
                            // ones set above without it, such as the newest chapter title.
                            setDateI18();
                            SharedPreUtils.getInstance().putBoolean("isDetail", false);
                            // Auto-add saves the book with no check for an existing shelf entry,
                            // then updates the label and shows two toasts.
                            if(isAutoAdd){
                                ToastUtils.showShort(StringUtils.convertCC("自动加入书架"));
                                mCollBookBean = detailBean.getCollBookBean();
                                BookRpry.getInstance().saveCollBook(mCollBookBean);
                                add_shelf_tv.setText(StringUtils.convertCC("已加入"));
                                add_shelf_tv.setTextColor(Color.parseColor("#C3CED9"));
                                showToast(StringUtils.convertCC("已加入书架"));
                            }
                        } catch (Exception e) {
                         }
                    }
                });
    }
 

 

 

/**
 * Fetches recommendations for this book. Each returned book is wrapped as a ONECONTENT item in the
 * shared datalist.
 */
private void loadRecData() {
    Map<String, String> tem = new HashMap<>();
    tem.put("channel", "store");
    tem.put("nci", Utils.getNci());
    tem.put("nsc", Utils.getNsc());
    tem.put("bid", bid);
    tem.put("timestamp", "" + System.currentTimeMillis() / 1000);
    Map<String, String> sign = new HashMap<>();
    sign.put("sign", Utils.getsignValue(tem));
    Map<String, String> heads = Utils.getCustomBaseMap(sign);
    RequestClient.getApiInstance().recommendList(heads, tem).compose(RequestClient.getNoDataExceptionScheduler()).compose(bindToLifecycle()).subscribe(new BaseObserver<BaseResultBean<BookListBean>>() {
        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onResult(BaseResultBean<BookListBean> resultBean) {
            // The list is cleared first, so a null books list leaves the recommendations empty
            // rather than stale.
            datalist.clear();
            if (resultBean.getData().getBooks() != null) {
                for (int i = 0; i < resultBean.getData().getBooks().size(); i++) {
                    BookCityMultiItem bookCityMultiItem = new BookCityMultiItem(BookCityMultiItem.ONECONTENT);
                    bookCityMultiItem.setBookbean(resultBean.getData().getBooks().get(i));
                    datalist.add(bookCityMultiItem);
                }
            }
            madapter.notifyDataSetChanged();
        }
    });
}



/**
 * From API 30, the content view and the slide drawer each take the navigation bar height as bottom
 * padding, so their content stays above it.
 */
private void initView() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        findViewById(R.id.fl_content).setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @NonNull
            @Override
            public WindowInsets onApplyWindowInsets(@NonNull View v, @NonNull WindowInsets insets) {
                int bottom = insets.getInsets(WindowInsets.Type.navigationBars()).bottom;
                v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), bottom);
                return insets;
            }
        });

        findViewById(R.id.ll_slide).setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @NonNull
            @Override
            public WindowInsets onApplyWindowInsets(@NonNull View v, @NonNull WindowInsets insets) {
                int bottom = insets.getInsets(WindowInsets.Type.navigationBars()).bottom;
                v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), bottom);
                return insets;
            }
        });
    }
    // The adapter is given datalist itself. This is why loadRecData only needs
    // notifyDataSetChanged.
    BokviewAdapter bokviewAdapter = new BokviewAdapter(datalist);
    madapter = bokviewAdapter;
    bokviewAdapter.setRef("detail_recommend_search");
    madapter.setEnableLoadMore(false);
    recyclerView.setAdapter(madapter);
    // A span count of 1 makes the grid a single column.
    GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
    recyclerView.setLayoutManager(layoutManager);

    // The drawer adapter must exist before loadCategory's response calls refreshItems on it, so
    // this order matters.
    setLeftDrawable();
    loadCategory();

}


    /**
     * Rounds dp to pixels to the nearest pixel. At density 2.75, 32dp gives 32 × 2.75 + 0.5 =
     * 88.5, which truncates to 88.
     */
    public int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * Lays the raw description out at screen width minus 32dp, with the intro text's paint, to
     * count lines. The full text gets three trailing spaces.
     */
    private void setExpandText(String description) {
        String fullText = description + "   ";
        notElipseString = new SpannableString(StringUtils.convertCC(fullText));
        TextPaint tPaint = expandable_text.getPaint();
        int width = getResources().getDisplayMetrics().widthPixels;
        width -= dip2px(BkdetlActview.this, 32);
        StaticLayout mStLayout = new StaticLayout(description, tPaint, width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        // With more than four lines, the text is cut three characters before the start of line
        // five and "... " is added. If line five starts at index 120, substring(0, 117) is kept.
        if (mStLayout.getLineCount() > 4) {
            description = description.substring(0, (mStLayout.getLineStart(4) - 1) - 2) + "... ";
            elipseString = new SpannableString(StringUtils.convertCC(description));
        } else {
            elipseString = new SpannableString(StringUtils.convertCC(description));
        }
        expandable_text.setText(elipseString);
        // Selected marks the intro as collapsed. This matches the toggle in onViewClicked.
        expandable_text.setSelected(true);
    }



    @SuppressLint("WrongConstant")
    private void setLeftDrawable() {
        // Locking closed stops swipe gestures, so the drawer opens only through openDrawer.
        mDlSlide.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDlSlide.setFocusableInTouchMode(false);
        mCategoryAdapter = new CateAdapter();
        mLvCategory.setAdapter(mCategoryAdapter);
        mLvCategory.setFastScrollEnabled(true);
        // A chapter tap closes the drawer, saves a reading record at that chapter index and page
        // 0, then opens the reader. A new record is created when BookRpry has none for bid.
        mLvCategory.setOnItemClickListener((parent, view, position, id) -> {
            mDlSlide.closeDrawer(Gravity.START);
            // The chapter list can load before the book details do
            if (detailBean == null) {
                return;
            }
            mCollBookBean = detailBean.getCollBookBean();
            BookRecordBean bookRecord = BookRpry.getInstance().getBookRecord(bid);
            if (bookRecord == null) {
                bookRecord = new BookRecordBean();
                bookRecord.setBookId(detailBean.getBid());
            }
            if (detailBean != null) {
                mCategoryAdapter.setChapter(position);
                bookRecord.setCurrentChapter(position);
                bookRecord.setPagePos(0);
                BookRpry.getInstance().saveBookRecord(bookRecord);
                ReaderActivity.startActivity(this, detailBean.getCollBookBean(), false);
             }

        });
    }


    /**
     * Requests the chapter list. This request adds gid to the signed parameters.
     */
    public void loadCategory() {
        Map<String, String> tem = new HashMap<>();
        tem.put("bid", bid);
        tem.put("channel", "store");
        tem.put("gid", Utils.getGid());
        tem.put("nci", Utils.getNci());
        tem.put("nsc", Utils.getNsc());
        tem.put("timestamp", "" + System.currentTimeMillis() / 1000);
        Map<String, String> sign = new HashMap<>();
        sign.put("sign", Utils.getsignValue(tem));
        Map<String, String> heads = Utils.getCustomBaseMap(sign);
        RequestClient.getApiInstance().chapterList(heads, tem).compose(RequestClient.getNoDataExceptionScheduler()).compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseResultBean<ChapterBean>>() {
                    @Override
                    public void onResult(BaseResultBean<ChapterBean> resultBean) {
                        List<BookChapterBean> mBookChapters = new ArrayList<>();
                        List<ChapterBean.Chapter> list = resultBean.getData().getChapters();
                        for (ChapterBean.Chapter chapter : list) {
                            BookChapterBean bookChapterBean = new BookChapterBean();
                            // Each chapter's stored id is MD5Utils.strToMd5By16 of the chapter id
                            // joined with bid, so the same chapter number in two books gets
                            // different ids.
                            bookChapterBean.setId(MD5Utils.strToMd5By16(chapter.getId() + bid));
                            bookChapterBean.setChapterId(chapter.getId());
                            bookChapterBean.setBookId(bid);
                            bookChapterBean.setTitle(chapter.getTitle());
                            mBookChapters.add(bookChapterBean);
                        }
                        // The converted list replaces the field, and the first chapter is marked
                        // current in the drawer.
                        chaptersMuluList.clear();
                        List<TxtChapter> txtChapterList = convertTxtChapter(mBookChapters);
                        chaptersMuluList = txtChapterList;
                        mCategoryAdapter.refreshItems(chaptersMuluList);
                        mCategoryAdapter.setChapter(0);
                     }
                });
    }

    /**
     * Sends an "open" event with bid and ref in the headers only. Both callbacks are overridden
     * with empty bodies, so neither the result nor an error is acted on here.
     */
    public void saveLog() {
        Map<String, String> tem = new HashMap<>();
        tem.put("act", "open");
        tem.put("bid", bid);
        tem.put("cid", "");
        tem.put("ref", ref);
        Map<String, String> heads = Utils.getCustomBaseMap(tem);
        RequestClient.getApiInstance().logdetailReader(heads).compose(RequestClient.getNoDataExceptionScheduler())
                .subscribe(new BaseObserver<BaseResultBean<Object>>() {
                    @Override
                    public void onResult(BaseResultBean<Object> resultBean) {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }
                });
    }


    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void setDateI18() {
        try {

            tv_mulutitle.setText(StringUtils.convertCC(tv_mulutitle.getText().toString()));
            book_name.setText(StringUtils.convertCC(book_name.getText().toString()));
            tv_title.setText(StringUtils.convertCC(tv_title.getText().toString()));
            tv_classify.setText(StringUtils.convertCC(tv_classify.getText().toString()));
            tv_total_words.setText(StringUtils.convertCC(tv_total_words.getText().toString()));
            tv_update_time.setText(StringUtils.convertCC(tv_update_time.getText().toString()));
            tv_author.setText(StringUtils.convertCC(tv_author.getText().toString()));
            expandable_text.setText(StringUtils.convertCC(expandable_text.getText().toString()));
            tv_price.setText(StringUtils.convertCC(tv_price.getText().toString()));
            tv_newest_chapter.setText(StringUtils.convertCC(tv_newest_chapter.getText().toString()));
            add_shelf_tv.setText(StringUtils.convertCC(add_shelf_tv.getText().toString()));
            free_trials_tv.setText(StringUtils.convertCC(free_trials_tv.getText().toString()));
            madapter.notifyDataSetChanged();

        } catch (Exception e) {
        }
    }



}
