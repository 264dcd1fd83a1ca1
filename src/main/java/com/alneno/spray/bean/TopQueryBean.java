/*
 * Response bean that extends BaseResultBean without a type argument and adds a topquery list, a
 * single query string and a keyword list, all stored and returned by reference.
 */
package com.alneno.spray.bean;

import com.alneno.dslx.netswork.basbean.BaseResultBean;

import java.io.Serializable;
import java.util.List;

public class TopQueryBean extends BaseResultBean implements Serializable {
    /**
     * The lists are neither copied nor defaulted, so a list that was never set reads as null.
     */
    private List<String> topquery;

    private String query;

    private List<String> keyword;

    public void setTopquery(List<String> topquery) {
        this.topquery = topquery;
    }

    public List<String> getTopquery() {
        return topquery;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }

    public void setKeyword(List<String> keyword) {
        this.keyword = keyword;
    }

    public List<String> getKeyword() {
        return keyword;
    }

}
