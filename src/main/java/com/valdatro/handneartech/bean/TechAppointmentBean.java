/*
 * Holds one appointment record (customer, room, booking window, creator and canceller) and passes
 * it between Android components as a Parcelable. Fields are filled either through the setters or
 * by the Parcel constructor, which CREATOR calls. writeToParcel emits the same nineteen values in
 * the same order that constructor reads them back. Times such as creation, cancellation and the
 * booking start and end are kept as strings, so no parsing or time-zone handling happens here.
 */
package com.valdatro.handneartech.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TechAppointmentBean implements Parcelable {
    private int order_id;
    private String telephone;
    private int status_code;
    private int sex;
    private String techNo;
    private String customName;
    private String leaveTime;
    private String remark;
    private String creatNo;//创建人
    private String creatTime;//创建时间
    private String cancelNo;//取消人编号
    private String cancelTime;//取消时间
    private int mReserve_type;
    private String roomCode;//房间号
    private String reverseStartTime;//预约开始时间
    private String reverseEndTime;//预约结束时间
    private String AdminName;//创建人姓名
    /**
     * Parcelled as an int. The 0 left by the no-argument constructor cannot be told apart from an
     * explicit 0.
     */
    private int isTime;//减钟时间
    /**
     * Paired with cancelNo and cancelTime, and parcelled last after isTime, so a field appended to
     * both parcel methods goes after it.
     */
    private String CancleName;

    public String getAdminName() {
        return AdminName;
    }

    public String getCancelNo() {
        return cancelNo;
    }

    public void setCancelNo(String cancelNo) {
        this.cancelNo = cancelNo;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }

    public String getCancleName() {
        return CancleName;
    }

    public void setCancleName(String cancleName) {
        CancleName = cancleName;
    }

    public String getCreatNo() {
        return creatNo;
    }

    public void setCreatNo(String creatNo) {
        this.creatNo = creatNo;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    public String getCustomName() {
        return customName;
    }

    public int getIsTime() {
        return isTime;
    }

    public void setIsTime(int isTime) {
        this.isTime = isTime;
    }

    public String getLeaveTime() {
        return leaveTime;
    }

    public int getOrder_id() {
        return order_id;
    }

    public String getRemark() {
        return remark;
    }

    public String getReverseEndTime() {
        return reverseEndTime;
    }

    public String getReverseStartTime() {
        return reverseStartTime;
    }

    public String getRoomCode() {
        return roomCode;
    }

    public int getSex() {
        return sex;
    }

    public int getStatus_code() {
        return status_code;
    }

    public String getTechNo() {
        return techNo;
    }

    public String getTelephone() {
        return telephone;
    }

    public int getmReserve_type() {
        return mReserve_type;
    }

    public void setAdminName(String adminName) {
        AdminName = adminName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public void setLeaveTime(String leaveTime) {
        this.leaveTime = leaveTime;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setReverseEndTime(String reverseEndTime) {
        this.reverseEndTime = reverseEndTime;
    }

    public void setReverseStartTime(String reverseStartTime) {
        this.reverseStartTime = reverseStartTime;
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public void setTechNo(String techNo) {
        this.techNo = techNo;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setmReserve_type(int mReserve_type) {
        this.mReserve_type = mReserve_type;
    }

    /**
     * Leaves every String null and every int at 0 until the setters fill the record.
     */
    public TechAppointmentBean() {
    }

    /**
     * Rebuilds an instance by reading values strictly in the order writeToParcel wrote them: an
     * int, a String, two ints, then the remaining Strings and ints as listed. Adding, removing or
     * reordering a field here without the same change in writeToParcel shifts every later read
     * onto the wrong value or type.
     */
    protected TechAppointmentBean(Parcel in) {
        order_id = in.readInt();
        telephone = in.readString();
        status_code = in.readInt();
        sex = in.readInt();
        techNo = in.readString();
        customName = in.readString();
        leaveTime = in.readString();
        remark = in.readString();
        creatNo = in.readString();
        creatTime = in.readString();
        cancelNo = in.readString();
        cancelTime = in.readString();
        mReserve_type = in.readInt();
        roomCode = in.readString();
        reverseStartTime = in.readString();
        reverseEndTime = in.readString();
        AdminName = in.readString();
        isTime = in.readInt();
        CancleName = in.readString();
    }

    /**
     * Android finds this static field by its exact name CREATOR when an Intent or Bundle is
     * unmarshalled. createFromParcel delegates to the protected Parcel constructor, and newArray
     * only allocates a null-filled array of the given size.
     */
    public static final Creator<TechAppointmentBean> CREATOR = new Creator<TechAppointmentBean>() {
        @Override
        public TechAppointmentBean createFromParcel(Parcel in) {
            return new TechAppointmentBean(in);
        }

        @Override
        public TechAppointmentBean[] newArray(int size) {
            return new TechAppointmentBean[size];
        }
    };

    /**
     * 0 declares that no parcelled field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored. Null Strings survive the round trip, because Parcel.writeString records
     * null and readString returns it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(order_id);
        dest.writeString(telephone);
        dest.writeInt(status_code);
        dest.writeInt(sex);
        dest.writeString(techNo);
        dest.writeString(customName);
        dest.writeString(leaveTime);
        dest.writeString(remark);
        dest.writeString(creatNo);
        dest.writeString(creatTime);
        dest.writeString(cancelNo);
        dest.writeString(cancelTime);
        dest.writeInt(mReserve_type);
        dest.writeString(roomCode);
        dest.writeString(reverseStartTime);
        dest.writeString(reverseEndTime);
        dest.writeString(AdminName);
        dest.writeInt(isTime);
        dest.writeString(CancleName);
    }
}
