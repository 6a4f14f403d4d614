/*
 * Holds a list of finished handover records, each with its add time, target admin code and name,
 * two amounts and an id. All fields are plain values with no checks, so null lists and zero
 * amounts pass through unchanged.
 */
package com.valdatro.handneartech.info;

import java.util.List;

/**
 * 已交班记录 (gateway reply).
 */
public class HandOveredListInfo {
    private List<HandoverlistBean> handoverlist;

    public List<HandoverlistBean> getHandoverlist() {
        return handoverlist;
    }

    public void setHandoverlist(List<HandoverlistBean> handoverlist) {
        this.handoverlist = handoverlist;
    }

    public static class HandoverlistBean {
        private String addTime;
        /**
         * Amounts here are doubles, whereas HandOverInfo's money fields are floats; narrowing one
         * of these into those fields can round it.
         */
        private double endCashPrice;
        private String toAdminCode;
        private String toAdminName;
        private double scheduReturnPrice;
        /**
         * handOverID is an int and is the only numeric key per record; the list keeps records in
         * the order they were set.
         */
        private int handOverID;

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public double getEndCashPrice() {
            return endCashPrice;
        }

        public void setEndCashPrice(double endCashPrice) {
            this.endCashPrice = endCashPrice;
        }

        public String getToAdminCode() {
            return toAdminCode;
        }

        public void setToAdminCode(String toAdminCode) {
            this.toAdminCode = toAdminCode;
        }

        public String getToAdminName() {
            return toAdminName;
        }

        public void setToAdminName(String toAdminName) {
            this.toAdminName = toAdminName;
        }

        public double getScheduReturnPrice() {
            return scheduReturnPrice;
        }

        public void setScheduReturnPrice(double scheduReturnPrice) {
            this.scheduReturnPrice = scheduReturnPrice;
        }

        public int getHandOverID() {
            return handOverID;
        }

        public void setHandOverID(int handOverID) {
            this.handOverID = handOverID;
        }
    }
}
