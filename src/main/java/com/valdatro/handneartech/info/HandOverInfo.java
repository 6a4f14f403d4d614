/*
 * Models a shift handover: HandOverInfo wraps one HandoverinfoBean holding money totals, period
 * times and three lists of per-pay-type lines. Pay and repay lines share PriceBean's four fields
 * and parcel code, so they can cross Android component boundaries as Parcelables, while total
 * lines are plain beans. Each Parcelable subclass writes its parent's fields first and then its
 * own, and reads them back in the same order. The CREATOR of the concrete class decides which
 * constructor rebuilds the object.
 */
package com.valdatro.handneartech.info;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.List;

/**
 * 交班详情 (HandOverDetailGet reply).
 */
public class HandOverInfo {
    /**
     * Null until the reply is bound; callers reading the detail must check it before
     * dereferencing.
     */
    private HandoverinfoBean handoverinfo;

    public HandoverinfoBean getHandoverinfo() {
        return handoverinfo;
    }

    public void setHandoverinfo(HandoverinfoBean handoverinfo) {
        this.handoverinfo = handoverinfo;
    }

    public static class HandoverinfoBean {
        private float balance;
        /**
         * Begin, end and handover dates are kept as the reply's text, unparsed, so any range check
         * must parse them first.
         */
        private String begintime;
        private String endtime;
        private String handoverDate;
        private float handovermoney;
        private float leavemoney;
        private float ondutychange;
        private float ondutymoney;
        private float ondutyrepaymoney;
        /**
         * The pay and repay lists are ArrayLists of Parcelable elements, a type that Android's
         * Bundle and Intent accept directly as parcelable list extras.
         */
        private ArrayList<PaylistBean> paylist;
        private ArrayList<RepaylistBean> repaylist;
        private String toAdminCode;
        /**
         * Total lines are not Parcelable, unlike the pay and repay lists, so this list cannot be
         * parcelled as it stands.
         */
        private List<TotallistBean> totallist;
        private float totalmoney;

        public float getBalance() {
            return balance;
        }

        public void setBalance(float balance) {
            this.balance = balance;
        }

        public String getBegintime() {
            return begintime;
        }

        public void setBegintime(String begintime) {
            this.begintime = begintime;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public String getHandoverDate() {
            return handoverDate;
        }

        public void setHandoverDate(String handoverDate) {
            this.handoverDate = handoverDate;
        }

        public float getHandovermoney() {
            return handovermoney;
        }

        public void setHandovermoney(float handovermoney) {
            this.handovermoney = handovermoney;
        }

        public float getLeavemoney() {
            return leavemoney;
        }

        public void setLeavemoney(float leavemoney) {
            this.leavemoney = leavemoney;
        }

        public float getOndutychange() {
            return ondutychange;
        }

        public void setOndutychange(float ondutychange) {
            this.ondutychange = ondutychange;
        }

        public float getOndutymoney() {
            return ondutymoney;
        }

        public void setOndutymoney(float ondutymoney) {
            this.ondutymoney = ondutymoney;
        }

        public float getOndutyrepaymoney() {
            return ondutyrepaymoney;
        }

        public void setOndutyrepaymoney(float ondutyrepaymoney) {
            this.ondutyrepaymoney = ondutyrepaymoney;
        }

        public ArrayList<PaylistBean> getPaylist() {
            return paylist;
        }

        public void setPaylist(ArrayList<PaylistBean> paylist) {
            this.paylist = paylist;
        }

        public ArrayList<RepaylistBean> getRepaylist() {
            return repaylist;
        }

        public void setRepaylist(ArrayList<RepaylistBean> repaylist) {
            this.repaylist = repaylist;
        }

        public String getToAdminCode() {
            return toAdminCode;
        }

        public void setToAdminCode(String toAdminCode) {
            this.toAdminCode = toAdminCode;
        }

        public List<TotallistBean> getTotallist() {
            return totallist;
        }

        public void setTotallist(List<TotallistBean> totallist) {
            this.totallist = totallist;
        }

        public float getTotalmoney() {
            return totalmoney;
        }

        public void setTotalmoney(float totalmoney) {
            this.totalmoney = totalmoney;
        }

        /** What a pay entry and a repay entry both hold, and their parcel form. */
        public abstract static class PriceBean implements Parcelable {
            /**
             * Parcel order is payPrice, payTypeTitle, realPrice, symbol; the reading constructor
             * and writeToParcel below must keep that exact sequence.
             */
            private float payPrice;
            private String payTypeTitle;
            private float realPrice;
            private String symbol;

            public float getPayPrice() {
                return payPrice;
            }

            public void setPayPrice(float payPrice) {
                this.payPrice = payPrice;
            }

            public String getPayTypeTitle() {
                return payTypeTitle;
            }

            public void setPayTypeTitle(String payTypeTitle) {
                this.payTypeTitle = payTypeTitle;
            }

            public float getRealPrice() {
                return realPrice;
            }

            public void setRealPrice(float realPrice) {
                this.realPrice = realPrice;
            }

            public String getSymbol() {
                return symbol;
            }

            public void setSymbol(String symbol) {
                this.symbol = symbol;
            }

            /**
             * Empty constructor for building entries from a reply; it is package-visible, so only
             * classes in this package can extend PriceBean.
             */
            PriceBean() {
            }

            /**
             * Reads the four shared fields in the order writeToParcel wrote them; any mismatch
             * misreads every later value in the parcel.
             */
            PriceBean(Parcel in) {
                payPrice = in.readFloat();
                payTypeTitle = in.readString();
                realPrice = in.readFloat();
                symbol = in.readString();
            }

            /**
             * Returns zero because the parcel carries no file descriptors.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes the shared fields; subclasses call this first and then append their own
             * values.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeFloat(payPrice);
                dest.writeString(payTypeTitle);
                dest.writeFloat(realPrice);
                dest.writeString(symbol);
            }
        }

        /**
         * A pay line adds payTypeID on top of the shared price fields.
         */
        public static class PaylistBean extends PriceBean {
            private int payTypeID;

            public int getPayTypeID() {
                return payTypeID;
            }

            public void setPayTypeID(int payTypeID) {
                this.payTypeID = payTypeID;
            }

            public PaylistBean() {
            }

            /**
             * Reads the shared fields through super first and then payTypeID, matching the write
             * order below. For example, a parcel of 50, a title, 50, a symbol and 3 yields
             * payTypeID 3.
             */
            protected PaylistBean(Parcel in) {
                super(in);
                payTypeID = in.readInt();
            }

            /**
             * Appends payTypeID after the shared fields, so it is the last value in the parcel.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                super.writeToParcel(dest, flags);
                dest.writeInt(payTypeID);
            }

            /**
             * Parcelable requires this public static CREATOR field; Android finds it by name to
             * rebuild PaylistBean objects and arrays from a parcel.
             */
            public static final Creator<PaylistBean> CREATOR = new Creator<PaylistBean>() {
                @Override
                public PaylistBean createFromParcel(Parcel source) {
                    return new PaylistBean(source);
                }

                @Override
                public PaylistBean[] newArray(int size) {
                    return new PaylistBean[size];
                }
            };
        }

        /**
         * A repay line carries only the shared price fields, so its parcel form is exactly
         * PriceBean's four values.
         */
        public static class RepaylistBean extends PriceBean {
            public RepaylistBean() {
            }

            protected RepaylistBean(Parcel in) {
                super(in);
            }

            /**
             * Rebuilds a RepaylistBean from a parcel; using it on a PaylistBean's parcel would
             * leave the trailing payTypeID unread.
             */
            public static final Creator<RepaylistBean> CREATOR = new Creator<RepaylistBean>() {
                @Override
                public RepaylistBean createFromParcel(Parcel source) {
                    return new RepaylistBean(source);
                }

                @Override
                public RepaylistBean[] newArray(int size) {
                    return new RepaylistBean[size];
                }
            };
        }

        /**
         * Per-pay-type total with an id, a title and realPrice; it has no payPrice or symbol and
         * no parcel support.
         */
        public static class TotallistBean {
            private int payTypeID;
            private String payTypeTitle;
            private float realPrice;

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

            public float getRealPrice() {
                return realPrice;
            }

            public void setRealPrice(float realPrice) {
                this.realPrice = realPrice;
            }
        }
    }
}
