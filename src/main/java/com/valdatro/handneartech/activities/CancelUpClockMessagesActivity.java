/*
 * Shows the reminders for cancelled up-clock bookings in a pull-to-refresh list, with a mask layer
 * that covers loading, error and empty states. onCreate builds the views and calls requestDatas.
 * When there is a network, requestDatas posts one request for the first page, and MessageHandler
 * receives the reply. The handler converts the JSON into MessageBean items and replaces the
 * contents of the messages list, which the adapter also uses. The "清空" title button, which is
 * hidden while the list is empty, opens a confirm dialog. ClearAllMessage runs
 * MessageReadStatusTask on HttpTaskExecutor.
 */
package com.valdatro.handneartech.activities;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.adapter.CancelUpClockMessageAdapter;
import com.valdatro.handneartech.bean.MessageBean;
import com.valdatro.handneartech.ReloadCallback;
import com.valdatro.handneartech.constants.MessageType;
import com.valdatro.handneartech.info.MessageInfo;
import com.valdatro.handneartech.info.NetBaseInfo;
import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshListView;
import com.valdatro.handneartech.utils.BaseHandler;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.HttpTaskExecutor;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.widget.ConfirmDialog;
import com.valdatro.handneartech.widget.CustomMaskLayerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 
 * 上钟被取消提醒<br>
 * 
 */
public class CancelUpClockMessagesActivity extends BaseActivity implements View.OnClickListener, ReloadCallback {

	TextView rightTextView;
	CustomMaskLayerView maskLayerView;
	PullToRefreshListView listView;
	CancelUpClockMessageAdapter adapter;
	/**
	 * The adapter is given this same list instance, so it must only be changed in place with clear
	 * and addAll; assigning a new list would leave the adapter showing the old one.
	 */
	List<MessageBean> messages = new ArrayList<MessageBean>();
	/**
	 * A static handler that holds only a weak reference, so a reply that arrives late does not
	 * keep a finished activity in memory.
	 */
	private MessageHandler handler = new MessageHandler(this);
	private int technicianId;

	private final String tag = "AppointmentMessages";

	private void initView() {
		((ImageButton) findViewById(R.id.btn_title_left)).setVisibility(View.VISIBLE);
		rightTextView = (TextView) findViewById(R.id.tv_title_right);
		rightTextView.setVisibility(View.GONE);
		rightTextView.setText("清空");
		((TextView) findViewById(R.id.tv_title)).setText("上钟被取消提醒");

		maskLayerView = (CustomMaskLayerView) findViewById(R.id.view_mask);
		// The mask layer's reload action calls reload() on this activity.
		maskLayerView.setmReloadCallback(this);

		adapter = new CancelUpClockMessageAdapter(this, messages);
		listView = (PullToRefreshListView) findViewById(R.id.lv_message);
		listView.setOnRefreshListener(new CancelUpClockRefreshListener(this));
		listView.setAdapter(adapter);
	}

	/**
	 * A loading mask is shown only when none is already showing. Without a network, the error view
	 * appears only if there are no messages; otherwise the current list stays visible.
	 */
	private void requestDatas() {
		if (NetworkUtils.hasNetWork()) {

			if (!maskLayerView.isShowing()) {
				maskLayerView.showLoading();
			}

			requestMessages();

		} else {
			if (messages.size() == 0) {
				maskLayerView.showError();
			}
		}
	}

	/**
	 * 
	 * 清空所有消息<br>
	 */
	public void ClearAllMessage() {
		HttpTaskExecutor.executeHttpTask(new MessageReadStatusTask(this));
	}

	public void leftButtonClickAction(View v) {
		// Result code 1 is set when leaving through the title's back button and also through the
		// system back key.
		setResult(1, null);
		finish();
	}

	@Override
	public void onBackPressed() {
		setResult(1, null);
		super.onBackPressed();
		finish();
	}

	@Override
	public void onClick(View v) {
		v.getId();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cancel_clock_messages);
		initView();
		technicianId = HandNearUserInfo.getInstance(this).getTechnician_id();
		requestDatas();
	}

	@Override
	public void reload() {
		if (!maskLayerView.isShowing()) {
			maskLayerView.showLoading();
		}

		// A network status of -1 takes the error path, and the error view is shown after a 500 ms
		// delay instead of sending a request.
		if (NetworkUtils.getNetworkerStatus() == -1) {
			maskLayerView.showErrorDelay(500);
		} else {
			requestDatas();
		}

	}

	public void rightTextViewClickAction(View v) {
		showClearConfirmDialog();
	}

	/**
	 * 
	 * 请求消息列表<br>
	 */
	final void requestMessages() {
		String url = "API.shopManager.AppMessagesListGet";
		HashMap<String, Object> params = new HashMap<String, Object>();
		// 拼接参数
		params.put("MessageType", MessageType.CANCEL_UPCLOCK.getValue());
		// MessageID 0 with PageID 1 and PageSize 1000 fetches one page of up to 1000 messages.
		// Nothing here loads later pages, so each refresh replaces the whole list.
		params.put("MessageID", 0);
		params.put("PageID", 1);// 获取第一页
		params.put("PageSize", 1000);
		// The reply arrives as a Message on handler, with a NetBaseInfo in msg.obj.
		HttpClientConnector.HttpClientRequestCommon(url, params, handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
				HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
	}

	/**
	 * 
	 * 显示一键清空所有消息提醒窗口<br>
	 */
	private void showClearConfirmDialog() {
		ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(this);
		builder.setTitle("您确定要清空消息列表吗?");
		builder.setNegativeButtonListener("取消", new CancelUpClockDismissListener(this));
		builder.setPositiveButtonListener("确定", new CancelUpClockConfirmListener(this));
		builder.create().show();
	}

	private static class MessageHandler extends BaseHandler {
		WeakReference<CancelUpClockMessagesActivity> activityRef = null;

		public MessageHandler(CancelUpClockMessagesActivity activity) {

			activityRef = new WeakReference<CancelUpClockMessagesActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			CancelUpClockMessagesActivity activity = activityRef.get();

			if (activity == null) {
				return;
			}

			// The mask is dismissed before the reply is looked at, so it is cleared for success
			// and failure alike; parseMessages may then show the empty view again.
			if (activity.maskLayerView.isShowing()) {
				activity.maskLayerView.dismiss();
			}

			NetBaseInfo response = (NetBaseInfo) msg.obj;
			if (!response.isIsError()) {
				parseMessages(activity, response);
			} else {
				showFailure(activity);
			}

		}

		/**
		 * If parsing fails, messageInfo stays null and the loop guard stops at once, so an
		 * unreadable reply is treated the same as an empty one.
		 */
		private static void parseMessages(CancelUpClockMessagesActivity activity, NetBaseInfo response) {
			MessageInfo messageInfo = null;

			try {

				messageInfo = JSON.parseObject(response.getResultString(), MessageInfo.class);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// Copies each server message's title, content, time and id, and stores its ContentID
			// as the bean's message object.
			List<MessageBean> messages = new ArrayList<MessageBean>();
			for (int i = 0; (messageInfo != null) && (i < messageInfo.getMessages().size()); i++) {
				MessageBean messageBean = new MessageBean();
				messageBean.setMessage_title(messageInfo.getMessages().get(i).getMessageTitle());
				messageBean.setMessage_content(messageInfo.getMessages().get(i).getMessageContent());
				messageBean.setMessage_time(messageInfo.getMessages().get(i).getMessageTime());
				messageBean.setMessage_id(messageInfo.getMessages().get(i).getMessageId());
				messageBean.setMessage_object(messageInfo.getMessages().get(i).getContentID());

				messages.add(messageBean);
			}

			// 转换成消息对象，并放到消息列表里面

			activity.messages.clear();
			activity.messages.addAll(messages);

			// For example, with 3 parsed messages the clear button is shown; with 0 it is hidden
			// and the no-content view covers the list.
			if (activity.messages.size() > 0) {
				activity.rightTextView.setVisibility(View.VISIBLE);
				activity.adapter.notifyDataSetChanged();
			}

			else {
				activity.rightTextView.setVisibility(View.GONE);
				activity.adapter.notifyDataSetChanged();
				activity.maskLayerView.showNoContent();
			}
			// Ends the pull-to-refresh state after a successful reply, matching showFailure.
			activity.listView.onPostRefreshComplete(2000);
		}

		private static void showFailure(CancelUpClockMessagesActivity activity) {
			// A failed request keeps the messages already shown and shows the error view when
			// none exist.
			if (activity.messages.size() == 0) {
				activity.maskLayerView.showError();
			}

			activity.listView.onPostRefreshComplete(2000);
		}
	}
}
