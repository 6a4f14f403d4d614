/*
 * Moves the account to a new mobile number in two steps. The code button checks the network, the
 * length and the format, then runs AuthCodeRequestRunnable with the number. The submit button
 * repeats those checks, requires a non-empty code, and runs ChangePhoneRunnable with the code, the
 * stored old telephone and the new number. A Timer with countdownTask drives the 60-second
 * countdown. An SMS receiver is registered in onCreate and unregistered in onDestroy, which also
 * cancels the timer.
 */
package com.valdatro.handneartech.activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.HttpTaskExecutor;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.utils.SmsCodeReader;
import com.valdatro.handneartech.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 绑定新手机号：短信验证码（60 秒倒计时）后提交更换
 */
public class ChangeBindingActivity extends BaseActivity implements View.OnClickListener {
    EditText newPhoneEdit;
    EditText securityCodeEdit;
    Button securityCodeButton;
    private Button submitButton;

    /**
     * One Timer for the whole screen; onDestroy cancels it so that no scheduled countdown tick
     * runs after the activity is gone.
     */
    Timer countdownTimer = new Timer();
    int countdownSeconds = 60;
    /**
     * The first countdown's task; BindingHandler makes a new one once a finished countdown dropped it.
     */
    TimerTask countdownTask = new ChangeBindingTimerTask(this);
    /**
     * Counts the seconds down on what 4.
     */
    Handler countdownHandler = new CountdownHandler(this);
    /**
     * Result of the code request: 0 starts the countdown, 1/6/7 show the failure.
     */
    Handler submitHandler = new BindingHandler(this);
    /**
     * Result of the change: 2 success (obj the new number), 3/5/6 failures.
     */
    Handler smsHandler = new ChangeBindingHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_binding);
        ImageButton back = (ImageButton) findViewById(R.id.btn_title_left);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText("绑定新手机号");
        newPhoneEdit = (EditText) findViewById(R.id.phopne_edit_box);
        securityCodeEdit = (EditText) findViewById(R.id.security_code_edit_box);
        securityCodeButton = (Button) findViewById(R.id.security_code_button);
        submitButton = (Button) findViewById(R.id.common_button);
        securityCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // Registered here and unregistered in onDestroy, so the receiver lives as long as the
        // activity; ChangeBindingSmsListener gets this activity as its target.
        SmsCodeReader.getInstance().registSMSReceiver(this, new ChangeBindingSmsListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        countdownTimer.cancel();
        SmsCodeReader.getInstance().unregistSMSReceiver(this);
    }

    /**
     * Formats the current moment as yyyy-MM-dd HH:mm:ss in the default locale and time zone; a new
     * formatter per call means no SimpleDateFormat, which is not thread-safe, is shared.
     */
    final String currentTimestamp() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.security_code_button: {
                String mobile = newPhoneEdit.getText().toString().trim();
                // The network check comes first, so with no connection the number is not validated
                // at all.
                if (!NetworkUtils.isNetworkerConnect()) {
                    ToastUtils.show(activity, "TOAST_MSG_SEND_SECURITY_CODE_FAILURE_CHECK_NET");
                } else if (mobile.length() != 11) {
                    ToastUtils.show(activity, "TOAST_MSG_BIND_INPUT_MOBILE");
                } else if (!mobile.matches("^(1(([0-9][0-9])|(45)|(47)|(7[6-8])))\\d{8}$")) {
                    ToastUtils.show(activity, "TOAST_MSG_MOBILE_FORMAT_ERROR");
                } else {
                    HttpTaskExecutor.executeHttpTask(new AuthCodeRequestRunnable(this, mobile));
                }
                break;
            }
            case R.id.common_button: {
                String mobile = newPhoneEdit.getText().toString().trim();
                String code = securityCodeEdit.getText().toString().trim();
                if (!NetworkUtils.isNetworkerConnect()) {
                    ToastUtils.show(activity, "TOAST_MSG_NO_NET");
                } else if (mobile.length() != 11) {
                    ToastUtils.show(activity, "TOAST_MSG_BIND_INPUT_MOBILE");
                } else if (!mobile.matches("^(1(([0-9][0-9])|(45)|(47)|(7[6-8])))\\d{8}$")) {
                    ToastUtils.show(activity, "TOAST_MSG_MOBILE_FORMAT_ERROR");
                } else if (code.equals("")) {
                    ToastUtils.show(activity, "TOAST_MSG_SECURITY_CODE_EMPTY");
                } else {
                    // The old number is read from the stored user info at submit time, not from
                    // this screen.
                    String oldPhone = HandNearUserInfo.getInstance(AppLoader.getInstance()).getTelephone();
                    HttpTaskExecutor.executeHttpTask(new ChangePhoneRunnable(this, code, oldPhone, mobile));
                }
                break;
            }
            default:
                break;
        }
    }
}
