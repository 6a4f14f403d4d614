/*
 * Holds one detail record as 32 private fields, each with a getter and a setter and no logic, so
 * values round-trip exactly as set. Times appear twice, as BeginTime, LeaveEndTime, AddTime and
 * CancleTime and again as strBeginTime, strLeaveEndTime, strAddTime and strCancleTime. All of them
 * are Strings and the class never derives one form from the other, so callers that need both forms
 * must set both.
 */
package com.valdatro.handneartech.info;

public class PreDetailInfo {
	/**
	 * ID and PreID are separate ints; the class never checks one against the other.
	 */
	private int ID;
	private int PreID;
	private int ShopID;
	private String TechCode;
	/**
	 * A plain String with no enforced format, so an empty or malformed time is stored as given.
	 */
	private String BeginTime;
	private String AdminCode;
	private String AdminName;
	/**
	 * Kept as a String, so leading zeros or a plus sign survive unchanged, and no format is
	 * checked.
	 */
	private String CustomMobile;
	private String AddTime;
	/**
	 * CancleName, CancleAdminCode and CancleTime start as null, so reading them before any setter
	 * runs gives null, not empty text.
	 */
	private String CancleName;
	private String CancleAdminCode;
	private String CancleTime;
	private String CustomName;
	private String LeaveEndTime;
	private String ArriveTime;
	/**
	 * PreConfigInfo also has a KeepMinute field; each class holds its own value and nothing here
	 * keeps the two in sync.
	 */
	private int KeepMinute;
	/**
	 * IsTime and IsLock use getIsTime and getIsLock rather than an is prefix; under JavaBeans
	 * rules these still define the properties isTime and isLock.
	 */
	private boolean IsTime;
	private boolean IsLock;
	/**
	 * An int that accepts any value; the class attaches no range or meaning to it.
	 */
	private int Sex;
	private String Remark;
	private int ServiceItem;
	/**
	 * State, CancelState and TechState are three independent ints; setting one never changes
	 * another.
	 */
	private int State;
	private int AdminID;
	private int CancelState;
	private int TechID;
	private int Updatelogo;
	private String strBeginTime;
	private String strLeaveEndTime;
	private int TechState;
	private String TechCardNo;
	private String strAddTime;
	private String strCancleTime;

	public String getAddTime() {
		return AddTime;
	}

	public String getAdminCode() {
		return AdminCode;
	}

	public int getAdminID() {
		return AdminID;
	}

	public String getAdminName() {
		return AdminName;
	}

	public String getArriveTime() {
		return ArriveTime;
	}

	public String getBeginTime() {
		return BeginTime;
	}

	public int getCancelState() {
		return CancelState;
	}

	public String getCancleAdminCode() {
		return CancleAdminCode;
	}

	public String getCancleName() {
		return CancleName;
	}

	public String getCancleTime() {
		return CancleTime;
	}

	public String getCustomMobile() {
		return CustomMobile;
	}

	public String getCustomName() {
		return CustomName;
	}

	public int getID() {
		return ID;
	}

	public boolean getIsLock() {
		return IsLock;
	}

	public boolean getIsTime() {
		return IsTime;
	}

	public int getKeepMinute() {
		return KeepMinute;
	}

	public String getLeaveEndTime() {
		return LeaveEndTime;
	}

	public int getPreID() {
		return PreID;
	}

	public String getRemark() {
		return Remark;
	}

	public int getServiceItem() {
		return ServiceItem;
	}

	public int getSex() {
		return Sex;
	}

	public int getShopID() {
		return ShopID;
	}

	public int getState() {
		return State;
	}

	public String getStrAddTime() {
		return strAddTime;
	}

	public String getStrBeginTime() {
		return strBeginTime;
	}

	public String getStrCancleTime() {
		return strCancleTime;
	}

	public String getStrLeaveEndTime() {
		return strLeaveEndTime;
	}

	public String getTechCardNo() {
		return TechCardNo;
	}

	public String getTechCode() {
		return TechCode;
	}

	public int getTechID() {
		return TechID;
	}

	public int getTechState() {
		return TechState;
	}

	public int getUpdatelogo() {
		return Updatelogo;
	}

	public void setAddTime(String addTime) {
		AddTime = addTime;
	}

	public void setAdminCode(String adminCode) {
		AdminCode = adminCode;
	}

	public void setAdminID(int adminID) {
		AdminID = adminID;
	}

	public void setAdminName(String adminName) {
		AdminName = adminName;
	}

	public void setArriveTime(String arriveTime) {
		ArriveTime = arriveTime;
	}

	public void setBeginTime(String beginTime) {
		BeginTime = beginTime;
	}

	public void setCancelState(int cancelState) {
		CancelState = cancelState;
	}

	public void setCancleAdminCode(String cancleAdminCode) {
		CancleAdminCode = cancleAdminCode;
	}

	public void setCancleName(String cancleName) {
		CancleName = cancleName;
	}

	public void setCancleTime(String cancleTime) {
		CancleTime = cancleTime;
	}

	public void setCustomMobile(String customMobile) {
		CustomMobile = customMobile;
	}

	public void setCustomName(String customName) {
		CustomName = customName;
	}

	public void setID(int id) {
		ID = id;
	}

	public void setIsLock(boolean isLock) {
		IsLock = isLock;
	}

	public void setIsTime(boolean isTime) {
		IsTime = isTime;
	}

	public void setKeepMinute(int keepMinute) {
		KeepMinute = keepMinute;
	}

	public void setLeaveEndTime(String leaveEndTime) {
		LeaveEndTime = leaveEndTime;
	}

	public void setPreID(int preID) {
		PreID = preID;
	}

	public void setRemark(String remark) {
		Remark = remark;
	}

	public void setServiceItem(int serviceItem) {
		ServiceItem = serviceItem;
	}

	public void setSex(int sex) {
		Sex = sex;
	}

	public void setShopID(int shopID) {
		ShopID = shopID;
	}

	public void setState(int state) {
		State = state;
	}

	public void setStrAddTime(String strAddTime) {
		this.strAddTime = strAddTime;
	}

	public void setStrBeginTime(String strBeginTime) {
		this.strBeginTime = strBeginTime;
	}

	public void setStrCancleTime(String strCancleTime) {
		this.strCancleTime = strCancleTime;
	}

	public void setStrLeaveEndTime(String strLeaveEndTime) {
		this.strLeaveEndTime = strLeaveEndTime;
	}

	public void setTechCardNo(String techCardNo) {
		TechCardNo = techCardNo;
	}

	public void setTechCode(String techCode) {
		TechCode = techCode;
	}

	public void setTechID(int techID) {
		TechID = techID;
	}

	public void setTechState(int techState) {
		TechState = techState;
	}

	public void setUpdatelogo(int updatelogo) {
		Updatelogo = updatelogo;
	}

}
