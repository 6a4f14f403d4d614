/*
 * Base activity for fragment screens that wraps each layout passed to setContentView in a vertical
 * LinearLayout, optionally topped by an inflated title bar, and registers itself with AppLoader
 * from onCreate until onDestroy. The lifecycle hooks share the AppLoader background flag: onStop
 * recomputes it from the running process list, and onResume, on finding it set, clears it and
 * silently logs a logged-in user back in. The update flow hands a check runnable and an APK task
 * to HttpTaskExecutor, and the static UpdateHandler turns message codes into dialogs, an install
 * intent or a failure toast. Shared dialogs, barcode scanner launching and hiding the soft
 * keyboard on taps outside the focused EditText complete the class.
 */
package com.valdatro.handneartech.activities;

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
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.client.android.CaptureActivity;
import com.squareup.leakcanary.RefWatcher;
import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.OnClickCallback;
import com.valdatro.handneartech.DialogButtonListener;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.HttpTaskExecutor;
import com.valdatro.handneartech.utils.ScreenUtils;
import com.valdatro.handneartech.utils.StatusBarUtil;
import com.valdatro.handneartech.utils.StoragePaths;
import com.valdatro.handneartech.utils.ToastUtils;
import com.valdatro.handneartech.widget.MessageDialog;
import com.valdatro.handneartech.widget.MessageDialog.MessageDialogBuilder;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class BaseFragmentActivity extends FragmentActivity {


    /**
     * Single-method callback that showGlobalDialog hands to DialogCallbackListener together with
     * this activity.
     */
    public interface ActionCallback {
        void callback();
    }
    /**
     * Passed to AppLoader.SilentLogin from onResume when the app returns from background.
     */
    public BaseActivity.LoginHandler loginCallback = new BaseActivity.LoginHandler(this);
    private boolean translucentStatus = true;
    /**
     * Must be set through setIsTitleBar before setContentView, because initTitleBar reads it only
     * during that call; changing it afterwards adds or removes nothing.
     */
    private boolean titleBarEnabled = false;//是否使用标题栏
    private View titleBarView;
    private ImageView leftImageView;
    private TextView leftTitleView;
    private TextView titleTextView, rightTextView;
    private View dividerLine;
    /**
     * Root that is created in onCreate and handed to super.setContentView; the title bar is added
     * first and the page content second, so the bar sits above it. A second setContentView call
     * adds more children to this same layout, so call it once.
     */
    private LinearLayout contentLayout;
    private View stateBarView;
    private RelativeLayout titleRgLayout;
    private RadioButton titleRadioButton1, titleRadioButton2;
    private RadioGroup titleRadioGroup;
    /**
     * Receives the response of getUnreadMessageCount, which sets its current type to 12 before
     * each request.
     */
    public BaseActivity.NetHandler httpHandler = new BaseActivity.NetHandler(this);
    public BaseActivity.UnreadMessageCallback callObj;
    /**
     * Backs the isDestroyed override: reset to false in onCreate, set to true in onDestroy.
     */
    private boolean destroyed = false;
    OnClickCallback dataHolder;
    /**
     * Holds at most one global notice; showGlobalDialog dismisses a showing one before replacing
     * it.
     */
    private MessageDialog globalDialog;
    /**
     * Created only once; while it is non-null, later showForceUpdateDialog calls show nothing new.
     */
    private MessageDialog forceUpdateDialog;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar takes the theme blue; the navigation bar colour is set only on API 21 and
        // later because setNavigationBarColor does not exist before that.
        StatusBarUtil.setWindowStatusBarColor(this, R.color.theme_blue);
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
        // The root must exist before setContentView, which adds the title bar and the content to
        // it.
        contentLayout = new LinearLayout(this);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        destroyed = false;
        // Paired with removeActivity in onDestroy.
        AppLoader.getInstance().addActivity(this);
    }

    /**
     * 打开下载管理器的应用详情设置页面
     */
    final void openAppSettings() {
        // Package name of the system download provider rather than a permission; the intent opens
        // that app's details page in Settings.
        String permission = "com.android.providers.downloads";
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse("package:" + permission);
        intent.setData(uri);
        // Starting an intent that no activity resolves throws ActivityNotFoundException, so the
        // page is opened only when some activity matches.
        if (canHandleIntent(intent)) {
            this.startActivity(intent);
        }
    }

    /**
     * 版本更新
     */

    public void VersionUpdate1() {
        // A download starts only while updating is false and the stored update URL is neither null
        // nor empty; updateHandler receives the progress messages.
        if (!updating && HandNearUserInfo.getInstance(AppLoader.getInstance()).getUpdateUrl() != null && !HandNearUserInfo.getInstance(AppLoader.getInstance()).getUpdateUrl().equals("")) {
            updateDown(HandNearUserInfo.getInstance(AppLoader.getInstance()).getUpdateUrl(), updateHandler);
        }
    }

    /**
     * Guard read by VersionUpdate1; cancelUpdate clears it.
     */
    boolean updating = false;

    public void cancelUpdate() {
        updating = false;
    }

    /**
     * 检查新版
     */
    public void checkUpdate() {
        // Builds on the sunmi channel skip the check entirely; putting the constant first keeps
        // the comparison from throwing when channelName is null.
        if ("sunmi".equals(AppLoader.getInstance().channelName)){
            return;
        }
        HttpTaskExecutor.executeHttpTask(new BaseFragmentUpdateCheckRunnable(this));
    }

    @Override
    protected void onDestroy() {
        // Unregisters and marks the instance destroyed, then gives it to the LeakCanary
        // RefWatcher, which reports it if it is still reachable after garbage collection.
        super.onDestroy();
        AppLoader.getInstance().removeActivity(this);
        destroyed = true;
        RefWatcher refWatcher = AppLoader.getRefWatcher(this);
        refWatcher.watch(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Every screen that stops recomputes the app-wide background flag, and onResume reads it.
        isAppOnForeground11();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Name relative to the package, used for the substring test that exempts login screens.
        String className = getLocalClassName();
        if (AppLoader.isBackground()) {
            // The flag is cleared before logging in, so other screens resuming afterwards do not
            // start a second silent login.
            AppLoader.setIsBackground(false);//此时已经退出了后台
            if (HandNearUserInfo.getInstance(AppLoader.getInstance()).isLogon()) {
                // A logged-in user is re-logged silently, except on screens whose class name
                // contains LoginActivity.
                if (!className.contains("LoginActivity")) {
                    AppLoader.SilentLogin(BaseFragmentActivity.this, loginCallback);
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public void setCallObj(BaseActivity.UnreadMessageCallback callObj) {
        this.callObj = callObj;
    }

    /**
     * Created once by updateTip and reused on later calls.
     */
    Dialog tipDialog = null;
    /**
     * Progress dialog from showUpdateDialog; UpdateHandler dismisses it on codes 4, 5 and 6.
     */
    MessageDialog upgradeDialog = null;
    /**
     * Directory where the code 4 branch looks for handneartech.apk.
     */
    private String apkDir = StoragePaths.apkDir;
    /**
     * Given to updateDown by VersionUpdate1.
     */
    private Handler updateHandler = new UpdateHandler(this);

    /**
     * Static with only a weak reference to the activity, so queued messages do not keep a finished
     * screen alive; every message is dropped once the activity has been collected.
     */
    public static class UpdateHandler extends Handler {
        private WeakReference<BaseFragmentActivity> activityRef;

        public UpdateHandler(BaseFragmentActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityRef.get() == null) {
                return;
            }
            BaseFragmentActivity activity = activityRef.get();
            // Codes 1 to 3 are ignored, 6 swaps the progress dialog for the upgrade prompt, 4
            // launches the installer and 5 reports failure; any other code does nothing.
            switch (msg.what) {
                case 1:
                case 2:
                case 3:
                    break;
                case 6: {
                    if (activity.upgradeDialog != null) {
                        activity.upgradeDialog.dismiss();
                    }
                    // msg.obj must be a String here, or the cast throws ClassCastException.
                    activity.updateTip((String) msg.obj);
                }
                break;
                case 4:
                    if (activity.upgradeDialog != null) {
                        activity.upgradeDialog.dismiss();
                    }

                    File file = new File(activity.apkDir, "handneartech.apk");
                    // With no file on disk the progress dialog is already gone and the message
                    // ends silently, without an install.
                    if (!file.exists()) {
                        return;
                    }

                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The URI from StoragePaths.shareUri, with the read grant added next, lets the
                    // receiving installer open the file, and the APK MIME type selects the package
                    // installer.
                    intent.setDataAndType(StoragePaths.shareUri(activity, file), "application/vnd.android.package-archive");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    activity.startActivity(intent);
                    break;
                case 5:
                    if (activity.upgradeDialog != null) {
                        activity.upgradeDialog.dismiss();
                    }
                    ToastUtils.showCustomMessage("升级失败！");
                    break;
            }
        }
    }


    /**
     * The scan window is a square whose sides are half the display width, using integer division;
     * a 1081 px wide display gives 540 by 540. code comes back as the requestCode in
     * onActivityResult.
     */
    public void enterIntoScan(int code) {
        Intent intent = new Intent(BaseFragmentActivity.this, CaptureActivity.class);
        intent.putExtra("SCAN_WIDTH", ScreenUtils.getDisplayWidth(BaseFragmentActivity.this) * 1 / 2);
        intent.putExtra("SCAN_HEIGHT", ScreenUtils.getDisplayWidth(BaseFragmentActivity.this) * 1 / 2);
        intent.setAction("com.google.zxing.client.android.SCAN");
        startActivityForResult(intent, code);
    }

    public ImageView getLeftImageView() {
        return leftImageView;
    }

    public View getStateBar() {
        return stateBarView;
    }

    public RadioGroup getTitleRadioGroup() {
        return titleRadioGroup;
    }

    public TextView getTv_my_left() {
        return leftTitleView;
    }

    public TextView getTv_right() {
        return rightTextView;
    }

    public TextView getTv_title() {
        return titleTextView;
    }


    /**
     * Posts an empty parameter map to the unread-message statistics API, with httpHandler
     * receiving the response tagged with type 12.
     */
    public void getUnreadMessageCount() {
        HashMap<String, Object> map = new HashMap<>();
        httpHandler.setCurrentType(12);
        HttpClientConnector.HttpClientRequestCommon("API.shopManager.AppUnreadMessagesStatGet", map, httpHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
    }

    /**
     * Sets the AppLoader background flag: false only when a running process named exactly like the
     * package has IMPORTANCE_FOREGROUND; true when the process list is null or no entry matches.
     */
    public void isAppOnForeground11() {
        // Returns a list of application processes that are running on the
        // device
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        // With the empty fallback no process name can match, so the flag ends up true.
        String packageName = "";
        if (getApplicationContext().getPackageName() != null) {
            packageName = getApplicationContext().getPackageName();
        }
        List<RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            AppLoader.setIsBackground(true);
            return;
        }
        for (RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName) && appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                AppLoader.setIsBackground(false);
                return;
            }
        }
        AppLoader.setIsBackground(true);
    }

    /**
     * Overrides the framework method with the local flag, so it reports true only after this
     * class's onDestroy has run.
     */
    @Override
    public boolean isDestroyed() {
        return destroyed;
    }

    public boolean isTitleBar() {
        return titleBarEnabled;
    }

    public boolean isTranslucentStatus() {
        return translucentStatus;
    }

    /**
     * Title bar views exist only after this call, so until then the getters return null and the
     * title setters without a null check throw. The layout is inflated without a parent and then
     * fills the root through MATCH_PARENT params.
     */
    public void setContentView(int layoutResID) {
        applyStatusBar();
        initTitleBar();
        View child = View.inflate(this, layoutResID, null);
        LayoutParams pramas = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        contentLayout.addView(child, pramas);
        super.setContentView(contentLayout);
    }

    public void setContentView(View view) {
        applyStatusBar();
        initTitleBar();
        LayoutParams pramas = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        contentLayout.addView(view, pramas);
        super.setContentView(contentLayout);
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE, and is ignored when no title bar was inflated.
     */
    public void setDeviderVisisble(int visibility) {
        if (dividerLine != null) {
            dividerLine.setVisibility(visibility);
        }
    }

    /**
     * 显示rg类型的title
     */
    public void setIsRadioGropTitle() {
        // Needs the title bar; without setIsTitleBar(true) before setContentView both views are
        // null and this throws NullPointerException.
        titleRgLayout.setVisibility(View.VISIBLE);
        titleTextView.setVisibility(View.INVISIBLE);
    }

    public void setIsTitleBar(boolean titleBar) {
        titleBarEnabled = titleBar;
    }

    public void setIsTranslucentStatus(boolean translucentStatus) {
        this.translucentStatus = translucentStatus;
    }

    /**
     * Like the other status bar setters, this does nothing while stateBarView is null.
     */
    public void setStateBarBackgroundColor(int color) {
        if (stateBarView != null) {
            stateBarView.setBackgroundColor(color);
        }
    }

    public void setStateBarHeight(int height) {
        if (stateBarView != null) {
            ViewGroup.LayoutParams layoutParams = stateBarView.getLayoutParams();
            // Height in pixels, written into the view's existing layout params.
            layoutParams.height = height;
            stateBarView.setLayoutParams(layoutParams);
        }
    }

    public void setStateBarVisibility(int visibility) {
        if (stateBarView != null) {
            stateBarView.setVisibility(visibility);
        }
    }

    /**
     * Same precondition as setIsRadioGropTitle: the title bar must have been inflated.
     */
    public void setTitleRGName(String leftName, String rightName) {
        titleRadioButton1.setText(leftName);
        titleRadioButton2.setText(rightName);
    }

    public void setTitleText(String s) {
        if (titleTextView != null) {
            titleTextView.setText(s);
        }
    }

    public void setTv_my_left(TextView tv_my_left) {
        // Only replaces the field; the text view inside the inflated bar stays as it is.
        this.leftTitleView = tv_my_left;
    }

    /**
     * Any global notice still showing is dismissed before the new one takes its place, so only one
     * is on screen; outside taps do not close it, and its button's listener receives callback.
     */
    public void showGlobalDialog(String text, final ActionCallback callback) {
        MessageDialog.MessageDialogBuilder builder = new MessageDialog.MessageDialogBuilder(this);
        builder.setTitle("温馨提示");
        builder.setMessage(text);
        builder.setNegativeButton("确定", new DialogCallbackListener(this, callback));
        if (globalDialog != null && globalDialog.isShowing()) {
            globalDialog.dismiss();
        }
        globalDialog = builder.create();
        globalDialog.setCanceledOnTouchOutside(false);
        if (!globalDialog.isShowing()) {
            globalDialog.show();
        }
    }

    /**
     * Built on the given context rather than this activity, and nothing is shown when it is null;
     * the right button is the positive one and the left the negative one, both reporting to
     * listener.
     */
    public void showInteractionDialog(Context context, String content, String leftText, String rightType, final DialogButtonListener listener) {
        if (context != null) {
            MessageDialogBuilder builder = new MessageDialogBuilder(context);
            builder.setMessage(content);
            builder.hideTitle();
            builder.setPositiveButton(rightType, new BaseFragmentPostListener(this, listener));
            builder.setNegativeButton(leftText, new ConfirmDialogNegativeListener(this, listener));
            builder.is_bule_backgroud();
            builder.setGravity(0);
            Dialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    /**
     * Single-button notice with colour #37BFC8; nothing is shown when context is null.
     */
    public void showNoInteractionDialog(Context context, String content, String confrom) {
        if (context != null) {
            MessageDialogBuilder builder = new MessageDialogBuilder(this);
            builder.setMessage(content);
            builder.hideTitle();
            builder.setColorString("#37BFC8");
            builder.setPositiveButton(confrom, new BaseFragmentConfirmListener(this));
            Dialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    /**
     * Back presses and outside taps cannot close it; the cancel button, wired to
     * CancelUpdateClickListener, is added only when getIsforce() is not 1.
     */
    public void showUpdateDialog() {
        MessageDialogBuilder builder = new MessageDialogBuilder(this);
        builder.setTitle("正在升级中");
        builder.setShowLoading(true);
        if (HandNearUserInfo.getInstance(AppLoader.getInstance()).getIsforce() != 1) {
            builder.setPositiveButton("取消", new CancelUpdateClickListener(this));
        }
        upgradeDialog = builder.create();
        upgradeDialog.setCanceledOnTouchOutside(false);
        upgradeDialog.setCancelable(false);
        upgradeDialog.show();
    }

    public void updateDown(Object url, Handler handler) {
        // url is passed on as an Object together with the handler that receives the task's
        // messages.
        HttpTaskExecutor.executeHttpTask(new BaseApkDownloadTask(this, url, handler));
    }

    public void updateTip(String url) {
        // The prompt appears only on the ztb or myapp channel and only with a non-empty stored
        // update URL.
        if (HandNearUserInfo.getInstance(AppLoader.getInstance()).getChannelName() != null &&
                (HandNearUserInfo.getInstance(AppLoader.getInstance()).getChannelName().equals("ztb") ||
                        HandNearUserInfo.getInstance(AppLoader.getInstance()).getChannelName().equals("myapp"))
                && !TextUtils.isEmpty(HandNearUserInfo.getInstance(AppLoader.getInstance()).getUpdateUrl())) {
            MessageDialogBuilder builder = new MessageDialogBuilder(this);
            builder.setTitle("温馨提示");
            builder.setMessage("当前应用的版本过低，为了不影响使用，请升级到最新版本！").setNegativeButton("去升级", new UpdateConfirmListener(this));
            // Built once and reused, and show is skipped while it is visible, so repeated calls
            // never stack prompts.
            if (tipDialog == null) {
                tipDialog = builder.create();
            }
            tipDialog.setCancelable(false);
            if (!tipDialog.isShowing()) {
                tipDialog.show();
            }
        }
    }

    private void applyStatusBar() {
        boolean translucent = this.translucentStatus;
    }

    /**
     * True when at least one activity matches with MATCH_DEFAULT_ONLY, the filter that implicit
     * startActivity calls also apply.
     */
    private boolean canHandleIntent(Intent intent) {
        int count = getPackageManager().queryIntentActivities(
                intent,
                PackageManager.MATCH_DEFAULT_ONLY).size();
        return count > 0;
    }

    /**
     * Runs only when the title bar is enabled: it finds each bar view by id in common_title_bar,
     * wires the back image, and adds the bar to the root at title_bar_height before the page
     * content.
     */
    private void initTitleBar() {
        if (titleBarEnabled) {
            titleBarView = View.inflate(this, R.layout.common_title_bar, null);
            leftImageView = (ImageView) titleBarView.findViewById(R.id.iv_my_back);
            rightTextView = (TextView) titleBarView.findViewById(R.id.tv_my_right);
            titleRgLayout = (RelativeLayout) titleBarView.findViewById(R.id.title_rg_rl);
            titleRadioGroup = (RadioGroup) titleBarView.findViewById(R.id.title_rg);
            titleRadioButton1 = (RadioButton) titleBarView.findViewById(R.id.title_rb_1);
            titleRadioButton2 = (RadioButton) titleBarView.findViewById(R.id.title_rb_2);
            titleTextView = (TextView) titleBarView.findViewById(R.id.tv_my_title);
            leftTitleView = (TextView) titleBarView.findViewById(R.id.left_title);
            leftImageView.setOnClickListener(new BaseActivityBackListener(this));//返回键
            dividerLine = titleBarView.findViewById(R.id.title_line_diliver);
            LayoutParams pramas = new LayoutParams(
                    LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.title_bar_height));
            contentLayout.addView(titleBarView, pramas);
        }
    }

    /**
     * True unless the download provider is disabled by the user, disabled outright, or disabled
     * until used; any failure of the lookup, such as the package not being installed, also yields
     * false.
     */
    boolean isUpdatePermissionsCheckok() {
        boolean downloadEnabled = false;
        try {
            PackageManager mPackageManager = getPackageManager();
            String providerPackName = "com.android.providers.downloads";
            int downloadProviderEnabled = mPackageManager.getApplicationEnabledSetting(providerPackName);
            downloadEnabled = downloadProviderEnabled != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED
                    && downloadProviderEnabled != PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                    && downloadProviderEnabled != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER;
        } catch (Exception e) {
            e.printStackTrace();
            downloadEnabled = false;
        }
        return downloadEnabled;
    }

    /**
     * The message is version_name1; the confirm button's listener receives version_name and url.
     * The dialog cannot be cancelled and is built only on the first call.
     */
    void showForceUpdateDialog(Context context, final String url, final String version_name, String version_name1) {

        MessageDialogBuilder builder = new MessageDialogBuilder(this);
        builder.setTitle("温馨提示");
        builder.setGravity(Gravity.CENTER_HORIZONTAL);
        builder.setMessage(version_name1).setNegativeButton("立即更新", new ApkInstallConfirmListener(this, version_name, url));

        if (forceUpdateDialog == null) {
            forceUpdateDialog = builder.create();
            if (forceUpdateDialog.isShowing()) {
                if (forceUpdateDialog != null) {
                    forceUpdateDialog.dismiss();
                }
            }
            forceUpdateDialog.setCancelable(false);
            forceUpdateDialog.show();
        }

    }

    /**
     * Same as the one-argument overload, plus SCAN_CAMERA_ID to pick the camera.
     */
    public void enterIntoScan(int code, int cameraId) {
        Intent intent = new Intent(BaseFragmentActivity.this, CaptureActivity.class);
        intent.putExtra("SCAN_WIDTH", ScreenUtils.getDisplayWidth(BaseFragmentActivity.this) * 1 / 2);
        intent.putExtra("SCAN_HEIGHT", ScreenUtils.getDisplayWidth(BaseFragmentActivity.this) * 1 / 2);
        intent.setAction("com.google.zxing.client.android.SCAN");
        intent.putExtra("SCAN_CAMERA_ID", cameraId);
        startActivityForResult(intent, code);
    }


    /**
     * True only for an EditText when the touch point falls strictly outside its on-window
     * rectangle; with left 100 and width 200, x of 100 or 300 counts as outside and only 101 to
     * 299 inside.
     */
    private boolean isTouchOutsideEditText(View v, MotionEvent event) {
        if (v != null && v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves a keyboard that the user opened explicitly.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On ACTION_DOWN outside the focused EditText the keyboard is hidden and focus cleared,
        // and the event is still dispatched, so the touched view receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                hideKeyboard(v.getWindowToken());
                v.clearFocus();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

}
