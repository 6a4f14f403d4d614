/*
 * Opens a confirmation dialog when a moment's delete control is tapped. The tapped view's tag
 * supplies the bean and its list position, which go to the positive button's listener, while the
 * negative button only closes the dialog.
 */
package com.valdatro.handneartech.adapter;

import android.view.View;

import com.valdatro.handneartech.bean.MomentBean;
import com.valdatro.handneartech.bean.MomentBeanPack;
import com.valdatro.handneartech.widget.ConfirmDialog;

class MomentDeleteClickListener implements View.OnClickListener {
    final MomentsAdapter adapter;

    MomentDeleteClickListener(MomentsAdapter momentsAdapter) {
        adapter = momentsAdapter;
    }

    @Override
    public void onClick(View view) {
        // The tag must be a MomentBeanPack set when the row was bound. Another tag type throws
        // ClassCastException, and a null tag makes getBean throw NullPointerException.
        MomentBeanPack momentBeanPack = (MomentBeanPack) view.getTag();
        MomentBean momentBean = momentBeanPack.getBean();
        int uploadPosition = momentBeanPack.getPosition();
        ConfirmDialog.ConfirmDialogBuilder confirmDialogBuilder = new ConfirmDialog.ConfirmDialogBuilder(adapter.context);
        confirmDialogBuilder.setTitle("确定删除吗？");
        confirmDialogBuilder.setNegativeButtonListener("取消", new CloseDialogListener(this));
        confirmDialogBuilder.setPositiveButtonListener("删除", new DeleteMomentConfirmListener(this, momentBean, uploadPosition));
        confirmDialogBuilder.create().show();
    }
}
