/*
 * Holds one comment on a post: the post id and content; the comment's id, text, time and type; the
 * commenter's id, name and avatar; attached images; an optional reply target; a local id; and an
 * int state. It implements Serializable, so every element of image_list must also be serializable
 * for the bean to be written out whole. There is no logic beyond getters and setters.
 */
package com.valdatro.handneartech.bean;

import com.valdatro.handneartech.bean.ImageBean;
import java.io.Serializable;
import java.util.List;

/**
 * 动态的评论 (also kept in the local database and CommentsCacheStroe).
 */
public class CommentBean implements Serializable {
    private String blog_content;
    private int blog_id;
    private String comment_content;
    private int comment_id;
    private String comment_time;
    /**
     * comment_type and state are ints whose meanings come from the data source.
     */
    private int comment_type;
    private int comment_user_id;
    private String comment_user_image;
    private String comment_user_name;
    /**
     * Null until set, so code that reads it must handle a comment with no list.
     */
    private List<ImageBean> image_list;
    /**
     * local_id is a string, kept apart from the int comment_id.
     */
    private String local_id;
    /**
     * reply_user_id is a string while comment_user_id is an int, so comparing the two needs a
     * conversion.
     */
    private String reply_user_id;
    private String reply_user_name;
    private int state;

    public String getBlog_content() {
        return blog_content;
    }

    public void setBlog_content(String blog_content) {
        this.blog_content = blog_content;
    }

    public int getBlog_id() {
        return blog_id;
    }

    public void setBlog_id(int blog_id) {
        this.blog_id = blog_id;
    }

    public String getComment_content() {
        return comment_content;
    }

    public void setComment_content(String comment_content) {
        this.comment_content = comment_content;
    }

    public int getComment_id() {
        return comment_id;
    }

    public void setComment_id(int comment_id) {
        this.comment_id = comment_id;
    }

    public String getComment_time() {
        return comment_time;
    }

    public void setComment_time(String comment_time) {
        this.comment_time = comment_time;
    }

    public int getComment_type() {
        return comment_type;
    }

    public void setComment_type(int comment_type) {
        this.comment_type = comment_type;
    }

    public int getComment_user_id() {
        return comment_user_id;
    }

    public void setComment_user_id(int comment_user_id) {
        this.comment_user_id = comment_user_id;
    }

    public String getComment_user_image() {
        return comment_user_image;
    }

    public void setComment_user_image(String comment_user_image) {
        this.comment_user_image = comment_user_image;
    }

    public String getComment_user_name() {
        return comment_user_name;
    }

    public void setComment_user_name(String comment_user_name) {
        this.comment_user_name = comment_user_name;
    }

    public List<ImageBean> getImage_list() {
        return image_list;
    }

    public void setImage_list(List<ImageBean> image_list) {
        this.image_list = image_list;
    }

    public String getLocal_id() {
        return local_id;
    }

    public void setLocal_id(String local_id) {
        this.local_id = local_id;
    }

    public String getReply_user_id() {
        return reply_user_id;
    }

    public void setReply_user_id(String reply_user_id) {
        this.reply_user_id = reply_user_id;
    }

    public String getReply_user_name() {
        return reply_user_name;
    }

    public void setReply_user_name(String reply_user_name) {
        this.reply_user_name = reply_user_name;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
