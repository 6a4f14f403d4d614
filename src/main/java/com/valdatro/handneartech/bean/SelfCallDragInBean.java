/*
 * Carries a position number, room number and card number as strings, and implements Parcelable so
 * the three can travel as one Intent extra. The Parcel constructor reads position_no, room_no and
 * card_no in the same order writeToParcel writes them.
 */
package com.valdatro.handneartech.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 从上下钟列表带入自助呼叫的手牌、房间和座位.
 */
public class SelfCallDragInBean implements Parcelable {
    private String position_no;
    private String room_no;
    private String card_no;

    public String getPosition_no() {
        return position_no;
    }

    public void setPosition_no(String position_no) {
        this.position_no = position_no;
    }

    public String getRoom_no() {
        return room_no;
    }

    public void setRoom_no(String room_no) {
        this.room_no = room_no;
    }

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public SelfCallDragInBean() {
    }

    /**
     * All three fields are strings, so a mismatch in read order would not fail. It would silently
     * put, for example, the room number into position_no.
     */
    protected SelfCallDragInBean(Parcel in) {
        position_no = in.readString();
        room_no = in.readString();
        card_no = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(position_no);
        dest.writeString(room_no);
        dest.writeString(card_no);
    }

    /**
     * Android finds this field by the name CREATOR to rebuild instances from a Parcel, so it must
     * stay public, static and named exactly this.
     */
    public static final Creator<SelfCallDragInBean> CREATOR = new Creator<SelfCallDragInBean>() {
        @Override
        public SelfCallDragInBean createFromParcel(Parcel source) {
            return new SelfCallDragInBean(source);
        }

        @Override
        public SelfCallDragInBean[] newArray(int size) {
            return new SelfCallDragInBean[size];
        }
    };
}
