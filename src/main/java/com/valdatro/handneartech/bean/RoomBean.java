/*
 * Represents one room in a listing, with its number, type name, status, id, capacity and remaining
 * bookable places, plus a local isChosen flag for selection, and passes between Android components
 * as a Parcelable. writeToParcel and the protected Parcel constructor handle the eight fields in
 * one shared order, so any change to one must be made to the other.
 */
package com.valdatro.handneartech.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RoomBean implements Parcelable {
    /**
     * Both strings start as empty rather than null, but only for instances built with the
     * no-argument constructor; the Parcel constructor replaces them with whatever was written,
     * null included.
     */
    private String room_no = "";//房号
    private String room_type_name = "";//房间名称
    private int room_status;//房间状态
    private int room_id;//房间ID
    /**
     * Travels through the Parcel with the other fields, so a selection made on one screen survives
     * being passed to another.
     */
    private boolean isChosen = false;//是否选定的
    private int room_contain_people;//房间总人数
    private int room_lavecontain_people;//剩余可预约的人
    private int is_function;

    public RoomBean() {
    }

    public int getIs_function() {
        return is_function;
    }

    public int getRoom_contain_people() {
        return room_contain_people;
    }

    public int getRoom_id() {
        return room_id;
    }

    public int getRoom_lavecontain_people() {
        return room_lavecontain_people;
    }

    public String getRoom_no() {
        return room_no;
    }

    public int getRoom_status() {
        return room_status;
    }

    public String getRoom_type_name() {
        return room_type_name;
    }

    public boolean isChosen() {
        return this.isChosen;
    }

    public void setChosen(boolean chosen) {
        this.isChosen = chosen;
    }

    public void setIs_function(int is_function) {
        this.is_function = is_function;
    }

    public void setRoom_contain_people(int room_contain_people) {
        this.room_contain_people = room_contain_people;
    }

    public void setRoom_id(int room_id) {
        this.room_id = room_id;
    }

    public void setRoom_lavecontain_people(int room_lavecontain_people) {
        this.room_lavecontain_people = room_lavecontain_people;
    }

    public void setRoom_no(String room_no) {
        this.room_no = room_no;
    }

    public void setRoom_status(int room_status) {
        this.room_status = room_status;
    }

    public void setRoom_type_name(String room_type_name) {
        this.room_type_name = room_type_name;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.room_no);
        dest.writeString(this.room_type_name);
        dest.writeInt(this.room_status);
        dest.writeInt(this.room_id);
        // The flag is stored as a single byte, 1 for true and 0 for false, matching the readByte()
        // != 0 test in the Parcel constructor.
        dest.writeByte(this.isChosen ? (byte) 1 : (byte) 0);
        dest.writeInt(this.room_contain_people);
        dest.writeInt(this.room_lavecontain_people);
        dest.writeInt(this.is_function);
    }

    protected RoomBean(Parcel in) {
        this.room_no = in.readString();
        this.room_type_name = in.readString();
        this.room_status = in.readInt();
        this.room_id = in.readInt();
        // Any nonzero byte counts as chosen, so only 0 reads back as false.
        this.isChosen = in.readByte() != 0;
        this.room_contain_people = in.readInt();
        this.room_lavecontain_people = in.readInt();
        this.is_function = in.readInt();
    }

    public static final Creator<RoomBean> CREATOR = new Creator<RoomBean>() {
        @Override
        public RoomBean createFromParcel(Parcel source) {
            return new RoomBean(source);
        }

        @Override
        public RoomBean[] newArray(int size) {
            return new RoomBean[size];
        }
    };
}
