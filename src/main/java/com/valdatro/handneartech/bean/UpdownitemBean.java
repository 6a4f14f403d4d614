/*
 * Holds one service record's display strings, timing counts, status codes, package ids and a
 * nested SubProjBean list, and carries it between Android components as a Parcelable.
 * writeToParcel flattens the fields into a fixed sequence, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same sequence, so the two methods together define one
 * layout that must always change in step. Everything else is plain getters and setters with no
 * checks, so any field may still be null, 0 or false when read.
 */
package com.valdatro.handneartech.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.valdatro.handneartech.info.FeeInfo;

import java.util.ArrayList;

/**
 * Five fields, callservice, commodity_id, fee_list, IsQRCode and QRCode, are never written to the
 * parcel, so an instance rebuilt from a parcel holds 0 or null in them even when the sender had
 * set them.
 */
public class UpdownitemBean implements Parcelable {
    private String title1;
    private String title3;
    private String pre_title1;
    private String title2;
    private String pre_title2;
    private String user_name;
    private String card_num;
    private String downbell_time;
    private String room_no;
    private String position;
    private String service_proj;
    private String clock_type;
    private String up_bell_time;
    private int remaind_time;
    private int proj_time;
    /**
     * Both boolean flags travel through the parcel as one byte each, 1 for true and 0 for false,
     * instead of as ints.
     */
    private boolean isXuzhong;
    private boolean isfee;
    private int fee;
    private int id;
    private int updatetech;
    private int updateitem;
    private int bill_item_id;
    private int clock_status;
    private int commodity_id;
    private int audit_status;
    private int earlice_minutes;
    private int service_time;
    private int count_minute;
    private String proj_name; //项目名称
    /**
     * server_time is the only long field and is moved with writeLong and readLong; reading it with
     * readInt would misalign every value after it.
     */
    private long server_time;
    private int callservice;
    /**
     * fee_list is kept only in memory; writeToParcel skips it, so it is lost whenever the object
     * is parcelled.
     */
    private ArrayList<FeeInfo> fee_list; //收费项列表
    private String hand_card_no;
    private ArrayList<SubProjBean> itemlist;
    private int other;
    private int me;
    private int isshowxuzhong;
    private int deftechsexckd;
    private int showtechlvloption;
    private int IsQRCode;
    private int deftechlvlckd;
    private int QRCode; //二维码
    private int orderpackageid;
    private int packageinfoid;
    private int orderpackageinfoid;
    private int paystate;
    private String remark;//备注
    private int allow_flight_up;
    private int enable_silent_mode;  // 静音播钟

    public int getEnable_silent_mode() {
        return enable_silent_mode;
    }

    public void setEnable_silent_mode(int enable_silent_mode) {
        this.enable_silent_mode = enable_silent_mode;
    }

    /**
     * Leaves every field at its Java default: null strings and lists, 0 numbers and false flags.
     * Callers fill it through the setters.
     */
    public UpdownitemBean() {
    }

    /**
     * Reads the values in exactly the order writeToParcel wrote them, because a Parcel keeps no
     * field names. Reading one value out of turn, or with the wrong type, shifts everything after
     * it; if title1 and title3 were swapped here, each would receive the other's text.
     */
    protected UpdownitemBean(Parcel in) {
        bill_item_id = in.readInt();
        id = in.readInt();
        title1 = in.readString();
        title3 = in.readString();
        pre_title1 = in.readString();
        title2 = in.readString();
        pre_title2 = in.readString();
        user_name = in.readString();
        card_num = in.readString();
        downbell_time = in.readString();
        room_no = in.readString();
        position = in.readString();
        service_proj = in.readString();
        clock_type = in.readString();
        up_bell_time = in.readString();
        remaind_time = in.readInt();
        proj_time = in.readInt();
        // Any nonzero byte reads as true, though writeToParcel only ever emits 1 or 0.
        isXuzhong = in.readByte() != 0;
        isfee = in.readByte() != 0;
        fee = in.readInt();
        clock_status = in.readInt();
        audit_status = in.readInt();
        service_time = in.readInt();
        count_minute = in.readInt();
        earlice_minutes = in.readInt();
        proj_name = in.readString();
        server_time = in.readLong();
        orderpackageid = in.readInt();
        packageinfoid = in.readInt();
        orderpackageinfoid = in.readInt();
        hand_card_no = in.readString();
        // Rebuilds the nested list through SubProjBean.CREATOR for each element, so SubProjBean's
        // own write and read order must also match for this list to come back intact.
        itemlist = in.createTypedArrayList(SubProjBean.CREATOR);
        other = in.readInt();
        me = in.readInt();
        updateitem = in.readInt();
        updatetech = in.readInt();
        isshowxuzhong = in.readInt();
        deftechsexckd = in.readInt();
        deftechlvlckd = in.readInt();
        showtechlvloption = in.readInt();
        paystate = in.readInt();
        allow_flight_up = in.readInt();
        enable_silent_mode = in.readInt();
        // remark is the last value in both directions; a new field appended after it here must
        // also be written after dest.writeString(remark).
        remark = in.readString();
    }

    /**
     * Android finds this public static CREATOR field by name when it unparcels an instance;
     * createFromParcel simply hands the Parcel to the protected constructor.
     */
    public static final Creator<UpdownitemBean> CREATOR = new Creator<UpdownitemBean>() {
        @Override
        public UpdownitemBean createFromParcel(Parcel in) {
            return new UpdownitemBean(in);
        }

        @Override
        public UpdownitemBean[] newArray(int size) {
            // Only allocates a typed array of the requested size, with every slot null.
            return new UpdownitemBean[size];
        }
    };

    /**
     * Returns the same shared CREATOR instance, not a new one.
     */
    public static Creator<UpdownitemBean> getCREATOR() {
        return CREATOR;
    }

    public int getAllow_flight_up() {
        return allow_flight_up;
    }

    public int getAudit_status() {
        return audit_status;
    }

    public int getBill_item_id() {
        return bill_item_id;
    }

    public int getCallservice() {
        return callservice;
    }

    public String getCard_num() {
        return card_num;
    }

    public int getClock_status() {
        return clock_status;
    }

    public String getClock_type() {
        return clock_type;
    }

    public int getCommodity_id() {
        return commodity_id;
    }

    public int getCount_minute() {
        return count_minute;
    }

    public int getDeftechlvlckd() {
        return deftechlvlckd;
    }

    public int getDeftechsexckd() {
        return deftechsexckd;
    }

    public String getDownbell_time() {
        return downbell_time;
    }

    public int getEarlice_minutes() {
        return earlice_minutes;
    }

    public int getFee() {
        return fee;
    }

    /**
     * Returns the stored list reference itself, so changes the caller makes to it show up in this
     * object.
     */
    public ArrayList<FeeInfo> getFee_list() {
        return fee_list;
    }

    public String getHand_card_no() {
        return hand_card_no;
    }

    public int getId() {
        return id;
    }

    public int getIsQRCode() {
        return IsQRCode;
    }

    public int getIsshowxuzhong() {
        return isshowxuzhong;
    }

    /**
     * Returns the stored list itself; it is null on a fresh instance until setItemlist is called.
     */
    public ArrayList<SubProjBean> getItemlist() {
        return itemlist;
    }

    public int getMe() {
        return me;
    }

    public int getOrderpackageid() {
        return orderpackageid;
    }

    public int getOrderpackageinfoid() {
        return orderpackageinfoid;
    }

    public int getOther() {
        return other;
    }

    public int getPackageinfoid() {
        return packageinfoid;
    }

    public int getPaystate() {
        return paystate;
    }

    public String getPosition() {
        return position;
    }

    public String getPre_title1() {
        return pre_title1;
    }

    public String getPre_title2() {
        return pre_title2;
    }

    public String getProj_name() {
        return proj_name;
    }

    public int getProj_time() {
        return proj_time;
    }

    public int getQRCode() {
        return QRCode;
    }

    public int getRemaind_time() {
        return remaind_time;
    }

    public String getRemark() {
        return remark;
    }

    public String getRoom_no() {
        return room_no;
    }

    public long getServer_time() {
        return server_time;
    }

    public String getService_proj() {
        return service_proj;
    }

    public int getService_time() {
        return service_time;
    }

    public int getShowtechlvloption() {
        return showtechlvloption;
    }

    public String getTitle1() {
        return title1;
    }

    public String getTitle2() {
        return title2;
    }

    public String getTitle3() {
        return title3;
    }

    public String getUp_bell_time() {
        return up_bell_time;
    }

    public int getUpdateitem() {
        return updateitem;
    }

    public int getUpdatetech() {
        return updatetech;
    }

    public String getUser_name() {
        return user_name;
    }

    /**
     * isIsfee and isfee both read the same isfee field and always agree.
     */
    public boolean isIsfee() {
        return isfee;
    }

    /**
     * The single isXuzhong flag is written by two setters, setIsXuzhong and setXuzhong, and read
     * here.
     */
    public boolean isXuzhong() {
        return isXuzhong;
    }

    public boolean isfee() {
        return isfee;
    }

    public void setAllow_flight_up(int allow_flight_up) {
        this.allow_flight_up = allow_flight_up;
    }

    public void setAudit_status(int audit_status) {
        this.audit_status = audit_status;
    }

    public void setBill_item_id(int bill_item_id) {
        this.bill_item_id = bill_item_id;
    }

    public void setCallservice(int callservice) {
        this.callservice = callservice;
    }

    public void setCard_num(String card_num) {
        this.card_num = card_num;
    }

    public void setClock_status(int clock_status) {
        this.clock_status = clock_status;
    }

    public void setClock_type(String clock_type) {
        this.clock_type = clock_type;
    }

    public void setCommodity_id(int commodity_id) {
        this.commodity_id = commodity_id;
    }

    public void setCount_minute(int count_minute) {
        this.count_minute = count_minute;
    }

    public void setDeftechlvlckd(int deftechlvlckd) {
        this.deftechlvlckd = deftechlvlckd;
    }

    public void setDeftechsexckd(int deftechsexckd) {
        this.deftechsexckd = deftechsexckd;
    }

    public void setDownbell_time(String downbell_time) {
        this.downbell_time = downbell_time;
    }

    public void setEarlice_minutes(int earlice_minutes) {
        this.earlice_minutes = earlice_minutes;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }

    public void setFee_list(ArrayList<FeeInfo> fee_list) {
        this.fee_list = fee_list;
    }

    public void setHand_card_no(String hand_card_no) {
        this.hand_card_no = hand_card_no;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Writes the capitalised IsQRCode field, which is separate from QRCode set by setQRCode.
     */
    public void setIsQRCode(int isQRCode) {
        IsQRCode = isQRCode;
    }

    public void setIsXuzhong(boolean isXuzhong) {
        this.isXuzhong = isXuzhong;
    }

    public void setIsfee(boolean isfee) {
        this.isfee = isfee;
    }

    public void setIsshowxuzhong(int isshowxuzhong) {
        this.isshowxuzhong = isshowxuzhong;
    }

    public void setItemlist(ArrayList<SubProjBean> itemlist) {
        this.itemlist = itemlist;
    }

    public void setMe(int me) {
        this.me = me;
    }

    public void setOrderpackageid(int orderpackageid) {
        this.orderpackageid = orderpackageid;
    }

    public void setOrderpackageinfoid(int orderpackageinfoid) {
        this.orderpackageinfoid = orderpackageinfoid;
    }

    public void setOther(int other) {
        this.other = other;
    }

    public void setPackageinfoid(int packageinfoid) {
        this.packageinfoid = packageinfoid;
    }

    public void setPaystate(int paystate) {
        this.paystate = paystate;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setPre_title1(String pre_title1) {
        this.pre_title1 = pre_title1;
    }

    public void setPre_title2(String pre_title2) {
        this.pre_title2 = pre_title2;
    }

    public void setProj_name(String proj_name) {
        this.proj_name = proj_name;
    }

    public void setProj_time(int proj_time) {
        this.proj_time = proj_time;
    }

    public void setQRCode(int QRCode) {
        this.QRCode = QRCode;
    }

    public void setRemaind_time(int remaind_time) {
        this.remaind_time = remaind_time;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRoom_no(String room_no) {
        this.room_no = room_no;
    }

    public void setServer_time(long server_time) {
        this.server_time = server_time;
    }

    public void setService_proj(String service_proj) {
        this.service_proj = service_proj;
    }

    public void setService_time(int service_time) {
        this.service_time = service_time;
    }

    public void setShowtechlvloption(int showtechlvloption) {
        this.showtechlvloption = showtechlvloption;
    }

    public void setTitle1(String title1) {
        this.title1 = title1;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    public void setTitle3(String title3) {
        this.title3 = title3;
    }

    public void setUp_bell_time(String up_bell_time) {
        this.up_bell_time = up_bell_time;
    }

    public void setUpdateitem(int updateitem) {
        this.updateitem = updateitem;
    }

    public void setUpdatetech(int updatetech) {
        this.updatetech = updatetech;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    /**
     * Same effect as setIsXuzhong; both assign isXuzhong.
     */
    public void setXuzhong(boolean xuzhong) {
        isXuzhong = xuzhong;
    }

    /**
     * Returns 0 because none of the values written are file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(bill_item_id);
        dest.writeInt(id);
        dest.writeString(title1);
        dest.writeString(title3);
        dest.writeString(pre_title1);
        dest.writeString(title2);
        dest.writeString(pre_title2);
        dest.writeString(user_name);
        dest.writeString(card_num);
        dest.writeString(downbell_time);
        dest.writeString(room_no);
        dest.writeString(position);
        dest.writeString(service_proj);
        dest.writeString(clock_type);
        dest.writeString(up_bell_time);
        dest.writeInt(remaind_time);
        dest.writeInt(proj_time);
        // Converts each flag to a byte, 1 or 0, which the constructor turns back into a boolean by
        // testing for nonzero.
        dest.writeByte((byte) (isXuzhong ? 1 : 0));
        dest.writeByte((byte) (isfee ? 1 : 0));
        dest.writeInt(fee);
        dest.writeInt(clock_status);
        dest.writeInt(audit_status);
        dest.writeInt(service_time);
        dest.writeInt(count_minute);
        dest.writeInt(earlice_minutes);
        dest.writeString(proj_name);
        dest.writeLong(server_time);
        dest.writeInt(orderpackageid);
        dest.writeInt(packageinfoid);
        dest.writeInt(orderpackageinfoid);
        dest.writeString(hand_card_no);
        // Calls each SubProjBean's own writeToParcel in list order, pairing with
        // createTypedArrayList in the constructor.
        dest.writeTypedList(itemlist);
        dest.writeInt(other);
        dest.writeInt(me);
        dest.writeInt(updateitem);
        dest.writeInt(updatetech);
        dest.writeInt(isshowxuzhong);
        dest.writeInt(deftechsexckd);
        dest.writeInt(deftechlvlckd);
        dest.writeInt(showtechlvloption);
        dest.writeInt(paystate);
        dest.writeInt(allow_flight_up);
        dest.writeInt(enable_silent_mode);
        dest.writeString(remark);
    }
}
