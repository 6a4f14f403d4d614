/*
 * Technician profile returned by login: company, shop, department, name, head picture, rank, user
 * type, a token and two default status strings. Each field is only stored and returned; no method
 * checks, converts or combines values, so any meaning given to them lives in the code that reads
 * them.
 */
package com.valdatro.handneartech.info;

/**
 * 登录返回的技师资料.
 */
public class UserRegisterInfo {
    private String address;
    /**
     * corpId, relativeID and shopID are ints and read as 0 when unset, while deptID is a String
     * and reads as null, so callers must handle both forms of a missing id.
     */
    private int corpId;
    private String corpName;
    /**
     * defaultBedStatus and defaultCustomerNameStatus are raw strings; this class gives them no
     * meaning and does no parsing.
     */
    private String defaultBedStatus;
    private String defaultCustomerNameStatus;
    private String deptID;
    private String deptName;
    private String headPic;
    private String rank;
    private String realName;
    /**
     * Like the other int ids, 0 is the only value it has for absent.
     */
    private int relativeID;
    private int shopID;
    private String shopName;
    /**
     * Held as plain text, with no expiry or validation in this class.
     */
    private String token;
    /**
     * A String, so comparisons against it must use equals rather than ==.
     */
    private String userType;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getCorpId() {
        return corpId;
    }

    public void setCorpId(int corpId) {
        this.corpId = corpId;
    }

    public String getCorpName() {
        return corpName;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    public String getDefaultBedStatus() {
        return defaultBedStatus;
    }

    public void setDefaultBedStatus(String defaultBedStatus) {
        this.defaultBedStatus = defaultBedStatus;
    }

    public String getDefaultCustomerNameStatus() {
        return defaultCustomerNameStatus;
    }

    public void setDefaultCustomerNameStatus(String defaultCustomerNameStatus) {
        this.defaultCustomerNameStatus = defaultCustomerNameStatus;
    }

    public String getDeptID() {
        return deptID;
    }

    public void setDeptID(String deptID) {
        this.deptID = deptID;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public int getRelativeID() {
        return relativeID;
    }

    public void setRelativeID(int relativeID) {
        this.relativeID = relativeID;
    }

    public int getShopID() {
        return shopID;
    }

    public void setShopID(int shopID) {
        this.shopID = shopID;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
