/*
 * Search response that extends BaseResultBean typed with BookBean and adds a keywords string and a
 * separate search list of books; both are stored by reference without copying.
 */
package com.alneno.spray.bean;

import com.alneno.dslx.netswork.basbean.BaseResultBean;

import java.io.Serializable;
import java.util.List;

public class SearchResultBean extends BaseResultBean<BookBean> implements Serializable {

    private String keywords;
    private List<BookBean> search;




    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setSearch(List<BookBean> search) {
        this.search = search;
    }

    public List<BookBean> getSearch() {
        return search;
    }



}
