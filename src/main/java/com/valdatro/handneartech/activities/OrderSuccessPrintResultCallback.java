/*
 * Second print callback for the order success screen, handling the productionPrinter path and
 * writing into printTipView rather than printTipView2. Auto-print settings trigger printing the
 * activity's idList with argument 1, a ticket print result is shown in the tip view, and a
 * production print outcome closes the loading mask and is shown as a toast plus an optional tip.
 * Printer info, list and set events are ignored.
 */
package com.valdatro.handneartech.activities;

import android.view.View;

import com.valdatro.handneartech.PrintCallback;
import com.valdatro.handneartech.info.CurrentPrintInfo;
import com.valdatro.handneartech.info.NetBaseInfo;
import com.valdatro.handneartech.info.PrintListInfo;
import com.valdatro.handneartech.info.PrintSucessInfo;
import com.valdatro.handneartech.info.PrintTicketInfo;

import com.valdatro.handneartech.utils.ToastUtils;

import org.apache.http.util.TextUtils;
import org.json.JSONException;
import org.json.JSONObject;

class OrderSuccessPrintResultCallback implements PrintCallback {

    final OrderSuccessActivity activity;

    OrderSuccessPrintResultCallback(OrderSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrinterInfo(CurrentPrintInfo object) {

    }

    @Override
    public void onPrinterList(PrintListInfo printListInfo) {

    }

    @Override
    public void onPrinterSet() {

    }

    @Override
    public void onTicketPrinted(PrintSucessInfo printSucessInfo) {
        // Uses the Apache TextUtils, while onProductionPrinted uses the Android one; both treat
        // null and empty text as empty.
        if (!TextUtils.isEmpty(printSucessInfo.getResult())) {
            activity.printTipView.setVisibility(View.VISIBLE);
            activity.printTipView.setText(printSucessInfo.getResult());
        }
    }

    @Override
    public void onTicketSetting(PrintTicketInfo printTicketInfo) {
        // Each link of the chain is null-checked, so missing settings skip printing.
        if (printTicketInfo != null && printTicketInfo.getAdminTicketInfo() != null && printTicketInfo.getAdminTicketInfo().isIsAutoPrint()) {
            activity.productionPrinter.printProdution(activity.idList, 1);
        }
    }

    @Override
    public void onProductionPrinted(Object obj) {
        // Dismissed before inspecting the result, so the mask closes on every outcome, null
        // included.
        activity.loadingMask.dismiss();
        NetBaseInfo info = (NetBaseInfo) obj;
        if (info != null) {
            if (!info.isError()) {
                ToastUtils.showCustomMessage("打印发送成功");
                try {
                    if (!android.text.TextUtils.isEmpty(info.getResultString())) {
                        // A response lacking a "result" key throws JSONException, which is only
                        // printed, so the tip stays hidden.
                        String result = new JSONObject(info.getResultString()).getString("result");
                        if (!android.text.TextUtils.isEmpty(result)) {
                            activity.printTipView.setVisibility(View.VISIBLE);
                            activity.printTipView.setText(result);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            }
            // On error the server's message is toasted; a null info shows nothing.
            ToastUtils.showCustomMessage(info.getErrMsg());
        }
    }
}
