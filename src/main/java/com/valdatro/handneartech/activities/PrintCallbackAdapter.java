/*
 * Drives ticket printing for the collect-money success screen through printerFour. When the
 * current printer info has no printer name, it fetches the shop's printer list and shows a
 * selection dialog. When a name is set, or once a printer has been chosen, it sends the print
 * request for overId. A non-empty print result text is then shown in printTipView.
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

class PrintCallbackAdapter implements PrintCallback {
  final CollectMoneySuccessActivity activity;

  PrintCallbackAdapter(CollectMoneySuccessActivity activity) {
    this.activity = activity;
  }

  @Override public void onPrinterInfo(CurrentPrintInfo currentPrintInfo) {
    // A null or empty printer name leads to the list request instead of printing.
    if (TextUtils.isEmpty(currentPrintInfo.getResult().getPrinterName())) {
      activity.printerFour.getPrinterList(false);
    } else {
      activity.printerFour.sendPrinter(2, 2, activity.overId, false);
    }
  }

  @Override public void onPrinterList(PrintListInfo printListInfo) {
    // A null or empty printer list ends the flow with a toast saying there is no printer to
    // configure.
    if (printListInfo.getShopPrinterList() != null
        && printListInfo.getShopPrinterList().size() > 0) {
      ArrayList<PrintItemBean> list = new ArrayList<>();
      for (PrintListInfo.ShopPrinterListBean obj : printListInfo.getShopPrinterList()) {
        PrintItemBean bean = new PrintItemBean();
        bean.setId(obj.getID());
        bean.setTitle(obj.getPrinterName());
        // Every printer is offered unchecked, with its ID and name copied into the item.
        bean.setIsCheck(false);
        list.add(bean);
      }
      activity.printerFour.showPrintListDialog(list, false);
    } else {
      ToastUtils.showCustomMessage("没有可配置的打印机");
    }
  }

  /**
   * Sends the same print request as onPrinterInfo does when a printer is already set.
   */
  @Override public void onPrinterSet() {
    activity.printerFour.sendPrinter(2, 2, activity.overId, false);
  }

  @Override public void onTicketPrinted(PrintSucessInfo printSucessInfo) {
    // An empty result leaves printTipView as it was, visible or not.
    if (!TextUtils.isEmpty(printSucessInfo.getResult())) {
      activity.printTipView.setVisibility(View.VISIBLE);
      activity.printTipView.setText(printSucessInfo.getResult());
    }
  }

  /**
   * Ticket-setting and production-print events get no handling here.
   */
  @Override public void onTicketSetting(PrintTicketInfo printTicketInfo) {

  }

  @Override public void onProductionPrinted(Object printSettingServerInfo) {

  }
}
