/*
 * Holds one record as a flat set of fields, each with a getter and setter, plus a list of
 * OfflineOrderInnerListBean entries kept in addbelllist. No method validates, converts or derives
 * anything: each setter stores its argument as is and each getter returns the stored value, so the
 * object carries whatever the caller put in. Times such as order_time, service_time,
 * upon_bell_time and down_bell_time are kept as strings, so comparing or subtracting them needs
 * parsing outside this class.
 */
package com.valdatro.handneartech.info;

import com.valdatro.handneartech.bean.OfflineOrderInnerListBean;

import java.util.List;

public class CompletedUpDownClockInfo {
    /**
     * Unlike the other fields this one is package-private, so code in com.valdatro.handneartech.info
     * can read or replace it without going through the accessors.
     */
    List<OfflineOrderInnerListBean> addbelllist;
    /**
     * String fields start as null and int fields as 0 until set, so a getter result of 0 cannot
     * tell an unset value apart from a stored zero.
     */
    private String admincode;
    private int adminid;
    private int bill_item_id;
    /**
     * commodity_duration and service_duration are both int here, and nothing keeps them in step;
     * each is set on its own.
     */
    private int commodity_duration;
    private String deltime;
    private String down_bell_time;
    /**
     * evaluate_state and evaluate_status are separate String fields with their own accessors,
     * apart from the int status field below; setting one never changes another.
     */
    private String evaluate_state;
    private String evaluate_status;
    private String evaluate_url;
    private String hand_card_no;
    private int id;
    private int is_bell;
    private int isclose;
    private String order_time;
    private int paystate;
    private String position_no;
    private String reason_name;
    private String remark;
    private String service_commodity;
    private int service_duration;
    private String service_time;
    private String shop_name;
    private int status;
    private String upon_bell_time;
    private int way;

    /**
     * Returns the list reference itself rather than a copy, so adding to or removing from the
     * result changes this record's list; it is null until setAddbelllist is called.
     */
    public List<OfflineOrderInnerListBean> getAddbelllist() {
        return addbelllist;
    }

    public String getAdmincode() {
        return admincode;
    }

    public int getAdminid() {
        return adminid;
    }

    public int getBill_item_id() {
        return bill_item_id;
    }

    public int getCommodity_duration() {
        return commodity_duration;
    }

    public String getDeltime() {
        return deltime;
    }

    public String getDown_bell_time() {
        return down_bell_time;
    }

    public String getEvaluate_state() {
        return evaluate_state;
    }

    public String getEvaluate_status() {
        return evaluate_status;
    }

    public String getEvaluate_url() {
        return evaluate_url;
    }

    public String getHand_card_no() {
        return hand_card_no;
    }

    public int getId() {
        return id;
    }

    public int getIs_bell() {
        return is_bell;
    }

    public int getIsclose() {
        return isclose;
    }

    public String getOrder_time() {
        return order_time;
    }

    public int getPaystate() {
        return paystate;
    }

    public String getPosition_no() {
        return position_no;
    }

    public String getReason_name() {
        return reason_name;
    }

    public String getRemark() {
        return remark;
    }

    public String getService_commodity() {
        return service_commodity;
    }

    public int getService_duration() {
        return service_duration;
    }

    public String getService_time() {
        return service_time;
    }

    public String getShop_name() {
        return shop_name;
    }

    public int getStatus() {
        return status;
    }

    public String getUpon_bell_time() {
        return upon_bell_time;
    }

    public int getWay() {
        return way;
    }

    /**
     * Stores the given list reference without copying, so later changes the caller makes to that
     * list show through getAddbelllist; passing null clears it.
     */
    public void setAddbelllist(List<OfflineOrderInnerListBean> addbelllist) {
        this.addbelllist = addbelllist;
    }

    public void setAdmincode(String admincode) {
        this.admincode = admincode;
    }

    public void setAdminid(int adminid) {
        this.adminid = adminid;
    }

    public void setBill_item_id(int bill_item_id) {
        this.bill_item_id = bill_item_id;
    }

    public void setCommodity_duration(int commodity_duration) {
        this.commodity_duration = commodity_duration;
    }

    public void setDeltime(String deltime) {
        this.deltime = deltime;
    }

    public void setDown_bell_time(String down_bell_time) {
        this.down_bell_time = down_bell_time;
    }

    public void setEvaluate_state(String evaluate_state) {
        this.evaluate_state = evaluate_state;
    }

    public void setEvaluate_status(String evaluate_status) {
        this.evaluate_status = evaluate_status;
    }

    public void setEvaluate_url(String evaluate_url) {
        this.evaluate_url = evaluate_url;
    }

    public void setHand_card_no(String hand_card_no) {
        this.hand_card_no = hand_card_no;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_bell(int is_bell) {
        this.is_bell = is_bell;
    }

    public void setIsclose(int isclose) {
        this.isclose = isclose;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public void setPaystate(int paystate) {
        this.paystate = paystate;
    }

    public void setPosition_no(String position_no) {
        this.position_no = position_no;
    }

    public void setReason_name(String reason_name) {
        this.reason_name = reason_name;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setService_commodity(String service_commodity) {
        this.service_commodity = service_commodity;
    }

    public void setService_duration(int service_duration) {
        this.service_duration = service_duration;
    }

    public void setService_time(String service_time) {
        this.service_time = service_time;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    /**
     * status, paystate, isclose and is_bell are plain ints with no range check, so any value,
     * negative ones included, is kept.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpon_bell_time(String upon_bell_time) {
        this.upon_bell_time = upon_bell_time;
    }

    public void setWay(int way) {
        this.way = way;
    }
}
