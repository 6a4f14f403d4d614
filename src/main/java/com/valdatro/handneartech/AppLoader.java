/*
 * Application subclass that starts the app and holds process-wide state. onCreate records the
 * singleton and a main-thread Handler, then init() sets up preferences, the channel name, image
 * caches, two background services and push, and initTts() starts text-to-speech last. Static
 * fields keep the current device and shop name, a cached status bar height, and a stack of live
 * activities fed by addActivity and removeActivity. Static getters such as getInstance and
 * getmMainThreadHandler return null until onCreate has run. TtsInitListener sets the TTS language
 * later and may reset tts to null.
 */
package com.valdatro.handneartech;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.squareup.leakcanary.RefWatcher;
import com.tencent.bugly.crashreport.CrashReport;
import com.valdatro.handneartech.constants.PushMessageType;
import com.valdatro.handneartech.info.PreRoomInfo;
import com.valdatro.handneartech.service.AppObserveTask;
import com.valdatro.handneartech.service.HeartClockService;
import com.valdatro.handneartech.utils.ConfigSetup;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.FileUtils;
import com.valdatro.handneartech.utils.ImageOptions;
import com.valdatro.handneartech.utils.LogUtil;
import com.valdatro.handneartech.utils.CrashReporter;
import com.valdatro.handneartech.utils.PersistentBitmapCache;
import com.valdatro.handneartech.utils.PickerThumbnailLoader;
import com.valdatro.handneartech.utils.PreferenceUtils;
import com.valdatro.handneartech.utils.CachedImageLoader;
import com.valdatro.handneartech.utils.SensitiveWordFilter;
import com.valdatro.handneartech.utils.HttpTaskExecutor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Stack;

public class AppLoader extends Application {

    private static final String TAG = AppLoader.class.getSimpleName();
    /**
     * Set in onCreate; stays null until the Application has been created.
     */
    private static AppLoader instance;
    /**
     * Created lazily by addActivity; the finish and remove methods use it without a null check, so
     * they rely on at least one addActivity call first.
     */
    public static Stack<Activity> activityStack;

    private static boolean background;
    /**
     * Zero means not yet loaded; getStateBarHeight fills it from preferences.
     */
    public static int stateBarHeight;

    public String channelName = null;
    Integer[] promptPushTypes = new Integer[]{
            PushMessageType.USER_DOWNCLOCK_PROMPT.getValue(),
            PushMessageType.URGE_DOWN_CLOCK.getValue(),
            PushMessageType.CALL_SERVICE_PROMPT.getValue()
    };

    /**
     * Copying into an ArrayList gives a resizable list, since Arrays.asList alone is fixed-size
     * and would reject add or remove.
     */
    public ArrayList<Integer> pushTypeList = new ArrayList<>(Arrays.asList(promptPushTypes));

    private static int currentDevice;
    private static String currentShopname = "";
    public PreRoomInfo savePreInfo;
    private RefWatcher refWatcher;

    /**
     * Null until initTts runs, and set back to null by TtsInitListener when the engine or language
     * fails, so callers must check it.
     */
    public TextToSpeech tts = null;
    /**
     * Carries the utterance id for speak calls, so utterance progress callbacks can match the
     * spoken text.
     */
    public HashMap<String, String> ttsParams = new HashMap<String, String>();

    /**
     * Checks the saved user token in the background and reports the result through the handler.
     *
     * @param context
     */
    public static void SilentLogin(final Context context, Handler handler) {
        // The check runs on the HTTP executor rather than the calling thread; its result arrives
        // only as messages on the given handler (100 logged in, 400/500/600 rejected, 200 other).
        Runnable checklogin = new LoginCheckTask(handler);
        HttpTaskExecutor.executeHttpTask(checklogin);
    }

    // 从清单的meta-data中读取渠道号并保存
    private void initChannelName() {
        try {
            // On any exception the error is logged and channelName stays null, which onCreate then
            // logs as is.
            channelName = getAppMetaData(this.getApplicationContext(), "com.valdatro.handneartech.CHANNEL_ID");
            HandNearUserInfo.getInstance(getInstance()).setChannelName(channelName);
        } catch (Exception e1) {
            LogUtil.error(TAG, e1);
        }
    }

    private void initTts() {
        // 文本转语音
        ttsParams.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "UniqueID");
        // Engine start-up is asynchronous; the listener's onInit runs later, so tts may be
        // non-null before its language is set.
        tts = new TextToSpeech(this, new TtsInitListener(this));
    }

    public static String getAppMetaData(Context context, String key) {
        // Returns null for a null context or empty key, and also when the package has no
        // meta-data, the key is absent, or the package lookup fails.
        if (context == null || TextUtils.isEmpty(key)) {
            return null;
        }
        String resultData = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        resultData = applicationInfo.metaData.getString(key);
                    }
                }

            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return resultData;

    }

    public static int getCurrent_device() {

        return currentDevice;
    }

    public static String getCurrent_shopname() {

        return currentShopname;
    }

    public static AppLoader getInstance() {
        return instance;
    }

    public static RefWatcher getRefWatcher(Context context) {
        AppLoader application = (AppLoader) context
                .getApplicationContext();
        return application.refWatcher;
    }

    public static int getStateBarHeight() {
        // Zero counts as unset, so while the stored value is also 0 the preference is read again
        // on every call.
        if (stateBarHeight == 0) {
            stateBarHeight = PreferenceUtils.getInstance().getInt("stateBarHeight", 0);
        }
        return stateBarHeight;
    }

    private static Handler mainThreadHandler = null;

    public static Handler getmMainThreadHandler() {
        return mainThreadHandler;
    }

    public static boolean isBackground() {
        return background;
    }

    public static void setCurrent_device(int current_device) {
        currentDevice = current_device;
    }

    public static void setCurrent_shopname(String current_shopname) {
        currentShopname = current_shopname;
    }

    public static void setIsBackground(boolean background) {
        AppLoader.background = background;
    }

    /**
     * InitUsrPushAudioVolume
     */
    public void InitPushAudioVolume() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Integer half of the music stream's maximum, e.g. a maximum of 15 gives 7.
        int syscurrentVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2;
        HandNearUserInfo.getInstance(this).setPushAudioVolume(syscurrentVolume);
    }

    /**
     * InitSensitiveWord
     */
    public void InitSensitiveWord() {
        // Builds the filter singleton on the HTTP executor, so its construction runs off the
        // calling thread.
        HttpTaskExecutor.executeHttpTask(() -> {
            SensitiveWordFilter.getInstance(getInstance());
        });
    }

    public void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        activityStack.add(activity);
    }

    public void exitApp() {
        try {
            clearDatas();
            finishAllActivity();
        } catch (Exception e) {
            LogUtil.error(e);
        }
        // Ends the process even if clearing or finishing threw, since the exception is only
        // logged.
        System.exit(0);
    }

    public void finishActivity() {
        Activity activity = activityStack.lastElement();
        finishAllActivity();
    }

    public void finishAllActivity() {
        // The stack is cleared only after the loop, because removing from it inside this for-each
        // would make the fail-fast iterator throw ConcurrentModificationException.
        for (Activity activity : activityStack) {
            if (activity != null) {
                activity.finish();
            }
        }
        activityStack.clear();
    }

    public Activity getCurrentActivity() {
        Activity activity = null;
        try {
            // lastElement throws on an empty stack; the catch turns that into a null result.
            activity = activityStack.lastElement();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return activity;
    }

    public Activity getCurrentLastActivity() {
        Activity last = null;
        try {
            // for reverse order
            ListIterator<Activity> li = activityStack.listIterator(activityStack.size());
            int i = 1;
            // Iterate in reverse.
            last = null;
            Activity current = null;
            while (li.hasPrevious() && (i > 0)) {
                i--;
                current = li.previous();
            }
            if (i == 0 && current != null) {
                last = current;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return last;
    }

    public PreRoomInfo getSavePreInfo() {
        // Created on first access so callers never receive null.
        if (savePreInfo == null) {
            this.savePreInfo = new PreRoomInfo();

        }
        return this.savePreInfo;
    }

    public void init() {
        LogUtil.enabled = true;
        FileUtils.nomedia();
        // Preferences are initialized before the later steps and before getStateBarHeight can read
        // them.
        PreferenceUtils.getInstance().init(this);
        initChannelName();
        new CrashReporter();
        ImageOptions.getInstance().init(this);
        PersistentBitmapCache.getInstance().init(this);
        PickerThumbnailLoader.getInstance().init(this);
        CachedImageLoader.initIsCompressBitmap(this);

        Intent mObserC = new Intent(this, AppObserveTask.class);
        Intent heart = new Intent(this, HeartClockService.class);
        // Asks the media scanner to rescan the external storage root.
        Uri intentURI = Uri.parse("file://" + Environment.getExternalStorageDirectory());
        Intent intent = new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, intentURI);
        this.sendBroadcast(intent);
        InitSensitiveWord();
        ConfigSetup.setup(this);

        // From API 26 a service started while the app may be in the background needs
        // startForegroundService, and each service must then call startForeground promptly.
        if (Build.VERSION.SDK_INT >= 26) {
            startForegroundService(mObserC);
            startForegroundService(heart);
        } else {
            startService(mObserC);
            startService(heart);
        }

        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // isNotificationPolicyAccessGranted exists from API 23; there the push volume is set only
        // when policy access is granted, and below 23 it is always set.
        if (Build.VERSION.SDK_INT >= 23) {
            if (notificationManager.isNotificationPolicyAccessGranted()) {
                // 目标机 勾选了 场景模式设置（静音模式、响铃模式、振动模式、自定义设置中的静音状态等等）的权限
                InitPushAudioVolume();
            }

        } else {
            InitPushAudioVolume();
        }
    }

    @SuppressLint("NewApi")
    public void notifyshow() {
        LogUtil.verboseWithTag("notify", "exception111111111");
        NotificationManager mNotificationManager = (NotificationManager) getInstance().getSystemService(
                Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(getInstance());
        // 设置标题
        builder.setContentTitle("速达有更新啦！");
        // 设置小图标
        builder.setSmallIcon(R.drawable.ic_launcher);
        // 设置第一行内容
        builder.setContentText("点击下载速达app新版本");
        builder.setLargeIcon(BitmapFactory.decodeResource(getInstance().getResources(),
                R.drawable.ic_launcher));
        //设置提示方式为声音
        builder.setDefaults(Notification.DEFAULT_SOUND);
        //设置震动
        long[] vibrate = {0, 100, 200, 300};
        builder.setVibrate(vibrate);
        //设置呼吸灯颜色
        builder.setLights(CachedImageLoader.GetColor(android.R.color.background_light), 500, 500);
        // Removes the notification when the user taps it.
        builder.setAutoCancel(true);
        // A fixed tag and id 0 mean a repeat call replaces the earlier notification instead of
        // adding another.
        mNotificationManager.notify(TAG, 0, builder.build());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // A disabled watcher makes getRefWatcher return a no-op instance.
        this.refWatcher = RefWatcher.DISABLED;
        // Must be set before init(), because init steps such as initChannelName and
        // InitSensitiveWord call getInstance().
        instance = this;
        // Created on the main thread, so it posts to the main looper.
        mainThreadHandler = new Handler();
        // 初始化腾讯Bugly崩溃上报
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        init();
        // Runs after init(), so text-to-speech starts once the other setup has finished.
        initTts();
        Log.i("zzz", "包名：" + channelName);
    }

    public void removeActivity(Activity activity) {
        if (activity != null) {
            // Removing an activity that is not in the stack leaves the stack unchanged.
            activityStack.remove(activity);
        }
    }

    public void setSavePreInfo(PreRoomInfo info) {
        this.savePreInfo = info;
    }

    // 结束指定的Activity
    public void finishActivity(Activity activity) {
        if (activity != null) {
            // Removed before finishing so the stack no longer holds it even before it is
            // destroyed.
            activityStack.remove(activity);
            activity.finish();
        }
    }

    public void finishActivity(Class<?> cls) {
        Iterator<Activity> iterator = AppLoader.activityStack.iterator();
        Activity current = null;
        while (iterator.hasNext()) {
            current = iterator.next();
            // Exact class match, so subclasses of cls are not found; only the first, oldest match
            // is chosen.
            if (current.getClass().equals(cls)) {
                break;
            }
            // Reset on every miss so that, when no activity matches, current is null after the
            // loop.
            current = null;
        }
        if (current != null) {
            // Finishing happens after the loop ends, so the stack is not modified during
            // iteration.
            finishActivity(current);
        }
    }

    public void clearDatas() {
    }


}
