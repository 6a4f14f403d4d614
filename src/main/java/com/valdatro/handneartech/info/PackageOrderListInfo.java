/*
 * Holds one package order row as plain mutable state: ids, text values and float amounts, each
 * read and written through a getter and setter pair with no checks, conversion or derived values.
 * Nothing ties the fields together, so setting price, addprice or totaldetail never updates
 * another field. A fresh instance holds zeros and nulls until a caller fills it.
 */
package com.valdatro.handneartech.info;

public class PackageOrderListInfo {

    private int state;
    private int orderpackageid;
    private String salescode;
    /**
     * fee is kept as a String while price, addprice and totaldetail are floats, so any arithmetic
     * across them needs the caller to parse fee first; a null fee stays null.
     */
    private String fee;
    private String tech;
    private String coursetime;
    private String departuretime;
    private String seat;
    private String techlevel;
    /**
     * float stores amounts in binary, so a value such as 0.1 is held only approximately; comparing
     * computed sums with == can fail where a small tolerance would not.
     */
    private float price;
    private int changeservice;
    private int packageitemid;
    /**
     * Capitalized unlike the other fields, but the accessors getItemname and setItemname still
     * define the JavaBeans property itemname, so tools that match by accessor see itemname while
     * tools that match by field see Itemname.
     */
    private String Itemname;
    private String presentsadmin;
    private String serviceadmin;
    private int addnum;
    private String techselecttype;
    /**
     * orderpackageinfoid and packageinfoid are two separate ints; the class never checks that they
     * match or refer to each other.
     */
    private int orderpackageinfoid;
    private float addprice;
    private String addtime;
    private int packageinfoid;
    private String addadmincode;
    /**
     * An int rather than a boolean, so any value is accepted; the class gives no particular value
     * a meaning.
     */
    private int isgive;
    private int num;
    /**
     * Not computed from price, num or addprice; it holds only what the last setTotaldetail call
     * stored, and 0.0 before any call.
     */
    private float totaldetail;
    private int serviceclass;

    public int getServiceclass() {
        return serviceclass;
    }

    public void setServiceclass(int serviceclass) {
        this.serviceclass = serviceclass;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getOrderpackageid() {
        return orderpackageid;
    }

    public void setOrderpackageid(int orderpackageid) {
        this.orderpackageid = orderpackageid;
    }



    public String getSalescode() {
        return salescode;
    }

    public void setSalescode(String salescode) {
        this.salescode = salescode;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getTech() {
        return tech;
    }

    public void setTech(String tech) {
        this.tech = tech;
    }

    public String getCoursetime() {
        return coursetime;
    }

    public void setCoursetime(String coursetime) {
        this.coursetime = coursetime;
    }

    public String getDeparturetime() {
        return departuretime;
    }

    public void setDeparturetime(String departuretime) {
        this.departuretime = departuretime;
    }

    public String getSeat() {
        return seat;
    }

    public void setSeat(String seat) {
        this.seat = seat;
    }

    public String getTechlevel() {
        return techlevel;
    }

    public void setTechlevel(String techlevel) {
        this.techlevel = techlevel;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }


    public int getChangeservice() {
        return changeservice;
    }

    public void setChangeservice(int changeservice) {
        this.changeservice = changeservice;
    }

    public int getPackageitemid() {
        return packageitemid;
    }

    public void setPackageitemid(int packageitemid) {
        this.packageitemid = packageitemid;
    }

    public String getItemname() {
        return Itemname;
    }

    public void setItemname(String Itemname) {
        this.Itemname = Itemname;
    }


    public String getPresentsadmin() {
        return presentsadmin;
    }

    public void setPresentsadmin(String presentsadmin) {
        this.presentsadmin = presentsadmin;
    }

    public String getServiceadmin() {
        return serviceadmin;
    }

    public void setServiceadmin(String serviceadmin) {
        this.serviceadmin = serviceadmin;
    }

    public int getAddnum() {
        return addnum;
    }

    public void setAddnum(int addnum) {
        this.addnum = addnum;
    }

    public String getTechselecttype() {
        return techselecttype;
    }

    public void setTechselecttype(String techselecttype) {
        this.techselecttype = techselecttype;
    }

    public int getOrderpackageinfoid() {
        return orderpackageinfoid;
    }

    public void setOrderpackageinfoid(int orderpackageinfoid) {
        this.orderpackageinfoid = orderpackageinfoid;
    }

    public float getAddprice() {
        return addprice;
    }

    public void setAddprice(float addprice) {
        this.addprice = addprice;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public int getPackageinfoid() {
        return packageinfoid;
    }

    public void setPackageinfoid(int packageinfoid) {
        this.packageinfoid = packageinfoid;
    }

    public String getAddadmincode() {
        return addadmincode;
    }

    public void setAddadmincode(String addadmincode) {
        this.addadmincode = addadmincode;
    }

    public int getIsgive() {
        return isgive;
    }

    public void setIsgive(int isgive) {
        this.isgive = isgive;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public float getTotaldetail() {
        return totaldetail;
    }

    /**
     * Stores the value as given, so negative, infinite or NaN amounts pass through unchanged.
     */
    public void setTotaldetail(float totaldetail) {
        this.totaldetail = totaldetail;
    }
}
