/*
 * Holds one entry of an appointment list: an order id, a reservation type, a service time string,
 * a status code and a telephone number, all reached through plain getters and setters.
 */
package com.valdatro.handneartech.bean;

/******************************************************
 * @文件名称 : AppointmentBean.java
 * @所在包路径 : com.valdatro.handneartech.bean
 * @类描述 : 预约列表项
 *****************************************************/
public class AppointmentBean {
	private int order_id;
	/**
	 * reserve_type and status_code are ints that read 0 until set, and nothing in this class gives
	 * their values a meaning.
	 */
	private int reserve_type;
	private String service_time;
	private int status_code;
	private String telephone;

	public int getOrder_id() {
		return order_id;
	}

	public int getReserve_type() {
		return reserve_type;
	}

	public String getService_time() {
		return service_time;
	}

	public int getStatus_code() {
		return status_code;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setOrder_id(int order_id) {
		this.order_id = order_id;
	}

	public void setReserve_type(int reserve_type) {
		this.reserve_type = reserve_type;
	}

	public void setService_time(String service_time) {
		this.service_time = service_time;
	}

	public void setStatus_code(int status_code) {
		this.status_code = status_code;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}
}
