/*
 * Wraps a CommentBean list under a String key so the pair can be written with Java serialization.
 * The fixed serialVersionUID lets stored copies load after compatible field changes, and
 * CommentBean must itself be Serializable for writing to succeed.
 */
package com.valdatro.handneartech.cache;

import com.valdatro.handneartech.bean.CommentBean;
import java.io.Serializable;
import java.util.List;

/**
 * CommentsCacheStroe 中按 key 保存的评论列表.
 */
public class CommentsCacheData implements Serializable {
    private static final long serialVersionUID = 19840902L;
    private List<CommentBean> comments;
    private String key;

    public List<CommentBean> getComments() {
        return comments;
    }

    public void setComments(List<CommentBean> comments) {
        this.comments = comments;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
