/*
 * Handles alarm-related broadcasts. Boot completion or media mount re-registers alarms through
 * AlarmUtils and stops there. Any other broadcast proceeds only when its extras carry an action of
 * 91000; it then shows a toast, clears the alarm broadcast and starts AlarmService with the
 * received content.
 */
package com.valdatro.handneartech.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.valdatro.handneartech.service.AlarmService;
import com.valdatro.handneartech.utils.AlarmUtils;
import com.valdatro.handneartech.utils.LogUtil;

public class AlarmReceiver extends BroadcastReceiver {

	private static final String TAG = "AlarmReceiver";
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		LogUtil.v(TAG, "--->onReceive() action="+intent.getAction());
		
		if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())||Intent.ACTION_MEDIA_MOUNTED.equals(intent.getAction())){//系统启动完成后执行操作
			AlarmUtils.resetAlarmBrostcast(context);
			return;
		}
		if (bundle == null){
			return;
		}
		// Bundle.getInt yields 0 for a missing key, so broadcasts without an action are dropped by
		// the check below.
		int action = bundle.getInt("action");
		if (action != 91000){
			return;
		}
		Toast.makeText(context, "收到闹钟广播通知", Toast.LENGTH_LONG).show();
		String contenString = bundle.getString("content");
		AlarmUtils.clearAlarmBroastcast();
		//开始服务
		Intent alarmIntent = new Intent(context,AlarmService.class);
		alarmIntent.putExtra("title", "ddd");
		alarmIntent.putExtra("content", contenString);
		context.startService(alarmIntent);
	}

}
