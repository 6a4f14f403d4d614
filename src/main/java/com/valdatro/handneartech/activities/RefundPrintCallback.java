/*
 * Reacts to PrinterManager results for RefundSuccessActivity's printing, always using the
 * activity's paynumber intent extra. When the auto-print setting is on, it requests printer info;
 * a non-empty printer name then triggers sendPrinter(1, 15, ...) for that pay number. A printer
 * list is turned into unchecked PrintItemBean rows for a selection dialog, and a printed-ticket
 * result is written into the activity's print tip view.
 */
package com.valdatro.handneartech.activities;

import android.text.TextUtils;

import com.valdatro.handneartech.bean.PrintItemBean;
import com.valdatro.handneartech.PrintCallback;
import com.valdatro.handneartech.info.CurrentPrintInfo;
import com.valdatro.handneartech.info.PrintListInfo;
import com.valdatro.handneartech.info.PrintSucessInfo;
import com.valdatro.handneartech.info.PrintTicketInfo;
import com.valdatro.handneartech.utils.ToastUtils;

import java.util.ArrayList;

class RefundPrintCallback implements PrintCallback {
    final  RefundSuccessActivity activity;
    RefundPrintCallback(RefundSuccessActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onPrinterInfo(CurrentPrintInfo printInfo) {
        // A null or empty printer name sends nothing; printInfo and its result must be non-null
        // here.
        if (!TextUtils.isEmpty(printInfo.getResult().getPrinterName())) {
            activity.printerHelper.sendPrinter(1, 15, activity.getIntent()
                    .getStringExtra("paynumber"), true);
        }
    }

    @Override
    public void onPrinterList(PrintListInfo printListInfo) {
        // A null or empty shop printer list shows a toast instead of the selection dialog.
        if (printListInfo.getShopPrinterList() != null && printListInfo.getShopPrinterList().size() > 0) {
            ArrayList<PrintItemBean> items = new ArrayList<>();
            for (PrintListInfo.ShopPrinterListBean shopPrinterListBean : printListInfo
                    .getShopPrinterList()) {
                PrintItemBean item = new PrintItemBean();
                item.setId(shopPrinterListBean.getID());
                item.setTitle(shopPrinterListBean.getPrinterName());
                // Every entry starts unchecked, with its id and name copied from the server
                // record.
                item.setIsCheck(false);
                items.add(item);
            }
            activity.printerHelper.showPrintListDialog(items, true);
        } else {
            ToastUtils.showCustomMessage("没有可配置的打印机");
        }
    }

    @Override
    public void onTicketSetting(PrintTicketInfo printTicketInfo) {
        // Printer info is requested only when the ticket info and its admin ticket info both exist
        // and auto print is on; a null at either level just stops.
        if (printTicketInfo != null) {
            if (printTicketInfo.getAdminTicketInfo() != null) {
                if (printTicketInfo.getAdminTicketInfo().isIsAutoPrint()) {
                    activity.printerHelper.getPrinterInfo(true);
                }
            }
        }
    }

    @Override
    public void onPrinterSet() {
        // Same print request as onPrinterInfo, without the printer name check.
        activity.printerHelper.sendPrinter(1, 15, activity.getIntent()
                .getStringExtra("paynumber"), true);
    }

    @Override
    public void onTicketPrinted(PrintSucessInfo netBaseInfo) {
        // A null or empty result leaves the previous tip text unchanged.
        if (!org.apache.http.util.TextUtils.isEmpty(netBaseInfo.getResult())) {
            activity.printTipView.setText(netBaseInfo.getResult());
        }
    }

    @Override
    public void onProductionPrinted(Object netBaseInfo) {

    }
}
