package com.alneno.spray.bookrdview.bean;

import java.util.List;

/**
 * A book's details together with its comments and its hot comments (RxUtils.toCommentDetail).
 */
public class DetailBean<T> {

    /**
     * The lists are kept as given, not copied, so changes made to them later show here.
     */
    public final T detail;
    public final List<CommentBean> comments;
    public final List<CommentBean> hotComments;

    public DetailBean(T detail, List<CommentBean> comments, List<CommentBean> hotComments) {
        this.detail = detail;
        this.comments = comments;
        this.hotComments = hotComments;
    }
}
