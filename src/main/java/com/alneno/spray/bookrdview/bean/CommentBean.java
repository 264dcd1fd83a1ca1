package com.alneno.spray.bookrdview.bean;

/**
 * A comment on a book, as RxUtils.toCommentDetail combines them; only its type is used.
 */
public class CommentBean {
}
