package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the Getui push SDK's PushManager (the push service can't be reached here).
 * initialize() gives this install a client id, kept in preferences; registerPushIntentService()
 * names the app's GTIntentService, which is started with the client id and with each message.
 * A transparent message arrives through deliverTransmitMessage, which the start or a test calls.
 * Receipts (sendFeedbackMessage) are kept in memory.
 */
public class PushManager {
	private static final String PREFS = "getui_stand_in";
	private static PushManager instance;

	private Class<?> pushServiceClass;
	private Class<? extends GTIntentService> intentServiceClass;
	private final List<String> feedbacks = new ArrayList<String>();
	private int messageCount;

	public static synchronized PushManager getInstance() {
		if (instance == null) {
			instance = new PushManager();
		}
		return instance;
	}

	public void initialize(Context context, Class<?> userServiceClass) {
		pushServiceClass = userServiceClass;
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		if (prefs.getString("clientid", "").length() == 0) {
			prefs.edit().putString("clientid", UUID.randomUUID().toString().replace("-", "")).commit();
		}
		deliverClientId(context);
	}

	public void registerPushIntentService(Context context, Class<? extends GTIntentService> serviceClass) {
		intentServiceClass = serviceClass;
		deliverClientId(context);
	}

	/** The client id given by initialize(), or null before it. */
	public String getClientid(Context context) {
		String id = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("clientid", "");
		return id.length() == 0 ? null : id;
	}

	public boolean sendFeedbackMessage(Context context, String taskid, String messageid, int actionid) {
		if (pushServiceClass == null || taskid == null || messageid == null) {
			return false;
		}
		feedbacks.add(taskid + ":" + messageid + ":" + actionid);
		return true;
	}

	/** The receipts sent so far, as "taskid:messageid:actionid". */
	public List<String> getFeedbacks() {
		return feedbacks;
	}

	/**
	 * Hands a transparent message to the registered GTIntentService, as the push service does when
	 * one arrives. Returns the intent that starts the service, or null when none is registered.
	 */
	public Intent deliverTransmitMessage(Context context, byte[] payload) {
		if (intentServiceClass == null) {
			return null;
		}
		messageCount++;
		Intent intent = new Intent(context, intentServiceClass);
		intent.putExtra(GTIntentService.EXTRA_ACTION, GTIntentService.ACTION_TRANSMIT);
		intent.putExtra("payload", payload);
		intent.putExtra("taskid", "task" + messageCount);
		intent.putExtra("messageid", "msg" + messageCount);
		intent.putExtra("appid", context.getPackageName());
		context.startService(intent);
		return intent;
	}

	private void deliverClientId(Context context) {
		String cid = getClientid(context);
		if (intentServiceClass == null || cid == null) {
			return;
		}
		Intent intent = new Intent(context, intentServiceClass);
		intent.putExtra(GTIntentService.EXTRA_ACTION, GTIntentService.ACTION_CLIENT_ID);
		intent.putExtra("clientid", cid);
		context.startService(intent);
	}
}
