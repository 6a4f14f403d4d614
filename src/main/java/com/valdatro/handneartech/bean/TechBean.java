/*
 * A Serializable value holder for a technician's public profile: gender code, nickname,
 * background, favourite count and head photo, with accessors and no behaviour of its own.
 */
package com.valdatro.handneartech.bean;

import java.io.Serializable;

public class TechBean implements Serializable {

	/**
	 * Fixed stream version. Changing it makes instances serialized under the old value fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 19840902L;
	private int gender_code;
	private String background;
	private String nick_name;
	private int favorite_num;
	private String head_photo;

	public String getBackground() {
		return background;
	}

	public int getFavorite_num() {
		return favorite_num;
	}

	public int getGender_code() {
		return gender_code;
	}

	public String getHead_photo() {
		return head_photo;
	}

	public String getNick_name() {
		return nick_name;
	}

	public void setBackground(String background) {
		this.background = background;
	}

	public void setFavorite_num(int favorite_num) {
		this.favorite_num = favorite_num;
	}

	public void setGender_code(int gender_code) {
		this.gender_code = gender_code;
	}

	public void setHead_photo(String head_photo) {
		this.head_photo = head_photo;
	}

	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}

}
