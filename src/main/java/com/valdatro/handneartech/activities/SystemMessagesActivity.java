/*
 * Lists system messages for the technician in a pull-to-refresh list. onCreate binds the views and
 * calls requestDatas. With a network, requestDatas shows a loading mask and posts one request for
 * page 1 with up to 1000 messages; offline, it shows the no-content mask while hasLoaded is false.
 * MessageHandler holds the activity weakly, parses the reply into MessageBean rows, replaces the
 * shared messages list that the adapter displays, and toggles the clear button and the mask.
 * Clearing goes through a confirm dialog, and ClearAllMessage runs MessageReadRunnable on the HTTP
 * executor.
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
import com.valdatro.handneartech.adapter.MessageListAdapter;
import com.valdatro.handneartech.bean.MessageBean;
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

public class SystemMessagesActivity extends BaseActivity implements View.OnClickListener{
    private final String TAG = "SystemMessagesActivity";
    private int technicianId;
    /******** 消息列表相关变量 ********/
    // 消息列表
    PullToRefreshListView messageListView;
    /**
     * Shared with MessageListAdapter: the handler edits this list in place and then notifies the
     * adapter, so the field must not be reassigned.
     */
    List<MessageBean> messages = new ArrayList<>();
    MessageListAdapter messageAdapter;
    TextView rightTextView;
    CustomMaskLayerView maskView;
    /**
     * Read only in requestDatas, where it decides whether the offline case shows the no-content
     * mask.
     */
    private boolean hasLoaded = false;
    /**
     * 消息Activity
     */
    public SystemMessagesActivity() {
	}

    private void initView() {
    	 // 返回按钮
        ImageButton backButton = (ImageButton) findViewById(R.id.btn_title_left);
        backButton.setVisibility(View.VISIBLE);
        // 右上角按钮
        rightTextView = (TextView) findViewById(R.id.tv_title_right);
        // The clear button stays hidden until a reply contains at least one message.
        rightTextView.setVisibility(View.GONE);
        rightTextView.setText("清空");
        // 标题
        TextView titleTextView = (TextView) findViewById(R.id.tv_title);
        titleTextView.setText("系统消息");
       // 无内容、网络错误显示
        maskView = (CustomMaskLayerView) findViewById(R.id.view_mask);

        // 消息列表
        messageListView = (PullToRefreshListView) findViewById(R.id.lv_message);
        // Pull-to-refresh gestures go to SystemMessagesRefreshListener. Each reply ends the
        // refresh through onPostRefreshComplete in the handler.
        messageListView.setOnRefreshListener(new SystemMessagesRefreshListener(this));
        // The adapter is given the messages list itself, which is why updates change that list
        // instead of replacing it.
        messageAdapter = new MessageListAdapter(this,messages);
        messageListView.setAdapter(messageAdapter);
    }


    /**
     * 请求消息列表
     */
    private void requestDatas() {
        if (NetworkUtils.hasNetWork()) {
            // Avoids restarting the loading mask when one is already on screen.
            if (!maskView.isShowing())
                maskView.showLoading();
            requestMessages();
        } else {
        	// Offline, the mask changes only while hasLoaded is false; otherwise the rows on
        	// screen are left alone.
        	if (!hasLoaded)
            maskView.showNoContent();
        }
    }


    public void ClearAllMessage(){
    	HttpTaskExecutor.executeHttpTask(
                new MessageReadRunnable(this));
    	}
    /**
     * 返回
     *
     * @param v
     */
    public void leftButtonClickAction(View v) {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reload:
                if (!maskView.isShowing()){
                    maskView.showLoading();
                }
                // A status of -1 from getNetworkerStatus skips the request and hides the loading
                // mask after 500 ms.
                if (NetworkUtils.getNetworkerStatus() == -1) {
                    maskView.dismissDelay(500L);
                } else {
                    requestDatas();
                }
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_messages);
        technicianId = HandNearUserInfo
                .getInstance(this).getTechnician_id();

        initView();
        requestDatas();
    }


    /**
     * 点击右上角"清空"按钮的响应函数
     *
     * @param view 右上角按钮
     */
    public void rightTextViewClickAction(View view) {
        showClearDialog();
    }

    /**
     * Always sends the same fixed parameters: system type, message id 0, page 1 and page size
     * 1000. Each refresh therefore fetches the same first page, and the reply is delivered to
     * messageHandler.
     */
    final void requestMessages() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("MessageType", MessageType.SYSTEM.getValue());
        params.put("MessageID", 0);
        params.put("PageID", 1);
        params.put("PageSize", 1000);
        HttpClientConnector.HttpClientRequestCommon("API.shopManager.AppMessagesListGet", params, messageHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
    }

    /**
     * Static handler that holds only a weak reference, so a reply arriving after the activity is
     * collected is dropped instead of keeping the activity alive.
     */
    private static class MessageHandler extends BaseHandler {

        WeakReference<SystemMessagesActivity> activityRef;

        public MessageHandler(SystemMessagesActivity activity) {
            activityRef = new WeakReference<SystemMessagesActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SystemMessagesActivity activity = activityRef.get();
            if (activity == null)
                return;
            // The mask is dismissed first for every reply; the branches below may show it again.
            if (activity.maskView.isShowing())
                activity.maskView.dismiss();
            // msg.obj is cast to NetBaseInfo without a check, so the request helper has to deliver
            // one in every message.
            NetBaseInfo baseInfo = (NetBaseInfo) msg.obj;
            if (!baseInfo.isIsError()) {
                updateMessages(activity, baseInfo);
            } else {
                showLoadError(activity);
            }
            // Ends the pull-to-refresh state after both success and error replies, passing 2000 to
            // onPostRefreshComplete.
            activity.messageListView.onPostRefreshComplete(2000);
        }

        /**
         * 显示错误提示
         */
        private static void showLoadError(SystemMessagesActivity activity) {
            if (NetworkUtils.hasNetWork())
                activity.maskView.showNoContent();
            else
                activity.maskView.showError();
        }

        /**
         * 根据返回更新data
         *
         */
        private static void updateMessages(SystemMessagesActivity activity, NetBaseInfo baseInfo) {
            // A parse failure is only printed and leaves messageInfo null. The loop then adds
            // nothing, and the screen shows no content.
            MessageInfo messageInfo = null;

            try {
                messageInfo = JSON.parseObject(baseInfo.getResultString(), MessageInfo.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            List<MessageBean> messagesList = new ArrayList<>();
            // The loop guard also covers a null result or a null message list. Example: 3 parsed
            // messages give 3 beans, each with its title, content, time and id copied.
            for (int i = 0; messageInfo != null && messageInfo.getMessages() != null && i < messageInfo.getMessages().size(); i++) {
                MessageBean messageBean = new MessageBean();
                messageBean.setMessage_title(messageInfo.getMessages().get(i).getMessageTitle());
                messageBean.setMessage_content(messageInfo.getMessages().get(i).getMessageContent());
                messageBean.setMessage_time(messageInfo.getMessages().get(i).getMessageTime());
                messageBean.setMessage_id(messageInfo.getMessages().get(i).getMessageId());
                messagesList.add(messageBean);
            }
            // The reply holds the whole list, so it replaces the rows shown.
            activity.messages.clear();
            activity.messages.addAll(0, messagesList);
            // A non-empty list shows the clear button and hides the mask; an empty list hides the
            // button and shows no-content. The adapter is notified in both cases.
            if (activity.messages.size() > 0) {
                activity.rightTextView.setVisibility(View.VISIBLE);
                activity.maskView.dismiss();
                activity.messageAdapter.notifyDataSetChanged();
            } else {
                activity.rightTextView.setVisibility(View.GONE);
                activity.maskView.showNoContent();
                activity.messageAdapter.notifyDataSetChanged();
            }
        }
    }

       /**
        * Created together with the activity object. requestMessages passes it to the HTTP helper,
        * so replies are handled here.
        */
       private MessageHandler messageHandler = new MessageHandler(this);
    /**
     * Confirm dialog for clearing the list: cancel uses SystemMessagesDismissListener, and confirm
     * uses SystemMessagesClearListener.
     */
    private void showClearDialog() {
        ConfirmDialog.ConfirmDialogBuilder dialog = new ConfirmDialog.ConfirmDialogBuilder(this);
        dialog.setTitle("您确定要清空消息列表吗?");
        dialog.setNegativeButtonListener("取消", new SystemMessagesDismissListener(this));
        dialog.setPositiveButtonListener("确定", new SystemMessagesClearListener(this));
        Dialog dialog1 = dialog.create();
        dialog1.show();
    }

	}
