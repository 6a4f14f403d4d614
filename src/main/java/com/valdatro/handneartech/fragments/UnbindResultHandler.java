/*
 * Handles messages for a MineFragment. For a message whose what is 4, it parses the JSON string
 * payload into NetInfo. When the code is 0 it shows a confirmation dialog if the fragment has an
 * activity, stores technician status 0 in the shared HandNearUserInfo, and then rereads that
 * status to choose how the leave arrow and leave text are shown.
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
import com.valdatro.handneartech.widget.CommonDialog.AlertDialogBuilder;

class UnbindResultHandler extends Handler {
	final MineFragment fragment;

	UnbindResultHandler(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message message) {
		// 4: result of cancelling the unbind request
		if (message.what == 4) {
			// The cast assumes what 4 always carries a String; a null payload ends handling with
			// no dialog and no status change.
			String json = (String) message.obj;
			if (json == null) {
				return;
			}
			NetInfo info = JSON.parseObject(json, NetInfo.class);
			// Any code other than 0 leaves both the stored status and the views untouched.
			if (info.getCode() == 0) {
				// The dialog needs a host activity, so it is skipped when the fragment is
				// detached, but the status update below still runs.
				if (fragment.getActivity() != null) {
					AlertDialogBuilder dialog = new AlertDialogBuilder(fragment.getActivity());
					dialog.setTitle("已成功撤销解绑申请！");
					dialog.setNormalPositiveButtonListener("我知道了！", new MineUnbindRevokedDismissListener(this, dialog));
					dialog.create().show();
				}

				HandNearUserInfo.getInstance(AppLoader.getInstance()).setTechnician_status(0);
				// If the getter returns the 0 just stored, the second branch runs and the arrow
				// shows leave_button_selector; the other branches apply only if the stored value
				// differs.
				if (HandNearUserInfo.getInstance(AppLoader.getInstance()).getTechnician_status() == 1) {
					fragment.leaveArrowView.setImageResource(R.drawable.undo_button_selector);
				} else if (HandNearUserInfo.getInstance(AppLoader.getInstance()).getTechnician_status() == 0) {
					fragment.leaveArrowView.setImageResource(R.drawable.leave_button_selector);
				} else if (HandNearUserInfo.getInstance(AppLoader.getInstance()).getTechnician_status() == 2) {
					fragment.leaveStatusText.setVisibility(View.VISIBLE);
					fragment.leaveArrowView.setVisibility(View.GONE);
				}
			}
		}
	}
}
