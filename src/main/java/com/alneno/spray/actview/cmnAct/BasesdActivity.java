package com.alneno.spray.actview.cmnAct;

import com.alneno.dslx.base.BaseActivity;
import com.alneno.dslx.base.BasePersenter;
import com.alneno.dslx.base.Iview;

/**
 * Base of the app's screens: keeps which page the screen is and, on a book's page, the book's id.
 */
public abstract class BasesdActivity extends BaseActivity<BasePersenter<Iview>> {
    /**
     * Both stay null until set.
     */
    protected String page;
    protected String bid;

    public void setPage(String page) {
        this.page = page;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }
}
