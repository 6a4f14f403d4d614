/*
 * Handles the result of the technician unbind request for MineFragment. Code 200 shows a
 * send-failure toast. Code 4 carries the raw JSON response, parsed into NetInfo. Success shows a
 * notice dialog, stores technician status 1 and updates the leave views. Codes 1321501 and 1321502
 * show toasts, and other message codes are ignored.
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

class TechStatusHandler extends Handler {

	final MineFragment fragment;

	TechStatusHandler(MineFragment target) {this.fragment = target;}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 200:
				ToastUtils.showCustomMessage(fragment.getActivity(), "发送失败！");
				break;
			case 4:
				String msgStr = (String) msg.obj;
				// A null response produces no feedback.
				if (msgStr != null) {
					// Malformed JSON makes fastjson throw here, and nothing in this method catches
					// it.
					NetInfo info = JSON.parseObject(msgStr, NetInfo.class);
					if (info.getCode() == 0) {
						// The notice is skipped when detached, but status is still stored below.
						if (fragment.getActivity() != null) {
							CommonDialog.AlertDialogBuilder dialog = new CommonDialog.AlertDialogBuilder(fragment.getActivity());
							dialog.setTitle("解绑信息已传达给管理员\n如想撤销还来得及");
							dialog.setNormalPositiveButtonListener("我知道了！",
									new TechStatusDialogClickListener(this, dialog));
							dialog.create().show();
						}
						// Stored before the view update, so the reads below see 1 and the arrow
						// gets the undo selector unless the singleton changes the value.
						HandNearUserInfo.getInstance(AppLoader.getInstance()).setTechnician_status(1);
						if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
							if (HandNearUserInfo.getInstance(AppLoader.getInstance())
									.getTechnician_status() == 1) {
								fragment.leaveArrowView.setImageResource(R.drawable.undo_button_selector);
							} else if (HandNearUserInfo.getInstance(AppLoader.getInstance())
									.getTechnician_status() == 0) {
								fragment.leaveArrowView.setImageResource(R.drawable.leave_button_selector);
							} else if (HandNearUserInfo
									.getInstance(AppLoader.getInstance())
									.getTechnician_status() == 2) {
								fragment.leaveStatusText.setVisibility(View.VISIBLE);
								fragment.leaveArrowView.setVisibility(View.GONE);
							}
						}
					} else if (info.getCode() == 1321501) {
						// data holds a DepartureInfo; a remain_time of 12 gives "请12小时后重新申请".
						DepartureInfo info1 = JSON.parseObject(info.getData(), DepartureInfo.class);
						ToastUtils.showCustomMessage(fragment.getActivity(),
								"请" + info1.getRemain_time() + "小时后重新申请");
					} else if (info.getCode() == 1321502) {
						// Any other response code gets no feedback.
						ToastUtils.showCustomMessage(fragment.getActivity(), "申请异常");
					}

				}

				break;
		}
	}
}
