/*
 * Handles printer events for CollectMoneySuccessActivity by driving its printerThree helper and
 * reading its printParam, unusedText and printResultText fields directly. Printer info that
 * carries a printer name, or a completed printer setup, sends printParam for printing. A printer
 * list becomes unchecked rows for a choice dialog, or a toast when it is empty. A print result is
 * shown in printResultText. Ticket settings decide whether to print at once. Both branches then
 * build a summary from unusedText and show a dialog, using a different callback for each branch.
 */
package com.valdatro.handneartech.activities;

import android.view.View;
import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.bean.PrintItemBean;
import com.valdatro.handneartech.PrintCallback;
import com.valdatro.handneartech.info.CurrentPrintInfo;
import com.valdatro.handneartech.info.PrintListInfo;
import com.valdatro.handneartech.info.PrintSucessInfo;
import com.valdatro.handneartech.info.PrintTicketInfo;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.ToastUtils;

import java.util.ArrayList;

import org.apache.http.util.TextUtils;

class CollectPrintCallback implements PrintCallback {

    final CollectMoneySuccessActivity activity;

    CollectPrintCallback(CollectMoneySuccessActivity collectmoneysuccessactivity) {
        activity = collectmoneysuccessactivity;
    }

    @Override
    public void onPrinterInfo(CurrentPrintInfo info) {
        // getResult() is used without a null check; an empty printer name sends nothing.
        if (!TextUtils.isEmpty(info.getResult().getPrinterName())) {
            // The last argument is false here; only the auto-print path in onTicketSetting passes
            // true.
            activity.printerThree.sendPrinter(1, 2, activity.printParam, false);
        }
    }

    @Override
    public void onPrinterList(PrintListInfo printlistinfo) {
        // A null or empty printer list shows a toast instead of the dialog.
        if (printlistinfo.getShopPrinterList() != null && printlistinfo.getShopPrinterList().size() > 0) {
            ArrayList<PrintItemBean> arraylist = new ArrayList<>();
            for (PrintListInfo.ShopPrinterListBean shopprinterlistbean : printlistinfo.getShopPrinterList()) {
                PrintItemBean printitembean = new PrintItemBean();
                printitembean.setId(shopprinterlistbean.getID());
                printitembean.setTitle(shopprinterlistbean.getPrinterName());
                // Each printer row starts unchecked.
                printitembean.setIsCheck(false);
                arraylist.add(printitembean);
            }

            activity.printerThree.showPrintListDialog(arraylist, false);
        } else {
            ToastUtils.showCustomMessage("\u6ca1\u6709\u53ef\u914d\u7f6e\u7684\u6253\u5370\u673a");
        }
    }

    @Override
    public void onPrinterSet() {
        activity.printerThree.sendPrinter(1, 2, activity.printParam, false);
    }

    @Override
    public void onTicketPrinted(PrintSucessInfo printsucessinfo) {
        // An empty result leaves printResultText unchanged and hidden or shown as before.
        if (!TextUtils.isEmpty(printsucessinfo.getResult())) {
            activity.printResultText.setVisibility(View.VISIBLE);
            activity.printResultText.setText(printsucessinfo.getResult());
        }
    }

    @Override
    public void onTicketSetting(PrintTicketInfo printticketinfo) {
        // All three conditions must hold for auto-print; null settings fall through to the branch
        // that does not print.
        if (printticketinfo != null && printticketinfo.getAdminTicketInfo() != null && printticketinfo.getAdminTicketInfo().isIsAutoPrint()) {
            // Printing is sent before the message is built, so it happens even when the empty
            // unusedText check below returns without a dialog.
            activity.printerThree.sendPrinter(1, 2, activity.printParam, true);
            if (TextUtils.isEmpty(activity.unusedText)) {
                return;
            }
            StringBuffer stringbuffer = new StringBuffer();
            // Each non-empty comma piece gets a suffix: pieces before the last get the suffix with
            // a separator, the last gets it without. Example: A,,B gives A with separator, the
            // empty piece skipped, then B. Java's split drops trailing empty pieces, so A,B, acts
            // like A,B.
            String as[] = activity.unusedText.split(",");
            for (int i = 0; i < as.length; i++) {
                if (i != as.length - 1) {
                    if (!TextUtils.isEmpty(as[i])) {
                        stringbuffer.append(as[i] + "\u9501\u724c\u3001");
                    }
                } else if (!TextUtils.isEmpty(as[i])) {
                    stringbuffer.append(as[i] + "\u9501\u724c");
                }
            }

            stringbuffer.append("\u7ed3\u8d26\u6210\u529f\uff01");
            // The printer-name line is added only when stored print info exists and its name is
            // not empty.
            if (HandNearUserInfo.getInstance(AppLoader.getInstance()).getmCurrentPrintInfo() != null && !TextUtils.isEmpty(HandNearUserInfo.getInstance(AppLoader.getInstance()).getmCurrentPrintInfo().getResult().getPrinterName())) {
                stringbuffer.append("\n\u3010\u7ed3\u8d26\u5c0f\u7968\u3011\u7531" + HandNearUserInfo.getInstance(AppLoader.getInstance()).getmCurrentPrintInfo().getResult().getPrinterName() + "\u6253\u5370");
            }
            BaseActivity baseactivity = activity;
            // The dialog's callback is OrderPrintDialogCallback, built on this callback.
            baseactivity.showInteractionDialog(baseactivity, stringbuffer.toString(), "\u8fd4\u56de\u9996\u9875", "\u6253\u5370", new OrderPrintDialogCallback(this));
        } else {
            // Same message as the auto-print branch, but nothing is printed first and the dialog
            // uses OrderPrintDialogCallbackAlt.
            if (TextUtils.isEmpty(activity.unusedText)) {
                return;
            }
            StringBuffer stringbuffer1 = new StringBuffer();
            String as1[] = activity.unusedText.split(",");
            for (int j = 0; j < as1.length; j++) {
                if (j != as1.length - 1) {
                    if (!TextUtils.isEmpty(as1[j])) {
                        stringbuffer1.append(as1[j] + "\u9501\u724c\u3001");
                    }
                } else if (!TextUtils.isEmpty(as1[j])) {
                    stringbuffer1.append(as1[j] + "\u9501\u724c");
                }
            }

            stringbuffer1.append("\u7ed3\u8d26\u6210\u529f\uff01");
            if (HandNearUserInfo.getInstance(AppLoader.getInstance()).getmCurrentPrintInfo() != null && !TextUtils.isEmpty(HandNearUserInfo.getInstance(AppLoader.getInstance()).getmCurrentPrintInfo().getResult().getPrinterName())) {
                stringbuffer1.append("\n\u3010\u7ed3\u8d26\u5c0f\u7968\u3011\u7531" + HandNearUserInfo.getInstance(AppLoader.getInstance()).getmCurrentPrintInfo().getResult().getPrinterName() + "\u6253\u5370");
            }
            BaseActivity baseactivity1 = activity;
            baseactivity1.showInteractionDialog(baseactivity1, stringbuffer1.toString(), "\u8fd4\u56de\u9996\u9875", "\u6253\u5370", new OrderPrintDialogCallbackAlt(this));
        }
    }

    @Override
    public void onProductionPrinted(Object obj) {
    }
}
