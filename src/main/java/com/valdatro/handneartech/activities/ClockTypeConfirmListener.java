/*
 * Confirm button of the clock-type dialog. It dismisses the dialog and reads the adapter's
 * selected index. If an item is chosen, it calls RequestXuzhong with the activity's selectedItem,
 * that item's id and the flag 1.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

import com.valdatro.handneartech.bean.ClockTypeBean;
import com.valdatro.handneartech.utils.ToastUtils;

// 选择加钟项目对话框确认按钮监听
class ClockTypeConfirmListener implements DialogInterface.OnClickListener {
    final ClockTypeSelectActivity activity;

    ClockTypeConfirmListener(ClockTypeSelectActivity holder) {
        this.activity = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        int selectedPosition = activity.adapter.getmSelectedIndex();
        // An index of -1 means nothing is selected, and then only a toast asks the user to pick an
        // item.
        if (selectedPosition != -1) {
            // 实际被选中的是那一项
            ClockTypeBean itemSelected = activity.items.get(selectedPosition);
            // 请求加钟
            activity.RequestXuzhong(activity.selectedItem, itemSelected.getId(), 1);

        } else {
            ToastUtils.showCustomMessage("请选中一个加钟项目！");
        }
    }
}
