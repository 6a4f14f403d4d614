/*
 * Handles the push SDK's callbacks. A new client id is saved in private preferences, and when it
 * differs from the saved one and a user is logged on, UploadClientIdTask uploads it. Each
 * transmitted message is acknowledged, parsed as JSON and appended to a log file. When its user_id
 * matches the logged-on user, its code and AppObserveTask.appOnBackground decide between a logout,
 * a status bar notification with asset sound, vibration and screen wake, or a TipActivity. Order
 * dialogs and the default ringtone have their own helpers.
 */
package com.valdatro.handneartech.service;

import android.app.Activity;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.activities.LoadingActivity;
import com.valdatro.handneartech.activities.TipActivity;
import com.valdatro.handneartech.bean.OrderDetailsBean;
import com.valdatro.handneartech.bean.OrderProjectDetailsBean;
import com.valdatro.handneartech.constants.PushMessageType;
import com.valdatro.handneartech.utils.DateUtils;
import com.valdatro.handneartech.utils.DecimalFormatUtil;
import com.valdatro.handneartech.utils.FileUtils;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.HttpTaskExecutor;
import com.valdatro.handneartech.utils.LogUtil;
import com.valdatro.handneartech.utils.ScreenUtils;
import com.valdatro.handneartech.utils.StoragePaths;
import com.valdatro.handneartech.utils.TextHelper;
import com.valdatro.handneartech.utils.VibrateUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.List;
import java.util.Random;

public class PushIntentService extends GTIntentService {
    Context appContext;

    private final String TAG = "PushMessageReceiver";
    private final int alertNotificationId = 0x10;
    private final int messageNotificationId = 0x11;

    Handler handler = new PushHandler(this);

    /**
     * Shared by every MediaPlayer this service starts, so each player releases itself when
     * playback ends and callers need not keep the returned reference.
     */
    private final MediaPlayer.OnCompletionListener releaseOnCompletion = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            mp.release();
        }
    };

    /**
     * Wakes the screen: the dim wake lock with ACQUIRE_CAUSES_WAKEUP turns the display on when
     * acquired. The keyguard is disabled and re-enabled within the same call, and the wake lock is
     * released before returning, so neither stays held afterwards.
     */
    public void lightScreen() {
        //获取电源管理器对象
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_DIM_WAKE_LOCK, "bright");

        //点亮屏幕
        wl.acquire();
        //得到键盘锁管理器对象
        KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        KeyguardManager.KeyguardLock kl = km.newKeyguardLock("unLock");

        //解锁
        kl.disableKeyguard();
        kl.reenableKeyguard();
        //释放wakeLock，关灯
        wl.release();
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        SharedPreferences clientId = context.getSharedPreferences("getui_clientid", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = clientId.edit();
        // A null or empty id skips the upload but is still written below, replacing the stored
        // value.
        if (!TextUtils.isEmpty(clientid)) {
            // An id equal to the stored one needs no upload; on first run the stored default is
            // empty, so any real id counts as new. The upload runs asynchronously and the id is
            // stored whatever its result.
            if (clientid.equals(clientId.getString("clientid", ""))) {
            } else {
                HandNearUserInfo h = HandNearUserInfo.getInstance(AppLoader.getInstance());
                if (h.isLogon()) {
                    // 上传的异步任务
                    HttpTaskExecutor.executeHttpTask(new UploadClientIdTask(this, clientid));
                }
            }
        }
        editor.putString("clientid", clientid);
        // commit writes synchronously, so the id is on disk before the log line.
        editor.commit();
        LogUtil.d(TAG, "--->getClientId=" + clientid);
    }

    @Override
    public void onReceiveServicePid(Context arg0, int arg1) {

    }

    @Override
    public void onReceiveOnlineState(Context context, boolean isOnline) {
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        byte[] payload = msg.getPayload();
        String appid = msg.getTaskId();
        String messageid = msg.getMessageId();
        // Feedback is sent for every message, before the payload or login are checked; its result
        // is only logged.
        boolean result = PushManager.getInstance().sendFeedbackMessage(context, appid, messageid, 90001);
        LogUtil.v(TAG, "--->receiver：" + " 第三方回执接口调用" + (result ? "成功" : "失败"));
        //透传消息的处理，详看SDK demo
        //收到透传消息，判断其内容
        if (payload != null && HandNearUserInfo.getInstance(AppLoader.getInstance()).isLogon()) {
            // Reached only with a non-null payload and a logged-on user, after the feedback; the
            // bytes are decoded with the platform default charset.
            String data = new String(payload);
            LogUtil.v(TAG, "--->receiver payload : " + data + ", AppObserveTask.isAppOnBackground=" + AppObserveTask.appOnBackground);
            JSONObject jsonobj = JSON.parseObject(data);
            // getIntValue yields 0 for a missing key and getString yields null, so a payload
            // without user_id matches only when getUser_id() returns 0.
            int code = jsonobj.getIntValue("code");
            String alertMessage = jsonobj.getString("msg");
            int ID = jsonobj.getIntValue("id");
            int user_id = jsonobj.getIntValue("user_id");
            // The log line joins the device time, the msg field and the id, ending in a newline so
            // entries stay one per line.
            String StringOnNull = "手机时间：" + DateUtils.getCurrentTime() + "服务器时间：" + alertMessage + "ID:" + ID + "\n";
            try {
                // appendLog swallows open and write failures itself; only a failing close reaches
                // this catch.
                appendLog(StringOnNull);
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            // Messages for another user are logged but not shown.
            if (HandNearUserInfo.getInstance(AppLoader.getInstance()).getUser_id() == user_id) {
                // notifyType picks the extra key and the sound in showNotification; TipActivity
                // gets the message's own PushMessageType code as its dialog_type.
                if (AppObserveTask.appOnBackground) {
                    // Background: logout only clears the logon flag. Below SDK level 21 every
                    // listed prompt becomes a notification. From level 21, UPCLOCK_PROMPT,
                    // USER_DOWNCLOCK_PROMPT, LASTPRE_PROMPT and OTHER_PROMPT open TipActivity,
                    // while PREORDER_PROMPT, DEPARTMENT_PROMPT and FUNCTIONROOM_PROMPT stay
                    // notifications. For example, UPCLOCK_PROMPT on level 23 calls
                    // showTipActivity(msg, code), and on level 19 it calls showNotification with
                    // type 1.
                    if (code == PushMessageType.USER_LOGOUT.getValue()) {// 推送退出登录消息
                        HandNearUserInfo h = HandNearUserInfo.getInstance(context);
                        h.setLogon(false);
                    } else if (code == PushMessageType.UPCLOCK_PROMPT.getValue()) {
                        if (StoragePaths.sdkLevel < 21) {
                            showNotification(context, alertMessage, 1);
                        } else {
                            showTipActivity(alertMessage, code);
                        }
                    } else if (code == PushMessageType.PREORDER_PROMPT.getValue()) {
                        showNotification(context, alertMessage, 2);
                    } else if (code == PushMessageType.DEPARTMENT_PROMPT.getValue()) {
                        showNotification(context, alertMessage, 3);
                    } else if (code == PushMessageType.FUNCTIONROOM_PROMPT.getValue()) {
                        showNotification(context, alertMessage, 4);
                    } else if (code == PushMessageType.USER_DOWNCLOCK_PROMPT.getValue()) {
                        if (StoragePaths.sdkLevel < 21) {
                            showNotification(context, alertMessage, 5);
                        } else {
                            showTipActivity(alertMessage, code);
                        }
                    } else if (code == PushMessageType.LASTPRE_PROMPT.getValue()) {
                        if (StoragePaths.sdkLevel < 21) {
                            showNotification(context, alertMessage, 6);
                        } else {
                            showTipActivity(alertMessage, code);
                        }
                    } else if (code == PushMessageType.OTHER_PROMPT.getValue()) {
                        if (StoragePaths.sdkLevel < 21) {
                            showNotification(context, alertMessage, 7);
                        } else {
                            showTipActivity(alertMessage, code);
                        }
                    }
                } else {
                    // Foreground: logout also stops GetNewMessageService. UPCLOCK_PROMPT is the
                    // only code that becomes a notification, every other listed code opens
                    // TipActivity, and an unlisted code does nothing.
                    if (code == PushMessageType.USER_LOGOUT.getValue()) {// 推送退出登录消息
                        HandNearUserInfo h = HandNearUserInfo.getInstance(context);
                        h.setLogon(false);
                        context.stopService(new Intent(context, GetNewMessageService.class));
                    } else if (code == PushMessageType.UPCLOCK_PROMPT.getValue()) {
                        showNotification(context, alertMessage, 1);
                    } else if (code == PushMessageType.PREORDER_PROMPT.getValue()) {
                        showTipActivity(alertMessage, code);
                    } else if (code == PushMessageType.DEPARTMENT_PROMPT.getValue()) {
                        showTipActivity(alertMessage, code);
                    } else if (code == PushMessageType.FUNCTIONROOM_PROMPT.getValue()) {
                        showTipActivity(alertMessage, code);
                    } else if (code == PushMessageType.USER_DOWNCLOCK_PROMPT.getValue()) {
                        showTipActivity(alertMessage, code);
                    } else if (code == PushMessageType.LASTPRE_PROMPT.getValue()) {
                        showTipActivity(alertMessage, code);
                    } else if (code == PushMessageType.OTHER_PROMPT.getValue()) {
                        showTipActivity(alertMessage, code);
                    }
                }
            }
        }
    }

    @Override
    public void onReceiveCommandResult(Context arg0, GTCmdMessage arg1) {

    }

    // 预约订单提醒对话框
    final void showOrderAlertDialog(Context context, OrderDetailsBean dtlBean) {

        // Nothing is shown, vibrated or played when there is no current activity; the Dialog is
        // built on that activity because it needs an activity window.
        final Activity act = AppLoader.getInstance().getCurrentActivity();
        if (act != null) {

            LayoutInflater inflater = LayoutInflater.from(context);
            View contentView = inflater.inflate(R.layout.push_alert_dialog, null);
            TextView tv_username = (TextView) contentView.findViewById(R.id.tv_username);
            TextView tv_project_name = (TextView) contentView.findViewById(R.id.tv_project_name);
            TextView tv_number = (TextView) contentView.findViewById(R.id.tv_number);
            TextView tv_price = (TextView) contentView.findViewById(R.id.tv_price);
            TextView tv_date = (TextView) contentView.findViewById(R.id.tv_date);
            tv_username.setText(dtlBean.getUser_name());
            tv_number.setText(dtlBean.getPeople_num() + "人");

            tv_price.setText(DecimalFormatUtil.getFormatDecimal(dtlBean.getTotle_price()));

            // Cuts the appointment time at its last colon, so "09:30:00" shows as "09:30"; a time
            // with no colon makes lastIndexOf return -1 and substring throw.
            int end = dtlBean.getAppointment_time().lastIndexOf(":");
            tv_date.setText(dtlBean.getAppointment_time().substring(0, end));
            List<OrderProjectDetailsBean> list = dtlBean.getCommodity_list();
            ScrollView sc = (ScrollView) contentView.findViewById(R.id.scroll_content);
            LinearLayout.LayoutParams params1;
            // More than ten items fix the scroll area at 260 dp so the list scrolls; ten or fewer
            // let it wrap its content. The 52 dp top margin applies in both cases.
            if (list.size() > 10) {
                int height = ScreenUtils.dip2px(context, 260);
                params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
            } else {
                params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            }
            params1.topMargin = ScreenUtils.dip2px(context, 52);
            sc.setLayoutParams(params1);

            StringBuilder sb = new StringBuilder("");
            for (OrderProjectDetailsBean detail : list) {

                // Each line holds the item name passed through ellipsisStringWithSpace with 5, two
                // spaces, the duration with a minutes suffix, and a newline.
                sb.append(TextHelper.ellipsisStringWithSpace(detail.getCommodity_name(), 5) + "  " + detail.getCommodity_duration() + "分钟" + "\n");
            }
            // Drops the final newline; an empty commodity list leaves the builder empty and
            // substring(0, -1) throws.
            tv_project_name.setText(sb.toString().substring(0, sb.toString().length() - 1));

            final Dialog dialog = new Dialog(act, R.style.Dialog);

            dialog.addContentView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            // Outside touches don't close the dialog; the OK button dismisses it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

            Button bt_ok = (Button) contentView.findViewById(R.id.btn_ok);

            bt_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (null != dialog) {
                        dialog.dismiss();
                    }
                }
            });
            // The alert runs after the dialog is shown: a vibrate call with 5000, then the default
            // notification ringtone.
            VibrateUtils.vibrate(context, 5000);
            playDefaultRingtone(context);
        }
    }

    /**
     * Opens the log file in append mode on each call. An IOException while opening or writing is
     * dropped by returning, though the finally still closes the writer; only an IOException from
     * close reaches the caller.
     */
    private void appendLog(String text) throws IOException {
        File logFile = getLogFile();
        // BufferedWriter for performance, true to set append to file flag
        BufferedWriter buf = null;
        try {
            buf = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(logFile,
                    true)));
            buf.write(text);
        } catch (IOException e) {
            return;
        } finally {
            if (buf != null) {
                buf.close();
            }
        }
    }

    /**
     * Creates the directory returned by FileUtils.getApkDownloadDir and the log file when they are
     * missing. A failure to create is only printed and the File is returned anyway, so a later
     * append may fail quietly.
     */
    private File getLogFile() {
        String downloadDir = FileUtils.getApkDownloadDir();
        File dir = new File(downloadDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File logFile = new File(dir, "zto_O2O_push.log");
        try {
            if (!logFile.exists()) {
                logFile.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return logFile;
    }

    /**
     * TipActivity starts only when AppLoader has a current activity, receiving dialog_type and the
     * message under content; the screen is woken in either case.
     */
    private void showTipActivity(String message, int DialogType) {
        Activity act = AppLoader.getInstance().getCurrentActivity();
        if (act != null) {
            Intent intent = new Intent(AppLoader.getInstance(), TipActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("dialog_type", DialogType);
            Bundle bundle = new Bundle();
            bundle.putString("content", message);
            intent.putExtras(bundle);
            act.startActivity(intent);
        }
        lightScreen();
    }

    /**
     * notifyType 1 to 8 picks the extra key under which LoadingActivity receives the message; any
     * other value adds no extra. The notification is posted, a sound is chosen by the same type,
     * and the screen is woken.
     */
    private void showNotification(Context context, String message, int notifyType) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        long when = System.currentTimeMillis();
        Notification notification = null;
        Intent notificationIntent = new Intent(context, LoadingActivity.class);
        if (notifyType == 1) {
            notificationIntent.putExtra("upprecontent", message);
        } else if (notifyType == 2) {
            notificationIntent.putExtra("precontent", message);
        } else if (notifyType == 3) {
            notificationIntent.putExtra("departcontent", message);
        } else if (notifyType == 4) {
            notificationIntent.putExtra("funccontent", message);
        } else if (notifyType == 5) {
            notificationIntent.putExtra("downcontent", message);
        } else if (notifyType == 6) {
            notificationIntent.putExtra("lastprecontent", message);
        } else if (notifyType == 7) {
            notificationIntent.putExtra("othercontent", message);
        } else if (notifyType == 8) {
            notificationIntent.putExtra("cancelclock", message);
        }
        // Make this PendingIntent unique so that it does not
        // get replaced by subsequent instances
        Random r = new Random();
        // Request codes run from 0 to 99. Two notifications that draw the same code get one
        // PendingIntent, and FLAG_UPDATE_CURRENT gives it the later extras.
        PendingIntent contentIntent = PendingIntent.getActivity(context,
                r.nextInt(100),
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification.Builder builder = new Notification.Builder(context);

        builder.setContentInfo(message);
        builder.setContentText(message);
        builder.setContentTitle("摩术师");
        builder.setSmallIcon(R.drawable.push);
        builder.setTicker("新消息");
        builder.setAutoCancel(true);
        builder.setLights(0xff0000ff, 1000, 1000);
        builder.setWhen(System.currentTimeMillis());
        builder.setContentIntent(contentIntent);

        // Notification.Builder.build() exists from API 16; older levels use getNotification().
        if (StoragePaths.sdkLevel >= 16) {
            notification = builder.build();
        } else {
            notification = builder.getNotification();
        }
        // Assigning flags replaces what the builder set, leaving lights and auto-cancel; the LED
        // blinks blue, one second on and one second off.
        notification.flags = Notification.FLAG_SHOW_LIGHTS | Notification.FLAG_AUTO_CANCEL;
        notification.ledARGB = Color.BLUE;
        notification.ledOnMS = 1000;
        notification.ledOffMS = 1000;
        // 发出状态栏通知
        notificationManager.notify(1, notification);
        // The notification above uses fixed id 1, so each one replaces the last in the status bar.
        playAlertSound(AppLoader.getInstance(), notifyType);

        lightScreen();
    }

    /**
     * Builds the text from the order's user name and attaches the order bean to the
     * LoadingActivity intent. Request code 0 with FLAG_UPDATE_CURRENT means the latest order's
     * extras replace an earlier pending one. Id 1, shared with showNotification, replaces
     * whichever notification was posted before.
     */
    private void showAppointmentNotification(Context context, OrderDetailsBean orderbean) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        String message = orderbean.getUser_name();
        message += "的预约订单" + "快到点了...";
        long when = System.currentTimeMillis();

        Intent notificationIntent = new Intent(context, LoadingActivity.class);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        notificationIntent.putExtra("orderDetailBean", orderbean);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification.Builder builder = new Notification.Builder(context);
        Notification notification = null;

        builder.setContentInfo(message);
        builder.setContentText(message);
        builder.setContentTitle("摩术师");
        // System default sound and vibration are used here rather than an asset sound.
        builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
        builder.setSmallIcon(R.drawable.push);
        builder.setTicker("新消息");
        builder.setAutoCancel(true);
        builder.setWhen(System.currentTimeMillis());
        builder.setContentIntent(contentIntent);

        if (StoragePaths.sdkLevel >= 16) {
            notification = builder.build();
        } else {
            notification = builder.getNotification();
        }

        // 发出状态栏通知
        notificationManager.notify(1, notification);
    }

    /**
     * 播放报警音
     */
    private MediaPlayer playAlertSound(Context context, int type) {

        // Types 1 to 6 pick an asset, with 2, 3 and 4 sharing preorder.mp3; type 7 only vibrates
        // and returns null. Any other type leaves fileDescriptor null, so setDataSource below
        // throws a NullPointerException that none of its catches handle.
        LogUtil.d(TAG, "--->receiver： 音频调用成功");

        AssetManager am = null;
        AssetFileDescriptor fileDescriptor = null;
        try {
            am = context.getAssets();
            if (type == 1) {
                fileDescriptor = am.openFd("upclock.mp3");
            } else if (type == 2) {
                fileDescriptor = am.openFd("preorder.mp3");
            } else if (type == 3) {
                fileDescriptor = am.openFd("preorder.mp3");
            } else if (type == 4) {
                fileDescriptor = am.openFd("preorder.mp3");
            } else if (type == 5) {
                fileDescriptor = am.openFd("clock.mp3");
            } else if (type == 6) {
                fileDescriptor = am.openFd("lastpre.mp3");
            } else if (type == 7) {
                VibrateUtils.vibrate(context, 5000);
                return null;
            }

        } catch (IOException e1) {
            e1.printStackTrace();
            // A missing asset ends the call with null, skipping sound and vibration.
            return null;
        }

        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The descriptor is closed once setDataSource has run, whether or not it succeeded.
            FileUtils.close(fileDescriptor);
        }
        //通知音量不为0时，把媒体音量调到最大并播放
        AudioManager audiomanage = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Plays only when the notification volume is above 0, first raising the music stream to
        // its maximum because the player uses its default stream. Otherwise the player is released
        // at once, and that released player is still returned.
        if (audiomanage.getStreamVolume(AudioManager.STREAM_NOTIFICATION) != 0) {
            audiomanage.setStreamVolume(AudioManager.STREAM_MUSIC, audiomanage.getStreamMaxVolume(AudioManager.STREAM_MUSIC), AudioManager.FLAG_PLAY_SOUND);
            mediaPlayer.setLooping(false);
            try {
                mediaPlayer.prepare();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mediaPlayer.setOnCompletionListener(releaseOnCompletion);
            mediaPlayer.start();
        } else {
            mediaPlayer.release();
        }
        // Vibration happens even when no sound plays: a call with 10000 for type 5, 5000
        // otherwise.
        if (type == 5) {
            VibrateUtils.vibrate(context, 10000);
        } else {
            VibrateUtils.vibrate(context, 5000);
        }
        return mediaPlayer;
    }

    /**
     * 播放默认铃声
     */
    private MediaPlayer playDefaultRingtone(Context context) {
        // Plays the default notification ringtone on the notification stream only when that
        // stream's volume is above 0; a silent stream releases the player at once.
        Uri ringtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(context, ringtoneUri);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        //通知音量不为0时才播放铃声
        AudioManager audiomanage = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audiomanage.getStreamVolume(AudioManager.STREAM_NOTIFICATION) != 0) {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
            mediaPlayer.setLooping(false);
            try {
                mediaPlayer.prepare();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mediaPlayer.setOnCompletionListener(releaseOnCompletion);
            mediaPlayer.start();
        } else {
            mediaPlayer.release();
        }

        return mediaPlayer;
    }

}
