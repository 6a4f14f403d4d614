/*
 * Drives printing of printCode for UnDutyClassFragment through printerHelper. With no current
 * printer name, the shop printer list is fetched and shown as a chooser. Once a printer is set, or
 * one is already named, printCode is sent with fixed arguments 2 and 14. A success toast follows,
 * and ticket settings and production results are ignored.
 */
package com.valdatro.handneartech.fragments;

import android.text.TextUtils;

import com.valdatro.handneartech.bean.PrintItemBean;
import com.valdatro.handneartech.PrintCallback;
import com.valdatro.handneartech.info.CurrentPrintInfo;
import com.valdatro.handneartech.info.PrintListInfo;
import com.valdatro.handneartech.info.PrintSucessInfo;
import com.valdatro.handneartech.info.PrintTicketInfo;
import com.valdatro.handneartech.utils.ToastUtils;

import java.util.ArrayList;

class UnDutyPrinterCallback implements PrintCallback {

	final UnDutyClassFragment fragment;

	UnDutyPrinterCallback(UnDutyClassFragment target) {this.fragment = target;}
	@Override
	public void onPrinterInfo(CurrentPrintInfo currentPrintInfo) {
		// TextUtils.isEmpty treats a null or empty name alike, and both lead to the printer list
		// request.
		if (TextUtils.isEmpty(currentPrintInfo.getResult().getPrinterName())) {
			fragment.printerHelper.getPrinterList(false);
		} else {
			// printCode + "" sends the value as text, so 1024 becomes "1024".
			fragment.printerHelper.sendPrinter(2, 14, fragment.printCode + "", false);
		}
	}

	@Override
	public void onPrinterList(PrintListInfo printListInfo) {
		// A null or empty list shows a no-printer toast instead of the chooser.
		if (printListInfo.getShopPrinterList() != null && printListInfo.getShopPrinterList().size() > 0) {
			ArrayList<PrintItemBean> datas = new ArrayList<PrintItemBean>();
			for (PrintListInfo.ShopPrinterListBean print : printListInfo.getShopPrinterList()) {
				PrintItemBean printItemBean = new PrintItemBean();
				printItemBean.setId(print.getID());
				printItemBean.setTitle(print.getPrinterName());
				// Every choice starts unchecked.
				printItemBean.setIsCheck(false);
				datas.add(printItemBean);
			}
			fragment.printerHelper.showPrintListDialog(datas, false);
		} else {
			ToastUtils.showCustomMessage("没有可配置的打印机");
		}
	}

	@Override
	public void onPrinterSet() {
		// Prints printCode with the same fixed arguments, 2 and 14, used in onPrinterInfo.
		fragment.printerHelper.sendPrinter(2, 14, fragment.printCode + "", false);
	}

	@Override
	public void onTicketPrinted(PrintSucessInfo printSucessInfo) {
		// Shown without reading printSucessInfo.
		ToastUtils.showCustomMessage("打印成功");
	}

	@Override
	public void onTicketSetting(PrintTicketInfo printTicket) {

	}

	@Override
	public void onProductionPrinted(Object obj) {

	}
}
