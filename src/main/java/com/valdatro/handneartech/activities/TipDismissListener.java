/*
 * Dialog button handler that stops the tip's preorder player when one exists, then closes the
 * dialog and finishes the tip activity.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

/**
 *
 * 停止播放并关闭界面
 */
class TipDismissListener implements DialogInterface.OnClickListener {
    final TipActivity activity;

    TipDismissListener(TipActivity tipActivity) {
       activity = tipActivity;
    }
    public void onClick(DialogInterface dialogInterface, int i) {
		if(null != activity.preorderPlayer){
			activity.preorderPlayer.cancelPlay();
		}
		
        dialogInterface.dismiss();
        activity.finish();
    }
}
