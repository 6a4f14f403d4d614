/*
 * Reacts to the print manager's results for a checked-out order on
 * CollectMoneyConsumptionDetailActivity. Ticket settings either request printer info (auto print)
 * or show a checkout dialog whose listener holds this callback. Printer info either prints at once
 * or shows that same dialog. A printer list opens a selection dialog, setting a printer sends the
 * print job, and a printed ticket shows a follow-up dialog. Each checkout message names the
 * order's lock cards from orderInfo and, when known, the stored printer.
 */
package com.valdatro.handneartech.activities;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;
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

/**
 * Print callbacks for the consumption detail screen. Callback 6 does nothing.
 */
class ConsumptionDetailPrintCallback implements PrintCallback {
    final CollectMoneyConsumptionDetailActivity activity;

    ConsumptionDetailPrintCallback(CollectMoneyConsumptionDetailActivity collectMoneyConsumptionDetailActivity) {
        activity = collectMoneyConsumptionDetailActivity;
    }

    @Override
    public void onPrinterInfo(CurrentPrintInfo info) {
        // With no printer name in the reply, the checkout dialog is shown; with a name, the ticket
        // goes straight to the printer.
        if (TextUtils.isEmpty(info.getResult().getPrinterName())) {
            try {
                StringBuffer codes = new StringBuffer();
                // Lock codes come from a comma list: "A12,,B3" splits into A12, empty and B3.
                // Empties are skipped, and all but the last entry get the 、 separator, giving
                // A12锁牌、B3锁牌 followed by 结账成功！. Java's split drops trailing empties, so the last
                // entry is empty only when lcardcodes is empty, which yields just 结账成功！.
                String[] cs = activity.orderInfo.getLcardcodes().split(",");
                for (int i = 0; i < cs.length; i++) {
                    if (i != cs.length - 1) {
                        if (!TextUtils.isEmpty(cs[i])) {
                            codes.append(cs[i] + "锁牌、");
                        }
                    } else {
                        if (!TextUtils.isEmpty(cs[i])) {
                            codes.append(cs[i] + "锁牌");
                        }
                    }
                }
                codes.append("结账成功！");

                // The printer line uses the printer stored in HandNearUserInfo, not the one in
                // info, and is added only when that stored name is non-empty.
                if (HandNearUserInfo.getInstance(AppLoader.getInstance()).getmCurrentPrintInfo() != null && !TextUtils.isEmpty(HandNearUserInfo.getInstance(AppLoader.getInstance()).getmCurrentPrintInfo().getResult().getPrinterName())) {
                    codes.append("\n【结账小票】由" + HandNearUserInfo.getInstance(AppLoader.getInstance()).getmCurrentPrintInfo().getResult().getPrinterName() + "打印");
                }
                activity.showInteractionDialog(activity, codes.toString(), "返回首页", "打印", new PrinterDialogListener(this));
            } catch (JSONException e) {
                // Only fastjson's JSONException is caught here; any other exception from building
                // the message propagates out of this method.
                e.printStackTrace();
            }

        } else {
            // prepareToPrint runs before the job is sent; onPrinterSet sends the same job without
            // it.
            activity.prepareToPrint();
            activity.printManager.sendPrinter(1, 2, activity.orderInfo.getOrdercode(), false);
        }


    }

    @Override
    public void onPrinterList(PrintListInfo printListInfo) {
        // A null or empty list shows a toast instead of the selection dialog; each item is keyed
        // by its printer ID and starts unchecked.
        if (printListInfo.getShopPrinterList() != null && printListInfo.getShopPrinterList().size() > 0) {
            ArrayList<PrintItemBean> printItems = new ArrayList<>();

            for (PrintListInfo.ShopPrinterListBean shopPrinterListBean : printListInfo.getShopPrinterList()) {
                PrintItemBean itemBean = new PrintItemBean();
                itemBean.setId(shopPrinterListBean.getID());
                itemBean.setTitle(shopPrinterListBean.getPrinterName());
                itemBean.setIsCheck(false);
                printItems.add(itemBean);

            }
            activity.printManager.showPrintListDialog(printItems, false);


        } else {
            ToastUtils.showCustomMessage("没有可配置的打印机");
        }
    }

    @Override
    public void onPrinterSet() {
        // Sends the same job as the direct-print path of onPrinterInfo.
        activity.printManager.sendPrinter(1, 2, activity.orderInfo.getOrdercode(), false);
    }

    @Override
    public void onTicketPrinted(PrintSucessInfo sucessInfo) {
        // CollectMoneyConsumptionCallback handles the buttons of this follow-up dialog.
        activity.showInteractionDialog(activity, "结账小票已打印", "取消", "返回首页", new CollectMoneyConsumptionCallback(activity));
    }

    @Override
    public void onTicketSetting(PrintTicketInfo ticketInfo) {
        // Without an order there is nothing to print or name, so the settings are ignored.
        if (activity.orderInfo == null) {
            return;
        }


        // With auto print on, only printer info is requested, through getPrinterInfo(true), and no
        // dialog is shown here.
        if (ticketInfo != null && ticketInfo.getAdminTicketInfo() != null && ticketInfo.getAdminTicketInfo().isIsAutoPrint()) {
            activity.printManager.getPrinterInfo(true);
        } else {
            // Otherwise the dialog is shown either way, and the branches differ only in the
            // listener. This test checks the stored name for null, while the text adds it only
            // when non-empty, so an empty name picks PrinterInfoDialogListener with no printer
            // line.
            if (HandNearUserInfo.getInstance(AppLoader.getInstance()).getmCurrentPrintInfo() != null && HandNearUserInfo.getInstance(AppLoader.getInstance()).getmCurrentPrintInfo().getResult().getPrinterName() != null) {
                try {
                    StringBuffer codes = new StringBuffer();
                    String[] cs = activity.orderInfo.getLcardcodes().split(",");
                    for (int i = 0; i < cs.length; i++) {
                        if (i != cs.length - 1) {

                            if (!TextUtils.isEmpty(cs[i])) {
                                codes.append(cs[i] + "锁牌、");
                            }

                        } else {
                            if (!TextUtils.isEmpty(cs[i])) {
                                codes.append(cs[i] + "锁牌");
                            }

                        }
                    }
                    codes.append("结账成功！");
                    if (HandNearUserInfo.getInstance(AppLoader.getInstance()).getmCurrentPrintInfo() != null && !org.apache.http.util.TextUtils.isEmpty(HandNearUserInfo.getInstance(AppLoader.getInstance()).getmCurrentPrintInfo().getResult().getPrinterName())) {
                        codes.append("\n【结账小票】由" + HandNearUserInfo.getInstance(AppLoader.getInstance()).getmCurrentPrintInfo().getResult().getPrinterName() + "打印");

                    }
                    activity.showInteractionDialog(activity, codes.toString(), "返回首页", "打印", new PrinterInfoDialogListener(this));
                } catch (JSONException e) {

                    e.printStackTrace();
                }
            } else {
                // With no stored print info or a null name, the message is the same and
                // PrintDialogCallback becomes the listener.
                try {
                    StringBuffer codes = new StringBuffer();
                    String[] cs = activity.orderInfo.getLcardcodes().split(",");
                    for (int i = 0; i < cs.length; i++) {
                        if (i != cs.length - 1) {

                            if (!TextUtils.isEmpty(cs[i])) {
                                codes.append(cs[i] + "锁牌、");
                            }

                        } else {
                            if (!TextUtils.isEmpty(cs[i])) {
                                codes.append(cs[i] + "锁牌");
                            }

                        }
                    }
                    codes.append("结账成功！");
                    if (HandNearUserInfo.getInstance(AppLoader.getInstance()).getmCurrentPrintInfo() != null && !org.apache.http.util.TextUtils.isEmpty(HandNearUserInfo.getInstance(AppLoader.getInstance()).getmCurrentPrintInfo().getResult().getPrinterName())) {
                        codes.append("\n【结账小票】由" + HandNearUserInfo.getInstance(AppLoader.getInstance()).getmCurrentPrintInfo().getResult().getPrinterName() + "打印");

                    }
                    activity.showInteractionDialog(activity, codes.toString(), "返回首页", "打印", new PrintDialogCallback
                            (this));
                } catch (JSONException e) {

                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onProductionPrinted(Object result) {

    }
}
