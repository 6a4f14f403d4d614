/*
 * The outer class has no fields; its nested PayInfosBean holds one paid line with a price, pay
 * type id and title, symbol and tag.
 */
package com.valdatro.handneartech.info;

/**
 * 支付成功信息.
 */
public class NewPaySuccessInfo {
    public static class PayInfosBean {
        /**
         * payPrice is an int here, so a fractional amount cannot be held; for example, 12.5 would
         * need a cast that drops it to 12.
         */
        private int payPrice;
        private int payTypeID;
        private String payTypeTitle;
        private String symbol;
        private String tag;

        public int getPayPrice() {
            return payPrice;
        }

        public void setPayPrice(int payPrice) {
            this.payPrice = payPrice;
        }

        public int getPayTypeID() {
            return payTypeID;
        }

        public void setPayTypeID(int payTypeID) {
            this.payTypeID = payTypeID;
        }

        public String getPayTypeTitle() {
            return payTypeTitle;
        }

        public void setPayTypeTitle(String payTypeTitle) {
            this.payTypeTitle = payTypeTitle;
        }

        public String getSymbol() {
            return symbol;
        }

        public void setSymbol(String symbol) {
            this.symbol = symbol;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }
}
