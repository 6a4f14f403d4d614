/*
 * Shares a link as a post with an optional comment of up to 140 characters. The link image, title
 * and address come from intent extras and are previewed at the top. Send is visible and enabled
 * only while the trimmed comment is non-empty. Sending commits a share-type MomentBean with no
 * bitmaps, passing the handler. The server reply reaches handlePublishResult through
 * MomentsShareHandler; on success the user is taken to MomentsActivity, and on failure a toast is
 * shown. A one-shot Timer runs a task 500 ms after the views are built and is cancelled in
 * onDestroy.
 */
package com.valdatro.handneartech.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.adapter.PublishImageGridAdapter;
import com.valdatro.handneartech.bean.ImageBean;
import com.valdatro.handneartech.bean.MomentBean;
import com.valdatro.handneartech.constants.BlogType;
import com.valdatro.handneartech.constants.State;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.info.PublishMomentInfo;
import com.valdatro.handneartech.moment.MomentRequester;
import com.valdatro.handneartech.utils.DateUtils;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.CachedImageLoader;
import com.valdatro.handneartech.utils.ImageOptions;
import com.valdatro.handneartech.utils.PublishBlogOperation;
import com.valdatro.handneartech.utils.UuidUtil;
import com.valdatro.handneartech.utils.ToastUtils;
import com.valdatro.handneartech.widget.ConfirmDialog;

import java.util.ArrayList;
import java.util.Timer;

public class MomentsShareActivity extends BaseFragmentActivity implements View.OnClickListener, TextWatcher {

	private final  String TAG = "MomentsShareActivity";
	private final int maxLength = 140;
	/**
	 * Nothing in this class adds to this list. It stays empty, is written to the bean as an empty
	 * JSON array, and plays no part in the unsaved-work checks.
	 */
	private ArrayList<ImageBean> imageList;
	EditText contentEdit;
	TextView sendButton;
	private TextView promptView;
	private TextView titleView;
	private ImageView shareImage;
	private TextView shareTitle;
	private String linkImage;
	private String linkTitle;
	private String linkAddr;
	private PublishBlogOperation publishHelper;
	PublishImageGridAdapter adapter;
	private Timer timer;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_moment_share);

		readIntentExtras();
		initViews();
		// handler is a field initializer, so it is already set when the activity is constructed,
		// before this line runs.
		publishHelper = new PublishBlogOperation(handler, this);
	}

	@Override
	protected void onDestroy() {
		if (timer != null) {
			// Cancelling the Timer drops its pending task if the activity is destroyed within the
			// 500 ms.
			timer.cancel();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Any typed text counts as unsaved work, so Back asks for confirmation and consumes
			// the key.
			if (contentEdit.getText().toString().trim().length() > 0 || imageList.size() > 0) {
				showExitDialog();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	private void readIntentExtras() {
		linkImage = getIntent().getStringExtra("link_image");
		linkTitle = getIntent().getStringExtra("link_title");
		linkAddr = getIntent().getStringExtra("link_addr");

		imageList = new ArrayList<ImageBean>();
	}

	private void initViews() {
		contentEdit = (EditText)findViewById(R.id.edit_content);
		contentEdit.addTextChangedListener(this);
		promptView = (TextView)findViewById(R.id.tv_prompt);

		ImageButton leftButton = (ImageButton)findViewById(R.id.btn_title_left);
		leftButton.setOnClickListener(this);
		leftButton.setVisibility(View.VISIBLE);

		titleView = (TextView)findViewById(R.id.tv_title);
		titleView.setText("");

		sendButton = (TextView)findViewById(R.id.tv_title_right);
		sendButton.setText("发送");
		sendButton.setEnabled(false);
		sendButton.setVisibility(View.INVISIBLE);
		sendButton.setOnClickListener(this);

		shareImage = (ImageView)findViewById(R.id.img_share);
		shareTitle = (TextView)findViewById(R.id.tv_share);

		// Falls back to the launcher drawable when the link image cannot be loaded.
		CachedImageLoader.loadImageBitmapWithDefaultImage(this, linkImage, shareImage, R.drawable.ic_launch2, ImageOptions.getInstance());
		shareTitle.setText(linkTitle);

		scheduleDelayedTask();

	}

	private void scheduleDelayedTask() {
		timer = new Timer();
		// Fires once, 500 ms later, on the Timer's own thread; the task moves its work to the UI
		// thread.
		timer.schedule(new MomentsShareFocusTask(this), 500);

	}

	private void sendShare() {
		String content = contentEdit.getText().toString().trim();
		if (content.length() > 140) {
			ToastUtils.show(this, "TOAST_MSG_OUTOF_CHARACTER_LIMIT");
			return;
		}
		// Disabled to stop a second send. Nothing here re-enables it after a failed reply; the
		// next edit does, through afterTextChanged.
		sendButton.setEnabled(false);

		int technicianId = HandNearUserInfo.getInstance(this).getTechnician_id();
		ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
		MomentBean momentBean = createMoment(content);
		MomentRequester requester = new MomentRequester(this);
		// An empty bitmap list is sent because a share carries only the link. The handler receives
		// the server reply for handlePublishResult.
		requester.commitMoment(24, technicianId, momentBean, bitmaps, handler);
	}

	private MomentBean createMoment(String contentText) {
		MomentBean b = new MomentBean();
		// Like a text-and-image post, it starts with blog id -1, a random local id and the SENDING
		// state, plus the link image, title and address.
		b.setBlog_id(-1);
		b.setLocal_id(UuidUtil.getUUID().toString());
		b.setContent(contentText);
		b.setCreate_year(DateUtils.getCurrentTime());
		b.setCreate_date(DateUtils.getCurrentTime());
		b.setState(State.SENDING.getValue());
		b.setImage_list(JSON.toJSONString(imageList));
		b.setPraise_list(JSON.toJSONString(new ArrayList<Object>()));
		b.setBlog_type(BlogType.SHARE_LINLK_BLOG.getValue());
		b.setLink_image(linkImage);
		b.setLink_title(linkTitle);
		b.setLink_addr(linkAddr);
		return b;
	}


	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_title_left) {
			String content = contentEdit.getText().toString().trim();
			if (content.length() > 0 || imageList.size() > 0) {
				showExitDialog();
			} else {
				finish();
			}
		} else if (v.getId() == R.id.tv_title_right) {
			sendShare();
		}
	}

	private void showExitDialog() {
		ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(this);
		builder.setTitle("退出此次编辑？");
		builder.setNegativeButtonListener("取消", new MomentsShareDismissListener(this));
		builder.setPositiveButtonListener("退出", new MomentsShareCloseListener(this) );
		builder.create().show();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
								  int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {

		String content = s.toString().trim();
		int length = content.length();


		promptView.setText(length + "/140字符");

		if (length > 140) {
			promptView.setTextColor(getResources().getColor(R.color.red));
		} else {
			promptView.setTextColor(getResources().getColor(R.color.list_explain_text_color));
		}

		// Unlike the edit screen, Send is also hidden when the trimmed text is empty, and images
		// play no part here.
		if (length == 0) {
			sendButton.setEnabled(false);
			sendButton.setVisibility(View.INVISIBLE);
		} else {
			sendButton.setEnabled(true);
			sendButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 消息处理
	 */
	Handler handler = new MomentsShareHandler(this);

	final void handlePublishResult(Message msg) {
		// Expects the raw server reply as a String in msg.obj. Unparseable JSON returns silently,
		// leaving Send disabled and showing no toast.
		String response = (String)msg.obj;

		NetInfo ni = null;
		try {
			ni = JSON.parseObject(response, NetInfo.class);
		} catch (JSONException e) {
			return;
		}


		// Code 0 means the server accepted the post. Its data is parsed into PublishMomentInfo for
		// the new blog id, and any exception in that block is reported as a failed share.
		if (ni.getCode() == 0) {
			try {
				PublishMomentInfo pmi = JSON.parseObject(ni.getData(), PublishMomentInfo.class);

				int blogId = pmi.getBlog_id();
				Log.d("", "--->发布微说成功， 微说id=" + blogId);
				Toast.makeText(this, "分享成功！", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(this, MomentsActivity.class);
				// With SINGLE_TOP, an instance of MomentsActivity already at the top of the task
				// receives the intent instead of a new one being created. This activity then
				// finishes.
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
				finish();
			} catch (Exception e) {
				Log.d("", "--->发布微说， 解析返回参数失败=" + e.toString());
				Toast.makeText(this, "分享失败！", Toast.LENGTH_SHORT).show();
			}

		} else {
			Log.d("", "--->发布微说失败，code=" + ni.getCode() + ", msg=" + ni.getMsg());
			Toast.makeText(this, "分享失败！", Toast.LENGTH_SHORT).show();
		}
	}
}
