/*
 * Carries one appointment record as plain fields: order and technician identifiers, customer name
 * and telephone, a status code, a duration in minutes and several times kept as strings. It
 * implements Serializable, so these fields make up its serialized form, and with no
 * serialVersionUID declared, adding or removing a field changes the generated one.
 */
package com.valdatro.handneartech.bean;

import java.io.Serializable;

public class AppointInfoBean implements Serializable{

	private int order_id;
	private String technician_no;
	/**
	 * Every time field is a raw String with no parsing or format check here, so readers of these
	 * values must agree on the format among themselves.
	 */
	private String begin_time;
	private String arrivals_time;
	private String add_time;
	private String complete_time;
	/**
	 * keep_minute and the other int fields read 0 until their setters run, which cannot be told
	 * apart from a real 0.
	 */
	private int keep_minute;
	private String customer_telephone;
	private int status_code;
	private String customer_name;

	private String cancel_time;
	private String cancel_admincode;
	/**
	 * The field name is capitalised, so setRemark assigns it without this., and the parameter name
	 * differs from it only in case.
	 */
	private String Remark;
	public String getAdd_time() {
		return add_time;
	}
	public String getArrivals_time() {
		return arrivals_time;
	}
	public String getBegin_time() {
		return begin_time;
	}
	public String getCancel_admincode() {
		return cancel_admincode;
	}
	public String getCancel_time() {
		return cancel_time;
	}
	public String getComplete_time() {
		return complete_time;
	}
	public String getCustomer_name() {
		return customer_name;
	}
	public String getCustomer_telephone() {
		return customer_telephone;
	}
	public int getKeep_minute() {
		return keep_minute;
	}
	public int getOrder_id() {
		return order_id;
	}
	public String getRemark() {
		return Remark;
	}
	public int getStatus_code() {
		return status_code;
	}
	public String getTechnician_no() {
		return technician_no;
	}
	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}
	public void setArrivals_time(String arrivals_time) {
		this.arrivals_time = arrivals_time;
	}
	public void setBegin_time(String begin_time) {
		this.begin_time = begin_time;
	}
	public void setCancel_admincode(String cancel_admincode) {
		this.cancel_admincode = cancel_admincode;
	}
	public void setCancel_time(String cancel_time) {
		this.cancel_time = cancel_time;
	}
	public void setComplete_time(String complete_time) {
		this.complete_time = complete_time;
	}
	public void setCustomer_name(String customer_name) {
		this.customer_name = customer_name;
	}
	public void setCustomer_telephone(String customer_telephone) {
		this.customer_telephone = customer_telephone;
	}
	public void setKeep_minute(int keep_minute) {
		this.keep_minute = keep_minute;
	}
	public void setOrder_id(int order_id) {
		this.order_id = order_id;
	}
	public void setRemark(String remark) {
		Remark = remark;
	}
	public void setStatus_code(int status_code) {
		this.status_code = status_code;
	}
	public void setTechnician_no(String technician_no) {
		this.technician_no = technician_no;
	}
	
	
	
	
	
}
