/*
 * Lists change-project messages in a pull-to-refresh view and lets the user clear them all.
 * requestMessages fetches one page. ProjMessageHandler rebuilds the shared messages list from the
 * reply, which the adapter reads directly, and then picks between the list, the empty mask and the
 * error mask. The title's right button opens a confirmation dialog whose positive button goes to
 * ChangeProjClearMessageListener. ClearAllMessage hands ChangeProjMarkAllReadTask to
 * HttpTaskExecutor. Both ways out, back press and the title back button, set result code 1 for the
 * caller.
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
import com.valdatro.handneartech.ReloadCallback;
import com.valdatro.handneartech.adapter.ChangeProjMessageAdapter;
import com.valdatro.handneartech.bean.MessageBean;
import com.valdatro.handneartech.constants.MessageType;
import com.valdatro.handneartech.info.MessageInfo;
import com.valdatro.handneartech.info.NetBaseInfo;
import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshListView;
import com.valdatro.handneartech.utils.BaseHandler;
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
 * 更换项目提醒：列出换项目消息，可逐条确认或全部清空
 */
public class ChangeProjMessageActivity extends BaseActivity implements View.OnClickListener, ReloadCallback {
    PullToRefreshListView messageListView;
    CustomMaskLayerView maskLayer;
    ChangeProjMessageAdapter adapter;
    TextView clearButton;
    /**
     * This same list instance is given to the adapter and read by ChangeProjMarkAllReadTask, so it
     * is only cleared and refilled, never reassigned.
     */
    List<MessageBean> messages = new ArrayList<>();

    /**
     * Receives the list reply that requestMessages asks for.
     */
    private ProjMessageHandler handler = new ProjMessageHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_proj_message);
        initView();
        requestDatas();
    }

    private void initView() {
        ImageButton backButton = (ImageButton) findViewById(R.id.btn_title_left);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);

        clearButton = (TextView) findViewById(R.id.tv_title_right);
        // Stays hidden until a reply leaves at least one message in the list.
        clearButton.setVisibility(View.GONE);
        clearButton.setText("清空");
        clearButton.setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText("更换项目提醒");

        maskLayer = (CustomMaskLayerView) findViewById(R.id.view_mask);
        // The mask's retry comes back to this activity's reload.
        maskLayer.setmReloadCallback(this);
        adapter = new ChangeProjMessageAdapter(this, messages);
        messageListView = (PullToRefreshListView) findViewById(R.id.lv_message);
        messageListView.setOnRefreshListener(new ChangeProjRefreshListener(this));
        messageListView.setAdapter(adapter);
    }

    /**
     * Without network, the error mask appears only when nothing is listed, so a list loaded
     * earlier stays visible.
     */
    private void requestDatas() {
        if (NetworkUtils.hasNetWork()) {
            // The loading mask is not shown again when some mask is already up.
            if (!maskLayer.isShowing()) {
                maskLayer.showLoading();
            }
            requestMessages();
        } else if (messages.size() == 0) {
            maskLayer.showError();
        }
    }

    final void requestMessages() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("MessageType", MessageType.CHANGE_PROJ.getValue());
        params.put("MessageID", 0);
        params.put("PageID", 1);
        // Page 1 with size 1000 is the only request made, so at most the first 1000 messages are
        // shown and there is no paging.
        params.put("PageSize", 1000);
        HttpClientConnector.HttpClientRequestCommon("API.shopManager.AppMessagesListGet", params,
                handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
    }

    /**
     * 全部标记为已读
     */
    public void ClearAllMessage() {
        HttpTaskExecutor.executeHttpTask(new ChangeProjMarkAllReadTask(this));
    }

    @Override
    public void reload() {
        if (!maskLayer.isShowing()) {
            maskLayer.showLoading();
        }
        // A status of -1 shows the error mask after a 500 ms delay. Any other status goes through
        // requestDatas, which checks the network again.
        if (NetworkUtils.getNetworkerStatus() == -1) {
            maskLayer.showErrorDelay(500);
        } else {
            requestDatas();
        }
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so the caller gets
        // code 1 here just as it does from the title back button.
        setResult(1, null);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_title_left) {
            setResult(1, null);
            finish();
        } else if (v.getId() == R.id.tv_title_right) {
            ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(this);
            builder.setTitle("您确定要清空消息列表吗?");
            builder.setNegativeButtonListener("取消", new ChangeProjDismissListener(this));
            builder.setPositiveButtonListener("确定", new ChangeProjClearMessageListener(this));
            Dialog dialog = builder.create();
            dialog.show();
        }
    }

    static class ChangeProjRefreshListener implements com.valdatro.handneartech.thirdpart.ptr.PullToRefreshBase.OnRefreshListener<android.widget.ListView> {
        final ChangeProjMessageActivity activity;

        ChangeProjRefreshListener(ChangeProjMessageActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onRefresh(com.valdatro.handneartech.thirdpart.ptr.PullToRefreshBase<android.widget.ListView> refreshView) {
            if (NetworkUtils.checkNetWorkWithToast()) {
                activity.requestMessages();
            } else {
                // With no network no request is made, and the pull animation is ended after 2000
                // ms.
                activity.messageListView.onPostRefreshComplete(2000L);
            }
        }
    }

    private static class ProjMessageHandler extends BaseHandler {
        /**
         * A weak reference keeps a late reply from holding the activity; a reply that arrives
         * after the activity is gone is dropped.
         */
        WeakReference<ChangeProjMessageActivity> activityRef;

        ProjMessageHandler(ChangeProjMessageActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ChangeProjMessageActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // The mask is dismissed on every reply and then shown again below only when the list
            // ends up empty.
            if (activity.maskLayer.isShowing()) {
                activity.maskLayer.dismiss();
            }
            // msg.obj must be a NetBaseInfo, including on error replies, because isIsError is read
            // before the list.
            NetBaseInfo info = (NetBaseInfo) msg.obj;
            if (!info.isIsError()) {
                MessageInfo projMessages = null;
                try {
                    projMessages = JSON.parseObject(info.getResultString(), MessageInfo.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The list is cleared only on a successful reply. On an error the old messages
                // stay, and so does the clear button.
                activity.messages.clear();
                for (int i = 0; projMessages != null && projMessages.getMessages() != null
                        && i < projMessages.getMessages().size(); i++) {
                    MessageBean item = new MessageBean();
                    item.setMessage_title(projMessages.getMessages().get(i).getMessageTitle());
                    item.setMessage_content(projMessages.getMessages().get(i).getMessageContent());
                    item.setMessage_time(projMessages.getMessages().get(i).getMessageTime());
                    item.setMessage_id(projMessages.getMessages().get(i).getMessageId());
                    item.setMessage_object(projMessages.getMessages().get(i).getContentID());
                    item.setIs_read(projMessages.getMessages().get(i).getIsRead());
                    activity.messages.add(item);
                }
                activity.adapter.notifyDataSetChanged();
            }
            // The error mask shows only when the list is empty and the reply failed. For example,
            // a failed refresh with 3 messages already listed keeps them visible.
            if (activity.messages.size() > 0) {
                activity.clearButton.setVisibility(View.VISIBLE);
            } else {
                activity.clearButton.setVisibility(View.GONE);
                if (info.isIsError()) {
                    activity.maskLayer.showError();
                } else {
                    activity.maskLayer.showNoContent();
                }
            }
            activity.messageListView.onPostRefreshComplete(2000);
        }
    }
}
