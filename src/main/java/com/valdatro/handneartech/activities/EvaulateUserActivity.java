/*
 * Lets the technician rate a customer for an order by choosing impression tags and adding optional
 * text, then posts them to a comment endpoint. onCreate reads the order id from the intent, finds
 * the views, binds the listeners and fills the tag list. Submitting needs a network and at least
 * one chosen tag. It shows a loading mask and sends the request with SubmitHandler as the
 * callback. That handler hides the mask and either shows a failure toast or sets RESULT_OK and
 * finishes.
 */
package com.valdatro.handneartech.activities;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.utils.BaseHandler;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.utils.ToastUtils;
import com.valdatro.handneartech.widget.CustomMaskLayerView;
import com.valdatro.handneartech.widget.CustomTagView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class EvaulateUserActivity extends BaseFragmentActivity implements
		View.OnClickListener {
	private EditText feedbackEdit;
	private CustomMaskLayerView maskView;
	final int maxInputLength = 200;
	private TextView submitText;
	private TextView titleText;
	private ImageButton backButton;
	TextView tipText;

	private CustomTagView tagView;

	private static class SubmitHandler extends BaseHandler {

		/**
		 * Holds the activity weakly, so a pending response does not keep a closed screen in
		 * memory. Messages are dropped once the activity is gone or finishing.
		 */
		WeakReference<EvaulateUserActivity> activityRef;

		public SubmitHandler(EvaulateUserActivity activity) {
			activityRef = new WeakReference<EvaulateUserActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (activityRef.get() == null || activityRef.get().isFinishing()) {
				return;
			}

			try {
				EvaulateUserActivity activity = activityRef.get();
				NetInfo info = (NetInfo) msg.obj;
				// Only what 291 is handled, the same value submitComment sets. A code of 0 means
				// success; any other code, or a null payload, goes to onSubmitFailed.
				if (msg.what == 291) {
					if (info != null) {
						if (info.getCode() == 0) {
							activity.onSubmitSuccess();
						} else {
							activity.onSubmitFailed();
						}
					} else {
						activity.onSubmitFailed();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	private SubmitHandler mHandler = new SubmitHandler(this);

	private boolean checkInput() {

		// A null or empty selection shows a toast and blocks the submit.
		if (tagView.getResult() == null || (tagView.getResult().size() == 0)) {
			ToastUtils.showCustomMessage("请点击选择印象评价!");
			return false;
		}
		return true;
	}

	private int orderId;

	private void readIntent() {
		// Falls back to -1 when the extra is absent; the value is sent as orders_no without any
		// check.
		orderId = getIntent().getIntExtra("order_id", -1);
	}

	private void initViews() {
		feedbackEdit = (EditText) findViewById(R.id.editText_feedback);
		submitText = (TextView) findViewById(R.id.tv_title_right);
		titleText = (TextView) findViewById(R.id.tv_title);
		tipText = (TextView) findViewById(R.id.textView1);
		tagView = (CustomTagView) findViewById(R.id.tags_view);
		backButton = (ImageButton) findViewById(R.id.btn_title_left);
		backButton.setVisibility(View.VISIBLE);
		maskView = (CustomMaskLayerView) findViewById(R.id.view_mask);
		maskView.setTransparentMode(2);
		// The mask starts hidden and only appears once a submit is under way.
		maskView.dismiss();
	}

	private void onSubmitFailed() {
		maskView.dismiss();
		ToastUtils.showCustomMessage("评价提交失败,请稍后再试!");
	}

	private void onSubmitSuccess() {
		maskView.dismiss();
		ToastUtils.showCustomMessage("评价提交成功!");
		// The order details reload on RESULT_OK (request 309).
		setResult(RESULT_OK);
		finish();
	}

	private void submitComment() {
		if (NetworkUtils.checkNetWorkWithToast() && checkInput()) {
			maskView.showLoading("提交中...");
			// The type is set before the request is sent, so the reply carries the value
			// handleMessage checks.
			mHandler.setCurrentType(291);
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("orders_no", this.orderId);
			ArrayList result = tagView.getResult();
			String tmpStr = "";
			// Joins the chosen tags with commas and no trailing comma; for example, a and b become
			// "a,b".
			for (int i = 0; i < result.size(); i++) {
				tmpStr += (String) result.get(i);
				if (i != result.size() - 1) {
					tmpStr += ",";
				}
			}
			params.put("tag", tmpStr);
			String text = feedbackEdit.getText().toString();
			// Text left empty is sent as an empty content value; it is not required.
			params.put("content", TextUtils.isEmpty(text) ? "" : text);

			// The POST carries orders_no, tag and content, and its result arrives through
			// mHandler.
			HttpClientConnector.HttpClientRequestCommon(
					"https://server.example/api/tech_app/v1_8/order/comment_customer",
					params, mHandler,
					HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
					HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
		}
	}

	private void bindListeners() {
		submitText.setOnClickListener(this);
		// Tapping the feedback field refreshes the tag view, just as onResume does.
		feedbackEdit.setOnClickListener(this);
		backButton.setOnClickListener(this);
		FeedbackTextWatcher textWatcher = new FeedbackTextWatcher(this);
		feedbackEdit.addTextChangedListener(textWatcher);
	}

	private void initTags() {
		titleText.setText("评价客户");
		submitText.setText("提交评价");
		submitText.setVisibility(View.VISIBLE);
		ArrayList<String> tags = new ArrayList<String>();
		tags.add("老板人很好");
		tags.add("大方");
		tags.add("为人低调");
		tags.add("帅气");
		tags.add("前卫");
		tags.add("时尚达人");
		tags.add("肩颈劳损严重");
		tags.add("受力");
		tags.add("经常熬夜");
		tagView.setStringList(tags);

	}

	@Override
	public void onClick(View v) {
		int i = v.getId();
		if (i == R.id.btn_title_left) {
			this.finish();

		} else if (i == R.id.editText_feedback) {
			// Refreshes the tag view when the feedback field is tapped.
			tagView.refresh();

		} else if (i == R.id.tv_title_right) {
			submitComment();

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evaulate_user);
		readIntent();
		initViews();
		bindListeners();
		initTags();
	}

	@Override
	protected void onResume() {
		super.onResume();
		tagView.refresh();
	}
}
