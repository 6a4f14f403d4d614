/*
 * Loads a bill's customer messages from the server and lists them, one row per message. onCreate
 * reads the bill id from the intent and calls loadMessages. That call checks the network and then
 * posts the request with MessageHandler as the reply target. The handler flattens the nested reply
 * into messageList, the list the adapter reads. reload() repeats the same path for the stored bill
 * id, and the mask layer calls it.
 */
package com.valdatro.handneartech.activities;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.adapter.CustomerMessageAdapter;
import com.valdatro.handneartech.bean.CustomerMessageBean;
import com.valdatro.handneartech.ReloadCallback;
import com.valdatro.handneartech.info.CustomMessageListInfo;
import com.valdatro.handneartech.info.CustomerMessageInfo;
import com.valdatro.handneartech.info.MessageItemInfo;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.utils.BaseHandler;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.widget.CustomMaskLayerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @description: 客户留言<p>
 */
public class CustomMessageActivity extends BaseActivity implements View.OnClickListener, ReloadCallback {

	/**
	 * The handler gets this activity at construction. It only keeps a WeakReference to it, so a
	 * reply that arrives after the activity has been collected is dropped.
	 */
	private BaseHandler handler = new MessageHandler(this);

	private List<CustomerMessageBean> messageList = new ArrayList<>();

	private CustomMaskLayerView maskLayer;
	private ListView listView;
	private CustomerMessageAdapter adapter;

	/**
	 * This is kept in a field so that reload() can request the same bill again without going back
	 * to the intent.
	 */
	private String billId;

	private void initView() {
		((TextView) findViewById(R.id.tv_title)).setText("客户留言");
		ImageButton imageButton = (ImageButton) findViewById(R.id.btn_title_left);
		imageButton.setVisibility(View.VISIBLE);
		imageButton.setOnClickListener(this);

		maskLayer = (CustomMaskLayerView) findViewById(R.id.view_mask);
		// The mask layer's reload action comes back to reload() on this activity.
		maskLayer.setmReloadCallback(this);

		listView = (ListView) findViewById(R.id.list_id);
		adapter = new CustomerMessageAdapter(this, messageList);
		listView.setAdapter(adapter);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.btn_title_left) {
			this.finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_custom_message);

		initView();

		billId = this.getIntent().getStringExtra("KEY_BILL_ID");

		loadMessages(billId);
	}

	@Override
	public void reload() {
		loadMessages(billId);
	}

	private void loadMessages(String billId) {
		// The loading mask is shown first. With no network it is swapped for the error view after
		// a 500 ms delay and no request is sent, so reload() is the way to try again.
		maskLayer.showLoading();
		if (!NetworkUtils.hasNetWork()) {
			maskLayer.showErrorDelay(500);
		} else {
			requestMessages(billId);
		}
	}

	private void requestMessages(String billId) {
		HashMap<String, Object> params = new HashMap<>();
		// The bill id is sent under the hand_card_no key, and ispeer is always 0.
		params.put("hand_card_no", billId);
		params.put("ispeer", 0);

		HttpClientConnector.HttpClientRequestCommon("https://api.example/api/pay/message_list.aspx", params, handler,
				HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
	}

	private static class MessageHandler extends BaseHandler {

		WeakReference<CustomMessageActivity> activityRef;

		public MessageHandler(CustomMessageActivity activity) {
			activityRef = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			CustomMessageActivity activity = activityRef.get();
			if (activity == null) {
				return;
			}

			NetInfo info = (NetInfo) msg.obj;
			if (info.getCode() == 0) {// 请求客户的留言列表
				// A successful reply replaces the list rather than adding to it, so reloading does
				// not create duplicate rows.
				activity.messageList.clear();

				CustomMessageListInfo messageListInfo = JSON.parseObject(info.getData(), CustomMessageListInfo.class);
				if (messageListInfo != null) {
					// The reply is flattened into one bean per message, and each bean carries its
					// outer entry's hand_card_no. For example, two entries holding 3 and 1
					// messages give 4 rows.
					for (CustomerMessageInfo messageInfo : messageListInfo.getResult_list()) {
						for (MessageItemInfo item : messageInfo.getMessage_list()) {
							CustomerMessageBean bean = new CustomerMessageBean();
							bean.setHand_card_no(messageInfo.getHand_card_no());
							bean.setMessage_content(item.getContent());
							bean.setMessage_time(item.getAddtime());
							activity.messageList.add(bean);
						}
					}
				}

				activity.adapter.notifyDataSetChanged();
			}

			// This runs for failed replies too. A failure leaves the earlier rows in place, so the
			// mask is dismissed if any rows exist and shows no-content otherwise.
			if (activity.messageList.size() > 0) {
				activity.maskLayer.dismiss();
				activity.adapter.notifyDataSetChanged();
			} else {
				activity.maskLayer.showNoContent();
			}
		}
	}
}
