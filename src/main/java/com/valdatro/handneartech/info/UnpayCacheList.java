/*
 * Models a nested order result: the outer object wraps one OrderResultBean, which holds a single
 * OrderInfoBean plus two lists, one of ItemlistBean lines and one of LcardListBean entries. Every
 * level is a plain holder whose setters store the given reference and whose getters return it, so
 * reading a nested value means walking getOrderResult, then getOrderInfo or a list, and any level
 * left unset is null. All nested classes are static, so each can be built on its own and attached
 * through its parent's setter in any order.
 */
package com.valdatro.handneartech.info;

import java.util.List;

public class UnpayCacheList {

    /**
     * Null until setOrderResult runs; callers must check it before descending to the order info or
     * the lists.
     */
    private OrderResultBean OrderResult;

    public OrderResultBean getOrderResult() {
        return OrderResult;
    }

    public void setOrderResult(OrderResultBean OrderResult) {
        this.OrderResult = OrderResult;
    }

    /**
     * Holds no logic tying OrderInfo to the lists; any consistency between them, such as counts or
     * totals, is not checked here.
     */
    public static class OrderResultBean {

        private OrderInfoBean OrderInfo;
        /**
         * Both lists are kept by reference, not copied, so a list passed to a setter and later
         * edited elsewhere changes what the getter returns.
         */
        private List<ItemlistBean> Itemlist;
        private List<LcardListBean> LcardList;

        public OrderInfoBean getOrderInfo() {
            return OrderInfo;
        }

        public void setOrderInfo(OrderInfoBean OrderInfo) {
            this.OrderInfo = OrderInfo;
        }

        public List<ItemlistBean> getItemlist() {
            return Itemlist;
        }

        public void setItemlist(List<ItemlistBean> Itemlist) {
            this.Itemlist = Itemlist;
        }

        public List<LcardListBean> getLcardList() {
            return LcardList;
        }

        public void setLcardList(List<LcardListBean> LcardList) {
            this.LcardList = LcardList;
        }

        /**
         * Header of the order: date and time strings, admin and shop identifiers, a state code and
         * several price amounts.
         */
        public static class OrderInfoBean {

            private String AddDate;
            private String AddTime;
            private String AdminCode;
            private int AdminID;
            private int ID;
            private int ObjectID;
            private int OrderPayType;
            /**
             * PayCachehInfo is a free string with no structure enforced here.
             */
            private String PayCachehInfo;
            private String PayNumber;
            /**
             * RealPrice, SalePrice and SurplusPrice are ints, so any fractional amount has to be
             * encoded or rounded before being set; they differ in type from the double YingShou in
             * LcardListBean, so mixing them in arithmetic widens to double.
             */
            private int RealPrice;
            private String Remark;
            private int SalePrice;
            private int ShopID;
            /**
             * State and OrderPayType are raw int codes; no range or enum check is applied, and an
             * unset value reads as 0.
             */
            private int State;
            private int SurplusPrice;
            private String Tag;

            public String getAddDate() {
                return AddDate;
            }

            public void setAddDate(String AddDate) {
                this.AddDate = AddDate;
            }

            public String getAddTime() {
                return AddTime;
            }

            public void setAddTime(String AddTime) {
                this.AddTime = AddTime;
            }

            public String getAdminCode() {
                return AdminCode;
            }

            public void setAdminCode(String AdminCode) {
                this.AdminCode = AdminCode;
            }

            public int getAdminID() {
                return AdminID;
            }

            public void setAdminID(int AdminID) {
                this.AdminID = AdminID;
            }

            public int getID() {
                return ID;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public int getObjectID() {
                return ObjectID;
            }

            public void setObjectID(int ObjectID) {
                this.ObjectID = ObjectID;
            }

            public int getOrderPayType() {
                return OrderPayType;
            }

            public void setOrderPayType(int OrderPayType) {
                this.OrderPayType = OrderPayType;
            }

            public String getPayCachehInfo() {
                return PayCachehInfo;
            }

            public void setPayCachehInfo(String PayCachehInfo) {
                this.PayCachehInfo = PayCachehInfo;
            }

            public String getPayNumber() {
                return PayNumber;
            }

            public void setPayNumber(String PayNumber) {
                this.PayNumber = PayNumber;
            }

            public int getRealPrice() {
                return RealPrice;
            }

            public void setRealPrice(int RealPrice) {
                this.RealPrice = RealPrice;
            }

            public String getRemark() {
                return Remark;
            }

            public void setRemark(String Remark) {
                this.Remark = Remark;
            }

            public int getSalePrice() {
                return SalePrice;
            }

            public void setSalePrice(int SalePrice) {
                this.SalePrice = SalePrice;
            }

            public int getShopID() {
                return ShopID;
            }

            public void setShopID(int ShopID) {
                this.ShopID = ShopID;
            }

            public int getState() {
                return State;
            }

            public void setState(int State) {
                this.State = State;
            }

            public int getSurplusPrice() {
                return SurplusPrice;
            }

            public void setSurplusPrice(int SurplusPrice) {
                this.SurplusPrice = SurplusPrice;
            }

            public String getTag() {
                return Tag;
            }

            public void setTag(String Tag) {
                this.Tag = Tag;
            }
        }

        /**
         * One line of the order, identified by ID and ItemID, with a count Num, a SalePrice, a
         * title and several int identifiers.
         */
        public static class ItemlistBean {

            private int ID;
            private int ItemID;
            /**
             * Defaults to false until setIsClose is called.
             */
            private boolean IsClose;
            /**
             * No line total is stored or computed here; a caller needing one must derive it from
             * Num and SalePrice.
             */
            private int Num;
            private int OnLinePayTempID;
            /**
             * OrderCardID also appears in LcardListBean; nothing in these classes joins entries by
             * it.
             */
            private int OrderCardID;
            private int OrderServiceType;
            private int SalePrice;
            private String ServiceTitle;
            private int ShopID;

            public int getID() {
                return ID;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public int getItemID() {
                return ItemID;
            }

            public void setItemID(int ItemID) {
                this.ItemID = ItemID;
            }

            /**
             * The boolean getter puts the is prefix in front of the field name IsClose, giving
             * isIsClose.
             */
            public boolean isIsClose() {
                return IsClose;
            }

            public void setIsClose(boolean IsClose) {
                this.IsClose = IsClose;
            }

            public int getNum() {
                return Num;
            }

            public void setNum(int Num) {
                this.Num = Num;
            }

            public int getOnLinePayTempID() {
                return OnLinePayTempID;
            }

            public void setOnLinePayTempID(int OnLinePayTempID) {
                this.OnLinePayTempID = OnLinePayTempID;
            }

            public int getOrderCardID() {
                return OrderCardID;
            }

            public void setOrderCardID(int OrderCardID) {
                this.OrderCardID = OrderCardID;
            }

            public int getOrderServiceType() {
                return OrderServiceType;
            }

            public void setOrderServiceType(int OrderServiceType) {
                this.OrderServiceType = OrderServiceType;
            }

            public int getSalePrice() {
                return SalePrice;
            }

            public void setSalePrice(int SalePrice) {
                this.SalePrice = SalePrice;
            }

            public String getServiceTitle() {
                return ServiceTitle;
            }

            public void setServiceTitle(String ServiceTitle) {
                this.ServiceTitle = ServiceTitle;
            }

            public int getShopID() {
                return ShopID;
            }

            public void setShopID(int ShopID) {
                this.ShopID = ShopID;
            }
        }

        /**
         * A card entry with a code string, an order card id and a double amount YingShou.
         */
        public static class LcardListBean {

            private String CardCode;
            private int OrderCardID;
            /**
             * Stored as double, unlike the int prices of the order header, so it can carry
             * fractional amounts subject to binary floating-point rounding.
             */
            private double YingShou;

            public String getCardCode() {
                return CardCode;
            }

            public void setCardCode(String CardCode) {
                this.CardCode = CardCode;
            }

            public int getOrderCardID() {
                return OrderCardID;
            }

            public void setOrderCardID(int OrderCardID) {
                this.OrderCardID = OrderCardID;
            }

            public double getYingShou() {
                return YingShou;
            }

            public void setYingShou(double YingShou) {
                this.YingShou = YingShou;
            }
        }
    }
}
