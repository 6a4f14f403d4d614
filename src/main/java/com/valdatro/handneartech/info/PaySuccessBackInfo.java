/*
 * Wraps a three-level result: the outer object holds a PayResultBeanX, which carries Code, Msg and
 * an inner PayResultBean with two string ids. Every level starts null or zero, so
 * getPayResult().getPayResult().getPayNumber() throws NullPointerException if either PayResult
 * level was never set.
 */
package com.valdatro.handneartech.info;

public class PaySuccessBackInfo {


    private PayResultBeanX PayResult;

    public PayResultBeanX getPayResult() {
        return PayResult;
    }

    public void setPayResult(PayResultBeanX PayResult) {
        this.PayResult = PayResult;
    }

    public static class PayResultBeanX {

        private int Code;
        private String Msg;
        /**
         * Has the same name as the outer PayResult field but the inner type PayResultBean, so the
         * two getPayResult methods return different types.
         */
        private PayResultBean PayResult;

        public int getCode() {
            return Code;
        }

        public void setCode(int Code) {
            this.Code = Code;
        }

        public String getMsg() {
            return Msg;
        }

        public void setMsg(String Msg) {
            this.Msg = Msg;
        }

        public PayResultBean getPayResult() {
            return PayResult;
        }

        public void setPayResult(PayResultBean PayResult) {
            this.PayResult = PayResult;
        }

        public static class PayResultBean {

            private String PayDetialID;
            private String PayNumber;

            public String getPayDetialID() {
                return PayDetialID;
            }

            public void setPayDetialID(String PayDetialID) {
                this.PayDetialID = PayDetialID;
            }

            public String getPayNumber() {
                return PayNumber;
            }

            public void setPayNumber(String PayNumber) {
                this.PayNumber = PayNumber;
            }
        }
    }
}
