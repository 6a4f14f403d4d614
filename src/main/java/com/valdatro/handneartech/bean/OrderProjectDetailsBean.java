/*
 * Serializable description of one service item in an order: name, duration and price. Instances
 * sit in the commodity_list of OrderBean and OrderDetailsBean.
 */
package com.valdatro.handneartech.bean;

import java.io.Serializable;

public class OrderProjectDetailsBean implements Serializable {
	private static final long serialVersionUID = 19840902l;

	private String  commodity_name ;	    //商品名称
	private int		commodity_duration;     //商品时长以分钟为单位
	/**
	 * Set and read independently of the duration; nothing here multiplies or totals prices.
	 */
	private float   commodity_price;        //项目价格


	public int getCommodity_duration() {
		return commodity_duration;
	}
	public String getCommodity_name() {
		return commodity_name;
	}
	public void setCommodity_duration(int commodity_duration) {
		this.commodity_duration = commodity_duration;
	}
	public void setCommodity_name(String commodity_name) {
		this.commodity_name = commodity_name;
	}

	public float getCommodity_price() {
		return commodity_price;
	}

	public void setCommodity_price(float commodity_price) {
		this.commodity_price = commodity_price;
	}

	/**
	 * Output is labelled OrderProjectDetailsInfo and shows only the name and the duration.
	 */
	@Override
	public String toString() {
		return "OrderProjectDetailsInfo [commodity_name=" + commodity_name + ", commodity_duration="+ commodity_duration+ "]";
	}

}
