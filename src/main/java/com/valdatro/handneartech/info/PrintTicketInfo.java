/*
 * Wraps a single AdminTicketInfoBean holding a ticket title, a print count, ids and an auto-print
 * flag. The wrapper field is null until set, so getAdminTicketInfo().getPrintCount() throws
 * NullPointerException on a fresh instance.
 */
package com.valdatro.handneartech.info;

public class PrintTicketInfo {


    private AdminTicketInfoBean AdminTicketInfo;

    public AdminTicketInfoBean getAdminTicketInfo() {
        return AdminTicketInfo;
    }

    public void setAdminTicketInfo(AdminTicketInfoBean AdminTicketInfo) {
        this.AdminTicketInfo = AdminTicketInfo;
    }

    public static class AdminTicketInfoBean {

        private String TicketTitle;
        /**
         * Accepts any int; 0 and negative counts are stored as given, since nothing here sets a
         * lower bound.
         */
        private int PrintCount;
        private int ShopID;
        private int ID;
        /**
         * TicketTypeID and ID are separate ints with no check between them.
         */
        private int TicketTypeID;
        private boolean IsAutoPrint;

        public String getTicketTitle() {
            return TicketTitle;
        }

        public void setTicketTitle(String TicketTitle) {
            this.TicketTitle = TicketTitle;
        }

        public int getPrintCount() {
            return PrintCount;
        }

        public void setPrintCount(int PrintCount) {
            this.PrintCount = PrintCount;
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

        public int getTicketTypeID() {
            return TicketTypeID;
        }

        public void setTicketTypeID(int TicketTypeID) {
            this.TicketTypeID = TicketTypeID;
        }

        /**
         * Named isIsAutoPrint for the field IsAutoPrint, so JavaBeans tools see the property as
         * isAutoPrint, which matches setIsAutoPrint.
         */
        public boolean isIsAutoPrint() {
            return IsAutoPrint;
        }

        public void setIsAutoPrint(boolean IsAutoPrint) {
            this.IsAutoPrint = IsAutoPrint;
        }
    }
}
