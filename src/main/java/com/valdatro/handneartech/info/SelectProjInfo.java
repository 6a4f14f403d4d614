/*
 * Describes one service line in a package order. It holds two int flags, three linking IDs, a
 * class, a service ID, a name, a price and a count, each with its own getter and setter. There is
 * no logic beyond field access.
 */
package com.valdatro.handneartech.info;

public class SelectProjInfo {
    /**
     * is_need and isgive are ints rather than booleans, so they read 0 until set, and callers
     * compare them against integer codes.
     */
    private int is_need;//是否必填
    private int isgive;//是否赠送
    private int orderpackageid;//订单项目ID
    private int orderpackageinfoid;//明细ID
    private int packageinfoid;//明细包ID
    private int serviceclass;//项目类别
    private int serviceid;//服务项目ID
    private String servicename;//项目名称
    /**
     * serviceprice is a float, so a price such as 19.9 is held approximately. Multiplying it by
     * servicetime can therefore differ from the exact total in the last cents.
     */
    private float  serviceprice;//项目金额
    private int servicetime;//项目数量

    public int getIs_need() {
        return is_need;
    }

    public void setIs_need(int is_need) {
        this.is_need = is_need;
    }

    public int getIsgive() {
        return isgive;
    }

    public void setIsgive(int isgive) {
        this.isgive = isgive;
    }

    public int getOrderpackageid() {
        return orderpackageid;
    }

    public void setOrderpackageid(int orderpackageid) {
        this.orderpackageid = orderpackageid;
    }

    public int getOrderpackageinfoid() {
        return orderpackageinfoid;
    }

    public void setOrderpackageinfoid(int orderpackageinfoid) {
        this.orderpackageinfoid = orderpackageinfoid;
    }

    public int getPackageinfoid() {
        return packageinfoid;
    }

    public void setPackageinfoid(int packageinfoid) {
        this.packageinfoid = packageinfoid;
    }

    public int getServiceclass() {
        return serviceclass;
    }

    public void setServiceclass(int serviceclass) {
        this.serviceclass = serviceclass;
    }

    public int getServiceid() {
        return serviceid;
    }

    public void setServiceid(int serviceid) {
        this.serviceid = serviceid;
    }

    public String getServicename() {
        return servicename;
    }

    public void setServicename(String servicename) {
        this.servicename = servicename;
    }

    public float getServiceprice() {
        return serviceprice;
    }

    public void setServiceprice(float serviceprice) {
        this.serviceprice = serviceprice;
    }

    public int getServicetime() {
        return servicetime;
    }

    public void setServicetime(int servicetime) {
        this.servicetime = servicetime;
    }
}
