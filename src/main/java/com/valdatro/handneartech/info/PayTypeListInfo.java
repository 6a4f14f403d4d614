/*
 * Holds a list of payment type entries, each a PayTypeInfosBean with titles, a URL, ids and float
 * amounts that are set and read without checks. The list field is null until setPayTypeInfos runs.
 * The setter keeps the caller's list object itself, so later additions or removals on that list
 * show through getPayTypeInfos.
 */
package com.valdatro.handneartech.info;

import java.util.List;

public class PayTypeListInfo {

    /**
     * Null on a fresh instance, so iterating getPayTypeInfos() without a null check throws
     * NullPointerException.
     */
    private List<PayTypeInfosBean> PayTypeInfos;

    public List<PayTypeInfosBean> getPayTypeInfos() {
        return PayTypeInfos;
    }

    public void setPayTypeInfos(List<PayTypeInfosBean> PayTypeInfos) {
        this.PayTypeInfos = PayTypeInfos;
    }

    /**
     * Static nested, so a bean can be created without an outer PayTypeListInfo instance.
     */
    public static class PayTypeInfosBean {

        private String MoneyTitle;
        private String PayUrl;
        /**
         * An int, not a boolean or text, holding whatever value was set; it is 0 on a fresh bean.
         */
        private int PayTypeTips;
        private int OrderLCardID;
        /**
         * PayPrice, RealPrice and Rate are independent floats; nothing here derives one from the
         * others, so callers that need them to agree must keep them in step.
         */
        private float PayPrice;
        private String PayTypeTitle;
        private int PayTypeID;
        private String Symbol;
        private float RealPrice;
        private float Rate;

        public String getMoneyTitle() {
            return MoneyTitle;
        }

        public void setMoneyTitle(String MoneyTitle) {
            this.MoneyTitle = MoneyTitle;
        }

        public String getPayUrl() {
            return PayUrl;
        }

        public void setPayUrl(String PayUrl) {
            this.PayUrl = PayUrl;
        }

        public int getPayTypeTips() {
            return PayTypeTips;
        }

        public void setPayTypeTips(int PayTypeTips) {
            this.PayTypeTips = PayTypeTips;
        }

        public int getOrderLCardID() {
            return OrderLCardID;
        }

        public void setOrderLCardID(int OrderLCardID) {
            this.OrderLCardID = OrderLCardID;
        }

        public float getPayPrice() {
            return PayPrice;
        }

        public void setPayPrice(float PayPrice) {
            this.PayPrice = PayPrice;
        }

        public String getPayTypeTitle() {
            return PayTypeTitle;
        }

        public void setPayTypeTitle(String PayTypeTitle) {
            this.PayTypeTitle = PayTypeTitle;
        }

        public int getPayTypeID() {
            return PayTypeID;
        }

        public void setPayTypeID(int PayTypeID) {
            this.PayTypeID = PayTypeID;
        }

        public String getSymbol() {
            return Symbol;
        }

        public void setSymbol(String Symbol) {
            this.Symbol = Symbol;
        }

        public float getRealPrice() {
            return RealPrice;
        }

        public void setRealPrice(float RealPrice) {
            this.RealPrice = RealPrice;
        }

        public float getRate() {
            return Rate;
        }

        public void setRate(float Rate) {
            this.Rate = Rate;
        }
    }
}
