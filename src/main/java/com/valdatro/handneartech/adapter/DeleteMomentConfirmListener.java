/*
 * Handles the delete button of the moment confirmation dialog, acting on the moment's state.
 * States 0 and 2 delete the moment locally from the cache and the adapter's list. State 1 needs a
 * connection and asks the adapter's handler to delete it, with message code 3 carrying the row
 * position and blog id.
 */
package com.valdatro.handneartech.adapter;

import android.content.DialogInterface;
import android.os.Message;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.bean.MomentBean;
import com.valdatro.handneartech.cache.MomentsCacheStroe;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.utils.ToastUtils;

class DeleteMomentConfirmListener implements DialogInterface.OnClickListener {
    final MomentDeleteClickListener listener;
    final MomentBean moment;
    final int position;

    DeleteMomentConfirmListener(MomentDeleteClickListener momentDeleteClickListener, MomentBean momentBean, int i) {
        listener = momentDeleteClickListener;
        moment = momentBean;
        position = i;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (moment.getState()) {
            case 0:
                // The cache entry is keyed by the adapter's user id as a string plus the moment's
                // local id. The list removal then matches the bean by equals, and
                // notifyDataSetChanged redraws the whole list.
                MomentsCacheStroe.getInstance(AppLoader.getInstance()).removeCacheAt(AppLoader.getInstance(),
                        String.valueOf(listener.adapter.userId), moment.getLocal_id());
                listener.adapter.datas.remove(moment);
                listener.adapter.notifyDataSetChanged();
                break;
            case 1:
                if (NetworkUtils.isNetworkerConnect()) {
                    Message msg1 = new Message();
                    msg1.what = 3;
                    msg1.arg1 = position;
                    msg1.arg2 = moment.getBlog_id();
                    listener.adapter.handler.sendMessage(msg1);
                    break;
                }
                // When offline, nothing is deleted, and the return skips the shared dismiss below,
                // so the dialog is closed here instead.
                ToastUtils.show(AppLoader.getInstance(), "TOAST_MSG_NO_NET");
                dialog.dismiss();
                return;
            case 2:
                MomentsCacheStroe.getInstance(AppLoader.getInstance()).removeCacheAt(AppLoader.getInstance(),
                        String.valueOf(listener.adapter.userId), moment.getLocal_id());
                listener.adapter.datas.remove(moment);
                listener.adapter.notifyDataSetChanged();
                break;
        }
        // Every state ends here except the offline path; states other than 0, 1 and 2 only close
        // the dialog.
        dialog.dismiss();
    }
}
