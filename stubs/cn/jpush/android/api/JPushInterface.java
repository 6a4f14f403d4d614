package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the JPush push SDK's JPushInterface (the push service can't be reached here).
 * init() gives this install a registration id, kept in preferences, and announces it with the
 * REGISTRATION broadcast. A message reaches the app's own receiver (JiPushReceiver) as the
 * MESSAGE_RECEIVED broadcast that deliverMessage sends: the start or a test calls it.
 */
public class JPushInterface {
	public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
	public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
	public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";

	private static final String PREFS = "jpush_stand_in";
	private static boolean debugMode;
	private static int messageCount;

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	public static void init(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		if (prefs.getString("registration_id", "").length() > 0) {
			return;
		}
		String id = UUID.randomUUID().toString().replace("-", "").substring(0, 18);
		prefs.edit().putString("registration_id", id).commit();
		Intent intent = new Intent(ACTION_REGISTRATION_ID);
		intent.setPackage(context.getPackageName());
		intent.putExtra(EXTRA_REGISTRATION_ID, id);
		context.sendBroadcast(intent);
	}

	/** The id given by init(), or "" before it. */
	public static String getRegistrationID(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("registration_id", "");
	}

	/** Delivers a custom message to the app's receivers, as the push service does when one arrives. */
	public static Intent deliverMessage(Context context, String message, String extra) {
		Intent intent = new Intent(ACTION_MESSAGE_RECEIVED);
		intent.setPackage(context.getPackageName());
		intent.addCategory(context.getPackageName());
		intent.putExtra(EXTRA_MESSAGE, message);
		intent.putExtra(EXTRA_EXTRA, extra == null ? "" : extra);
		intent.putExtra(EXTRA_MSG_ID, String.valueOf(++messageCount));
		context.sendBroadcast(intent);
		return intent;
	}
}
