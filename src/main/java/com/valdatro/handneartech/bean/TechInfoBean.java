/*
 * Carries one technician's assignment on a bill item (room, clock and service type, service and
 * order ids, card and position) between Android components as a Parcelable. The Parcel
 * constructor, used by CREATOR, reads fifteen values in exactly the order writeToParcel writes
 * them, so both lists must change together. Code-like values such as clock_type, server_type and
 * servicetime are kept as strings and never parsed here. isSelect starts at -1 for a bean made
 * with the no-argument constructor.
 */
package com.valdatro.handneartech.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TechInfoBean implements Parcelable {
    private int tech_id;
    private String clock_type; // 服务点钟类型  1.加钟，2.点钟
    private String server_type;// 服务方式  1 工牌 2编号技师下公牌 3 直接上点
    private String room_no;
    private String time;
    private int server_id;//服务项目id
    private int bill_item_id;//一个服务项目id对应一个唯一id
    private int orderserviceid;//订单服务id
    /**
     * Kept as a String beside the int bill_item_id. The two are separate fields, and nothing here
     * keeps them in step.
     */
    private String new_bill_item_id;//一个服务项目id对应一个唯一id
    private String tech_no;
    private String card_no;
    /**
     * The -1 default applies only to the no-argument constructor. An instance built from a Parcel
     * takes whatever int was written, so a parcelled copy keeps its editing flag.
     */
    private int isSelect = -1;//是否正在编辑 -1：没编辑  0：正在编辑
    private String leveltitle;//技师等级
    /**
     * Held as text, and nothing in this class converts it to a number.
     */
    private String servicetime;//服务时间 手动调 长整型  时间戳 毫秒
    private String position;//技师岗位

    /**
     * Reads ints and strings in the layout writeToParcel used. leveltitle, servicetime and
     * position come after isSelect, so a new field must be appended at the same point in both
     * methods.
     */
    protected TechInfoBean(Parcel in) {
        tech_id = in.readInt();
        clock_type = in.readString();
        server_type = in.readString();
        room_no = in.readString();
        time = in.readString();
        server_id = in.readInt();
        bill_item_id = in.readInt();
        orderserviceid = in.readInt();
        new_bill_item_id = in.readString();
        tech_no = in.readString();
        card_no = in.readString();
        isSelect = in.readInt();
        leveltitle=in.readString();
        servicetime=in.readString();
        position=in.readString();
    }

    public String getLeveltitle() {
        return leveltitle;
    }

    public void setLeveltitle(String leveltitle) {
        this.leveltitle = leveltitle;
    }

    /**
     * Looked up by name when Android unmarshals a TechInfoBean from an Intent or Bundle.
     * createFromParcel delegates to the protected Parcel constructor.
     */
    public static final Creator<TechInfoBean> CREATOR = new Creator<TechInfoBean>() {
        @Override
        public TechInfoBean createFromParcel(Parcel in) {
            return new TechInfoBean(in);
        }

        @Override
        public TechInfoBean[] newArray(int size) {
            return new TechInfoBean[size];
        }
    };

    public int getBill_item_id() {
        return bill_item_id;
    }

    public void setBill_item_id(int bill_item_id) {
        this.bill_item_id = bill_item_id;
    }

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public String getClock_type() {
        return clock_type;
    }

    public void setClock_type(String clock_type) {
        this.clock_type = clock_type;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public String getNew_bill_item_id() {
        return new_bill_item_id;
    }

    public void setNew_bill_item_id(String new_bill_item_id) {
        this.new_bill_item_id = new_bill_item_id;
    }

    public int getOrderserviceid() {
        return orderserviceid;
    }

    public void setOrderserviceid(int orderserviceid) {
        this.orderserviceid = orderserviceid;
    }

    public String getRoom_no() {
        return room_no;
    }

    public void setRoom_no(String room_no) {
        this.room_no = room_no;
    }

    public int getServer_id() {
        return server_id;
    }

    public void setServer_id(int server_id) {
        this.server_id = server_id;
    }

    public String getServer_type() {
        return server_type;
    }

    public void setServer_type(String server_type) {
        this.server_type = server_type;
    }

    public String getServicetime() {
        return servicetime;
    }

    public void setServicetime(String servicetime) {
        this.servicetime = servicetime;
    }

    public int getTech_id() {
        return tech_id;
    }

    public void setTech_id(int tech_id) {
        this.tech_id = tech_id;
    }

    public String getTech_no() {
        return tech_no;
    }

    public void setTech_no(String tech_no) {
        this.tech_no = tech_no;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Leaves ints at 0 and Strings null, except isSelect, which its initializer sets to -1.
     */
    public TechInfoBean() {
    }


    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is unused. Null strings are written as null and read back as null by the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(tech_id);
        dest.writeString(clock_type);
        dest.writeString(server_type);
        dest.writeString(room_no);
        dest.writeString(time);
        dest.writeInt(server_id);
        dest.writeInt(bill_item_id);
        dest.writeInt(orderserviceid);
        dest.writeString(new_bill_item_id);
        dest.writeString(tech_no);
        dest.writeString(card_no);
        dest.writeInt(isSelect);
        dest.writeString(leveltitle);
        dest.writeString(servicetime);
        dest.writeString(position);
    }
}
