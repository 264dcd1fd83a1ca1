/*
 * Keeps the reading position (chapter and page index), the current chapter's text, its pages and a
 * status. The constructor takes settings and the saved record; refreshChapterList then opens a
 * chapter, openChapter reads its text from BookRpry and either lays it out or sets LOADING and
 * asks the listener for it, and reloadChapter reads it again later. layoutChapter needs both text
 * and a display size, so it does its work when the later of openChapter and prepareDisplay runs.
 * PageView calls next, prev, getCurPage and drawPage, and each turn hands the page left behind to
 * PageView.turn. setOnPageChangeListener must come before refreshChapterList, as opening and
 * laying out call the listener directly.
 */
package com.alneno.spray.bookrdview.page;

import android.graphics.Canvas;
import android.graphics.Typeface;
import android.text.TextPaint;

import androidx.core.content.ContextCompat;

import com.alneno.dslx.utils.SizeUtils;
import com.alneno.spray.bookrdview.RderSetManager;
import com.alneno.spray.bookrdview.ScreenUtils;
import com.alneno.spray.bookrdview.StringUtils;
import com.alneno.spray.bookrdview.bean.BookRecordBean;
import com.alneno.spray.bookrdview.local.BookRpry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lays a chapter's text out into pages for the page view's size and the text size, and turns
 * pages and chapters. Chapter text is read from BookRpry; a chapter that is not stored yet is
 * asked for through OnPageChangeListener.requestChapters and shown once reloadChapter runs.
 */
public class PgLoader {

    /**
     * Only FINISH has pages; LOADING waits for stored text, ERROR follows chapterError, EMPTY
     * means no chapters or no non-blank text. getCurPage returns null in every state but FINISH.
     */
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_FINISH = 2;
    private static final int STATUS_ERROR = 3;
    private static final int STATUS_EMPTY = 4;

    public interface OnPageChangeListener {
        void requestChapters(List<TxtChapter> chapters);

        void onChapterChange(int pos);

        void onPageCountChange(int count);

        void onPageChange(int pos);
    }

    /**
     * One laid-out page: position is its index in the chapter, count the chapter's page total,
     * titleLines how many leading lines belong to the title and use the title paint.
     */
    static class TxtPage {
        String title;
        int position;
        int count;
        int titleLines;
        /** A line that ends a paragraph ends with '\n'. */
        final List<String> lines = new ArrayList<>();
    }

    private final PageView mPageView;
    private final String mBookId;
    private OnPageChangeListener mListener;

    private List<TxtChapter> mChapterList = Collections.emptyList();
    private List<TxtPage> mCurPageList = Collections.emptyList();
    private String mCurBody;
    /**
     * The page index can be out of range between a skip and the next layout; layoutChapter clamps
     * it.
     */
    private int mCurChapterPos;
    private int mCurPagePos;
    private int mStatus = STATUS_LOADING;

    private final TextPaint mTextPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final TextPaint mTitlePaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final TextPaint mTipPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private int mTextSize;
    private int mTitleSize;
    private final int mMarginWidth;
    private final int mMarginHeight;
    private int mDisplayWidth;
    private int mDisplayHeight;
    /**
     * The visible area is the view less a margin on each side, e.g. 1080 x 1920 with margins of 45
     * and 84 px gives 990 x 1752.
     */
    private int mVisibleWidth;
    private int mVisibleHeight;

    private PageStyle mPageStyle;
    private boolean isNightMode;
    private int mBgColor;

    public PgLoader(PageView pageView, String bookId) {
        mPageView = pageView;
        mBookId = bookId;
        mMarginWidth = SizeUtils.dp2px(15);
        mMarginHeight = SizeUtils.dp2px(28);
        mTitlePaint.setTypeface(Typeface.DEFAULT_BOLD);
        // The header and page-number text stays at 12sp whatever the reading text size.
        mTipPaint.setTextSize(ScreenUtils.spToPx(12));

        RderSetManager settings = RderSetManager.getInstance();
        isNightMode = settings.isNightMode();
        mPageStyle = settings.getPageStyle();
        applyTextSize(settings.getTextSize());
        applyColors();
        mPageView.setPageMode(settings.getPageMode());

        // Opens where the book was left (or where the detail screen's chapter list pointed).
        BookRecordBean record = BookRpry.getInstance().getBookRecord(bookId);
        // A saved page index may not exist in the new layout; layoutChapter clamps it.
        if (record != null) {
            mCurChapterPos = record.getCurrentChapter();
            mCurPagePos = record.getPagePos();
        }
        mPageView.setPageLoader(this);
        // A view that already has a size gets no first onSizeChanged, so its size is taken here.
        if (mPageView.getWidth() > 0) {
            prepareDisplay(mPageView.getWidth(), mPageView.getHeight());
        }
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mListener = listener;
    }

    public List<TxtChapter> getChapterCategory() {
        return mChapterList;
    }

    public int getChapterPos() {
        return mCurChapterPos;
    }

    public int getPageStatus() {
        return mStatus;
    }

    /**
     * Takes the book's chapter list and opens the current chapter (a saved position past the end
     * of the list opens the last chapter).
     */
    public void refreshChapterList(List<TxtChapter> chapters) {
        mChapterList = chapters;
        // With no chapters only the empty tip is shown and the position is kept.
        if (chapters.isEmpty()) {
            mStatus = STATUS_EMPTY;
            showPage();
            return;
        }
        // E.g. a saved chapter 120 with a 100-chapter list opens chapter 99 at page 0.
        if (mCurChapterPos >= chapters.size()) {
            mCurChapterPos = chapters.size() - 1;
            mCurPagePos = 0;
        }
        openChapter(true);
    }

    /**
     * Reads the current chapter again once its text has been stored.
     */
    public void reloadChapter() {
        if (!mChapterList.isEmpty()) {
            // request is false, so nothing is asked for again; if the text is still missing the
            // status stays LOADING.
            openChapter(false);
        }
    }

    public void chapterError() {
        mStatus = STATUS_ERROR;
        showPage();
    }

    public void skipToChapter(int pos) {
        skipToChapter(pos, 0);
    }

    /**
     * Opens chapter pos (if there is one) at page pagePos, clamped to the chapter's pages once it
     * is laid out.
     */
    private void skipToChapter(int pos, int pagePos) {
        // Out-of-range targets are ignored, so turning past the last page of the last chapter does
        // nothing.
        if (pos < 0 || pos >= mChapterList.size()) {
            return;
        }
        // The old page is taken before the position changes; reopening the same chapter counts as
        // forward.
        TxtPage from = getCurPage();
        boolean next = pos >= mCurChapterPos;
        mCurChapterPos = pos;
        // pagePos may be Integer.MAX_VALUE from prev, which layout clamps to the last page; turn
        // runs after openChapter so the new page exists when the text is stored.
        mCurPagePos = pagePos;
        openChapter(true);
        mPageView.turn(from, next);
        showPage();
    }

    public void skipPreChapter() {
        skipToChapter(mCurChapterPos - 1);
    }

    public void skipNextChapter() {
        skipToChapter(mCurChapterPos + 1);
    }

    public void skipToPage(int pos) {
        // Page jumps work only inside a laid-out chapter.
        if (mStatus != STATUS_FINISH || pos < 0 || pos >= mCurPageList.size()) {
            return;
        }
        mCurPagePos = pos;
        showPage();
        mListener.onPageChange(pos);
    }

    /**
     * Whether a page may be turned now; a turn on a chapter that failed to load tries it again
     * instead.
     */
    private boolean canTurn() {
        if (mStatus == STATUS_LOADING || mChapterList.isEmpty()) {
            return false;
        }
        if (mStatus == STATUS_ERROR) {
            // Opening again with request true asks the listener once more for the missing text.
            openChapter(true);
            return false;
        }
        return true;
    }

    private void turnPage(int pos, boolean next) {
        TxtPage from = getCurPage();
        mCurPagePos = pos;
        mPageView.turn(from, next);
        showPage();
        mListener.onPageChange(pos);
    }

    /**
     * Turns to the next page, past a chapter's last page to the next chapter's first.
     */
    void next() {
        if (!canTurn()) {
            return;
        }
        // canTurn has ruled out LOADING and ERROR, so a status other than FINISH here is EMPTY and
        // moves on to the next chapter; so does the last page, e.g. page 9 of 10.
        if (mStatus == STATUS_FINISH && mCurPagePos + 1 < mCurPageList.size()) {
            turnPage(mCurPagePos + 1, true);
        } else {
            skipNextChapter();
        }
    }

    /**
     * Turns to the previous page, before a chapter's first page to the previous chapter's last.
     */
    void prev() {
        if (!canTurn()) {
            return;
        }
        if (mStatus == STATUS_FINISH && mCurPagePos > 0) {
            turnPage(mCurPagePos - 1, false);
        } else {
            skipToChapter(mCurChapterPos - 1, Integer.MAX_VALUE);
        }
    }

    public void saveRecord() {
        // Before the chapter list arrives nothing is written, so the stored record stays as it
        // was.
        if (mChapterList.isEmpty()) {
            return;
        }
        BookRecordBean record = new BookRecordBean();
        record.setBookId(mBookId);
        record.setCurrentChapter(mCurChapterPos);
        record.setPagePos(mCurPagePos);
        BookRpry.getInstance().saveBookRecord(record);
    }

    public void setTextSize(int textSize) {
        applyTextSize(textSize);
        RderSetManager.getInstance().setTextSize(textSize);
        // The page index is kept and then clamped, so the reader stays at the same page number,
        // not the same text.
        layoutChapter();
    }

    public void setPageMode(PgMode pageMode) {
        RderSetManager.getInstance().setPageMode(pageMode);
        mPageView.setPageMode(pageMode);
    }

    public void setPageStyle(PageStyle pageStyle) {
        mPageStyle = pageStyle;
        RderSetManager.getInstance().setPageStyle(pageStyle);
        // In night mode the night colours stay until it is turned off.
        if (!isNightMode) {
            applyColors();
        }
    }

    public void setNightMode(boolean nightMode) {
        isNightMode = nightMode;
        RderSetManager.getInstance().setNightMode(nightMode);
        applyColors();
    }

    private void applyTextSize(int textSize) {
        mTextSize = textSize;
        // The title is 4sp larger than the body text.
        mTitleSize = textSize + ScreenUtils.spToPx(4);
        mTextPaint.setTextSize(mTextSize);
        mTitlePaint.setTextSize(mTitleSize);
    }

    private void applyColors() {
        // Night mode overrides the chosen style without replacing it, so turning it off brings
        // that style back.
        PageStyle style = isNightMode ? PageStyle.NIGHT : mPageStyle;
        int textColor = ContextCompat.getColor(mPageView.getContext(), style.getFontColor());
        mBgColor = ContextCompat.getColor(mPageView.getContext(), style.getBgColor());
        mTextPaint.setColor(textColor);
        mTitlePaint.setColor(textColor);
        mTipPaint.setColor(textColor);
        mPageView.setBackgroundColor(mBgColor);
        mPageView.invalidate();
    }

    void prepareDisplay(int width, int height) {
        mDisplayWidth = width;
        mDisplayHeight = height;
        mVisibleWidth = width - mMarginWidth * 2;
        mVisibleHeight = height - mMarginHeight * 2;
        layoutChapter();
    }

    private void openChapter(boolean request) {
        // Chapter text is looked up by book id and chapter title; null means it is not stored yet.
        TxtChapter chapter = mChapterList.get(mCurChapterPos);
        mCurBody = BookRpry.getInstance().getChapterInfo(mBookId, chapter.getTitle());
        List<TxtChapter> wanted = new ArrayList<>(2);
        if (mCurBody == null) {
            mStatus = STATUS_LOADING;
            mCurPageList = Collections.emptyList();
            wanted.add(chapter);
            showPage();
        } else {
            layoutChapter();
        }
        // The chapter change is reported even while its text is still loading.
        mListener.onChapterChange(mCurChapterPos);
        // The next chapter is fetched ahead so that turning on finds it stored.
        if (request && mCurChapterPos + 1 < mChapterList.size()) {
            TxtChapter next = mChapterList.get(mCurChapterPos + 1);
            if (BookRpry.getInstance().getChapterInfo(mBookId, next.getTitle()) == null) {
                wanted.add(next);
            }
        }
        if (request && !wanted.isEmpty()) {
            mListener.requestChapters(wanted);
        }
    }

    private void layoutChapter() {
        // Layout waits for text, a measured view and a chapter list; the constructor's early
        // prepareDisplay returns here.
        if (mCurBody == null || mVisibleWidth <= 0 || mChapterList.isEmpty()) {
            return;
        }
        mCurPageList = splitPages(mChapterList.get(mCurChapterPos).getTitle(), mCurBody);
        if (mCurPageList.isEmpty()) {
            mStatus = STATUS_EMPTY;
        } else {
            mStatus = STATUS_FINISH;
            // E.g. a page index of Integer.MAX_VALUE with 12 pages becomes 11, and 5 with 3 pages
            // becomes 2.
            mCurPagePos = Math.max(0, Math.min(mCurPagePos, mCurPageList.size() - 1));
        }
        showPage();
        // The listener hears the count and page after every layout, including one caused by a size
        // or text-size change.
        mListener.onPageCountChange(mCurPageList.size());
        mListener.onPageChange(mCurPagePos);
    }

    /**
     * The title on the first page, then each non-blank paragraph indented by two full-width
     * spaces; a line starts a new page when its text height no longer fits.
     */
    List<TxtPage> splitPages(String title, String body) {
        List<TxtPage> pages = new ArrayList<>();
        String shownTitle = StringUtils.convertCC(title);
        List<String> paragraphs = new ArrayList<>();
        // Lines are trimmed and blank ones dropped, so a body with only blank lines yields no
        // pages and the status EMPTY.
        for (String para : StringUtils.convertCC(body).split("\n")) {
            para = para.trim();
            if (!para.isEmpty()) {
                paragraphs.add("\u3000\u3000" + para);
            }
        }
        if (paragraphs.isEmpty()) {
            return pages;
        }
        // The title is laid out as paragraph 0, wrapping and taking height like text but with the
        // title paint and size.
        paragraphs.add(0, shownTitle);
        TxtPage page = new TxtPage();
        page.title = shownTitle;
        int used = 0;
        for (int i = 0; i < paragraphs.size(); i++) {
            boolean isTitle = i == 0;
            TextPaint paint = isTitle ? mTitlePaint : mTextPaint;
            int size = isTitle ? mTitleSize : mTextSize;
            String rest = paragraphs.get(i);
            while (!rest.isEmpty()) {
                // A page's first line is always placed even if taller than the page, so the loop
                // always moves on.
                if (used + size > mVisibleHeight && !page.lines.isEmpty()) {
                    pages.add(page);
                    page = new TxtPage();
                    page.title = shownTitle;
                    used = 0;
                }
                // breakText gives how many characters fit in the visible width; at least one is
                // taken so a too-narrow width still makes progress.
                int count = Math.max(1, paint.breakText(rest, true, mVisibleWidth, null));
                String line = rest.substring(0, count);
                rest = rest.substring(count);
                // Only a paragraph's last piece ends with '\n', which drawPage turns into the
                // extra paragraph gap.
                page.lines.add(rest.isEmpty() ? line + "\n" : line);
                if (isTitle) {
                    page.titleLines++;
                }
                // Each line takes its size plus half of it as line gap, the same advance drawPage
                // uses: with text size 48 a line takes 72 px and a paragraph end adds 24.
                used += size + size / 2;
            }
            // A paragraph ends with a gap of half a line more.
            used += size / 2;
        }
        pages.add(page);
        // position and count are set only now, as the page total is known only after the split.
        for (int i = 0; i < pages.size(); i++) {
            pages.get(i).position = i;
            pages.get(i).count = pages.size();
        }
        return pages;
    }

    TxtPage getCurPage() {
        if (mStatus != STATUS_FINISH || mCurPageList.isEmpty()) {
            return null;
        }
        return mCurPageList.get(mCurPagePos);
    }

    private String statusTip() {
        String tip;
        if (mStatus == STATUS_ERROR) {
            tip = "加载失败(点击边缘重试)";
        } else if (mStatus == STATUS_EMPTY) {
            tip = "文章内容为空";
        } else {
            tip = "正在拼命加载中...";
        }
        return StringUtils.convertCC(tip);
    }

    /**
     * Redraws, and gives the page's text (or the status) to accessibility, as the text is drawn
     * on a canvas.
     */
    private void showPage() {
        TxtPage page = getCurPage();
        // Joining the lines keeps the paragraph ends, as each ends with '\n'.
        mPageView.setContentDescription(page == null ? statusTip() : String.join("", page.lines));
        mPageView.invalidate();
    }

    void drawPage(Canvas canvas, TxtPage page) {
        // The fill covers only the area clipped by PageView.drawAt, so each page hides whatever
        // lies beneath it.
        canvas.drawColor(mBgColor);
        if (page == null) {
            String tip = statusTip();
            // The status tip is centred across the width with its baseline at half the height.
            float x = (mDisplayWidth - mTextPaint.measureText(tip)) / 2;
            canvas.drawText(tip, x, mDisplayHeight / 2f, mTextPaint);
            return;
        }
        // The chapter title sits midway in the top margin; the page number, e.g. "3/12", is
        // right-aligned midway in the bottom margin.
        float tipTop = (mMarginHeight + mTipPaint.getTextSize()) / 2;
        canvas.drawText(page.title, mMarginWidth, tipTop, mTipPaint);
        String pageTip = (page.position + 1) + "/" + page.count;
        canvas.drawText(pageTip, mDisplayWidth - mMarginWidth - mTipPaint.measureText(pageTip),
                mDisplayHeight - mMarginHeight / 2f, mTipPaint);

        float y = mMarginHeight;
        for (int i = 0; i < page.lines.size(); i++) {
            boolean isTitle = i < page.titleLines;
            int size = isTitle ? mTitleSize : mTextSize;
            String line = page.lines.get(i);
            boolean paraEnd = line.endsWith("\n");
            // drawText takes a baseline, so y advances by the line's size before drawing; the
            // advances match splitPages, so the lines fit the height laid out.
            y += size;
            canvas.drawText(paraEnd ? line.substring(0, line.length() - 1) : line,
                    mMarginWidth, y, isTitle ? mTitlePaint : mTextPaint);
            y += size / 2;
            if (paraEnd) {
                y += size / 2;
            }
        }
    }
}
