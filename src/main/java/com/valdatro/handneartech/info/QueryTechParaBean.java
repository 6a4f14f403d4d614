/*
 * Bundles a technician's query parameters and makes them Parcelable so they can pass between
 * Android components. The parameters are a state, four Date fields, a mobile number, a card or
 * room code and an admin code. Only the int and the three strings go through the Parcel, so after
 * unparceling the four Date fields are null.
 */
package com.valdatro.handneartech.info;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class QueryTechParaBean  implements Parcelable{

	private int state ;//技师状态

	private Date LeaveBeginTime = null;//挂休开始时间
	private Date LeaveEndTime = null;//挂休结束时间
	private Date AddTime =null;//加钟时间

	private Date EndTime=null;//落牌时间

	//手机号
	private String Mobile="";
	/*** 技师号/用户号*/

	private String TechCardNoOrRoomCode="";

	private String AdminCode="";//业务员编号

	public int describeContents() {

		return 0;
	}

	/**
	 * The write order (state, Mobile, TechCardNoOrRoomCode, AdminCode) must match the read order
	 * in the Parcel constructor exactly. Reordering a field, or adding one on only one side,
	 * shifts every later value.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(state);
		dest.writeString(Mobile);
		dest.writeString(TechCardNoOrRoomCode);
		dest.writeString(AdminCode);
	}

	public Date getAddTime() {
		return AddTime;
	}
	public String getAdminCode() {
		return AdminCode;

	}
	public Date getEndTime() {
		return EndTime;

	}
	public Date getLeaveBeginTime() {

		return LeaveBeginTime;
	}

	public Date getLeaveEndTime() {
		return LeaveEndTime;

	}

	public String getMobile() {
		return Mobile;
	}
	public int getState() {
		return state;

	}
	/*** 技师号*/
	public String getTechCardNoOrRoomCode(){
		return this.TechCardNoOrRoomCode;
	}
	public void setAddTime(Date addTime) {
		AddTime = addTime;
	}

	public void setAdminCode(String adminCode) {
		AdminCode = adminCode;
	}

	public void setEndTime(Date endTime) {
		EndTime = endTime;
	}
	public void setLeaveBeginTime(Date leaveBeginTime) {
		LeaveBeginTime = leaveBeginTime;
	}

	public void setLeaveEndTime(Date leaveEndTime) {

		LeaveEndTime = leaveEndTime;
	}

	public void setMobile(String mobile) {
		Mobile = mobile;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setTechCardNoOrRoomCode(String techCardNoOrRoomCode) {
		TechCardNoOrRoomCode = techCardNoOrRoomCode;
	}

	/**
	 * Android finds CREATOR by name to rebuild instances. createFromParcel delegates to the
	 * protected Parcel constructor, and newArray allocates an empty array of the requested size.
	 */
	public static final Creator<QueryTechParaBean> CREATOR = new Creator<QueryTechParaBean>() {
		public QueryTechParaBean createFromParcel(Parcel parcel) {
			return new QueryTechParaBean(parcel);
		}

		public QueryTechParaBean[] newArray(int size) {
			return new QueryTechParaBean[size];
		}
	};

	/**
	 * No Dates are read here, so they keep their null initialisers; each string field takes
	 * whatever readString returns.
	 */
	protected QueryTechParaBean(Parcel parcel) {
		state = parcel.readInt();
		Mobile=parcel.readString();
		TechCardNoOrRoomCode=parcel.readString();
		AdminCode=parcel.readString();
	}

	public QueryTechParaBean() {
	}
}
