/*
 * Settings screen for a logged-in technician. initViews fills rows that share one item layout with
 * titles, switch states and the version status, and onClick sends row taps to password change,
 * cache clearing, introduction, feedback or logout. Cache clearing and logout first show a dialog
 * whose listener classes are bound to this activity. Network replies arrive on Handler fields
 * built with this activity: remind setting, logout, delete and download. hasUpdate is set in
 * initViews and gates VersionUpdate, which starts the APK download through updateDown.
 */
package com.valdatro.handneartech.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.cache.OrderRemindStatusCacheStore;
import com.valdatro.handneartech.service.AppObserveTask;
import com.valdatro.handneartech.service.GetNewMessageService;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.HttpTaskExecutor;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.utils.StoragePaths;
import com.valdatro.handneartech.widget.ConfirmDialog;
import com.valdatro.handneartech.widget.CustomLoadingView;
import com.valdatro.handneartech.widget.MessageDialog;
import com.valdatro.handneartech.widget.wiiSwitch;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private View masseurLayout;
    private View changePasswordLayout;
    private View changeSkinLayout;
    private View versionLayout;
    private View homePageLayout;
    private View clearCacheLayout;
    private View feedbackLayout;
    private View exitLayout;
    private View appointLayout;
    private TextView clearCacheStatusText;
    private TextView versionText;
    private wiiSwitch homePageSwitch;
    TextView versionRightText;
    CustomLoadingView loadingView;
    /**
     * Set only in initViews. It is true when the server's version is higher than the installed
     * version code, and VersionUpdate downloads nothing while it is false.
     */
    private boolean hasUpdate = false;
    wiiSwitch appointRemindSwitch;
    /**
     * Cached reminder state for the current technician, read in initViews. The reminder switch is
     * given its inverse.
     */
    boolean orderRemindEnabled;
    String apiHost = StoragePaths.apkDir;

    /**
     * Passed to the HTTP helper in updateRemindSetting to receive that request's reply.
     */
    private Handler remindSettingHandler = new SettingReminderHandler(this);

    /**
     * Queues a ClearImageCacheRunnable bound to this activity on HttpTaskExecutor's normal tasks
     * instead of clearing anything inside this method.
     */
    public void ClearCache() {
        HttpTaskExecutor.executeNormalTask(new ClearImageCacheRunnable(this));
    }

    @Override
    public void VersionUpdate() {
        // A download starts only when an update was detected and the stored update URL is neither
        // null nor empty; otherwise the call does nothing. The URL is read again from
        // HandNearUserInfo for each check.
        if (hasUpdate && HandNearUserInfo.getInstance(AppLoader.getInstance()).getUpdateUrl() != null && !HandNearUserInfo.getInstance(AppLoader.getInstance())
                .getUpdateUrl()
                .equals("")) {
            updateDown(HandNearUserInfo.getInstance(AppLoader.getInstance()).getUpdateUrl(), downloadHandler);
        }
    }

    @Override
    public void onClick(View v) {
        // Tapped rows are matched by object identity against the fields set in initViews. At most
        // one branch runs, but the id switch below still runs for every view.
        if (v == changePasswordLayout) {
            Intent intent = new Intent(this, ChangePasswordActivity.class);
            this.startActivity(intent);
        } else if (v == clearCacheLayout) {
            Log.i("zzz", "onClick: " + AppObserveTask.appOnBackground);
            MessageDialog.MessageDialogBuilder builder = new MessageDialog.MessageDialogBuilder(this);
            // The button roles are swapped from their labels: the positive button reads cancel and
            // uses SettingDismissListener, while the negative button reads clear and uses
            // ClearCacheClickListener.
            builder.setMessage("清除缓存后你的评论统筹列表将会被清空并且清除已加载过的页面，确定清理吗？").setPositiveButton("取消", new SettingDismissListener(this)).setNegativeButton("清除", new
                    ClearCacheClickListener(this));
            Dialog dialog = builder.create();
            // Not cancelable, so a back press or an outside touch cannot close it and the user
            // must pick one of the two buttons.
            dialog.setCancelable(false);
            dialog.show();
        } else if (v == changeSkinLayout) {
        } else if (v == versionLayout) {
            if (HandNearUserInfo.getInstance(AppLoader.getInstance()).getChannelName() != null && !HandNearUserInfo.getInstance(AppLoader.getInstance())
                    .getChannelName()
                    .equals("ztb") &&
                    HandNearUserInfo.getInstance(AppLoader.getInstance()).getChannelName().equals("myapp")) {
            }
        } else if (v == homePageLayout) {
        } else if (v == masseurLayout) {
            Intent intent = new Intent(this, IntroduceActivity.class);
            this.startActivity(intent);
        } else if (v == feedbackLayout) {
            Intent intent = new Intent(this, FeedbackActivity.class);
            this.startActivity(intent);
        } else if (v == exitLayout) {
            // Logout goes through a confirm dialog. Only the confirm button uses
            // LogoutConfirmListener, and cancel uses the same dismiss listener as the cache
            // dialog.
            ConfirmDialog.ConfirmDialogBuilder dialog = new ConfirmDialog.ConfirmDialogBuilder(this);
            dialog.setTitle("你要退出当前用户吗？");
            dialog.setNegativeButtonListener("取消", new SettingDismissListener(this));
            dialog.setPositiveButtonListener("确认", new LogoutConfirmListener(this));
            Dialog dialog1 = dialog.create();
            dialog1.show();
        }
        // 头部
        switch (v.getId()) {
            // The back arrow is matched by id rather than by identity because no field keeps it.
            // It shares this listener with the rows.
            case R.id.btn_title_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_setting);
        // initViews must follow setContentView because every lookup in it runs findViewById on the
        // inflated layout.
        initViews();
    }

    @Override
    public void updateDown(Object url, Handler handler) {
        // Hands the URL and the caller's handler to a SettingApkDownloadTask run by
        // HttpTaskExecutor. VersionUpdate passes downloadHandler.
        HttpTaskExecutor.executeHttpTask(new SettingApkDownloadTask(this, url, handler));
    }

    private void initViews() {
        TextView textView1 = (TextView) findViewById(R.id.tv_title);
        textView1.setText("设置");

        loadingView = (CustomLoadingView) findViewById(R.id.loading_id);
        // Hidden at start. logout shows it again while its request is pending.
        loadingView.dismiss();

        // 返回按钮
        ImageView backButton = (ImageView) findViewById(R.id.btn_title_left);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        changePasswordLayout = findViewById(R.id.second_layout);
        changePasswordLayout.setOnClickListener(this);
        TextView changeText = (TextView) findViewById(R.id.left_textview3);
        changeText.setText("更改密码");

        clearCacheLayout = findViewById(R.id.third_layout);
        // The rows reuse the same child ids, so labels and switches are looked up inside their own
        // row view rather than on the whole screen.
        clearCacheStatusText = (TextView) clearCacheLayout.findViewById(R.id.right_textview2);
        clearCacheStatusText.setVisibility(View.INVISIBLE);

        clearCacheLayout.setOnClickListener(this);
        TextView edtText = (TextView) clearCacheLayout.findViewById(R.id.left_textview2);
        edtText.setText("清理缓存");
        changeSkinLayout = findViewById(R.id.fouth_layout);
        changeSkinLayout.setOnClickListener(this);
        TextView changeSkinText = (TextView) changeSkinLayout.findViewById(R.id.left_textview3);
        changeSkinText.setText("更换皮肤");
        versionLayout = findViewById(R.id.seven_layout);
        versionLayout.setOnClickListener(this);
        TextView versionTxt = (TextView) versionLayout.findViewById(R.id.left_textview2);
        versionTxt.setText("版本信息");
        homePageLayout = findViewById(R.id.six_layout);
        // Same view that versionText is bound to further down: both fields refer to the version
        // row's right-hand text.
        versionRightText = (TextView) versionLayout.findViewById(R.id.right_textview2);
        exitLayout = findViewById(R.id.my_exit_app_layout);
        exitLayout.setOnClickListener(this);
        TextView homePageTxt = (TextView) homePageLayout.findViewById(R.id.left_textview4);
        homePageTxt.setText("首页动态");
        homePageSwitch = (wiiSwitch) homePageLayout.findViewById(R.id.switch_id);
        // The switch starts from the stored message-hide flag. MessageHideSwitchListener handles
        // later changes.
        homePageSwitch.setStatus(HandNearUserInfo.getInstance(AppLoader.getInstance()).isMessageHide());
        homePageSwitch.setOnSwitchChangedListener(new MessageHideSwitchListener(this));

        appointLayout = findViewById(R.id.appoint_layout);
        TextView appointReminderTitle = (TextView) appointLayout.findViewById(R.id.left_textview4);
        appointReminderTitle.setText("预约提醒");
        TextView appointReminderDescView = (TextView) appointLayout.findViewById(R.id.left_textview_down);
        appointReminderDescView.setText("开启后预约中的订单到点前会提醒你");
        int technicianId = HandNearUserInfo.getInstance(AppLoader.getInstance()).getTechnician_id();
        // Reminder state is read for this technician's id.
        orderRemindEnabled = OrderRemindStatusCacheStore.getInstance(AppLoader.getInstance()).getOrderRemindStatus(technicianId);
        appointRemindSwitch = (wiiSwitch) appointLayout.findViewById(R.id.switch_id);
        // The switch gets the inverse of the cached flag, so an enabled reminder sets the status
        // to false.
        appointRemindSwitch.setStatus(!orderRemindEnabled);
        // Both a touch listener and a change listener are attached; each is a separate class bound
        // to this activity.
        appointRemindSwitch.setOnTouchListener(new SettingSwitchCallback(this));
        appointRemindSwitch.setOnSwitchChangedListener(new SettingSwitchListener(this));

        masseurLayout = findViewById(R.id.fifth_layout);
        masseurLayout.setOnClickListener(this);
        TextView thirdText = (TextView) masseurLayout.findViewById(R.id.left_textview3);
        thirdText.setText("摩术师");

        feedbackLayout = findViewById(R.id.seven_layout1);
        feedbackLayout.setOnClickListener(this);
        TextView feedbackText = (TextView) feedbackLayout.findViewById(R.id.left_textview4);
        feedbackText.setText("意见反馈");

        versionText = (TextView) versionLayout.findViewById(R.id.right_textview2);
        // versionCode stays 0 if the package lookup fails, so any positive server version then
        // counts as an update.
        int versionCode = 0;
        int versionCode1 = 0;
        try {
            // Installed version code, read through the application object. It is compared below
            // with the server version cached in HandNearUserInfo.
            versionCode = AppLoader.getInstance().getPackageManager().getPackageInfo(AppLoader.getInstance().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Example: with installed code 12, a server version of 12 or lower shows up-to-date and
        // disables the row. A server version of 13 shows the new version name in red and sets
        // hasUpdate.
        if (HandNearUserInfo.getInstance(AppLoader.getInstance()).getCurrentServerVersion() <= versionCode) {
            PackageInfo packageInfo = null;
            try {
                packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (packageInfo != null) {
                versionText.setText("当前为最新版本" + packageInfo.versionName);
            } else {
                versionText.setText("当前为最新版本");
            }
            versionCode1 = packageInfo.versionCode;
            versionText.setTextColor(getResources().getColor(R.color.black_deep_weak));
            // Made non-clickable when up to date, so touches on the version row no longer reach
            // onClick.
            versionLayout.setClickable(false);
            hasUpdate = false;
        } else {
            versionText.setText(
                    "当前有新版本" + HandNearUserInfo.getInstance(AppLoader.getInstance()).getNewVersionName() + "可以升级");
            versionText.setTextColor(getResources().getColor(R.color.red));
            versionLayout.setClickable(true);
            hasUpdate = true;
        }
    }

    /**
     * Posts the technician id and the given is_open value to the remind-setting endpoint, and the
     * reply goes to remindSettingHandler. status is sent as is, so callers choose its encoding. If
     * building the JSON body throws, the exception is only printed and no request is sent.
     */
    void updateRemindSetting(int status) {
        int techId = HandNearUserInfo.getInstance(AppLoader.getInstance()).getTechnician_id();

        JSONObject requestJson = new JSONObject();
        try {
            requestJson.put("tech_id", techId);
            requestJson.put("is_open", status);

            String url = "https://api.service.example/api/tech_app/v1_5/technician/remind_setting";
            HttpClientConnector.httpPosthasThread1(url, requestJson.toString(), SettingActivity.this, remindSettingHandler);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private Handler logoutHandler = new LogoutMessageHandler(this);

    boolean isLoggingOut;

    /**
     * With a network, it shows the loading overlay and posts the user token to the logout
     * endpoint, leaving the result to logoutHandler. Without a network, it logs out locally: it
     * stops GetNewMessageService, closes all activities, opens LoginActivity and clears the logon
     * flag.
     */
    void logout(String userToken) {
        if (NetworkUtils.hasNetWork()) {
            // Checked so that a repeated logout call does not show again an overlay that is
            // already on screen.
            if (!loadingView.isShowing()) {
                loadingView.setTransparentMode(2);
                loadingView.setTitle("退出账号中...");
                loadingView.show();
            }
            JSONObject requestJson = new JSONObject();
            try {
                requestJson.put("user_token", userToken);

                String url = "https://api.service.example/api/techlogin/logout.aspx";
                HttpClientConnector.httpPosthasThread1(url, requestJson.toString(), this, logoutHandler);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Local logout order: the message service is stopped first, and the logon flag is
            // cleared last, after LoginActivity has been started.
            stopService(new Intent(this, GetNewMessageService.class));
            finish();
            AppLoader.getInstance().finishAllActivity();
            Intent intent = new Intent(this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            HandNearUserInfo.getInstance(AppLoader.getInstance()).setLogon(false);
        }
    }

    /**
     * Handler built with this activity and visible to same-package classes, unlike the private
     * handlers above.
     */
    Handler messageHandler = new SettingDeleteHandler(this);
    /**
     * Receives the download results of the updateDown call made by VersionUpdate.
     */
    private Handler downloadHandler = new DownloadHandler(this);
}
