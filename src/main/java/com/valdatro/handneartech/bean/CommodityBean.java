/*
 * Carries one bookable item (ids, name, price, duration, service, technician arrangement and order
 * links) as a mutable bean that Android can move between components as a Parcelable. writeToParcel
 * and the private Parcel constructor form one pair: they must write and read the same 20 values in
 * the same order, or every value after the first mismatch lands in the wrong field. Seven fields
 * are not carried (checkedRadioButtonId, from_what, ispackage, orderpackageid, Packageinfoid,
 * orderpackageinfoid, hand_card_no), so a copy rebuilt from a Parcel has their declared defaults.
 * The no-argument constructor and the field initializers give the same starting values.
 */
package com.valdatro.handneartech.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 类描述 商品信息
 */
public class CommodityBean implements Parcelable {
    /**
     * commodity_id : ?	商品ID
     * commodity_name : ?	商品名称
     * price : ?	商品价格
     * duration : ?	商品时间
     * services_id : ?	服务ID
     * is_need : ?	是不是需要技师 2不需要3 需要
     * massge_num : ?	需要安排几个人
     * services_name : ?	服务名称
     * isgive: ?	是否赠送 1是 2 否
     * is_check : ?   是不是可操作的 1是 2 否
     */
    /**
     * 项目ID
     */
    private int commodity_id;
    /**
     * 项目名称
     */
    private String commodity_name;
    /**
     * 项目价格
     */
    private float price;
    /**
     * 项目时长
     */
    private int duration;
    /**
     * 是否需要技师
     */
    private int is_need;
    /**
     * 需要安排几个人
     */
    private int massge_num = 1;
    /**
     * 服务id
     */
    private int services_id;
    //(1是 ,2 否)
    private int isgive;
    /**
     * 服务名称 例如头部排刮
     */
    private String services_name;
    /**
     * 是否选择豆豆专用
     */
    private boolean isSelected;
    /**
     * Starts at 1 both here and in the no-argument constructor, and it is one of the parceled
     * values, so a changed count survives parceling.
     */
    private int number = 1;
    /**
     * 技师安排（1 单独一间、2 同一间）
     */
    private int technician_way = -1;
    /**
     * 如果同一间 放技师ID
     */
    private int technician_id = -1;
    /**
     * 技师编号如果同一间 放技师编号
     */
    private String technician_no = "";
    /**
     * 要求技师（1 男技、2 女技）
     */
    private int sex = -2;
    /**
     * 是次卡还是项目卡
     */
    private int isZendSelect;
    /**
     * 是不是可操作的 1是 2 否
     */
    private int is_check;
    /**
     * Defaults to 0 and is not parceled, so a copy rebuilt from a Parcel always has 0 here
     * whatever the original held.
     */
    private int checkedRadioButtonId = 0;
    //自定义字段
    /**
     * 客人电话
     */
    private String telphone = "";
    /**
     * 套票信息 id
     */
    private int orderpackageid = 0;
    /**
     * 子套票id
     */
    private int Packageinfoid = 0;
    /**
     * 订单子套票ID
     */
    private int orderpackageinfoid = 0;
    /**
     * 手牌号
     */
    private String hand_card_no = "";
    /**
     * Parceled just before service_class, unlike orderpackageid, Packageinfoid and
     * orderpackageinfoid, which are 0 in a copy rebuilt from a Parcel.
     */
    private int orderlevelid = 0;
    //来源(1从购买界面过来的，2次卡点击过来的)
    private int from_what;
    /**
     * 订单是否是4 现金子单 5消耗品订单 6技师折让订单 7推介费订单
     */
    private int ispackage;
    /**
     * 服务的类别
     */
    private int service_class;

    /**
     * Builds its text from 16 fields. checkedRadioButtonId, is_check, telphone, the order and
     * package ids, hand_card_no, from_what, ispackage and service_class never appear in it.
     */
    @Override
    public String toString() {
        return "CommodityBean{" +
                "commodity_id=" + commodity_id +
                ", commodity_name='" + commodity_name + '\'' +
                ", price=" + price +
                ", duration=" + duration +
                ", is_need=" + is_need +
                ", massge_num=" + massge_num +
                ", services_id=" + services_id +
                ", isgive=" + isgive +
                ", services_name='" + services_name + '\'' +
                ", isSelected=" + isSelected +
                ", number=" + number +
                ", technician_way=" + technician_way +
                ", technician_id=" + technician_id +
                ", technician_no='" + technician_no + '\'' +
                ", sex=" + sex +
                ", isZendSelect=" + isZendSelect +
                '}';
    }

    public int getCheckedRadioButtonId() {
        return checkedRadioButtonId;
    }

    public int getCommodity_id() {
        return commodity_id;
    }

    public String getCommodity_name() {
        return commodity_name;
    }

    public int getDuration() {
        return duration;
    }

    public int getFrom_what() {
        return from_what;
    }

    public String getHand_card_no() {
        return hand_card_no;
    }

    public int getIsZendSelect() {
        return isZendSelect;
    }

    public int getIs_check() {
        return is_check;
    }

    public int getIs_need() {
        return is_need;
    }

    public int getIsgive() {
        return isgive;
    }

    public int getIspackage() {
        return ispackage;
    }

    public int getMassge_num() {
        return massge_num;
    }

    public int getNumber() {
        return number;
    }

    public int getOrderlevelid() {
        return orderlevelid;
    }

    public int getOrderpackageid() {
        return orderpackageid;
    }

    public int getOrderpackageinfoid() {
        return orderpackageinfoid;
    }

    public int getPackageinfoid() {
        return Packageinfoid;
    }

    public float getPrice() {
        return price;
    }

    public int getService_class() {
        return service_class;
    }

    public int getServices_id() {
        return services_id;
    }

    public String getServices_name() {
        return services_name;
    }

    public int getSex() {
        return sex;
    }

    public int getTechnician_id() {
        return technician_id;
    }

    public String getTechnician_no() {
        return technician_no;
    }

    public int getTechnician_way() {
        return technician_way;
    }

    public String getTelphone() {
        return telphone;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCheckedRadioButtonId(int checkedRadioButtonId) {
        this.checkedRadioButtonId = checkedRadioButtonId;
    }

    public void setCommodity_id(int commodity_id) {
        this.commodity_id = commodity_id;
    }

    public void setCommodity_name(String commodity_name) {
        this.commodity_name = commodity_name;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFrom_what(int from_what) {
        this.from_what = from_what;
    }

    public void setHand_card_no(String hand_card_no) {
        this.hand_card_no = hand_card_no;
    }

    /**
     * Under JavaBeans naming, isSelected() and setIsSelected describe different properties
     * ("selected" and "isSelected"), so accessor-based mappers do not treat them as one
     * getter/setter pair.
     */
    public void setIsSelected(boolean selected) {
        isSelected = selected;
    }

    public void setIsZendSelect(int isZendSelect) {
        this.isZendSelect = isZendSelect;
    }

    public void setIs_check(int is_check) {
        this.is_check = is_check;
    }

    public void setIs_need(int is_need) {
        this.is_need = is_need;
    }

    public void setIsgive(int isgive) {
        this.isgive = isgive;
    }

    public void setIspackage(int ispackage) {
        this.ispackage = ispackage;
    }

    /**
     * No range check: 0 or a negative count is stored as given.
     */
    public void setMassge_num(int massge_num) {
        this.massge_num = massge_num;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setOrderlevelid(int orderlevelid) {
        this.orderlevelid = orderlevelid;
    }

    public void setOrderpackageid(int orderpackageid) {
        this.orderpackageid = orderpackageid;
    }

    public void setOrderpackageinfoid(int orderpackageinfoid) {
        this.orderpackageinfoid = orderpackageinfoid;
    }

    public void setPackageinfoid(int packageinfoid) {
        Packageinfoid = packageinfoid;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setService_class(int service_class) {
        this.service_class = service_class;
    }

    public void setServices_id(int services_id) {
        this.services_id = services_id;
    }

    public void setServices_name(String services_name) {
        this.services_name = services_name;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setTechnician_id(int technician_id) {
        this.technician_id = technician_id;
    }

    public void setTechnician_no(String technician_no) {
        this.technician_no = technician_no;
    }

    public void setTechnician_way(int technician_way) {
        this.technician_way = technician_way;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    /**
     * Repeats the field initializers, so an instance starts with number and massge_num at 1,
     * technician_way and technician_id at -1, and sex at -2. The values -1 and -2 lie outside the
     * 1/2 codes listed in the field comments.
     */
    public CommodityBean() {
        number = 1;
        massge_num = 1;
        technician_way = -1;
        technician_id = -1;
        sex = -2;
    }

    /**
     * Returns 0 because no field holds a file descriptor, which is the only content flag
     * Parcelable defines.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the 20 values that the Parcel constructor reads back; flags is not consulted. Every
     * value is positional, so a new field has to go at the same position in both methods. If the
     * positions differ, every later id, price and code shifts without any error.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(commodity_id);
        // writeString accepts null, so a name that was never set reads back as null. The same
        // holds for services_name.
        dest.writeString(commodity_name);
        dest.writeFloat(price);
        dest.writeInt(duration);
        dest.writeInt(is_need);
        dest.writeInt(massge_num);
        dest.writeInt(services_id);
        dest.writeInt(isgive);
        dest.writeString(services_name);
        dest.writeInt(number);
        dest.writeInt(technician_way);
        dest.writeInt(technician_id);
        dest.writeInt(sex);
        // The boolean travels as a one-element array, so the reader has to allocate exactly one
        // slot to match the written length.
        dest.writeBooleanArray(new boolean[]{isSelected});
        dest.writeInt(isZendSelect);
        dest.writeInt(is_check);
        // telphone and technician_no start as "" rather than null, so they read back as "" unless
        // a caller stored null.
        dest.writeString(telphone);
        dest.writeString(technician_no);
        dest.writeInt(orderlevelid);
        dest.writeInt(service_class);


    }

    /**
     * Runs the field initializers first, then overwrites the 20 parceled fields in write order.
     * The other fields keep their defaults; for example hand_card_no is "" and from_what is 0.
     * Being private, it is reached only through CREATOR.
     */
    private CommodityBean(Parcel src) {
        commodity_id = src.readInt();
        commodity_name = src.readString();
        price = src.readFloat();
        duration = src.readInt();
        is_need = src.readInt();
        massge_num = src.readInt();
        services_id = src.readInt();
        isgive = src.readInt();
        services_name = src.readString();
        number = src.readInt();
        technician_way = src.readInt();
        technician_id = src.readInt();
        sex = src.readInt();
        // Matches the one-element array written in writeToParcel; element 0 becomes isSelected.
        boolean[] mBooleanArray = new boolean[1];
        src.readBooleanArray(mBooleanArray);
        isSelected = mBooleanArray[0];
        isZendSelect = src.readInt();
        is_check = src.readInt();
        telphone = src.readString();
        technician_no = src.readString();
        orderlevelid = src.readInt();
        service_class = src.readInt();


    }

    /**
     * Android finds this static field by the name CREATOR when it unparcels a CommodityBean, so
     * renaming or removing it breaks those reads.
     */
    public static final Parcelable.Creator<CommodityBean> CREATOR = new Parcelable.Creator<CommodityBean>() {
        public CommodityBean createFromParcel(Parcel in) {
            return new CommodityBean(in);
        }

        // Returns an array of nulls of the requested size, used when a typed array of these beans
        // is unparceled.
        public CommodityBean[] newArray(int size) {
            return new CommodityBean[size];
        }
    };


}
