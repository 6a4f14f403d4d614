/*
 * Dialog handler bound to one list position. On click it dismisses the dialog and calls
 * RequestXuzhong with selectedItem, the stored position and 0, whereas the confirm button passes
 * an item id and 1.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

class ClockTypeItemClickListener implements DialogInterface.OnClickListener {
    final ClockTypeSelectActivity activity;
    final int position;

    ClockTypeItemClickListener(ClockTypeSelectActivity holder, int position) {
        this.activity = holder;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // 请求加钟
        activity.RequestXuzhong(activity.selectedItem, position, 0);
    }
}
