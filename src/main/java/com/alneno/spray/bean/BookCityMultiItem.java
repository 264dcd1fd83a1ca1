/*
 * Wraps one row for a multi-type list: the library's adapter reads getItemType to choose the
 * layout, and the row carries a BookFourTitleBean, a banner list or a single BookBean as payload.
 */
package com.alneno.spray.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class BookCityMultiItem implements MultiItemEntity {

    /**
     * Type codes 1 to 5 for the constructor; they must stay distinct because the code alone tells
     * rows apart.
     */
    public static final int BANNER=1;
    public static final int ONECONTENT=2;
    public static final int THIRDCONTENT=3;

    public static final int FOURTITLE=4;
    public static final int TWOTITLE=5;

    private BookFourTitleBean forTitleBean;
   private List<BookCity.Banner> bannerList;
  private BookBean bookbean;

  public void setForTitleBean(BookFourTitleBean forTitleBean) {
   this.forTitleBean = forTitleBean;
  }

  public BookFourTitleBean getForTitleBean() {

   return forTitleBean;
  }

  public void setBookbean(BookBean bookbean) {
   this.bookbean = bookbean;
  }

  public BookBean getBookbean() {
   return bookbean;
  }

  public void setBannerList(List<BookCity.Banner> bannerList) {
        this.bannerList = bannerList;
    }

    public List<BookCity.Banner> getBannerList() {
        return bannerList;
    }

    /**
     * Final and set only in the constructor, so a row never changes type after creation.
     */
    private final int itemType;

    public BookCityMultiItem(int itemtype){
     itemType=itemtype;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
