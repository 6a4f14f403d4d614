/*
 * Holds one int blog_id, which is 0 until setBlog_id stores a value.
 */
package com.valdatro.handneartech.info;

public class PublishMomentInfo {

    private int blog_id;

    public int getBlog_id() {
        return blog_id;
    }

    public void setBlog_id(int blog_id) {
        this.blog_id = blog_id;
    }
}
