/*
 * Holder for one selectable option: display text, an integer value and a selected flag; toString
 * returns the text, so it is null until content is set.
 */
package com.valdatro.handneartech.utils;

public class SelectItem {

	String content;

	int value;

	boolean selected;
	public String getContent() {
		return content;
	}

	public int getValue() {
		return value;
	}

	public boolean isIsselect() {
		return selected;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setIsselect(boolean selected) {
		this.selected = selected;
	}

	public void setValue(int value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return content;
	}

}
