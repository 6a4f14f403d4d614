/*
 * Handles messages posted back to MineActivity. What 200 shows a send-failed toast. What 4 carries
 * a JSON response string that is parsed as NetInfo: code 0 confirms an unbind request, stores
 * technician status 1 and refreshes the leave views; 1321501 parses the data as DepartureInfo and
 * reports the hours left before a new request; 1321502 reports an error. Other what values, other
 * codes and a null response are ignored.
 */
package com.valdatro.handneartech.activities;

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

class MineActivityHandler extends Handler {
    final MineActivity activity;

    MineActivityHandler(MineActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 200:
                ToastUtils.showCustomMessage(activity, "发送失败！");
                break;
            case 4:
                String result = (String) msg.obj;
                if (result != null) {
                    // An unparseable string makes JSON.parseObject throw here, inside
                    // handleMessage.
                    NetInfo info = JSON.parseObject(result, NetInfo.class);
                    if (info.getCode() == 0) {
                        // The dialog is skipped when the activity is finishing, since showing it
                        // on a finishing activity is not valid; the status below is still stored.
                        if (!activity.isFinishing()) {
                            CommonDialog.AlertDialogBuilder builder1 = new CommonDialog.AlertDialogBuilder(activity);
                            builder1.setTitle("解绑信息已传达给管理员\n如想撤销还来得及");
                            // The confirm listener is given the builder, so it can reach the
                            // dialog built from it.
                            builder1.setNormalPositiveButtonListener("我知道了！", new MineUnbindNoticeConfirmListener(this, builder1));
                            builder1.create().show();
                        }
                        // The status is written before the views are refreshed, so the refresh
                        // below reads the value just stored.
                        HandNearUserInfo.getInstance(AppLoader.getInstance()).setTechnician_status(1);
                        // Views are only updated while the activity is not finishing. The dialog
                        // above is likewise only shown then.
                        if (!activity.isFinishing()) {
                            // Status 1 shows the undo selector, 0 the leave selector, and 2 shows
                            // leaveStatusView and hides the arrow; any other value leaves the
                            // views unchanged.
                            if (HandNearUserInfo.getInstance(AppLoader.getInstance()).getTechnician_status() == 1) {
                                activity.leaveArrow.setImageResource(R.drawable.undo_button_selector);
                            } else if (HandNearUserInfo.getInstance(AppLoader.getInstance()).getTechnician_status() == 0) {
                                activity.leaveArrow.setImageResource(R.drawable.leave_button_selector);
                            } else if (HandNearUserInfo.getInstance(AppLoader.getInstance()).getTechnician_status() == 2) {
                                activity.leaveStatusView.setVisibility(View.VISIBLE);
                                activity.leaveArrow.setVisibility(View.GONE);
                            }
                        }
                    } else if (info.getCode() == 1321501) {
                        DepartureInfo departureInfo = JSON.parseObject(info.getData(), DepartureInfo.class);
                        // For example, a remain_time of 12 gives the toast "请12小时后重新申请".
                        ToastUtils.showCustomMessage(activity, "请" + departureInfo.getRemain_time() + "小时后重新申请");
                    } else if (info.getCode() == 1321502) {
                        ToastUtils.showCustomMessage(activity, "申请异常");
                    }
                }
                break;
        }
    }
}
