/*
 * Represents one selectable service item in a list, with title, item name, price, duration and a
 * selection flag, plus package and order ids. It has no Android or serialization hooks; instances
 * are filled by the constructors and setters and read back through the getters.
 */
package com.valdatro.handneartech.bean;

public class SelectProjListBean {
    private int serviceid;
    private String title;
    private String projectname;//服务项目
    /**
     * Stored as given; no rounding or range check is done.
     */
    private float price;
    private int time;
    /**
     * Exposed as isSelected() and setSelected(), so JavaBeans-style tools see the property as
     * selected rather than isSelected.
     */
    private boolean isSelected;
    private int is_need;
    private int serviceclass;
    private int isgive;
    private int orderpackageinfoid;
    private int packageinfoid;
    private int orderpackageid;

    /**
     * Leaves every String null, every number 0 and isSelected false.
     */
    public SelectProjListBean() {
    }

    public int getIs_need() {
        return is_need;
    }

    public int getIsgive() {
        return isgive;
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

    public float getPrice() {
        return price;
    }

    public String getProjectname() {
        return projectname;
    }

    public int getServiceclass() {
        return serviceclass;
    }

    public int getServiceid() {
        return serviceid;
    }

    public int getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIs_need(int is_need) {
        this.is_need = is_need;
    }

    public void setIsgive(int isgive) {
        this.isgive = isgive;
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

    public void setPrice(float price) {
        this.price = price;
    }

    public void setProjectname(String projectname) {
        this.projectname = projectname;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setServiceclass(int serviceclass) {
        this.serviceclass = serviceclass;
    }

    public void setServiceid(int serviceid) {
        this.serviceid = serviceid;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Sets only six fields. is_need, serviceclass, isgive and the three package ids keep their
     * default 0, so callers that need them must call the setters afterwards.
     */
    public SelectProjListBean(String title, String projectname, float price, int time, boolean isSelected, int serviceid) {
        this.title = title;
        this.projectname = projectname;
        this.price = price;
        this.time = time;
        this.isSelected = isSelected;
        this.serviceid = serviceid;
    }
}
