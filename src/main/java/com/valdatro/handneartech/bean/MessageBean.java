/*
 * Holds one message's id, title, content, time text, an object id and a read flag, each through
 * plain accessors with no validation or conversion.
 */
package com.valdatro.handneartech.bean;

/**
 * 消息列表的一行.
 */
public class MessageBean {
    private String message_content;
    private int message_id;
    /**
     * message_object is a long, so it can hold values wider than the int used for message_id.
     */
    private long message_object;
    /**
     * The time stays as the text it was given; no parsing or time-zone handling happens here.
     */
    private String message_time;
    private boolean is_read;
    private String message_title;

    public String getMessage_content() {
        return message_content;
    }

    public void setMessage_content(String message_content) {
        this.message_content = message_content;
    }

    public int getMessage_id() {
        return message_id;
    }

    public void setMessage_id(int message_id) {
        this.message_id = message_id;
    }

    public long getMessage_object() {
        return message_object;
    }

    public void setMessage_object(long message_object) {
        this.message_object = message_object;
    }

    public String getMessage_time() {
        return message_time;
    }

    public void setMessage_time(String message_time) {
        this.message_time = message_time;
    }

    public boolean is_read() {
        return is_read;
    }

    public void setIs_read(boolean is_read) {
        this.is_read = is_read;
    }

    public String getMessage_title() {
        return message_title;
    }

    public void setMessage_title(String message_title) {
        this.message_title = message_title;
    }
}
