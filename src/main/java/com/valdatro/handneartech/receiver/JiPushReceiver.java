/*
 * Receives JPush broadcasts and branches on the action string; only custom messages lead to real
 * work, and the other actions are just logged. processCustomMessage parses the JSON payload with
 * fastjson, appends a line to a push log file, and drops messages for any user other than the
 * logged-on one. When AppObserveTask reports the app in the background, it posts a notification
 * that opens LoadingActivity, speaks the text or plays an asset sound, and wakes the screen. In
 * the foreground it opens TipActivity over the current activity instead. A USER_LOGOUT code clears
 * the logon flag, and in the foreground it also stops GetNewMessageService.
 */
package com.valdatro.handneartech.receiver;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.activities.LoadingActivity;
import com.valdatro.handneartech.activities.TipActivity;
import com.valdatro.handneartech.constants.PushMessageType;
import com.valdatro.handneartech.service.AppObserveTask;
import com.valdatro.handneartech.service.GetNewMessageService;
import com.valdatro.handneartech.utils.VibrateUtils;
import com.valdatro.handneartech.utils.StoragePaths;
import com.valdatro.handneartech.utils.DateUtils;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.FileUtils;
import com.valdatro.handneartech.utils.LogUtil;
import com.valdatro.handneartech.utils.StringUtils;
import com.valdatro.handneartech.utils.TextHelper;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Iterator;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接收 JPush 推送广播，处理自定义消息。
 */
public class JiPushReceiver extends BroadcastReceiver {
	private static final String TAG = "JPush";

	private Context mContext;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// Any exception thrown while reading extras or handling the message is caught below and
		// dropped, so handling just ends quietly.
		try {
			Bundle bundle = intent.getExtras();
	
			// printBundle runs before the action is checked, so the extras of every incoming
			// broadcast are walked for logging.
			Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction()
					+ ", extras: " + printBundle(bundle));
			// The registration id is only logged here, not stored.
			if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
				String regId = bundle
						.getString("cn.jpush.android.REGISTRATION_ID");
				Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
			} else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent
					.getAction())) {
				Log.d(TAG,
						"[MyReceiver] 接收到推送下来的自定义消息: "
								+ bundle.getString("cn.jpush.android.MESSAGE"));
				// This is the only branch that acts on the payload; every other action is just
				// logged.
				processCustomMessage(context, bundle);
	
			} else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent
					.getAction())) {
				Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
				int notifactionId = bundle
						.getInt("cn.jpush.android.NOTIFICATION_ID");
				Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
	
			} else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent
					.getAction())) {
				Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
	
			} else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent
					.getAction())) {
				Log.d(TAG,
						"[MyReceiver] 用户收到到RICH PUSH CALLBACK: "
								+ bundle.getString("cn.jpush.android.EXTRA"));
			} else if ("cn.jpush.android.intent.CONNECTION".equals(intent
					.getAction())) {
				// A missing connection extra reads as false.
				boolean connected = intent.getBooleanExtra(
						"cn.jpush.android.CONNECTION_CHANGE", false);
				Log.w(TAG, "[MyReceiver]" + intent.getAction()
						+ " connected state change to " + connected);
			} else {
				Log.d(TAG, "[MyReceiver] Unhandled intent - "
						+ intent.getAction());
			}
		} catch (Exception e) {
		}
	}

	// 打印所有的 intent extra 数据
	private static String printBundle(Bundle bundle) {
		// Builds one line per extra. The notification id and the connection flag are read with
		// their typed getters, the EXTRA JSON is expanded field by field, and every other key goes
		// through getString.
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else if (key.equals("cn.jpush.android.EXTRA")) {
				// A missing or empty EXTRA is logged and skipped, so it adds no line.
				if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
					Log.i(TAG, "This message has no Extra data");
					continue;
				}

				try {
					JSONObject json = new JSONObject(
							bundle.getString("cn.jpush.android.EXTRA"));
					Iterator<String> it = json.keys();

					// Each field of the EXTRA JSON gets its own line. For example, {"a":1,"b":"x"}
					// yields "key:cn.jpush.android.EXTRA, value: [a - 1]" followed by a second
					// line for b, because optString renders 1 as "1".
					while (it.hasNext()) {
						String myKey =  it.next().toString();
						sb.append("\nkey:" + key + ", value: [" + myKey
								+ " - " + json.optString(myKey) + "]");
					}
				} catch (JSONException e) {
					// Malformed JSON only logs an error; lines already appended for earlier keys
					// stay in the result.
					Log.e(TAG, "Get message extra JSON error!");
				}

			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}
	
	/**
	 * Returns early on an empty message. Otherwise it needs a logged-on user, reads code, msg, id
	 * and user_id from the JSON payload, logs the message to the file, and ignores it if user_id
	 * differs from the stored user. A missing code, id or user_id reads as 0 through getIntValue.
	 */
	private void processCustomMessage(Context context, Bundle bundle) {
		final String text = bundle.getString("cn.jpush.android.MESSAGE"); // 获取消息
		bundle.getString("cn.jpush.android.EXTRA"); // 获取消息的键值对
		if (StringUtils.isEmpty(text)){
			return;
		}
		try {
			// Messages that arrive while no user is logged on are dropped before anything is
			// written to the log file.
			if (text != null && text.length() > 0 && text != null&& HandNearUserInfo.getInstance(AppLoader.getInstance()).isLogon()) {
					final String payload = new String(text);
					LogUtil.v("JPush", "--->receiver payload : "+ payload + ", AppObserveTask.isAppOnBackground="+AppObserveTask.appOnBackground);

					
					// Non-JSON text makes parseObject throw, and the outer catch drops the
					// message.
					com.alibaba.fastjson.JSONObject jsonobj = JSON.parseObject(payload);
					int code = jsonobj.getIntValue("code");
					String msg = jsonobj.getString("msg");
					int id = jsonobj.getIntValue("id");
					int user_id = jsonobj.getIntValue("user_id");
					// The log line pairs the device time with msg, which is labelled as server
					// time, plus the message id and a newline.
					String str = "手机时间："+DateUtils.getCurrentTime()+"服务器时间："+msg+"ID:"+id+"\n";
					// A failed write is only printed, and the message is still processed.
					try {
						writeLog(str);
					} catch (IOException e) {
						e.printStackTrace();
					}

					if(HandNearUserInfo.getInstance(AppLoader.getInstance()).getUser_id() != user_id){
						return;
					}
					
					if (AppObserveTask.appOnBackground) {// 处理后台情况：直接Notify
						// In the background a logout only clears the flag and posts nothing; the
						// foreground branch also stops the polling service.
						if (code == PushMessageType.USER_LOGOUT.getValue()) {// 异常登出，后台显示，重置isLogon
							HandNearUserInfo.getInstance(context).setLogon(false);
						} else {
							showNewNotify(context, msg, code); 
						}
					} else {// 处理前台情况
						if (code == PushMessageType.USER_LOGOUT.getValue()) {// 异常登出
							HandNearUserInfo.getInstance(context).setLogon(false);
							context.stopService(new Intent(context,GetNewMessageService.class));
						} else if(code == PushMessageType.CALL_SERVICE_PROMPT.getValue() ){//呼叫传递
							ShowSpecialDialog(context, msg, code,id);
						} else {
							ShowSpecialDialog(context, msg, code);
						} 
							
					}
			}
		} catch (Exception e) {
		}

	}
	
	/**
	 * 系统默认通知
	 */
	private MediaPlayer ring(Context mContext) {
		// Plays the system default notification sound once, but only when the notification stream
		// volume is nonzero. The player is returned unreleased in both cases, so the caller owns
		// it.
		Uri alert = RingtoneManager
				.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		MediaPlayer mMediaPlayer = new MediaPlayer();
		try {
			mMediaPlayer.setDataSource(mContext, alert);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		final AudioManager audioManager = (AudioManager) mContext
				.getSystemService(Context.AUDIO_SERVICE);

		if (audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION) != 0) {
			mMediaPlayer.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
			mMediaPlayer.setLooping(false);
			try {
				mMediaPlayer.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			mMediaPlayer.start();
		}
		return mMediaPlayer;
	}
	
	/**
	 * Maps a push code to a bundled asset clip, raises the music stream to its maximum, plays the
	 * clip once and then vibrates. CANCEL_CLOCK only vibrates and returns. Codes with no mapped
	 * asset return with neither sound nor vibration. CHANGE_PROJ and CHANGE_ROOM reuse the
	 * liupaipre clip.
	 */
	private void ringClock(Context context,int code){
		LogUtil.d(TAG, "--->receiver： 音频调用成功");
		AssetFileDescriptor  file = null;
		try{
			if(code == PushMessageType.UPCLOCK_PROMPT.getValue()){
				 file = context.getAssets().openFd("upclock.mp3");
			}else if(code == PushMessageType.PREORDER_PROMPT.getValue()){
				 file = context.getAssets().openFd("preorder.mp3");
			}else if(code == PushMessageType.USER_DOWNCLOCK_PROMPT.getValue()){
				file = context.getAssets().openFd("clock.mp3");
			}else if(code == PushMessageType.LASTPRE_PROMPT.getValue()){
				file = context.getAssets().openFd("lastpre.mp3");
			}else if(code == PushMessageType.CANCEL_CLOCK.getValue()){
				VibrateUtils.vibrate(context, 5000L);
				return;
			}else if(code == PushMessageType.URGE_DOWN_CLOCK.getValue()){
				file = context.getAssets().openFd("urge_clock.mp3");
			}else if(code == PushMessageType.MEETING_PROMPT.getValue()){
				file = context.getAssets().openFd("meeting.mp3");
			}else if (code == PushMessageType.CALL_SERVICE_PROMPT.getValue()){
				file = context.getAssets().openFd("self_call.mp3");
			}else if (code == PushMessageType.CANCEL_PRE_PROMPT.getValue()){//取消预约
				file = context.getAssets().openFd("cancelpre.mp3");
			}else if (code == PushMessageType.CHANGE_PRE_PROMPT.getValue()){//预约变更
				file = context.getAssets().openFd("changepre.mp3");
			}else if (code == PushMessageType.LIUPAI_PRE_PROMPT.getValue()){//预约留牌
				file = context.getAssets().openFd("liupaipre.mp3");
			}else if (code == PushMessageType.CHANGE_PROJ_PROMPT.getValue()){//变更服务项目
				file = context.getAssets().openFd("liupaipre.mp3");
			}else if (code == PushMessageType.CHANGE_ROOM_PROMPT.getValue()){//变更房间号
				file = context.getAssets().openFd("liupaipre.mp3");
			}
			
			
		} catch (IOException e) {
			// If the asset cannot be opened, nothing is played and there is no vibration.
			e.printStackTrace();
			return;
		}
		// 没有对应的提示音
		if (file == null) {
			return;
		}
		
		MediaPlayer mMediaPlayer = new MediaPlayer();
		try {
			mMediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The platform lets the caller close the descriptor once setDataSource has returned.
		FileUtils.close(file);
		AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		int maxVol = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// This changes the device-wide music volume, and the old level is not restored after
		// playback.
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,maxVol , AudioManager.FLAG_PLAY_SOUND);
			mMediaPlayer.setLooping(false);
			try {
				mMediaPlayer.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// The player is not kept anywhere else, so releasing it on completion is what frees
			// it.
			mMediaPlayer.setOnCompletionListener(mp -> mp.release());
			mMediaPlayer.start();
			// A code of 5 gets the longer 10000 vibration; every other code that reaches here gets
			// 5000.
			if(code == 5){//长震
				VibrateUtils.vibrate(context,10000L);
			}else{
				VibrateUtils.vibrate(context,5000L);
			}
	}
	
	/**
	 * Posts a notification that opens LoadingActivity with the content under an extra key chosen
	 * by code. It then either speaks the content or plays the code's sound, and finally wakes the
	 * screen. Any exception ends the method quietly, even partway through.
	 */
	@SuppressWarnings("deprecation")
	private void showNewNotify(Context context, String content, int code) {
		String title = "摩术师";
		try {
			NotificationManager mNotificationManager;
			Notification.Builder mBuilder = new Notification.Builder(context);

			mNotificationManager = (NotificationManager) AppLoader.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);

			Intent intent = new Intent(context,LoadingActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			// A code matching none of these branches leaves the intent without a content extra,
			// but a notification is still posted.
			if(code == PushMessageType.UPCLOCK_PROMPT.getValue() ){
				intent.putExtra("upprecontent", content);
			}else if(code == PushMessageType.PREORDER_PROMPT.getValue()){
				intent.putExtra("precontent", content);
			}else if(code == PushMessageType.DEPARTMENT_PROMPT.getValue()){
				intent.putExtra("departcontent", content);
			}else if(code == PushMessageType.FUNCTIONROOM_PROMPT.getValue()){
				intent.putExtra("funccontent", content);
			}else if(code == PushMessageType.USER_DOWNCLOCK_PROMPT.getValue()){
				intent.putExtra("downcontent", content);
			}else if(code == PushMessageType.LASTPRE_PROMPT.getValue()){
				intent.putExtra("lastprecontent", content);
			}else if(code == PushMessageType.OTHER_PROMPT.getValue()){
				intent.putExtra("othercontent", content);
			}else if(code == PushMessageType.CANCEL_CLOCK.getValue()){
				intent.putExtra("cancelclock", content);
			}else if(code == PushMessageType.HURRYCLOCK_PROMPT.getValue()){
				intent.putExtra("urgedownclock", content);
			}else if(code == PushMessageType.MEETING_PROMPT.getValue()){
				intent.putExtra("meeting", content);
			}else if(code == PushMessageType.CHANGE_PRE_PROMPT.getValue()){//预约变更
				intent.putExtra("changepre", content);
			}else if(code == PushMessageType.LIUPAI_PRE_PROMPT.getValue()){//预约留牌
				intent.putExtra("liupaipre", content);
			}else if(code == PushMessageType.CANCEL_PRE_PROMPT.getValue()){//预约取消
				intent.putExtra("cancelpre", content);
			}else if(code == PushMessageType.CHANGE_PROJ_PROMPT.getValue()){//服务项目变更
				intent.putExtra("changeproj", content);
			}else if(code == PushMessageType.CHANGE_ROOM_PROMPT.getValue()){//房间号变更
				intent.putExtra("changeroom", content);
			}
			// The request code is random in 0–99. With FLAG_CANCEL_CURRENT, drawing a number
			// already in use cancels the earlier PendingIntent with that code.
			PendingIntent pendingIntent = PendingIntent.getActivity(context,new Random().nextInt(100), intent,PendingIntent.FLAG_CANCEL_CURRENT);

			mBuilder.setContentTitle(title)
					.setContentText(content)
					.setContentIntent(pendingIntent)
					.setTicker("新消息")
					.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher))
					.setAutoCancel(true).setDefaults(Notification.DEFAULT_LIGHTS);
			// API 21 and above also set lock-screen visibility, category and a full-screen intent.
			if (Build.VERSION.SDK_INT >= 21) {
				mBuilder.setVisibility(Notification.VISIBILITY_PRIVATE)
						.setPriority(Notification.PRIORITY_DEFAULT)
						.setCategory(Notification.CATEGORY_MESSAGE)
						.setFullScreenIntent(pendingIntent, true)
						.setSmallIcon(R.drawable.push);
			} else {
				mBuilder.setSmallIcon(R.drawable.push);
			}
			// The notification id is always 1, so each new push replaces the previous notification
			// rather than stacking. sdkLevel chooses between build() and the older
			// getNotification().
			mNotificationManager.notify(1, StoragePaths.sdkLevel >= 16 ? mBuilder.build() : mBuilder.getNotification());  
			// Speech is used only when the engine exists and the code is in pushTypeList; in that
			// case the music volume is set to the user's stored push volume. Otherwise ringClock
			// plays a clip at maximum volume.
			if(AppLoader.getInstance().tts != null && AppLoader.getInstance().pushTypeList.contains(code)){
				AudioManager audioManager = (AudioManager)AppLoader.getInstance().getSystemService(Context.AUDIO_SERVICE);
				audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, HandNearUserInfo.getInstance(AppLoader.getInstance()).getPushAudioVolume(),AudioManager.FLAG_PLAY_SOUND);
				AppLoader.getInstance().tts.speak(transTechVoice(content), TextToSpeech.QUEUE_FLUSH, AppLoader.getInstance().ttsParams);
			}else{
				ringClock(AppLoader.getInstance(),code);
			}
			lightScreen(context);
		} catch (Exception e) {
		}
	}

	/**
	 * Replaces the number before the first 号 with text from TextHelper before speaking. For
	 * example, "12号..." becomes translateNumToText("12") followed by "号...". If the translation is
	 * empty, the content is left unchanged.
	 */
	private String transTechVoice(String orignalContent){
		String content = orignalContent;
		if(!TextUtils.isEmpty(content)){
			if(StringUtils.isNumeric(content.substring(0, content.indexOf("号")))){
				String number = content.substring(0, content.indexOf("号"));
				String transResult = TextHelper.translateNumToText(number);
				if(!TextUtils.isEmpty(transResult)){
					content = transResult + content.substring(content.indexOf("号"));
				}
			}
		}
		return content;
	}
	
	private  File getLogFile()
	{
		// Makes sure the folder from getApkDownloadDir and the push log file inside it exist,
		// creating them when missing. Creation errors are only printed, and the File is returned
		// either way.
		String logsPath = FileUtils.getApkDownloadDir();
		File logFolder = new File(logsPath);
		if (!logFolder.exists())
		{
			logFolder.mkdirs();
		}
		File pushlog = new File(logFolder, "zto_O2O_push.log");
		try {
			if(!pushlog.exists())
			{
				pushlog.createNewFile();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pushlog;
	}
	
	/**
	 * Appends str to the push log in append mode using the platform default charset. Open and
	 * write errors are swallowed here, so only close can raise the declared IOException.
	 */
	private void writeLog(String str) throws IOException{
		File log = getLogFile();
		BufferedWriter out = null;  
		try {  
		    out = new BufferedWriter(new OutputStreamWriter(  
		            new FileOutputStream(log, true)));  
		    out.write(str);  
		} catch (IOException e) { 
		} 
		finally {  
		        if (out != null) {
		            out.close();  
		        }
		}  
	}
	
	/**
	 * Wakes the screen for a moment. It acquires a dim wake lock with ACQUIRE_CAUSES_WAKEUP,
	 * disables and then immediately re-enables the keyguard, and releases the lock, all in one
	 * pass with no delay in between.
	 */
	@SuppressLint("WakelockTimeout")
	public void lightScreen(Context cxt)
    { 
		PowerManager pm = (PowerManager) cxt.getSystemService(Context.POWER_SERVICE);
		@SuppressWarnings("deprecation")
		PowerManager.WakeLock bright =
		pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP|
		PowerManager.SCREEN_DIM_WAKE_LOCK, "bright");//开启允许屏幕键 
		bright.acquire(); 
		KeyguardManager km = (KeyguardManager)
		cxt.getSystemService(Context.KEYGUARD_SERVICE); 
		KeyguardManager.KeyguardLock kl = km.newKeyguardLock("unLock"); //解锁屏幕 
		kl.disableKeyguard(); //允许该应用程序唤醒手机 
		kl.reenableKeyguard(); //允许该程序锁屏，如果不加上则手机无法进入待机状态，只能屏幕变黑 
		bright.release(); //释放资源 
    }
	
	/**
	 * Starts TipActivity from the tracked current activity with the type, message id and content.
	 * If no activity is tracked, no dialog is shown, but the screen is still woken.
	 */
	private void ShowSpecialDialog(Context context, String message, int type,int id){
		Activity currentActivity = AppLoader.getInstance().getCurrentActivity();
		if (null != currentActivity){
			 Intent intent = new Intent(AppLoader.getInstance(), TipActivity.class);
			 // NEW_TASK lets TipActivity start in its own task, and EXCLUDE_FROM_RECENTS keeps it
			 // out of the recent-apps list.
			 intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS); 
			 intent.putExtra("dialog_type", type);
			 intent.putExtra("id", id);
			 Bundle bundle = new Bundle();
			 bundle.putString("content", message);
			 intent.putExtras(bundle);
			 currentActivity.startActivity(intent);
		} 
		lightScreen(context);
	}
	
	/**
	 * Works like the four-argument version but adds no id extra, so TipActivity receives only the
	 * type and content.
	 */
	private void ShowSpecialDialog(Context context, String message, int type){
		Activity currentActivity = AppLoader.getInstance().getCurrentActivity();
		if (null != currentActivity){
			 Intent intent = new Intent(AppLoader.getInstance(), TipActivity.class);
			 intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS); 
			 intent.putExtra("dialog_type", type);
			 Bundle bundle = new Bundle();
			 bundle.putString("content", message);
			 intent.putExtras(bundle);
			 currentActivity.startActivity(intent);
		} 
		lightScreen(context);
	}
}
