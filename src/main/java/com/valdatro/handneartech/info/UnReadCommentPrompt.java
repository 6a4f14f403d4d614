/*
 * Holds an image URL and an unread-comment count for a prompt, with the count kept as text; it is
 * Serializable so it can go through Java serialization.
 */
package com.valdatro.handneartech.info;

import java.io.Serializable;

/**
 * 未读评论提示.
 */
public class UnReadCommentPrompt implements Serializable {
    private String imgUrl;
    private String unReadCount;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(String unReadCount) {
        this.unReadCount = unReadCount;
    }
}
