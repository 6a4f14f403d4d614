/*
 * Holds a package's detail: its name, price, added price, count and fee, a give flag, item and
 * order counts, and curlist with the ordered entries. Values are stored as set, and no total is
 * computed from them.
 */
package com.valdatro.handneartech.info;

import java.util.List;

/**
 * 套餐详情.
 */
public class PackageDetailInfo {
    /**
     * Null until set; an empty list and a missing one are different, so callers should handle both
     * cases.
     */
    private List<PackageOrderListInfo> curlist;
    /**
     * isgive is a raw int flag that reads 0 when absent.
     */
    private int isgive;
    /**
     * item_count and order_count are strings, unlike the float packagecount, so any arithmetic on
     * them needs parsing first.
     */
    private String item_count;
    private String order_count;
    private String package_name;
    private float package_price;
    private float packageaddprice;
    private float packagecount;
    private float packagefee;

    public List<PackageOrderListInfo> getCurlist() {
        return curlist;
    }

    public void setCurlist(List<PackageOrderListInfo> curlist) {
        this.curlist = curlist;
    }

    public int getIsgive() {
        return isgive;
    }

    public void setIsgive(int isgive) {
        this.isgive = isgive;
    }

    public String getItem_count() {
        return item_count;
    }

    public void setItem_count(String item_count) {
        this.item_count = item_count;
    }

    public String getOrder_count() {
        return order_count;
    }

    public void setOrder_count(String order_count) {
        this.order_count = order_count;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public float getPackage_price() {
        return package_price;
    }

    public void setPackage_price(float package_price) {
        this.package_price = package_price;
    }

    public float getPackageaddprice() {
        return packageaddprice;
    }

    public void setPackageaddprice(float packageaddprice) {
        this.packageaddprice = packageaddprice;
    }

    public float getPackagecount() {
        return packagecount;
    }

    public void setPackagecount(float packagecount) {
        this.packagecount = packagecount;
    }

    public float getPackagefee() {
        return packagefee;
    }

    public void setPackagefee(float packagefee) {
        this.packagefee = packagefee;
    }
}
