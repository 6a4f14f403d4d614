/*
 * Subclasses ImageBean but declares its own max_image_url and min_image_url, which hide the
 * parent's private fields of the same names. The overridden accessors read and write only these
 * copies, and toString prints just the two URLs.
 */
package com.valdatro.handneartech.bean;

import android.os.Parcel;

/**
 * 博客图片json返回实体
 *
 */
public class MomentImageBean extends ImageBean {
	private String max_image_url;
	private String min_image_url;

	@Override
	public String getMax_image_url() {
		return max_image_url;
	}

	@Override
	public String getMin_image_url() {
		return min_image_url;
	}

	@Override
	public void setMax_image_url(String max_image_url) {
		this.max_image_url = max_image_url;
	}

	@Override
	public void setMin_image_url(String min_image_url) {
		this.min_image_url = min_image_url;
	}

	@Override
	public String toString() {
		return "MomentImageBean [min_image_url=" + min_image_url + ", max_image_url=" + max_image_url + "]";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}
}
