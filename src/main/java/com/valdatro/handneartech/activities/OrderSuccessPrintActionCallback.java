/*
 * Print callback for the order success screen that drives the receiptPrinter path and shows
 * results in printTipView2. When ticket settings have auto print on, it asks for the current
 * printer and prints the activity's idList with argument 4 if a printer name comes back.
 * onPrinterList offers the shop's printers in a dialog, onPrinterSet prints the same list
 * directly, and onProductionPrinted closes the loading mask and shows the outcome.
 */
package com.valdatro.handneartech.activities;

import android.text.TextUtils;
import android.view.View;

import com.valdatro.handneartech.bean.PrintItemBean;
import com.valdatro.handneartech.PrintCallback;
import com.valdatro.handneartech.info.CurrentPrintInfo;
import com.valdatro.handneartech.info.NetBaseInfo;
import com.valdatro.handneartech.info.PrintListInfo;
import com.valdatro.handneartech.info.PrintSucessInfo;
import com.valdatro.handneartech.info.PrintTicketInfo;
import com.valdatro.handneartech.utils.ToastUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class OrderSuccessPrintActionCallback implements PrintCallback {

    final OrderSuccessActivity activity;

    OrderSuccessPrintActionCallback(OrderSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrinterInfo(CurrentPrintInfo info) {
        // Only a named printer triggers printing; an empty or null name does nothing here.
        if (!TextUtils.isEmpty(info.getResult().getPrinterName())) {
            activity.receiptPrinter.printProdution(activity.idList, 4);
        }
    }

    @Override
    public void onPrinterList(PrintListInfo printListInfo) {
        if (printListInfo.getShopPrinterList() != null && printListInfo.getShopPrinterList().size() > 0) {
            // Each shop printer becomes an unchecked item with its id and name; a null or empty
            // list shows a toast instead of a dialog.
            ArrayList arrayList = new ArrayList();
            for (PrintListInfo.ShopPrinterListBean next : printListInfo.getShopPrinterList()) {
                PrintItemBean printItemBean = new PrintItemBean();
                printItemBean.setId(next.getID());
                printItemBean.setTitle(next.getPrinterName());
                printItemBean.setIsCheck(false);
                arrayList.add(printItemBean);
            }
            activity.receiptPrinter.showPrintListDialog(arrayList, true);
            return;
        }
        ToastUtils.showCustomMessage("没有可配置的打印机");
    }

    @Override
    public void onPrinterSet() {
        activity.receiptPrinter.printProdution(activity.idList, 4);
    }

    @Override
    public void onTicketPrinted(PrintSucessInfo printSucessInfo) {
        // Uses the Apache TextUtils, which treats null and empty text the same way.
        if (!org.apache.http.util.TextUtils.isEmpty(printSucessInfo.getResult())) {
            activity.printTipView2.setVisibility(View.VISIBLE);
            activity.printTipView2.setText(printSucessInfo.getResult());
        }
    }

    @Override
    public void onTicketSetting(PrintTicketInfo printTicketInfo) {
        // Each link of the chain is null-checked, so missing settings skip the printer lookup.
        if (printTicketInfo != null && printTicketInfo.getAdminTicketInfo() != null && printTicketInfo.getAdminTicketInfo().isIsAutoPrint()) {
            activity.receiptPrinter.getPrinterInfo(true);
        }
    }

    @Override
    public void onProductionPrinted(Object obj) {
        // The mask is dismissed first, so it closes for success, error and null results alike.
        activity.loadingMask.dismiss();
        NetBaseInfo info = (NetBaseInfo) obj;
        if (info != null) {
            if (!info.isError()) {
                ToastUtils.showCustomMessage("打印发送成功!");
                try {
                    if (!TextUtils.isEmpty(info.getResultString())) {
                        // A response without a "result" key throws JSONException, which is only
                        // printed, so the tip stays hidden after the success toast.
                        String result = new JSONObject(info.getResultString()).getString("result");
                        if (!TextUtils.isEmpty(result)) {
                            activity.printTipView2.setVisibility(View.VISIBLE);
                            activity.printTipView2.setText(result);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            }
            // On error the server's message is toasted; a null info shows nothing at all.
            ToastUtils.showCustomMessage(info.getErrMsg());
        }
    }
}
