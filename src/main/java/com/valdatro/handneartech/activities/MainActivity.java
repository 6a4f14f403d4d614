/*
 * Hosts the main screen: a bottom bar of five image tabs that swap fragments into the
 * middle_container view, with the chosen tab kept in switch_control and saved across recreation.
 * onCreate asks for notification-policy and overlay permissions, posts a persistent notification
 * and starts several network requests. Their replies arrive on two weak-referenced handlers that
 * copy the parsed data into the HandNearUserInfo singleton. The update path runs from updateTip,
 * through updateDown's download task, to MainHandler, which installs the downloaded package only
 * if its signatures match the installed app. The back key needs two presses within two seconds to
 * finish the activity.
 */
package com.valdatro.handneartech.activities;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.CommodityTypeBean;
import com.valdatro.handneartech.bean.RoomTypeBean;
import com.valdatro.handneartech.bean.TechLevelBean;
import com.valdatro.handneartech.cache.OrderRemindStatusCacheStore;
import com.valdatro.handneartech.SeasonSelectedCallback;
import com.valdatro.handneartech.fragments.DianServiceFragment;
import com.valdatro.handneartech.fragments.NewMineFragment;
import com.valdatro.handneartech.fragments.SubscribeFragment;
import com.valdatro.handneartech.fragments.TopFragment;
import com.valdatro.handneartech.fragments.UpOrDownClockFragment;
import com.valdatro.handneartech.info.NetBaseInfo;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.info.PreConfigInfo;
import com.valdatro.handneartech.info.TechnicianInfo;
import com.valdatro.handneartech.utils.BaseHandler;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.HeadBitmapManager;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.HttpTaskExecutor;
import com.valdatro.handneartech.utils.LogUtil;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.utils.OSUtil;
import com.valdatro.handneartech.utils.StoragePaths;
import com.valdatro.handneartech.utils.StringUtils;
import com.valdatro.handneartech.utils.ToastUtils;
import com.valdatro.handneartech.widget.MessageDialog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主界面
 */
public class MainActivity extends BaseFragmentActivity implements View.OnClickListener, SeasonSelectedCallback, BaseActivity.UnreadMessageCallback {
    private ImageView topTab, subscribeTab, clockTab, mineTab, serviceTab;
    private View dividerLine;

    /**
     * Equals the msg.what value (15) that CommonResultHandler reads as the shop configuration
     * reply, which is a NetBaseInfo rather than a NetInfo.
     */
    private final int configRequestType = 15;
    /**
     * Equals the msg.what value (13) that CommonResultHandler reads as the technician level list.
     */
    private final int techLevelRequestType = 13;

    FragmentManager fragmentManager = null;
    FragmentTransaction transaction = null;
    Fragment currentFragment = null;

    /**
     * Directory the update package is expected in; MainHandler looks for a file named
     * handneartech.apk here once a download reports success.
     */
    private String apkDir = StoragePaths.apkDir;

    /**
     * Passed to updateDown so the download task can report progress and results back to the main
     * thread as message codes 4, 5 and 6.
     */
    private Handler updateHandler = new MainHandler(this);

    /**
     * Set by showUpdateDialog and dismissed by MainHandler on download success, failure or
     * new-version messages.
     */
    MessageDialog updateDialog = null;
    /**
     * Checked by VersionUpdate to skip starting another download, and cleared by cancelUpdate.
     */
    boolean isUpdating = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        setIsTranslucentStatus(false);

        // Runs before the tab views are bound; on API levels below M it returns without showing
        // anything.
        showNotificationPolicyDialog();

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;

        final View activityRootView = findViewById(R.id.main_container);

        // Registered on the root container before any fragment is added, so it also sees the first
        // layout pass.
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new MainActivityLayoutListener(this, activityRootView));
        topTab = (ImageView) findViewById(R.id.textview_tabbutton1);
        subscribeTab = (ImageView) findViewById(R.id.textview_tabbutton2);
        clockTab = (ImageView) findViewById(R.id.textview_tabbutton3);
        mineTab = (ImageView) findViewById(R.id.textview_tabbutton4);
        serviceTab = (ImageView) findViewById(R.id.textview_tabbutton5);
        dividerLine = findViewById(R.id.line_z);
        topTab.setOnClickListener(this);
        subscribeTab.setOnClickListener(this);
        clockTab.setOnClickListener(this);
        mineTab.setOnClickListener(this);
        serviceTab.setOnClickListener(this);

        // Only a fresh start installs the first fragment; recreation restores the saved tab. On
        // recreation fragmentManager stays null until onResume, and onClick skips switching while
        // it is null.
        if (savedInstanceState == null) {
            // Marks the selected tab's icon. On a fresh instance switch_control still holds its
            // initial value of 1, so the top tab is the one highlighted.
            if (getSwitch_control() == 1) {
                topTab.setImageResource(R.drawable.top1);
            } else if (getSwitch_control() == 2) {
                subscribeTab.setImageResource(R.drawable.mine1);
            } else if (getSwitch_control() == 3) {
                clockTab.setImageResource(R.drawable.updown1);
            } else if (getSwitch_control() == 4) {
                mineTab.setImageResource(R.drawable.wo1);
            } else if (getSwitch_control() == 5) {
                serviceTab.setImageResource(R.drawable.dian1);
            }

            // Fetched only on the fresh-start path; the recreation path leaves it null until
            // onResume assigns it.
            fragmentManager = getSupportFragmentManager();

            transaction = null;
            currentFragment = null;

            // If there is no fragment manager, the rest of onCreate is skipped, including
            // permission prompts, network requests and the notification.
            if (fragmentManager == null) {
                return;
            }

            transaction = fragmentManager.beginTransaction();
            currentFragment = fragmentManager.findFragmentById(R.id.middle_container);

            // An empty container gets a new TopFragment added. If a fragment is already there it
            // is replaced, and either way the "TopFragment" tag is what DealCallback1 later looks
            // up.
            if (null == currentFragment) {
                Intent pushSystemSet = new Intent();
                pushSystemSet.setClassName("com.valdatro.handnear.activities", "MainActivity");

                // No transaction is committed while the activity is finishing, so a closing screen
                // gets no new fragment.
                if (this.isFinishing()) {
                    LogUtil.v("not exits");
                } else {
                    transaction.add(R.id.middle_container, TopFragment.newInstance("1", "2"), "TopFragment");
                    // commitAllowingStateLoss does not throw if state has already been saved, but
                    // a change made after that point can be lost if the activity is recreated.
                    transaction.commitAllowingStateLoss();
                }
            } else {
                Intent pushSystemSet = new Intent();
                pushSystemSet.setClassName("com.valdatro.handnear.activities", "MainActivity");

                if (this.isFinishing()) {
                    LogUtil.v("exits");
                } else {
                    transaction.replace(R.id.middle_container, new TopFragment(), "TopFragment");
                    transaction.commitAllowingStateLoss();
                }
            }

        } else {
            // On recreation the FragmentManager restores the fragment by itself, so only the tab
            // icons, divider colour and switch_control are restored here, from the value saved in
            // onSaveInstanceState (1 if absent).
            onSeasonSelected(savedInstanceState.getInt("switch_control", 1));
        }

        // Overlay permission is checked only when the stored user preference asks for it. Which
        // prompt appears depends on the device: a manufacturer match calls requestPermission, an
        // EMUI ROM calls showFloatWindowDialog, and other devices on M or later get the inline
        // dialog. Older devices that match none of these get no prompt.
        if (HandNearUserInfo.getInstance(AppLoader.getInstance()).is_request_floatingWindow()) {
            if ("Xiaomi".equals(Build.MANUFACTURER)) {
                requestPermission();
            } else if (OSUtil.ROM_TYPE.EMUI == OSUtil.getRomType()) {
                showFloatWindowDialog();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The dialog appears only when the overlay op is not currently MODE_ALLOWED, and
                // touching outside it does not close it.
                if (!isFloatWindowOpAllowed(this)) {
                    MessageDialog.MessageDialogBuilder alertBuilder = new MessageDialog.MessageDialogBuilder(this);
                    alertBuilder.setTitle("温馨提示");
                    alertBuilder.setMessage("悬浮窗权限未开启，可能会导致通知无法接收，是否去设置?");
                    alertBuilder.setNegativeButton("取消", new MainActivityDismissListener(this));
                    alertBuilder.setPositiveButton("去设置", new MainActivityFloatingDialogListener(this));
                    Dialog ad = alertBuilder.create();
                    ad.setCanceledOnTouchOutside(false);
                    ad.show();
                }
            }
        }

        // Does nothing when there is no network; otherwise it sends the locally cached reminder
        // switch to the server.
        reportRemindSetting();

        // These four requests, like requestTechInfo, requestTechLevels and requestShopConfig
        // below, are fired one after another without waiting. The first three and the later three
        // each set a type on the shared resultHandler just before sending, and room types use
        // their own handler.
        requestCommodityTypes();
        requestCommodityTypesToOthers();
        requestSalesDefault();
        requestRoomTypes();

        // Inherited update check; its results come back through updateTip, showUpdateDialog and
        // updateDown in this class.
        checkUpdate();

        requestTechInfo();

        requestTechLevels();

        requestShopConfig();
        // Registers this activity for the unread-message callback, which arrives in DealCallback1.
        setCallObj(this);

        // Passes the application context, so the notification is not tied to this activity's
        // context.
        presientNotify(AppLoader.getInstance());

        // The push registration ID is uploaded only when it is non-empty and a user is logged on;
        // otherwise nothing is sent.
        String registrationID = JPushInterface.getRegistrationID(AppLoader.getInstance());

        if (!StringUtils.isEmpty(registrationID)) {
            if (HandNearUserInfo.getInstance(AppLoader.getInstance()).isLogon()) {
                HttpTaskExecutor.executeHttpTask(new PushTokenUploadTask(this, registrationID));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Covers the recreation path of onCreate, which never assigns fragmentManager; until this
        // runs, tab clicks change switch_control but swap no fragment.
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        // Refreshed on every resume, so the unread count is current whenever the screen returns to
        // the foreground.
        super.getUnreadMessageCount();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Posts an ongoing notification that reopens the app the way the launcher would. It uses the
     * fixed id 10000, so repeated calls replace the same notification instead of adding new ones.
     */
    public void presientNotify(Context context) {
        NotificationManager notManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        long currentTime = System.currentTimeMillis();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // getLocalClassName is relative to the package, so with package P this builds the
        // component P.activities.MainActivity.
        intent.setComponent(new ComponentName(getPackageName(), getPackageName()
                + "." + getLocalClassName()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        // The request code is a random value from 0 to 99. With FLAG_UPDATE_CURRENT, an existing
        // PendingIntent that has the same code gets its extras updated instead of a new one being
        // created.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, new Random().nextInt(100), intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        Notification notification;

        Notification.Builder notBuilder = new Notification.Builder(context);
        notBuilder.setContentInfo("摩术师在线");
        notBuilder.setContentText("在线");
        notBuilder.setContentTitle("摩术师");
        notBuilder.setSmallIcon(R.drawable.push);
        notBuilder.setTicker("摩术师在线");
        notBuilder.setLights(Color.BLUE, 1000, 1000);
        notBuilder.setWhen(System.currentTimeMillis());
        notBuilder.setContentIntent(pendingIntent);

        // 在api less than Build.VERSION_CODES.JELLY_BEAN的情况下使用getNotification方法代替build
        if (StoragePaths.sdkLevel >= Build.VERSION_CODES.JELLY_BEAN) {
            // build() exists from API 16; the else branch uses the older getNotification for lower
            // levels.
            notification = notBuilder.build();
        } else {
            notification = notBuilder.getNotification();
        }
        // Assigning with "=" replaces any flags the builder set. FLAG_NO_CLEAR keeps the
        // notification from being removed by a clear-all action.
        notification.flags = Notification.FLAG_NO_CLEAR
                | Notification.FLAG_SHOW_LIGHTS;
        // Light color
        notification.ledARGB = Color.BLUE;
        // light flicker
        notification.ledOnMS = 1000;
        notification.ledOffMS = 1000;

        notManager.notify(10000, notification);
    }

    /**
     * Reads the reminder on/off state cached for the current technician id and posts it as tech_id
     * and is_open. For example, a cached true becomes is_open 1.
     */
    private void reportRemindSetting() {
        if (!NetworkUtils.hasNetWork()) {
            return;
        }

        int tech_id = HandNearUserInfo.getInstance(AppLoader.getInstance()).getTechnician_id();
        // Looked up per technician id, so different technicians on the same device keep separate
        // reminder settings.
        boolean is_remind = OrderRemindStatusCacheStore.getInstance(AppLoader.getInstance()).getOrderRemindStatus(tech_id);
        int remind_int = is_remind ? 1 : 0;

        JSONObject json_obj = new JSONObject();

        try {
            json_obj.put("tech_id", tech_id);
            json_obj.put("is_open", remind_int);
            // The JSON body is sent by the connector on its own thread; a JSONException from
            // building the body only prints a stack trace, and nothing is sent.
            HttpClientConnector.httpPosthasThread1("https://api.service.example/api/tech_app/v1_5/technician/remind_setting", json_obj.toString(), this, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the first event of a back-key press is handled; auto-repeat events of a held key do
     * nothing. Every key event returns false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            // When this activity is the root of the top task, the double-press rule in ExitApp
            // applies; otherwise the activity finishes at once.
            if (isAppOnForeground()) {
                ExitApp();
            } else {
                finish();
            }
        }
        return false;
    }

    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast.
     */
    private long exitTime = 0;

    /**
     * Two-step exit: a press more than 2000 ms after the last toast shows the toast again and
     * resets the timer. A press at 5000 then at 6500 finishes (1500 ≤ 2000), while a press at 5000
     * then at 7200 only shows the toast again (2200 > 2000).
     */
    public void ExitApp() {
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(MainActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    /**
     * Starts a download of the stored update URL unless one is already marked as running or the
     * URL is null or empty.
     */
    public void VersionUpdate() {
        if (isUpdating) {
            return;
        }

        if (HandNearUserInfo.getInstance(AppLoader.getInstance()).getUpdateUrl() == null || HandNearUserInfo.getInstance(AppLoader.getInstance()).getUpdateUrl().equals("")) {
            return;
        }

        // The URL string is passed as updateDown's versionBean argument, and updateHandler
        // receives the results.
        updateDown(HandNearUserInfo.getInstance(AppLoader.getInstance()).getUpdateUrl(), updateHandler);
    }

    /**
     * Clears the in-progress flag so VersionUpdate can start a new download.
     */
    @Override
    public void cancelUpdate() {
        isUpdating = false;
    }

    public int getSwitch_control() {
        return switch_control;
    }

    public void setSwitch_control(int switch_control) {
        this.switch_control = switch_control;
    }

    /**
     * Selected tab index, 1 to 5 in the order top, subscribe, clock, mine, service; onClick
     * compares against it to skip re-selecting the current tab.
     */
    private int switch_control = 1;

    /**
     * Asks for only the single top running task and returns true only when that task's root
     * activity has this activity's class name; an empty list gives false.
     */
    public boolean isAppOnForeground() {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasksInfo = activityManager.getRunningTasks(1);
        String packageName = getPackageName();
        if (tasksInfo.size() > 0) {
            //应用程序位于堆栈的顶层
            if (tasksInfo.get(0).baseActivity.getClassName().equals(getComponentName().getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate when savedInstanceState is not null, so the selected tab survives
        // recreation.
        outState.putInt("switch_control", switch_control);
    }

    /**
     * Each tab click is ignored when its tab is already selected. Otherwise it records the new
     * index and replaces the middle_container fragment with a fresh instance, while the icons are
     * updated separately through onSeasonSelected.
     */
    @Override
    public void onClick(View v) {
        if (v == topTab) {
            if (getSwitch_control() != 1) {
                setSwitch_control(1);

                // If fragmentManager is still null (before onResume on a recreated instance), only
                // switch_control changes and the visible fragment stays the same.
                if (fragmentManager != null) {
                    transaction = fragmentManager.beginTransaction();
                    currentFragment = fragmentManager.findFragmentById(R.id.middle_container);

                    // The "TopFragment" tag must stay as it is, because DealCallback1 finds the
                    // fragment by this tag.
                    transaction.replace(R.id.middle_container, TopFragment.newInstance("1", "2"), "TopFragment");

                    transaction.commitAllowingStateLoss();
                }
            }
        } else if (v == subscribeTab) {
            if (getSwitch_control() != 2) {
                setSwitch_control(2);

                if (fragmentManager != null) {
                    transaction = fragmentManager.beginTransaction();
                    currentFragment = fragmentManager.findFragmentById(R.id.middle_container);

                    // Added without a tag, so findFragmentByTag cannot find this fragment; only
                    // the top and mine fragments are tagged.
                    transaction.replace(R.id.middle_container, SubscribeFragment.newInstance("1", "2"));

                    transaction.commitAllowingStateLoss();
                }
            }
        } else if (v == clockTab) {
            if (getSwitch_control() != 3) {
                setSwitch_control(3);

                if (fragmentManager != null) {
                    transaction = fragmentManager.beginTransaction();
                    currentFragment = fragmentManager.findFragmentById(R.id.middle_container);

                    transaction.replace(R.id.middle_container, UpOrDownClockFragment.newInstance("1", "2"));

                    transaction.commitAllowingStateLoss();
                }
            }
        } else if (v == mineTab) {
            if (getSwitch_control() != 4) {
                setSwitch_control(4);

                if (fragmentManager != null) {
                    transaction = fragmentManager.beginTransaction();
                    currentFragment = fragmentManager.findFragmentById(R.id.middle_container);

                    // Tagged "NewMineFragment", so it can be found by tag the same way the top
                    // fragment is.
                    transaction.replace(R.id.middle_container, NewMineFragment.newInstance("1", "2"), "NewMineFragment");
                    transaction.commitAllowingStateLoss();
                }
            }
        } else if (v == serviceTab) {
            if (getSwitch_control() != 5) {
                setSwitch_control(5);
                if (fragmentManager != null) {
                    transaction = fragmentManager.beginTransaction();
                    currentFragment = fragmentManager.findFragmentById(R.id.middle_container);

                    transaction.replace(R.id.middle_container, DianServiceFragment.newInstance("1", "2"));
                    transaction.commitAllowingStateLoss();
                }
            }
        }
    }

    /**
     * 切换底部按钮的图标
     */
    @Override
    public void onSeasonSelected(int season) {
        // Every icon is first reset to its unselected image, so after the branch below exactly one
        // tab is highlighted; a value outside 1 to 5 leaves all tabs unselected and switch_control
        // unchanged.
        topTab.setImageResource(R.drawable.top);
        subscribeTab.setImageResource(R.drawable.mine);
        clockTab.setImageResource(R.drawable.updown);
        mineTab.setImageResource(R.drawable.wo);
        serviceTab.setImageResource(R.drawable.dian);

        if (season == 1) {
            setSwitch_control(1);
            topTab.setImageResource(R.drawable.top1);
            // The divider turns red only under the top tab; every other tab uses the line_hui
            // colour.
            dividerLine.setBackgroundColor(getResources().getColor(R.color.red));
        } else if (season == 2) {
            setSwitch_control(2);
            subscribeTab.setImageResource(R.drawable.mine1);
            dividerLine.setBackgroundColor(getResources().getColor(R.color.line_hui));
        } else if (season == 3) {
            setSwitch_control(3);
            clockTab.setImageResource(R.drawable.updown1);
            dividerLine.setBackgroundColor(getResources().getColor(R.color.line_hui));
        } else if (season == 4){
            setSwitch_control(4);
            mineTab.setImageResource(R.drawable.wo1);
            dividerLine.setBackgroundColor(getResources().getColor(R.color.line_hui));
        } else if (season == 5) {
            setSwitch_control(5);
            serviceTab.setImageResource(R.drawable.dian1);
            dividerLine.setBackgroundColor(getResources().getColor(R.color.line_hui));
        }
    }

    @Override
    public void showUpdateDialog() {
        MessageDialog.MessageDialogBuilder alertBuilder = new MessageDialog.MessageDialogBuilder(this);
        alertBuilder.setTitle("正在升级中");
        alertBuilder.setShowLoading(true);

        // 如果是强制升级，则不能取消
        if (HandNearUserInfo.getInstance(AppLoader.getInstance()).getIsforce() != 1) {
            alertBuilder.setPositiveButton("取消", new CancelUpdateClickListener(this));
        }
        // In forced mode (isforce == 1) the dialog has no cancel button and the back key cannot
        // close it, so the user must wait for the download result.
        updateDialog = alertBuilder.create();
        if (HandNearUserInfo.getInstance(AppLoader.getInstance()).getIsforce() == 1) {
            updateDialog.setCancelable(false);
        }
        // Touching outside never closes the dialog, whether or not the update is forced.
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.show();
    }

    @Override
    public void updateDown(Object versionBean, Handler updateHandler) {
        // The download runs on the HttpTaskExecutor; it reports back only through the handler,
        // whose codes 4, 5 and 6 close the progress dialog.
        HttpTaskExecutor.executeHttpTask(new MainActivityApkDownloadTask(this, versionBean, updateHandler));
    }

    /**
     * Static, holding only a weak reference, so a message still queued after the activity is gone
     * does nothing instead of keeping the activity alive.
     */
    public static class MainHandler extends Handler {
        private WeakReference<MainActivity> activityRef;

        public MainHandler(MainActivity activity) {
            activityRef = new WeakReference<MainActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Returns early once the activity has been collected.
            if (activityRef.get() == null) {
                return;
            }

            MainActivity activity = activityRef.get();

            switch (msg.what) {
                // Codes 1, 2 and 3 are accepted but take no action.
                case 1:
                    break;
                case 2:
                    break;
                case 3:
                    break;
                case 4:       //下载成功，准备安装
                    if (activity.updateDialog != null) {
                        activity.updateDialog.dismiss();
                    }

                    // The file name must match the name the download task writes to apkDir; if the
                    // file is missing, installation is silently skipped.
                    File mainApkFile = new File(activity.apkDir, "handneartech.apk");

                    if (!mainApkFile.exists()) {
                        return;
                    }

                    // A package whose signatures or package name do not match the installed app is
                    // not offered for installation; a failure toast is shown instead.
                    if (!isSignedAsInstalled(activity, mainApkFile)) {
                        ToastUtils.showCustomMessage("升级失败！");
                        return;
                    }

                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The file is exposed through StoragePaths.shareUri, and the read grant lets
                    // the installer open that URI.
                    intent.setDataAndType(StoragePaths.shareUri(activity, mainApkFile), "application/vnd.android.package-archive");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    activity.startActivity(intent);
                    break;
                case 5:       //下载失败
                    if (activity.updateDialog != null) {
                        activity.updateDialog.dismiss();
                    }

                    ToastUtils.showCustomMessage("升级失败！");
                    break;
                case 6:       //有新版本
                    if (activity.updateDialog != null) {
                        activity.updateDialog.dismiss();
                    }

                    // For code 6 the message object must be a String, which may be empty;
                    // updateTip then uses its built-in text.
                    String tanhao = (String) msg.obj;

                    activity.updateTip(tanhao);
                    break;
                default:
            }
        }

    }

    /**
     * Returns true only when the archive can be parsed, has at least one signature, declares this
     * app's package name, and its signature array equals the installed one element by element in
     * the same order.
     */
    private static boolean isSignedAsInstalled(Context context, File apkFile) {
        PackageManager pm = context.getPackageManager();
        // GET_SIGNATURES loads the signing certificates of the downloaded file without installing
        // it.
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
                || !context.getPackageName().equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            PackageInfo installedInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals needs the same length and equal elements in order, so any extra,
            // missing or reordered signature gives false.
            return Arrays.equals(installedInfo.signatures, archiveInfo.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Shows the new-version prompt only for the two channel names checked and only when an update
     * URL is stored; in every other case nothing is shown.
     */
    @Override
    public void updateTip(String tip) {
        if (HandNearUserInfo.getInstance(AppLoader.getInstance()).getChannelName() != null && (HandNearUserInfo.getInstance(AppLoader.getInstance()).getChannelName().equals("ztb") || HandNearUserInfo.getInstance(AppLoader.getInstance()).getChannelName().equals("myapp"))) {

            if (!TextUtils.isEmpty(HandNearUserInfo.getInstance(AppLoader.getInstance()).getUpdateUrl())) {
                String showTip = tip;

                // A null or empty tip falls back to the built-in promotional text.
                if (TextUtils.isEmpty(tip)) {
                    showTip = "摩术师新版来了，新功能更强大体验升级，去更新吧！";
                }

                MessageDialog.MessageDialogBuilder alertBuilder = new MessageDialog.MessageDialogBuilder(this);
                alertBuilder.setTitle("温馨提示");

                // The "update now" action is wired to the negative button, and
                // MainUpdateDialogListener handles it.
                alertBuilder.setMessage(showTip).setNegativeButton("立即更新", new MainUpdateDialogListener(this));
                // The "later" button is added only when the update is not forced, so a forced
                // update leaves only the update action.
                if (HandNearUserInfo.getInstance(AppLoader.getInstance()).getIsforce() != 1) {
                    alertBuilder.setPositiveButton("稍后再说", new MainDismissListener(this));
                }
                Dialog ad = alertBuilder.create();
                // The dialog can never be closed with the back key, forced or not.
                ad.setCancelable(false);
                ad.show();
            }
        }
    }

    /**
     * Prompt used on the manufacturer-matched path in onCreate; like the other overlay prompts it
     * appears only when the overlay op is not allowed.
     */
    public void requestPermission() {
        if (!isFloatWindowOpAllowed(this)) {
            MessageDialog.MessageDialogBuilder alertBuilder = new MessageDialog.MessageDialogBuilder(this);
            alertBuilder.setTitle("温馨提示");
            alertBuilder.setMessage("悬浮窗权限未开启，可能会导致通知无法接收，是否去设置?");
            alertBuilder.setNegativeButton("取消", new MainDismissListener(this));
            alertBuilder.setPositiveButton("去设置", new OpenSettingListener(this));
            Dialog ad = alertBuilder.create();
            ad.setCanceledOnTouchOutside(false);
            ad.show();
        }
    }

    /**
     * Tries a vendor permission editor screen first and falls back to the standard app details
     * settings page. Both use request code 11.
     */
    public void openSetting() {
        String packageName = "";
        try {
            //适配小米
            Intent localIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            // This explicit component exists only on some devices; elsewhere
            // startActivityForResult throws ActivityNotFoundException, and the catch below handles
            // it.
            localIntent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
            packageName = getPackageName();
            localIntent.putExtra("extra_pkgname", packageName != null ? packageName : "");
            // The package name goes in the extra_pkgname extra, which selects this app on the
            // editor screen.
            startActivityForResult(localIntent, 11);
        } catch (ActivityNotFoundException e) {
            //适配其他
            Intent appIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            packageName = getPackageName();
            String pkg = "package";
            // Builds a package: URI with this app's name, which the app details settings page uses
            // to pick the app.
            Uri uri = Uri.fromParts(pkg, packageName != null ? packageName : "", null);
            appIntent.setData(uri);
            startActivityForResult(appIntent, 11);
        }
    }

    /**
     * From KitKat the answer comes from the app-ops check. On older releases bit 27 of the
     * application flags is tested instead, and is true only when that bit is set.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean isFloatWindowOpAllowed(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return checkOp(context,24); // 24对应的是AppOpsManager类的OP_SYSTEM_ALERT_WINDOW，可通过反射获取
        } else {
            return ((context.getApplicationInfo().flags & 1 << 27) == 1 << 27);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean checkOp(Context context, int op) {
        final int version = Build.VERSION.SDK_INT;
        if (version >= 19) {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            Class spClazz = manager.getClass();
            try {
                Class clazz = Class.forName(spClazz.getName());
                // The method is looked up by reflection with the signature (int, int, String).
                Method method = spClazz.getDeclaredMethod("checkOp", int.class, int.class, String.class);
                // Binder.getCallingUid gives this process's own uid when called outside an
                // incoming binder transaction, as here on the main thread.
                int property = (Integer) method.invoke(manager, op,
                        Binder.getCallingUid(), context.getPackageName());
                LogUtil.e("399"," property: " + property);
                // Only MODE_ALLOWED counts as granted; any other mode gives false.
                if (AppOpsManager.MODE_ALLOWED == property) {
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {
                // Any reflection or invocation failure is logged and falls through to false, so
                // the permission counts as not granted.
                e.printStackTrace();
            }
        } else {
            LogUtil.e("399","Below API 19 cannot invoke!");
        }
        return false;
    }

    /**
     * On M and later, opens the system overlay-permission screen with request code 12 only when
     * overlay drawing is not already allowed; failures to start it are ignored.
     */
    @TargetApi(Build.VERSION_CODES.M)
    final void requestOverlayPermission() {
        boolean canOverlay = Settings.canDrawOverlays(this);
        if (!canOverlay) {
            try {
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION), 12);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Opens a vendor overlay-permission screen, then tries a second component if the first is
     * refused with a SecurityException, or a settings component if it cannot be found. Any other
     * exception from the first attempt is ignored.
     */
    final void startHuaweiPermissionSettings() {
        try {
            Intent intent = new Intent("com.example.activity");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName cn = new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.addviewmonitor.AddViewMonitorActivity");
            intent.setComponent(cn);
            startActivity(intent);
        } catch (SecurityException e) {
            Intent intent = new Intent("com.example.activity");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName cn = new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity");
            intent.setComponent(cn);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent intent = new Intent("com.example.activity");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName cn = new ComponentName("com.Android.settings", "com.android.settings.permission.TabItem");
            intent.setComponent(cn);
            startActivity(intent);

            e.printStackTrace();

        } catch (Exception e) {
        }
    }

    /**
     * Passes the unread-message data to the top fragment only when a fragment tagged "TopFragment"
     * exists, so nothing happens while another tab is showing.
     */
    @Override
    public void DealCallback1(Object obj) {
        // Depends on fragmentManager having been assigned, in onCreate on a fresh start or in
        // onResume after recreation.
        TopFragment topFragment = (TopFragment)fragmentManager.findFragmentByTag("TopFragment");

        if (null != topFragment) {
            topFragment.dealUnMessage(obj);
        }
    }

    /**
     * Fetches the default sales value; type 2 matches the msg.what == 2 branch of
     * CommonResultHandler that reads "salesdefault".
     */
    private void requestSalesDefault() {
        HashMap<String, Object> params = new HashMap<>();
        resultHandler.setCurrentType(2);

        HttpClientConnector.HttpClientRequestCommon("https://api.service.example/api2.0.2/order/salesdefault.aspx", params, resultHandler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_GET, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    /**
     * Fetches the logged-in technician's profile; type 3 matches the branch that copies it into
     * HandNearUserInfo.
     */
    private void requestTechInfo() {
        HashMap<String, Object> params = new HashMap<>();
        resultHandler.setCurrentType(3);

        HttpClientConnector.HttpClientRequestCommon("https://api.service.example/api/techlogin/techinfo.aspx", params, resultHandler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_GET, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    /**
     * Fetches the technician level list, which is handled by the branch for msg.what 13.
     */
    private void requestTechLevels() {
        HashMap<String, Object> params = new HashMap<>();
        resultHandler.setCurrentType(techLevelRequestType);

        HttpClientConnector.HttpClientRequestCommon("https://api.service.example/api2.2.1/basic/gettechlevel.aspx", params, resultHandler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_GET, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    /**
     * Requests commodity types with type=1; the reply is handled by branch 0 and stored as the
     * technician's own commodity types.
     */
    private void requestCommodityTypes() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", 1);

        resultHandler.setCurrentType(0);

        HttpClientConnector.HttpClientRequestCommon("https://api.service.example/api2.0/service/commodity_type_list.aspx", params, resultHandler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_GET, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    /**
     * Same endpoint as requestCommodityTypes but with type=0; branch 1 stores the reply as
     * commodity types for others.
     */
    private void requestCommodityTypesToOthers() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", 0);

        resultHandler.setCurrentType(1);

        HttpClientConnector.HttpClientRequestCommon("https://api.service.example/api2.0/service/commodity_type_list.aspx", params, resultHandler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_GET, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    private void requestShopConfig() {
        HashMap<String, Object> params = new HashMap<>();
        resultHandler.setCurrentType(configRequestType);

        // Unlike the other requests this passes an API key name instead of a full URL, and uses
        // POST with METHOD_4; its reply is read in branch 15 as a NetBaseInfo.
        HttpClientConnector.HttpClientRequestCommon("API.shopManager.configurationinterface", params, resultHandler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
    }

    /**
     * Sends the technician id and uses its own roomTypeHandler, so the reply never goes through
     * CommonResultHandler.
     */
    private void requestRoomTypes() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("tech_id", HandNearUserInfo.getInstance(AppLoader.getInstance()).getTechnician_id());

        HttpClientConnector.HttpClientRequestCommon("https://api.service.example/api/tech_app/v1_8/shop/room_type_list", params, roomTypeHandler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_GET, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    /**
     * Shared by six requests; each request method sets a type on it just before sending.
     */
    private BaseHandler resultHandler = new CommonResultHandler(this);

    /**
     * Sorts replies by msg.what: 0, 1, 2, 3, 13 and 15 each store one kind of data in
     * HandNearUserInfo, and any other value is ignored. Except for 15, each branch acts only when
     * the reply code is 0.
     */
    private static class CommonResultHandler extends BaseHandler {
        WeakReference<MainActivity> activityRef;

        public CommonResultHandler(MainActivity activity) {
            activityRef = new WeakReference<MainActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // The handler keeps only a weak reference, so replies that arrive after the activity
            // has been collected are dropped.
            MainActivity activity = activityRef.get();

            if (activity == null) {
                return;
            }

            if (msg.what == 0) {
                NetInfo netInfo = (NetInfo) msg.obj;

                if (netInfo.getCode() == 0) {
                    // The data string must be a JSON array of CommodityTypeBean; fastjson maps it
                    // into a list.
                    List<CommodityTypeBean> commodityTypes = JSON.parseArray(netInfo.getData(), CommodityTypeBean.class);
                    HandNearUserInfo.getInstance(AppLoader.getInstance()).setCommodityTypes(commodityTypes);

                }
            } else if (msg.what == 1) {
                NetInfo netInfo = (NetInfo) msg.obj;

                if (netInfo.getCode() == 0) {
                    List<CommodityTypeBean> commodityTypes = JSON.parseArray(netInfo.getData(), CommodityTypeBean.class);
                    HandNearUserInfo.getInstance(AppLoader.getInstance()).setCommodityTypesToOthers(commodityTypes);

                }
            } else if (msg.what == 2) {
                if (((NetInfo) msg.obj).getCode() == 0) {
                    try {
                        JSONObject objectResultJson = new JSONObject(((NetInfo) msg.obj).getData());

                        // getInt throws JSONException if "salesdefault" is missing or not a
                        // number; that is caught below and the stored default is left unchanged.
                        int salesdefault = objectResultJson.getInt("salesdefault");

                        HandNearUserInfo.getInstance(AppLoader.getInstance()).setDefaultReferer(salesdefault);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else if (msg.what == 3) {
                // Copies the profile into HandNearUserInfo one field at a time, including the shop
                // name, id, address and phone.
                if (((NetInfo) msg.obj).getCode() == 0) {
                    TechnicianInfo technician = com.alibaba.fastjson.JSON.parseObject(((NetInfo) msg.obj).getData(), TechnicianInfo.class);

                    HandNearUserInfo.getInstance(activity).setTechnician_id(technician.getTechnician_id());
                    HandNearUserInfo.getInstance(activity).setTechnician_no(technician.getTechnician_no());
                    HandNearUserInfo.getInstance(activity).setRecommend_code(technician.getRecommend_code());
                    HandNearUserInfo.getInstance(activity).setTech_min_image(technician.getTech_min_image());
                    HandNearUserInfo.getInstance(activity).setTech_max_image(technician.getTech_max_image());
                    HandNearUserInfo.getInstance(activity).setTech_min_qrcode(technician.getTech_min_qrcode());
                    HandNearUserInfo.getInstance(activity).setTech_max_qrcode(technician.getTech_max_qrcode());
                    HandNearUserInfo.getInstance(activity).setTechnician_name(technician.getTechnician_name());
                    HandNearUserInfo.getInstance(activity).setBirthday(technician.getBirthday());
                    HandNearUserInfo.getInstance(activity).setGender_code(technician.getGender_code());
                    HandNearUserInfo.getInstance(activity).setBirthplace(technician.getBirthplace());
                    HandNearUserInfo.getInstance(activity).setTelephone(technician.getTelephone());
                    HandNearUserInfo.getInstance(activity).setCommodity_list(technician.getCommodity_list());
                    HandNearUserInfo.getInstance(activity).setTechnician_intro(technician.getTechnician_intro());
                    HandNearUserInfo.getInstance(activity).setTechnician_status(technician.getTechnician_status());

                    HandNearUserInfo.getInstance(activity).setShopName(technician.getShop_name());
                    HandNearUserInfo.getInstance(activity).setShopId(technician.getShop_id());
                    // The shop type is always set to 1 here, whatever the reply contains.
                    HandNearUserInfo.getInstance(activity).setShopType(1);
                    HandNearUserInfo.getInstance(activity).setShop_addr(technician.getAddress());
                    HandNearUserInfo.getInstance(activity).setShop_phone(technician.getPhone());

                    // The default head image is registered before loading of the technician's
                    // small image starts, so a bitmap is available while that load is pending.
                    Bitmap placeImage = BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon_head_default);
                    HeadBitmapManager.getinstance("").setHeadbitmap(placeImage);
                    HeadBitmapManager.getinstance(technician.getTech_min_image()).InitHeadBitmap2(technician.getTech_min_image());
                }
            } else if (msg.what == 13) {
                NetInfo netInfo = (NetInfo) msg.obj;

                if (netInfo.getCode() == 0) {
                    try {
                        JSONObject objectResultJson = new JSONObject(netInfo.getData());
                        // The level list sits under "result_list" in the data object; a missing
                        // key throws an org.json JSONException, and a bad element throws a
                        // fastjson exception. Both are caught and leave the stored list unchanged.
                        JSONArray resultArray = objectResultJson.getJSONArray("result_list");

                        List<TechLevelBean> techLevelList = JSON.parseArray(resultArray.toString(), TechLevelBean.class);

                        HandNearUserInfo.getInstance(AppLoader.getInstance()).setTechLevelList(techLevelList);
                    } catch (com.alibaba.fastjson.JSONException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else if (msg.what == 15) {

                NetBaseInfo netInfo = (NetBaseInfo) msg.obj;

                // Branch 15 uses isError instead of a numeric code. A configuration that parses to
                // null is ignored.
                if (!netInfo.isError()) {
                    PreConfigInfo configInfo = JSON.parseObject(netInfo.getResultString(), PreConfigInfo.class);

                    if (null != configInfo) {
                        HandNearUserInfo.getInstance(AppLoader.getInstance()).setIsPreFill(configInfo.getIsMobile());
                        //预下单可推迟最大分钟
                        HandNearUserInfo.getInstance(AppLoader.getInstance()).setPreMaxTime(configInfo.getKeepMinute());
                    }
                }
            }
        }
    }

    /**
     * Separate handler for the room type request, so its replies never mix with the msg.what
     * branches of resultHandler.
     */
    private BaseHandler roomTypeHandler = new RoomTypeHandler(this);

    /**
     * Treats every message it receives as a room type reply and ignores msg.what.
     */
    private static class RoomTypeHandler extends BaseHandler {
        WeakReference<MainActivity> activityRef;

        public RoomTypeHandler(MainActivity activity) {
            activityRef = new WeakReference<MainActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MainActivity activity = activityRef.get();

            if (activity == null) {
                return;
            }
            // The result must be a NetInfo; the room types are stored only when its code is 0.
            NetInfo netInfo = (NetInfo) msg.obj;

            if (netInfo.getCode() == 0) {
                List<RoomTypeBean> roomTypes = JSON.parseArray(netInfo.getData(), RoomTypeBean.class);
                HandNearUserInfo.getInstance(AppLoader.getInstance()).setRoomTypes(roomTypes);
            }
        }
    }

    /**
     * 华为系统下的悬浮窗权限提示框
     */
    private void showFloatWindowDialog() {
        // Same prompt text as requestPermission, but with different button listeners; it appears
        // only when the overlay op is not allowed.
        if (!isFloatWindowOpAllowed(this)) {
            MessageDialog.MessageDialogBuilder alertBuilder = new MessageDialog.MessageDialogBuilder(this);
            alertBuilder.setTitle("温馨提示");
            alertBuilder.setMessage("悬浮窗权限未开启，可能会导致通知无法接收，是否去设置?");
            alertBuilder.setNegativeButton("取消", new MainExitDialogListener(this));
            alertBuilder.setPositiveButton("去设置", new MainFloatingWindowDismissListener(this));
            Dialog ad = alertBuilder.create();
            ad.setCanceledOnTouchOutside(false);
            ad.show();
        }
    }

    /**
     * Asks for Do Not Disturb access on M and later when it has not been granted; if access is
     * already granted, nothing is shown.
     */
    private void showNotificationPolicyDialog() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        } else {
            if (notificationManager.isNotificationPolicyAccessGranted()) {
            } else {
                MessageDialog.MessageDialogBuilder alertBuilder = new MessageDialog.MessageDialogBuilder(this);
                alertBuilder.setTitle("权限申请");
                alertBuilder.setMessage("魔术师应用需要您开启“勿扰模式”使用权限，否则可能引发未知错误，是否开启？（部分手机无法直接打开对应设置页面，请在手机“设置”中设置免打扰模式白名单）");
                // The cancel and open buttons are handled by MainPermissionDialogListener and
                // NotificationPolicyListener, and the dialog does not close when touched outside.
                alertBuilder.setNegativeButton("取消", new MainPermissionDialogListener(this));
                alertBuilder.setPositiveButton("去开启", new NotificationPolicyListener(this));
                Dialog ad = alertBuilder.create();
                ad.setCanceledOnTouchOutside(false);
                ad.show();
            }
        }
    }
}
