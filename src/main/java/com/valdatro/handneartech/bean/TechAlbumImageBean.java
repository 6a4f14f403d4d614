/*
 * Describes one image in a technician album: large and small image addresses, list position, id,
 * state and progress, a tag, and where the image comes from. The image can be copied with clone or
 * serialized. imageSorce uses the codes given beside its field.
 */
package com.valdatro.handneartech.bean;

import java.io.Serializable;

public class TechAlbumImageBean implements Cloneable,Serializable {
	/**
	 * Fixed so that serialized copies stay readable after compatible changes to the class.
	 */
	private static final long serialVersionUID = 19840902L;
	private String max_image_url;
	private String min_image_url;
	private int position;
	private int image_id;
	private int state;
	private int progress;
	private String tag;
	private int imageSorce;    // 0 网络获取地址  1 本地文件路径 2 本地资源图片


	/**
	 * Object.clone makes a shallow field copy. Because the class implements Cloneable, the catch
	 * branch is not reached and a copy is returned. The String fields are shared between the
	 * copies, which is harmless since Strings are immutable. Callers must cast the Object result.
	 */
	@Override
	public Object clone(){
		TechAlbumImageBean o = null;
		try
		{
			o = (TechAlbumImageBean) super.clone();
		}
		catch (CloneNotSupportedException e)
		{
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

	public int getProgress() {
		return progress;
	}

	public int getState() {
		return state;
	}

	public String getTag() {
		return tag;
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

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}


	@Override
	public String toString() {
		return "TechAlbumImageBean [position=" + position + ", min_image_url=" + min_image_url + ", max_image_url=" + max_image_url + ", image_id=" + image_id + ", state=" + state + ", progress=" + progress + ", tag=" + tag + ", imageSorce=" + imageSorce + "]";
	}
}
