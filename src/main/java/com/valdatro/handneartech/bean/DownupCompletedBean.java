/*
 * Records one clock-on, clock-off or merged-clock event. It holds the two clock times, position
 * number, clock type, card number, service time, project and type, creation time, a 学钟 flag and
 * the shop name. Every member is a plain field with a getter and setter. Times are strings with no
 * parsing, and nothing relates the up and down times to the service time.
 */
package com.valdatro.handneartech.bean;

/**
 * @describe 上下钟以及并钟记录的实体类
 */
public class DownupCompletedBean {
    //下钟时间
    private String downClock_time;
    //上钟时间
    private String upClock_time;
    //上钟或下钟的编号
    private String position_no;
    /**
     * clock_type is a free string with no checked set of values.
     */
    private String clock_type;
    //上下钟使用的卡 的卡号
    private String cardNum;
    //服务时间
    private String service_time;
    //服务项目
    private String service_proj;
    //服务类型
    private int service_type;
    //创建时间
    private String createTime;
    //是否有学钟的标志
    private boolean isXuezhong;
    /**
     * shopName is a plain string that stays null until set.
     */
    private String shopName;

    public String getCardNum() {
        return cardNum;
    }

    public String getClock_type() {
        return clock_type;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDownClock_time() {
        return downClock_time;
    }

    public String getPosition_no() {
        return position_no;
    }

    public String getService_proj() {
        return service_proj;
    }

    public String getService_time() {
        return service_time;
    }

    /**
     * service_type is an int while service_time is a string; nothing converts between them.
     */
    public int getService_type() {
        return service_type;
    }

    public String getShopName() {
        return shopName;
    }

    public String getUpClock_time() {
        return upClock_time;
    }

    /**
     * The flag is read with isXuezhong() but written with setIsXuezhong, so the two accessors do
     * not share one property name; callers and any name-based tooling must use these exact names.
     */
    public boolean isXuezhong() {
        return isXuezhong;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public void setClock_type(String clock_type) {
        this.clock_type = clock_type;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDownClock_time(String downClock_time) {
        this.downClock_time = downClock_time;
    }

    public void setIsXuezhong(boolean isXuezhong) {
        this.isXuezhong = isXuezhong;
    }

    public void setPosition_no(String position_no) {
        this.position_no = position_no;
    }

    public void setService_proj(String service_proj) {
        this.service_proj = service_proj;
    }

    public void setService_time(String service_time) {
        this.service_time = service_time;
    }

    public void setService_type(int service_type) {
        this.service_type = service_type;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setUpClock_time(String upClock_time) {
        this.upClock_time = upClock_time;
    }
}
