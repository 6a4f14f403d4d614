package com.valdatro.handneartech.activities;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.widget.CommonDialog;

/**
 * Handles the reply to withdrawing an unbind request on the profile screen. It reads the server
 * JSON and, on success, shows a confirmation dialog, resets the stored technician status to 0 and
 * updates the leave controls.
 */
class UnbindHandler extends Handler {
    final MineActivity mineActivity;

    UnbindHandler(MineActivity mineActivity) {
        this.mineActivity = mineActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        int msg_wahat = msg.what;
        // Only what 4 is handled. Other messages, a null reply or a non-zero code leave the screen
        // unchanged.
        if (msg_wahat == 4) {
            // The reply arrives as a raw JSON string, so it is parsed into NetInfo here to read
            // its code.
            String result = (String) msg.obj;
            if (result != null && JSON.parseObject(result, NetInfo.class).getCode() == 0) {
                CommonDialog.AlertDialogBuilder builder = new CommonDialog.AlertDialogBuilder(this.mineActivity);
                builder.setTitle("已成功撤销解绑申请！");
                builder.setNormalPositiveButtonListener("我知道了！", new UnbindDialogConfirmListener(this, builder));
                builder.create().show();
                // The status is written through the application-wide user info, not the activity.
                HandNearUserInfo.getInstance(AppLoader.getInstance()).setTechnician_status(0);
                // The icon is chosen from the status read back. 1 shows the undo button, 0 shows
                // the leave button, and 2 hides the arrow and shows the leave-status view instead.
                if (HandNearUserInfo.getInstance(AppLoader.getInstance()).getTechnician_status() == 1) {
                    this.mineActivity.leaveArrow.setImageResource(R.drawable.undo_button_selector);
                } else if (HandNearUserInfo.getInstance(AppLoader.getInstance()).getTechnician_status() == 0) {
                    this.mineActivity.leaveArrow.setImageResource(R.drawable.leave_button_selector);
                } else if (HandNearUserInfo.getInstance(AppLoader.getInstance()).getTechnician_status() == 2) {
                    this.mineActivity.leaveStatusView.setVisibility(View.VISIBLE);
                    this.mineActivity.leaveArrow.setVisibility(View.GONE);
                }
            }
        }
    }
}
