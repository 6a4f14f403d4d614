/*
 * Dialog confirm listener for one UpdownitemBean. It dismisses the dialog first, then calls
 * RequestUpClock with that bean on the fragment held by the owning UpOrDownClockAdapter.
 */
package com.valdatro.handneartech.adapter;

import android.content.DialogInterface;

import com.valdatro.handneartech.bean.UpdownitemBean;

class UpClockConfirmListener implements DialogInterface.OnClickListener {
    final UpOrDownClockAdapter owner;
    final UpdownitemBean bean;

    UpClockConfirmListener(UpOrDownClockAdapter owner, UpdownitemBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        //开始上钟请求
        owner.fragment.RequestUpClock(bean);
    }
}
