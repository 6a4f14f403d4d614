/*
 * Holds the state of one service record: identifiers, bell and order time strings, room and
 * position numbers, many int status and option flags, a long duration, and two lists of FeeInfo
 * and SubProjInfo entries. It has no behaviour beyond paired getters and setters that store and
 * return values unchanged, so no field constrains another and nothing is computed from the times
 * or durations. Primitive fields read 0 until set and object fields read null.
 */
package com.valdatro.handneartech.info;

import java.util.ArrayList;

public class UpdownclockInfo {
    /**
     * Most status and option fields are ints used as flags or codes; none is range-checked, so any
     * int value, including a negative one, is accepted.
     */
    private int allow_flight_up;
    private int audit_status;
    private int bells_status;
    private int bill_item_id;
    private int callservice;
    /**
     * commodity_duration is an int while service_duration is a long and service_second an int;
     * they are independent fields, so nothing keeps them consistent with each other.
     */
    private int commodity_duration;
    private int commodity_id;
    private int deftechlvlckd;
    private int deftechsexckd;
    /**
     * Bell and order times are kept as strings; no format is parsed or enforced here, so comparing
     * or subtracting them requires parsing by the caller.
     */
    private String down_bell_time;
    private int enable_silent_mode;
    /**
     * feel_list and itemlist are declared as ArrayList rather than List, so their setters accept
     * only ArrayList instances; both are stored by reference and are null until set.
     */
    private ArrayList<FeeInfo> feel_list;
    private String hand_card_no;
    private int id;
    /**
     * IsQRCode and QRCode are two separate int fields despite their similar names; setting one
     * leaves the other unchanged.
     */
    private int IsQRCode;
    private int is_bell;
    private int is_service_charge;
    private int isaddservice;
    private ArrayList<SubProjInfo> itemlist;
    private int me;
    private String name;
    private String order_time;
    /**
     * orderpackageid, orderpackageinfoid and packageinfoid are three independent ints; nothing
     * here derives one from another.
     */
    private int orderpackageid;
    private int orderpackageinfoid;//套餐
    private int other;
    private int packageinfoid;//套餐
    private int paystate;
    private String position_no;
    private int QRCode;
    private String remark;
    private int remind_time;
    private String room_no;
    private String service_commodity;
    /**
     * The only long field; an int passed in widens implicitly, but reading it into an int variable
     * needs an explicit cast that truncates values beyond the int range.
     */
    private long service_duration;
    private int service_second;
    /**
     * service_time is a string, separate from the numeric duration fields, and is not derived from
     * them.
     */
    private String service_time;
    private int showtechlvloption;
    private int updateitem;
    private int updatetech;
    private String upon_bell_time;
    private int way;

    public int getAllow_flight_up() {
        return allow_flight_up;
    }

    public int getAudit_status() {
        return audit_status;
    }

    public int getBells_status() {
        return bells_status;
    }

    public int getBill_item_id() {
        return bill_item_id;
    }

    public int getCallservice() {
        return callservice;
    }

    public int getCommodity_duration() {
        return commodity_duration;
    }

    public int getCommodity_id() {
        return commodity_id;
    }

    public int getDeftechlvlckd() {
        return deftechlvlckd;
    }

    public int getDeftechsexckd() {
        return deftechsexckd;
    }

    public String getDown_bell_time() {
        return down_bell_time;
    }

    public int getEnable_silent_mode() {
        return enable_silent_mode;
    }

    public ArrayList<FeeInfo> getFeel_list() {
        // Returns the stored list itself, not a copy, so additions by the caller change this
        // object's contents.
        return feel_list;
    }

    public String getHand_card_no() {
        return hand_card_no;
    }

    public int getId() {
        return id;
    }

    public int getIsQRCode() {
        // Getter for IsQRCode; getQRCode below returns the other field.
        return IsQRCode;
    }

    public int getIs_bell() {
        return is_bell;
    }

    public int getIs_service_charge() {
        return is_service_charge;
    }

    public int getIsaddservice() {
        return isaddservice;
    }

    public ArrayList<SubProjInfo> getItemlist() {
        // Same sharing as the fee list: the caller receives the live list or null.
        return itemlist;
    }

    public int getMe() {
        return me;
    }

    public String getName() {
        return name;
    }

    public String getOrder_time() {
        return order_time;
    }

    public int getOrderpackageid() {
        return orderpackageid;
    }

    public int getOrderpackageinfoid() {
        return orderpackageinfoid;
    }

    public int getOther() {
        return other;
    }

    public int getPackageinfoid() {
        return packageinfoid;
    }

    public int getPaystate() {
        return paystate;
    }

    public String getPosition_no() {
        return position_no;
    }

    public int getQRCode() {
        return QRCode;
    }

    public String getRemark() {
        return remark;
    }

    public int getRemind_time() {
        return remind_time;
    }

    public String getRoom_no() {
        return room_no;
    }

    public String getService_commodity() {
        return service_commodity;
    }

    public long getService_duration() {
        return service_duration;
    }

    public int getService_second() {
        return service_second;
    }

    public String getService_time() {
        return service_time;
    }

    public int getShowtechlvloption() {
        return showtechlvloption;
    }

    public int getUpdateitem() {
        return updateitem;
    }

    public int getUpdatetech() {
        return updatetech;
    }

    public String getUpon_bell_time() {
        return upon_bell_time;
    }

    public int getWay() {
        return way;
    }

    public void setAllow_flight_up(int allow_flight_up) {
        this.allow_flight_up = allow_flight_up;
    }

    public void setAudit_status(int audit_status) {
        this.audit_status = audit_status;
    }

    public void setBells_status(int bells_status) {
        this.bells_status = bells_status;
    }

    public void setBill_item_id(int bill_item_id) {
        this.bill_item_id = bill_item_id;
    }

    public void setCallservice(int callservice) {
        this.callservice = callservice;
    }

    public void setCommodity_duration(int commodity_duration) {
        this.commodity_duration = commodity_duration;
    }

    public void setCommodity_id(int commodity_id) {
        this.commodity_id = commodity_id;
    }

    public void setDeftechlvlckd(int deftechlvlckd) {
        this.deftechlvlckd = deftechlvlckd;
    }

    public void setDeftechsexckd(int deftechsexckd) {
        this.deftechsexckd = deftechsexckd;
    }

    public void setDown_bell_time(String down_bell_time) {
        this.down_bell_time = down_bell_time;
    }

    public void setEnable_silent_mode(int enable_silent_mode) {
        this.enable_silent_mode = enable_silent_mode;
    }

    /**
     * Stores the reference as passed, so null clears the list and later edits to the passed list
     * are visible here.
     */
    public void setFeel_list(ArrayList<FeeInfo> feel_list) {
        this.feel_list = feel_list;
    }

    public void setHand_card_no(String hand_card_no) {
        this.hand_card_no = hand_card_no;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsQRCode(int isQRCode) {
        // Assigns without this because the parameter isQRCode differs in case from the field
        // IsQRCode; renaming the parameter to match would make this line assign the parameter to
        // itself.
        IsQRCode = isQRCode;
    }

    public void setIs_bell(int is_bell) {
        this.is_bell = is_bell;
    }

    public void setIs_service_charge(int is_service_charge) {
        this.is_service_charge = is_service_charge;
    }

    public void setIsaddservice(int isaddservice) {
        this.isaddservice = isaddservice;
    }

    public void setItemlist(ArrayList<SubProjInfo> itemlist) {
        this.itemlist = itemlist;
    }

    public void setMe(int me) {
        this.me = me;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public void setOrderpackageid(int orderpackageid) {
        this.orderpackageid = orderpackageid;
    }

    public void setOrderpackageinfoid(int orderpackageinfoid) {
        this.orderpackageinfoid = orderpackageinfoid;
    }

    public void setOther(int other) {
        this.other = other;
    }

    public void setPackageinfoid(int packageinfoid) {
        this.packageinfoid = packageinfoid;
    }

    public void setPaystate(int paystate) {
        this.paystate = paystate;
    }

    public void setPosition_no(String position_no) {
        this.position_no = position_no;
    }

    public void setQRCode(int QRCode) {
        // Here the parameter shares the field's name, so this. is needed to reach the field.
        this.QRCode = QRCode;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRemind_time(int remind_time) {
        this.remind_time = remind_time;
    }

    public void setRoom_no(String room_no) {
        this.room_no = room_no;
    }

    public void setService_commodity(String service_commodity) {
        this.service_commodity = service_commodity;
    }

    /**
     * Accepts a long, so callers passing an int are widened automatically.
     */
    public void setService_duration(long service_duration) {
        this.service_duration = service_duration;
    }

    public void setService_second(int service_second) {
        this.service_second = service_second;
    }

    public void setService_time(String service_time) {
        this.service_time = service_time;
    }

    public void setShowtechlvloption(int showtechlvloption) {
        this.showtechlvloption = showtechlvloption;
    }

    public void setUpdateitem(int updateitem) {
        this.updateitem = updateitem;
    }

    public void setUpdatetech(int updatetech) {
        this.updatetech = updatetech;
    }

    public void setUpon_bell_time(String upon_bell_time) {
        this.upon_bell_time = upon_bell_time;
    }

    public void setWay(int way) {
        this.way = way;
    }
}
