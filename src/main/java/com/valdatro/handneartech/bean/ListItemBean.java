/*
 * Holds an item id, an order type and an order service id. The ids are kept as Strings and are
 * null until set, while ordertype defaults to 0.
 */
package com.valdatro.handneartech.bean;

public class ListItemBean {

	private String id;
	private int ordertype;
	
	private String orderserviceid;

	public String getId() {
		return id;
	}

	public String getOrderserviceid() {
		return orderserviceid;
	}

	public int getOrdertype() {
		return ordertype;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setOrderserviceid(String orderserviceid) {
		this.orderserviceid = orderserviceid;
	}

	public void setOrdertype(int ordertype) {
		this.ordertype = ordertype;
	}



}
