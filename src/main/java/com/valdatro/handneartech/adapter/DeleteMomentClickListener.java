/*
 * Shows a confirm dialog when a moment's delete view is clicked. Cancel goes to
 * DeleteCancelListener and delete to DeleteConfirmListener, which receives this listener so it can
 * reach the host adapter's data, handler and technician id.
 */
package com.valdatro.handneartech.adapter;

import android.view.View;

import com.valdatro.handneartech.bean.NewMomentBean;
import com.valdatro.handneartech.bean.NewMomentBeanPack;
import com.valdatro.handneartech.widget.ConfirmDialog;

class DeleteMomentClickListener implements View.OnClickListener {
    final AllMomentsAdapter host;

    DeleteMomentClickListener(AllMomentsAdapter adapter) {
        super();
        this.host = adapter;
    }

    @Override
    public void onClick(View v) {
        // The clicked view's tag must be a NewMomentBeanPack holding the bean and its list
        // position; any other tag type throws ClassCastException here.
        NewMomentBeanPack pack = (NewMomentBeanPack) v.getTag();
        final NewMomentBean moment = pack.getBean();
        final int position = pack.getPosition();

        ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(host.context);
        builder.setTitle("确定删除吗？");
        builder.setNegativeButtonListener("取消", new DeleteCancelListener(this));
        builder.setPositiveButtonListener("删除", new DeleteConfirmListener(this, moment, position));
        ConfirmDialog dialog = builder.create();
        dialog.show();
    }
}
