/*
 * Printer callbacks that drive printing of a hand-over record for DutyClassDetailActivity through
 * the activity's requestHelper. When printer info arrives, a missing printer name leads to
 * fetching the printer list, and that list becomes unchecked PrintItemBean rows for a selection
 * dialog. When a name is present, the record is sent straight to the printer. The record id comes
 * from the launching Intent's HandOverID extra. A successful print shows a toast; the
 * ticket-setting and production callbacks do nothing.
 */
package com.valdatro.handneartech.activities;

import android.text.TextUtils;

import com.valdatro.handneartech.bean.PrintItemBean;
import com.valdatro.handneartech.info.CurrentPrintInfo;
import com.valdatro.handneartech.info.PrintListInfo;
import com.valdatro.handneartech.info.PrintSucessInfo;
import com.valdatro.handneartech.info.PrintTicketInfo;
import com.valdatro.handneartech.PrintCallback;
import com.valdatro.handneartech.utils.ToastUtils;

import java.util.ArrayList;

class DutyClassPrintCallback implements PrintCallback {

    final DutyClassDetailActivity activity;

    DutyClassPrintCallback(DutyClassDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPrinterInfo(CurrentPrintInfo itemInfo) {
        /**
         * 获取当前技师打印机信息
         */
        if (TextUtils.isEmpty(itemInfo.getResult().getPrinterName())){//没有默认打印机
            activity.requestHelper.getPrinterList(false);
        }else{
            // The HandOverID extra defaults to 0 when absent and is passed as text, so 37 becomes
            // "37".
            activity.requestHelper.sendPrinter(2, 14, activity.getIntent().getIntExtra("HandOverID", 0)+"",false);
        }
    }

    @Override
    public void onPrinterList(PrintListInfo itemInfo) {
        /**
         * 获取打印机列表
         */

        ArrayList<PrintItemBean> itemBeanArrayList = new ArrayList<PrintItemBean>();
        // A null or empty list shows a toast instead of opening an empty dialog.
        if (itemInfo.getShopPrinterList() != null && itemInfo.getShopPrinterList().size() > 0){
            for (PrintListInfo.ShopPrinterListBean printItem : itemInfo.getShopPrinterList()) {
                PrintItemBean printItemBean = new PrintItemBean();
                printItemBean.setId(printItem.getID());
                printItemBean.setTitle(printItem.getPrinterName());
                // Every row starts unchecked, so the dialog opens with nothing selected.
                printItemBean.setIsCheck(false);
                itemBeanArrayList.add(printItemBean);
            }
            // The dialog is filled only after the loop, so it always receives the complete list.
            activity.requestHelper.showPrintListDialog(itemBeanArrayList,false);
        } else {
            ToastUtils.showCustomMessage("没有可配置的打印机");
        }
    }

    /**
     * Sends the same print request that onPrinterInfo sends when a default printer exists.
     */
    @Override
    public void onPrinterSet() {
        //打印交接班
        activity.requestHelper.sendPrinter(2, 14, activity.getIntent().getIntExtra("HandOverID", 0)+"",false);
    }

    @Override
    public void onTicketPrinted(PrintSucessInfo itemInfo) {
        ToastUtils.showCustomMessage("打印成功");
    }

    /**
     * Left empty, so ticket-setting results have no effect on this screen.
     */
    @Override
    public void onTicketSetting(PrintTicketInfo itemInfo) {

    }

    @Override
    public void onProductionPrinted(Object ojb) {

    }
}
