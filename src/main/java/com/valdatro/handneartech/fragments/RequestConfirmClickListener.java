/*
 * Handles the confirm button of the add-clock prompt: it closes the dialog, then sends the
 * add-clock request again for the same item and added service.
 */
package com.valdatro.handneartech.fragments;

import android.content.DialogInterface;

import com.valdatro.handneartech.bean.UpdownitemBean;

/**
 * 加钟：确认后带 isconfirm 1 重新提交加钟
 */
class RequestConfirmClickListener implements DialogInterface.OnClickListener {
    final UpOrDownClockFragment fragment;
    final UpdownitemBean itemBean;
    final int addServiceId;

    RequestConfirmClickListener(UpOrDownClockFragment fragment, UpdownitemBean itemBean, int addServiceId) {
        this.fragment = fragment;
        this.itemBean = itemBean;
        this.addServiceId = addServiceId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The third argument is the isconfirm value, 1 here; the item and service id are the ones
        // captured when the dialog was built.
        fragment.RequestXuzhong(itemBean, addServiceId, 1);
    }
}
