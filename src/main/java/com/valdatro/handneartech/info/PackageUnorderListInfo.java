/*
 * Holds one unordered package entry as eight plain fields, seven ints and one String, with a
 * getter and setter each and no logic between them. Every value starts at 0 or null and is stored
 * exactly as set.
 */
package com.valdatro.handneartech.info;

public class PackageUnorderListInfo {
    /**
     * count starts at 0, and setCount accepts negative values without complaint.
     */
    private int count;
    private String infoname;
    private int order;
    private int orderpackageid;
    private int orderpackageinfoid;
    private int packageinfoid;
    /**
     * Same name and type as serviceclass in PackageOrderListInfo, but the two classes share no
     * code, so only callers copy values between them.
     */
    private int serviceclass;
    private int serviceid;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getInfoname() {
        return infoname;
    }

    public void setInfoname(String infoname) {
        this.infoname = infoname;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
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
}
