package com.valdatro.handneartech.activities;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.DialogButtonListener;
import com.valdatro.handneartech.OnClickCallback;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.info.NetBaseInfo;
import com.valdatro.handneartech.info.UnReadMessageInfoN;
import com.valdatro.handneartech.utils.BaseHandler;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.HttpTaskExecutor;
import com.valdatro.handneartech.utils.StatusBarUtil;
import com.valdatro.handneartech.utils.StoragePaths;
import com.valdatro.handneartech.utils.ToastUtils;
import com.valdatro.handneartech.widget.MessageDialog;
import com.valdatro.handneartech.widget.MessageDialog.MessageDialogBuilder;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

/**
 * 页面基类：标题栏（含搜索框）、通用对话框、登录失效处理、检查更新、未读消息数、从后台返回时静默登录
 */
public class BaseActivity extends Activity {

    public interface Callback {
        void callback();
    }

    /**
     * 未读消息数回调，obj 为 UnReadMessageInfoN
     */
    public interface UnreadMessageCallback {
        void DealCallback1(Object obj);
    }

    public interface ScanCompletedListener {
        void onScanCompleted(String code);
    }

    public Activity activity = this;
    public Context context = this;
    public LoginHandler loginCallback = new LoginHandler(this);
    public NetHandler httpHandler = new NetHandler(this);
    public UnreadMessageCallback callObj;
    boolean isUpdating = false;

    private boolean translucentStatus = true;
    private boolean titleBarEnabled = false;//是否使用标题栏
    private LinearLayout contentLayout;
    private View titleBarView;
    private ImageView leftImageView;
    private TextView leftTitleView;
    private TextView titleTextView;
    TextView rightTv;
    private View dividerLine;
    private View searchView;
    EditText searchEditText;
    private ImageView scanView;
    OnClickCallback rightTvClickListener;
    OnClickCallback dialogButtonClickListener;
    TextWatcher editTextChangeListener;
    private ScanCompletedListener scanCompletedListener;

    private MessageDialog globalDialog;
    private MessageDialog forceUpdateDialog;
    private MessageDialog upgradeDialog;
    private Handler updateHandler = new UpdateHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setWindowStatusBarColor(this, R.color.theme_blue);
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
        contentLayout = new LinearLayout(this);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        AppLoader.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppLoader.getInstance().removeActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (AppLoader.isBackground()) {
            AppLoader.setIsBackground(false);//此时已经退出了后台
            if (HandNearUserInfo.getInstance(AppLoader.getInstance()).isLogon() && !getLocalClassName().contains("LoginActivity")) {
                AppLoader.SilentLogin(this, loginCallback);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses != null) {
            for (RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.processName.equals(getPackageName()) && appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    AppLoader.setIsBackground(false);
                    return;
                }
            }
        }
        AppLoader.setIsBackground(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 标题栏扫码按钮的结果
        if (requestCode == 0 && resultCode == RESULT_OK && data != null && scanCompletedListener != null
                && data.getStringExtra("SCAN_RESULT") != null) {
            scanCompletedListener.onScanCompleted(data.getStringExtra("SCAN_RESULT"));
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        setContentView(View.inflate(this, layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        initTitleBar();
        contentLayout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        super.setContentView(contentLayout);
    }

    private void initTitleBar() {
        if (!titleBarEnabled) {
            return;
        }
        titleBarView = View.inflate(this, R.layout.common_title_bar, null);
        leftImageView = (ImageView) titleBarView.findViewById(R.id.iv_my_back);
        leftTitleView = (TextView) titleBarView.findViewById(R.id.left_title);
        titleTextView = (TextView) titleBarView.findViewById(R.id.tv_my_title);
        rightTv = (TextView) titleBarView.findViewById(R.id.tv_my_right);
        dividerLine = titleBarView.findViewById(R.id.title_line_diliver);
        searchView = titleBarView.findViewById(R.id.search_view);
        searchEditText = (EditText) titleBarView.findViewById(R.id.editText_search);
        scanView = (ImageView) titleBarView.findViewById(R.id.iv_title_scan);
        leftImageView.setOnClickListener(new BaseActivityBackListener(this));//返回键
        rightTv.setOnClickListener(new BaseActionClickListener(this));
        searchEditText.setOnFocusChangeListener(new SearchFocusChangeListener(this));
        searchEditText.addTextChangedListener(new SearchTextWatcher(this));
        scanView.setOnClickListener(new ScanCodeClickListener(this));
        contentLayout.addView(titleBarView, new LayoutParams(LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelOffset(R.dimen.title_bar_height)));
    }

    public void setIsTitleBar(boolean titleBar) {
        titleBarEnabled = titleBar;
    }

    public void setIsTranslucentStatus(boolean translucentStatus) {
        this.translucentStatus = translucentStatus;
    }

    public void setTitleText(String s) {
        if (titleTextView != null) {
            titleTextView.setText(s);
        }
    }

    public void setTitleBackgroundColor(int color) {
        if (titleBarView != null) {
            titleBarView.setBackgroundColor(color);
        }
    }

    public void setDeviderVisisble(int visibility) {
        if (dividerLine != null) {
            dividerLine.setVisibility(visibility);
        }
    }

    public ImageView getLeftImageView() {
        return leftImageView;
    }

    public TextView getTv_my_left() {
        return leftTitleView;
    }

    public TextView getTv_title() {
        return titleTextView;
    }

    public TextView getTv_right() {
        return rightTv;
    }

    public View getmSearchView() {
        return searchView;
    }

    public void setOnRightTvClickLintener(OnClickCallback listener) {
        rightTvClickListener = listener;
    }

    public void setScanVisible() {
        if (scanView != null) {
            scanView.setVisibility(View.VISIBLE);
        }
    }

    public void setScanCompletedListener(ScanCompletedListener listener) {
        scanCompletedListener = listener;
    }

    /**
     * 打开 cls 页面并关闭当前页面
     */
    public void GotoClass(Context context, Class<?> cls) {
        startActivity(new Intent(context, cls));
        finish();
    }

    public void setCallObj(UnreadMessageCallback callObj) {
        this.callObj = callObj;
    }

    public void getUnreadMessageCount() {
        HashMap<String, Object> map = new HashMap<>();
        httpHandler.setCurrentType(12);
        HttpClientConnector.HttpClientRequestCommon("API.shopManager.AppUnreadMessagesStatGet", map, httpHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
    }

    public void showGlobalDialog(String text, Callback callback) {
        MessageDialogBuilder builder = new MessageDialogBuilder(this);
        builder.setTitle("温馨提示");
        builder.setMessage(text);
        builder.setNegativeButton("确定", new DialogCallbackClickListener(this, callback));
        if (globalDialog != null && globalDialog.isShowing()) {
            globalDialog.dismiss();
        }
        globalDialog = builder.create();
        globalDialog.setCanceledOnTouchOutside(false);
        if (!globalDialog.isShowing()) {
            globalDialog.show();
        }
    }

    public void showInteractionDialog(Context context, String content, String leftText, String rightText, DialogButtonListener listener) {
        showInteractionDialog(context, content, leftText, rightText, true, listener);
    }

    public void showInteractionDialog(Context context, String content, String leftText, String rightText, boolean cancelable, DialogButtonListener listener) {
        if (context != null) {
            MessageDialogBuilder builder = new MessageDialogBuilder(context);
            builder.setMessage(content);
            builder.hideTitle();
            builder.setPositiveButton(rightText, new PostButtonClickListener(this, listener));
            builder.setNegativeButton(leftText, new NegativeButtonListener(this, listener));
            builder.is_bule_backgroud();
            builder.setGravity(0);
            Dialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(cancelable);
            dialog.show();
        }
    }

    public void showNoInteractionDialog(Context context, String content, String confirm) {
        if (context != null) {
            MessageDialogBuilder builder = new MessageDialogBuilder(context);
            builder.setMessage(content);
            builder.hideTitle();
            builder.setColorString("#37BFC8");
            builder.setPositiveButton(confirm, new BaseDialogClickListener(this));
            Dialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    /**
     * 检查新版
     */
    public void checkUpdate() {
        if ("sunmi".equals(AppLoader.getInstance().channelName)) {
            return;
        }
        HttpTaskExecutor.executeHttpTask(new UpdateCheckRunnable(this));
    }

    /**
     * 有新版时的提示框，message 为更新说明
     */
    void showForceUpdateDialog(Context context, String appName, String apkUrl, String message) {
        MessageDialogBuilder builder = new MessageDialogBuilder(context);
        builder.setTitle("温馨提示");
        builder.setGravity(Gravity.CENTER_HORIZONTAL);
        builder.setMessage(message).setNegativeButton("立即更新", new ApkDownloadClickListener(this, apkUrl, appName));
        if (forceUpdateDialog == null) {
            forceUpdateDialog = builder.create();
            forceUpdateDialog.setCancelable(false);
            forceUpdateDialog.show();
        }
    }

    public void VersionUpdate() {
        if (!isUpdating && !TextUtils.isEmpty(HandNearUserInfo.getInstance(AppLoader.getInstance()).getUpdateUrl())) {
            updateDown(HandNearUserInfo.getInstance(AppLoader.getInstance()).getUpdateUrl(), updateHandler);
            showUpdateDialog();
        }
    }

    public void updateDown(Object url, Handler handler) {
        HttpTaskExecutor.executeHttpTask(new ApkDownloadTask(this, url, handler));
    }

    public void cancelUpdate() {
        isUpdating = false;
    }

    public void showUpdateDialog() {
        MessageDialogBuilder builder = new MessageDialogBuilder(this);
        builder.setTitle("正在升级中");
        builder.setShowLoading(true);
        if (HandNearUserInfo.getInstance(AppLoader.getInstance()).getIsforce() != 1) {
            builder.setPositiveButton("取消", new CancelUpdateDialogListener(this));
        }
        upgradeDialog = builder.create();
        upgradeDialog.setCanceledOnTouchOutside(false);
        upgradeDialog.setCancelable(false);
        upgradeDialog.show();
    }

    /**
     * 系统下载管理器是否可用
     */
    public boolean canDownloadState() {
        try {
            int state = getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
            return state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED
                    && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                    && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 打开下载管理器的应用详情设置页面
     */
    public void showDownloadSetting() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:com.android.providers.downloads"));
        if (getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
            startActivity(intent);
        }
    }

    /**
     * 下载安装包的结果：4 下载完成去安装，5 下载失败
     */
    static class UpdateHandler extends Handler {
        private WeakReference<BaseActivity> activityRef;

        UpdateHandler(BaseActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseActivity activity = activityRef.get();
            if (activity == null || (msg.what != 4 && msg.what != 5)) {
                return;
            }
            if (activity.upgradeDialog != null) {
                activity.upgradeDialog.dismiss();
            }
            File file = new File(StoragePaths.apkDir, "handneartech.apk");
            if (msg.what == 5 || !file.exists()) {
                ToastUtils.showCustomMessage("升级失败！");
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(StoragePaths.shareUri(activity, file), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(intent);
        }
    }

    /**
     * 静默登录（LoginCheckTask）的结果：400、500、600 表示登录已失效，提示后回到登录页
     */
    public static class LoginHandler extends Handler {
        private WeakReference<Activity> activityRef;

        public LoginHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            Activity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            if (msg.what == 400 || msg.what == 500 || msg.what == 600) {
                MessageDialogBuilder builder = new MessageDialogBuilder(activity);
                builder.setTitle("温馨提示");
                builder.setMessage("登录状态已失效，请重新登录");
                builder.setNegativeButton("确定", new LogoutDialogClickListener(this, activity));
                Dialog dialog = builder.create();
                dialog.setCancelable(false);
                dialog.show();
            }
        }
    }

    /**
     * 通用请求的结果：12 未读消息数，交给 callObj
     */
    public static class NetHandler extends BaseHandler {
        private WeakReference<Activity> activityRef;

        public NetHandler(Activity activity) {
            super(activity);
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Activity activity = activityRef.get();
            if (activity == null || msg.what != 12 || msg.obj == null) {
                return;
            }
            NetBaseInfo info = (NetBaseInfo) msg.obj;
            UnreadMessageCallback callback = activity instanceof BaseActivity ? ((BaseActivity) activity).callObj
                    : activity instanceof BaseFragmentActivity ? ((BaseFragmentActivity) activity).callObj : null;
            if (!info.isError() && callback != null) {
                callback.DealCallback1(JSON.parseObject(info.getResultString(), UnReadMessageInfoN.class));
            }
        }
    }
}
