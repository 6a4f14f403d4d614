/*
 * Serializable record of one tech_id and its on/off reminder flag; both stay 0 and false until
 * set, and OrderRemindStatusCacheStore matches records by tech_id.
 */
package com.valdatro.handneartech.cache;

import java.io.Serializable;

public class OrderRemindStatusCacheData implements Serializable {

	private static final long serialVersionUID = 19840902L;

	private int tech_id; // 唯一id

	private boolean is_open; // 开关状态

	public int getTech_id() {
		return tech_id;
	}

	public boolean is_open() {
		return is_open;
	}

	public void setTech_id(int tech_id) {
		this.tech_id = tech_id;
	}

	public void setIs_open(boolean is_open) {
		this.is_open = is_open;
	}
}
