/*
 * Holds the link between a room, a bed and a technician for one service (hand card, bill number,
 * service item and registration time) and passes between Android components as a Parcelable.
 * writeToParcel and the protected Parcel constructor move the ten fields in one matching sequence
 * and must be kept in step when fields change. Unset String fields stay null and int fields stay
 * 0.
 */
package com.valdatro.handneartech.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RoomTechInfoBean implements Parcelable {

    private String hand_card_no;//手卡牌号
    private String account_no;//账单号
    private String room_no;//房号
    private String bed_no;//床位号
    private String technician_no;//技师编号
    /**
     * Kept as an int alongside the string technician_no; the two are separate values and nothing
     * here keeps them consistent.
     */
    private int technician_id; //技师ID
    private int way;//预约类型
    private String commodity_type_name;//服务项目
    private String register_date;//登记时间
    /**
     * Held as a String even though it is an id, so it crosses the Parcel with writeString, not
     * writeInt.
     */
    private String orderserviceid;//订单服务ID

    public RoomTechInfoBean() {
    }

    public String getAccount_no() {
        return account_no;
    }

    public String getBed_no() {
        return bed_no;
    }

    public String getCommodity_type_name() {
        return commodity_type_name;
    }

    public String getHand_card_no() {
        return hand_card_no;
    }

    public String getOrderserviceid() {
        return orderserviceid;
    }

    public String getRegister_date() {
        return register_date;
    }

    public String getRoom_no() {
        return room_no;
    }

    public int getTechnician_id() {
        return technician_id;
    }

    public String getTechnician_no() {
        return technician_no;
    }

    public int getWay() {
        return way;
    }

    public void setAccount_no(String account_no) {
        this.account_no = account_no;
    }

    public void setBed_no(String bed_no) {
        this.bed_no = bed_no;
    }

    public void setCommodity_type_name(String commodity_type_name) {
        this.commodity_type_name = commodity_type_name;
    }

    public void setHand_card_no(String hand_card_no) {
        this.hand_card_no = hand_card_no;
    }

    public void setOrderserviceid(String orderserviceid) {
        this.orderserviceid = orderserviceid;
    }

    public void setRegister_date(String register_date) {
        this.register_date = register_date;
    }

    public void setRoom_no(String room_no) {
        this.room_no = room_no;
    }

    public void setTechnician_id(int technician_id) {
        this.technician_id = technician_id;
    }

    public void setTechnician_no(String technician_no) {
        this.technician_no = technician_no;
    }

    public void setWay(int way) {
        this.way = way;
    }

    /**
     * Returns 0 because no field carries a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.hand_card_no);
        dest.writeString(this.account_no);
        dest.writeString(this.room_no);
        dest.writeString(this.bed_no);
        // technician_id is written before technician_no, the reverse of their declaration order.
        // The read side follows this write order, not the field order, and must keep doing so.
        dest.writeInt(this.technician_id);
        dest.writeString(this.technician_no);
        dest.writeInt(this.way);
        dest.writeString(this.commodity_type_name);
        dest.writeString(this.register_date);
        dest.writeString(this.orderserviceid);
    }

    protected RoomTechInfoBean(Parcel in) {
        this.hand_card_no = in.readString();
        this.account_no = in.readString();
        this.room_no = in.readString();
        this.bed_no = in.readString();
        this.technician_id = in.readInt();
        this.technician_no = in.readString();
        this.way = in.readInt();
        this.commodity_type_name = in.readString();
        this.register_date = in.readString();
        this.orderserviceid = in.readString();
    }

    /**
     * Must stay public, static and named CREATOR, since Android finds it by that name; newArray
     * returns a sized array whose slots are all null.
     */
    public static final Parcelable.Creator<RoomTechInfoBean> CREATOR = new Parcelable.Creator<RoomTechInfoBean>() {
        @Override
        public RoomTechInfoBean createFromParcel(Parcel source) {
            return new RoomTechInfoBean(source);
        }

        @Override
        public RoomTechInfoBean[] newArray(int size) {
            return new RoomTechInfoBean[size];
        }
    };
}
