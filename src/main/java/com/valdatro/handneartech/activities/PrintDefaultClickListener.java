package com.valdatro.handneartech.activities;

import android.view.View;

import com.valdatro.handneartech.bean.PrintItemBean;

/**
 * Confirms the print choice: it passes the first checked item in the list to selectPrintItem, or a
 * fresh item with id 0 when none is checked.
 */
class PrintDefaultClickListener implements View.OnClickListener {
    final PrintSelectActivity printActivity;

    PrintDefaultClickListener(PrintSelectActivity printActivity) {
        this.printActivity = printActivity;
    }

    @Override
    public void onClick(View arg0) {
        int position = -1;
        int i = 0;
        while (true) {
            // The scan stops at the first checked item, so if several are checked the lowest index
            // wins.
            if (i >= this.printActivity.itemList.size()) {
                break;
            } else if (this.printActivity.itemList.get(i).getIsCheck()) {
                position = i;
                break;
            } else {
                i++;
            }
        }
        if (position >= 0) {
            this.printActivity.selectPrintItem(this.printActivity.itemList.get(position));
            return;
        }
        // An empty list or a list with nothing checked reaches this point, and the id 0 item
        // stands for the default choice.
        PrintItemBean defaultItem = new PrintItemBean();
        defaultItem.setId(0);
        this.printActivity.selectPrintItem(defaultItem);
    }
}
