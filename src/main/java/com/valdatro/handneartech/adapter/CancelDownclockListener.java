/*
 * Handles a click on a row of UpOrDownClockAdapter. When that row's item has audit status 1, it
 * passes the item straight to the fragment's RequestCancelDownclock. Otherwise it first shows a
 * confirmation dialog whose cancel and confirm buttons are wired to DismissClickListener and
 * DownClockConfirmListener. Both are given this listener, so they reach the same adapter and
 * position.
 */
package com.valdatro.handneartech.adapter;

import android.app.Dialog;
import android.view.View;

import com.valdatro.handneartech.widget.MessageDialog.MessageDialogBuilder;

class CancelDownclockListener implements View.OnClickListener {
    public CancelDownclockListener(UpOrDownClockAdapter owner, int position) {
        this.owner = owner;
        this.position = position;

    }

    final UpOrDownClockAdapter owner;
    final int position;

    @Override
    public void onClick(View view) {
        // The position is fixed when the listener is created, so it must still index the same item
        // in owner.items at click time.
        if (owner.items.get(position).getAudit_status() == 1) {
            owner.fragment.RequestCancelDownclock((owner.items.get(position)));
        } else {
            showConfirmDialog();
        }
    }

    /**
     * 显示确认下钟提示框
     */
    private void showConfirmDialog() {
        MessageDialogBuilder builder = new MessageDialogBuilder(owner.fragment.getActivity());
        builder.setMessage("是否确定下钟？");
        builder.setGravity(0);
        builder.hideTitle();
        builder.is_bule_backgroud();
        builder.setNegativeButton("取消", new DismissClickListener(this));
        builder.setPositiveButton("确定", new DownClockConfirmListener(this));
        Dialog dialog = builder.create();
        // Touches outside the dialog are ignored, so the choice is made through its buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
