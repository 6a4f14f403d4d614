/*
 * Wraps a single list of CallingRoomsListBean records, one per room entry. Each record carries a
 * room ID and code, an add time, calling source and count values, context text, a last-time
 * description, a shop ID and its own ID. Unlike AppointmentListInfo, the wrapper has no paging or
 * error fields.
 */
package com.valdatro.handneartech.info;

import java.util.List;

public class CallAllMessageInfo {
    /**
     * Null rather than empty until setCallingRoomsList is called, so iteration needs a null check.
     */
    private List<CallingRoomsListBean> CallingRoomsList;

    public List<CallingRoomsListBean> getCallingRoomsList() {
        return CallingRoomsList;
    }

    public void setCallingRoomsList(List<CallingRoomsListBean> CallingRoomsList) {
        this.CallingRoomsList = CallingRoomsList;
    }

    /**
     * Static nested bean with unchecked getters and setters; unset ints read as 0 and unset
     * strings as null.
     */
    public static class CallingRoomsListBean {
        /**
         * RoomID and RoomCode are kept separately as an int and a string; neither is derived from
         * the other.
         */
        private int RoomID;
        private String RoomCode;
        private String AddTime;
        /**
         * CallingFrom is held as a plain int, with no range enforced here.
         */
        private int CallingFrom;
        /**
         * Callings and CallingCounts are two independent ints; nothing here keeps them equal or
         * sums one into the other.
         */
        private int Callings;
        private String CallingContext;
        private int CallingCounts;
        /**
         * The only field starting in lower case, so its accessors are getLastTimeDesc and
         * setLastTimeDesc; it is a ready string, and no time arithmetic is done here.
         */
        private String lastTimeDesc;
        private int ShopID;
        /**
         * Record ID, separate from RoomID and ShopID.
         */
        private int ID;

        public int getRoomID() {
            return RoomID;
        }

        public void setRoomID(int RoomID) {
            this.RoomID = RoomID;
        }

        public String getRoomCode() {
            return RoomCode;
        }

        public void setRoomCode(String RoomCode) {
            this.RoomCode = RoomCode;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public int getCallingFrom() {
            return CallingFrom;
        }

        public void setCallingFrom(int CallingFrom) {
            this.CallingFrom = CallingFrom;
        }

        public int getCallings() {
            return Callings;
        }

        public void setCallings(int Callings) {
            this.Callings = Callings;
        }

        public String getCallingContext() {
            return CallingContext;
        }

        public void setCallingContext(String CallingContext) {
            this.CallingContext = CallingContext;
        }

        public int getCallingCounts() {
            return CallingCounts;
        }

        public void setCallingCounts(int CallingCounts) {
            this.CallingCounts = CallingCounts;
        }

        public String getLastTimeDesc() {
            return lastTimeDesc;
        }

        public void setLastTimeDesc(String lastTimeDesc) {
            this.lastTimeDesc = lastTimeDesc;
        }

        public int getShopID() {
            return ShopID;
        }

        public void setShopID(int ShopID) {
            this.ShopID = ShopID;
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }
    }
}
