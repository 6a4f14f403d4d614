/*
 * Serializable detail record for one order. It covers the customer (id, name, icon, age, gender
 * code, phone, fan flag) and the order's time stamps for ordering, appointment, service,
 * cancelling, closing, paying and refunding. It also holds status and payment codes, prices, a
 * head count and the item list. Times are Strings and codes are ints, stored as received: the
 * class neither parses times nor checks codes, and no setter derives one field from another.
 */
package com.valdatro.handneartech.bean;

import java.io.Serializable;
import java.util.ArrayList;

/***
 * 订单详情的列的内容---old
 */
public class OrderDetailsBean implements Serializable {
	/**
	 * Same fixed version value as the other beans here; changing it stops older serialized copies
	 * from being read.
	 */
	private static final long serialVersionUID = 19840902l;

	private int user_id ;				        //用户id
	private String user_name ;	    	        //用户名称
	private String user_icon ;	    	        //用户头像
	private int user_age ;				        //用户age
	private int gender_code;				    //用户gender_code
	private String orders_time;                 //用户下单时间
	/**
	 * Holds a raw int; nothing here restricts it to the OrderBean status constants.
	 */
	private int orders_status ;			  	    //订单状态
	private String appointment_time ;	        //预约时间
	private String consumption_time ;	        //服务时间
	/**
	 * cancle_time and out_time are plain Strings set only through their setters, and their format
	 * is not checked.
	 */
	private String cancle_time ;
	private String out_time ;
	private String cancle_reason ; 	            //取消原因
	private String user_remark ;                //用户备注
	private int is_fans ;				        //是否是粉丝   1是   0不是
	/**
	 * The elements are OrderProjectDetailsBean, which is Serializable, so the list serializes with
	 * this object; it is null until set.
	 */
	private ArrayList<OrderProjectDetailsBean> commodity_list; //商品列表
	/**
	 * totle_price, discount_price and orders_totle_price are separate floats, and none is computed
	 * from the others in this class.
	 */
	private float totle_price;

	private float discount_price;       //优惠金额
	private String close_time;          //订单关闭时间
	/**
	 * An int code read back as given; this class maps it to nothing.
	 */
	private int pay_way_code;           //支付方式
	private String pay_time;            //支付时间
	private String user_phone;          //用户手机号
	private float orders_totle_price;   //预约金
	private String refund_time;         //店员同意退款时间
	private String refund_reason;       //店员拒绝退款的原因


	/**
	 * Defaults to 0 when never set, as do the other int and float fields.
	 */
	private int people_num;


	public String getAppointment_time() {
		return appointment_time;
	}
	public String getCancle_reason() {
		return cancle_reason;
	}
	public String getCancle_time() {
		return cancle_time;
	}
	public ArrayList<OrderProjectDetailsBean> getCommodity_list() {
		return commodity_list;
	}
	public String getConsumption_time() {
		return consumption_time;
	}
	public int getGender_code() {
		return gender_code;
	}
	public int getIs_fans() {
		return is_fans;
	}
	public int getOrders_status() {
		return orders_status;
	}
	public String getOut_time() {
		return out_time;
	}
	public int getUser_age() {
		return user_age;
	}
	public String getUser_icon() {
		return user_icon;
	}
	public int getUser_id() {
		return user_id;
	}
	public String getUser_name() {
		return user_name;
	}
	public String getUser_remark() {
		return user_remark;
	}
	public void setAppointment_time(String appointment_time) {
		this.appointment_time = appointment_time;
	}
	public void setCancle_reason(String cancle_reason) {
		this.cancle_reason = cancle_reason;
	}
	public void setCancle_time(String cancle_time) {
		this.cancle_time = cancle_time;
	}
	/**
	 * Stores the caller's list itself, not a copy, so later changes to that list show up here.
	 */
	public void setCommodity_list(
			ArrayList<OrderProjectDetailsBean> commodity_list) {
		this.commodity_list = commodity_list;
	}
	public void setConsumption_time(String consumption_time) {
		this.consumption_time = consumption_time;
	}
	public void setGender_code(int gender_code) {
		this.gender_code = gender_code;
	}
	public void setIs_fans(int is_fans) {
		this.is_fans = is_fans;
	}
	public void setOrders_status(int orders_status) {
		this.orders_status = orders_status;
	}
	public void setOut_time(String out_time) {
		this.out_time = out_time;
	}
	public void setUser_age(int user_age) {
		this.user_age = user_age;
	}
	public void setUser_icon(String user_icon) {
		this.user_icon = user_icon;
	}
	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	public void setUser_remark(String user_remark) {
		this.user_remark = user_remark;
	}
	public String getOrders_time() {
		return orders_time;
	}
	public void setOrders_time(String orders_time) {
		this.orders_time = orders_time;
	}
	public float getTotle_price() {
		return totle_price;
	}
	public void setTotle_price(float totle_price) {
		this.totle_price = totle_price;
	}


	public float getDiscount_price() {
		return discount_price;
	}
	public String getClose_time() {
		return close_time;
	}
	public int getPay_way_code() {
		return pay_way_code;
	}
	public String getPay_time() {
		return pay_time;
	}
	public String getUser_phone() {
		return user_phone;
	}
	public float getOrders_totle_price() {
		return orders_totle_price;
	}
	public String getRefund_time() {
		return refund_time;
	}
	public String getRefund_reason() {
		return refund_reason;
	}
	public void setDiscount_price(float discount_price) {
		this.discount_price = discount_price;
	}
	public void setClose_time(String close_time) {
		this.close_time = close_time;
	}
	public void setPay_way_code(int pay_way_code) {
		this.pay_way_code = pay_way_code;
	}
	public void setPay_time(String pay_time) {
		this.pay_time = pay_time;
	}
	public void setUser_phone(String user_phone) {
		this.user_phone = user_phone;
	}
	public void setOrders_totle_price(float orders_totle_price) {
		this.orders_totle_price = orders_totle_price;
	}
	public void setRefund_time(String refund_time) {
		this.refund_time = refund_time;
	}
	public void setRefund_reason(String refund_reason) {
		this.refund_reason = refund_reason;
	}
	public int getPeople_num() {
		return people_num;
	}
	public void setPeople_num(int people_num) {
		this.people_num = people_num;
	}


	/**
	 * Lists the customer, time, status, fan flag, price and item fields; the item list prints
	 * through each element's toString.
	 */
	@Override
	public String toString() {
		return "OrderDetailsBean [user_id=" + user_id + ", user_name="
				+ user_name + ", user_icon=" + user_icon + ", user_age="
				+ user_age + ", gender_code=" + gender_code + ", orders_time="
				+ orders_time + ", orders_status=" + orders_status
				+ ", appointment_time=" + appointment_time
				+ ", consumption_time=" + consumption_time + ", cancle_time="
				+ cancle_time + ", out_time=" + out_time + ", cancle_reason="
				+ cancle_reason + ", user_remark=" + user_remark
				+ ", is_fans=" + is_fans + ", totle_price=" + totle_price
				+ ", commodity_list=" + commodity_list + "]";
	}

}
