/*
 * Dialog button handler that asks the activity's api to delete the shown moment. It passes 21, the
 * tech id, the moment's blog id and the comment handler that gets the reply, then closes the
 * dialog.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

class DeleteMomentClickListener implements DialogInterface.OnClickListener {
    final MomentInfoActivity activity;

    DeleteMomentClickListener(MomentInfoActivity momentInfoActivity) {
        activity = momentInfoActivity;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        activity.api.deleteMoment(21, activity.techId, activity.moment.getBlog_id(), activity.commentHandler);
        dialogInterface.dismiss();
    }
}
