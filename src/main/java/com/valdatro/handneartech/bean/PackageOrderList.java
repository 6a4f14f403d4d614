/*
 * Plain holder for one entry of a package order, with ids, counts, prices, several time values as
 * Strings, staff and room fields, and int codes. It implements neither Serializable nor
 * Parcelable, so unlike the other beans here it cannot be put into an Intent extra or a serialized
 * stream as it is. It is filled and read through setters and getters that only assign and return.
 * Fields are declared in three separate groups around the accessor blocks, which Java allows
 * because field order does not affect methods.
 */
package com.valdatro.handneartech.bean;

public class PackageOrderList {
    /**
     * The only field declared before the setters; the rest appear further down.
     */
    private int addnum;

    /**
     * The setters for every field come first, and all are plain assignments with no range or null
     * checks.
     */
    public void setAddnum(int addnum) {
        this.addnum = addnum;
    }

    public void setAddprice(float addprice) {
        this.addprice = addprice;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setChangeservice(int changeservice) {
        this.changeservice = changeservice;
    }

    public void setCommodity_id(int commodity_id) {
        this.commodity_id = commodity_id;
    }

    public void setCoursetime(String coursetime) {
        this.coursetime = coursetime;
    }

    public void setDeparturetime(String departuretime) {
        this.departuretime = departuretime;
    }

    public void setFree_single_remark(String free_single_remark) {
        this.free_single_remark = free_single_remark;
    }

    public void setIsgive(int isgive) {
        this.isgive = isgive;
    }

    public void setJobNumber(String jobNumber) {
        this.jobNumber = jobNumber;
    }

    public void setLockBoard(String lockBoard) {
        this.lockBoard = lockBoard;
    }

    /**
     * num, addnum and isgive are independent ints; setting one never touches another.
     */
    public void setNum(int num) {
        this.num = num;
    }

    public void setOrderpackageid(int orderpackageid) {
        this.orderpackageid = orderpackageid;
    }

    public void setOrderpackageinfoid(int orderpackageinfoid) {
        this.orderpackageinfoid = orderpackageinfoid;
    }

    public void setPackageinfoid(int packageinfoid) {
        this.packageinfoid = packageinfoid;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setPresentsadmin(String presentsadmin) {
        this.presentsadmin = presentsadmin;
    }

    /**
     * price, addprice and totaldetail are separate floats. No setter derives one from the others,
     * so callers must keep them consistent.
     */
    public void setPrice(float price) {
        this.price = price;
    }

    public void setPro_name(String pro_name) {
        this.pro_name = pro_name;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    /**
     * roomcode, position and lockBoard are Strings, so codes that look numeric keep any leading
     * zeros.
     */
    public void setRoomcode(String roomcode) {
        this.roomcode = roomcode;
    }

    public void setServiceadmin(String serviceadmin) {
        this.serviceadmin = serviceadmin;
    }

    public void setServiceclass(int serviceclass) {
        this.serviceclass = serviceclass;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTechlevel(String techlevel) {
        this.techlevel = techlevel;
    }

    public void setTechnician(String technician) {
        this.technician = technician;
    }

    public void setTechselecttype(String techselecttype) {
        this.techselecttype = techselecttype;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setTotaldetail(float totaldetail) {
        this.totaldetail = totaldetail;
    }

    /**
     * The second field group. addtime, coursetime and departuretime are Strings, so no time
     * arithmetic or format check happens here.
     */
    private float addprice;
    private String addtime;
    private int changeservice;
    private int commodity_id;
    private String coursetime;
    private String departuretime;
    private String free_single_remark;

    private String lockBoard;
    private int num;
    private int orderpackageid;
    private int orderpackageinfoid;

    private String position;
    private String presentsadmin;
    private float price;
    private String pro_name;
    private String referrer;
    private String roomcode;

    private float totaldetail;

    /**
     * Getters return fields as stored: Strings stay null and numbers stay 0 until their setters
     * run.
     */
    public int getAddnum() {
        return addnum;
    }

    public float getAddprice() {
        return addprice;
    }

    public String getAddtime() {
        return addtime;
    }

    public int getChangeservice() {
        return changeservice;
    }

    public int getCommodity_id() {
        return commodity_id;
    }

    public String getCoursetime() {
        return coursetime;
    }

    public String getDeparturetime() {
        return departuretime;
    }

    public String getFree_single_remark() {
        return free_single_remark;
    }

    /**
     * isgive is read through getIsgive rather than an is-style boolean getter, because the field
     * is an int.
     */
    public int getIsgive() {
        return isgive;
    }

    public String getJobNumber() {
        return jobNumber;
    }

    public String getLockBoard() {
        return lockBoard;
    }

    public int getNum() {
        return num;
    }

    public int getOrderpackageid() {
        return orderpackageid;
    }

    public int getOrderpackageinfoid() {
        return orderpackageinfoid;
    }

    public int getPackageinfoid() {
        return packageinfoid;
    }

    public String getPosition() {
        return position;
    }

    public String getPresentsadmin() {
        return presentsadmin;
    }

    public float getPrice() {
        return price;
    }

    public String getPro_name() {
        return pro_name;
    }

    public String getReferrer() {
        return referrer;
    }

    public String getRoomcode() {
        return roomcode;
    }

    public String getServiceadmin() {
        return serviceadmin;
    }

    public int getServiceclass() {
        return serviceclass;
    }

    public int getSex() {
        return sex;
    }

    public int getState() {
        return state;
    }

    public String getTechlevel() {
        return techlevel;
    }

    public String getTechnician() {
        return technician;
    }

    public String getTechselecttype() {
        return techselecttype;
    }

    public String getTime() {
        return time;
    }

    public String getTip() {
        return tip;
    }

    public float getTotaldetail() {
        return totaldetail;
    }

    /**
     * The third field group, declared after the getters that read it. packageinfoid,
     * orderpackageid and orderpackageinfoid are separate ints that the class never relates.
     */
    private int packageinfoid;
    private String serviceadmin;
    private int serviceclass;
    /**
     * sex, state, serviceclass, isgive and changeservice are bare int codes, and no constants
     * define their values here.
     */
    private int sex;
    private int state;
    private String techlevel;
    private String technician;
    private String techselecttype;
    private String time;
    private String tip;
    private int isgive;
    private String jobNumber;
}
