/*
 * Turns broadcasts from the push SDK and the system into reminders, dialogs and token updates for
 * the logged-in technician. Boot-completed and media-mounted broadcasts only re-register alarms
 * through AlarmUtils. A pass-through payload (action 10001) is parsed as JSON and handled only
 * when a user is logged in and the payload's user_id matches that user.
 * AppObserveTask.appOnBackground then picks one of two paths: a system notification with an asset
 * sound, or a TipActivity or dialog over the current activity. A client id (action 10002) is saved
 * in SharedPreferences, and if it changed while logged in it is posted to the server on an
 * HttpTaskExecutor thread. onReceive stores its context in mContext, which the Handler and the
 * dialog helpers read later; requestOrderDetailsById reaches the Handler by posting a message from
 * its worker thread.
 */
package com.valdatro.handneartech.receiver;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.igexin.sdk.PushManager;
import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.activities.LoadingActivity;
import com.valdatro.handneartech.activities.LoginActivity;
import com.valdatro.handneartech.activities.TipActivity;
import com.valdatro.handneartech.bean.OrderDetailsBean;
import com.valdatro.handneartech.bean.OrderProjectDetailsBean;
import com.valdatro.handneartech.constants.PushMessageType;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.service.AppObserveTask;
import com.valdatro.handneartech.service.GetNewMessageService;
import com.valdatro.handneartech.utils.VibrateUtils;
import com.valdatro.handneartech.utils.StoragePaths;
import com.valdatro.handneartech.utils.ScreenUtils;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.FileUtils;
import com.valdatro.handneartech.utils.LogUtil;
import com.valdatro.handneartech.utils.DecimalFormatUtil;
import com.valdatro.handneartech.utils.AlarmUtils;
import com.valdatro.handneartech.utils.TextHelper;
import com.valdatro.handneartech.utils.HttpTaskExecutor;
import com.valdatro.handneartech.widget.ConfirmDialog;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class PushMessageReceiver extends BroadcastReceiver {

	/**
	 * Tag passed to every LogUtil call in this receiver.
	 */
	private final String TAG = "PushMessageReceiver";
	
	/**
	 * Values carried in Message.arg1 for what 1: 16 sends the order to showNofity, 17 sends it to
	 * showPushAlertDialog, and any other value shows nothing.
	 */
	private final int APP_ON_BACKGROUND = 16;
	private final int APP_ON_FRONTGROUND = 17;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the receiver, so the
     * work posted from the HTTP thread runs there and may touch views.
     */
    @SuppressLint("HandlerLeak")
	Handler mHandler = new Handler(){
		// what 1 carries an OrderDetailsBean in obj and the app state in arg1; it uses mContext,
		// so onReceive must have run first.
		public void handleMessage(Message msg) {
			switch(msg.what){
			case 1:
				OrderDetailsBean orderBean = (OrderDetailsBean)msg.obj;
				int appStatus = msg.arg1;
				if(appStatus == APP_ON_BACKGROUND){
					showNofity(mContext,orderBean);
				}else if(appStatus == APP_ON_FRONTGROUND){
					showPushAlertDialog(mContext,orderBean);
				}
				break;
			case 2:
				String content = (String)msg.obj;
				int status = msg.arg1;
				break;
			}
		};
	};

	/**
	 * Starts TipActivity as a new task kept out of recents, passing clock_type as "dialog_type"
	 * and the text under "content". With no current activity nothing is shown and the message is
	 * lost. onReceive passes types 3 to 7 here, one higher than the alarm_type it gives
	 * showNofityUppre for the same code.
	 */
	private void ShowSpecialDialog(String content,int clock_type){
		Activity currentActivity = AppLoader.getInstance().getCurrentActivity();
		if(currentActivity != null){
			Intent intent = new Intent(currentActivity, TipActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            intent.putExtra("dialog_type", clock_type);
            Bundle bundle = new Bundle();
            bundle.putString("content", content);
            intent.putExtras(bundle);
            currentActivity.startActivity(intent);
		}
	}
	
	/**
	 * Set at the start of each onReceive and read later by the Handler and the dialog helpers; it
	 * is null until the first broadcast arrives.
	 */
	private Context mContext;
	/**
	 * Creates the directory from FileUtils.getApkDownloadDir and the log file inside it when they
	 * are absent. An exception from creating the file is printed, and the File is returned either
	 * way.
	 */
	private File getLogFile()
	{
		String logPath = FileUtils.getApkDownloadDir();
		File dirs = new File(logPath);
		if (!dirs.exists())
		{
			dirs.mkdirs();
		}
		File logFile = new File(dirs, "zto_O2O_push.log");
		try {
			if (!logFile.exists())
			{
				logFile.createNewFile();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return logFile;
	}
	
	/**
	 * Runs a GET for orders_info with orders_no on an HttpTaskExecutor thread. A response with
	 * code 0 has its data parsed into OrderDetailsBean and posted to mHandler as what 1, with
	 * appStatus as arg1. A null or empty body, a nonzero code, a null bean or any exception only
	 * logs, so nothing is shown.
	 */
	private void requestOrderDetailsById(int order_num,int appStatus){
    	HttpTaskExecutor.executeHttpTask(new Runnable() {
			@Override
			public void run() {
				try {
					HashMap<String,Object> params = new HashMap<String,Object>();
					params.put("orders_no", order_num);
					String result = HttpClientConnector.httpGetnoThread("https://api.example/api/tech_app/v1_5/technician/orders_info", params,false,false);
					if(result!=null && !TextUtils.isEmpty(result)){
						NetInfo netInfo = JSON.parseObject(result, NetInfo.class);
						if(netInfo!=null && netInfo.getCode() == 0){
							OrderDetailsBean orderDetailsBean = JSON.parseObject(netInfo.getData(), OrderDetailsBean.class);
							if(orderDetailsBean!=null){
								Message msg = new Message();
								msg.what = 1;
								msg.arg1 = appStatus;
								msg.obj = orderDetailsBean;
								mHandler.sendMessage(msg);
							}
						}
					}
				} catch (Exception e) {
					LogUtil.d(TAG,"--->requestOrderDetailsById: exception="+e.toString());
				}
			}
		});
    }

	/**
	 * Plays the default notification sound once, and only while the notification stream volume is
	 * nonzero; it is released when playback ends. Otherwise the player is released at once.
	 */
	private MediaPlayer ring(Context context){
        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        MediaPlayer mediaPlayer = new MediaPlayer();  
		try {
			mediaPlayer.setDataSource(context, notification);
		} catch (IllegalArgumentException e1) {
			e1.printStackTrace();
		} catch (SecurityException e1) {
			e1.printStackTrace();
		} catch (IllegalStateException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// With a muted notification stream nothing plays and the player is freed at once.
		if(audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION) != 0){
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
			mediaPlayer.setLooping(false);
			try {
				mediaPlayer.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Releasing on completion frees the one-shot player without keeping a reference;
			// callers ignore the returned player, which may already be released.
			mediaPlayer.setOnCompletionListener(mp -> mp.release());
			mediaPlayer.start();
		}else{
			mediaPlayer.release();
		}
		return mediaPlayer;
    }

	/**
	 * Plays a bundled asset sound chosen by alarm_type: 1 gives upclock, 2 to 4 give preorder, 5
	 * gives clock and 6 gives lastpre. In this class it is reached only through showNofityUppre,
	 * with types 2 to 6. If the asset fails to open, the method returns silently.
	 */
	private void ringClock(Context context,int alarm_type){  
		AssetFileDescriptor afd=null;
		LogUtil.d(TAG, "--->receiver： 音频调用成功");
		try {
			 if(alarm_type==1){
				 afd = context.getAssets().openFd("upclock.mp3");  
			 }else if(alarm_type==2){
				 afd = context.getAssets().openFd("preorder.mp3");
			 }else if(alarm_type==3){
				 afd = context.getAssets().openFd("preorder.mp3");
			 }else if(alarm_type==4){
				 afd = context.getAssets().openFd("preorder.mp3");
			 }else if(alarm_type==5){
				 afd = context.getAssets().openFd("clock.mp3");
			 }else if(alarm_type==6){
				 afd = context.getAssets().openFd("lastpre.mp3");
			 }
		} catch (IOException e2) {
			e2.printStackTrace();
			return;
		}
		MediaPlayer mediaPlayer = new MediaPlayer();
		try {
			mediaPlayer.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());
		} catch (IllegalArgumentException e1) {
			e1.printStackTrace();
		} catch (SecurityException e1) {
			e1.printStackTrace();
		} catch (IllegalStateException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		
		// The descriptor can be closed once setDataSource returns, because the player has its own
		// reference to the data.
		FileUtils.close(afd);
		AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// The gate reads the notification stream volume, but when that is nonzero it raises the
		// music stream to its maximum before playing.
		if(audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION) != 0){
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), AudioManager.FLAG_PLAY_SOUND);  
			mediaPlayer.setLooping(false);
			try {
				mediaPlayer.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			mediaPlayer.setOnCompletionListener(mp -> mp.release());
			mediaPlayer.start();
		}else{
			mediaPlayer.release();
		}
    }
	/**
	 * A null or empty msg is replaced by the default wording. Without a current activity nothing
	 * is shown, and there is no vibration or sound either. Both buttons close every activity and
	 * open LoginActivity as a new task; the negative one also sets jump_to_forgot_password to
	 * true.
	 */
	private void showLogoutDialog(final Context context,String msg){
		if(msg == null || "".equals(msg)){
			msg = "你的账号在另一个设备上登陆，如果\n不是你的操作，请及时修改密码！";
		}
		final Activity currentActivity = AppLoader.getInstance().getCurrentActivity();
		if(currentActivity != null){
			ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(currentActivity);
		    builder.setTitle(msg);
		    builder.setNegativeButtonListener("修改密码", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                	AppLoader.getInstance().finishAllActivity();
                	Intent _intent = new Intent(context, LoginActivity.class);
                	_intent.putExtra("jump_to_forgot_password", true);
                	_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                	context.startActivity(_intent);
                    dialog.dismiss();
                }
		    });
		    builder.setPositiveButtonListener("知道了", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                	AppLoader.getInstance().finishAllActivity();
                	Intent _intent = new Intent(context, LoginActivity.class);
                	_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                	context.startActivity(_intent);
                	dialog.dismiss();
                }
		    });
		    Dialog alertDialog = builder.create();
		    // The dialog ignores outside touches, so the user has to choose one of the two
		    // buttons.
		    alertDialog.setCanceledOnTouchOutside(false);
		    alertDialog.show();
		    // Vibrates for 5 * 1000 = 5000 ms through mContext, then plays the default
		    // notification sound through ring.
		    VibrateUtils.vibrate(mContext, 5 * 1000);
		    ring(context);
		}
	}
	/**
	 * Builds the system notification for an upcoming order, with default sound and vibration;
	 * tapping it opens LoadingActivity with the bean as the "orderDetailBean" extra. Request code
	 * 0 with FLAG_UPDATE_CURRENT means each call rewrites the extras of the same PendingIntent.
	 */
	private void showNofity(Context context,OrderDetailsBean orderDetailsBean){
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		String content = orderDetailsBean.getUser_name()+"的预约订单快到点了...";
		long when = System.currentTimeMillis();
		Intent intent = new Intent(context, LoadingActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("orderDetailBean", orderDetailsBean);
		PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent,PendingIntent.FLAG_UPDATE_CURRENT);
        Notification.Builder builder = new Notification.Builder(context);
        builder.setContentInfo(content);
        builder.setContentText(content);
        builder.setContentTitle("摩术师");
        builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
        builder.setSmallIcon(R.drawable.push);
        builder.setTicker("新消息");
        builder.setAutoCancel(true);
        builder.setWhen(when);
        builder.setContentIntent(pIntent);
        // Below API 16 getNotification is used, because Notification.Builder.build only exists
        // from API 16.
        if (StoragePaths.sdkLevel < 16){
            Notification notifyA = builder.getNotification();
            // Id 1 is shared with showNofityUppre, so each new notification replaces the one shown
            // before it.
            notificationManager.notify(1, notifyA);
        } else {
        	Notification notifyA = builder.build();
        	notificationManager.notify(1, notifyA);
        }
	}
	/**
	 * Shows a background reminder whose text is stored in LoadingActivity under a key picked by
	 * alarm_type, for example "precontent" for 2 and "lastprecontent" for 6. The sound comes from
	 * ringClock, not from notification defaults.
	 */
	private void showNofityUppre(Context context,String content,int alarm_type){
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		long when = System.currentTimeMillis();
		Intent intent = new Intent(context, LoadingActivity.class);
	    if(alarm_type==1){
	    	intent.putExtra("upprecontent", content);
	    }else if(alarm_type==2){
	    	intent.putExtra("precontent", content);
	    }else if(alarm_type==3){
	    	intent.putExtra("departcontent", content);
	    }else if(alarm_type==4){
	    	intent.putExtra("funccontent", content);
	    }else if(alarm_type==5){
	    	intent.putExtra("downcontent", content);
	    }else if(alarm_type==6){
	    	intent.putExtra("lastprecontent", content);
	    }
	    Random rad = new Random();
		// A random request code from 0 to 99 usually gives each reminder its own PendingIntent, so
		// FLAG_UPDATE_CURRENT does not overwrite an earlier one's extras; two calls that draw the
		// same number still share one.
		PendingIntent pIntent = PendingIntent.getActivity(context, rad.nextInt(100), intent,PendingIntent.FLAG_UPDATE_CURRENT);
        Notification.Builder builder = new Notification.Builder(context);
        builder.setContentInfo(content);
        builder.setContentText(content);
        builder.setContentTitle("摩术师");
        builder.setSmallIcon(R.drawable.push);
        builder.setTicker("新消息");
        builder.setAutoCancel(true);
        builder.setWhen(when);
        builder.setContentIntent(pIntent);
        Notification notification;
        if (StoragePaths.sdkLevel < 16){
        	notification = builder.getNotification();
        } else {
        	notification = builder.build();
        }
        notification.flags |= Notification.FLAG_AUTO_CANCEL; 
		notificationManager.notify(1, notification);
		// ringClock gets the application instance, not the receiver context, to open assets and
		// read volumes.
		ringClock(AppLoader.getInstance(),alarm_type);
	}
	
	/**
	 * Fills the push_alert_dialog layout with the order's user, head count, formatted price, time
	 * and item list, then shows it over the current activity. It vibrates for 5000 ms and rings.
	 * With no current activity nothing at all happens.
	 */
	private void showPushAlertDialog(Context context,OrderDetailsBean orderDetailsBean){
		Activity currentActivity = AppLoader.getInstance().getCurrentActivity();
		if(currentActivity != null){
			LayoutInflater inflater = LayoutInflater.from(context);
			View promptDialogView = inflater.inflate(R.layout.push_alert_dialog, null);
			TextView tv_username = (TextView) promptDialogView.findViewById(R.id.tv_username);
			TextView tv_project_name = (TextView) promptDialogView.findViewById(R.id.tv_project_name);
			TextView tv_number = (TextView) promptDialogView.findViewById(R.id.tv_number);
			TextView tv_price = (TextView) promptDialogView.findViewById(R.id.tv_price);
			TextView tv_date = (TextView) promptDialogView.findViewById(R.id.tv_date);
			
			tv_username.setText(orderDetailsBean.getUser_name());
			tv_number.setText(MessageFormat.format("{0}人", orderDetailsBean.getPeople_num()));
			tv_price.setText(DecimalFormatUtil.getFormatDecimal(orderDetailsBean.getTotle_price()));
			String date = orderDetailsBean.getAppointment_time();
			// Cuts everything from the last colon onward, so a time such as "14:30:00" is shown as
			// "14:30".
			int index = date.lastIndexOf(":");
			String date1 = date.substring(0,index);
			tv_date.setText(date1);
			List<OrderProjectDetailsBean> projectDetailsList = orderDetailsBean.getCommodity_list();
			
			ScrollView scrollView = (ScrollView) promptDialogView.findViewById(R.id.scroll_content);
			LinearLayout.LayoutParams scrollParams = null;
			// More than 10 items fixes the scroll area at 260 dp; 10 or fewer lets it wrap its
			// content. Either way it sits 52 dp from the top.
			if (projectDetailsList.size() > 10) {
				int height = ScreenUtils.dip2px(context, 260);
				scrollParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
			} else{
				scrollParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			}
			scrollParams.topMargin = ScreenUtils.dip2px(context, 52);
			scrollView.setLayoutParams(scrollParams);
			
			StringBuilder sb = new StringBuilder("");
			for(OrderProjectDetailsBean bean : projectDetailsList){
				// Each line is the name passed through ellipsisStringWithSpace with 5, then two
				// spaces, the duration and "分钟". The trailing newline of the last line is dropped
				// below.
				sb.append(TextHelper.ellipsisStringWithSpace(bean.getCommodity_name(), 5)).append("  ").append(bean.getCommodity_duration()).append("分钟").append("\n");
			}
			String content = sb.toString();
			tv_project_name.setText(content.substring(0,content.length()-1));

			final Dialog dialog = new Dialog(currentActivity, R.style.Dialog);
			dialog.addContentView(promptDialogView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
			
			Button btn_ok = (Button) promptDialogView.findViewById(R.id.btn_ok);
			btn_ok.setOnClickListener(v->{
				dialog.dismiss();
			});

		    VibrateUtils.vibrate(mContext, 5 * 1000);
		    ring(context);
		}
	}

	/**
	 * Appends str to the log file using the platform default charset. An IOException while opening
	 * or writing is swallowed, but one thrown by close reaches the caller.
	 */
	private void writeLog(String str) throws IOException {
		File LogFile = getLogFile();
		BufferedWriter bw = null;
		try {
			bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(LogFile, true)));
			bw.write(str);
		} catch (IOException e) {

		} finally {
			if (bw != null) {
				bw.close();
			}
		}
	}
	
    @Override
    public void onReceive(Context context, Intent intent) {
    	// Every exception below, including malformed payload JSON, is caught and logged here.
    	try {
    		mContext = context;
    		Bundle data = intent.getExtras();
    		LogUtil.v(TAG, "--->onReceive() action=" + (data != null ? data.getInt("action") : null));
    		// A boot or media-mounted broadcast only restores alarms and returns before any push
    		// extras are read.
    		boolean bootCompleted = intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED); 
    		boolean mediaMounted = intent.getAction().equals(Intent.ACTION_MEDIA_MOUNTED); 
    		if(bootCompleted || mediaMounted){
    			AlarmUtils.resetAlarmBrostcast(context);
    		    return;
    		}
	        // Push SDK action codes: 10001 carries a pass-through payload, and 10002 carries this
	        // device's client id.
	        switch (data.getInt("action")) {
	        case 10001:
	            //获取透传数据
				byte[] payload = data.getByteArray("payload");
				String taskid = data.getString("taskid");
	            String messageid = data.getString("messageid");

	            // Feedback code 90001 is sent for every payload, before the login check and before
	            // any parsing.
	            boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
	            LogUtil.v(TAG, "--->receiver： 第三方回执接口调用" + (result ? "成功" : "失败"));

	            // Payloads are dropped while no user is logged in; the bytes are decoded with the
	            // platform default charset.
	            if (payload != null && HandNearUserInfo.getInstance(AppLoader.getInstance()).isLogon()) {
	                String data1 = new String(payload);
	                LogUtil.v(TAG, "--->receiver payload : " + data1+", AppObserveTask.isAppOnBackground="+AppObserveTask.appOnBackground);
	                JSONObject jsonObject = JSON.parseObject(data1);
	                int code = jsonObject.getIntValue("code");
	                String msg = jsonObject.getString("msg");
	                jsonObject.getIntValue("id");
	                int user_id = jsonObject.getIntValue("user_id");
	                
	                // Only messages for the logged-in user go further; a payload without user_id
	                // reads as 0 through getIntValue.
	                if(HandNearUserInfo.getInstance(AppLoader.getInstance()).getUser_id()==user_id){
		                // Background: a logout only clears the logon flag, and the other prompts
		                // become notifications with alarm types 2 to 6. Upclock prompts are
		                // ignored in both branches.
		                if(AppObserveTask.appOnBackground){//app处于后台或者不运行
		                	if(code == PushMessageType.USER_LOGOUT.getValue()){
		                		HandNearUserInfo.getInstance(mContext).setLogon(false);
		                	}else if(code == PushMessageType.UPCLOCK_PROMPT.getValue()){
		                		// 上钟提醒不做处理
		                	}else if(code == PushMessageType.PREORDER_PROMPT.getValue()){
		                		showNofityUppre(mContext, msg, 2);
		                	}else if(code == PushMessageType.DEPARTMENT_PROMPT.getValue()){
		                		showNofityUppre(mContext, msg, 3);
		                	}else if(code == PushMessageType.FUNCTIONROOM_PROMPT.getValue()){//功能下单提醒
		                		showNofityUppre(mContext, msg, 4);
		                	}else if(code == PushMessageType.USER_DOWNCLOCK_PROMPT.getValue()){
		                		showNofityUppre(mContext, msg, 5);
		                	}else if(code == PushMessageType.LASTPRE_PROMPT.getValue()){
		                		showNofityUppre(mContext, msg, 6);
		                	}
		                }else{//app处于前台
		                	// Foreground: a logout also stops GetNewMessageService and shows the
		                	// logout dialog, while the other prompts open TipActivity.
		                	if(code == PushMessageType.USER_LOGOUT.getValue()){
		                		HandNearUserInfo.getInstance(mContext).setLogon(false);
		                		context.stopService(new Intent(mContext, GetNewMessageService.class));
		                		showLogoutDialog(mContext, msg);
		                	}else if(code == PushMessageType.UPCLOCK_PROMPT.getValue()){
		                		// 上钟提醒不做处理
		                	}else if(code == PushMessageType.PREORDER_PROMPT.getValue()){
		                		ShowSpecialDialog(msg, 3);
		                	}else if(code == PushMessageType.DEPARTMENT_PROMPT.getValue()){
		                		ShowSpecialDialog(msg, 4);
		                	}else if(code == PushMessageType.FUNCTIONROOM_PROMPT.getValue()){//功能下单提醒
		                		ShowSpecialDialog(msg, 5);
		                	}else if(code == PushMessageType.USER_DOWNCLOCK_PROMPT.getValue()){
		                		ShowSpecialDialog(msg, 6);
		                	}else if(code == PushMessageType.LASTPRE_PROMPT.getValue()){
		                		ShowSpecialDialog(msg, 7);
		                	}
		                }
	                }
	            }
	            break;
	        case 10002:
	            //获取ClientID(CID)
	            String cid = data.getString("clientid");
	            SharedPreferences gtPrefs = context.getSharedPreferences("getui_clientid", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = gtPrefs.edit();
				// The token is uploaded only when the id is nonempty, differs from the saved one
				// and a user is logged in. The telephone number is read on the worker thread when
				// the task runs.
				if(!TextUtils.isEmpty(cid) && !cid.equals(gtPrefs.getString("clientid", ""))){
					//如果本地是登陆状态，则发送push_token到服务器
					if(HandNearUserInfo.getInstance(AppLoader.getInstance()).isLogon()){
						HttpTaskExecutor.executeHttpTask(new Runnable() {
							public void run() {
								String telephone = HandNearUserInfo.getInstance(AppLoader.getInstance()).getTelephone();
								HashMap<String, Object> params = new HashMap<String, Object>();
								params.put("telephone", telephone);
								params.put("push_token", cid);
								HttpClientConnector.HttpClientRequestCommon(
										"https://api.example/api/techlogin/update_getui_token.aspx",
										params,
										null,
										HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, 
										HttpClientConnector.EXTEND_METHOD.METHOD_1, 
										null);
							}
						});
					}
				}
				// The id is saved even when it is empty or unchanged; apply writes it
				// asynchronously.
				editor.putString("clientid", cid);
				editor.apply();
	            LogUtil.d(TAG, "--->getClientId=" + cid);
	            break;
	        default:
	        	break;
	        }
    	} catch (Exception e) {
    		// 记录异常
    		LogUtil.d(TAG, "--->onReceive: exception=" + e.toString());
    	}
    }
}
