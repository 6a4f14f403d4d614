/*
 * Holds the full detail of one appointment and implements Parcelable so it can be passed between
 * Android components. writeToParcel and the Parcel constructor must handle the same fields in
 * exactly the same order. That order starts with sex rather than the first declared field. CREATOR
 * is the entry the platform uses to rebuild an instance, and the getters and setters are plain
 * field access.
 */
package com.valdatro.handneartech.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AppointmentDetailBean implements Parcelable {

    /**
     * Most string fields start as empty strings, so an object built with the no-arg constructor
     * returns "" from their getters rather than null.
     */
    private String techNo = "";
    private int state;
    private String customName = "";
    private String customMobile = "";
    private String leaveTime = "";
    private String remark = "";
    private String creatNo = "";
    private String creatTime = "";
    private String cancelNo = "";
    private String cancelTime = "";
    /**
     * ID and mReserve_type default to 0. getReserve_type and setReserve_type read and write
     * mReserve_type even though the names differ.
     */
    private int ID;
    private int mReserve_type;
    private String roomCode = "";
    private String reverseStartTime = "";
    private String reverseEndTime = "";

    private int IsTime;
    /**
     * AdminName and CancleName have no initialiser, so unlike the other strings they stay null
     * until set.
     */
    private String AdminName;
    private String CancleName;
	private int sex;


    public String getAdminName() {
		return AdminName;
	}

	public String getCancelNo() {
		return cancelNo;
	}

	public String getCancelTime() {
		return cancelTime;
	}

	public String getCancleName() {
		return CancleName;
	}

	public String getCreatNo() {
		return creatNo;
	}

	public String getCreatTime() {
		return creatTime;
	}

	public String getCustomMobile() {
		return customMobile;
	}

	public String getCustomName() {
		return customName;
	}

	public int getID() {
		return ID;
	}

	public int getIsTime() {
		return IsTime;
	}

	public String getLeaveTime() {
		return leaveTime;
	}

	public String getRemark() {
		return remark;
	}

	public int getReserve_type() {
		return mReserve_type;
	}

	public String getReverseStartTime() {
		return reverseStartTime;
	}
	/**
	 * getRevverseEndTime and setRevverseEndTime are the accessors for reverseEndTime. Their
	 * spelling differs from the field name, so search for these exact names when tracing uses.
	 */
	public String getRevverseEndTime() {
		return reverseEndTime;
	}

	public String getRoomCode() {
		return roomCode;
	}

	public int getSex() {
		return sex;
	}

	public int getState() {
		return state;
	}

	public String getTechNo() {
		return techNo;
	}

	public void setAdminName(String adminName) {
		AdminName = adminName;
	}

	public void setCancelNo(String cancelNo) {
		this.cancelNo = cancelNo;
	}

	public void setCancelTime(String cancelTime) {
		this.cancelTime = cancelTime;
	}

	public void setCancleName(String cancleName) {
		CancleName = cancleName;
	}

	public void setCreatNo(String creatNo) {
		this.creatNo = creatNo;
	}

	public void setCreatTime(String creatTime) {
		this.creatTime = creatTime;
	}

	public void setCustomMobile(String customMobile) {
		this.customMobile = customMobile;
	}

	public void setCustomName(String customName) {
		this.customName = customName;
	}

	public void setID(int ID) {
		this.ID = ID;
	}

	public void setIsTime(int isTime) {
		IsTime = isTime;
	}

	public void setLeaveTime(String leaveTime) {
		this.leaveTime = leaveTime;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setReserve_type(int mReserve_type) {
		this.mReserve_type = mReserve_type;
	}

	public void setReverseStartTime(String reverseStartTime) {
		this.reverseStartTime = reverseStartTime;
	}
	public void setRevverseEndTime(String reverseEndTime) {
		this.reverseEndTime = reverseEndTime;
	}

	public void setRoomCode(String roomCode) {
		this.roomCode = roomCode;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setTechNo(String techNo) {
		this.techNo = techNo;
	}

	/**
	 * The public no-arg constructor builds the object in code, while the Parcel constructor below
	 * is reached through CREATOR.
	 */
	public AppointmentDetailBean(){}

	/**
	 * Parcelable needs this public static CREATOR field. createFromParcel hands the Parcel to the
	 * protected constructor, and newArray returns an array of the requested size filled with
	 * nulls.
	 */
	public static final Creator<AppointmentDetailBean> CREATOR = new Creator<AppointmentDetailBean>() {

		public AppointmentDetailBean createFromParcel(Parcel source) {
			return new AppointmentDetailBean(source);
		}

		public AppointmentDetailBean[] newArray(int size) {
			return new AppointmentDetailBean[size];
		}
	};

	/**
	 * Reads values back in the exact order writeToParcel wrote them, because each readInt or
	 * readString takes the next slot. Reordering, adding or removing a field on only one side
	 * shifts every later value into the wrong field. A string that was null when written reads
	 * back as null, not as the empty default.
	 */
	protected AppointmentDetailBean(Parcel in) {
        this.sex = in.readInt();
        this.techNo = in.readString();
        this.state = in.readInt();
        this.customName = in.readString();
        this.customMobile = in.readString();
        this.leaveTime = in.readString();
        this.remark = in.readString();
        this.creatNo = in.readString();
        this.creatTime = in.readString();
        this.cancelNo = in.readString();
        this.cancelTime = in.readString();
        this.ID = in.readInt();
        this.mReserve_type = in.readInt();
        this.roomCode = in.readString();
        this.reverseStartTime = in.readString();
        this.reverseEndTime = in.readString();
        this.IsTime = in.readInt();
        this.AdminName = in.readString();
        this.CancleName = in.readString();
	}
	/**
	 * Returns 0 because no file descriptors are written into the parcel.
	 */
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes all nineteen fields, as ints and strings in a fixed order that the Parcel constructor
	 * mirrors. The flags argument is not consulted.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.sex);
		dest.writeString(this.techNo);
		dest.writeInt(this.state);
		dest.writeString(this.customName);
		dest.writeString(this.customMobile);
		dest.writeString(this.leaveTime);
		dest.writeString(this.remark);
		dest.writeString(this.creatNo);
		dest.writeString(this.creatTime);
		dest.writeString(this.cancelNo);
		dest.writeString(this.cancelTime);
		dest.writeInt(this.ID);
		dest.writeInt(this.mReserve_type);
		dest.writeString(this.roomCode);
		dest.writeString(this.reverseStartTime);
		dest.writeString(this.reverseEndTime);
		dest.writeInt(this.IsTime);
		dest.writeString(this.AdminName);
		dest.writeString(this.CancleName);
	}
}
