/*
 * Shows a pull-to-refresh list of appointment messages fetched from the server. onCreate builds
 * the views, reads the technician id and requests the list. The POST reply arrives as a Message on
 * MessageHandler, which dismisses the overlay and then either refills the messages list that the
 * adapter renders or shows an error state. The overlay's retry leads back into the same request
 * path. initView must run before any request, because the handler uses the views it assigns.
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
import com.valdatro.handneartech.adapter.AppointmentMessageAdapter;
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

public class AppointmentMessagesActivity extends BaseActivity implements View.OnClickListener,
                                                                         ReloadCallback {

  private final String TAG = "AppointmentMessages";

  PullToRefreshListView listView;

  TextView           rightTextView;
  CustomMaskLayerView maskLayerView;

  AppointmentMessageAdapter adapter;
  /**
   * The adapter gets this same list instance in initView, so the list is cleared and refilled in
   * place, never reassigned.
   */
  List<MessageBean>         messages;
  private int technicianId;

  /**
   * Created in the constructor, so it already exists when onCreate leads to loadMessages passing
   * it along.
   */
  private MessageHandler handler;

  public AppointmentMessagesActivity() {
    messages = new ArrayList<MessageBean>();
    handler = new MessageHandler(this);
  }

  /**
   * A static nested class holding only a weak reference, so a queued reply does not keep a
   * finished activity reachable; such a reply is dropped.
   */
  private static class MessageHandler extends BaseHandler {

    WeakReference<AppointmentMessagesActivity> activityRef;

    public MessageHandler(AppointmentMessagesActivity activity) {
      activityRef = new WeakReference<AppointmentMessagesActivity>(activity);
    }

    /**
     * If parsing throws, info stays null and the loop adds nothing, so the list empties and the
     * no-content state shows. Example: a reply with three messages yields three beans and makes
     * the right title text visible.
     */
    private static void updateMessageList(AppointmentMessagesActivity activity,
                                          NetBaseInfo resultInfo) {
      MessageInfo info = null;
      MessageBean message;
      try {
        info = JSON.parseObject(resultInfo.getResultString(), MessageInfo.class);

      } catch (JSONException e) {
        e.printStackTrace();
      }
      List<MessageBean> messagesResult = new ArrayList<>();
      int i = 0;
      while (info != null && info.getMessages() != null && i < info.getMessages().size()) {
        message = new MessageBean();
        message.setMessage_title(info.getMessages().get(i).getMessageTitle());
        message.setMessage_content(info.getMessages().get(i).getMessageContent());
        message.setMessage_time(info.getMessages().get(i).getMessageTime());
        message.setMessage_id(info.getMessages().get(i).getMessageId());
        message.setMessage_object(info.getMessages().get(i).getContentID());
        messagesResult.add(message);
        i++;
      }
      activity.messages.clear();
      activity.messages.addAll(messagesResult);

      if (activity.messages.size() > 0) {

        activity.rightTextView.setVisibility(View.VISIBLE);

        activity.adapter.notifyDataSetChanged();
      } else {

        activity.rightTextView.setVisibility(View.GONE);
        activity.adapter.notifyDataSetChanged();
        // An empty result hides the clear action and shows the no-content overlay.
        activity.maskLayerView.showNoContent();
      }

      // Both outcomes end the refresh, so the pull-to-refresh indicator stops.
      activity.listView.onPostRefreshComplete(2000);
    }

    private static void showRequestFailure(AppointmentMessagesActivity activity) {
      // After a failed request, messages already on screen stay. The error mask shows only when
      // nothing was ever loaded.
      if (activity.messages.size() == 0) {
        activity.maskLayerView.showError();
      }

      activity.listView.onPostRefreshComplete(2000);
    }

    @Override
    public void handleMessage(Message msg) {
      AppointmentMessagesActivity activity = activityRef.get();
      if (activity == null) return;

      // The loading overlay comes down before branching, so the empty branch and the error branch
      // can each show their own state on it.
      if (activity.maskLayerView.isShowing()) {
        activity.maskLayerView.dismiss();
      }

      // The connector must deliver a NetBaseInfo as the message object, or this cast fails.
      NetBaseInfo resultInfo = (NetBaseInfo) msg.obj;

      if (!resultInfo.isIsError()) {
        updateMessageList(activity, resultInfo);
      } else {
        showRequestFailure(activity);
      }
    }
  }

  private void initView() {
    ImageButton leftButton = (ImageButton) findViewById(R.id.btn_title_left);
    leftButton.setVisibility(View.VISIBLE);

    rightTextView = (TextView) findViewById(R.id.tv_title_right);
    rightTextView.setVisibility(View.GONE);
    rightTextView.setText("清空");

    TextView textView = (TextView) findViewById(R.id.tv_title);
    textView.setText("预约消息");

    maskLayerView = (CustomMaskLayerView) findViewById(R.id.view_mask);
    maskLayerView.setmReloadCallback(this);

    adapter = new AppointmentMessageAdapter(this, messages);

    listView = (PullToRefreshListView) findViewById(R.id.lv_message);
    listView.setOnRefreshListener(new AppointmentMessagesRefreshListener(this));
    listView.setAdapter(adapter);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {

    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_appointment_messages);

    initView();

    technicianId = HandNearUserInfo.getInstance(this).getTechnician_id();

    requestDatas();
  }

  /**
   * With a network, shows loading unless the overlay is already up, then loads. Without one, the
   * error shows only when nothing is listed, so old messages stay visible.
   */
  private void requestDatas() {
    if (NetworkUtils.hasNetWork()) {
      if (!maskLayerView.isShowing()) maskLayerView.showLoading();
      loadMessages();
    } else if (messages.size() == 0) {
      maskLayerView.showError();
    }
  }

  @Override
  public void reload() {
    // Loading shows at once. With no network it gives way to the error after a delay. Otherwise
    // requestDatas skips its own showLoading, because the overlay is already showing.
    if (!maskLayerView.isShowing()) maskLayerView.showLoading();
    // -1 means no network connection
    if (NetworkUtils.getNetworkerStatus() == -1) {
      maskLayerView.showErrorDelay(500);
    } else {
      requestDatas();
    }
  }

  public void leftButtonClickAction(View view) {
    // Both exit paths report result code 1 with no data.
    setResult(1, null);

    finish();
  }

  @Override
  public void onBackPressed() {
    setResult(1, null);
    super.onBackPressed();

    finish();
  }

  public void rightTextViewClickAction(View view) {
    showClearConfirmDialog();
  }

  /**
   * Asks for page 1 with a page size of 1000, starting from message id 0, so one call returns at
   * most 1000 messages. The reply goes to handler, not back to this method.
   */
  final void loadMessages() {
    HashMap<String, Object> requestArgs = new HashMap<>();
    requestArgs.put("MessageType", MessageType.APPOINTMENT.getValue());
    requestArgs.put("MessageID", 0);
    requestArgs.put("PageID", 1);
    requestArgs.put("PageSize", 1000);

    HttpClientConnector.HttpClientRequestCommon(
        "API.shopManager.AppMessagesListGet", requestArgs, handler,
        HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
        HttpClientConnector.EXTEND_METHOD.METHOD_4, null);


  }

  private void showClearConfirmDialog() {
    ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(this);
    builder.setTitle("您确定要清空消息列表吗?");
    builder.setNegativeButtonListener(
        "取消", new AppointmentMessagesDismissListener(this));
    builder.setPositiveButtonListener(
        "确定", new AppointmentClearListener(this));
    builder.create().show();
  }

  public void ClearAllMessage() {
    // Starts a DeleteAppointmentMessagesTask for this activity; this call does not change the
    // messages list itself.
    HttpTaskExecutor.executeHttpTask(new DeleteAppointmentMessagesTask(this));
  }
}
