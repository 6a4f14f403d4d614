/*
 * Holds one record of ids, times and names with a getter and setter per field, and exposes id
 * under two names: getId/setId and getOrder_id/setOrder_id read and write the same field. No value
 * is checked or derived, and times stay as strings.
 */
package com.valdatro.handneartech.info;

public class DownupCompletedInfo {
    private int bill_item_id;
    private int commodity_duration;
    private String down_bell_time;
    private String hand_card_no;
    private int id;
    /**
     * is_bell and way are ints stored as given, reading 0 when unset; no method limits their
     * range.
     */
    private int is_bell;
    private String order_time;
    private String position_no;
    private String service_commodity;
    /**
     * service_duration is a String while commodity_duration above is an int, so arithmetic that
     * combines them needs a parse first, for example Integer.parseInt, which throws
     * NumberFormatException on non-numeric text.
     */
    private String service_duration;
    private String service_time;
    private String shop_name;
    private String upon_bell_time;
    private int way;

    public int getBill_item_id() {
        return bill_item_id;
    }

    public int getCommodity_duration() {
        return commodity_duration;
    }

    public String getDown_bell_time() {
        return down_bell_time;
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

    /**
     * Returns the id field, not a separate order id, so getOrder_id() and getId() always give the
     * same number.
     */
    public int getOrder_id() {
        return id;
    }

    public String getOrder_time() {
        return order_time;
    }

    public String getPosition_no() {
        return position_no;
    }

    public String getService_commodity() {
        return service_commodity;
    }

    public String getService_duration() {
        return service_duration;
    }

    public String getService_time() {
        return service_time;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getUpon_bell_time() {
        return upon_bell_time;
    }

    public int getWay() {
        return way;
    }

    public void setBill_item_id(int bill_item_id) {
        this.bill_item_id = bill_item_id;
    }

    public void setCommodity_duration(int commodity_duration) {
        this.commodity_duration = commodity_duration;
    }

    public void setDown_bell_time(String down_bell_time) {
        this.down_bell_time = down_bell_time;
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

    /**
     * Writes the same id field as setId; whichever is called last wins, so setId(5) followed by
     * setOrder_id(9) leaves both getters returning 9.
     */
    public void setOrder_id(int order_id) {
        this.id = order_id;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public void setPosition_no(String position_no) {
        this.position_no = position_no;
    }

    public void setService_commodity(String service_commodity) {
        this.service_commodity = service_commodity;
    }

    public void setService_duration(String service_duration) {
        this.service_duration = service_duration;
    }

    public void setService_time(String service_time) {
        this.service_time = service_time;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setUpon_bell_time(String upon_bell_time) {
        this.upon_bell_time = upon_bell_time;
    }

    public void setWay(int way) {
        this.way = way;
    }
}
