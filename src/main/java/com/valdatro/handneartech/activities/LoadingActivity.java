/*
 * Splash screen that starts a silent login when stored user info reports a logged-on user,
 * initializes the push SDK, and posts a task to delayHandler two seconds after onCreate.
 * navigateToMain and showPrivacyPolicy keep the splash visible for at least 3000 ms after
 * startTime: called earlier, they schedule a Timer task for the remaining time instead of acting.
 * showPrivacyPolicy goes straight to the login screen once "isAgree" is stored, and otherwise
 * opens a consent dialog at most once per activity, guarded by privacyDialogShown. Extras on the
 * launching intent each open their own alert dialog. Any exception during the startup steps in
 * onCreate sends the user to the login screen.
 */
package com.valdatro.handneartech.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.OrderDetailsBean;
import com.valdatro.handneartech.bean.OrderProjectDetailsBean;
import com.valdatro.handneartech.service.PushIntentService;
import com.valdatro.handneartech.service.PushService;
import com.valdatro.handneartech.utils.DecimalFormatUtil;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.LogUtil;
import com.valdatro.handneartech.utils.PreferenceUtils;
import com.valdatro.handneartech.utils.ScreenUtils;
import com.valdatro.handneartech.utils.TextHelper;
import com.valdatro.handneartech.utils.VibrateUtils;
import com.valdatro.handneartech.widget.MessageDialog.MessageDialogBuilder;

import java.util.List;
import java.util.Objects;
import java.util.Timer;

public class LoadingActivity extends BaseActivity {
    /**
     * Set to true right after the consent dialog is shown; showPrivacyPolicy then returns early,
     * so it neither opens a second dialog nor navigates to login.
     */
    boolean privacyDialogShown = false;

    /**
     * Set in onCreate and used as the zero point of the 3000 ms minimum splash time; endTime is
     * rewritten on each navigateToMain or showPrivacyPolicy call.
     */
    private long startTime;
    private long endTime;
    private boolean stateFlag = false;
    private String userNo;
    private String password;
    private IWXAPI wxApi;
    /**
     * LoadingHandler bound to this activity; startDelayedTask posts its delayed runnable onto this
     * handler.
     */
    Handler delayHandler = new LoadingHandler(this);

    /**
     * Passes 0 to shareToWeixin, which selects the chat-session scene.
     */
    public void friend(View view) {
        shareToWeixin(0);
    }

    /**
     * Passes 1 to shareToWeixin; any value other than 0 selects the timeline scene.
     */
    public void friendline(View view) {
        shareToWeixin(1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A failure to set the status bar style is only logged, so the layout is still set and
        // startup continues.
        try {
            setIsTranslucentStatus(false);
        } catch (Exception e) {
            LogUtil.debug(e.toString());
        }
        setContentView(R.layout.activity_loading);
        try {
            // The silent login is only started for a logged-on user, and its outcome goes to
            // loginCallback; the splash timing below starts either way.
            if (HandNearUserInfo.getInstance(AppLoader.getInstance()).isLogon()) {
                AppLoader.SilentLogin(LoadingActivity.this,
                        loginCallback);
            }

            // Recorded before push setup, so the time spent initializing the push SDK counts
            // toward the 3000 ms minimum.
            startTime = System.currentTimeMillis();
            userNo = HandNearUserInfo.getInstance(getApplication()).getUserNo();
            password = HandNearUserInfo.getInstance(getApplication()).getPassWord();
            // The push SDK is initialized with the application context before the intent service
            // that receives its messages is registered.
            PushManager.getInstance().initialize(AppLoader.getInstance(), PushService.class);
            PushManager.getInstance().registerPushIntentService(AppLoader.getInstance(), PushIntentService.class);
            // The delayed task is posted before the extras are handled, so any notification
            // dialogs open while that task is still pending.
            startDelayedTask();
            handleIntentExtras();
        } catch (Exception e) {
            // Reached on any exception in the block above, including a ClassCastException from a
            // wrongly typed extra in handleIntentExtras.
            navigateToLogin();
        }
    }

    /**
     * Any message sent here, whatever its what value, leads to navigateToMain.
     */
    private Handler fallbackHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            navigateToMain();
        }
    };
    /**
     * Reset to false in onStart and set to true in onStop, so it reports whether the activity is
     * currently stopped.
     */
    boolean stopped = false;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_loading, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The settings item is consumed without any action; other items go to the superclass.
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        stopped = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopped = true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The top of the visible display frame is taken as the status bar height. It is cached in
        // AppLoader and stored under "stateBarHeight" only when it is nonzero and no height has
        // been recorded yet, so the first nonzero value wins.
        if (hasFocus) {
            Rect frame = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            int stateBurHeight = frame.top;
            if (stateBurHeight != 0 && AppLoader.stateBarHeight == 0) {
                AppLoader.stateBarHeight = stateBurHeight;
                PreferenceUtils.getInstance().putInt("stateBarHeight", frame.top);
            }
        }
    }

    final void navigateToMain() {
        endTime = System.currentTimeMillis();
        // For example, called 1200 ms after startTime the delay is 1800 ms and a Timer task is
        // scheduled; called at 3500 ms the delay is negative and MainActivity starts at once.
        long delay = 3000L - (endTime - startTime);
        if (delay > 0L)
            new Timer().schedule(new LoadingMessageTask(this), delay);
        else {
            startActivity(new Intent(this, MainActivity.class));
            // Finishing removes the splash from the back stack, so Back from MainActivity does not
            // return here.
            finish();
        }
    }

    final void showPrivacyPolicy() {
        LogUtil.debug("------------111");

        endTime = System.currentTimeMillis();
        // Same padding as navigateToMain: called at 2000 ms, the Timer task is scheduled for 1000
        // ms later.
        long delay = 3000L - (endTime - startTime);
        if (delay > 0L)
            new Timer().schedule(new LoadingDelayedTask(this), delay);
        else {

            if (privacyDialogShown) return;
            if (PreferenceUtils.getInstance().getBoolean("isAgree", false)) {
                Intent loginIntent = new Intent(this, LoginActivity.class);
                // NEW_TASK with CLEAR_TASK starts login in a fresh task with every earlier
                // activity removed, so Back cannot return to the splash.
                loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                loginIntent.putExtra("changePassword", true);
                startActivity(loginIntent);
                finish();
            } else {
                //隐私政策
                MessageDialogBuilder builder = new MessageDialogBuilder(LoadingActivity.this);
                builder.setTitle("隐私政策");
                builder.setMessage("请务必审慎阅读，充分理解“隐私政策”各条款，包括但不限于：为了向你提供更好的工作协助等，我们需要被允许拍照等操作。你可以阅读<font color='#2280FF'>《隐私政策》</font>了解详细信息。如你同意，请点击“同意”开始接受我们的服务。");
                builder.setNegativeButton("暂不使用", new ExitDialogClickListener(this));
                builder.setPositiveButton("同意", new AgreeDialogClickListener(this));

                Dialog dialog = builder.create();
                // With outside touches ignored, the dialog can only be closed through its two
                // buttons.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                // Set only after show(), so the guard above blocks later calls only once the
                // dialog is actually on screen.
                privacyDialogShown = true;
                // The message view gets its own click listener, so tapping anywhere in the text,
                // including the highlighted policy title, is handled by
                // PrivacyAgreementClickListener.
                TextView agreement = dialog.findViewById(R.id.message);
                agreement.setOnClickListener(new PrivacyAgreementClickListener(this));
            }
        }

    }

    private void startDelayedTask() {
        // Runs 2000 ms after onCreate, which is before the 3000 ms minimum ends; a navigation
        // method called then reschedules itself for the remaining 1000 ms or so.
        delayHandler.postDelayed(new LoadingPrivacyRunnable(this), 2000);
    }
    /**
     * Each extra is checked on its own, with no else, so an intent carrying several of these keys
     * opens one dialog per key, in the order below.
     */
    private void handleIntentExtras() {
        OrderDetailsBean bean = (OrderDetailsBean) getIntent().getSerializableExtra("orderDetailBean");
        if (bean != null) {
            showOrderDetailDialog(this, bean);
        }

        // Read as a Serializable and cast, so a non-String value under this key throws a
        // ClassCastException that onCreate turns into a move to login.
        String content = (String) getIntent().getSerializableExtra("orderDetailString");
        if (content != null) {
            showAlarmDialog(this, content);
        }

        String upPreContent = getIntent().getStringExtra("upprecontent");
        if (upPreContent != null) {
            showLoginConflictLegacyDialog(this, upPreContent);
        }

        String precontent = getIntent().getStringExtra("precontent");
        if (precontent != null) {
            showLoginConflictDialog(this, precontent);
        }

        String departcontent = getIntent().getStringExtra("departcontent");
        if (departcontent != null) {
            showRemoteLoginDialog(this, departcontent);
        }

        // This key and the seven keys after it all open the same dialog through
        // showRemoteLoginAlertDialog, differing only in the text shown.
        String funccontent = getIntent().getStringExtra("funccontent");
        if (funccontent != null) {
            showRemoteLoginAlertDialog(this, funccontent);
        }

        String downcontent = getIntent().getStringExtra("downcontent");
        if (downcontent != null) {
            showRemoteLoginAlertDialog(this, downcontent);
        }

        String lastprecontent = getIntent().getStringExtra("lastprecontent");
        if (lastprecontent != null) {
            showRemoteLoginAlertDialog(this, lastprecontent);
        }

        String othercontent = getIntent().getStringExtra("othercontent");
        if (othercontent != null) {
            showRemoteLoginAlertDialog(this, othercontent);
        }

        String cancelclock = getIntent().getStringExtra("cancelclock");
        if (cancelclock != null) {
            showRemoteLoginAlertDialog(this, cancelclock);
        }

        String changepre = getIntent().getStringExtra("changepre");
        if (changepre != null) {
            showRemoteLoginAlertDialog(this, changepre);
        }

        String liupaipre = getIntent().getStringExtra("liupaipre");
        if (liupaipre != null) {
            showRemoteLoginAlertDialog(this, liupaipre);
        }

        String cancelpre = getIntent().getStringExtra("cancelpre");
        if (cancelpre != null) {
            showRemoteLoginAlertDialog(this, cancelpre);
        }
    }

    /**
     * Same login intent as the agreed branch of showPrivacyPolicy, but without waiting for the
     * minimum splash time.
     */
    final void navigateToLogin() {
        Intent loginIntent = new Intent(this, LoginActivity.class);
        loginIntent.putExtra("changePassword", true);
        loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(loginIntent);
        finish();
    }

    //====顶号业务逻辑====
    private void showRemoteLoginDialog(Context context, String content) {
        // A null or empty text is replaced by the default message about a login on another device.
        if (content == null || "".equals(content)) {
            content = "你的账号在另一个设备上登陆，如果\n不是你的操作，请及时修改密码！";
        }
        // Nothing is shown when AppLoader has no current activity; that activity is only used to
        // inflate the layout and to vibrate.
        Activity activity = AppLoader.getInstance().getCurrentActivity();
        if (activity != null) {
            View contentView = LayoutInflater.from(activity).inflate(R.layout.push_alert_dialog2, null);
            TextView contentTv = (TextView) contentView.findViewById(R.id.content_id);
            contentTv.setText(content);
            // The dialog is created on the application context, not an activity, so it needs the
            // overlay window types set below to be shown at all; these require the
            // draw-over-other-apps permission.
            Dialog loadDialog = new Dialog(AppLoader.getInstance(), R.style.Dialog);
            loadDialog.addContentView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            loadDialog.setCanceledOnTouchOutside(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // requireNonNull throws a NullPointerException if the dialog has no window,
                // instead of failing inside setType.
                Objects.requireNonNull(loadDialog.getWindow()).setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else {
                Objects.requireNonNull(loadDialog.getWindow()).setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
            loadDialog.show();
            Button okBtn = (Button) contentView.findViewById(R.id.btn_ok);
            okBtn.setOnClickListener(new DismissDialogClickListener(this, loadDialog));
            // Vibrates through the current activity with the value 5000, in whatever unit
            // VibrateUtils uses.
            VibrateUtils.vibrate(activity, 5000);

        }

    }

    /**
     * Builds a web-page message with a fixed URL, title, description and a thumbnail decoded from
     * a drawable, then sends it through wxApi; the boolean returned by sendReq is only printed.
     */
    private void shareToWeixin(int type) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "http://blog.example/article/details/1";

        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "test_myblog";
        msg.description = "test_myblog";
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.back1);
        msg.setThumbImage(thumb);

        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Gives each request a distinct id built from the prefix and the current time, see
        // buildTransactionId.
        req.transaction = buildTransactionId("webpage");
        req.message = msg;
        // 0 selects the chat session; 1 or any other value selects the timeline.
        req.scene = type == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;

        boolean fla = wxApi.sendReq(req);
        System.out.println("fla=" + fla);
    }

    /**
     * Same flow as showRemoteLoginDialog: default text, current-activity check, overlay window and
     * vibration; only the OK-button listener differs.
     */
    private void showLoginConflictDialog(Context context, String content) {
        if (content == null || "".equals(content)) {
            content = "你的账号在另一个设备上登陆，如果\n不是你的操作，请及时修改密码！";
        }
        Activity activity = AppLoader.getInstance().getCurrentActivity();
        if (activity != null) {
            View contentView = LayoutInflater.from(activity).inflate(R.layout.push_alert_dialog2, null);
            TextView contentTv = (TextView) contentView.findViewById(R.id.content_id);
            contentTv.setText(content);
            Dialog loadDialog = new Dialog(AppLoader.getInstance(), R.style.Dialog);
            loadDialog.addContentView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            loadDialog.setCanceledOnTouchOutside(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Objects.requireNonNull(loadDialog.getWindow()).setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else {
                Objects.requireNonNull(loadDialog.getWindow()).setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
            loadDialog.show();
            Button okBtn = (Button) contentView.findViewById(R.id.btn_ok);
            okBtn.setOnClickListener(new LoadingDismissListener(this, loadDialog));
            VibrateUtils.vibrate(activity, 5000);

        }

    }

    private String buildTransactionId(String type) {
        // For example, "webpage" at 12345 ms gives "webpage12345"; a null type gives just "12345".
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    //报警提示框
    private void showAlarmDialog(Context context, String content) {
        // Unlike the other alerts, this dialog is owned by the current activity, so it needs no
        // overlay window type; it also has no default text and does not vibrate.
        Activity activity = AppLoader.getInstance().getCurrentActivity();
        if (activity != null) {
            View contentView = LayoutInflater.from(context).inflate(R.layout.alarm_alter_dialog, null);
            TextView contentTv = (TextView) contentView.findViewById(R.id.content_id);
            contentTv.setText(content);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            ScrollView scrollView = (ScrollView) contentView.findViewById(R.id.scroll_content);


            // The scroll area wraps its content and sits 52 dp below the top of the layout,
            // converted to pixels for the screen density.
            params.topMargin = ScreenUtils.dip2px(context, 52);
            scrollView.setLayoutParams(params);

            Dialog loadDialog = new Dialog(activity, R.style.Dialog);

            loadDialog.addContentView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            loadDialog.setCanceledOnTouchOutside(false);
            loadDialog.show();
            Button okBtn = (Button) contentView.findViewById(R.id.btn_ok);
            okBtn.setOnClickListener(new LoadingDismissListenerB(this, loadDialog));

        }
    }

    /**
     * Same flow as showRemoteLoginDialog, except that getWindow() is used without a null check and
     * the OK button gets LoadingDismissClickListener.
     */
    private void showLoginConflictLegacyDialog(Context context, String content) {
        if (content == null || "".equals(content)) {
            content = "你的账号在另一个设备上登陆，如果\n不是你的操作，请及时修改密码！";
        }
        Activity activity = AppLoader.getInstance().getCurrentActivity();
        if (activity != null) {
            View contentView = LayoutInflater.from(activity).inflate(R.layout.push_alert_dialog2, null);
            TextView contentTv = (TextView) contentView.findViewById(R.id.content_id);
            contentTv.setText(content);
            Dialog loadDialog = new Dialog(AppLoader.getInstance(), R.style.Dialog);
            loadDialog.addContentView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            loadDialog.setCanceledOnTouchOutside(false);
            // TYPE_APPLICATION_OVERLAY from Android O on, TYPE_SYSTEM_ALERT before that.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                loadDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else {
                loadDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
            loadDialog.show();
            Button okBtn = (Button) contentView.findViewById(R.id.btn_ok);
            okBtn.setOnClickListener(new LoadingDismissClickListener(this, loadDialog));
            VibrateUtils.vibrate(activity, 5000);

        }

    }

    /**
     * Same flow as showRemoteLoginDialog, with LoadingRemoteLoginAlertDismissListener on the OK
     * button; eight different intent extras reach this method.
     */
    private void showRemoteLoginAlertDialog(Context context, String content) {

        if (content == null || "".equals(content)) {
            content = "你的账号在另一个设备上登陆，如果\n不是你的操作，请及时修改密码！";
        }
        Activity activity = AppLoader.getInstance().getCurrentActivity();
        if (activity != null) {
            View contentView = LayoutInflater.from(activity).inflate(R.layout.push_alert_dialog2, null);
            TextView contentTv = (TextView) contentView.findViewById(R.id.content_id);
            contentTv.setText(content);

            Dialog loadDialog = new Dialog(AppLoader.getInstance(), R.style.Dialog);
            loadDialog.addContentView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            loadDialog.setCanceledOnTouchOutside(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Objects.requireNonNull(loadDialog.getWindow()).setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else {
                Objects.requireNonNull(loadDialog.getWindow()).setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
            loadDialog.show();
            Button okBtn = (Button) contentView.findViewById(R.id.btn_ok);
            okBtn.setOnClickListener(new LoadingRemoteLoginAlertDismissListener(this, loadDialog));
            VibrateUtils.vibrate(activity, 5000);

        }

    }

    //接单小条显示框
    void showOrderDetailDialog(Context context, OrderDetailsBean cancelOutPushBean) {


        // Unlike the alert dialogs, this one checks for no current activity and inflates with the
        // passed context; the bean and its commodity list must be non-null.
        View contentView = LayoutInflater.from(context).inflate(R.layout.push_alert_dialog, null);
        TextView userNameTv = contentView.findViewById(R.id.tv_username);
        TextView projectNameTv = contentView.findViewById(R.id.tv_project_name);
        TextView numberTv = contentView.findViewById(R.id.tv_number);
        TextView priceTv = contentView.findViewById(R.id.tv_price);
        TextView dateTv = contentView.findViewById(R.id.tv_date);

        userNameTv.setText(cancelOutPushBean.getUser_name());
        numberTv.setText(cancelOutPushBean.getPeople_num() + "人");
        priceTv.setText(DecimalFormatUtil.getFormatDecimal(cancelOutPushBean.getTotle_price()));
        // Drops everything from the last colon on, e.g. "10:30:00" becomes "10:30"; a time without
        // a colon gives index -1 and substring throws.
        int end = cancelOutPushBean.getAppointment_time().lastIndexOf(":");
        dateTv.setText(cancelOutPushBean.getAppointment_time().substring(0, end));
        List<OrderProjectDetailsBean> list = cancelOutPushBean.getCommodity_list();

        LinearLayout.LayoutParams params = null;
        ScrollView scrollView = (ScrollView) contentView.findViewById(R.id.scroll_content);
        // More than 10 commodities get a fixed 260 dp scroll area; 10 or fewer let the area wrap
        // its content.
        if (list.size() > 10) {
            int scrollHeight = ScreenUtils.dip2px(context, 260);
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, scrollHeight);
        } else {
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }

        params.topMargin = ScreenUtils.dip2px(context, 52);
        scrollView.setLayoutParams(params);
        // Each commodity adds a line: its name shortened by TextHelper with the value 5, two
        // spaces, its duration followed by "分钟", then a newline.
        StringBuilder nameStr = new StringBuilder("");
        for (OrderProjectDetailsBean bean : list) {
            String commodity_name = bean.getCommodity_name();
            commodity_name = TextHelper.ellipsisStringWithSpace(commodity_name, 5);
            nameStr.append(commodity_name + "  " + bean.getCommodity_duration() + "分钟" + "\n");
        }
        // Cuts off the final newline; an empty commodity list leaves the builder empty, and
        // substring(0, -1) then throws.
        projectNameTv.setText(nameStr.toString().substring(0, nameStr.toString().length() - 1));
        Dialog loadDialog = new Dialog(AppLoader.getInstance(), R.style.Dialog);
        // Application-context dialog, so the overlay window type is set before the content is added
        // and shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            loadDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        } else {
            loadDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        loadDialog.addContentView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        loadDialog.setCanceledOnTouchOutside(false);
        loadDialog.show();
        Button okBtn = (Button) contentView.findViewById(R.id.btn_ok);
        // The OK button's listener gets both this activity and the dialog, so it can act on the
        // dialog it belongs to.
        okBtn.setOnClickListener(new LoadingDismissListenerC(this, loadDialog));

    }


}
