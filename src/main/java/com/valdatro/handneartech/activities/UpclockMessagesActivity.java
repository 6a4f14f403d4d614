/*
 * Lists UPCLOCK-type messages fetched from the server in a pull-to-refresh list, with a mask layer
 * for the loading, error and empty states. onCreate builds the views and calls requestDatas, which
 * posts a request whose reply reaches UpclockMessageHandler. The handler parses the reply, refills
 * the messages list the adapter reads, and shows or hides the clear button. That button opens a
 * confirm dialog, and ClearAllMessage runs a MarkMessagesReadTask. Both back paths set result code
 * 2 before finishing.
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
import com.valdatro.handneartech.adapter.UpclockMessageAdapter;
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

public class UpclockMessagesActivity extends BaseActivity implements View.OnClickListener, ReloadCallback {
    private final String TAG = "UpclockMessages";
    private int technicianId;
    CustomMaskLayerView maskLayer;
    PullToRefreshListView listView;
    TextView titleRightView;

    UpclockMessageAdapter adapter;
    /**
     * The adapter is built on this same list, so the handler refills it in place with clear and
     * addAll rather than replacing the reference.
     */
    List<MessageBean> messages = new ArrayList<>();

    /**
     * Static handler holding only a weak reference, so a pending reply does not keep the activity
     * alive.
     */
    private UpclockMessageHandler handler = new UpclockMessageHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_messages);

        initView();

        technicianId = HandNearUserInfo.getInstance(this).getTechnician_id();

        requestDatas();
    }

    private void initView() {
        //left
        ImageButton backBtn = (ImageButton) findViewById(R.id.btn_title_left);
        backBtn.setVisibility(View.VISIBLE);
        //right
        titleRightView = (TextView) findViewById(R.id.tv_title_right);
        // The clear button stays hidden until a load returns at least one message.
        titleRightView.setVisibility(View.GONE);
        titleRightView.setText("清空");
        //middle
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText("上下钟提醒");

        maskLayer = (CustomMaskLayerView) findViewById(R.id.view_mask);
        maskLayer.setmReloadCallback(this);

        adapter = new UpclockMessageAdapter(this, messages);
        listView = (PullToRefreshListView) findViewById(R.id.lv_message);
        listView.setOnRefreshListener(new UpclockRefreshListener(this));
        listView.setAdapter(adapter);
    }

    /**
     * With a network, shows loading unless the mask is already up, then fetches. Without one, the
     * error mask appears only when nothing is listed, so earlier results stay visible.
     */
    private void requestDatas() {
        if (NetworkUtils.hasNetWork()) {
            if (!maskLayer.isShowing()) {
                maskLayer.showLoading();
            }
            loadMessages();
        } else if (messages.size() == 0) {
            maskLayer.showError();
        }
    }

    /**
     * Sends the mark-read request through HttpTaskExecutor; the list itself is not changed here.
     */
    public void ClearAllMessage() {
        MarkMessagesReadTask markMessagesReadTask = new MarkMessagesReadTask(this);
        HttpTaskExecutor.executeHttpTask(markMessagesReadTask);
    }

    /**
     * Result code 2 is set on both the title back button and the system back key, so the caller
     * gets the same result either way.
     */
    public void leftButtonClickAction(View view) {
        setResult(2, null);
        finish();
    }

    @Override
    public void onBackPressed() {
        setResult(2, null);
        super.onBackPressed();
        finish();
    }

    /**
     * Called from the mask registered in initView. A network status of -1 shows the error again
     * after 500 ms without requesting; any other status goes through requestDatas.
     */
    @Override
    public void reload() {
        maskLayer.showLoading();
        if (NetworkUtils.getNetworkerStatus() == -1) {
            maskLayer.showErrorDelay(500);
        } else {
            requestDatas();
        }
    }

    public void rightTextViewClickAction(View view) {
        showClearDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    /**
     * Fetches up to 1000 UPCLOCK messages as page 1 with MessageID 0 in a single request. The
     * reply goes to handler as a Message whose obj the handler reads as a NetBaseInfo.
     */
    final void loadMessages() {
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("MessageType", MessageType.UPCLOCK.getValue());
        paramMap.put("MessageID", 0);
        paramMap.put("PageID", 1);
        paramMap.put("PageSize", 1000);

        HttpClientConnector.HttpClientRequestCommon(
                "API.shopManager.AppMessagesListGet", paramMap, handler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
    }

    /**
     * Confirm dialog: cancel uses UpclockDismissListener and confirm uses
     * ClearMessagesClickListener, each built with this activity.
     */
    private void showClearDialog() {
        ConfirmDialog.ConfirmDialogBuilder dialogBuilder = new ConfirmDialog.ConfirmDialogBuilder(this);
        dialogBuilder.setTitle("您确定要清空消息列表吗?");
        dialogBuilder.setNegativeButtonListener("取消", new UpclockDismissListener(this));
        dialogBuilder.setPositiveButtonListener("确定", new ClearMessagesClickListener(this));
        dialogBuilder.create().show();
    }

    private static class UpclockMessageHandler extends BaseHandler {
        WeakReference<UpclockMessagesActivity> activityRef;

        public UpclockMessageHandler(UpclockMessagesActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // A reply arriving after the activity has been collected is dropped.
            UpclockMessagesActivity activity = activityRef.get();
            if (activity == null) return;

            // The mask is dismissed on every reply; showMessages or showError may show it again
            // for the empty or error case.
            if (activity.maskLayer.isShowing()) {
                activity.maskLayer.dismiss();
            }

            NetBaseInfo netBaseInfo = (NetBaseInfo) msg.obj;
            if (!netBaseInfo.isIsError()) {
                showMessages(activity, netBaseInfo);
            } else {
                showError(activity);
            }
        }

        /**
         * A parse failure leaves messageInfo null. That yields an empty list, and so the
         * no-content mask, not the error mask.
         */
        private static void showMessages(UpclockMessagesActivity activity, NetBaseInfo netBaseInfo) {
            MessageInfo messageInfo = null;
            try {
                messageInfo = JSON.parseObject(netBaseInfo.getResultString(), MessageInfo.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            List<MessageBean> data = new ArrayList<>();
            int i = 0;

            // Copies title, content, time and id of each entry into new MessageBean objects; a
            // missing message list counts as empty.
            while (messageInfo != null && messageInfo.getMessages() != null && i < messageInfo.getMessages().size()) {
                MessageBean m = new MessageBean();
                m.setMessage_title(messageInfo.getMessages().get(i).getMessageTitle());
                m.setMessage_content(messageInfo.getMessages().get(i).getMessageContent());
                m.setMessage_time(messageInfo.getMessages().get(i).getMessageTime());
                m.setMessage_id(messageInfo.getMessages().get(i).getMessageId());
                data.add(m);
                i++;
            }

            // The list is replaced, not appended to, because each request fetches page 1 in full.
            activity.messages.clear();
            activity.messages.addAll(data);
            activity.listView.onPostRefreshComplete(2000);

            // Example: 3 messages make the clear button visible and redraw the list; 0 hide the
            // button, redraw the emptied list and show the no-content mask.
            if (activity.messages.size() > 0) {
                activity.titleRightView.setVisibility(View.VISIBLE);
                activity.adapter.notifyDataSetChanged();
            } else {
                activity.titleRightView.setVisibility(View.GONE);
                activity.adapter.notifyDataSetChanged();
                activity.maskLayer.showNoContent();
            }
        }

        /**
         * On error the already listed messages are kept. The error mask shows only when there are
         * none.
         */
        private static void showError(UpclockMessagesActivity activity) {
            activity.listView.onPostRefreshComplete(2000);
            if (activity.messages.size() == 0) {
                activity.maskLayer.showError();
            }
        }
    }
}
