/*
 * Lists the shop's printers so the user can pick a default. onCreate wires the list view and a
 * PrinterManager whose callback, PrintSelectCallback, fills itemList from the printer list and
 * checks the entry whose id matches the "id" extra. Row taps keep at most one row checked.
 * selectPrintItem passes an item to setPrinter. On success, onPrinterSet asks for the current
 * printer, and onPrinterInfo stores it and finishes the screen.
 */
package com.valdatro.handneartech.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.PrintCallback;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.adapter.PrintItemAdapter;
import com.valdatro.handneartech.bean.PrintItemBean;
import com.valdatro.handneartech.info.CurrentPrintInfo;
import com.valdatro.handneartech.info.PrintListInfo;
import com.valdatro.handneartech.info.PrintSucessInfo;
import com.valdatro.handneartech.info.PrintTicketInfo;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.PrinterManager;
import com.valdatro.handneartech.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 打印机: the shop's printers, the one in use (extra "id") checked; the button makes the checked
 * one the default printer of this account.
 */
public class PrintSelectActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    ArrayList<PrintItemBean> itemList = new ArrayList<PrintItemBean>();
    PrintItemAdapter adapter;
    PrinterManager printerManager;
    /**
     * Comes from the "id" extra and is 0 when the extra is absent; it is used only to pre-check
     * the matching row when the list arrives.
     */
    int printerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setIsTitleBar(true);
        setContentView(R.layout.activity_print_select);
        setTitleText("打印机");
        printerId = getIntent().getIntExtra("id", 0);
        ListView listView = (ListView) findViewById(R.id.print_list);
        adapter = new PrintItemAdapter(itemList, this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        findViewById(R.id.print_default_btn).setOnClickListener(new PrintDefaultClickListener(this));
        printerManager = new PrinterManager(this, new PrintSelectCallback(this));
        printerManager.getPrinterList(true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        for (int i = 0; i < itemList.size(); i++) {
            // The tapped row flips and every other row is cleared. Example: rows 0 to 2 with row 1
            // checked; tapping row 1 leaves none checked, and tapping row 2 checks only row 2.
            itemList.get(i).setIsCheck(i == position && !itemList.get(i).getIsCheck());
        }
        adapter.notifyDataSetChanged();
    }

    /** Id 0: no printer. */
    void selectPrintItem(PrintItemBean item) {
        printerManager.setPrinter(item, true);
    }

    static class PrintSelectCallback implements PrintCallback {
        final PrintSelectActivity activity;

        PrintSelectCallback(PrintSelectActivity activity) {
            this.activity = activity;
        }

        /** The printer now in use is kept for the Mine tab, then the screen closes. */
        @Override
        public void onPrinterInfo(CurrentPrintInfo info) {
            // Stored on the app-wide user info singleton rather than on this activity, so it
            // outlives the screen that finishes next.
            HandNearUserInfo.getInstance(AppLoader.getInstance()).setmCurrentPrintInfo(info);
            activity.finish();
        }

        @Override
        public void onPrinterList(PrintListInfo info) {
            // Cleared before the emptiness check, so a missing or empty printer list leaves the
            // list view empty after the toast.
            activity.itemList.clear();
            if (info.getShopPrinterList() == null || info.getShopPrinterList().size() == 0) {
                ToastUtils.showCustomMessage("没有可配置的打印机");
            } else {
                for (PrintListInfo.ShopPrinterListBean printer : info.getShopPrinterList()) {
                    PrintItemBean item = new PrintItemBean();
                    item.setId(printer.getID());
                    item.setTitle(printer.getPrinterName());
                    // With printerId at 0 from a missing extra, no row starts checked unless a
                    // printer's id is 0.
                    item.setIsCheck(printer.getID() == activity.printerId);
                    activity.itemList.add(item);
                }
            }
            activity.adapter.notifyDataSetChanged();
        }

        @Override
        public void onPrinterSet() {
            ToastUtils.showCustomMessage("设置成功");
            // The reply to this request arrives in onPrinterInfo, which stores it and closes the
            // screen.
            activity.printerManager.getPrinterInfo(false);
        }

        /**
         * Ticket and production events are not used on this screen.
         */
        @Override
        public void onTicketPrinted(PrintSucessInfo info) {
        }

        @Override
        public void onTicketSetting(PrintTicketInfo info) {
        }

        @Override
        public void onProductionPrinted(Object obj) {
        }
    }
}
