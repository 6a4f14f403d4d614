/*
 * Carries an order id, a technician number, begin and arrival time strings, a remark and a minute
 * count as a Parcelable, so it can be passed between Android components. The times are kept as raw
 * strings, and nothing here parses or checks them.
 */
package com.valdatro.handneartech.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PreChangeInfo implements Parcelable {

    private int order_id;  //订单号
    private String technician_no;  //技师编号
    private String begin_time;  //开始时间
    private String Arrive_time;  //到达时间
    private String Remark;  //备注
    /**
     * Whole minutes as an int. The class does not tie it to begin_time or Arrive_time, so callers
     * must keep the three consistent.
     */
    private int keep_minute;   //服务时间

    public String getArrive_time() {
        return Arrive_time;
    }

    public void setArrive_time(String arrive_time) {
        Arrive_time = arrive_time;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public int getKeep_minute() {
        return keep_minute;
    }

    public void setKeep_minute(int keep_minute) {
        this.keep_minute = keep_minute;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getTechnician_no() {
        return technician_no;
    }

    public void setTechnician_no(String technician_no) {
        this.technician_no = technician_no;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(order_id);
        parcel.writeString(technician_no);
        parcel.writeString(begin_time);
        parcel.writeString(Arrive_time);
        parcel.writeString(Remark);
        parcel.writeInt(keep_minute);

    }

    /**
     * A public no-argument constructor for building the object field by field. The protected
     * Parcel constructor is reached through CREATOR.
     */
    public PreChangeInfo(){}

    public static final Creator<PreChangeInfo> CREATOR = new Creator<PreChangeInfo>() {
        @Override
        public PreChangeInfo createFromParcel(Parcel parcel) {
            return new PreChangeInfo(parcel);
        }

        @Override
        public PreChangeInfo[] newArray(int i) {
            return new PreChangeInfo[i];
        }
    };

    protected PreChangeInfo(Parcel parcel) {
        order_id = parcel.readInt();
        technician_no = parcel.readString();
        begin_time = parcel.readString();
        Arrive_time = parcel.readString();
        Remark = parcel.readString();
        keep_minute = parcel.readInt();
    }
}
