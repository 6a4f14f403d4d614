/*
 * Handles the server's reply to an unbind (leave) request for NewMineFragment. Message 200 shows a
 * send-failed toast. Message 4 parses the JSON into NetInfo and branches on its code: 0 shows a
 * notice, sets the stored technician status to 1 and swaps the leave button to the undo image.
 * Code 1321501 reads the remaining wait time from the data field and shows it in a toast, and
 * 1321502 shows a generic error toast. Other codes and a null result change nothing.
 */
package com.valdatro.handneartech.fragments;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.info.DepartureInfo;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.ToastUtils;
import com.valdatro.handneartech.widget.CommonDialog;

class NewMineBindHandler extends Handler{
    final NewMineFragment fragment;

    NewMineBindHandler(NewMineFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 200:
                ToastUtils.showCustomMessage(fragment.getActivity(), "发送失败！");
                break;
            case 4:
                String result = (String) msg.obj;
                if (result != null) {

                    NetInfo netInfo = JSON.parseObject(result, NetInfo.class);
                    if (netInfo.getCode() == 0) {
                        // The dialog is built only while the host activity exists and is not
                        // finishing, because showing a dialog on a finished window fails.
                        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                            final CommonDialog.AlertDialogBuilder dialog = new CommonDialog.AlertDialogBuilder(fragment.getActivity());
                            dialog.setTitle("解绑信息已传达给管理员\n如想撤销还来得及");
                            dialog.setNormalPositiveButtonListener("我知道了！", new DialogSendMessageListener(this,dialog));
                            dialog.create().show();
                        }

                        // The status is set to 1 before the checks below, so on this path the
                        // first branch runs and the button shows the undo image.
                        HandNearUserInfo.getInstance(AppLoader.getInstance()).setTechnician_status(1);
                        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                            if (HandNearUserInfo.getInstance(AppLoader.getInstance()).getTechnician_status() == 1) {
                                fragment.leaveButton.setImageResource(R.drawable.undo_button_selector);
                            } else if (HandNearUserInfo.getInstance(AppLoader.getInstance()).getTechnician_status() == 0) {
                                fragment.leaveButton.setImageResource(R.drawable.leave_button_selector);
                            } else if (HandNearUserInfo.getInstance(AppLoader.getInstance()).getTechnician_status() == 2) {
                                fragment.leaveStatusText.setVisibility(View.VISIBLE);
                                fragment.leaveButton.setVisibility(View.GONE);
                            }
                        }
                    } else if (netInfo.getCode() == 1321501) {
                        // The data field is parsed as DepartureInfo. For example, a remain_time of
                        // 12 gives the toast "请12小时后重新申请" ("apply again after 12 hours").
                        DepartureInfo info = JSON.parseObject(netInfo.getData(), DepartureInfo.class);
                        ToastUtils.showCustomMessage(fragment.getActivity(), "请" + info.getRemain_time() + "小时后重新申请");
                    } else if (netInfo.getCode() == 1321502) {
                        ToastUtils.showCustomMessage(fragment.getActivity(), "申请异常");
                    }
                }

            // Case 4 has no break and falls through to here, which only breaks.
            default:
                break;
        }
    }
}
