/*
 * Handles the result of changing the appointment reminder setting. Message 4 counts as success:
 * the activity's isLoggingOut value becomes orderRemindEnabled and is cached for the current
 * technician id. Any other message logs the failure, shows a toast and sets the switch to the
 * opposite of orderRemindEnabled, which this path leaves unchanged.
 */
package com.valdatro.handneartech.activities;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.cache.OrderRemindStatusCacheStore;
import com.valdatro.handneartech.utils.HandNearUserInfo;

/**
 * 设置页面预约提醒设置处理器，处理预约提醒设置结果
 */
class SettingReminderHandler extends Handler {
    final SettingActivity activity;

    SettingReminderHandler(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 4) {
            activity.orderRemindEnabled = activity.isLoggingOut;
            int tech_id = HandNearUserInfo.getInstance(AppLoader.getInstance()).getTechnician_id();
            OrderRemindStatusCacheStore.getInstance(AppLoader.getInstance()).cacheOrderRemindStatus(
                    AppLoader.getInstance(), tech_id, activity.isLoggingOut);
        } else {
            Log.d("SettingFragment", "--->handleMessage: 修改预约提醒设置失败");
            Toast.makeText(activity, "修改预约提醒设置失败", Toast.LENGTH_SHORT).show();
            activity.appointRemindSwitch.setStatus(!activity.orderRemindEnabled);
        }
    }
}
