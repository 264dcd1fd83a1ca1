/*
 * Loads a book's chapter list and chapter texts from the book server and reports back through the
 * attached ReadContract.View. Each request builds a form map with the book id, the fixed channel
 * "store", the Utils.getGid, getNci and getNsc values and a timestamp. It signs that map with
 * Utils.getsignValue and sends the sign in headers built by Utils.getCustomBaseMap. Both loads
 * subscribe through the held activity's bindToLifecycle, so an activity must be set by the
 * constructor or setMact before either is called; detachView sets it to null.
 */
package com.alneno.spray.bookrdview.presenter;

import androidx.annotation.NonNull;

import com.alneno.dslx.netswork.BaseObserver;
import com.alneno.dslx.netswork.basbean.BaseResultBean;
import com.alneno.dslx.utils.LogUtils;
import com.alneno.spray.bean.ChapterBean;
import com.alneno.spray.bookrdview.MD5Utils;
import com.alneno.spray.bookrdview.RxPresenter;
import com.alneno.spray.bookrdview.bean.BookChapterBean;
import com.alneno.spray.bookrdview.bean.ChapterInfoBean;
import com.alneno.spray.bookrdview.local.BookRpry;
import com.alneno.spray.bookrdview.page.TxtChapter;
import com.alneno.spray.bookrdview.presenter.contract.ReadContract;
import com.alneno.spray.net.RequestClient;
import com.alneno.spray.utils.Utils;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.schedulers.Schedulers;

public class ReadPresenter extends RxPresenter<ReadContract.View> implements ReadContract.Presenter {

    private RxAppCompatActivity mact;

    public ReadPresenter(RxAppCompatActivity mact) {
        setMact(mact);
    }

    @Override
    public void detachView() {
        super.detachView();
        setMact(null);
    }

    @Override
    public void loadCategory(String bookId) {
        Map<String, String> map = new HashMap<>();
        map.put("bid", bookId);
        map.put("channel", "store");
        map.put("gid", Utils.getGid());
        map.put("nci", Utils.getNci());
        map.put("nsc", Utils.getNsc());
        map.put("timestamp", (System.currentTimeMillis()/1000) + ""); //秒
        Map<String, String> signMap = new HashMap<>();
        // The sign is computed over every form field above and is sent as a header, not as a form
        // field.
        signMap.put("sign", Utils.getsignValue(map));
        final Map<String, String> headMap = Utils.getCustomBaseMap(signMap);
        RequestClient.getApiInstance()
                .chapterList(headMap, map)
                .compose(RequestClient.getNoDataExceptionScheduler())
                .compose(mact.bindToLifecycle())
                .subscribe(new BaseObserver<BaseResultBean<ChapterBean>>() {
                    @Override
                    public void onResult(@NonNull BaseResultBean<ChapterBean> o) {
                        List<BookChapterBean> bookChapterBeans = new ArrayList<>();
                        try{
                            List<ChapterBean.Chapter> chapterList = o.getData().getChapters();
                            for (ChapterBean.Chapter item : chapterList) {
                                BookChapterBean bookChapterBean = new BookChapterBean();
                                // The local id is the strToMd5By16 hash of the chapter id followed
                                // by the book id, e.g. chapter "12" of book "b7" hashes "12b7", so
                                // equal chapter ids in different books get different ids.
                                bookChapterBean.setId(MD5Utils.strToMd5By16(item.getId() + bookId));
                                bookChapterBean.setChapterId(item.getId());
                                bookChapterBean.setBookId(bookId);
                                bookChapterBean.setTitle(item.getTitle());
                                bookChapterBeans.add(bookChapterBean);
                            }
                        }catch (Exception e){
                            com.blankj.utilcode.util.LogUtils.e(e);
                        }
                        // If reading the data throws, for example on a missing chapter list, the
                        // error is logged and showCategory still gets the chapters converted so
                        // far, possibly none.
                        mView.showCategory(bookChapterBeans);
                    }

                });
    }

    @Override
    public void loadChapter(String bookId, List<TxtChapter> bookChapters) {
        int size = bookChapters.size();
        List<Observable<BaseResultBean<ChapterInfoBean>>> chapterSusList = new ArrayList<>(bookChapters.size());
        ArrayDeque<String> titles = new ArrayDeque<>(bookChapters.size());
        // Each chapter gets its own signed request with its chapterid and a timestamp taken while
        // building, and its title is queued in the same order so titles line up with responses.
        for (int i = 0; i < size; i++) {
            TxtChapter bookChapter = bookChapters.get(i);
            Map<String, String> map = new HashMap<>();
            map.put("bid", bookId);
            map.put("channel", "store");
            map.put("gid", Utils.getGid());
            map.put("nci", Utils.getNci());
            map.put("nsc", Utils.getNsc());
            map.put("chapterid", bookChapter.getChapterId());
            map.put("timestamp", (System.currentTimeMillis()/1000) + ""); //秒
            Map<String, String> signMap = new HashMap<>();
            signMap.put("sign", Utils.getsignValue(map));
            final Map<String, String> headMap = Utils.getCustomBaseMap(signMap);
            chapterSusList.add(
                    RequestClient.getApiInstance()
                            .getContent(headMap, map));
            titles.add(bookChapter.getTitle());
        }

        // concat subscribes to each request only after the previous one completes, so at most one
        // runs at a time and results arrive in list order. The first error ends the stream, so
        // later chapters are not fetched; an empty list completes without any request.
        Observable.concat(chapterSusList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mact.bindToLifecycle())
                .subscribe(new BaseObserver<BaseResultBean<ChapterInfoBean>>() {
                    // Holds the title of the chapter whose response comes next: polled when the
                    // observer is created, then advanced after each result.
                    String title = titles.poll();

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The error view is shown only when the failing chapter is the first one
                        // in the list, matched by title.
                        if(bookChapters.get(0).getTitle().equals(title))
                            mView.errorChapter();
                        LogUtils.e("====================onError===========");
                    }

                    @Override
                    public void onResult(@NonNull BaseResultBean<ChapterInfoBean> o) {

                        // Only results passing isCustomLogDataNormal are saved, under the book id
                        // and the server's title, and each saved chapter triggers finishChapter;
                        // other results still advance the title.
                        if (o.isCustomLogDataNormal()) {
                            BookRpry.getInstance().saveChapterInfo(bookId, o.getData().getTitle(), o.getData().getBody());
                            mView.finishChapter();
                        }
                        title = titles.poll();
                    }

                });
            }

    public void setMact(RxAppCompatActivity mact) {
        this.mact = mact;
    }
}
