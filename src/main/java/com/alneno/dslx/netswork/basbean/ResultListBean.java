package com.alneno.dslx.netswork.basbean;

/**
 * The data of a paged list response (IListViewListener).
 */
public class ResultListBean<T> {
}
