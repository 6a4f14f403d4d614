/*
 * Handles the server's reply to revoking an unbind request for NewMineFragment. Only message 4 is
 * acted on. When the parsed NetInfo code is 0, it shows a notice, sets the stored technician
 * status back to 0 and swaps the leave button to the leave image. A null result or any other code
 * changes nothing and shows nothing.
 */
package com.valdatro.handneartech.fragments;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.widget.CommonDialog;

class RevokeBindHandler extends Handler{
    final NewMineFragment fragment;

    RevokeBindHandler(NewMineFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 4) {
            String result = (String) msg.obj;
            if (result !=null) {
                // The reply is parsed into NetInfo with fastjson, and only its code decides what
                // happens next.
                NetInfo netInfo = JSON.parseObject(result, NetInfo.class);
                if (netInfo.getCode() == 0) {
                    if (fragment.getActivity() != null) {
                        final CommonDialog.AlertDialogBuilder dialog = new CommonDialog.AlertDialogBuilder(fragment.getActivity());
                        dialog.setTitle("已成功撤销解绑申请！");
                        dialog.setNormalPositiveButtonListener("我知道了！", new UnbindDialogDismissListener(this,dialog));
                        dialog.create().show();
                    }

                    // The status is set to 0 before the checks below, so the second branch runs
                    // and the button shows the leave image again.
                    HandNearUserInfo.getInstance(AppLoader.getInstance()).setTechnician_status(0);
                    if (HandNearUserInfo.getInstance(AppLoader.getInstance()).getTechnician_status() == 1) {
                        fragment.leaveButton.setImageResource(R.drawable.undo_button_selector);
                    } else if (HandNearUserInfo.getInstance(AppLoader.getInstance()).getTechnician_status() == 0) {
                        fragment.leaveButton.setImageResource(R.drawable.leave_button_selector);
                    } else if (HandNearUserInfo.getInstance(AppLoader.getInstance()).getTechnician_status() == 2) {
                        fragment.leaveStatusText.setVisibility(View.VISIBLE);
                        fragment.leaveButton.setVisibility(View.GONE);
                    }
                }
            }
        }
    }
}
