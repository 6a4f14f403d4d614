/*
 * Routes printer-setup results for a refund print. onPrinterInfo either asks for the printer list,
 * when no printer name is set, or sends the job straight away. onPrinterList turns the list into a
 * selection dialog. onPrinterSet then sends the same job that the direct path sends.
 * onTicketPrinted shows the result text, and the ticket-setting and production callbacks do
 * nothing.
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

/**
 * Print-flow callbacks for RefundPrintClickListener. They act on its outer activity's secondPrinterHelper
 * and on the "paynumber" intent extra.
 */
class PrintCallbackHandler implements PrintCallback {
    final RefundPrintClickListener owner;

    PrintCallbackHandler(RefundPrintClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onPrinterInfo(CurrentPrintInfo currentPrintInfo) {
        // An empty or null printer name means no printer is configured yet, so the list is
        // requested and the flow continues in onPrinterList.
        if (TextUtils.isEmpty(currentPrintInfo.getResult().getPrinterName())) {
            owner.outerActivity.secondPrinterHelper.getPrinterList(true);
        } else {
            // Same sendPrinter arguments as onPrinterSet, so a configured printer prints without
            // showing the selection dialog.
            owner.outerActivity.secondPrinterHelper.sendPrinter(2, 15, owner.outerActivity.getIntent().
                    getStringExtra("paynumber"), true);
        }
    }

    @Override
    public void onPrinterList(PrintListInfo bean) {
        // A null or empty list shows a toast instead of an empty selection dialog.
        if (bean.getShopPrinterList() != null && bean.getShopPrinterList().size() > 0) {
            ArrayList<PrintItemBean> l = new ArrayList<>();
            for (PrintListInfo.ShopPrinterListBean bean2 : bean.getShopPrinterList()) {
                PrintItemBean pib = new PrintItemBean();
                pib.setId(bean2.getID());
                pib.setTitle(bean2.getPrinterName());
                // Every entry starts unchecked, so the dialog opens with nothing selected.
                pib.setIsCheck(false);
                l.add(pib);
            }
            owner.outerActivity.secondPrinterHelper.showPrintListDialog(l, true);
        } else {
            ToastUtils.showCustomMessage("没有可配置的打印机");
        }
    }

    @Override
    public void onPrinterSet() {
        // Runs once a printer has been chosen, and sends the job with the same arguments as the
        // direct path in onPrinterInfo.
        owner.outerActivity.secondPrinterHelper.sendPrinter(2, 15, owner.outerActivity.getIntent().
                getStringExtra("paynumber"), true);
    }

    @Override
    public void onTicketPrinted(PrintSucessInfo bean) {
        // An empty result leaves the previous text in printTipView.
        if (!org.apache.http.util.TextUtils.isEmpty(bean.getResult())) {
            owner.outerActivity.printTipView.setText(bean.getResult());
        }
    }

    @Override
    public void onTicketSetting(PrintTicketInfo bean) {

    }

    @Override
    public void onProductionPrinted(Object cashbean) {

    }
}
