/*
 * A Serializable level entry with an id, a display name and a selection flag. The flag is a plain
 * field, so it is saved and restored along with the id and name.
 */
package com.valdatro.handneartech.bean;

import java.io.Serializable;

public class TechLevelBean implements Serializable {

	private static final long serialVersionUID = 19840902L;
	private int level_id;
	private String level_name;
	private boolean isSelect;

	public int getLevel_id() {
		return level_id;
	}

	public String getLevel_name() {
		return level_name;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setLevel_id(int level_id) {
		this.level_id = level_id;
	}

	public void setLevel_name(String level_name) {
		this.level_name = level_name;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

}
