package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * Stand-in for the Getui push SDK's GTIntentService: the base of the app's service that gets the
 * client id and the transparent messages. PushManager starts it with an intent whose "action"
 * extra says which callback to call (10001 message, 10002 client id); the callback runs on the
 * main thread.
 */
public abstract class GTIntentService extends Service {
	public static final String EXTRA_ACTION = "action";
	public static final int ACTION_TRANSMIT = 10001;
	public static final int ACTION_CLIENT_ID = 10002;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			int action = intent.getIntExtra(EXTRA_ACTION, 0);
			if (action == ACTION_TRANSMIT) {
				GTTransmitMessage msg = new GTTransmitMessage();
				msg.setAppid(intent.getStringExtra("appid"));
				msg.setTaskId(intent.getStringExtra("taskid"));
				msg.setMessageId(intent.getStringExtra("messageid"));
				msg.setPayload(intent.getByteArrayExtra("payload"));
				onReceiveMessageData(this, msg);
			} else if (action == ACTION_CLIENT_ID) {
				onReceiveClientId(this, intent.getStringExtra("clientid"));
			}
		}
		return START_NOT_STICKY;
	}

	public abstract void onReceiveServicePid(Context context, int pid);

	public abstract void onReceiveClientId(Context context, String clientid);

	public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

	public abstract void onReceiveOnlineState(Context context, boolean online);

	public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);
}
