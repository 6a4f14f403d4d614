/*
 * Wraps a list of call service entries, each a nested static bean carrying an add time, an admin
 * code, id and name, an ID, two boolean flags, a shop id and a title. The outer getter hands back
 * the same list reference it was given, so a caller that changes that list changes this object's
 * contents. Nothing is validated, and fields never set keep Java defaults: null for the strings
 * and the list, 0 for the ints, false for the flags.
 */
package com.valdatro.handneartech.info;

import java.util.List;

/**
 * 呼叫类型信息
 */
public class CallTypeListInfo {
    /**
     * Stays null until setCallServiceList is called, so code that iterates the result of
     * getCallServiceList must check for null first.
     */
    private List<CallServiceListBean> CallServiceList;

    public List<CallServiceListBean> getCallServiceList() {
        return CallServiceList;
    }

    public void setCallServiceList(List<CallServiceListBean> CallServiceList) {
        this.CallServiceList = CallServiceList;
    }

    /**
     * Declared static, so entries need no enclosing CallTypeListInfo instance and can be created
     * on their own.
     */
    public static class CallServiceListBean {
        private String AddTime;
        private String AdminCode;
        private int AdminID;
        private String AdminName;
        private int ID;
        private boolean IsClose;
        private boolean IsUse;
        private int ShopID;
        private String Title;

        public String getAddTime() {
            return AddTime;
        }

        public String getAdminCode() {
            return AdminCode;
        }

        public int getAdminID() {
            return AdminID;
        }

        public String getAdminName() {
            return AdminName;
        }

        public int getID() {
            return ID;
        }

        public int getShopID() {
            return ShopID;
        }

        public String getTitle() {
            return Title;
        }

        public boolean isIsClose() {
            return IsClose;
        }

        public boolean isIsUse() {
            return IsUse;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public void setAdminCode(String AdminCode) {
            this.AdminCode = AdminCode;
        }

        public void setAdminID(int AdminID) {
            this.AdminID = AdminID;
        }

        public void setAdminName(String AdminName) {
            this.AdminName = AdminName;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public void setIsClose(boolean IsClose) {
            this.IsClose = IsClose;
        }

        public void setIsUse(boolean IsUse) {
            this.IsUse = IsUse;
        }

        public void setShopID(int ShopID) {
            this.ShopID = ShopID;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }
    }
}
