/*
 * Wraps a string; charAtEnd(0) returns its last character, and an out-of-range index returns char
 * 0.
 */
package com.valdatro.handneartech.utils;

public class CharIndexString {
	public String value;
	CharIndexString(String value) {
		this.value = value;
	}

	public char charAtEnd(int index) {
		if(value.length() > index) {
			return value.charAt(value.length() - index - 1);
		}
		return 0;
	}

	public String getStr() {
		return value;
	}
}
