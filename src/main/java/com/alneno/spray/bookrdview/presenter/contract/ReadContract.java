/*
 * Contract between the reading screen and its presenter: the presenter loads the chapter list and
 * chapter contents, and it reports back through the View callbacks showCategory, finishChapter and
 * errorChapter.
 */
package com.alneno.spray.bookrdview.presenter.contract;

import com.alneno.spray.bookrdview.BaseContract;
import com.alneno.spray.bookrdview.bean.BookChapterBean;
import com.alneno.spray.bookrdview.page.TxtChapter;

import java.util.List;

public interface ReadContract extends BaseContract {

    interface View extends BaseContract.BaseView {
        void finishChapter();

        void errorChapter();

        void showCategory(List<BookChapterBean> bookChapters);
    }

    interface Presenter extends BaseContract.BasePresenter<ReadContract.View> {

        /**
         * 加载章节目录
         */
        void loadCategory(String bookId);

        /**
         * 加载章节内容
         */
        void loadChapter(String bookId, List<TxtChapter> bookChapters);
    }
}
