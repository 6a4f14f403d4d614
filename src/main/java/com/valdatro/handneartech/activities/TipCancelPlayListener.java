/*
 * Dialog button handler for TipActivity. It stops the preorder voice playback if a player exists,
 * closes the dialog, runs a CallingHandlerSetTask built with this listener on the HTTP executor,
 * and finishes the activity.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

import com.valdatro.handneartech.utils.HttpTaskExecutor;

 class TipCancelPlayListener implements DialogInterface.OnClickListener {
    final TipActivity tipActivity;
    final int position;

    TipCancelPlayListener(TipActivity tipActivity, int position) {
        this.tipActivity = tipActivity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 打断播放服务语音
        if (tipActivity.preorderPlayer != null)
            tipActivity.preorderPlayer.cancelPlay();
        dialog.dismiss();
        // Queued after the dialog is dismissed and before the activity is finished.
        HttpTaskExecutor.executeHttpTask(
                new CallingHandlerSetTask(this));
        tipActivity.finish();
    }
}
