/*
 * Wraps a list of TipsListBean entries, each with the same five fields as TipListInfo: a time
 * string, a name, two int codes and a value string.
 */
package com.valdatro.handneartech.info;

import java.util.List;

public class UnpayListInfo {

    /**
     * Null until setTipsList is called; the list is stored and returned by reference, so an empty
     * list and a missing one are distinct states a caller must tell apart.
     */
    private List<TipsListBean> TipsList;

    public List<TipsListBean> getTipsList() {
        return TipsList;
    }

    public void setTipsList(List<TipsListBean> TipsList) {
        this.TipsList = TipsList;
    }

    /**
     * Static nested so entries can be created without an outer UnpayListInfo.
     */
    public static class TipsListBean {

        private String Addtime;
        private String Name;
        private int OrderType;
        private int UcardID;
        private String Value;

        public String getAddtime() {
            return Addtime;
        }

        public void setAddtime(String Addtime) {
            this.Addtime = Addtime;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public int getOrderType() {
            return OrderType;
        }

        public void setOrderType(int OrderType) {
            this.OrderType = OrderType;
        }

        public int getUcardID() {
            return UcardID;
        }

        public void setUcardID(int UcardID) {
            this.UcardID = UcardID;
        }

        public String getValue() {
            return Value;
        }

        public void setValue(String Value) {
            this.Value = Value;
        }
    }
}
