/*
 * Holds one reservation record (customer, timing, type and status) and lets it travel between
 * Android components as a Parcelable. writeToParcel flattens the twelve fields in a fixed
 * sequence, and the protected Parcel constructor, reached through CREATOR, reads them back in that
 * same sequence, so the two must change together. The public no-argument constructor and the
 * setters build an instance field by field; int fields start at 0 and String fields at null until
 * set.
 */
package com.valdatro.handneartech.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ReserveInfoBean implements Parcelable {

    private int order_id;//订单id
    private int is_confirm;//是否确认：1：已确认。0：未确认
    private String customer_name;//客人姓名
    private String customer_telephone;//客人电话
    private int type;//预约类型
    private int way;//预约方式
    private String arrivals_time;//客人到达时间
    private String effect_time;//有效时间
    private String remark;//备注
    private String technician_no;//手牌
    private String status_code;//状态

    /**
     * Written last by writeToParcel and read last by the Parcel constructor.
     */
    private String create_by;

    public ReserveInfoBean() {
    }

    public String getArrivals_time() {
        return arrivals_time;
    }

    public String getCreate_by() {
        return create_by;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public String getCustomer_telephone() {
        return customer_telephone;
    }

    public String getEffect_time() {
        return effect_time;
    }

    public int getIs_confirm() {
        return is_confirm;
    }

    public int getOrder_id() {
        return order_id;
    }

    public String getRemark() {
        return remark;
    }

    public String getStatus_code() {
        return status_code;
    }

    public String getTechnician_no() {
        return technician_no;
    }

    public int getType() {
        return type;
    }

    public int getWay() {
        return way;
    }

    public void setArrivals_time(String arrivals_time) {
        this.arrivals_time = arrivals_time;
    }

    public void setCreate_by(String create_by) {
        this.create_by = create_by;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public void setCustomer_telephone(String customer_telephone) {
        this.customer_telephone = customer_telephone;
    }

    public void setEffect_time(String effect_time) {
        this.effect_time = effect_time;
    }

    public void setIs_confirm(int is_confirm) {
        this.is_confirm = is_confirm;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus_code(String status_code) {
        this.status_code = status_code;
    }

    public void setTechnician_no(String technician_no) {
        this.technician_no = technician_no;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWay(int way) {
        this.way = way;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel values carry no names, only position. Adding a field means inserting the matching
     * write here and the matching read in the Parcel constructor at the same spot, or every value
     * after it is read into the wrong field. flags is ignored since no field is itself Parcelable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.order_id);
        dest.writeInt(this.is_confirm);
        // writeString accepts null, so unset String fields come back as null rather than failing.
        dest.writeString(this.customer_name);
        dest.writeString(this.customer_telephone);
        dest.writeInt(this.type);
        dest.writeInt(this.way);
        dest.writeString(this.arrivals_time);
        dest.writeString(this.effect_time);
        dest.writeString(this.remark);
        dest.writeString(this.technician_no);
        dest.writeString(this.status_code);
        dest.writeString(this.create_by);
    }

    /**
     * Mirrors writeToParcel one for one: two ints, two strings, two ints, then six strings.
     */
    protected ReserveInfoBean(Parcel in) {
        this.order_id = in.readInt();
        this.is_confirm = in.readInt();
        this.customer_name = in.readString();
        this.customer_telephone = in.readString();
        this.type = in.readInt();
        this.way = in.readInt();
        this.arrivals_time = in.readString();
        this.effect_time = in.readString();
        this.remark = in.readString();
        this.technician_no = in.readString();
        this.status_code = in.readString();
        this.create_by = in.readString();
    }

    /**
     * Android looks up this public static field by name when unmarshalling, so it must keep the
     * name CREATOR; createFromParcel hands the Parcel straight to the protected constructor.
     */
    public static final Parcelable.Creator<ReserveInfoBean> CREATOR = new Parcelable.Creator<ReserveInfoBean>() {
        @Override
        public ReserveInfoBean createFromParcel(Parcel source) {
            return new ReserveInfoBean(source);
        }

        // Returns an array of the requested size with every slot null, for callers that unmarshal
        // arrays of this type.
        @Override
        public ReserveInfoBean[] newArray(int size) {
            return new ReserveInfoBean[size];
        }
    };
}
