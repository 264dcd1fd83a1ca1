/*
 * Serializable detail record for one book that can turn itself into a CollBookBean.
 * createCollBookBean copies the id, title, author, description and cover, builds a last-chapter
 * label from the update time and the serial flag, and stamps the last-read time from the current
 * clock. getCollBookBean calls it once and caches the result. The stored update time is multiplied
 * by 1000 on every read, so it is kept in seconds and handed out in milliseconds.
 */
package com.alneno.spray.bean;

import com.alneno.dslx.utils.DateUtils;
import com.alneno.spray.bookrdview.StringUtils;
import com.alneno.spray.bookrdview.bean.CollBookBean;
import com.alneno.spray.utils.Utils;

import java.io.Serializable;
import java.util.Date;

public class BookDetailBean implements Serializable{

    private String bid;
    private String catename;
    private String title;
    private String isserial;
    private String lastchapter;
    private String wordcount;
    private String description;
    private String author;
    private String thumb;
    private String click;
    private String lastchaptertitle;
    private long updated;

    private CollBookBean collBookBean;


    /**
     * Builds a new bean on every call; getIsserial must be non-null because equals is called on
     * it, and only the exact string "1" selects the 更新至 label, while any other value selects 完结至.
     */
    public CollBookBean  createCollBookBean() {
        CollBookBean bean = new CollBookBean();
        bean.set_id(bid);
        bean.setTitle(getTitle());
        bean.setAuthor(getAuthor());
        bean.setShortIntro(description);
        bean.setCover(thumb);
        if(getIsserial().equals("1")){
            bean.setLastChapter(Utils.fmttoCN(getUpdated())+"·更新至" + getLastchaptertitle());
        }else{
            bean.setLastChapter(Utils.fmttoCN(getUpdated())+ "·完结至" + getLastchaptertitle());
        }
        // Date takes milliseconds, matching getUpdated's scaling: a stored 60 is read as 60000,
        // one minute after the epoch.
        bean.setUpdated(DateUtils.getTimeInterval(new Date(getUpdated())));
        bean.setLastRead(StringUtils.dateConvert(System.currentTimeMillis(),  "yyyy-MM-dd'T'HH:mm:ss"));
        return bean;
    }

    /**
     * Builds the bean only once; later setter calls do not rebuild it, so the cached bean keeps
     * the values and the last-read time from its first build.
     */
    public CollBookBean getCollBookBean() {
        if(collBookBean == null){
            collBookBean = createCollBookBean();
        }
        return collBookBean;
    }

    public void setUpdated(long updated) {
        this.updated = updated;
    }

    public long getUpdated() {
        return updated*1000;
    }

    public void setLastchaptertitle(String lastchaptertitle) {
        this.lastchaptertitle = lastchaptertitle;
    }

    public String getLastchaptertitle() {

        return lastchaptertitle;
    }

    public void setClick(String click) {
        this.click = click;
    }

    public String getClick() {
        return click;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getThumb() {
        return thumb;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAuthor() {
        return author;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setWordcount(String wordcount) {
        this.wordcount = wordcount;
    }

    public String getWordcount() {
        return wordcount;
    }

    public void setLastchapter(String lastchapter) {
        this.lastchapter = lastchapter;
    }

    public String getLastchapter() {
        return lastchapter;
    }

    public void setIsserial(String isserial) {
        this.isserial = isserial;
    }

    public String getIsserial() {
        return isserial;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setCatename(String catename) {
        this.catename = catename;
    }

    public String getCatename() {
        return catename;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getBid() {
        return bid;
    }



}//class end
