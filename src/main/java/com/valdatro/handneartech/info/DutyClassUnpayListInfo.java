/*
 * Wraps a list of TipsListBean entries, each a small record of a time string, a name, two ints and
 * a value string; the list is stored and returned by reference and is null until set.
 */
package com.valdatro.handneartech.info;

import java.util.List;

public class DutyClassUnpayListInfo {
    private List<TipsListBean> TipsList;

    public List<TipsListBean> getTipsList() {
        return TipsList;
    }

    public void setTipsList(List<TipsListBean> TipsList) {
        this.TipsList = TipsList;
    }

    /**
     * Declared static so it can be created without an outer DutyClassUnpayListInfo instance; its
     * fields have capitalized names, and the setters assign them directly because the parameter
     * names differ in case.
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

        public String getName() {
            return Name;
        }

        public int getOrderType() {
            return OrderType;
        }

        public int getUcardID() {
            return UcardID;
        }

        public String getValue() {
            return Value;
        }

        public void setAddtime(String addtime) {
            Addtime = addtime;
        }

        public void setName(String name) {
            Name = name;
        }

        public void setOrderType(int orderType) {
            OrderType = orderType;
        }

        public void setUcardID(int ucardID) {
            UcardID = ucardID;
        }

        public void setValue(String value) {
            Value = value;
        }

    }
}
