/*
 * Holds one row of technician consumption data: item name, price, count, tip, room and timing
 * text, and package and commodity ids. It moves between Android components as a Parcel. Values
 * arrive either through the 23-argument constructor or through the no-argument constructor plus
 * setters. writeToParcel flattens every field in a fixed sequence, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same sequence. No field is validated or derived
 * from another, so whatever the caller stores is what comes back.
 */
package com.valdatro.handneartech.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 技师消耗Bean
 * 
 */
public class ExpenseQueryBean implements Parcelable {

	/**
	 * Required by the Parcelable contract: Android looks this static field up by name to rebuild
	 * instances, so it must stay public, static and called CREATOR.
	 */
	public static final Parcelable.Creator<ExpenseQueryBean> CREATOR = new Parcelable.Creator<ExpenseQueryBean>() {

		@Override
		public ExpenseQueryBean createFromParcel(Parcel source) {
			// Delegates to the Parcel constructor, which consumes the values written by
			// writeToParcel starting at the Parcel's current read position.
			return new ExpenseQueryBean(source);
		}

		@Override
		public ExpenseQueryBean[] newArray(int size) {
			// Returns an array of nulls of the requested size; the framework fills the slots
			// itself.
			return new ExpenseQueryBean[size];
		}
	};

	/**
	 * Text fields may hold null; Parcel.writeString and readString carry null through unchanged,
	 * so a null time or roomcode survives a round trip.
	 */
	private String time;
	private String data;
	private String pro_name;
	/**
	 * price and tip are float, so an amount such as 0.1 is stored approximately, and any sum a
	 * caller builds from these values inherits that rounding.
	 */
	private float price;
	private int num;
	private String jobNumber;
	private String lockBoard;
	private String position;
	private String referrer;
	private float tip;
	private String technician;
	private String addtime;
	private int serviceclass;
	private int changeservice;
	private int sex;
	private int commodity_id;
	private int orderpackageinfoid;
	private int orderpackageid;
	private int packageinfoid;

	private String coursetime;
	private String departuretime;
	private String roomcode;
	private String free_single_remark;
	
	/**
	 * The parameter order differs from both the field order and the parcel order, because
	 * orderpackageinfoid comes first here. Many neighbouring parameters share a type, so swapping
	 * two ints or two Strings compiles silently; callers must follow this exact order.
	 */
	public ExpenseQueryBean(int orderpackageinfoid, String time, String data,
			String pro_name, float price, int num, String jobNumber,
			String lockBoard, String position, String referrer, float tip,
			String technician, String addtime, int serviceclass,
			int changeservice, int sex, int commodity_id,
			int orderpackageid, int packageinfoid, String coursetime,
			String departuretime, String roomcode, String free_single_remark) {
		super();
		this.orderpackageinfoid = orderpackageinfoid;
		this.time = time;
		this.data = data;
		this.pro_name = pro_name;
		this.price = price;
		this.num = num;
		this.jobNumber = jobNumber;
		this.lockBoard = lockBoard;
		this.position = position;
		this.referrer = referrer;
		this.tip = tip;
		this.technician = technician;
		this.addtime = addtime;
		this.serviceclass = serviceclass;
		this.changeservice = changeservice;
		this.sex = sex;
		this.commodity_id = commodity_id;
		this.orderpackageid = orderpackageid;
		this.packageinfoid = packageinfoid;
		this.coursetime = coursetime;
		this.departuretime = departuretime;
		this.roomcode = roomcode;
		this.free_single_remark = free_single_remark;
	}


	public String getAddtime() {
		return addtime;
	}

	public int getChangeservice() {
		return changeservice;
	}

	public int getCommodity_id() {
		return commodity_id;
	}

	public String getCoursetime() {
		return coursetime;
	}

	public String getData() {
		return data;
	}

	public String getDeparturetime() {
		return departuretime;
	}

	public String getFree_single_remark() {
		return free_single_remark;
	}

	public String getJobNumber() {
		return jobNumber;
	}

	public String getLockBoard() {
		return lockBoard;
	}

	public int getNum() {
		return num;
	}

	public int getOrderpackageid() {
		return orderpackageid;
	}

	public int getOrderpackageinfoid() {
		return orderpackageinfoid;
	}

	public int getPackageinfoid() {
		return packageinfoid;
	}

	public String getPosition() {
		return position;
	}

	public float getPrice() {
		return price;
	}

	public String getPro_name() {
		return pro_name;
	}

	public String getReferrer() {
		return referrer;
	}

	public String getRoomcode() {
		return roomcode;
	}

	public int getServiceclass() {
		return serviceclass;
	}

	public int getSex() {
		return sex;
	}

	public String getTechnician() {
		return technician;
	}

	public String getTime() {
		return time;
	}

	public float getTip() {
		return tip;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public void setChangeservice(int changeservice) {
		this.changeservice = changeservice;
	}

	public void setCommodity_id(int commodity_id) {
		this.commodity_id = commodity_id;
	}

	public void setCoursetime(String coursetime) {
		this.coursetime = coursetime;
	}

	public void setData(String data) {
		this.data = data;
	}

	public void setDeparturetime(String departuretime) {
		this.departuretime = departuretime;
	}

	public void setFree_single_remark(String free_single_remark) {
		this.free_single_remark = free_single_remark;
	}

	public void setJobNumber(String jobNumber) {
		this.jobNumber = jobNumber;
	}

	public void setLockBoard(String lockBoard) {
		this.lockBoard = lockBoard;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public void setOrderpackageid(int orderpackageid) {
		this.orderpackageid = orderpackageid;
	}

	public void setOrderpackageinfoid(int orderpackageinfoid) {
		this.orderpackageinfoid = orderpackageinfoid;
	}

	public void setPackageinfoid(int packageinfoid) {
		this.packageinfoid = packageinfoid;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public void setPro_name(String pro_name) {
		this.pro_name = pro_name;
	}

	public void setReferrer(String referrer) {
		this.referrer = referrer;
	}

	public void setRoomcode(String roomcode) {
		this.roomcode = roomcode;
	}

	public void setServiceclass(int serviceclass) {
		this.serviceclass = serviceclass;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public void setTechnician(String technician) {
		this.technician = technician;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setTip(float tip) {
		this.tip = tip;
	}

	@Override
	public int describeContents() {
		// Zero declares that the flattened form holds no file descriptors; every field is a
		// String, int or float.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This write sequence is the wire format. The Parcel keeps no field names, so the Parcel
		// constructor must read the same types in the same order. For example, inserting a
		// writeInt before time without a matching readInt would make the constructor read that
		// int's bytes as the time string and shift every later field.
		dest.writeString(time);
		dest.writeString(data);
		dest.writeString(pro_name);
		dest.writeFloat(price);
		dest.writeInt(num);
		dest.writeString(jobNumber);
		dest.writeString(lockBoard);
		dest.writeString(position);
		dest.writeString(referrer);
		dest.writeFloat(tip);
		dest.writeString(technician);
		dest.writeString(addtime);
		dest.writeInt(serviceclass);
		dest.writeInt(changeservice);
		dest.writeInt(sex);
		dest.writeInt(commodity_id);
		dest.writeInt(orderpackageinfoid);
		dest.writeInt(orderpackageid);
		dest.writeInt(packageinfoid);
		dest.writeString(coursetime);
		dest.writeString(departuretime);
		dest.writeString(roomcode);
		dest.writeString(free_single_remark);
	}


	/**
	 * Leaves every String null and every number 0, for callers that fill the bean through setters.
	 */
	public ExpenseQueryBean() {
		super();
	}
	
	/**
	 * Mirrors writeToParcel line for line; adding, removing or reordering a field on only one side
	 * corrupts every value read after it.
	 */
	protected ExpenseQueryBean(Parcel in) {
		this.time = in.readString();
		this.data = in.readString();
		this.pro_name = in.readString();
		this.price = in.readFloat();
		this.num = in.readInt();
		this.jobNumber = in.readString();
		this.lockBoard = in.readString();
		this.position = in.readString();
		this.referrer = in.readString();
		this.tip = in.readFloat();
		this.technician = in.readString();
		this.addtime = in.readString();
		this.serviceclass = in.readInt();
		this.changeservice = in.readInt();
		this.sex = in.readInt();
		this.commodity_id = in.readInt();
		this.orderpackageinfoid = in.readInt();
		this.orderpackageid = in.readInt();
		this.packageinfoid = in.readInt();
		this.coursetime = in.readString();
		this.departuretime = in.readString();
		this.roomcode = in.readString();
		this.free_single_remark = in.readString();
	}

	

}
