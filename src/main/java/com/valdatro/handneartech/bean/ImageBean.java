/*
 * Carries an image's position, small and large URLs, server key and a source code. It can be
 * copied with clone, passed between components as a Parcel, or written with Java serialization.
 * writeToParcel and the private Parcel constructor must agree on field order, and CREATOR connects
 * that constructor to the framework.
 */
package com.valdatro.handneartech.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

// 这个类当两个功能:  作为sd卡图片头信息,  作为服务器图片头信息
public class ImageBean implements Cloneable, Parcelable, Serializable {
	public static final Parcelable.Creator<ImageBean> CREATOR = new Parcelable.Creator<ImageBean>() {

		@Override
		public ImageBean createFromParcel(Parcel source) {
			return new ImageBean(source);
		}

		@Override
		public ImageBean[] newArray(int size) {
			return new ImageBean[size];
		}
	};
	private int position; // 该图片在服务器中的位置
	private String min_image_url; // 小图片的url
	private String max_image_url; // 大图片的url
	private int image_id; // 服务器图片pk
	private int imageSorce; // 图片来源

	/**
	 * Makes a shallow field-by-field copy through Object.clone. Because the class implements
	 * Cloneable, the catch branch is not reached in practice, and the method returns the copy.
	 */
	@Override
	public Object clone() {
		ImageBean o = null;
		try {
			o = (ImageBean) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return o;
	}

	public int getImageSorce() {
		return imageSorce;
	}

	public int getImage_id() {
		return image_id;
	}

	public String getMax_image_url() {
		return max_image_url;
	}

	public String getMin_image_url() {
		return min_image_url;
	}

	public int getPosition() {
		return position;
	}

	public void setImageSorce(int imageSorce) {
		this.imageSorce = imageSorce;
	}

	public void setImage_id(int image_id) {
		this.image_id = image_id;
	}

	public void setMax_image_url(String max_image_url) {
		this.max_image_url = max_image_url;
	}

	public void setMin_image_url(String min_image_url) {
		this.min_image_url = min_image_url;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	@Override
	public String toString() {
		return "ImageBean [position=" + position + ", min_image_url=" + min_image_url + ", max_image_url=" + max_image_url + ", image_id=" + image_id
				+ ", imageSorce=" + imageSorce + "]";
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Fields are written in the order position, image_id, max URL, min URL, imageSorce, which
		// is not the declaration order; the private constructor reads exactly this sequence.
		dest.writeInt(position);
		dest.writeInt(image_id);
		dest.writeString(max_image_url);
		dest.writeString(min_image_url);
		dest.writeInt(imageSorce);
	}

	public ImageBean() {
		super();
	}

	private ImageBean(Parcel in) {
		position = in.readInt();
		image_id = in.readInt();
		max_image_url = in.readString();
		min_image_url = in.readString();
		imageSorce = in.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
