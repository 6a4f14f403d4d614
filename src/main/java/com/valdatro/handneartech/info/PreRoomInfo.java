/*
 * Holds a Serializable record whose three String fields start as empty strings rather than null
 * and whose ints start at 0, so getters return non-null text unless a setter stores null. Its
 * fixed serialVersionUID must stay unchanged for stored instances to read back.
 */
package com.valdatro.handneartech.info;

import java.io.Serializable;

public class PreRoomInfo implements Serializable {
	private int pre_type = 0;

	public int getID() {
		return ID;
	}

	public String getMobile() {
		return mobile;
	}

	public int getPre_type() {
		return pre_type;
	}

	public String getRemask() {
		return remask;
	}

	public String getTech_code() {
		return tech_code;
	}

	public void setID(int iD) {
		ID = iD;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setPre_type(int pre_type) {
		this.pre_type = pre_type;
	}

	public void setRemask(String remask) {
		this.remask = remask;
	}

	public void setTech_code(String tech_code) {
		this.tech_code = tech_code;
	}

	private String tech_code = "";
	private String remask = "";
	private String mobile = "";

	private int ID;
	private static final long serialVersionUID = 19840902;

}
