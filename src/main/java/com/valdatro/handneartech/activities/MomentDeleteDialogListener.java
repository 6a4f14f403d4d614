/*
 * Confirm handler for deleting a local moment. It removes the cached entry keyed by the tech id
 * and the bean's local_id, drops the same bean from the adapter's data and refreshes the list. No
 * request is sent here; only the cache and the list change.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.bean.MomentBean;
import com.valdatro.handneartech.cache.MomentsCacheStroe;

class MomentDeleteDialogListener implements DialogInterface.OnClickListener {
    final MomentsActivity activity;
    final MomentBean bean;

    MomentDeleteDialogListener(MomentsActivity holder, MomentBean bean){
        this.activity = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 删除缓存
        MomentsCacheStroe.getInstance(AppLoader.getInstance())
                .removeCacheAt(AppLoader.getInstance(), String.valueOf(activity.techId), bean.getLocal_id());
        activity.adapter.getDatas().remove(bean);
        activity.adapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
