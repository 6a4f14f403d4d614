/*
 * Holds a set of calling detail records together with a Totals count and a HasDeletePur flag. Each
 * CallingDetailsListBean describes one call with its service, seat, source, context, end-of-call
 * user fields, timing values and a long CallingGUID. Nothing links Totals to the list size or
 * derives any timing value, so consumers take each field as delivered.
 */
package com.valdatro.handneartech.info;

import java.util.List;

public class CallDealInfo {

    /**
     * Independent of the list: Totals can exceed getCallingDetailsList().size(), for example 57
     * against a page of 20, since nothing here compares them.
     */
    private int Totals;
    /**
     * The accessor pair is isHasDeletePur and setHasDeletePur; it defaults to false when unset.
     */
    private boolean HasDeletePur;
    /**
     * Null until set; stored and returned by reference.
     */
    private List<CallingDetailsListBean> CallingDetailsList;

    public int getTotals() {
        return Totals;
    }

    public void setTotals(int Totals) {
        this.Totals = Totals;
    }

    public boolean isHasDeletePur() {
        return HasDeletePur;
    }

    public void setHasDeletePur(boolean HasDeletePur) {
        this.HasDeletePur = HasDeletePur;
    }

    public List<CallingDetailsListBean> getCallingDetailsList() {
        return CallingDetailsList;
    }

    public void setCallingDetailsList(List<CallingDetailsListBean> CallingDetailsList) {
        this.CallingDetailsList = CallingDetailsList;
    }

    /**
     * Static nested bean for one calling record; each accessor simply reads or overwrites its
     * field.
     */
    public static class CallingDetailsListBean {
        /**
         * Int identifier kept separately from ID, ShopID and CallserviceRoomInfoID.
         */
        private int CallingServiceID;
        /**
         * SeatCode is a free string with no format check.
         */
        private String SeatCode;
        /**
         * CallingFrom and EndCallingFrom are separate ints, so the start and end sources are
         * recorded apart.
         */
        private int CallingFrom;
        private String CallingContext;
        /**
         * Int user id for the caller, separate from EndCallingUserID.
         */
        private int CallingWxUserID;
        private int EndCallingUserID;
        private int ID;
        private int ShopID;
        /**
         * A ready-made description string kept alongside CallingSeconds; setting one doesn't
         * update the other.
         */
        private String CallingTimeDesc;
        /**
         * Held as an int count of seconds; nothing here checks it against AddTime and
         * EndCallingTime.
         */
        private int CallingSeconds;
        /**
         * EndCallingTime and AddTime are strings and are never parsed here.
         */
        private String EndCallingTime;
        private String AddTime;
        /**
         * A flag separate from the end fields; a record can carry IsCalling true while
         * EndCallingTime is also set, since no rule here ties them.
         */
        private boolean IsCalling;
        /**
         * EndCallingUserName, EndCallingUserCode and EndCallingUserID each describe the ending
         * user and are set independently.
         */
        private String EndCallingUserName;
        /**
         * A long rather than an int, so values beyond the int range fit; it defaults to 0 when
         * absent.
         */
        private long CallingGUID;
        /**
         * Int reference kept apart from CallingServiceID.
         */
        private int CallserviceRoomInfoID;
        private String EndCallingUserCode;
        private int EndCallingFrom;

        public int getCallingServiceID() {
            return CallingServiceID;
        }

        public void setCallingServiceID(int CallingServiceID) {
            this.CallingServiceID = CallingServiceID;
        }

        public String getSeatCode() {
            return SeatCode;
        }

        public void setSeatCode(String SeatCode) {
            this.SeatCode = SeatCode;
        }

        public int getCallingFrom() {
            return CallingFrom;
        }

        public void setCallingFrom(int CallingFrom) {
            this.CallingFrom = CallingFrom;
        }

        public String getCallingContext() {
            return CallingContext;
        }

        public void setCallingContext(String CallingContext) {
            this.CallingContext = CallingContext;
        }

        public int getCallingWxUserID() {
            return CallingWxUserID;
        }

        public void setCallingWxUserID(int CallingWxUserID) {
            this.CallingWxUserID = CallingWxUserID;
        }

        public int getEndCallingUserID() {
            return EndCallingUserID;
        }

        public void setEndCallingUserID(int EndCallingUserID) {
            this.EndCallingUserID = EndCallingUserID;
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getShopID() {
            return ShopID;
        }

        public void setShopID(int ShopID) {
            this.ShopID = ShopID;
        }

        public String getCallingTimeDesc() {
            return CallingTimeDesc;
        }

        public void setCallingTimeDesc(String CallingTimeDesc) {
            this.CallingTimeDesc = CallingTimeDesc;
        }

        public int getCallingSeconds() {
            return CallingSeconds;
        }

        public void setCallingSeconds(int CallingSeconds) {
            this.CallingSeconds = CallingSeconds;
        }

        public String getEndCallingTime() {
            return EndCallingTime;
        }

        public void setEndCallingTime(String EndCallingTime) {
            this.EndCallingTime = EndCallingTime;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public boolean isIsCalling() {
            return IsCalling;
        }

        public void setIsCalling(boolean IsCalling) {
            this.IsCalling = IsCalling;
        }

        public String getEndCallingUserName() {
            return EndCallingUserName;
        }

        public void setEndCallingUserName(String EndCallingUserName) {
            this.EndCallingUserName = EndCallingUserName;
        }

        public long getCallingGUID() {
            return CallingGUID;
        }

        public void setCallingGUID(long CallingGUID) {
            this.CallingGUID = CallingGUID;
        }

        public int getCallserviceRoomInfoID() {
            return CallserviceRoomInfoID;
        }

        public void setCallserviceRoomInfoID(int CallserviceRoomInfoID) {
            this.CallserviceRoomInfoID = CallserviceRoomInfoID;
        }

        public String getEndCallingUserCode() {
            return EndCallingUserCode;
        }

        public void setEndCallingUserCode(String EndCallingUserCode) {
            this.EndCallingUserCode = EndCallingUserCode;
        }

        public int getEndCallingFrom() {
            return EndCallingFrom;
        }

        public void setEndCallingFrom(int EndCallingFrom) {
            this.EndCallingFrom = EndCallingFrom;
        }
    }
}
