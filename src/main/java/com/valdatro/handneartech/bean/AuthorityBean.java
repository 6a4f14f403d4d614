/*
 * Holds six permission flags and carries them between screens as a Parcelable. A sender fills them
 * with the setters and writes them with writeToParcel. The receiver rebuilds them through CREATOR,
 * which calls the Parcel constructor. The flags must be read in the same order they are written
 * (cancel, spend, add, delete, modify, querry), or each value lands in the wrong field.
 */
package com.valdatro.handneartech.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 预约管理的操作权限, handed from the list to the detail screen.
 */
public class AuthorityBean implements Parcelable {
    /**
     * Defaults to false, like every flag here, until a setter or the Parcel constructor sets it.
     */
    private boolean cancel;
    private boolean spend;
    private boolean add;
    private boolean delete;
    private boolean modify;
    private boolean querry;

    public boolean getCancel() {
        return cancel;
    }

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }

    public boolean getSpend() {
        return spend;
    }

    public void setSpend(boolean spend) {
        this.spend = spend;
    }

    public boolean isAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    public boolean isModify() {
        return modify;
    }

    public void setModify(boolean modify) {
        this.modify = modify;
    }

    public boolean getQuerry() {
        return querry;
    }

    public void setQuerry(boolean querry) {
        this.querry = querry;
    }

    public AuthorityBean() {
    }

    /**
     * Each flag comes back from one byte, and any nonzero byte reads as true, so a written 1 gives
     * true and 0 gives false.
     */
    protected AuthorityBean(Parcel in) {
        cancel = in.readByte() != 0;
        spend = in.readByte() != 0;
        add = in.readByte() != 0;
        delete = in.readByte() != 0;
        modify = in.readByte() != 0;
        querry = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is stored as one byte, 1 for true and 0 for false, for six bytes in all.
        dest.writeByte(cancel ? (byte) 1 : (byte) 0);
        dest.writeByte(spend ? (byte) 1 : (byte) 0);
        dest.writeByte(add ? (byte) 1 : (byte) 0);
        dest.writeByte(delete ? (byte) 1 : (byte) 0);
        dest.writeByte(modify ? (byte) 1 : (byte) 0);
        dest.writeByte(querry ? (byte) 1 : (byte) 0);
    }

    /**
     * Parcel and Intent extras use this to rebuild instances; newArray only sizes an empty array.
     */
    public static final Creator<AuthorityBean> CREATOR = new Creator<AuthorityBean>() {
        @Override
        public AuthorityBean createFromParcel(Parcel source) {
            return new AuthorityBean(source);
        }

        @Override
        public AuthorityBean[] newArray(int size) {
            return new AuthorityBean[size];
        }
    };
}
