/*
 * Builds the settings screen and handles its rows: password change, cache clearing, version check
 * and update, the home-dynamic and appointment-reminder switches, the introduction and feedback.
 * initViews runs from onCreateView. It wires each row to onClick or to a switch listener, then
 * compares the server version with the installed versionCode to set hasNewVersion. onClick reads
 * hasNewVersion and the version row's text before it offers an update, and VersionUpdate starts
 * the APK download through updateDown. Cache clearing is confirmed in a dialog, and ClearCache
 * queues ClearWebCacheRunnable. updateRemindSetting posts reminder changes, and their replies go
 * to remindSettingHandler.
 */
package com.valdatro.handneartech.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.activities.ChangePasswordActivity;
import com.valdatro.handneartech.activities.FeedbackActivity;
import com.valdatro.handneartech.activities.IntroduceActivity;
import com.valdatro.handneartech.cache.OrderRemindStatusCacheStore;
import com.valdatro.handneartech.SeasonSelectedCallback;
import com.valdatro.handneartech.utils.FileUtils;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.HttpTaskExecutor;
import com.valdatro.handneartech.utils.StoragePaths;
import com.valdatro.handneartech.widget.MessageDialog;
import com.valdatro.handneartech.widget.wiiSwitch;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置.
 * 
 */
public class SettingFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * This is the same TextView as versionValueText, because both are looked up as right_textview2
	 * inside versionLayout. So onClick reads the text that initViews wrote.
	 */
	TextView updateStatusText;
	private View changePasswordLayout;
	private View clearCacheLayout;
	private View skinLayout;
	private View versionLayout;
	private View homeDynamicLayout;
	private View masseurLayout;
	private View feedbackLayout;
	private TextView clearCacheValueText;
	private TextView versionValueText;
	private wiiSwitch homeDynamicSwitch;
	View rootView;
	String configValue = StoragePaths.apkDir;
	/**
	 * True only when initViews found a server version above the installed versionCode.
	 * VersionUpdate and the version row in onClick both do nothing while it is false.
	 */
	private boolean hasNewVersion = false;
	/**
	 * Each handler is created per fragment instance and is given this fragment.
	 * versionUpdateHandler is passed to the download task in VersionUpdate, and
	 * remindSettingHandler receives the reminder POST result.
	 */
	Handler messageHandler = new SettingDeleteHandler(this);
	private Handler remindSettingHandler = new OrderRemindHandler(this);
	private Handler versionUpdateHandler = new VersionUpdateHandler(this);
	private boolean isActive = true;
	private boolean isPaused = false;
	wiiSwitch appointmentSwitch;
	private View appointmentLayout;
	/**
	 * Reminder state that initViews reads from OrderRemindStatusCacheStore for the current
	 * technician.
	 */
	boolean appointmentRemindOpen;
	boolean hasSwitchState;
	/**
	 * Queues ClearWebCacheRunnable on HttpTaskExecutor as a normal task, not as an HTTP task.
	 */
	public void ClearCache() {
		HttpTaskExecutor.executeNormalTask(new ClearWebCacheRunnable(this));
	}

	public interface SettingInteractionListener {
		void onFragmentInteraction(Uri uri);
	}

	private SettingInteractionListener interactionListener;

	private String firstParam;
	private String secondParam;

	/**
	 * The arguments are stored under param1 and param2, and onCreate reads them back into
	 * firstParam and secondParam.
	 */
	public static SettingFragment newInstance(String paramString1,
			String paramString2) {
		SettingFragment localSettingFragment = new SettingFragment();
		Bundle localBundle = new Bundle();
		localBundle.putString("param1", paramString1);
		localBundle.putString("param2", paramString2);
		localSettingFragment.setArguments(localBundle);
		return localSettingFragment;
	}

	/**
	 * Deletes WebView data under /data/data/<package>. On API 19 and above it removes every
	 * top-level entry whose path contains webview. Older versions wipe the whole cache and
	 * databases directories. Both branches then clear the webview_config preferences. Any
	 * exception is printed and skips the steps after it.
	 */
	public void ClearWebCache() {
		try {
			if (Build.VERSION.SDK_INT >= 19) {
				String databasePath = "/data/data/"
						+ AppLoader.getInstance().getPackageName();
				String path = databasePath + File.separator;
				File dirFile = new File(path);
				File[] files = dirFile.listFiles();
				for (int i = 0; i < files.length; i++) {
					if (files[i].getAbsolutePath().contains("webview")) {
						FileUtils.deleteall_ext2(files[i]);
					}
				}

			} else {
				String databasePath = "/data/data/"
						+ AppLoader.getInstance().getPackageName();
				String cachePath = databasePath + File.separator + "cache"
						+ File.separator;
				File dirFile = new File(cachePath);
				FileUtils.deleteall_ext(dirFile);

				String databasesPath = databasePath + File.separator
						+ "databases" + File.separator;
				File databaseDirFile = new File(databasesPath);
				FileUtils.deleteall_ext(databaseDirFile);
			}

			// Mode 0 is MODE_PRIVATE. commit writes synchronously and returns only after the clear
			// is stored.
			SharedPreferences mySharedPreference5 = getActivity()
					.getApplicationContext().getSharedPreferences(
							"webview_config", 0);
			SharedPreferences.Editor editor = mySharedPreference5.edit();
			editor.clear();
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Starts the download only when initViews flagged a new version and the stored update URL is
	 * non-null and non-empty. Otherwise it returns without any feedback.
	 */
	public void VersionUpdate() {
		if (hasNewVersion
				&& HandNearUserInfo.getInstance(AppLoader.getInstance())
						.getUpdateUrl() != null
				&& !HandNearUserInfo.getInstance(AppLoader.getInstance())
						.getUpdateUrl().equals("")) {

			String url = HandNearUserInfo.getInstance(AppLoader.getInstance())
					.getUpdateUrl();
			updateDown(url, versionUpdateHandler);
		}
	}

	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	public void onButtonPressed(Uri uri) {
		if (this.interactionListener != null)
			this.interactionListener.onFragmentInteraction(uri);
	}

	/**
	 * Matches by view identity, not by id, so it reacts only to the row views captured in
	 * initViews. The skin and home-dynamic rows are matched but do nothing.
	 */
	public void onClick(View v) {
		// 更改密码
		if (v == changePasswordLayout) {
			Intent intent = new Intent(getActivity(),
					ChangePasswordActivity.class);
			getActivity().startActivity(intent);
		}
		// 清理缓存
		else if (v == clearCacheLayout) {
			MessageDialog.MessageDialogBuilder localBuilder = new MessageDialog.MessageDialogBuilder(
					getActivity());
			localBuilder
					.setMessage(
							"清除缓存后你的评论统筹列表将会被清空并且清除已加载过的页面，确定清理吗？")
					.setPositiveButton("取消",
							new SettingDismissListener(this))
					.setNegativeButton("清除",
							new ClearCacheClickListener(this));
			Dialog localAlertDialog = localBuilder.create();
			localAlertDialog.setCancelable(false);
			localAlertDialog.show();
		}
		// 换肤
		else if (v == skinLayout) {
		}
		// 白名单检测更新
		else if (v == versionLayout) {
			// The update prompt is offered only for the channel names ztb and myapp. For any other
			// channel, or a null channel name, tapping the version row has no effect.
			if (HandNearUserInfo.getInstance(AppLoader.getInstance())
					.getChannelName() != null && (HandNearUserInfo.getInstance(AppLoader.getInstance())
							.getChannelName().equals("ztb") || HandNearUserInfo.getInstance(AppLoader.getInstance())
							.getChannelName().equals("myapp"))){
				if (hasNewVersion) 
				{
					String statString = updateStatusText.getText().toString();
					// An empty text, the up-to-date text or the downloading text suppresses the
					// prompt. With the new-version text set by initViews, the dialog is shown.
					if (TextUtils.isEmpty(statString)
							|| statString.indexOf("当前为最新版本") != -1
							|| statString.indexOf("正在下载中") != -1
							) {
						return;
					} else {
						MessageDialog.MessageDialogBuilder builder = new MessageDialog.MessageDialogBuilder(
								getActivity());
						// As in the cache dialog, the decline action sits on the positive button
						// and SettingVersionUpdateClickListener on the negative one.
						builder.setMessage("系统为你检测到最新版本，是否更新？")
								.setPositiveButton("不更新",
										new SettingDismissListener(this))
								.setNegativeButton(
										"是",
										new SettingVersionUpdateClickListener(this));
						Dialog dialog = builder.create();
						dialog.setCancelable(false);
						dialog.show();
					}

				}

			}
		}
		else if (v == homeDynamicLayout) {

		} else if (v == masseurLayout) {
			Intent intent = new Intent(getActivity(), IntroduceActivity.class);
			getActivity().startActivity(intent);
		} else if (v == feedbackLayout) {
			Intent intent = new Intent(getActivity(), FeedbackActivity.class);
			getActivity().startActivity(intent);
		}
	}

	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		if (getArguments() != null) {
			this.firstParam = getArguments().getString("param1");
			this.secondParam = getArguments().getString("param2");
		}
	}

	public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup,
			Bundle paramBundle) {
		((SeasonSelectedCallback) getActivity()).onSeasonSelected(3);
		// The view is inflated anew on every call, so initViews reruns and the version state is
		// recomputed each time.
		rootView = paramLayoutInflater.inflate(R.layout.fragment_setting,
				paramViewGroup, false);
		initViews();
		return rootView;
	}

	public void onDetach() {
		super.onDetach();
		this.interactionListener = null;
	}

	public void onResume() {
		super.onResume();
	}

	public void onStart() {
		super.onStart();
	}

	/**
	 * In VersionUpdate, paramObject is the update URL. The ApkDownloadRunnable is queued as an
	 * HTTP task with the given handler.
	 */
	public void updateDown(Object paramObject, Handler paramHandler) {
		HttpTaskExecutor.executeHttpTask(new ApkDownloadRunnable(this, paramObject, paramHandler));
	}

	private void initViews() {
		Object localObject2;
		Object localObject3;
		((TextView) this.rootView.findViewById(R.id.tv_title)).setText("设置");
		// Rows are found by generic ids from shared row layouts, and the label id (left_textview2,
		// 3 or 4) depends on which row layout is used.
		this.changePasswordLayout = this.rootView.findViewById(R.id.second_layout);
		this.changePasswordLayout.setOnClickListener(this);
		((TextView) this.changePasswordLayout.findViewById(R.id.left_textview3))
				.setText("更改密码");
		this.clearCacheLayout = this.rootView.findViewById(R.id.third_layout);
		this.clearCacheValueText = ((TextView) this.clearCacheLayout
				.findViewById(R.id.right_textview2));
		// The value text is hidden but still takes up its layout space.
		this.clearCacheValueText.setVisibility(View.INVISIBLE);
		this.clearCacheLayout.setOnClickListener(this);
		((TextView) this.clearCacheLayout.findViewById(R.id.left_textview2))
				.setText("清理缓存");

		this.skinLayout = this.rootView.findViewById(R.id.fouth_layout);
		this.skinLayout.setOnClickListener(this);
		((TextView) this.skinLayout.findViewById(R.id.left_textview3))
				.setText("更换皮肤");
		this.versionLayout = rootView.findViewById(R.id.seven_layout);
		this.versionLayout.setOnClickListener(this);
		((TextView) this.versionLayout.findViewById(R.id.left_textview2))
				.setText("版本信息");

		this.homeDynamicLayout = this.rootView.findViewById(R.id.six_layout);
		updateStatusText = (TextView) versionLayout	.findViewById(R.id.right_textview2);
		((TextView) this.homeDynamicLayout.findViewById(R.id.left_textview4))
				.setText("首页动态");
		this.homeDynamicSwitch = ((wiiSwitch) this.homeDynamicLayout
				.findViewById(R.id.switch_id));
		// The initial state mirrors HandNearUserInfo.isMessageHide, and changes go to
		// SettingMessageHideSwitchListener.
		this.homeDynamicSwitch.setStatus(HandNearUserInfo.getInstance(
				AppLoader.getInstance()).isMessageHide());
		this.homeDynamicSwitch
				.setOnSwitchChangedListener(new SettingMessageHideSwitchListener(this));
		this.appointmentLayout = this.rootView.findViewById(R.id.appoint_layout);
		((TextView) this.appointmentLayout.findViewById(R.id.left_textview4))
		.setText("预约提醒");
		((TextView) this.appointmentLayout.findViewById(R.id.left_textview_down))
		.setText("开启后预约中的订单到点前会提醒你");
		int technician_id = HandNearUserInfo.getInstance(
				AppLoader.getInstance()).getTechnician_id();
		this.appointmentRemindOpen=OrderRemindStatusCacheStore.getInstance(
				AppLoader.getInstance()).getOrderRemindStatus(technician_id);
		this.appointmentSwitch = ((wiiSwitch) this.appointmentLayout
		.findViewById(R.id.switch_id));
		// The switch gets the negation of the cached remind status: a cached true gives
		// setStatus(false), and false gives setStatus(true). The same switch gets both a touch
		// listener and a change listener.
		this.appointmentSwitch.setStatus(appointmentRemindOpen^true);
		this.appointmentSwitch
		.setOnTouchListener(new SettingSwitchTouchListener(this));
		this.appointmentSwitch
		.setOnSwitchChangedListener(new SettingRemindSwitchListener(this));
		
		this.masseurLayout = rootView.findViewById(R.id.fifth_layout);
		this.masseurLayout.setOnClickListener(this);
		((TextView) this.masseurLayout.findViewById(R.id.left_textview3))
				.setText("摩术师");
		this.feedbackLayout = rootView.findViewById(R.id.seven_layout1);
		this.feedbackLayout.setOnClickListener(this);
		((TextView) this.feedbackLayout.findViewById(R.id.left_textview4))
				.setText("意见反馈");
		this.versionValueText = ((TextView) this.versionLayout
				.findViewById(R.id.right_textview2));

		// Stays 0 if the package lookup fails, and then any positive server version counts as
		// newer.
		int appVersionCode = 0;

		try {
			PackageInfo info = AppLoader.getInstance().getPackageManager()
					.getPackageInfo(AppLoader.getInstance().getPackageName(),
							0);
			appVersionCode = info.versionCode;
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}

		// Example: server version 12 with installed versionCode 12 shows the up-to-date text in
		// black_deep_weak, makes the row unclickable and clears hasNewVersion. Server version 13
		// shows the new-version text with getNewVersionName in red, makes the row clickable and
		// sets hasNewVersion.
		if (HandNearUserInfo.getInstance(AppLoader.getInstance())
				.getCurrentServerVersion() <= appVersionCode) {
			localObject2 = null;
			try {
				PackageManager packageManager = getActivity()
						.getPackageManager();
				localObject2 = packageManager.getPackageInfo(getActivity()
						.getPackageName(), 0);
			} catch (PackageManager.NameNotFoundException localNameNotFoundException) {
				localNameNotFoundException.printStackTrace();
			}
			if (localObject2 == null) {
				versionValueText.setText("当前为最新版本");
			} else {
				// versionName is appended directly after the up-to-date text, with no separator.
				localObject3 = new StringBuilder()
						.append("当前为最新版本");
				String localObject5 = ((PackageInfo) localObject2).versionName;
				((StringBuilder) localObject3).append(localObject5);
				localObject3 = ((StringBuilder) localObject3).toString();
				versionValueText.setText((CharSequence) localObject3);
			}
			int appCurrentVersion = ((PackageInfo) localObject2).versionCode;
			
			versionValueText.setTextColor(getResources().getColor(
					R.color.black_deep_weak));
			versionLayout.setClickable(false);
			hasNewVersion = false;
		} else {
			versionValueText
					.setText("当前有新版本"
							+ HandNearUserInfo.getInstance(
									AppLoader.getInstance())
									.getNewVersionName() + "可以升级");
			versionValueText.setTextColor(getResources().getColor(R.color.red));
			versionLayout.setClickable(true);
			hasNewVersion = true;
		}
	}
	/**
	 * Posts a JSON body with tech_id of the current technician and is_open set to open, and the
	 * reply goes to remindSettingHandler. A JSONException is printed, and then no request is sent.
	 */
	final void updateRemindSetting(int open) {
		int tech_id = HandNearUserInfo.getInstance(AppLoader.getInstance())
				.getTechnician_id();
		JSONObject jsonDatObj=new JSONObject();
		try {
			jsonDatObj.put("tech_id", tech_id);
			jsonDatObj.put("is_open", open);
			HttpClientConnector
			.httpPosthasThread1(
					"https://api.example/api/tech_app/v1_5/technician/remind_setting",
					jsonDatObj.toString(), getActivity(), remindSettingHandler);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
}
