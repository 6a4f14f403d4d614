/*
 * Describes one printer by id, name and connection method as a Serializable value, with plain
 * getters and setters and no checks on the values.
 */
package com.valdatro.handneartech.bean;

import java.io.Serializable;

public class ResultBean implements Serializable {
    /**
     * Fixed so that serialized instances still deserialize after compatible changes to the class;
     * changing it makes previously serialized copies unreadable.
     */
    private static final long serialVersionUID = 19840902L;

    private int PrinterID;
    private int PrintMethod;//1：网络打印机 2：蓝牙打印机
    private String PrinterName;//打印机名称

    public int getPrintMethod() {
        return PrintMethod;
    }

    public int getPrinterID() {
        return PrinterID;
    }

    public String getPrinterName() {
        return PrinterName;
    }

    public void setPrintMethod(int printMethod) {
        PrintMethod = printMethod;
    }

    public void setPrinterID(int printerID) {
        PrinterID = printerID;
    }

    public void setPrinterName(String printerName) {
        PrinterName = printerName;
    }
}
