/*
 * Adds Parcelable support to the inherited SubProjInfo fields. Minutes, title and way are written
 * through the inherited getters and restored through the setters.
 */
package com.valdatro.handneartech.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.valdatro.handneartech.info.SubProjInfo;

/**
 * 上下钟项目下的一个子项目; the fields are those of SubProjInfo, and it travels in a Parcel with
 * UpdownitemBean.
 */
public class SubProjBean extends SubProjInfo implements Parcelable {

    public SubProjBean() {
    }

    /**
     * Restores the values in the order minutes, title, way, matching writeToParcel. Any other
     * SubProjInfo state is not carried across and comes back at its default.
     */
    protected SubProjBean(Parcel in) {
        setMinutes(in.readInt());
        setTitle(in.readString());
        setWay(in.readInt());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(getMinutes());
        dest.writeString(getTitle());
        dest.writeInt(getWay());
    }

    public static final Creator<SubProjBean> CREATOR = new Creator<SubProjBean>() {
        @Override
        public SubProjBean createFromParcel(Parcel source) {
            return new SubProjBean(source);
        }

        @Override
        public SubProjBean[] newArray(int size) {
            return new SubProjBean[size];
        }
    };
}
