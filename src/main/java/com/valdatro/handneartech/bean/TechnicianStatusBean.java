/*
 * A plain mutable holder for a technician's status snapshot together with the contact, commodity
 * and arrival details of an order. It implements neither Serializable nor Parcelable, so it cannot
 * be put in an Intent extra as is. toString lists all ten fields.
 */
package com.valdatro.handneartech.bean;

public class TechnicianStatusBean {
	private int technician_id;
	private String technician_no;
	private int status;
	/**
	 * A second status value kept separately from status. The class neither combines nor checks the
	 * two.
	 */
	private int status2;
	private int is_commit;
	private String contact_name;
	private String contact_phone;
	private String commodity_name;
	private String arrive_time;
	/**
	 * Held as an int while arrive_time is a String, so the two time values are not directly
	 * comparable here.
	 */
	private int receive_order_time;

	public String getArrive_time() {
		return arrive_time;
	}

	public String getCommodity_name() {
		return commodity_name;
	}

	public String getContact_name() {
		return contact_name;
	}

	public String getContact_phone() {
		return contact_phone;
	}

	public int getIs_commit() {
		return is_commit;
	}

	public int getReceive_order_time() {
		return receive_order_time;
	}

	public int getStatus() {
		return status;
	}

	public int getStatus2() {
		return status2;
	}

	public int getTechnician_id() {
		return technician_id;
	}

	public String getTechnician_no() {
		return technician_no;
	}

	public void setArrive_time(String arrive_time) {
		this.arrive_time = arrive_time;
	}

	public void setCommodity_name(String commodity_name) {
		this.commodity_name = commodity_name;
	}

	public void setContact_name(String contact_name) {
		this.contact_name = contact_name;
	}

	public void setContact_phone(String contact_phone) {
		this.contact_phone = contact_phone;
	}

	public void setIs_commit(int is_commit) {
		this.is_commit = is_commit;
	}

	public void setReceive_order_time(int receive_order_time) {
		this.receive_order_time = receive_order_time;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setStatus2(int status2) {
		this.status2 = status2;
	}

	public void setTechnician_id(int technician_id) {
		this.technician_id = technician_id;
	}

	public void setTechnician_no(String technician_no) {
		this.technician_no = technician_no;
	}

	/**
	 * Strings are single-quoted and ints bare, so a null String prints as 'null' inside quotes.
	 */
	@Override
	public String toString() {
		return "TechnicianStatusBean{"
				+ "technician_id=" + technician_id
				+ ", technician_no='" + technician_no + '\''
				+ ", status=" + status
				+ ", status2=" + status2
				+ ", is_commit=" + is_commit
				+ ", contact_name='" + contact_name + '\''
				+ ", contact_phone='" + contact_phone + '\''
				+ ", commodity_name='" + commodity_name + '\''
				+ ", arrive_time='" + arrive_time + '\''
				+ ", receive_order_time=" + receive_order_time
				+ '}';
	}
}
