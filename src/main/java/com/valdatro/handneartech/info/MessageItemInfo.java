/*
 * Holds one message as its add time and content text, both kept as strings and null until set.
 */
package com.valdatro.handneartech.info;

/**
 * 客户留言的一条.
 */
public class MessageItemInfo {
    private String addtime;
    private String content;

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
