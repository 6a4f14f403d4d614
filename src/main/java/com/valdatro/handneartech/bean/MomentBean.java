/*
 * Represents one blog post: local and server ids, text, creation dates, praise and comment counts,
 * image, praise and comment lists, link preview fields, review state and type. It travels through
 * Java serialization, so serialVersionUID fixes its stream identity. The two count setters clamp
 * negative input to zero, and toString prints every field for logging.
 */
package com.valdatro.handneartech.bean;

import java.io.Serializable;

/**
 * 博客信息
 * 
 */
public class MomentBean implements Serializable {
	/**
	 * Kept fixed so that serialized copies stay readable after the class is recompiled; changing
	 * it makes previously serialized instances fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 19840902L;
	private String local_id;
	private int blog_id; //服务器 动态 id
	private String content; //动态内容
	private String create_year; 
	private String create_date;
	private int praise_num;
	private int comment_num;
	/**
	 * image_list, praise_list and comment_list each hold a whole list as one String; this class
	 * never parses them.
	 */
	private String image_list;
	private String praise_list;
	private boolean has_praised; // 是否已点赞
	private int state; // 审核状态
		
	private String comment_list;
	private String link_image;
	private String link_title;
	private String link_addr;
	private String create_date_desc;
	private int blog_type; // 博客类型

	public String getCreate_date_desc() {
		return create_date_desc;
	}
	public int getBlog_id() {
		return blog_id;
	}
	public int getBlog_type() {
		return blog_type;
	}
	public String getComment_list() {
		return comment_list;
	}
	public int getComment_num() {
		return comment_num;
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
	public String getImage_list() {
		return image_list;
	}
	public String getLink_addr() {
		return link_addr;
	}
	public String getLink_image() {
		return link_image;
	}
	public String getLink_title() {
		return link_title;
	}
	public String getLocal_id() {
		return local_id;
	}
	public String getPraise_list() {
		return praise_list;
	}
	public int getPraise_num() {
		return praise_num;
	}
	public int getState() {
		return state;
	}
	public boolean isHas_praised() {
		return has_praised;
	}
	
	public void setBlog_id(int blog_id) {
		this.blog_id = blog_id;
	}
	public void setBlog_type(int blog_type) {
		this.blog_type = blog_type;
	}
	public void setComment_list(String comment_list) {
		this.comment_list = comment_list;
	}
	public void setComment_num(int comment_num) {
		// Negative input becomes 0 and other values pass through: setComment_num(-3) stores 0, and
		// setComment_num(5) stores 5.
		this.comment_num = comment_num < 0 ? 0 : comment_num;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setCreate_date(String create_date) {
		this.create_date = create_date;
	}
	public void setCreate_date_desc(String create_date_desc) {
		this.create_date_desc = create_date_desc;
	}
	public void setCreate_year(String create_year) {
		this.create_year = create_year;
	}

	public void setHas_praised(boolean has_praised) {
		this.has_praised = has_praised;
	}
	public void setImage_list(String image_list) {
		this.image_list = image_list;
	}
	public void setLink_addr(String link_addr) {
		this.link_addr = link_addr;
	}
	public void setLink_image(String link_image) {
		this.link_image = link_image;
	}
	public void setLink_title(String link_title) {
		this.link_title = link_title;
	}
	public void setLocal_id(String local_id) {
		this.local_id = local_id;
	}
	public void setPraise_list(String praise_list) {
		this.praise_list = praise_list;
	}
	public void setPraise_num(int praise_num) {
		// Uses the same clamp as comment_num, so decrementing a praise count of 0 by one still
		// leaves 0.
		this.praise_num = praise_num < 0 ? 0 : praise_num;
	}
	public void setState(int state) {
		this.state = state;
	}
	@Override
	public String toString() {
		// Prints all seventeen fields, listing create_date before create_year, which differs from
		// the declaration order.
		return "MomentBean [local_id=" + local_id + ", blog_id=" + blog_id + ", content=" + content + ", create_date=" + create_date + ", create_year="
				+ create_year + ", praise_num=" + praise_num + ", comment_num=" + comment_num + ", image_list=" + image_list + ", praise_list=" + praise_list
				+ ", has_praised=" + has_praised + ", state=" + state + ", comment_list=" + comment_list + ", link_image=" + link_image + ", link_title="
				+ link_title + ", link_addr=" + link_addr + ", create_date_desc=" + create_date_desc + ", blog_type=" + blog_type + "]";
	}
	
	
}
