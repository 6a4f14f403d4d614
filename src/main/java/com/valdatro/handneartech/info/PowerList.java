/*
 * Holds a list of PowerInfo tree roots, which is null until setPurview_list stores the caller's
 * list by reference.
 */
package com.valdatro.handneartech.info;

import java.util.ArrayList;

public class PowerList {
	private ArrayList<PowerInfo> purview_list;

	public ArrayList<PowerInfo> getPurview_list() {
		return purview_list;
	}

	public void setPurview_list(ArrayList<PowerInfo> purview_list) {
		this.purview_list = purview_list;
	}
}
