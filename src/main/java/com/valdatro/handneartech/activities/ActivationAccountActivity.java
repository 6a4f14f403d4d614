/*
 * Lets a user activate an account by phone number: a shared text watcher enables the two buttons
 * as the three fields fill, and the click handler validates input and starts either the code
 * request or the activation request. A static handler applies each reply on the main thread. After
 * a successful code request, a Timer runs timerTask every second, and the handler's tick case
 * counts the shared countdown field from 60 down to 0 on the button label. onCreate builds the
 * views and registers an SMS code listener; onDestroy unregisters it and cancels the timer and
 * task.
 */
package com.valdatro.handneartech.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.utils.HttpTaskExecutor;
import com.valdatro.handneartech.utils.LogUtil;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.utils.SmsCodeReader;
import com.valdatro.handneartech.utils.ToastUtils;
import com.valdatro.handneartech.widget.MessageDialog;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class ActivationAccountActivity extends BaseActivity
		implements View.OnClickListener {

	private EditText passwordEd;
	private EditText phoneNumberEd;
	EditText activationCodeEd;
	private Button activationButton;
	private Button getCodeButton;

	/**
	 * Seconds left before another code can be requested. A value of 60 also means no countdown is
	 * running, and the watcher checks for it before enabling the get-code button.
	 */
	private int countdown = 60;
	/**
	 * One Timer per activity; onDestroy cancels it and sets it to null.
	 */
	private Timer timer = new Timer();
	/**
	 * Task the timer runs each second. The tick case cancels it and nulls it at zero, and the 119
	 * case builds a new one, because a cancelled TimerTask cannot be scheduled again.
	 */
	private TimerTask timerTask = new ActivationTimerTask(this);

	/**
	 * Last phone number and password that passed validation in onClick, stored just before
	 * activate is called.
	 */
	String password;
	String phoneNumber;

	/**
	 * Looks up every view and attaches one shared watcher to all three fields, so any edit
	 * re-evaluates both buttons.
	 */
	private void initView() {
		ImageButton button = (ImageButton) findViewById(R.id.btn_title_left);
		button.setVisibility(View.VISIBLE);
		button.setOnClickListener(this);
		TextView titleTextView = (TextView) findViewById(R.id.tv_title);
		titleTextView.setText(R.string.activation_account);

		passwordEd = (EditText) findViewById(R.id.et_password);
		phoneNumberEd = (EditText) findViewById(R.id.et_phone_number);
		activationCodeEd = (EditText) findViewById(R.id.et_activation_code);
		activationButton = (Button) findViewById(R.id.btn_activation);
		getCodeButton = (Button) findViewById(R.id.btn_get_activation_code);

		activationButton.setOnClickListener(this);
		getCodeButton.setOnClickListener(this);

		ActivationTextWatcher textWatcher = new ActivationTextWatcher();
		phoneNumberEd.addTextChangedListener(textWatcher);
		passwordEd.addTextChangedListener(textWatcher);
		activationCodeEd.addTextChangedListener(textWatcher);

	}

	public class ActivationTextWatcher implements TextWatcher {

		/**
		 * Runs after each edit in any field. The activation button needs all three fields
		 * non-empty; phone and password are trimmed but the code is not, so a code of only spaces
		 * counts as filled. The get-code button needs a non-empty phone and countdown at 60, so
		 * typing during a countdown cannot re-enable it early.
		 */
		@Override
		public void afterTextChanged(Editable s) {
			if (TextUtils.isEmpty(passwordEd.getText().toString().trim())
					|| TextUtils
							.isEmpty(activationCodeEd.getText().toString())
					|| TextUtils.isEmpty(phoneNumberEd.getText().toString()
							.trim())) {
				activationButton.setEnabled(false);
			} else {
				activationButton.setEnabled(true);
			}
			if (phoneNumberEd.getText().toString().trim().length() >= 1
					&& countdown == 60) {
				getCodeButton.setEnabled(true);
			} else {
				getCodeButton.setEnabled(false);
			}

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_title_left:
			finish();
			break;
		// The phone must be 11 digits starting with 1, and the first alternative accepts any two
		// digits: 13812345678 passes, while the 10-digit 1381234567 fails.
		case R.id.btn_get_activation_code:
			// A network status of -1 stops the request with a toast before any validation.
			if (NetworkUtils.getNetworkerStatus() == -1) {
				ToastUtils.show(ActivationAccountActivity.this,
						"TOAST_MSG_SEND_ACTIVATION_CODE_FAILURE_CHECK_NET");
				break;
			} else if (!phoneNumberEd.getText().toString().trim()
					.matches("^(1(([0-9][0-9])|(45)|(47)|(7[6-8])))\\d{8}$")) {
				ToastUtils.show(ActivationAccountActivity.this,
						"TOAST_MSG_PLEASE_INPUT_VALID_PHONE_NUMBER");
				break;
			}
			// Disabled before the request so repeated taps cannot send twice; the handler
			// re-enables it on failure, on message 121, or once the countdown ends.
			getCodeButton.setEnabled(false);
			requestActivationCode(phoneNumberEd.getText().toString().trim());
			break;
		case R.id.btn_activation:
			if (NetworkUtils.getNetworkerStatus() == -1) {
				ToastUtils.show(ActivationAccountActivity.this,
						"TOAST_MSG_CHECK_NECTWORK");
				break;
			}
			// All three values are trimmed here, so the values stored and sent carry no
			// surrounding spaces.
			String activationCode = activationCodeEd.getText().toString().trim();
			String password = passwordEd.getText().toString().trim();
			String phoneNumber = phoneNumberEd.getText().toString().trim();
			if(!phoneNumber.matches("^(1(([0-9][0-9])|(45)|(47)|(7[6-8])))\\d{8}$")){
				ToastUtils.show(ActivationAccountActivity.this,
						"TOAST_MSG_PLEASE_INPUT_VALID_PHONE_NUMBER");
				break;
			}
			// Length is checked first to give its own message. The pattern then allows only 6 to
			// 20 letters, digits or underscores: abc12 fails on length, abc_123 passes, and 21
			// characters fails the pattern.
			if (password.length() < 6) {
				ToastUtils.showCustomMessage(ActivationAccountActivity.this, "密码长度请大于6个字符");
				break;
			}
			if (!password.matches("^[_a-zA-Z0-9]{6,20}$")) {
				ToastUtils.showCustomMessage(ActivationAccountActivity.this, "密码只能由“字母，英文，下划线组成”");
				break;
			}
			this.password = password;
			this.phoneNumber = phoneNumber;
			activate(phoneNumber,activationCode,password);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_activation);
		initView();
		registerSmsReceiver();
	}

	/**
	 * Static with a weak reference, so a pending message does not keep a destroyed activity alive.
	 * Each message is dropped if the activity is gone or finishing.
	 */
	static class ActivationHandler extends Handler {
		WeakReference<ActivationAccountActivity> activityRef;

		public ActivationHandler(ActivationAccountActivity activity) {
			activityRef = new WeakReference<ActivationAccountActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (activityRef.get() == null) {
				return;
			}
			if (activityRef.get().isFinishing()) {
				return;
			}
			switch (msg.what) {
			case 119:
				// response of the activation code request
				String response = (String) msg.obj;
				NetInfo info = null;
				try {
					// If parsing fails, info stays null and get-code is re-enabled after logging.
					info = JSON.parseObject(response, NetInfo.class);
				} catch (Exception e) {
					LogUtil.i("ActivationAccountActivity", e);
				}
				// Code 0 starts the countdown. Any other code re-enables get-code, but a toast
				// appears only for the three codes listed.
				if (info != null) {
					if (info.getCode() == 0) {
						ToastUtils.showCustomMessage(AppLoader.getInstance(),
								R.string.actiation_hint);
						// Rebuilt only when the previous countdown cleared it; the first run uses
						// the task created with the activity.
						if (activityRef.get().timerTask == null) {
							activityRef.get().timerTask = new ActivationCodeCountdownTask(
									this);
						}
						// Delay 0 and period 1000 ms: the task runs at once, then every second.
						activityRef.get().timer.schedule(activityRef.get().timerTask, 0,
								1000);
					} else {
						if (info.getCode() == 15010601) {
							ToastUtils.show(AppLoader.getInstance(),
									"TOAST_MSG_PASSWORD_MOBILE_NOT_BINDED");
						} else if (info.getCode() == 200) {
							ToastUtils.showCustomMessage(
									AppLoader.getInstance(), "您的手机时间有误,请更新手机时间后再试");
						} else if (info.getCode() == 15010602) {
							ToastUtils.showCustomMessage(AppLoader.getInstance(), "该账号已激活");
						}
						activityRef.get().getCodeButton.setEnabled(true);
					}
				} else {
					activityRef.get().getCodeButton.setEnabled(true);
				}
				break;
			case 69:
				// response of the activation request
				String response2 = (String) msg.obj;
				NetInfo info2 = null;
				try {
					info2 = JSON.parseObject(response2, NetInfo.class);
				} catch (Exception e) {
					LogUtil.i("ActivationAccountActivity", e);
				}
				// A failed parse leaves info2 null and nothing is shown; non-zero codes other than
				// those listed are also silent.
				if (info2 != null) {
					if (info2.getCode() == 0) {
						activityRef.get().showActivationSuccessDialog();
					} else if (info2.getCode() == 15010701) {
						ToastUtils.showCustomMessage(AppLoader.getInstance(),
								"该账号已激活");
					} else if (info2.getCode() == 15010702) {
						ToastUtils.showCustomMessage(AppLoader.getInstance(),
								R.string.activation_code_incorrect);
					} else if (info2.getCode() == 15010703) {
						ToastUtils.show(AppLoader.getInstance(),
								"TOAST_MSG_PASSWORD_MOBILE_NOT_BINDED");
					} else if (info2.getCode() == 200) {
						ToastUtils.showCustomMessage(AppLoader.getInstance(),
								"您的手机时间有误,请更新手机时间后再试");
					}
				}
				break;
			// Only this case re-enables the activation button.
			case 70:
				activityRef.get().activationButton.setEnabled(true);
				break;
			case 68:
				// countdown tick of the get code button
				if (activityRef.get().countdown > 0) {
					activityRef.get().countdown--;
					activityRef.get().getCodeButton.setText(String.format(
							activityRef.get().getString(
									R.string.get_activation_time_fomat),
							activityRef.get().countdown));
				} else {
					activityRef.get().timerTask.cancel();
					activityRef.get().timerTask = null;
					activityRef.get().countdown = 60;
					activityRef.get().getCodeButton
							.setText(R.string.get_activation_code);
					activityRef.get().getCodeButton.setEnabled(true);
				}
				break;
			case 121:
				activityRef.get().getCodeButton.setEnabled(true);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Built as a field while the activity is constructed on the main thread, so it handles
	 * messages on the main looper.
	 */
	Handler handler = new ActivationHandler(this);

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters with the same activity instance that registerSmsReceiver passed in.
		SmsCodeReader.getInstance().unregistSMSReceiver(this);
		// Cancelling the Timer ends its background thread; both fields are nulled afterwards.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}
	}

	private void registerSmsReceiver() {
		SmsCodeListener listener = new SmsCodeListener(this);
		SmsCodeReader.getInstance().registSMSReceiver(this, listener);
	}

	/**
	 * Not cancelable, so the only way out is the positive button and its listener.
	 */
	private void showActivationSuccessDialog() {
		MessageDialog.MessageDialogBuilder builder = new MessageDialog.MessageDialogBuilder(this);
		builder.setMessage(getString(R.string.activation_sussess_hint))
				.setPositiveButton("好的", new ActivationLoginDialogListener(this));
		Dialog dialog = builder.create();
		dialog.setCancelable(false);
		dialog.show();
	}

	/**
	 * Only queues the task; the get-code button stays disabled until the handler re-enables it.
	 */
	private void requestActivationCode(String account) {
		HttpTaskExecutor.executeHttpTask(new InviteCodeTask(this, account));
	}

	private void activate(String account,String code,String password) {
		HttpTaskExecutor.executeHttpTask(new ActivationRequestRunnable(this, account, code, password));
	}

}
