/*
 * Shows the outcome of an order cancel on screen. It reaches the activity and the list through
 * owner.task.outer. A mode of 0 opens a success dialog and refreshes the list, and any other mode
 * opens a plain dialog.
 */
package com.valdatro.handneartech.adapter;

import android.app.Dialog;

import com.valdatro.handneartech.widget.DialogHelper;

/**
 * 用于更新UI显示撤销结果的任务
 */
class CancelResultTask implements Runnable {

    final CancelOrderCallback owner;
    //撤销结果
    final int mode;

    /**
     * 构造
     * @param owner 创建该对象的回调
     * @param mode 撤销结果
     */
    CancelResultTask(CancelOrderCallback owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void run() {

        // Only 0 takes this branch; every other mode value goes to the else branch.
        if (mode == 0) {    //显示成功信息并刷新
            DialogHelper.TaskDialogBuilder dialogBuilder =
                    new DialogHelper.TaskDialogBuilder(owner.task.outer.activity);
            dialogBuilder.setTitle("撤销成功");
            // The dialog's task gets this object and the builder, so it can close that same dialog
            // when it runs.
            dialogBuilder.setTask(new DismissAndReloadRunnable(this, dialogBuilder));

            Dialog taskDialog = dialogBuilder.create();
            // Touching outside will not close the dialog, so it goes away only through its own
            // task.
            taskDialog.setCanceledOnTouchOutside(false);

            if (!taskDialog.isShowing()) {
                taskDialog.show();
            }

            //修改刷新
            owner.task.outer.notifyDataSetChanged();
        } else {
            owner.task.outer.showCustomaaDialog("撤销成功",owner.task.outer.activity);
        }


    }
}
