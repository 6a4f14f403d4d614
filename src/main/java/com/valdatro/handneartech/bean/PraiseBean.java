/*
 * Holds a comment_id, user_id, nick_name and int praise_type. It is Serializable, but no
 * serialVersionUID is declared, so the runtime derives one from the class shape. Adding or
 * renaming a field therefore makes previously serialized copies unreadable.
 */
package com.valdatro.handneartech.bean;

import java.io.Serializable;

/**
 * 点赞.
 */
public class PraiseBean implements Serializable {
    private int comment_id;
    private String nick_name;
    private int praise_type;
    private int user_id;

    public int getComment_id() {
        return comment_id;
    }

    public void setComment_id(int comment_id) {
        this.comment_id = comment_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public int getPraise_type() {
        return praise_type;
    }

    public void setPraise_type(int praise_type) {
        this.praise_type = praise_type;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
