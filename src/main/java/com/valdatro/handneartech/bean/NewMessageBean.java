/*
 * Serializable flags and counts telling whether new reserve, system and remind messages exist and
 * how many of each; values are only stored and read back, with no checks.
 */
package com.valdatro.handneartech.bean;

import java.io.Serializable;

/**
 * Title: NewMessageBean<br>
 * Description: 是否有新消息提示
 */
public class NewMessageBean implements Serializable{

    /**
     * The same value is used by the other beans in this package; changing it makes previously
     * serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 19840902l;
    /**
     * The flags are ints rather than booleans, so callers compare them with numbers; nothing here
     * ties a flag to its count.
     */
    private int has_reserve_message;      //预约
    private int has_system_message;       //公告
    private int has_remind_message;       //提醒
    private int  reserve_count; //预约的消息条数
    private int  remind_count; //提醒的消息条数
    private int  System_count; //系统的消息条数

    public int getHas_remind_message() {
        return has_remind_message;
    }

    public int getHas_reserve_message() {
        return has_reserve_message;
    }

    public int getHas_system_message() {
        return has_system_message;
    }

    public void setHas_remind_message(int has_remind_message) {
        this.has_remind_message = has_remind_message;
    }

    public void setHas_reserve_message(int has_reserve_message) {
        this.has_reserve_message = has_reserve_message;
    }

    public void setHas_system_message(int has_system_message) {
        this.has_system_message = has_system_message;
    }

    public int getReserve_count() {
        return reserve_count;
    }

    public int getRemind_count() {
        return remind_count;
    }

    public void setReserve_count(int reserve_count) {
        this.reserve_count = reserve_count;
    }

    public void setRemind_count(int remind_count) {
        this.remind_count = remind_count;
    }

    public int getSystem_count() {
        return System_count;
    }

    /**
     * The field is System_count with a capital S, so the lowercase parameter doesn't shadow it and
     * no this. is needed.
     */
    public void setSystem_count(int system_count) {
        System_count = system_count;
    }

    @Override
    public String toString() {
        return "NewMessageBean{" +
                "has_reserve_message=" + has_reserve_message +
                ", has_system_message=" + has_system_message +
                ", has_remind_message=" + has_remind_message +
                ", reserve_count=" + reserve_count +
                ", remind_count=" + remind_count +
                '}';
    }
}
