/*
 * Holds three ints, a single time, a bill item id and an id, and can be passed between Android
 * components as a Parcelable. writeToParcel writes single_time, bill_item_id and id in that order,
 * and the Parcel constructor reads them back in the same order, which the pairing depends on.
 */
package com.valdatro.handneartech.info;

import android.os.Parcel;
import android.os.Parcelable;

public class XuzhongInfo implements Parcelable {
    /**
     * Android uses this CREATOR to rebuild single instances and arrays when unparceling.
     */
    public static final Creator<XuzhongInfo> CREATOR = new Creator<XuzhongInfo>() {
        @Override
        public XuzhongInfo createFromParcel(Parcel in) {
            return new XuzhongInfo(in);
        }

        @Override
        public XuzhongInfo[] newArray(int size) {
            return new XuzhongInfo[size];
        }
    };
    private int bill_item_id;
    private int id;
    private int single_time;

    protected XuzhongInfo(Parcel in) {
        single_time = in.readInt();
        bill_item_id = in.readInt();
        id = in.readInt();
    }

    public XuzhongInfo() {
    }

    public int getBill_item_id() {
        return bill_item_id;
    }

    public int getId() {
        return id;
    }

    public int getSingle_time() {
        return single_time;
    }

    public void setBill_item_id(int bill_item_id) {
        this.bill_item_id = bill_item_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSingle_time(int single_time) {
        this.single_time = single_time;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(single_time);
        dest.writeInt(bill_item_id);
        dest.writeInt(id);
    }
}
