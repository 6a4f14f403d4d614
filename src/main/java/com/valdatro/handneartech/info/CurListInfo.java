/*
 * Holds one item row with ids, a name, a float price and several int counters, and implements
 * Parcelable so an instance can be flattened into an Android Parcel and rebuilt from one.
 * writeToParcel writes ten values in a fixed sequence, the protected Parcel constructor reads them
 * back in that same sequence, and CREATOR lets the platform call that constructor. Any field added
 * or reordered must change both methods together.
 */
package com.valdatro.handneartech.info;

import android.os.Parcel;
import android.os.Parcelable;

public class CurListInfo implements Parcelable {

    private int orderpackageid;
    private int packageinfoid;
    private int orderpackageinfoid;
    private int packageitemid;
    private String itemname;
    private float price;
    private int servicetime;
    private int changeservice;
    private int packageinfo_notcount;
    private int serviceclass;

    /**
     * Empty constructor for filling the fields later through the setters; every int is 0, price is
     * 0.0 and itemname is null.
     */
    public CurListInfo() {
    }

    public int getChangeservice() {
        return changeservice;
    }

    public String getItemname() {
        return itemname;
    }

    public int getOrderpackageid() {
        return orderpackageid;
    }

    public int getOrderpackageinfoid() {
        return orderpackageinfoid;
    }

    public int getPackageinfo_notcount() {
        return packageinfo_notcount;
    }

    public int getPackageinfoid() {
        return packageinfoid;
    }

    public int getPackageitemid() {
        return packageitemid;
    }

    public float getPrice() {
        return price;
    }

    public int getServiceclass() {
        return serviceclass;
    }

    public int getServicetime() {
        return servicetime;
    }

    public void setChangeservice(int changeservice) {
        this.changeservice = changeservice;
    }

    public void setItemname(String itemname) {
        this.itemname = itemname;
    }

    public void setOrderpackageid(int orderpackageid) {
        this.orderpackageid = orderpackageid;
    }

    public void setOrderpackageinfoid(int orderpackageinfoid) {
        this.orderpackageinfoid = orderpackageinfoid;
    }

    public void setPackageinfo_notcount(int packageinfo_notcount) {
        this.packageinfo_notcount = packageinfo_notcount;
    }

    public void setPackageinfoid(int packageinfoid) {
        this.packageinfoid = packageinfoid;
    }

    public void setPackageitemid(int packageitemid) {
        this.packageitemid = packageitemid;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setServiceclass(int serviceclass) {
        this.serviceclass = serviceclass;
    }

    public void setServicetime(int servicetime) {
        this.servicetime = servicetime;
    }

    /**
     * The order here is the wire format: each write must line up with the matching read in
     * CurListInfo(Parcel), because a Parcel stores values by position, not by name. writeString
     * accepts a null itemname and readString gives it back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.orderpackageid);
        dest.writeInt(this.packageinfoid);
        dest.writeInt(this.orderpackageinfoid);
        dest.writeInt(this.packageitemid);
        dest.writeString(this.itemname);
        dest.writeFloat(this.price);
        dest.writeInt(this.servicetime);
        dest.writeInt(this.changeservice);
        dest.writeInt(this.packageinfo_notcount);
        dest.writeInt(this.serviceclass);
    }

    /**
     * Returns 0 because no field is a file descriptor, so the parcel needs no special content
     * flags.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Takes nine values but not serviceclass, which keeps its default 0 unless setServiceclass is
     * called afterwards.
     */
    public CurListInfo(int orderpackageid, int packageinfoid, int orderpackageinfoid, int packageitemid, String itemname, float price, int servicetime, int changeservice, int packageinfo_notcount) {
        this.orderpackageid = orderpackageid;
        this.packageinfoid = packageinfoid;
        this.orderpackageinfoid = orderpackageinfoid;
        this.packageitemid = packageitemid;
        this.itemname = itemname;
        this.price = price;
        this.servicetime = servicetime;
        this.changeservice = changeservice;
        this.packageinfo_notcount = packageinfo_notcount;
    }

    /**
     * Reads the ten values in exactly the order writeToParcel wrote them; reading even one out of
     * place would shift every later field, for instance price would be read from an int slot.
     */
    protected CurListInfo(Parcel in) {
        this.orderpackageid = in.readInt();
        this.packageinfoid = in.readInt();
        this.orderpackageinfoid = in.readInt();
        this.packageitemid = in.readInt();
        this.itemname = in.readString();
        this.price = in.readFloat();
        this.servicetime = in.readInt();
        this.changeservice = in.readInt();
        this.packageinfo_notcount = in.readInt();
        this.serviceclass = in.readInt();
    }

    public static final Creator<CurListInfo> CREATOR = new Creator<CurListInfo>() {
        @Override
        public CurListInfo createFromParcel(Parcel source) {
            return new CurListInfo(source);
        }

        // Called by the Parcel machinery to allocate a typed array of the given size; every slot
        // starts as null.
        @Override
        public CurListInfo[] newArray(int size) {
            return new CurListInfo[size];
        }
    };
}
