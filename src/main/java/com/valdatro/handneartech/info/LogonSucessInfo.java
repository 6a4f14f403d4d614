/*
 * Carries the technician's login result: tokens, a key, ids, shop and service numbers, phone and
 * nickname. It only stores what is set on it, so an absent token reads as null and an absent
 * number as 0.
 */
package com.valdatro.handneartech.info;

/**
 * 登录成功返回的技师信息.
 */
public class LogonSucessInfo {
    /**
     * apitoken, key and user_token are three independent strings; setting one never fills another.
     */
    private String apitoken;
    /**
     * A plain int with no range check; a reply without it leaves 0.
     */
    private int keep_maxminute;
    private String key;
    private String nick_name;
    private int serviceno;
    private int shopid;
    private String telephone;
    /**
     * user_id is an int while user_no is a String, so the two identifiers cannot be compared or
     * swapped without conversion.
     */
    private int user_id;
    private String user_no;
    private String user_token;

    public String getApitoken() {
        return apitoken;
    }

    public void setApitoken(String apitoken) {
        this.apitoken = apitoken;
    }

    public int getKeep_maxminute() {
        return keep_maxminute;
    }

    public void setKeep_maxminute(int keep_maxminute) {
        this.keep_maxminute = keep_maxminute;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public int getServiceno() {
        return serviceno;
    }

    public void setServiceno(int serviceno) {
        this.serviceno = serviceno;
    }

    public int getShopid() {
        return shopid;
    }

    public void setShopid(int shopid) {
        this.shopid = shopid;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUser_no() {
        return user_no;
    }

    public void setUser_no(String user_no) {
        this.user_no = user_no;
    }

    public String getUser_token() {
        return user_token;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }
}
