/*
 * Holds a list of printer entries, each a ShopPrinterListBean with an id, name, brand, key, shop
 * id, size and code. Nothing validates or links these values. The list is null until
 * setShopPrinterList stores the caller's list object itself, and each bean starts with zeros and
 * nulls.
 */
package com.valdatro.handneartech.info;

import java.util.List;

public class PrintListInfo {


    /**
     * Null on a fresh instance, so loops over getShopPrinterList() need a null check.
     */
    private List<ShopPrinterListBean> ShopPrinterList;

    public List<ShopPrinterListBean> getShopPrinterList() {
        return ShopPrinterList;
    }

    public void setShopPrinterList(List<ShopPrinterListBean> ShopPrinterList) {
        this.ShopPrinterList = ShopPrinterList;
    }

    public static class ShopPrinterListBean {

        private int ID;
        private String PrinterName;
        /**
         * PrinterBrand and PrinterSize are ints with no range checks; any number, including 0 or a
         * negative, is stored.
         */
        private int PrinterBrand;
        /**
         * PrinterKey is kept as plain text, and getPrinterKey returns it unchanged.
         */
        private String PrinterKey;
        private int ShopID;
        private int PrinterSize;
        private String PrinterCode;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getPrinterName() {
            return PrinterName;
        }

        public void setPrinterName(String PrinterName) {
            this.PrinterName = PrinterName;
        }

        public int getPrinterBrand() {
            return PrinterBrand;
        }

        public void setPrinterBrand(int PrinterBrand) {
            this.PrinterBrand = PrinterBrand;
        }

        public String getPrinterKey() {
            return PrinterKey;
        }

        public void setPrinterKey(String PrinterKey) {
            this.PrinterKey = PrinterKey;
        }

        public int getShopID() {
            return ShopID;
        }

        public void setShopID(int ShopID) {
            this.ShopID = ShopID;
        }

        public int getPrinterSize() {
            return PrinterSize;
        }

        public void setPrinterSize(int PrinterSize) {
            this.PrinterSize = PrinterSize;
        }

        public String getPrinterCode() {
            return PrinterCode;
        }

        public void setPrinterCode(String PrinterCode) {
            this.PrinterCode = PrinterCode;
        }
    }
}
