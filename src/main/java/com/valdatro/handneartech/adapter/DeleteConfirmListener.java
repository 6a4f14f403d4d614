/*
 * Positive-button handler of the moment delete confirmation; how a moment is removed depends on
 * its state. A submitted moment (state 1) is handed to the host adapter's handler as a message and
 * needs a network. Failed (2) and draft (0) moments are dropped at once from the local cache under
 * the technician id and from the adapter's data. Every path ends by dismissing the dialog.
 */
package com.valdatro.handneartech.adapter;

import android.content.DialogInterface;
import android.os.Message;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.bean.NewMomentBean;
import com.valdatro.handneartech.cache.NewMomentsCachStroe;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.utils.ToastUtils;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final DeleteMomentClickListener listener;
    final NewMomentBean moment;
    final int position;

    DeleteConfirmListener(DeleteMomentClickListener deletemomentclicklistener, NewMomentBean newmomentbean, int i) {
        super();
        this.listener = deletemomentclicklistener;
        this.moment = newmomentbean;
        this.position = i;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int state = moment.getState();
        if (state != 0) {
            if (state == 1) {
// 已提交状态下删除
                if (!NetworkUtils.isNetworkerConnect()) {
                    // With no network a toast is shown and the dialog closes with nothing removed.
                    ToastUtils.show(AppLoader.getInstance(), "TOAST_MSG_NO_NET");
                    dialog.dismiss();
                    return;
                }
                // Message what 3 carries the list position in arg1 and the blog id in arg2; the
                // list itself is not changed here but left to the host's handler.
                Message msg = new Message();
                msg.what = 3;
                msg.arg1 = position;
                msg.arg2 = moment.getBlog_id();
                listener.host.handler.sendMessage(msg);
            } else if (state == 2) {
// 发表失败状态下删除
                NewMomentsCachStroe.getInstance(AppLoader.getInstance()).removeCacheAtExt(AppLoader.getInstance(),
                        String.valueOf(listener.host.technicianId), moment.getLocal_id());
                // List.remove(Object) matches by equals, not by the captured position.
                listener.host.datas.remove(moment);
                listener.host.notifyDataSetChanged();
            }
        } else {
// 草稿箱状态下删除
            NewMomentsCachStroe.getInstance(AppLoader.getInstance()).removeCacheAtExt(AppLoader.getInstance(),
                    String.valueOf(listener.host.technicianId), moment.getLocal_id());
            listener.host.datas.remove(moment);
            listener.host.notifyDataSetChanged();
        }
        // Any other state value does nothing except this dismiss.
        dialog.dismiss();
    }
}
