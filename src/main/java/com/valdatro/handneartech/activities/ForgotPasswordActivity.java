/*
 * Lets a user reset a password by phone: one button requests an SMS security code for a phone
 * number and shop registration code, and another submits the phone, the code and a new password.
 * Both paths read and trim the fields, stop at the first failed check with a toast, and only then
 * hand a task holding this activity to HttpTaskExecutor. An SMS receiver is registered on create
 * and unregistered on destroy. A Timer, a TimerTask and several handlers sit in package-private
 * fields so the helper classes can reach them, and the timer is cancelled in onDestroy.
 */
package com.valdatro.handneartech.activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.utils.HttpTaskExecutor;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.utils.SmsCodeReader;
import com.valdatro.handneartech.utils.ToastUtils;
import com.valdatro.handneartech.widget.CommonDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class ForgotPasswordActivity extends BaseActivity implements View.OnClickListener {
    EditText phoneEdit;
    EditText securityCodeEdit;
    EditText shopCodeEdit;
    Button sendCodeButton;
    private EditText newPasswordEdit;
    private String phoneValue;
    private String securityCodeValue;
    private String shopCodeValue;
    private Button submitButton;
    String newPasswordValue;
    String pendingCode;
    Timer countdownTimer = new Timer();
    /**
     * Starts at 60; nothing in this class reads or changes it, so only the helper classes do.
     */
    int countdownSeconds = 60;
    /**
     * Created together with the Timer; a java.util.TimerTask can be scheduled only once, so a
     * second countdown needs a new task instance.
     */
    TimerTask countdownTask = new CountdownTimerTask(this);
    Handler countdownHandler = new ForgotPasswordCountdownTickHandler(this);
    Handler countdownCompleteHandler = new ForgotPasswordCountdownHandler(this);
    private Handler authHandler = new ForgotPasswordAuthHandler(this);
    Handler messageHandler = new ForgotPasswordMessageHandler(this);

    @Override
    public void onClick(View paramView) {
        // One listener serves the back arrow, the send-code button and the submit button, told
        // apart by view id.
        switch (paramView.getId()) {
            case R.id.btn_title_left:
                finish();
                return;
            case R.id.security_code_button:
                // Phone and shop code are read fresh on each tap, and the shop code is also kept
                // in shopCodeValue.
                String mobile = phoneEdit.getText().toString().trim();
                shopCodeValue = shopCodeEdit.getText().toString().trim();
                if (NetworkUtils.isNetworkerConnect()) {
                    // Checks run in order: empty, pattern, length, shop code. The first failure
                    // shows its toast and returns without sending anything.
                    if (mobile.equals("")) {
                    	ToastUtils.show(activity,
								"TOAST_MSG_BIND_INPUT_MOBILE");
                        return;
                    }else if(!mobile.matches("^(1(([0-9][0-9])|(45)|(47)|(7[6-8])))\\d{8}$")){
                    	 ToastUtils.show(activity,
     							"TOAST_MSG_MOBILE_FORMAT_ERROR");
                        return;
                    }
                    if (mobile.length() != 11) {
                    	ToastUtils.show(activity,
								"TOAST_MSG_BIND_INPUT_MOBILE");
                        return;
                    }
                    if (shopCodeValue.equals("")) {
                         ToastUtils.show(activity,
								"TOAST_MSG_MOBILE_INPUT_RIGISTER_CODE_ERROR");
                        return;
                    }
                    // The sent toast is shown before the request is queued, so it appears whatever
                    // the request's outcome.
                    ToastUtils.show(activity,
							"TOAST_MSG_AUTHCODE_SENDED");
                    sendSecurityCode(mobile, shopCodeValue);
                }else{
                	 // Without a network connection nothing is sent and only this toast is shown.
                	 ToastUtils.show(activity,
								"TOAST_MSG_SEND_SECURITY_CODE_FAILURE_CHECK_NET");
                }
                break;
            case R.id.common_button:
                // All four fields are trimmed first, so surrounding spaces never count toward the
                // six-character password minimum: " abc12 " becomes five characters and is
                // rejected.
                phoneValue = phoneEdit.getText().toString().trim();
                newPasswordValue = newPasswordEdit.getText().toString().trim();
                securityCodeValue = securityCodeEdit.getText().toString().trim();
                shopCodeValue = shopCodeEdit.getText().toString().trim();
                if (NetworkUtils.isNetworkerConnect()) {
                    if (phoneValue.equals("")) {
                    	 ToastUtils.show(activity,"TOAST_MSG_BIND_INPUT_MOBILE");
                        return;
                    }
                    // Short numbers are rejected before the pattern check, with the enter-mobile
                    // toast rather than the format toast. A 10-digit number gets
                    // TOAST_MSG_BIND_INPUT_MOBILE, while a 12-digit one passes this test and gets
                    // TOAST_MSG_MOBILE_FORMAT_ERROR from the pattern.
                    if(phoneValue.length()<11){
                    	 ToastUtils.show(activity,"TOAST_MSG_BIND_INPUT_MOBILE");
                         return;
                    }
                    if(!phoneValue.matches("^(1(([0-9][0-9])|(45)|(47)|(7[6-8])))\\d{8}$")){
                    	 ToastUtils.show(activity,
     							"TOAST_MSG_MOBILE_FORMAT_ERROR");
                        return;
                    }else {
						if (securityCodeValue.equals("")) {
							 ToastUtils.show(activity,"TOAST_MSG_SECURITY_CODE_EMPTY");
							return;
						}else if (newPasswordValue.equals("") || newPasswordValue.length() < 6) {
							 ToastUtils.show(activity,"TOAST_MSG_PASSWORD_SIZE_IS_SIX");
							return;
						}else if (shopCodeValue.equals("")) {
							 ToastUtils.show(activity,"TOAST_MSG_MOBILE_INPUT_RIGISTER_CODE_ERROR");
							return;
						}else {
							// The phone is checked again against the same pattern and length just
							// before the call; resetPassword runs only when both hold.
							if(phoneValue.matches("^(1(([0-9][0-9])|(45)|(47)|(7[6-8])))\\d{8}$")){
								if(phoneValue.length()==11){
									resetPassword(phoneValue,newPasswordValue,securityCodeValue);
								}else{
									ToastUtils.show(activity,"TOAST_MSG_BIND_INPUT_MOBILE");
								}
							}else{
								ToastUtils.show(activity,"TOAST_MSG_MOBILE_FORMAT_ERROR");
							}
						}
					}
                }else{
              	  ToastUtils.show(activity,"TOAST_MSG_NO_NET");
                }
                break;
            default:
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        initViews();
        registerSmsReceiver();
    }

    @Override
    protected void onDestroy() {
    	super.onDestroy();
        // Pairs with registerSmsReceiver in onCreate.
        SmsCodeReader.getInstance().unregistSMSReceiver(this);
        if (countdownTimer != null) {
            // Cancelling discards any scheduled ticks, so no further countdown task is started
            // after the activity is destroyed.
            countdownTimer.cancel();
        }
    }

    final String currentDateTime() {
        // Formats the current moment in the device's default locale and time zone as a
        // 19-character string: year-month-day, then 24-hour time to the second.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    final void showResetSuccessDialog() {
        CommonDialog.AlertDialogBuilder dialog = new CommonDialog.AlertDialogBuilder(activity);
        dialog.setTitle("密码重置成功\n可通过手机号+密码的方式\n登录摩术师");
        dialog.setNormalPositiveButtonListener("我知道了！", new ResetSuccessDialogListener(this, dialog));

        dialog.create().show();
    }

    private void initViews() {
        ImageButton leftButton = (ImageButton) findViewById(R.id.btn_title_left);
        leftButton.setVisibility(View.VISIBLE);
        // The back arrow shares this activity's onClick, which calls finish for btn_title_left.
        leftButton.setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.forgot_password_title);
        phoneEdit = (EditText) findViewById(R.id.phopne_edit_box);
        phoneEdit.setHint("请输入手机号");
        securityCodeEdit = (EditText) findViewById(R.id.security_code_edit_box);
        shopCodeEdit = (EditText) findViewById(R.id.shop_code_edit_box);
        shopCodeEdit.setHint("请输入商家注册码");
        sendCodeButton = (Button) findViewById(R.id.security_code_button);
        submitButton = (Button) findViewById(R.id.common_button);
        submitButton.setText(R.string.forgot_password_submit);
        newPasswordEdit = (EditText) findViewById(R.id.new_password_edit_box);
        sendCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    private void registerSmsReceiver() {
        SmsCodeReceiver smsCodeReceiver = new SmsCodeReceiver(this);
        SmsCodeReader.getInstance().registSMSReceiver(this, smsCodeReceiver);
    }

    private void sendSecurityCode(String phoneStr, String shopCode) {
        // Argument order differs from this method's: the task takes the shop code before the phone
        // number.
        HttpTaskExecutor.executeHttpTask(new ForgotPasswordSendCodeTask(this, shopCode, phoneStr));
    }

    final void resetPassword(String phoneStr,String passwordStr, String authCode) {
        // The task receives phone, new password and code in the same order as this method's
        // parameters.
        HttpTaskExecutor.executeHttpTask(new NewPasswordTask(this,phoneStr,passwordStr,authCode));
    }
}
