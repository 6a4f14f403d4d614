/*
 * Drives printing from the order-success screen through the printer helper. If no printer is
 * configured, the helper fetches the printer list and shows a picker. Once a printer name exists
 * or a printer is set, production printing is sent for the activity's idList. The final result
 * dismisses the loading mask and reports success or the server error.
 */
package com.valdatro.handneartech.activities;

import android.text.TextUtils;
import android.view.View;

import com.valdatro.handneartech.bean.PrintItemBean;
import com.valdatro.handneartech.info.CurrentPrintInfo;
import com.valdatro.handneartech.info.NetBaseInfo;
import com.valdatro.handneartech.info.PrintListInfo;
import com.valdatro.handneartech.info.PrintSucessInfo;
import com.valdatro.handneartech.info.PrintTicketInfo;
import com.valdatro.handneartech.PrintCallback;
import com.valdatro.handneartech.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;

class OrderPrintCallback implements PrintCallback {
    final OrderSuccessActivity activity;

    OrderPrintCallback(OrderSuccessActivity activity) {
        this.activity = activity;
    }

    /**
     * An empty printer name means none is configured, so the list is requested instead of
     * printing.
     */
    public void onPrinterInfo(CurrentPrintInfo info) {
        if(TextUtils.isEmpty(info.getResult().getPrinterName())) {
            this.activity.printerInfoHelper.getPrinterList(true);
        } else {
            this.activity.printerInfoHelper.printProdution(this.activity.idList, 4);
        }

    }

    /**
     * Each printer becomes an unchecked PrintItemBean with its ID and name, in list order. A null
     * or empty list shows a "no configurable printer" toast and no dialog.
     */
    public void onPrinterList(PrintListInfo info) {
        if(info.getShopPrinterList() != null && info.getShopPrinterList().size() > 0) {
            ArrayList<PrintItemBean> printItems = new ArrayList<>();
            Iterator<PrintListInfo.ShopPrinterListBean> iterator = info.getShopPrinterList().iterator();

            while(iterator.hasNext()) {
                PrintListInfo.ShopPrinterListBean printer = iterator.next();
                PrintItemBean item = new PrintItemBean();
                item.setId(printer.getID());
                item.setTitle(printer.getPrinterName());
                item.setIsCheck(Boolean.valueOf(false));
                printItems.add(item);
            }

            this.activity.printerInfoHelper.showPrintListDialog(printItems, true);
        } else {
            ToastUtils.showCustomMessage("没有可配置的打印机");
        }

    }

    /**
     * Called after a printer is set. It sends the same production print as the configured-printer
     * path.
     */
    public void onPrinterSet() {
        this.activity.printerInfoHelper.printProdution(this.activity.idList, 4);
    }

    /**
     * Result text is shown only when it is non-empty. Otherwise printTipView2 keeps its current
     * visibility.
     */
    public void onTicketPrinted(PrintSucessInfo info) {
        if(!TextUtils.isEmpty(info.getResult())) {
            this.activity.printTipView2.setVisibility(View.VISIBLE);
            this.activity.printTipView2.setText(info.getResult());
        }

    }

    public void onTicketSetting(PrintTicketInfo info) {
    }

    /**
     * The mask is dismissed before the null check, so even a null result clears the loading state,
     * though no toast is shown.
     */
    public void onProductionPrinted(Object result) {
        this.activity.loadingMask.dismiss();
        NetBaseInfo info = (NetBaseInfo)result;
        if(info != null) {
            if(!info.isError()) {
                ToastUtils.showCustomMessage("打印发送成功！");
                // After a successful send, the print button is disabled when it exists, which
                // blocks a repeat send from this screen.
                if(this.activity.printOpenBtn != null) {
                    this.activity.printOpenBtn.setEnabled(false);
                }
            } else {
                ToastUtils.showCustomMessage(info.getErrMsg());
            }
        }

    }
}
