/*
 * Wires the page view, a PgLoader and a ReadPresenter together. processLogic builds the views and
 * loader, then asks the presenter for the chapter list; showCategory hands that list to both the
 * drawer adapter and the loader. The loader asks for chapter text through requestChapters, and the
 * presenter reports back through finishChapter or errorChapter. Menus, drawer and settings panel
 * are overlays opened by taps and buttons and closed one at a time by back. onPause records
 * reading time, the position and, for a shelved book, its last chapter.
 */
package com.alneno.spray.bookrdview;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import com.alneno.spray.R;
import com.alneno.spray.actview.bkview.BkdetlActview;
import com.alneno.spray.bookrdview.adapter.CateAdapter;
import com.alneno.spray.bookrdview.bean.BookChapterBean;
import com.alneno.spray.bookrdview.bean.CollBookBean;
import com.alneno.spray.bookrdview.local.BookRpry;
import com.alneno.spray.bookrdview.page.PageView;
import com.alneno.spray.bookrdview.page.PgLoader;
import com.alneno.spray.bookrdview.page.TxtChapter;
import com.alneno.spray.bookrdview.presenter.ReadPresenter;
import com.alneno.spray.bookrdview.presenter.contract.ReadContract;
import com.alneno.spray.language.LocaleAwareAppCompatActivity;
import com.alneno.spray.utils.BrightnessUtils;
import com.alneno.spray.utils.KochavaUtils;
import com.alneno.spray.utils.Utils;
import com.alneno.spray.viewWidget.ReadSettingDialog;

import java.util.List;

/**
 * The reader: loads the book's chapter list, then the text of the chapters it shows, and opens at
 * the saved position. Taps on the page's edges turn pages, a tap in the middle shows the menus.
 */
public class ReaderActivity extends LocaleAwareAppCompatActivity implements ReadContract.View {

    /**
     * Read back with getSerializableExtra in processLogic.
     */
    public static final String EXTRA_COLL_BOOK = "extra_coll_book";
    private static final String EXTRA_IS_COLLECTED = "extra_is_collected";
    /**
     * onActivityResult matches only this code, whatever the result code.
     */
    private static final int REQUEST_MORE_SETTING = 1;

    private DrawerLayout mDlSlide;
    private View mAblTopMenu;
    private View mLlBottomMenu;
    private TextView mTvTitle;
    private TextView mTvShujia;
    private TextView mTvPageTip;
    private TextView mTvPreChapter;
    private TextView mTvNextChapter;
    private TextView mTvCategory;
    private TextView mTvNightMode;
    private TextView mTvSetting;
    private SeekBar mSbChapterProgress;
    private ListView mLvCategory;
    private PageView mPvPage;

    private PgLoader mPageLoader;
    private ReadSettingDialog mSettingDialog;
    private CateAdapter mCategoryAdapter;
    private ReadPresenter mPresenter;
    private Animation mTopInAnim;
    private Animation mTopOutAnim;
    private Animation mBottomInAnim;
    private Animation mBottomOutAnim;

    private CollBookBean mCollBook;
    private String mBookId;
    private boolean isNightMode;
    /**
     * elapsedRealtime at the last onResume, so clock changes do not skew the reading time.
     */
    private long resumeTime;

    /**
     * isCollected hides the add-to-shelf button; it is also hidden when the repository already
     * holds the book.
     */
    public static void startActivity(Context context, CollBookBean collBook, boolean isCollected) {
        context.startActivity(new Intent(context, ReaderActivity.class)
                .putExtra(EXTRA_IS_COLLECTED, isCollected)
                .putExtra(EXTRA_COLL_BOOK, collBook));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.acview_init1_read;
    }

    @Override
    protected String loadingText() {
        return StringUtils.convertCC(LOADING_TEXT);
    }

    @Override
    protected void processLogic() {
        mCollBook = (CollBookBean) getIntent().getSerializableExtra(EXTRA_COLL_BOOK);
        // The one key shared by the loader, the presenter and the shelf repository.
        mBookId = mCollBook.get_id();
        // A book opened from the detail screen may be on the shelf already.
        boolean isCollected = getIntent().getBooleanExtra(EXTRA_IS_COLLECTED, false)
                || BookRpry.getInstance().getCollBook(mBookId) != null;
        // Starting value of the night toggle; the button flips this copy and hands it to the
        // loader and the settings panel.
        isNightMode = RderSetManager.getInstance().isNightMode();

        mDlSlide = findViewById(R.id.read_dl_slide);
        mAblTopMenu = findViewById(R.id.read_abl_top_menu);
        mLlBottomMenu = findViewById(R.id.read_ll_bottom_menu);
        mTvTitle = findViewById(R.id.tv_title);
        mTvShujia = findViewById(R.id.add_book_shelf);
        mTvPageTip = findViewById(R.id.read_tv_page_tip);
        mTvPreChapter = findViewById(R.id.read_tv_pre_chapter);
        mTvNextChapter = findViewById(R.id.read_tv_next_chapter);
        mTvCategory = findViewById(R.id.read_tv_category);
        mTvNightMode = findViewById(R.id.read_tv_night_mode);
        mTvSetting = findViewById(R.id.read_tv_setting);
        mSbChapterProgress = findViewById(R.id.read_sb_chapter_progress);
        mLvCategory = findViewById(R.id.read_iv_category);
        mPvPage = findViewById(R.id.read_pv_page);

        // Built before the settings panel, which is given this loader to apply its changes.
        mPageLoader = new PgLoader(mPvPage, mBookId);
        // The settings panel looks its views up in this activity's layout, set by now.
        mSettingDialog = new ReadSettingDialog(this, mPageLoader);
        mTopInAnim = AnimationUtils.loadAnimation(this, R.anim.top_in);
        mTopOutAnim = AnimationUtils.loadAnimation(this, R.anim.top_out);
        mBottomInAnim = AnimationUtils.loadAnimation(this, R.anim.bottom_in);
        mBottomOutAnim = AnimationUtils.loadAnimation(this, R.anim.bottom_out);

        // Following the system applies the system's current brightness; otherwise the saved seek
        // bar value, 128 if never set.
        if (mSettingDialog.isBrightFollowSystem()) {
            BrightnessUtils.setBrightness(this, BrightnessUtils.getScreenBrightness(this));
        } else {
            BrightnessUtils.setBrightness(this, RderSetManager.getInstance().getBrightness());
        }

        mTvTitle.setText(mCollBook.getTitle());
        mTvShujia.setVisibility(isCollected ? View.GONE : View.VISIBLE);
        setNightModeText();
        mCategoryAdapter = new CateAdapter();
        mLvCategory.setAdapter(mCategoryAdapter);
        // Locked closed so swipes cannot open the chapter drawer; openDrawer from the category
        // button still works.
        mDlSlide.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        initClick();

        mPresenter = new ReadPresenter(this);
        mPresenter.attachView(this);
        // The first load; its answer comes back through showCategory.
        mPresenter.loadCategory(mBookId);
    }

    private void initClick() {
        mPageLoader.setOnPageChangeListener(new PgLoader.OnPageChangeListener() {
            @Override
            public void requestChapters(List<TxtChapter> chapters) {
                // The presenter fetches these chapters' text and answers through finishChapter or
                // errorChapter.
                mPresenter.loadChapter(mBookId, chapters);
            }

            @Override
            public void onChapterChange(int pos) {
                // Keeps the drawer's highlighted row on the chapter being read.
                mCategoryAdapter.setChapter(pos);
            }

            @Override
            public void onPageCountChange(int count) {
                // Progress is a 0-based page index: 12 pages give 0 to 11, and 0 pages still give
                // max 0.
                mSbChapterProgress.setMax(Math.max(0, count - 1));
            }

            @Override
            public void onPageChange(int pos) {
                mSbChapterProgress.setProgress(pos);
            }
        });
        mPvPage.setTouchListener(this::toggleMenu);

        findViewById(R.id.iv_base_back).setOnClickListener(v -> finish());
        mTvShujia.setOnClickListener(v -> {
            BookRpry.getInstance().saveCollBook(mCollBook);
            mTvShujia.setVisibility(View.GONE);
            showToast(StringUtils.convertCC("已加入书架"));
        });
        mTvPreChapter.setOnClickListener(v -> mPageLoader.skipPreChapter());
        mTvNextChapter.setOnClickListener(v -> mPageLoader.skipNextChapter());
        mSbChapterProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags show the tip, 1-based: progress 4 with max 11 shows "5/12".
                if (fromUser) {
                    mTvPageTip.setText((progress + 1) + "/" + (seekBar.getMax() + 1));
                    mTvPageTip.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mTvPageTip.setVisibility(View.GONE);
                // The jump happens once, on release, not on every step of the drag.
                mPageLoader.skipToPage(seekBar.getProgress());
            }
        });
        mTvCategory.setOnClickListener(v -> {
            hideMenu();
            // Scrolls the list to the current chapter before the drawer opens.
            mLvCategory.setSelection(mPageLoader.getChapterPos());
            mDlSlide.openDrawer(Gravity.START);
        });
        mLvCategory.setOnItemClickListener((parent, view, position, id) -> {
            mDlSlide.closeDrawer(Gravity.START);
            // List positions equal chapter indexes, because showCategory gives the adapter and the
            // loader the same list.
            mPageLoader.skipToChapter(position);
        });
        mTvNightMode.setOnClickListener(v -> {
            isNightMode = !isNightMode;
            mPageLoader.setNightMode(isNightMode);
            setNightModeText();
        });
        mTvSetting.setOnClickListener(v -> {
            hideMenu();
            mSettingDialog.show(isNightMode);
        });
    }

    private void setNightModeText() {
        // The label names the mode a tap switches to: while at night it offers day.
        mTvNightMode.setText(StringUtils.convertCC(getString(isNightMode ? R.string.md_day : R.string.md_night)));
    }

    private void toggleMenu() {
        // A tap closes the settings panel first, then the menus; only when both are closed does it
        // show the menus.
        if (mSettingDialog.isShowing()) {
            mSettingDialog.dismiss();
        } else if (mAblTopMenu.getVisibility() == View.VISIBLE) {
            hideMenu();
        } else {
            // Made visible before the in animation starts so it can be seen.
            mAblTopMenu.setVisibility(View.VISIBLE);
            mLlBottomMenu.setVisibility(View.VISIBLE);
            mAblTopMenu.startAnimation(mTopInAnim);
            mLlBottomMenu.startAnimation(mBottomInAnim);
        }
    }

    private void hideMenu() {
        if (mAblTopMenu.getVisibility() == View.VISIBLE) {
            mAblTopMenu.startAnimation(mTopOutAnim);
            mLlBottomMenu.startAnimation(mBottomOutAnim);
            mAblTopMenu.setVisibility(View.GONE);
            mLlBottomMenu.setVisibility(View.GONE);
            // Also drops a page tip left by a drag.
            mTvPageTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCategory(List<BookChapterBean> bookChapters) {
        // Converted once and shared, so adapter rows and loader chapters line up by index.
        List<TxtChapter> chapters = BkdetlActview.convertTxtChapter(bookChapters);
        mCategoryAdapter.refreshItems(chapters);
        mPageLoader.refreshChapterList(chapters);
    }

    @Override
    public void finishChapter() {
        // Only a page waiting on chapter text is laid out again; chapters fetched in advance leave
        // the shown page alone.
        if (mPageLoader.getPageStatus() == PgLoader.STATUS_LOADING) {
            mPageLoader.reloadChapter();
        }
    }

    @Override
    public void errorChapter() {
        // Same rule: the error page is shown only while the loader is still waiting.
        if (mPageLoader.getPageStatus() == PgLoader.STATUS_LOADING) {
            mPageLoader.chapterError();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_MORE_SETTING) {
            // The more-settings screen may have switched the script: lay the text out again.
            mPageLoader.reloadChapter();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the innermost overlay first: drawer, then settings panel, then menus, and
        // leaves only when none is open.
        if (mDlSlide.isDrawerOpen(Gravity.START)) {
            mDlSlide.closeDrawer(Gravity.START);
        } else if (mSettingDialog.isShowing()) {
            mSettingDialog.dismiss();
        } else if (mAblTopMenu.getVisibility() == View.VISIBLE) {
            hideMenu();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeTime = SystemClock.elapsedRealtime();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The seconds read since the resume count towards the reading events.
        Utils.addReadTime((int) ((SystemClock.elapsedRealtime() - resumeTime) / 1000));
        KochavaUtils.getInstance().sendRead();
        // Lets a pause that comes before processLogic built the loader skip the position save.
        if (mPageLoader == null) {
            return;
        }
        mPageLoader.saveRecord();
        // The shelf shows where the book was left.
        List<TxtChapter> chapters = mPageLoader.getChapterCategory();
        CollBookBean shelfBook = BookRpry.getInstance().getCollBook(mBookId);
        // Only shelved books are updated; an empty chapter list means the category has not
        // arrived, so no chapter index can be read.
        if (shelfBook != null && !chapters.isEmpty()) {
            shelfBook.setLastReadChapter(chapters.get(mPageLoader.getChapterPos()).getTitle());
            // Local time with no zone, e.g. 2 pm on a given day gives "yyyy-MM-ddT14:00:00".
            shelfBook.setLastRead(StringUtils.dateConvert(System.currentTimeMillis(), "yyyy-MM-dd'T'HH:mm:ss"));
            BookRpry.getInstance().saveCollBook(shelfBook);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // Ends the presenter's hold on this view so late answers are not delivered to a
            // destroyed screen.
            mPresenter.detachView();
        }
    }

    @Override
    protected void setDateI18() {
        // Called before processLogic found the views only when mTvShujia is still null; then there
        // is nothing to convert.
        if (mTvShujia == null) {
            return;
        }
        // Re-converts each label's current text into the selected script rather than reloading it
        // from resources.
        mTvShujia.setText(StringUtils.convertCC(mTvShujia.getText().toString()));
        mTvPreChapter.setText(StringUtils.convertCC(mTvPreChapter.getText().toString()));
        mTvNextChapter.setText(StringUtils.convertCC(mTvNextChapter.getText().toString()));
        mTvCategory.setText(StringUtils.convertCC(mTvCategory.getText().toString()));
        mTvSetting.setText(StringUtils.convertCC(mTvSetting.getText().toString()));
        mTvTitle.setText(StringUtils.convertCC(mTvTitle.getText().toString()));
        setNightModeText();
    }
}
