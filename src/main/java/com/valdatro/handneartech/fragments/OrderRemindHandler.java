/*
 * Main-thread result handler for changes to the appointment reminder setting in SettingFragment.
 * Message 4 means success: the requested switch state becomes the confirmed state and is cached
 * under the current technician id. Any other code logs and toasts a failure, then resets the
 * switch based on the last confirmed state. The confirmed state is left unchanged in that case.
 */
package com.valdatro.handneartech.fragments;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.cache.OrderRemindStatusCacheStore;
import com.valdatro.handneartech.utils.HandNearUserInfo;

class OrderRemindHandler extends Handler {

	SettingFragment fragment;

	OrderRemindHandler(SettingFragment settingFragment){
		this.fragment = settingFragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 4) {
			//提醒 请求成功
			fragment.appointmentRemindOpen = fragment.hasSwitchState;
			// The cache entry is keyed per technician, so switching accounts does not reuse
			// another user's reminder state.
			int technicianId = HandNearUserInfo.getInstance(AppLoader.getInstance()).getTechnician_id();
			OrderRemindStatusCacheStore cacheStore = OrderRemindStatusCacheStore.getInstance(AppLoader.getInstance());
			cacheStore.cacheOrderRemindStatus(AppLoader.getInstance(), technicianId, fragment.hasSwitchState);
		} else {
			Log.d("SettingFragment", "--->handleMessage: 修改预约提醒设置失败");
			Toast.makeText(fragment.getActivity(), "修改预约提醒设置失败", Toast.LENGTH_SHORT).show();
			fragment.appointmentSwitch.setStatus(!fragment.appointmentRemindOpen);
		}
	}
}
