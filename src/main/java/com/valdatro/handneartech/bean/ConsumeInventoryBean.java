/*
 * Holds one consumption record for a hand card. It carries order-level values (business and
 * consumption dates, summary number, project count and several money amounts) and a list of
 * per-item entries in the nested ConsumptionListEntity type. Every member is a plain field with a
 * getter and setter. No method computes, checks or links one value to another, so totals, counts
 * and the item list agree only if whoever fills the bean sets them that way. Money amounts are
 * floats and dates are kept as strings with no parsing.
 */
package com.valdatro.handneartech.bean;

import java.util.ArrayList;

public class ConsumeInventoryBean {
    public String getBusiness_date() {
        return business_date;
    }

    public void setBusiness_date(String business_date) {
        this.business_date = business_date;
    }

    /**
     * Dates here are stored as raw strings and nothing checks their format, so any text, an empty
     * string or null passes through unchanged.
     */
    private String business_date;

    public String getConsumption_date() {
        return consumption_date;
    }

    public void setConsumption_date(String consumption_date) {
        this.consumption_date = consumption_date;
    }

    private String consumption_date;

    /**
     * Returns the stored list object itself, not a copy, so adding or removing entries through the
     * returned reference changes this bean's list; it is null until a list is set.
     */
    public ArrayList<ConsumptionListEntity> getConsumption_list() {
        return consumption_list;
    }

    public void setConsumption_list(ArrayList<ConsumptionListEntity> consumption_list) {
        this.consumption_list = consumption_list;
    }

    /**
     * Nothing ties this list's size to consumption_project_count, so a list of three entries may
     * sit beside any count the caller sets.
     */
    private ArrayList<ConsumptionListEntity> consumption_list;

    public String getConsumption_no() {
        return consumption_no;
    }

    public void setConsumption_no(String consumption_no) {
        this.consumption_no = consumption_no;
    }

    private String consumption_no;

    public int getConsumption_project_count() {
        return consumption_project_count;
    }

    public void setConsumption_project_count(int consumption_project_count) {
        this.consumption_project_count = consumption_project_count;
    }

    /**
     * Defaults to 0 until set; any int is accepted.
     */
    private int consumption_project_count;

    public float getConsumption_total_money() {
        return consumption_total_money;
    }

    public void setConsumption_total_money(float consumption_total_money) {
        this.consumption_total_money = consumption_total_money;
    }

    /**
     * Money fields are single-precision floats, so decimal amounts are stored approximately: 0.1f
     * is not exactly one tenth, and summing many such values can drift in the last digits.
     */
    private float consumption_total_money;

    public float getDeposit_money() {
        return deposit_money;
    }

    public void setDeposit_money(float deposit_money) {
        this.deposit_money = deposit_money;
    }

    private float deposit_money;

    public float getDiscount_money() {
        return discount_money;
    }

    public void setDiscount_money(float discount_money) {
        this.discount_money = discount_money;
    }

    private float discount_money;

    public String getHand_card_no() {
        return hand_card_no;
    }

    public void setHand_card_no(String hand_card_no) {
        this.hand_card_no = hand_card_no;
    }

    /**
     * The order carries its own hand_card_no and each item entity carries another; no code keeps
     * the two equal.
     */
    private String hand_card_no;

    public float getSettle_money() {
        return settle_money;
    }

    public void setSettle_money(float settle_money) {
        this.settle_money = settle_money;
    }

    /**
     * settle_money is not derived from the total, deposit or discount amounts; it holds whatever
     * value was last set.
     */
    private float settle_money;

    /**
     * Declared static, so entries can be created with new
     * ConsumeInventoryBean.ConsumptionListEntity() without an outer bean, and an entry holds no
     * reference to the bean whose list contains it.
     */
    public static class ConsumptionListEntity {
        private String commodity_name;
        private float commodity_price;
        private String consumption_account;

        public String getCommodity_name() {
            return commodity_name;
        }

        public void setCommodity_name(String commodity_name) {
            this.commodity_name = commodity_name;
        }

        public float getCommodity_price() {
            return commodity_price;
        }

        public void setCommodity_price(float commodity_price) {
            this.commodity_price = commodity_price;
        }

        public String getConsumption_account() {
            return consumption_account;
        }

        public void setConsumption_account(String consumption_account) {
            this.consumption_account = consumption_account;
        }

        public String getCreate_by() {
            return create_by;
        }

        public void setCreate_by(String create_by) {
            this.create_by = create_by;
        }

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getFree_single_remark() {
            return free_single_remark;
        }

        public void setFree_single_remark(String free_single_remark) {
            this.free_single_remark = free_single_remark;
        }

        public String getGrades() {
            return grades;
        }

        public void setGrades(String grades) {
            this.grades = grades;
        }

        public String getHand_card_no() {
            return hand_card_no;
        }

        public void setHand_card_no(String hand_card_no) {
            this.hand_card_no = hand_card_no;
        }

        public int getIs_handsel() {
            return is_handsel;
        }

        public void setIs_handsel(int is_handsel) {
            this.is_handsel = is_handsel;
        }

        public float getItem_fee() {
            return item_fee;
        }

        public void setItem_fee(float item_fee) {
            this.item_fee = item_fee;
        }

        public float getMoney() {
            return money;
        }

        public void setMoney(float money) {
            this.money = money;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public float getService_charge() {
            return service_charge;
        }

        public void setService_charge(float service_charge) {
            this.service_charge = service_charge;
        }

        public float getSubtotal() {
            return subtotal;
        }

        public void setSubtotal(float subtotal) {
            this.subtotal = subtotal;
        }

        public String getTechnician_no() {
            return technician_no;
        }

        public void setTechnician_no(String technician_no) {
            this.technician_no = technician_no;
        }

        /**
         * These fields come after the accessors; Java allows members in any order, so this
         * placement has no effect on behaviour.
         */
        private String create_by;
        private String create_date;
        private String create_time;
        private String free_single_remark;
        private String grades;
        private String hand_card_no;
        /**
         * is_handsel is an int, not a boolean, so any integer is accepted; it defaults to 0.
         */
        private int is_handsel;
        private float item_fee;
        /**
         * money, item_fee, service_charge and subtotal are separate stored floats; subtotal is not
         * computed from the others or from number.
         */
        private float money;
        private int number;
        private String position;
        private String remark;
        private float service_charge;
        private float subtotal;
        private String technician_no;

    }
}
