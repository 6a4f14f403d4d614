/*
 * Drives printing on the collect-money success screen through the activity's printerOne. When the
 * current printer has no name, it requests the printer list and shows it in a selection dialog,
 * and onPrinterSet then sends the job; with a named printer it sends the job at once. A non-empty
 * result from the printed ticket is shown in printTipView. The ticket-setting and
 * production-printed callbacks do nothing.
 */
package com.valdatro.handneartech.activities;

import android.view.View;
import com.valdatro.handneartech.bean.PrintItemBean;
import com.valdatro.handneartech.info.CurrentPrintInfo;
import com.valdatro.handneartech.info.PrintListInfo;
import com.valdatro.handneartech.info.PrintSucessInfo;
import com.valdatro.handneartech.info.PrintTicketInfo;
import com.valdatro.handneartech.PrintCallback;
import com.valdatro.handneartech.utils.ToastUtils;

import java.util.ArrayList;

import org.apache.http.util.TextUtils;

class PrintCallbackListener implements PrintCallback {
    final CollectMoneySuccessActivity activity;

    PrintCallbackListener(CollectMoneySuccessActivity collectMoneySuccessActivity) {
        this.activity = collectMoneySuccessActivity;
    }

    @Override
    public void onPrinterInfo(CurrentPrintInfo info) {
        // TextUtils.isEmpty treats null and "" alike, so a missing name and a blank name both lead
        // to the list request.
        if (TextUtils.isEmpty(info.getResult().getPrinterName())) {
            this.activity.printerOne.getPrinterList(false);
        } else {
            // These are the same sendPrinter arguments used in onPrinterSet.
            this.activity.printerOne.sendPrinter(2, 7, this.activity.payId, false);
        }
    }

    @Override
    public void onPrinterList(PrintListInfo info) {
        // A null list and an empty list both end in the no-printer toast.
        if (info.getShopPrinterList() != null && info.getShopPrinterList().size() > 0) {
            ArrayList<PrintItemBean> items = new ArrayList<>();
            for (PrintListInfo.ShopPrinterListBean printer : info.getShopPrinterList()) {
                PrintItemBean item = new PrintItemBean();
                item.setId(printer.getID());
                item.setTitle(printer.getPrinterName());
                // Every entry starts unchecked, so the dialog opens with no printer preselected.
                item.setIsCheck(false);
                items.add(item);
            }
            this.activity.printerOne.showPrintListDialog(items, false);
        } else {
            ToastUtils.showCustomMessage("没有可配置的打印机");
        }
    }

    @Override
    public void onTicketSetting(PrintTicketInfo info) {
    }

    @Override
    public void onProductionPrinted(Object result) {
    }

    @Override
    public void onPrinterSet() {
        // Runs after a printer has been chosen, so the job goes out without asking for printer
        // info again.
        this.activity.printerOne.sendPrinter(2, 7, this.activity.payId, false);
    }

    @Override
    public void onTicketPrinted(PrintSucessInfo info) {
        if (!TextUtils.isEmpty(info.getResult())) {
            // The tip appears only for a non-empty result; otherwise the view
            // is left as it was.
            this.activity.printTipView.setVisibility(View.VISIBLE);
            this.activity.printTipView.setText(info.getResult());
        }
    }
}
