/*
 * Wraps a list of AppointmentBean items. toString prints that list, and each item shows Object's
 * default class-and-hash text because AppointmentBean has no toString of its own.
 */
package com.valdatro.handneartech.bean;

import java.util.ArrayList;

public class AppointmentListBean {
	private ArrayList<AppointmentBean> result_list;

	public ArrayList<AppointmentBean> getResult_list() {
		return result_list;
	}

	public void setResult_list(ArrayList<AppointmentBean> result_list) {
		this.result_list = result_list;
	}

	@Override
	public String toString() {
		return "AppointmentListBean{" +
				"result_list=" + result_list +
				'}';
	}
}
