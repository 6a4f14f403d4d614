/*
 * Carries one fan record as plain ints and strings, and is Serializable so it can be passed whole.
 * NewFansIteminfo extends it without adding fields, so any change here reaches both.
 */
package com.valdatro.handneartech.info;

import java.io.Serializable;

/**
 * 粉丝 (fans_list reply).
 */
public class FansIteminfo implements Serializable {
    private int age;
    private String city;
    /**
     * The favorite time is kept as the reply's text, unparsed; sorting or formatting by time is up
     * to the caller.
     */
    private String favorite_time;
    private String nick_name;
    private String province;
    /**
     * Sex is a raw int code with no mapping here; like age and user_id, it reads 0 when the reply
     * omits it.
     */
    private int sex_code;
    private String user_icon;
    private int user_id;

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getFavorite_time() {
        return favorite_time;
    }

    public void setFavorite_time(String favorite_time) {
        this.favorite_time = favorite_time;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public int getSex_code() {
        return sex_code;
    }

    public void setSex_code(int sex_code) {
        this.sex_code = sex_code;
    }

    public String getUser_icon() {
        return user_icon;
    }

    public void setUser_icon(String user_icon) {
        this.user_icon = user_icon;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
