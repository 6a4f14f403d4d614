/*
 * Shows one appointment's details to a technician and lets them begin the reserve (beginReserve)
 * or cancel the order (deleteOrder). The order id and the permission flags come from the launching
 * intent. onCreate loads the details, and every server reply goes to ActivityHandler, which
 * branches on msg.what: 1 fills the view, 2 and 3 report a cancel or begin result and then reload,
 * and 4 picks which cancel dialog to show. fillView uses the status code to decide the status text
 * and which rows and buttons are visible. Listener classes call back in through the package-level
 * and static methods.
 */
package com.valdatro.handneartech.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.AppointInfoBean;
import com.valdatro.handneartech.bean.CheckBean;
import com.valdatro.handneartech.constants.AppointmentStatuType;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.utils.BaseHandler;
import com.valdatro.handneartech.utils.DateUtils;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.utils.PhoneUtils;
import com.valdatro.handneartech.utils.ToastUtils;
import com.valdatro.handneartech.widget.CustomMaskLayerView;
import com.valdatro.handneartech.widget.MessageDialog;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Description: 技师-预约详情
 */
public class VerrifyAppointmentFromTechActivity extends BaseActivity{
    /**
     * Receives every reply from HttpClientConnector. Before each request, setCurrentType is called
     * on it with the code that the matching msg.what branch handles.
     */
    ActivityHandler handler = new ActivityHandler(this);
    /**
     * Starts as an empty bean and is replaced only when a reply with code 0 parses to a non-null
     * bean.
     */
    AppointInfoBean appointInfo = new AppointInfoBean();
    /**
     * Taken from the ORDER_ID extra in initData, -1 when that extra is absent, and sent as
     * order_id in every request.
     */
    private int orderId;
    /**
     * Set from the isModify extra, defaulting to true; it is package-private so other classes in
     * the package can read it.
     */
    boolean canModify = true;
    /**
     * Gates both cancel dialogs: when it is false, they show a toast instead of opening.
     */
    private boolean canDelete = true;
    private boolean canAdd;
    private TextView customerNameTv;
    private TextView phoneTv;
    private TextView statusTv;

    private LinearLayout techNoContent;
    private LinearLayout cancelManContent;
    private LinearLayout clientArrivalContent;
    private LinearLayout startTimeContent;
    private LinearLayout stayRoomDurationContent;
    private LinearLayout endTimeContent;
    private LinearLayout setUpTimeContent;
    private LinearLayout cancelAppointTimeContent;
    private LinearLayout cancelStayTimeContent;
    private LinearLayout buttonContent;

    private TextView techNoTv;
    private TextView cancelManTv;
    private TextView clientArrivalTv;
    private TextView startTimeTv;
    private TextView stayDurationRoomTv;
    private TextView setUpTimeTv;
    private TextView cancelTimeTv;
    private TextView cancelStayTimeTv;
    private TextView remarkTv;
    private TextView cancelBtn;
    private TextView commitBtn;
    private TextView endTimeTv;
    /**
     * Mask for the loading and error states. Each reply branch dismisses it first if it is
     * showing, and failure paths call showError on it.
     */
    CustomMaskLayerView loadingView;

    private TextView cancelTimeLabel;
    private TextView stayRoomDurationLabel;
    private TextView startTimeLabel;
    private final int pageType = 1;
    String serializableKey = "SERIALIZABLE_ETRA";

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Request code 100 reloads the details whatever the result code or data, so a screen
        // started with that code only has to return for this page to refresh.
        switch (requestCode) {
            case 100:
                refreshData();
        }
    }

    /**
     * Static and holding the activity weakly, so pending replies do not keep the activity alive;
     * messages are dropped once it is collected or finishing.
     */
    private static class ActivityHandler extends BaseHandler {

        WeakReference<VerrifyAppointmentFromTechActivity> activityRef;

        public ActivityHandler(VerrifyAppointmentFromTechActivity ctx) {
            activityRef = new WeakReference<>(ctx);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef.get() != null) {
                if (!activityRef.get().isFinishing()) {
                    VerrifyAppointmentFromTechActivity activity = activityRef.get();
                    // The cast runs before msg.what is checked, so every message sent to this
                    // handler must carry a NetInfo or null in obj.
                    NetInfo info = (NetInfo) msg.obj;
                    // Code 5 only hides the mask.
                    if(msg.what == 5){
                        if(activity.loadingView.isShowing()){
                            activity.loadingView.dismiss();
                        }
                    } else if(msg.what == 1){
                        if(activity.loadingView.isShowing()){
                            activity.loadingView.dismiss();
                        }
                        if(info != null && info.getCode() == 0) {
                            String data = info.getData();
                            if (!TextUtils.isEmpty(data)) {
                                AppointInfoBean bean = JSON.parseObject(data, AppointInfoBean.class);
                                if(bean != null){
                                    activity.appointInfo = bean;
                                    activity.fillView();
                                } else {
                                    activity.loadingView.showError();
                                }
                            } else {
                                activity.loadingView.showError();
                            }
                        } else {
                            activity.loadingView.showError();
                        }
                    }  else if(msg.what == 2){
                        if(activity.loadingView.isShowing()){
                            activity.loadingView.dismiss();
                        }
                        if(info != null && info.getCode() == 0){
                            // 100 is this screen's own result code, not RESULT_OK.
                            activity.setResult(100);
                            activity.refreshData();
                        } else {
                            activity.loadingView.showError();
                        }
                    }else if(msg.what == 4){
                        if(activity.loadingView.isShowing()){
                            activity.loadingView.dismiss();
                        }
                        if(info != null && info.getCode() == 0){
                            String data = info.getData();
                            if (!TextUtils.isEmpty(data)) {
                                CheckBean bean = JSON.parseObject(data, CheckBean.class);
                                if(bean != null){
                                    // An iskeep of 0 leads to the dialog that names only the
                                    // customer, and any other value to the dialog that also names
                                    // the technician.
                                    if(0 == bean.getIskeep()){
                                        activity.showCancelCustomerDialog();
                                    } else {
                                        activity.showCancelTechDialog();
                                    }
                                } else {
                                    activity.loadingView.showError();
                                }
                            } else {
                                activity.loadingView.showError();
                            }
                        } else {
                            activity.loadingView.showError();
                        }
                    } else if(msg.what == 3){
                        if(activity.loadingView.isShowing()){
                            activity.loadingView.dismiss();
                        }
                        if(null != info && 0 == info.getCode()){
                            ToastUtils.showCustomMessage("留牌成功");
                            activity.setResult(100);
                            activity.refreshData();
                        } else if(null != info){
                            ToastUtils.showCustomMessage(info.getMsg());
                        } else {
                            activity.loadingView.showError();
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the launch extras, and each permission flag defaults to true when its extra is
     * missing.
     */
    private void initData() {
        Intent intent = getIntent();
        orderId = intent.getIntExtra("ORDER_ID", -1);
        canModify = intent.getBooleanExtra("isModify", true);
        canDelete = intent.getBooleanExtra("isDelete", true);
        canAdd = intent.getBooleanExtra("isAdd", true);

    }

    /**
     * Looks up every view, so it must run after setContentView. The right title action starts
     * INVISIBLE, which keeps its space, and only status 1 in fillView makes it visible.
     */
    private void initView() {
        loadingView = (CustomMaskLayerView) findViewById(R.id.custom_loading_view);
        loadingView.setmReloadCallback(new TechVerifyAppointmentReloadListener(this));
        setTitleText("预约详情");
        customerNameTv = (TextView) findViewById(R.id.appointment_detail_name);
        phoneTv = (TextView) findViewById(R.id.appointment_detail_phone);
        statusTv = (TextView) findViewById(R.id.appointment_detail_statu);

        techNoContent = (LinearLayout) findViewById(R.id.tech_no_content);
        cancelManContent = (LinearLayout) findViewById(R.id.cancle_man_content);
        clientArrivalContent = (LinearLayout) findViewById(R.id.client_arrival_content);
        startTimeContent = (LinearLayout) findViewById(R.id.start_time_content);
        stayRoomDurationContent = (LinearLayout) findViewById(R.id.stay_room_duration_content);
        endTimeContent = (LinearLayout) findViewById(R.id.end_time_content);
        setUpTimeContent = (LinearLayout) findViewById(R.id.set_up_time_content);
        cancelAppointTimeContent = (LinearLayout) findViewById(R.id.cancel_appoint_time_content);
        cancelStayTimeContent = (LinearLayout) findViewById(R.id.cancel_stay_time_content);
        buttonContent = (LinearLayout) findViewById(R.id.button_content);

        techNoTv = (TextView) findViewById(R.id.tech_no_tv);
        cancelManTv = (TextView) findViewById(R.id.cancle_man_tv);
        clientArrivalTv = (TextView) findViewById(R.id.client_arrival_tv);
        startTimeLabel = (TextView) findViewById(R.id.start_time_label);
        startTimeTv = (TextView) findViewById(R.id.start_time_tv);
        stayRoomDurationLabel = (TextView) findViewById(R.id.stay_room_duration_label);
        stayDurationRoomTv = (TextView) findViewById(R.id.stay_duration_room_tv);
        setUpTimeTv = (TextView) findViewById(R.id.set_up_time_tv);
        cancelTimeTv = (TextView) findViewById(R.id.cancel_time_tv);
        cancelTimeLabel = (TextView) findViewById(R.id.cancel_time_label);
        cancelStayTimeTv = (TextView) findViewById(R.id.cancel_stay_time_tv);

        remarkTv = (TextView) findViewById(R.id.remark_tv);
        cancelBtn = (TextView) findViewById(R.id.cancel_btn);
        commitBtn = (TextView) findViewById(R.id.commit_btn);
        endTimeTv = (TextView) findViewById(R.id.end_time_tv);
        getTv_right().setText("修改预约");
        getTv_right().setVisibility(View.INVISIBLE);

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setIsTitleBar(true);
        setContentView(R.layout.activity_verrify_appointment_from_tech);
        // initData runs before refreshData so orderId is set before the first request, and
        // initView runs before bindListeners and refreshData because both use the views it
        // assigns.
        initData();
        initView();
        bindListeners();
        refreshData();
    }

    /**
     * Static bridge so other classes in the package can reach the private showMessageDialog.
     */
    static void showMessageDialog(VerrifyAppointmentFromTechActivity activity, String msg) {
        activity.showMessageDialog(msg);
    }

    final void checkReserveOrder(){
        // With no network it does nothing, not even the error mask, unlike refreshData. The
        // order_id is posted to check_reserve_order, and the reply is handled as code 4, which
        // picks the cancel dialog.
        if (NetworkUtils.hasNetWork()) {
            loadingView.showLoading();
            String url = "https://api.example/api1.9.3/pre/check_reserve_order.aspx";
            HashMap<String, Object> map = new HashMap<>();
            handler.setCurrentType(4);
            map.put("order_id", orderId);
            HttpClientConnector.HttpClientRequestCommon(url, map, handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
        }
    }

    /**
     * 获取预约详情数据
     */
    final void loadReserveInfo() {
        // Neither checks the network nor shows the mask itself: refreshData does both before
        // calling it. The reply is handled as code 1.
        String url = "https://api.example/api1.9.3/pre/reserve_info.aspx";
        HashMap<String, Object> map = new HashMap<>();
        handler.setCurrentType(1);
        map.put("order_id", orderId);
        HttpClientConnector.HttpClientRequestCommon(url, map, handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    /**
     * Shows the loading mask before the request so the handler has a mask to dismiss. Offline, it
     * shows the error mask at once and sends nothing.
     */
    private void refreshData() {
        if(NetworkUtils.isNetworkerConnect()){
            loadingView.showLoading();
            loadReserveInfo();
        } else {
            loadingView.showError();
        }
    }

    /**
     * 填充页面
     */
    private void fillView(){
        if(null != appointInfo){
            // This sets the cancel-hold row first. Statuses 1, 2 and 3 hide it again in the switch
            // below, so only status 4 or an unlisted status keeps the outcome of compareDate.
            if(DateUtils.compareDate(appointInfo.getCancel_time(), appointInfo.getBegin_time())){
                cancelStayTimeContent.setVisibility(View.VISIBLE);
            } else {
                cancelStayTimeContent.setVisibility(View.GONE);
            }
            int status_code = appointInfo.getStatus_code();
            // Each case touches only some rows, and the rows it leaves alone keep their visibility
            // from the layout or an earlier fill, so when a reload changes the status those rows
            // carry over.
            switch (status_code) {
                // Status 1 is the only case that shows the right title action, and it keeps the
                // button row.
                case 1:
                    statusTv.setText("待留牌");
                    buttonContent.setVisibility(View.VISIBLE);
                    getTv_right().setVisibility(View.VISIBLE);
                    cancelManContent.setVisibility(View.GONE);
                    cancelAppointTimeContent.setVisibility(View.GONE);
                    cancelStayTimeContent.setVisibility(View.GONE);
                    break;
                // Status 2 keeps the button row but hides commitBtn, leaving cancelBtn as the only
                // button in it.
                case 2:
                    statusTv.setText("留牌中");
                    buttonContent.setVisibility(View.VISIBLE);
                    stayRoomDurationContent.setVisibility(View.GONE);
                    cancelStayTimeContent.setVisibility(View.GONE);
                    cancelAppointTimeContent.setVisibility(View.GONE);
                    commitBtn.setVisibility(View.GONE);
                    cancelManContent.setVisibility(View.GONE);
                    getTv_right().setVisibility(View.GONE);
                    commitBtn.setText("立即留牌");
                    break;
                // Status 3 reuses the cancel time row for the completion time: its label changes
                // here and its text is replaced after the switch.
                case 3:
                    statusTv.setText("已完成");
                    stayRoomDurationContent.setVisibility(View.GONE);
                    cancelStayTimeContent.setVisibility(View.GONE);
                    cancelManContent.setVisibility(View.GONE);
                    cancelTimeLabel.setText("预约完成时间:");
                    getTv_right().setVisibility(View.GONE);
                    buttonContent.setVisibility(View.GONE);
                    break;
                // Status 4 shows the cancel time row and leaves the cancel-hold row as compareDate
                // set it; the canceller row is filled after the switch.
                case 4:
                    statusTv.setText("已取消");
                    stayRoomDurationContent.setVisibility(View.GONE);
                    buttonContent.setVisibility(View.GONE);
                    getTv_right().setVisibility(View.GONE);
                    cancelAppointTimeContent.setVisibility(View.VISIBLE);
                    break;
            }

            techNoTv.setText(appointInfo.getTechnician_no());
            phoneTv.setText(PhoneUtils.four2elevenNotLineFeed(appointInfo.getCustomer_telephone()));
            // Every timestamp goes through DateUtils.formatIsToday before it is shown.
            String arrivalTime = DateUtils.formatIsToday(appointInfo.getArrivals_time());
            String beginTime = DateUtils.formatIsToday(appointInfo.getBegin_time());
            String setUpTime = DateUtils.formatIsToday(appointInfo.getAdd_time());
            String cancelTime = DateUtils.formatIsToday(appointInfo.getCancel_time());
            String completeTime = DateUtils.formatIsToday(appointInfo.getComplete_time());
            clientArrivalTv.setText(arrivalTime);
            customerNameTv.setText(appointInfo.getCustomer_name());
            startTimeTv.setText(beginTime);
            stayDurationRoomTv.setText(appointInfo.getKeep_minute() + "分钟");
            setUpTimeTv.setText(setUpTime);
            // Minutes to milliseconds for computeAddtime: 90 minutes gives 90 × 60 × 1000 =
            // 5,400,000, which is added to begin_time to get the end time shown.
            long keep = appointInfo.getKeep_minute() * 60 * 1000;
            String endTime = DateUtils.computeAddtime(appointInfo.getBegin_time(), keep);
            endTimeTv.setText(DateUtils.formatIsToday(endTime));
            String remark = appointInfo.getRemark();
            remarkTv.setText(remark);
            // Both cancel rows get the cancel time. For status 3 the next check overwrites
            // cancelTimeTv with the completion time, so that set must stay after this one.
            cancelTimeTv.setText(cancelTime);
            cancelStayTimeTv.setText(cancelTime);
            if(status_code == AppointmentStatuType.APPOINTMENT_STATU_COMPLETE.getValue()){
                cancelTimeTv.setText(completeTime);
            }
            if(status_code == AppointmentStatuType.APPOINTMENT_STATU_CANCEL.getValue()){
                // Appending "" turns the admin code into text for setText.
                cancelManTv.setText(appointInfo.getCancel_admincode() + "");
            }
        }
    }

    /**
     * Wires the right title action and the two bottom buttons; it must follow initView, which
     * assigns cancelBtn and commitBtn.
     */
    private void bindListeners(){
        getTv_right().setOnClickListener(new TechVerifyEditAppointmentClickListener(this));
        cancelBtn.setOnClickListener(new AppointmentConfirmClickListener(this));
        commitBtn.setOnClickListener(new ConfirmHoldCardClickListener(this));
    }

    private void showCancelTechDialog() {
        // Built from the text now in techNoTv and phoneTv, so it reflects the last fillView.
        String s = "您将取消"+techNoTv.getText()+"号技师的留牌状态及客户"+phoneTv.getText()+"是预约";
        if(canDelete) {
            MessageDialog.MessageDialogBuilder builder = new MessageDialog.MessageDialogBuilder(this);
            // Confirming the radio-style option goes to ChoiceClickListener, and the other button
            // goes to TechVerifyKeepAppointmentClickListener. With outside touches off, the user
            // must pick one of them.
            builder.hideTitle()
                    .setMessage(s)
                    .setIsRadio_style("让"+techNoTv.getText()+"号技师")
                    .setRadio_buttonclick("确定", new ChoiceClickListener(this))
                    .setNegativeButton("保留预约", new TechVerifyKeepAppointmentClickListener(this))
                    .is_bule_backgroud()
                    .create();
            Dialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else {
            // Without the isDelete permission, only a toast is shown.
            ToastUtils.showCustomMessage("当前登录账号没有开通取消预约的权限!");
        }
    }

    private void showCancelCustomerDialog() {
        // Uses the same permission gate as the technician dialog; confirm goes to
        // CancelAppointmentConfirmListener and the other button goes to
        // TechVerifyKeepAppointmentClickListener.
        if(canDelete) {
            String s = "您将取消客户" + phoneTv.getText() + "的预约，是否确定？";
            MessageDialog.MessageDialogBuilder builder = new MessageDialog.MessageDialogBuilder(this);
            builder.hideTitle()
                    .setMessage(s)
                    .setNegativeButton("保留预约", new TechVerifyKeepAppointmentClickListener(this))
                    .setPositiveButton("确定", new CancelAppointmentConfirmListener(this))
                    .is_bule_backgroud()
                    .create();
            Dialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else {
            ToastUtils.showCustomMessage("当前登录账号没有开通取消预约的权限!");
        }
    }

    /**
     * 根据预约订单id开始留牌
     */
    final void beginReserve(){
        // Uses the same connectivity check as refreshData and shows the error mask when offline.
        // The reply is handled as code 3, which on success shows a toast, sets result 100 and
        // reloads.
        if (NetworkUtils.isNetworkerConnect()) {
            loadingView.showLoading();
            String url = "https://api.example/api1.9.3/pre/begin_reserve_order.aspx";
            HashMap<String, Object> map = new HashMap<>();
            handler.setCurrentType(3);
            map.put("order_id", orderId);
            HttpClientConnector.HttpClientRequestCommon(url, map, handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
        } else {
            loadingView.showError();
        }
    }

    /**
     * Static bridge so other classes in the package can reach the private deleteOrder.
     */
    static void deleteOrder(VerrifyAppointmentFromTechActivity activity, int iskeep) {
        activity.deleteOrder(iskeep);
    }

    /**
     * 取消预约订单
     */
    private void deleteOrder(int iskeep) {
        // Sends order_id and the caller's iskeep as iskeeporder, and the reply is handled as code
        // 2. Offline, it shows the error mask without sending.
        if(NetworkUtils.hasNetWork()) {
            loadingView.showLoading();
            String url = "https://api.example/api1.9.3/pre/delete_reserve_order.aspx";
            HashMap<String, Object> map = new HashMap<>();
            handler.setCurrentType(2);
            map.put("order_id", orderId);
            map.put("iskeeporder", iskeep);
            HttpClientConnector.HttpClientRequestCommon(url, map, handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
        } else {
            loadingView.showError();
        }
    }

    /**
     * Confirm goes to VerifyAppointmentConfirmListener and cancel goes to TechVerifyHoldCardCancelListener.
     * An outside touch does not close the dialog.
     */
    private void showMessageDialog(String msg) {
        MessageDialog.MessageDialogBuilder builder = new MessageDialog.MessageDialogBuilder(this);
        builder.setMessage(msg);
        builder.hideTitle();
        builder.setPositiveButton("确定", new VerifyAppointmentConfirmListener(this));
        builder.setNegativeButton("取消", new TechVerifyHoldCardCancelListener(this));
        builder.is_bule_backgroud();
        // The builder's gravity is set to Gravity.NO_GRAVITY here, while the two cancel dialogs
        // leave it at the builder's default.
        builder.setGravity(Gravity.NO_GRAVITY);
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
