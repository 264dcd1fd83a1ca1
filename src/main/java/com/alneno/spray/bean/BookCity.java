/*
 * Serializable container grouping three lists: recommended BookBean entries, BookFourFrameBean
 * frames, and banners described by the nested Banner class. The lists are stored and returned by
 * reference, with no copying and no empty-list default, so a part that was never set reads as
 * null. BookCityMultiItem reuses the Banner type for its own banner list.
 */
package com.alneno.spray.bean;

import java.io.Serializable;
import java.util.List;

public class BookCity implements Serializable{


    private List<BookBean> recommend;

    private List<BookFourFrameBean> frame;

    /**
     * Static nested and itself Serializable, so a BookCity holding banners can be serialized and
     * the type can be named on its own as BookCity.Banner, as BookCityMultiItem does, without an
     * outer instance.
     */
    public static class Banner implements Serializable {
        private String banner_tab;
        private String title;
        private String click_url;
        private String click_type;
        private String pic_url;
        private String banner_id;

        public void setBanner_tab(String banner_tab) {
            this.banner_tab = banner_tab;
        }

        public String getBanner_tab() {
            return banner_tab;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setClick_url(String click_url) {
            this.click_url = click_url;
        }

        public String getClick_url() {
            return click_url;
        }

        public void setClick_type(String click_type) {
            this.click_type = click_type;
        }

        public String getClick_type() {
            return click_type;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public String getPic_url() {
            return pic_url;
        }

        public void setBanner_id(String banner_id) {
            this.banner_id = banner_id;
        }

        public String getBanner_id() {
            return banner_id;
        }

    }

    private List<Banner> banner;

    public void setRecommend(List<BookBean> recommend) {
        this.recommend = recommend;
    }

    public List<BookBean> getRecommend() {
        return recommend;
    }


    public void setFrame(List<BookFourFrameBean> frame) {
        this.frame = frame;
    }

    public List<BookFourFrameBean> getFrame() {
        return frame;
    }

    public void setBanner(List<Banner> banner) {
        this.banner = banner;
    }

    public List<Banner> getBanner() {
        return banner;
    }


}//class end
