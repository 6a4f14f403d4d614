/*
 * Signs a technician in: login checks the shop code, account and password, then sends them with
 * the push registration ID through loginRequester, and the reply arrives in loginHandler2. On
 * success, code 1 copies the server's profile into HandNearUserInfo, starts a token exchange whose
 * reply ChangeTokenHandler stores as the new token, and opens MainActivity. Code 3 stores push and
 * membership values and, when a ret value is present, runs checkVersion, which can show an update
 * dialog that cannot be dismissed. Login is refused until the privacy agreement toggle is
 * selected; that choice is saved in preferences and restored by initViews.
 */
package com.valdatro.handneartech.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.igexin.sdk.PushManager;
import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.BuildConfig;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.utils.HttpOperation;
import com.valdatro.handneartech.info.NetBaseInfo;
import com.valdatro.handneartech.info.UserRegisterInfo;
import com.valdatro.handneartech.info.changeTokenInfo;
import com.valdatro.handneartech.service.PushIntentService;
import com.valdatro.handneartech.service.PushService;
import com.valdatro.handneartech.utils.BaseHandler;
import com.valdatro.handneartech.utils.Config;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.HttpLoginRequest;
import com.valdatro.handneartech.utils.HttpTaskExecutor;
import com.valdatro.handneartech.utils.LogUtil;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.utils.PreferenceUtils;
import com.valdatro.handneartech.utils.ToastUtils;
import com.valdatro.handneartech.utils.UpdateManager;
import com.valdatro.handneartech.widget.CustomLoadingView;
import com.valdatro.handneartech.widget.MessageDialog;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
	
	/**
	 * Built in onCreate around loginHandler2, so login must not run before onCreate.
	 */
	HttpOperation loginRequester;
	private EditText userNameEdit;
	private TextView agreePrivacyText;//隐私政策已阅读并同意
	private TextView privacyText;//隐私政策
	private EditText passwordEdit;
	private EditText shopCodeEdit;
	private Button loginButton;
	private TextView forgotPasswordText;
	/**
	 * Validation flags set by login: 1 or 2 records which check failed, and 100 a check that
	 * passed.
	 */
	private int codeFlag = 0;
	private int accountFlag = 0;
	private int passwordFlag = 0;
	
	/**
	 * Values of the last login attempt. loginHandler2 reads shopCode, username and password back
	 * when the reply arrives, so they must be set before the request goes out.
	 */
	String username;
	String password;
	String shopCode;
	
	CustomLoadingView loadingView;
	
    
	/**
	 * Read from the launching intent's changePassword extra; false when the extra is absent.
	 */
	boolean changePassword = false;
	
    /**
     * Handles the token exchange reply started by requestChangeToken and acts only on code 8, the
     * type that method sets before sending. An error reply shows the server's message; otherwise
     * the result string is parsed and its new token is stored for the whole app.
     */
    public static class ChangeTokenHandler extends BaseHandler{
        public static WeakReference<Activity> activityRef;
        public ChangeTokenHandler(Activity owner) {
            super(owner);
            activityRef = new WeakReference<Activity>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                if (msg.what == 8) {
                    NetBaseInfo netInfo = (NetBaseInfo) msg.obj;
                    if (netInfo.isError()) {
                        ToastUtils.showCustomMessage(netInfo.getErrMsg());
                    } else {
                        changeTokenInfo info = JSON.parseObject(netInfo.getResultString(), changeTokenInfo.class);
                        String newToken = info.getNewToken();
                        HandNearUserInfo.getInstance(AppLoader.getInstance()).setNewToken(newToken);
                    }
                }
            }
        }
    }
    
    private ChangeTokenHandler changeTokenHandler = new ChangeTokenHandler(this);


    /**
     * Shows a dialog with only an update button and with cancelable turned off, so the back key
     * cannot close it. Pressing the button hands the name and URL to UpdateManager, which runs its
     * check; checkVersion passes the version string as apkName.
     */
    public void forceUpdate(final Context context,  final String apkName, final String apkUrl, String description) {
    	final boolean isAutoCancel = false, show_upd_title_bar = false;
    	MessageDialog.Builder builder = new MessageDialog.Builder(this);
    	builder.setTitle("温馨提示");

    	builder.setMessage(description)
    		    .setNegativeButton("立即更新",new DialogInterface.OnClickListener() {
    		        public void onClick(DialogInterface dialog, int which) {
    		            UpdateManager um = new UpdateManager(LoginActivity.this,apkName,apkUrl);
    		            um.setForceUpdate(isAutoCancel);
    		            um.setShowTitleBarWhenProgress(show_upd_title_bar);
    		            um.check();
    		        }
    		    });
        Dialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
		
    	
    }
    
    
    /**
     * Receives login replies from loginRequester, and every message first dismisses the loading
     * view. Code 1 is the login result, 3 carries push and membership data, and 2 and 401 mean
     * failure; each failure path clears the login flag. Any other code only dismisses the loading
     * view.
     */
    @SuppressLint("HandlerLeak")
	private Handler loginHandler2 = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			loadingView.dismiss();
			NetBaseInfo info = (NetBaseInfo) msg.obj;
			switch (msg.what) {
			case 1: {
				if (null != info) {
					if (info.isError()) {
						// reset pass word when login fault
						HandNearUserInfo.getInstance(activity).setPassWord("");
						HandNearUserInfo.getInstance(activity).setLogin(false);
						// The server's message is shown when there is one; the timeout toast
						// covers an empty message.
						if (!TextUtils.isEmpty(info.getErrMsg())) {
							ToastUtils.showCustomMessage(info.getErrMsg());
						} else {
							ToastUtils.show(activity,
									"TOAST_MSG_SERVER_TIME_OUT");
						}
					} else if (null != info.getDataString()) {	
						UserRegisterInfo serverInfo = JSON.parseObject(
								info.getDataString(), UserRegisterInfo.class);
						// The shop code, user number and password come from the values typed for
						// this attempt, not from the server reply.
						HandNearUserInfo.getInstance(activity).setShopCode(shopCode);
						HandNearUserInfo.getInstance(activity).setLogin(true);
						HandNearUserInfo
								.getInstance(activity)
								.setUserNo(username);
						HandNearUserInfo.getInstance(activity).setToken(
								serverInfo.getToken());
						// Clears any token from an earlier exchange; ChangeTokenHandler fills it
						// in when the exchange below returns.
						HandNearUserInfo.getInstance(activity).setNewToken("");
						// The relative ID is kept twice, as the string reid and as the numeric
						// user id.
						HandNearUserInfo
								.getInstance(activity)
								.setReid(serverInfo.getRelativeID() + "");
						HandNearUserInfo.getInstance(activity).setUser_id(serverInfo.getRelativeID());
						HandNearUserInfo.getInstance(activity).setRealName(
								serverInfo.getRealName());
						HandNearUserInfo.getInstance(activity).setDeptName(
								serverInfo.getDeptName());
						HandNearUserInfo.getInstance(activity).setHeadPic(
								serverInfo.getHeadPic());
						HandNearUserInfo.getInstance(activity).setCorpId(
								serverInfo.getCorpId() + "");
						HandNearUserInfo.getInstance(activity).setCorpName(
								serverInfo.getCorpName());
						String pass = password;
						HandNearUserInfo.getInstance(activity)
								.setPassWord(pass);
						HandNearUserInfo.getInstance(activity).setShopId(
								serverInfo.getShopID());
						HandNearUserInfo.getInstance(activity).setRank(serverInfo.getRank());

						HandNearUserInfo.getInstance(activity).setUserType(
								serverInfo.getUserType());
						HandNearUserInfo.getInstance(activity).setDeptId(
								serverInfo.getDeptID());
						HandNearUserInfo.getInstance(activity).setShopName(
								serverInfo.getShopName());
						HandNearUserInfo.getInstance(activity).setAddress(
								serverInfo.getAddress());
						
						HandNearUserInfo.getInstance(activity).setDefaultBedStatus(
								serverInfo.getDefaultBedStatus());
						HandNearUserInfo.getInstance(activity).setDefaultCustomerNameStatus(
								serverInfo.getDefaultCustomerNameStatus());

                        // 忽略极光推送配置
                        HandNearUserInfo.getInstance(activity).setJiGuangId("");

						//每次登陆刷新token
						String oldToken = HandNearUserInfo.getInstance(AppLoader.getInstance()).getToken();
						// The shop code is read back from the store, where it was written from
						// this attempt's input above.
						String shopcode = HandNearUserInfo.getInstance(AppLoader.getInstance()).getShopCode();
						requestChangeToken(shopcode, oldToken);
						
						// getCurrentFocus returns null when no view has focus; the catch keeps
						// that from stopping the move to MainActivity.
						try {
							InputMethodManager imm = (InputMethodManager) passwordEdit
									.getContext().getSystemService(
											Context.INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(getCurrentFocus()
									.getWindowToken(),
									InputMethodManager.HIDE_NOT_ALWAYS);
						} catch (Exception e) {
							e.printStackTrace();
						}
						GotoClass(LoginActivity.this, MainActivity.class);
					} else {
						// A reply with no error and no data is treated like a timeout.
						HandNearUserInfo.getInstance(activity).setLogin(false);
						ToastUtils.show(activity, "TOAST_MSG_SERVER_TIME_OUT");
					}
				} else {
					HandNearUserInfo.getInstance(activity).setLogin(false);
					ToastUtils.show(activity, "TOAST_MSG_SERVER_TIME_OUT");
				}
			}
				break;
			case 401:
			{
				HandNearUserInfo.getInstance(activity).setLogin(false);
				ToastUtils.show(activity, "TOAST_MSG_SERVER_TIME_OUT");
			}
				break;
			case 2: {
				HandNearUserInfo.getInstance(activity).setLogin(false);
				ToastUtils.show(activity, "TOAST_MSG_SERVER_TIME_OUT");
				break;
			}
			case 3:
			{
				if (null != info) {
					if (info.isError()) {
						// reset pass word when login fault
						HandNearUserInfo.getInstance(activity).setPassWord("");
						HandNearUserInfo.getInstance(activity).setLogin(false);
						if (!TextUtils.isEmpty(info.getErrMsg())) {
							ToastUtils.showCustomMessage(info.getErrMsg());
						} else {
							ToastUtils.show(activity,
									"TOAST_MSG_SERVER_TIME_OUT");
						}
					} else if (null != info.getDataString()) {	
						// The data is parsed as plain JSON rather than into a typed class; a
						// missing key gives null, and that null is stored as it is.
						JSONObject serverInfo = (JSONObject) JSONObject
								.parse(info.getDataString());
						String ret = serverInfo.getString("ret");
						String jiGuangId = serverInfo.getString("jpushaudience");
						String enterpriseMember = serverInfo.getString("isEnterpriseMember");
						HandNearUserInfo.getInstance(activity)
								.setJiGuangId(jiGuangId);
						HandNearUserInfo
						.getInstance(activity).setEnterpriseMember(enterpriseMember);
						
							// The version check runs only when the reply has a non-empty ret
							// value.
							if (!TextUtils.isEmpty(ret)) {
								checkVersion();
							}
					} else {
						HandNearUserInfo.getInstance(activity).setLogin(false);
						ToastUtils.show(activity, "TOAST_MSG_SERVER_TIME_OUT");
					}
				} else {
					HandNearUserInfo.getInstance(activity).setLogin(false);
					ToastUtils.show(activity, "TOAST_MSG_SERVER_TIME_OUT");
				}
				break;
			}
			}

		}
	};
	
	
	/**
	 * Maps a status code to a toast: 200 shows nothing, 400 and 401 ask for a retry, and anything
	 * else reports a timeout.
	 */
	@SuppressLint("HandlerLeak")
	Handler messageHandler = new Handler() {

		public void handleMessage(final android.os.Message msg) {

			switch(msg.what) {
			case 200:
				break;
			case 400:
				ToastUtils.show(activity, "TOAST_MSG_ACTION_EXCEPTION_PLEASE_RETRY");
				break;
			case 401:
				ToastUtils.show(activity, "TOAST_MSG_ACTION_EXCEPTION_PLEASE_RETRY");
				break;
			default:
				ToastUtils.show(activity, "TOAST_MSG_SERVER_TIME_OUT");
				break;
			}
		}
	};
	
	/**
	 * Posts the old token and shop code to the token exchange API. Setting type 8 first matches
	 * the only code ChangeTokenHandler acts on.
	 */
	public void requestChangeToken(String code, String token){
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("oldToken", token);
        params.put("shopcode", code);

        changeTokenHandler.setCurrentType(8);
        HttpClientConnector.HttpClientRequestCommon(
                "API.platform.OldTokenExchangeGet", params, changeTokenHandler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4,
                null);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_agree_privacy:
			// Toggles the agreement and saves it under isAgree, the key initViews reads on the
			// next launch.
			agreePrivacyText.setSelected(!agreePrivacyText.isSelected());
			PreferenceUtils.getInstance().putBoolean("isAgree", agreePrivacyText.isSelected());
			break;
		case R.id.login_button:
			// The checks run in order: network first, then the privacy agreement, and only then
			// are the fields read and login called.
			if (NetworkUtils.isNetworkerConnect()) {
				if (!agreePrivacyText.isSelected()) {
					ToastUtils.showCustomMessage("请先阅读并同意《隐私政策》");
					return;
				}
				username = userNameEdit.getText().toString();
				password = passwordEdit.getText().toString();
				shopCode = shopCodeEdit.getText().toString();
				login(username, password, shopCode);
			} else {
				ToastUtils.show(activity, "TOAST_MSG_NO_NET");
			}
			break;
		case R.id.login_forgot_password:
			Intent intent = new Intent(activity, ForgotPasswordActivity.class);
			startActivity(intent);
			break;
		case R.id.login_activation_account:
			startActivity(new Intent(activity, ActivationAccountActivity.class));
			break;
		case R.id.tv_privacy:
			Intent iprivacy = new Intent(this, CommonWebViewActivity.class);
			iprivacy.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			iprivacy.putExtra("url", "https://shop.example/Page_Shop/Dict/PrivacyAgreement.html");
			startActivity(iprivacy);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setIsTranslucentStatus(false);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		LogUtil.d("LoginActivity", "initializing sdk...");

		boolean isGranted1 = false, isGranted2 = false;
		PackageManager pkgManager = getPackageManager();  

		// check permissions
		isGranted1 = (PackageManager.PERMISSION_GRANTED == pkgManager.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", getPackageName()));
		isGranted2 = (PackageManager.PERMISSION_GRANTED == pkgManager.checkPermission("android.permission.READ_PHONE_STATE", getPackageName()));
		// When the check below finds permissions missing, they are requested and the push SDK is
		// initialized in onRequestPermissionsResult; otherwise it is initialized at once. The
		// intent service registration that follows runs whichever branch is taken.
		if((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && (!isGranted1) || !isGranted2){
			requestStoragePermissions();
		} else {
			PushManager.getInstance().initialize(this.getApplicationContext(), PushService.class);
		}
		
		// register message handling service
		PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), PushIntentService.class);
		initViews();

		loginRequester = new HttpLoginRequest(loginHandler2,this);

		changePassword = getIntent().getBooleanExtra("changePassword",
				false);

		boolean isFromPwdCheck = getIntent()
				.getBooleanExtra("jump_to_forgot_password",false);
		// When opened from a password check, the forgot password screen opens on top of this one,
		// which stays behind it.
		if (isFromPwdCheck) {
			Intent intent = new Intent(this, ForgotPasswordActivity.class);
			startActivity(intent);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent != null) {
			// A new intent with login set to true signs in at once, using the username and
			// password extras and the shop code already in its field.
			if (intent.getBooleanExtra("login", false)) {
				login(intent.getStringExtra("username"),
						intent.getStringExtra("password"), shopCodeEdit.getText().toString());
			}
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		// Request code 0 is the one requestStoragePermissions uses. grantResults holds one entry
		// per requested permission, and both must be granted for the first branch.
		switch (requestCode) {
		case 0: {
			// the push SDK is initialized either way; a refusal is only logged
			if (grantResults.length == 2
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED
					&& grantResults[1] == PackageManager.PERMISSION_GRANTED) {
				PushManager.getInstance().initialize(this.getApplicationContext(), PushService.class);
			} else {
				LogUtil.e("LoginActivity",
						"We highly recommend that you need to grant the special permissions before initializing the SDK, otherwise some functions will not work");
				PushManager.getInstance().initialize(this.getApplicationContext(), PushService.class);
			}
			break;
		}
		default:
			super.onRequestPermissionsResult(requestCode, permissions,
					grantResults);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// A non-zero shop ID, set by a successful login, fills in the phone number and shop code.
		if(HandNearUserInfo.getInstance(AppLoader.getInstance()).getShopId() != 0) {
			userNameEdit.setText(HandNearUserInfo.getInstance(AppLoader.getInstance()).getTelephone());
			shopCodeEdit.setText(HandNearUserInfo.getInstance(AppLoader.getInstance()).getShopCode());
		}
	}

	/**
	 * Checks run in order: shop code, account, password; the first failure shows its toast and
	 * returns without sending. The shop code must be 1 to 10 digits, so "0123" passes and "12a"
	 * fails. The password must be 6 to 20 letters, digits or underscores, so "abc12" fails because
	 * it is only five characters long. The values are stored and the loading view is shown before
	 * the request is sent.
	 */
	private void login(String name, String pass, String code) {
		// 登录
		if (code.isEmpty()) {
			ToastUtils.show(activity, "TOAST_MSG_MOBILE_INPUT_RIGISTER_CODE");
			codeFlag = 1;
			return;
		} else if (code.matches("^[0-9]{1,10}$")) {
			codeFlag = 100;
		} else {
			codeFlag = 2;
			ToastUtils.show(activity, "TOAST_MSG_MOBILE_INPUT_RIGISTER_CODE_ERROR");
			return;
		}
		if (name.isEmpty()) {
			ToastUtils.show(activity, "TOAST_MSG_MOBILE_INPUT_MOBILE");
			accountFlag = 1;
			return;
		} else {
			accountFlag = 100;
		}
		if (pass.isEmpty()) {
			passwordFlag = 1;
			ToastUtils.show(activity, "TOAST_MSG_LOGON_INPUT_PASSWORD");
			return;
		}

		if (pass.matches("^[_a-zA-Z0-9]{6,20}$")) {
			passwordFlag = 100;
		} else {
			ToastUtils.show(activity, "TOAST_MSG_REGISTER_PASSWORD_FORMAT_ERROR");
			return;
		}
		if (passwordFlag == 100 && accountFlag == 100) {
			HandNearUserInfo.getInstance(activity).setUserNo(name);
			HandNearUserInfo.getInstance(activity).setPassWord(pass);
			username = name;
			password = pass;
			shopCode = code;
			loadingView.setTitle("登录中...");
			loadingView.show();
			
			try {
				InputMethodManager imm = (InputMethodManager) passwordEdit.getContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(getCurrentFocus()
						.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			} catch (Exception e) {
				e.printStackTrace();
			}

			HashMap<String, Object> params = new HashMap<String, Object>();
			// The push registration ID travels in the token parameter; the server's own token
			// comes back in the reply instead.
			String jiguang_id = JPushInterface.getRegistrationID(AppLoader.getInstance());
			
			params.put("username", name);
			params.put("password", pass);
			params.put("token", jiguang_id);
			params.put("shopcode", code);
			// The reply goes to loginHandler2, the handler loginRequester was built with.
			loginRequester.OperationPut(params);
		} else {
			LogUtil.d("LoginActivity", "password_flag="+passwordFlag + "....account_flag="+accountFlag);
			return;
		}
	}

	/**
	 * Fetches version info in a task run through HttpTaskExecutor. The dialog itself is posted to
	 * the main looper, because Android views must be shown on the main thread.
	 */
	final void checkVersion() {
		HttpTaskExecutor.executeHttpTask(new Runnable() {

			@Override
			public void run() {
				final UpdateManager upd = new UpdateManager(LoginActivity.this);
				Config config = upd.getVesionInfoByHttpTask();
				if (config != null) {
					String versionName = BuildConfig.VERSION_NAME;
					// Only the first three characters of the version name are compared; for
					// example, "2.3.1" gives 2.3. At or above the server's last version, any
					// downloaded update file is deleted.
					double currentVersion = Double.parseDouble(versionName.substring(0, 3));
					if (currentVersion >= config.getLastVersion()) {
						upd.deleteVersionFile();
					} else {
						final String url = config.getVersionUrl();
						final String  version = config.getCurrentVersion();
						final String description = config.getVersionDesc();

						Handler mainHandler = new Handler(LoginActivity.this.getMainLooper());
						mainHandler.post(new Runnable() {
							@Override
							public void run() {
								forceUpdate(LoginActivity.this,version,url,description);
							}
						});
					}
				}
			}
		});
	}
	
	/**
	 * Each input row is an included layout, and its inner edittext and edittext_icon are looked up
	 * inside that row.
	 */
	private void initViews(){
		loadingView = (CustomLoadingView)findViewById(R.id.custom_loading_view);
		loadingView.setTransparentMode(2);
		loadingView.setTitle("登录中...");

		userNameEdit=(EditText)findViewById(R.id.login_user_name).findViewById(R.id.edittext);
		passwordEdit=(EditText)findViewById(R.id.login_user_password).findViewById(R.id.edittext);
		shopCodeEdit=(EditText)findViewById(R.id.login_shop_code).findViewById(R.id.edittext);
		loginButton=(Button)findViewById(R.id.login_button);
		forgotPasswordText=(TextView)findViewById(R.id.login_forgot_password);
		//隐私政策
		agreePrivacyText = (TextView)findViewById(R.id.tv_agree_privacy);
		privacyText = (TextView)findViewById(R.id.tv_privacy);
		agreePrivacyText.setOnClickListener(this);
		privacyText.setOnClickListener(this);
		// Restores the saved agreement, so an earlier acceptance carries over.
		agreePrivacyText.setSelected(PreferenceUtils.getInstance().getBoolean("isAgree", false));
		
		findViewById(R.id.login_user_name).findViewById(R.id.edittext_icon).setBackgroundResource(R.drawable.user_name_icon);
		findViewById(R.id.login_user_password).findViewById(R.id.edittext_icon).setBackgroundResource(R.drawable.user_password_icon);
		findViewById(R.id.login_shop_code).findViewById(R.id.edittext_icon).setBackgroundResource(R.drawable.shop_code);

		userNameEdit.setHint(R.string.login_user_name_hint);
		passwordEdit.setHint(R.string.login_user_password_hint);
		shopCodeEdit.setHint(R.string.login_shop_code_hint);

		// The length limits match the login checks: 20 is the password pattern's upper bound and
		// 10 the shop code's, while the username allows 11.
		userNameEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });
		passwordEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(20) });
		shopCodeEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });

		// The username and shop code use the numeric keyboard, and the password is masked.
		userNameEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		shopCodeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);

		loginButton.setOnClickListener(this);
		forgotPasswordText.setOnClickListener(this);
		loginButton.setOnClickListener(this);

		findViewById(R.id.login_activation_account).setOnClickListener(this);
	}
	
	/**
	 * Request code 0 sends the answer to the matching case in onRequestPermissionsResult.
	 */
	private void requestStoragePermissions() {
		ActivityCompat.requestPermissions(this, new String[] {
				Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.READ_PHONE_STATE }, 0);
	}
	
}
