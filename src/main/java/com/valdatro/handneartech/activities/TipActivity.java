/*
 * Turns a pushed message into a visible alert. onCreate wakes the screen, checks overlay
 * permission and passes the "content" extra to handleDialogType, which picks a prompt by the
 * "dialog_type" extra. Most prompts build a Dialog on the application object with a system overlay
 * window type, so it can appear above other apps, then vibrate and play sound through
 * playAlertSound. That method either voices the text or rings. The newest overlay dialog is kept
 * in the dialog field for onDestroy to dismiss, and an open up/down clock screen is refreshed
 * after dispatch.
 */
package com.valdatro.handneartech.activities;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.constants.PushMessageType;
import com.valdatro.handneartech.fragments.UpOrDownClockFragment;
import com.valdatro.handneartech.utils.LogUtil;
import com.valdatro.handneartech.utils.SoundPlayer;
import com.valdatro.handneartech.utils.StringUtils;
import com.valdatro.handneartech.utils.TextHelper;
import com.valdatro.handneartech.utils.ToastUtils;
import com.valdatro.handneartech.utils.VibrateUtils;
import com.valdatro.handneartech.widget.MessageDialog;

import java.lang.reflect.Method;
import java.util.Objects;

/**
 * 弹出公共提示界面
 *
 */
public class TipActivity extends BaseActivity {

    /**
     * Overwritten by each overlay show method; onDestroy dismisses whatever it still holds.
     */
    public Dialog dialog = null;
    /**
     * Holds the SoundPlayer from playAlertSound for every prompt except preorder and call-service.
     */
    SoundPlayer alertPlayer;
    /**
     * Holds the SoundPlayer for preorder and call-service prompts.
     */
    SoundPlayer preorderPlayer;
    private final String logTag = "TipActivity";

    //检测上钟下钟计时器界面是否启动，若启动了就刷新计时器界面
    public static void CheckCurrentLastActivity(){
        // Acts only when the top activity tracked by AppLoader is an UpDownManagerActivity;
        // otherwise it returns without effect.
        if(AppLoader.getInstance().getCurrentLastActivity() != null && AppLoader.getInstance().getCurrentLastActivity() instanceof UpDownManagerActivity){
            UpDownManagerActivity ac = (UpDownManagerActivity) AppLoader.getInstance().getCurrentLastActivity();
            ac.getSupportFragmentManager().getFragments();
            // Assumes the first fragment is an UpOrDownClockFragment; get(0) needs a non-empty
            // list, and a null first slot skips the refresh.
            if(ac.getSupportFragmentManager().getFragments().get(0) != null){
                UpOrDownClockFragment uof = (UpOrDownClockFragment) ac.getSupportFragmentManager().getFragments().get(0);
                uof.resetUI();
            }
        }
    }

    /**
     * Each branch rereads the "dialog_type" extra, which is 0 when absent, and the first matching
     * PushMessageType wins. An unmatched type shows no dialog, yet the clock refresh at the end
     * still runs and the activity stays open.
     */
    private void handleDialogType(String content) {
        if (this.getIntent().getIntExtra("dialog_type", 0) == PushMessageType.UPCLOCK_PROMPT
                .getValue()) {
            showUpClockDialog(this, content);
        } else if (this.getIntent().getIntExtra("dialog_type", 0) == PushMessageType.PREORDER_PROMPT
                .getValue()) {
            showPreorderDialog(this, content);
        } else if (this.getIntent().getIntExtra("dialog_type", 0) == PushMessageType.DEPARTMENT_PROMPT
                .getValue()) {
            showDepartmentDialog(this, content);
        } else if (this.getIntent().getIntExtra("dialog_type", 0) == PushMessageType.FUNCTIONROOM_PROMPT
                .getValue()) {
            showFunctionRoomDialog(this, content);
        } else if (this.getIntent().getIntExtra("dialog_type", 0) == PushMessageType.USER_DOWNCLOCK_PROMPT
                .getValue()) {
            // Down-clock prompts show no dialog. They vibrate with the longer 10000 value, start
            // the sound and finish at once, returning before the clock refresh.
            VibrateUtils.vibrate(this, 10000);
            alertPlayer = playAlertSound(this, PushMessageType.USER_DOWNCLOCK_PROMPT.getValue(), content);
            finish();
            return;
        } else if (this.getIntent().getIntExtra("dialog_type", 0) == PushMessageType.LASTPRE_PROMPT
                .getValue()) {
            showLastPreDialog(this, content);
        } else if (this.getIntent().getIntExtra("dialog_type", 0) == PushMessageType.OTHER_PROMPT
                .getValue()) {
            showOtherDialog(this, content);
        } else if (this.getIntent().getIntExtra("dialog_type", 0) == PushMessageType.CANCEL_CLOCK
                .getValue()) {
            showCancelClockDialog(this, content);
        } else if (this.getIntent().getIntExtra("dialog_type", 0) == PushMessageType.URGE_DOWN_CLOCK.getValue()) {
            // Same no-dialog path as the user down-clock prompt.
            VibrateUtils.vibrate(this, 10000);
            alertPlayer = playAlertSound(this, PushMessageType.URGE_DOWN_CLOCK.getValue(), content);
            finish();
            return;
        } else if (this.getIntent().getIntExtra("dialog_type", 0) == PushMessageType.MEETING_PROMPT.getValue()) {
            // Meeting, change-preorder, LIUPAI, cancel-preorder, change-project and change-room
            // prompts all go through showTypedAlertDialog, passing their own type so the sound
            // matches.
            showTypedAlertDialog(this, content, getIntent().getIntExtra("dialog_type", 0));
        } else if (this.getIntent().getIntExtra("dialog_type", 0) == PushMessageType.CALL_SERVICE_PROMPT.getValue()) {
            // Only call-service reads the "id" extra (default 0), which reaches the positive
            // button's listener.
            showCallServiceDialog(this, content, getIntent().getIntExtra("dialog_type", 0), getIntent().getIntExtra("id", 0));
        } else if (this.getIntent().getIntExtra("dialog_type", 0) == PushMessageType.CHANGE_PRE_PROMPT.getValue()) {
            showTypedAlertDialog(this, content, getIntent().getIntExtra("dialog_type", 0));
        } else if (this.getIntent().getIntExtra("dialog_type", 0) == PushMessageType.LIUPAI_PRE_PROMPT.getValue()) {
            showTypedAlertDialog(this, content, getIntent().getIntExtra("dialog_type", 0));
        } else if (this.getIntent().getIntExtra("dialog_type", 0) == PushMessageType.CANCEL_PRE_PROMPT.getValue()) {
            showTypedAlertDialog(this, content, getIntent().getIntExtra("dialog_type", 0));
        } else if (this.getIntent().getIntExtra("dialog_type", 0) == PushMessageType.CHANGE_PROJ_PROMPT.getValue()) {
            showTypedAlertDialog(this, content, getIntent().getIntExtra("dialog_type", 0));
        } else if (this.getIntent().getIntExtra("dialog_type", 0) == PushMessageType.CHANGE_ROOM_PROMPT.getValue()) {
            showTypedAlertDialog(this, content, getIntent().getIntExtra("dialog_type", 0));
        }

        // Reached for every dialog-showing type, so an open clock screen redraws whenever such an
        // alert arrives.
        CheckCurrentLastActivity();
    }

    /**
     * A null or empty content falls back to a fixed warning text, as in every overlay show method
     * here, so the dialog never shows blank.
     */
    private void showDepartmentDialog(Context context, String content) {
        if (content == null || "".equals(content)) {
            content = "你的账号在另一个设备上登陆，如果\n不是你的操作，请及时修改密码！";
        }
        try {
            View view = LayoutInflater.from(context).inflate(R.layout.push_alert_dialog2, null);
            TextView content_textview = (TextView) view.findViewById(R.id.content_id);
            content_textview.setText(content);
            dialog = null;
            // Built on the application object rather than this activity, so the window needs an
            // explicit system type: TYPE_APPLICATION_OVERLAY from API 26, where apps may no longer
            // use TYPE_SYSTEM_ALERT, and TYPE_SYSTEM_ALERT before that.
            dialog = new Dialog(AppLoader.getInstance(), R.style.Dialog);
            if (Build.VERSION.SDK_INT >= 26) {
                // A null window makes requireNonNull throw, which the catch below only prints, so
                // nothing is shown.
                Objects.requireNonNull(dialog.getWindow()).setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else {
                Objects.requireNonNull(dialog.getWindow()).setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
            dialog.addContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            // Back key and outside touches do not cancel this dialog.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnKeyListener(new SearchKeyBlocker(this));
            // The window type is set before show(), because show() adds the window with whatever
            // type it has then.
            dialog.show();

            Button btn_ok = view.findViewById(R.id.btn_ok);
            btn_ok.setOnClickListener(new TipCancelClickListener(this));

            // Vibration and sound start only after show(); any exception earlier in the try skips
            // both.
            VibrateUtils.vibrate(context, 5000);
            alertPlayer = playAlertSound(context, PushMessageType.DEPARTMENT_PROMPT.getValue(), content);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same layout and overlay setup as showDepartmentDialog, with its own key and button listeners
     * and the function-room sound type.
     */
    private void showFunctionRoomDialog(Context context, String content) {
        if (content == null || "".equals(content)) {
            content = "你的账号在另一个设备上登陆，如果\n不是你的操作，请及时修改密码！";
        }
        try {
            View view = LayoutInflater.from(context).inflate(R.layout.push_alert_dialog2, null);
            TextView content_textview = (TextView) view.findViewById(R.id.content_id);
            content_textview.setText(content);
            dialog = null;
            dialog = new Dialog(AppLoader.getInstance(), R.style.Dialog);
            if (Build.VERSION.SDK_INT >= 26) {
                Objects.requireNonNull(dialog.getWindow()).setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else {
                Objects.requireNonNull(dialog.getWindow()).setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
            dialog.addContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnKeyListener(new SearchKeyDialogListener(this));
            dialog.show();

            Button btn_ok = view.findViewById(R.id.btn_ok);
            btn_ok.setOnClickListener(new TipCloseListener(this));

            VibrateUtils.vibrate(context, 5000);
            alertPlayer = playAlertSound(context, PushMessageType.FUNCTIONROOM_PROMPT.getValue(), content);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls the hidden AppOpsManager.checkOp(int, int, String) by reflection with this package
     * name, and returns true only when the mode equals MODE_ALLOWED.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean checkOp(Context context, int op) {
        final int version = Build.VERSION.SDK_INT;
        if (version >= 19) {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            // Starts at 1, which is not MODE_ALLOWED (0).
            int property= 1;
            try {
                Class<?> managerClass = Class.forName(manager.getClass().getName());
                Method method = managerClass.getDeclaredMethod("checkOp", int.class, int.class, String.class);
                // Outside a Binder call, getCallingUid returns this process's own uid.
                property= (int) method.invoke(manager, op, Binder.getCallingUid(), context.getPackageName());
                LogUtil.e("399"," property: "+property);
            } catch (Exception e) {
                e.printStackTrace();
                // Any reflection or invocation failure counts as not allowed.
                return false;
            }
            return AppOpsManager.MODE_ALLOWED == property;
        } else {
            // Below Android KitKat
            LogUtil.e("399","Below API 19 cannot invoke!");
            // Below API 19 this check always reports false.
            return false;
        }
    }

    // 预约提示
    private void showPreorderDialog(Context context, String content) {
        // Same overlay setup as the other prompts, except that the dialog is cancelable and its
        // sound goes to preorderPlayer.
        if (content == null || "".equals(content)) {
            content = "你的账号在另一个设备上登陆，如果\n不是你的操作，请及时修改密码！";
        }
        try {
            View view = LayoutInflater.from(context).inflate(R.layout.push_alert_dialog2, null);
            TextView content_textview = (TextView) view.findViewById(R.id.content_id);
            content_textview.setText(content);

            dialog = null;
            dialog = new Dialog(AppLoader.getInstance(), R.style.Dialog);
            if (Build.VERSION.SDK_INT >= 26) {
                Objects.requireNonNull(dialog.getWindow()).setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else {
                Objects.requireNonNull(dialog.getWindow()).setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
            dialog.addContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            dialog.setCanceledOnTouchOutside(false);
            // Unlike the other overlays this one is cancelable, so back can close it;
            // SearchKeyDismissListener consumes only the search key and lets back through.
            dialog.setCancelable(true);
            dialog.setOnKeyListener(new SearchKeyDismissListener(this));
            dialog.show();

            Button btn_ok = view.findViewById(R.id.btn_ok);
            btn_ok.setOnClickListener(new TipPreorderCloseClickListener(this));

            VibrateUtils.vibrate(context, 5000);
            preorderPlayer = playAlertSound(context, PushMessageType.PREORDER_PROMPT.getValue(), content);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 上钟提醒
    private void showUpClockDialog(Context context, String content) {
        // Up-clock reminder: a non-cancelable overlay with the up-clock key and button listeners,
        // and the UPCLOCK_PROMPT sound stored in alertPlayer.
        if (content == null || "".equals(content)) {
            content = "你的账号在另一个设备上登陆，如果\n不是你的操作，请及时修改密码！";
        }
        try {
            View view = LayoutInflater.from(context).inflate(R.layout.push_alert_dialog2, null);
            TextView content_textview = (TextView) view.findViewById(R.id.content_id);
            content_textview.setText(content);
            dialog = null;
            dialog = new Dialog(AppLoader.getInstance(), R.style.Dialog);
            if (Build.VERSION.SDK_INT >= 26) {
                Objects.requireNonNull(dialog.getWindow()).setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else {
                Objects.requireNonNull(dialog.getWindow()).setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
            dialog.addContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnKeyListener(new TipUpClockKeyListener(this));
            dialog.show();

            Button btn_ok = (Button) view.findViewById(R.id.btn_ok);
            btn_ok.setOnClickListener(new TipUpClockCloseListener(this));

            VibrateUtils.vibrate(context, 5000);
            alertPlayer = playAlertSound(context, PushMessageType.UPCLOCK_PROMPT.getValue(), content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showLastPreDialog(Context context, String content) {

        // Same non-cancelable overlay as the up-clock reminder, for LASTPRE_PROMPT, with its own
        // listeners and sound type.
        if (content == null || "".equals(content)) {
            content = "你的账号在另一个设备上登陆，如果\n不是你的操作，请及时修改密码！";
        }
        try {
            View view = LayoutInflater.from(context).inflate(R.layout.push_alert_dialog2, null);
            TextView content_textview = (TextView) view.findViewById(R.id.content_id);
            content_textview.setText(content);
            dialog = null;
            dialog = new Dialog(AppLoader.getInstance(), R.style.Dialog);
            if (Build.VERSION.SDK_INT >= 26) {
                Objects.requireNonNull(dialog.getWindow()).setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else {
                Objects.requireNonNull(dialog.getWindow()).setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
            dialog.addContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnKeyListener(new TipKeyListener(this));
            dialog.show();

            Button btn_ok = (Button) view.findViewById(R.id.btn_ok);
            btn_ok.setOnClickListener(new TipCloseClickListener(this));

            VibrateUtils.vibrate(context, 5000);
            alertPlayer = playAlertSound(context, PushMessageType.LASTPRE_PROMPT.getValue(), content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 其他消息，不播放提示音
    private void showOtherDialog(Context context, String content) {

        if (content == null || "".equals(content)) {
            content = "你的账号在另一个设备上登陆，如果\n不是你的操作，请及时修改密码！";
        }
        try {
            View view = LayoutInflater.from(context).inflate(R.layout.push_alert_dialog2, null);
            TextView content_textview = (TextView) view.findViewById(R.id.content_id);
            content_textview.setText(content);
            dialog = null;
            dialog = new Dialog(AppLoader.getInstance(), R.style.Dialog);
            if (Build.VERSION.SDK_INT >= 26) {
                Objects.requireNonNull(dialog.getWindow()).setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else {
                Objects.requireNonNull(dialog.getWindow()).setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
            dialog.addContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnKeyListener(new TipOtherDialogKeyListener(this));
            dialog.show();

            Button btn_ok = (Button) view.findViewById(R.id.btn_ok);
            btn_ok.setOnClickListener(new TipDismissClickListener(this));

            // Vibration only; no SoundPlayer is created, so neither player field changes.
            VibrateUtils.vibrate(context, 5000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //悬浮窗管理
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean isFloatWindowOpAllowed(Context context) {
        // From API 19 the permission is read through checkOp; older releases instead test bit 27
        // of the application flags.
        final int version = Build.VERSION.SDK_INT;
        if (version >= 19) {
            return checkOp(context, 24); // AppOpsManager.OP_SYSTEM_ALERT_WINDOW = 24
        } else {
            // Masking with 1 << 27 leaves either 0 or exactly that bit, so the comparison is true
            // only when the bit is set.
            if ((context.getApplicationInfo().flags & 1 << 27) == 1 << 27) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lets the alert show over the lock screen, turn the screen on, dismiss the keyguard and
        // keep the screen on while the activity lives.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        String content = null;
        content = getIntent().getStringExtra("content");
        // requestWindowFeature has to come before setContentView, which is why it sits above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // An empty placeholder; what the user sees is the overlay dialog, not this layout.
        LinearLayout container = new LinearLayout(this);

        Log.v("tipActivity", "11111111");
        setContentView(container);
        try {
            // Without overlay permission a system-type window cannot be added, so a toast asks for
            // the permission and the activity finishes 500 ms later through a Handler.
            if (isFloatWindowOpAllowed(this)) {
                handleDialogType(content);
            } else {
                ToastUtils.showCustomMessage("请在应用设置开启悬浮窗权限");
                new Handler().postDelayed(this::finish, 500);
            }

        } catch (Exception e) {
            // Any exception thrown out of the permission check or the dispatch finishes the
            // activity.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the dialog held in the field is dismissed, then cleared.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public void showCallServiceDialog(Context context, String message, int type, final int id) {
        // Uses the passed context through MessageDialog's builder, not a system overlay type; a
        // null context does nothing, with no vibration or sound.
        if (context != null) {
            MessageDialog.MessageDialogBuilder builder = new MessageDialog.MessageDialogBuilder(context);
            builder.setMessage(message);
            builder.hideTitle();
            // The id taken from the "id" extra is handed to the positive button's listener.
            builder.setPositiveButton("去处理", new TipCancelPlayListener
                    (this, id));
            builder.setNegativeButton("忽略", new TipDismissListener(this));
            builder.is_bule_backgroud();
            builder.setGravity(Gravity.NO_GRAVITY);

            // This local shadows the dialog field, so the field is not updated by this method.
            Dialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            VibrateUtils.vibrate(context, 5000);

            // The player for this prompt is kept in preorderPlayer.
            preorderPlayer = playAlertSound(context, type, message);
        }
    }

    /**
     * 把开头"数字+号"中的数字转换成中文数字字符
     *
     * @param input 转换前的字段
     * @return 转换后的字段
     */
    private String convertNumberPrefix(String input) {
        // Needs "号" at index 1 or later, so at least one character comes before it; only the first
        // "号" is considered.
        if (!TextUtils.isEmpty(input) && input.indexOf("号") > 0) {
            // The whole text before the first "号" must pass StringUtils.isNumeric.
            if (StringUtils.isNumeric(input.substring(0, input.indexOf("号")))) {
                String output = TextHelper.translateNumToText(input.substring(0, input.indexOf("号")));
                if (!TextUtils.isEmpty(output)) {
                    // Example: "12号房" becomes translateNumToText("12") followed by "号房"; "号" is
                    // kept because the substring starts at its index.
                    return output + input.substring(input.indexOf("号"));
                }
            }
        }

        // Empty input, no "号", "号" at index 0, a non-numeric prefix or an empty translation all
        // return the input unchanged.
        return input;
    }

    /**
     * Shared by six prompt types. It differs from the other overlays by the 10000 vibrate value,
     * hardware acceleration, and passing dialogType on so each type gets its own sound.
     */
    private void showTypedAlertDialog(final Context context, String content, int dialogType) {
        if (content == null || "".equals(content)) {
            content = "你的账号在另一个设备上登陆，如果\n不是你的操作，请及时修改密码！";
        }
        try {
            View view = LayoutInflater.from(context).inflate(R.layout.push_alert_dialog2, null);
            TextView content_textview = (TextView) view.findViewById(R.id.content_id);
            content_textview.setText(content);

            dialog = null;
            dialog = new Dialog(AppLoader.getInstance(), R.style.Dialog);
            Objects.requireNonNull(dialog.getWindow()).setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);

            // This branch sets the final window type, as in the other overlays.
            if (Build.VERSION.SDK_INT >= 26) {
                Objects.requireNonNull(dialog.getWindow()).setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else {
                Objects.requireNonNull(dialog.getWindow()).setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
            // The mask is the same flag, so only FLAG_HARDWARE_ACCELERATED is set and every other
            // window flag stays as it was.
            Objects.requireNonNull(dialog.getWindow()).setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

            dialog.addContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);

            // Returns true, consuming the event, only for the search key; other keys get default
            // handling, which cannot cancel this non-cancelable dialog.
            dialog.setOnKeyListener((dialogInterface, i, keyEvent) -> {
                return i == KeyEvent.KEYCODE_SEARCH;
            });
            dialog.show();

            Button btn_ok = view.findViewById(R.id.btn_ok);
            btn_ok.setOnClickListener(new TipTypedAlertCloseClickListener(this));

            VibrateUtils.vibrate(context, 10000);
            alertPlayer = playAlertSound(context, dialogType, content);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancel-clock overlay; its sound is the system default notification tone, not playAlertSound,
     * so no player field is set.
     */
    private void showCancelClockDialog(Context context, String content) {
        if (content == null || "".equals(content)) {
            content = "你的账号在另一个设备上登陆，如果\n不是你的操作，请及时修改密码！";
        }
        try {
            View view = LayoutInflater.from(context).inflate(R.layout.push_alert_dialog2, null);
            TextView content_textview = (TextView) view.findViewById(R.id.content_id);
            content_textview.setText(content);
            dialog = null;
            dialog = new Dialog(AppLoader.getInstance(), R.style.Dialog);
            if (Build.VERSION.SDK_INT >= 26) {
                Objects.requireNonNull(dialog.getWindow()).setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else {
                Objects.requireNonNull(dialog.getWindow()).setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
            dialog.addContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnKeyListener(new TipCancelClockKeyListener(this));
            dialog.show();

            Button btn_ok = (Button) view.findViewById(R.id.btn_ok);
            btn_ok.setOnClickListener(new TipCancelListener(this));

            VibrateUtils.vibrate(context, 5000);
            // 取消钟提示音
            playDefaultRingtone(TipActivity.this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 播放提醒声音，可语音播报时播报消息内容，否则播放铃声
     */
    private SoundPlayer playAlertSound(Context context, int type, String content) {
        // Speech is used only when AppLoader has a tts instance and pushTypeList contains the
        // type, with the text first passed through convertNumberPrefix; otherwise a ring chosen by
        // type plays. The returned player is what callers store.
        if (AppLoader.getInstance().tts != null && AppLoader.getInstance().pushTypeList.contains(type)) {
            return new SoundPlayer(context, convertNumberPrefix(content), 1).dynPlay();
        } else {
            return new SoundPlayer(context, type, 1).playRing();
        }
    }

    /**
     * 播放默认提醒声音
     *
     * @param context context
     */
    private static void playDefaultRingtone(Context context) {
        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // With no default notification URI the method returns without playing anything.
        if (notification == null) {
            return;
        } else {
            Ringtone r = RingtoneManager.getRingtone(context, notification);
            r.play();
        }
    }
}
