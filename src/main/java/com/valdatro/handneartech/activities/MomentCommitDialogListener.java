/*
 * Confirm handler for resending a moment. It asks the activity's requester to commit the given
 * MomentBean again with code 32, the activity's techId, an empty list and mHandler, then dismisses
 * the dialog.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

import com.valdatro.handneartech.bean.MomentBean;

import java.util.ArrayList;

class MomentCommitDialogListener implements DialogInterface.OnClickListener {
    final MomentsActivity activity;
    final MomentBean bean;

    MomentCommitDialogListener(MomentsActivity holder, MomentBean bean){
        this.activity = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // 重新发布：请求接口
        activity.requester.commitMoment(32, activity.techId,
                bean, new ArrayList<>(), activity.mHandler);

        dialog.dismiss();
    }
}
