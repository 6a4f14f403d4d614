/*
 * Carries one appointment record (order id, telephone, service time, status code) and lets Android
 * pass it between components by flattening it into a Parcel. writeToParcel and the Parcel
 * constructor must handle the fields in the same order and with matching types (int, String,
 * String, int), because a Parcel keeps no field names. The CREATOR field is how the framework
 * reaches that constructor when it rebuilds the object.
 */
package com.valdatro.handneartech.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 新的预约信息
 */
public class NewAppointmentBean implements Parcelable{
    private int     order_id;           //订单id
    private String  telephone;          //电话
    private String  service_time ;      //服务时间
    private int     status_code;        //订单状态码

    public NewAppointmentBean() {
    }

    public int getOrder_id() {
        return order_id;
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

    public void setService_time(String service_time) {
        this.service_time = service_time;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }


    /**
     * The framework reads this public static field to rebuild instances; newArray only allocates
     * the array, so every slot starts as null.
     */
    public static final Creator<NewAppointmentBean> CREATOR = new Creator<NewAppointmentBean>() {
        @Override
        public NewAppointmentBean createFromParcel(Parcel in) {
            return new NewAppointmentBean(in);
        }

        @Override
        public NewAppointmentBean[] newArray(int size) {
            return new NewAppointmentBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A field added later must be written here and read in the constructor at the same position,
     * or every read after it lands on the wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.order_id);
        dest.writeString(this.telephone);
        dest.writeString(this.service_time);
        dest.writeInt(this.status_code);
    }

    protected NewAppointmentBean(Parcel in) {
        this.order_id = in.readInt();
        this.telephone = in.readString();
        this.service_time = in.readString();
        this.status_code = in.readInt();
    }

}
