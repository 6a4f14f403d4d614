/*
 * Shows the room-change messages in a pull-to-refresh list. On create it requests one page of up
 * to 1000 messages of the CHANGE_ROOM type. RoomMessageHandler copies the parsed reply into the
 * messages list that the adapter displays, then shows or hides the clear button and the empty
 * state. The mask layer shows loading, error and no-content states, and its reload calls back into
 * this activity. The title's right text opens a confirm dialog, and ClearAllMessage runs a
 * read-status task on the HTTP executor.
 */
package com.valdatro.handneartech.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.adapter.ChangeRoomMessageAdapter;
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

public class ChangeRoomMessageActivity extends BaseActivity implements View.OnClickListener,
        ReloadCallback {
    PullToRefreshListView messageListView;
    CustomMaskLayerView maskLayer;
    ChangeRoomMessageAdapter adapter;

    private final String messageTag = "AppointmentMessages";
    private int technicianId;

    TextView clearButton;
    /**
     * Shared with the adapter. The handler clears and refills it in place, so the adapter keeps
     * the same list.
     */
    List<MessageBean> messages = new ArrayList<>();

    private RoomMessageHandler handler = new RoomMessageHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_room_message);
        initView();
        // Read after initView and before the first request.
        technicianId = HandNearUserInfo.getInstance(this).getTechnician_id();
        requestDatas();
    }

    private void initView() {
        ImageButton imageButton = (ImageButton) findViewById(R.id.btn_title_left);
        imageButton.setVisibility(View.VISIBLE);

        clearButton = (TextView) findViewById(R.id.tv_title_right);
        clearButton.setVisibility(View.GONE);
        clearButton.setText("清空");
        // 标题文字
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText("更换房间提醒");

        maskLayer = (CustomMaskLayerView) findViewById(R.id.view_mask);
        maskLayer.setmReloadCallback(this);
        adapter = new ChangeRoomMessageAdapter(this, messages);
        messageListView = (PullToRefreshListView) findViewById(R.id.lv_message);
        messageListView.setOnRefreshListener(new ChangeRoomMessageRefreshListener(this));
        messageListView.setAdapter(adapter);
    }

    private void requestDatas() {
        // Without a network the error state appears only when nothing is loaded yet, so earlier
        // messages stay visible.
        if (NetworkUtils.hasNetWork()) {
            if (!maskLayer.isShowing()) {
                maskLayer.showLoading();
            }
            requestMessages();
        } else {
            if (messages.size() == 0) {
                maskLayer.showError();
            }
        }
    }

    public void ClearAllMessage() {
        HttpTaskExecutor.executeHttpTask(new ChangeRoomReadStatusTask(this));
    }

    public void leftButtonClickAction(View view) {
        // Both exit paths set result code 1 before closing.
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
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void reload() {
        if (!maskLayer.isShowing()) {
            maskLayer.showLoading();
        }
        // Status -1 shows the error after a 500 ms delay; otherwise requestDatas checks the
        // network again and then loads.
        if (NetworkUtils.getNetworkerStatus() == -1) {
            maskLayer.showErrorDelay(500);
            return;
        } else {
            requestDatas();
        }
    }

    public void rightTextViewClickAction(View view) {
        showClearDialog();
    }

    final void requestMessages() {
        // MessageID 0, PageID 1 and PageSize 1000 fetch everything in one page; there is no
        // paging. The reply goes to the handler.
        HashMap<String, Object> signature = new HashMap<String, Object>();
        signature.put("MessageType", MessageType.CHANGE_ROOM.getValue());
        signature.put("MessageID", 0);
        signature.put("PageID", 1);
        signature.put("PageSize", 1000);
        HttpClientConnector.HttpClientRequestCommon("API.shopManager.AppMessagesListGet", signature,
                handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                HttpClientConnector.EXTEND_METHOD.METHOD_4, null);

    }

    private void showClearDialog() {
        ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(this);
        builder.setTitle("您确定要清空消息列表吗?");
        builder.setNegativeButtonListener("取消", new ChangeRoomDismissListener(this));
        builder.setPositiveButtonListener("确定", new ChangeRoomClearListener(this));
        Dialog dialog = builder.create();
        dialog.show();

    }

    private static class RoomMessageHandler extends BaseHandler {
        WeakReference<ChangeRoomMessageActivity> activityRef;

        public RoomMessageHandler(ChangeRoomMessageActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        private static void bindMessages(ChangeRoomMessageActivity activity, NetBaseInfo info) {
            MessageInfo roomMessages = null;
            // A parse failure leaves roomMessages null, so the loop does not run and the list is
            // emptied.
            try {
                roomMessages = JSON.parseObject(info.getResultString(),
                        MessageInfo.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            List<MessageBean> messages = new ArrayList<MessageBean>();
            for (int i = 0; roomMessages != null && roomMessages.getMessages() != null
                    && i < roomMessages.getMessages().size(); i++) {
                // Each server message is copied field by field into a MessageBean the adapter can
                // show.
                MessageBean item = new MessageBean();
                item.setMessage_title(roomMessages.getMessages().get(i).getMessageTitle());
                item.setMessage_content(roomMessages.getMessages().get(i).getMessageContent());
                item.setMessage_time(roomMessages.getMessages().get(i).getMessageTime());
                item.setMessage_id(roomMessages.getMessages().get(i).getMessageId());
                item.setMessage_object((roomMessages.getMessages().get(i).getContentID()));
                item.setIs_read((roomMessages.getMessages().get(i).getIsRead()));
                messages.add(item);
            }
            // The list is replaced in place rather than appended to, so each refresh shows only
            // the latest reply.
            activity.messages.clear();
            activity.messages.addAll(messages);
            if (activity.messages.size() > 0) {
                activity.clearButton.setVisibility(View.VISIBLE);
                activity.adapter.notifyDataSetChanged();
            } else {
                activity.clearButton.setVisibility(View.GONE);
                activity.adapter.notifyDataSetChanged();
                activity.maskLayer.showNoContent();
            }
            activity.messageListView.onPostRefreshComplete(2000);
        }

        @Override
        public void handleMessage(Message msg) {
            ChangeRoomMessageActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // The mask is dismissed for both success and error replies before the result is
            // handled.
            if (activity.maskLayer.isShowing()) {
                activity.maskLayer.dismiss();
            }
            NetBaseInfo info = (NetBaseInfo) msg.obj;
            if (!info.isIsError()) {
                bindMessages(activity, info);
            } else {
                showEmptyState(activity);
            }
        }

        private static void showEmptyState(ChangeRoomMessageActivity activity) {
            // On error, the error state appears only when the list is empty; loaded messages stay,
            // and the pull-to-refresh still completes.
            if (activity.messages.size() == 0) {
                activity.maskLayer.showError();
            }
            activity.messageListView.onPostRefreshComplete(2000);
        }
    }
}
