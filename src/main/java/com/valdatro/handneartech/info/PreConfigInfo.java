/*
 * Holds a boolean flag and a minute count, which are false and 0 until set; KeepMinute gets no
 * range check.
 */
package com.valdatro.handneartech.info;

public class PreConfigInfo {
	private boolean IsMobile;

	public boolean getIsMobile() {
		return IsMobile;
	}

	public void setIsMobile(boolean isMobile) {
		IsMobile = isMobile;
	}

	public int getKeepMinute() {
		return KeepMinute;
	}

	public void setKeepMinute(int keepMinute) {
		KeepMinute = keepMinute;
	}

	private int KeepMinute;

}
