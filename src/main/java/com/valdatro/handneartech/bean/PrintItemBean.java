/*
 * A Serializable item with a title, a checked flag and an id, each given a non-null default ("",
 * false, 0).
 */
package com.valdatro.handneartech.bean;

import java.io.Serializable;

public class PrintItemBean implements Serializable {
	 private static final long serialVersionUID = 19840902L;
	private String title="";
	/**
	 * This is a boxed Boolean, so setIsCheck(null) is accepted, and unboxing what getIsCheck then
	 * returns throws NullPointerException.
	 */
	private Boolean isCheck=false;
	private int id=0;
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public Boolean getIsCheck() {
		return isCheck;
	}
	public void setIsCheck(Boolean isCheck) {
		this.isCheck = isCheck;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	
}
