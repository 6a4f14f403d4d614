/*
 * Holds one visitor entry: visitor id, image, name and last visit time. It has plain accessors and
 * a toString that prints all four fields. It declares Parcelable and returns 0 from
 * describeContents, since no file descriptors are involved.
 */
package com.valdatro.handneartech.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 访客json返回实体
 * 
 */
public class MomentGuestsBean implements Parcelable {
	/**
	 * The text fields are null until set, and vistor_id starts at 0.
	 */
	private int vistor_id;
	private String visitor_image;
	private String visitor_name;
	private String last_visited_time;

	public String getLast_visited_time() {
		return last_visited_time;
	}

	public String getVisitor_image() {
		return visitor_image;
	}

	public String getVisitor_name() {
		return visitor_name;
	}

	public int getVistor_id() {
		return vistor_id;
	}

	public void setLast_visited_time(String last_visited_time) {
		this.last_visited_time = last_visited_time;
	}

	public void setVisitor_image(String visitor_image) {
		this.visitor_image = visitor_image;
	}

	public void setVisitor_name(String visitor_name) {
		this.visitor_name = visitor_name;
	}

	public void setVistor_id(int vistor_id) {
		this.vistor_id = vistor_id;
	}

	@Override
	public String toString() {
		return "MomentGuestsBean [vistor_id=" + vistor_id + ", visitor_image=" + visitor_image + ", visitor_name=" + visitor_name
				+ ", last_visited_time=" + last_visited_time + "]";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

	}

}
