/*
 * Serializable record of one posted moment: ids, text, creation dates, praise and comment counts,
 * whether the viewer has praised it, link preview data and a type code. Most accessors store and
 * return values as given; only the two count setters change their input. Image, praise and comment
 * lists are kept as single Strings and are never parsed in this class.
 */
package com.valdatro.handneartech.bean;

import java.io.Serializable;

/**
 * Title:  NewMomentBean<br>
 * Description: 心情
 */
public class NewMomentBean implements Serializable {

    /**
     * Keep this value unchanged so stored instances stay readable; it matches the other beans
     * here.
     */
    private static final long serialVersionUID = 19840902l;
    private String local_id;
    private int blog_id;
    private String content ;
    private String create_date ;
    private String create_year ;
    private int praise_num;
    private int comment_num;
    /**
     * Held as one String; this class never splits it into items.
     */
    private String image_list;
    private String praise_list;
    /**
     * Kept apart from praise_num: setting one never updates the other, so toggling a praise means
     * calling both setters.
     */
    private boolean has_praised ;
    private int state ;
    private String comment_list;
    private String link_image;
    private String link_title;
    private String link_addr;
    /**
     * A separate String from create_date; neither is derived from the other here.
     */
    private String  create_date_desc;
    private int blog_type ;

    public String getLocal_id() {
        return local_id;
    }
    public int getBlog_id() {
        return blog_id;
    }
    public String getContent() {
        return content;
    }
    public String getCreate_date() {
        return create_date;
    }
    public String getCreate_year() {
        return create_year;
    }
    public int getPraise_num() {
        return praise_num;
    }
    public int getComment_num() {
        return comment_num;
    }
    public boolean isHas_praised() {
        return has_praised;
    }
    public int getState() {
        return state;
    }
    public void setLocal_id(String local_id) {
        this.local_id = local_id;
    }
    public void setBlog_id(int blog_id) {
        this.blog_id = blog_id;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }
    public void setCreate_year(String create_year) {
        this.create_year = create_year;
    }
    /**
     * Clamps values below zero to zero, so setPraise_num(-1) stores 0 and setPraise_num(3) stores
     * 3. Java deserialization writes the field directly and skips this check.
     */
    public void setPraise_num(int num) {
        this.praise_num = num < 0 ? 0 : num;
    }
    /**
     * Same clamp as setPraise_num, so decrementing from 0 stays at 0 instead of going negative.
     */
    public void setComment_num(int num) {
        this.comment_num = num < 0 ? 0 : num;
    }
    public void setHas_praised(boolean has_praised) {
        this.has_praised = has_praised;
    }
    public void setState(int state) {
        this.state = state;
    }
    public String getImage_list() {
        return image_list;
    }
    public void setImage_list(String image_list) {
        this.image_list = image_list;
    }

    public String getPraise_list() {
        return praise_list;
    }

    public void setPraise_list(String praise_list) {
        this.praise_list = praise_list;
    }

    public String getComment_list() {
        return comment_list;
    }

    public void setComment_list(String comment_list) {
        this.comment_list = comment_list;
    }

    public String getLink_image() {
        return link_image;
    }

    public String getLink_title() {
        return link_title;
    }

    public String getLink_addr() {
        return link_addr;
    }

    public void setLink_image(String link_image) {
        this.link_image = link_image;
    }

    public void setLink_title(String link_title) {
        this.link_title = link_title;
    }

    public void setLink_addr(String link_addr) {
        this.link_addr = link_addr;
    }

    public String getCreate_date_desc() {
        return create_date_desc;
    }

    public void setCreate_date_desc(String create_date_desc) {
        this.create_date_desc = create_date_desc;
    }

    public int getBlog_type() {
        return blog_type;
    }

    public void setBlog_type(int blog_type) {
        this.blog_type = blog_type;
    }

    /**
     * Output starts with MomentBean rather than the class name; fields appear in declaration
     * order, and null Strings print as null.
     */
    @Override
    public String toString() {
        return "MomentBean [local_id=" + local_id + ", blog_id=" + blog_id + ", content=" + content
                + ", create_date=" + create_date + ", create_year=" + create_year
                + ", praise_num=" + praise_num + ", comment_num=" + comment_num
                + ", image_list=" + image_list + ", praise_list=" + praise_list
                + ", has_praised=" + has_praised + ", state=" + state + ", comment_list="
                + comment_list + ", link_image=" + link_image + ", link_title=" + link_title
                + ", link_addr=" + link_addr + ", create_date_desc=" + create_date_desc
                + ", blog_type=" + blog_type +"]";
    }

}
