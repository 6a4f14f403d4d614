/*
 * Edits an existing appointment hold. The order arrives as a serialized AppointInfoBean, is copied
 * into preChangeInfo and is shown in the form. Tapping the arrival, start or duration rows opens a
 * DateTimePickerPopup given the shared pickerListener, with pickerType set to mark which row is
 * open. Save checks the arrival against the hold window and the current time, then shows either an
 * error dialog or a confirm dialog. submitModify and beginReserveOrder each post through
 * HttpClientConnector to ReserveHandler, which closes the screen on success or toasts the server
 * message.
 */
package com.valdatro.handneartech.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.AppointInfoBean;
import com.valdatro.handneartech.bean.PreChangeInfo;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.info.preTechTypeInfo;
import com.valdatro.handneartech.picker.listener.TimePickerCallback;
import com.valdatro.handneartech.utils.BaseHandler;
import com.valdatro.handneartech.utils.DateUtils;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.utils.PhoneUtils;
import com.valdatro.handneartech.utils.ToastUtils;
import com.valdatro.handneartech.widget.CustomMaskLayerView;
import com.valdatro.handneartech.widget.DateTimePickerPopup;
import com.valdatro.handneartech.widget.MessageDialog;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 修改预约
 */

public class ChangeTechAppointmentActivity extends BaseActivity implements View.OnClickListener {


    private TextView customerNameText;
    private TextView customerPhoneText;
    private TextView statusText;
    private LinearLayout techNoContent;
    private TextView techNoText;
    private LinearLayout cancelManContent;
    private TextView cancelManText;
    private LinearLayout clientArrivalContent;
    TextView clientArrivalText;
    private LinearLayout startTimeContent;
    private TextView startTimeLabel;
    TextView startTimeText;
    private LinearLayout stayRoomDurationContent;
    private TextView stayRoomDurationLabel;
    TextView stayDurationText;
    private LinearLayout endTimeContent;
    TextView endTimeText;
    private LinearLayout setUpTimeContent;

    private TextView setUpTimeText;
    private EditText remarkInput;
    private TextView cancelButton;
    private TextView saveButton;
    private TimePickerCallback pickerListener;
    /**
     * Which picker is open: 0 client arrival, 1 hold start, 3 stay duration; each is set just
     * before its popup is shown.
     */
    int pickerType;
    private CustomMaskLayerView loadingView;

    /**
     * Milliseconds from now until the chosen arrival, stored by the save check and read by
     * showConfirmDialog for its minutes-left text.
     */
    private long timeDiff;

    private AppointInfoBean appointInfo;
    private preTechTypeInfo preTechType = new preTechTypeInfo();

    /**
     * Working copy seeded from appointInfo in initData; the save check reads its times and
     * submitModify sends its fields.
     */
    PreChangeInfo preChangeInfo = new PreChangeInfo();

    /**
     * Receives the results of both requests; setCurrentType is called before each post, 0 for
     * modify and 1 for begin.
     */
    ReserveHandler responseHandler = new ReserveHandler(this);

    /**
     * Intent key under which the caller puts the AppointInfoBean before starting this screen.
     */
    public String appointInfoExtraKey = "SERIALIZABLE_ETRA";

    private void initData() {

        Intent intent = getIntent();
        // initData uses appointInfo straight away, so the extra must be present under
        // appointInfoExtraKey.
        appointInfo = (AppointInfoBean) intent.getSerializableExtra(appointInfoExtraKey);

        //初始化逻辑数据
        preChangeInfo.setOrder_id(appointInfo.getOrder_id());
        preChangeInfo.setRemark(appointInfo.getRemark());
        preChangeInfo.setArrive_time(appointInfo.getArrivals_time());
        preChangeInfo.setKeep_minute(appointInfo.getKeep_minute());
        preChangeInfo.setBegin_time(appointInfo.getBegin_time());
        preChangeInfo.setTechnician_no(appointInfo.getTechnician_no());
    }

    private void initView() {
        loadingView = (CustomMaskLayerView) findViewById(R.id.custom_loading_view);
        // Keeps the keyboard closed when the screen opens, even though the remark field is
        // editable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        getTv_title().setText("修改预约");

        cancelButton = getTv_my_left();
        saveButton = getTv_right();
        cancelButton.setVisibility(View.VISIBLE);
        saveButton.setVisibility(View.VISIBLE);
        cancelButton.setText("取消");
        saveButton.setText("保存");

        getLeftImageView().setVisibility(View.GONE);
        //初始化各个元素
        customerNameText = (TextView) findViewById(R.id.appointment_detail_name);
        customerPhoneText = (TextView) findViewById(R.id.appointment_detail_phone);
        statusText = (TextView) findViewById(R.id.appointment_detail_statu);

        techNoContent = (LinearLayout) findViewById(R.id.tech_no_content);
        cancelManContent = (LinearLayout) findViewById(R.id.cancle_man_content);
        clientArrivalContent = (LinearLayout) findViewById(R.id.client_arrival_content);
        startTimeContent = (LinearLayout) findViewById(R.id.start_time_content);
        stayRoomDurationContent = (LinearLayout) findViewById(R.id.stay_room_duration_content);
        endTimeContent = (LinearLayout) findViewById(R.id.end_time_content);
        setUpTimeContent = (LinearLayout) findViewById(R.id.set_up_time_content);

        techNoText = (TextView) findViewById(R.id.tech_no_tv);
        cancelManText = (TextView) findViewById(R.id.cancle_man_tv);
        clientArrivalText = (TextView) findViewById(R.id.client_arrival_tv);
        startTimeLabel = (TextView) findViewById(R.id.start_time_label);
        startTimeText = (TextView) findViewById(R.id.start_time_tv);
        stayRoomDurationLabel = (TextView) findViewById(R.id.stay_room_duration_label);
        stayDurationText = (TextView) findViewById(R.id.stay_duration_room_tv);
        setUpTimeText = (TextView) findViewById(R.id.set_up_time_tv);
        remarkInput = (EditText) findViewById(R.id.input_ed);
        endTimeText = (TextView) findViewById(R.id.end_time_tv);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.tv_my_right:
                //修改时需要做时间判断
                long tempSecond = preChangeInfo.getKeep_minute() * 60000;
                String end_time = DateUtils.computeAddtime2(preChangeInfo.getBegin_time(), tempSecond);
                // The end time from computeAddtime2 is parsed with slashes, while the arrival and
                // begin times use dashes.
                long endTime = DateUtils.getFormatTime(end_time, "yyyy/MM/dd HH:mm");//结束时间
                long preTime = DateUtils.getFormatTime(preChangeInfo.getArrive_time(), "yyyy-MM-dd HH:mm");//选中时间
                String temp = preChangeInfo.getBegin_time();
                long beginTime;
                // A begin time with seconds is 19 characters and one without is 16, so any length
                // over 17 selects the seconds pattern.
                if (temp.length() > 17) {
                    beginTime = DateUtils.getFormatTime(temp, "yyyy-MM-dd HH:mm:ss");//开始时间
                } else {
                    beginTime = DateUtils.getFormatTime(temp, "yyyy-MM-dd HH:mm");
                }
                String currentDate = DateUtils.getCurrentTime();
                long timeNow = DateUtils.getFormatTime(currentDate, "yyyy-MM-dd HH:mm:ss");//当前时间
                // Positive while the arrival is still ahead; for example, an arrival 20 minutes
                // from now gives 1,200,000 ms.
                timeDiff = preTime - timeNow;
                // The checks run in this order, so an arrival that is both before the begin time
                // and in the past reports the begin-time error.
                if (preTime < beginTime) {
                    //预定时间早于开始时间
                    showTimeErrorDialog(0);
                } else if (preTime > endTime) {
                    //预约时间晚于结束时间
                    showTimeErrorDialog(1);
                } else if (preTime < timeNow) {
                    //预约时间早于当前时间
                    showTimeErrorDialog(2);
                } else {
                    //通过
                    if (timeDiff < 1800000) {
                        //小于半小时  弹另外一种弹窗
                        showConfirmDialog(0);
                    } else {
                        // 30 minutes is 1,800,000 ms, so an arrival 20 minutes ahead gets the
                        // short-notice dialog above and one 45 minutes ahead gets this plain save
                        // dialog.
                        showConfirmDialog(1);
                    }
                }

                break;
            case R.id.left_title:
                finish();
                break;
            case R.id.client_arrival_content:

                // Closes the keyboard, for example from the remark field, before the popup covers
                // the bottom of the screen; any failure is ignored so the picker still opens.
                try {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        if (getCurrentFocus() != null ) {
                            if (getCurrentFocus().getWindowToken() != null) {
                                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                            }
                        }
                    }
                } catch (Exception e) {

                }
                pickerType = 0;
                // The arrival and start pickers are built the same way with the shared
                // pickerListener, and only pickerType, set just above, tells them apart.
                DateTimePickerPopup clientArrivalPicker = new DateTimePickerPopup(this, pickerListener);
                clientArrivalPicker.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.start_time_content:
                // Same keyboard dismissal as for the arrival row.
                try {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        if (getCurrentFocus() != null ) {
                            if (getCurrentFocus().getWindowToken() != null) {
                                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                            }
                        }
                    }
                } catch (Exception e) {

                }
                pickerType = 1;
                DateTimePickerPopup startTimePicker = new DateTimePickerPopup(this, pickerListener);
                startTimePicker.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.stay_room_duration_content:
                try {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        if (getCurrentFocus() != null ) {
                            if (getCurrentFocus().getWindowToken() != null) {
                                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                            }
                        }
                    }
                } catch (Exception e) {

                }
                // Duration uses pickerType 3; the 2 passed to the popup below is a separate
                // constructor argument.
                pickerType = 3;
                HandNearUserInfo instance = HandNearUserInfo.getInstance(AppLoader.getInstance());
                // The duration picker starts at the shop's stored preOrderTime (minutes).
                int preOrderTime = instance.getPreOrderTime();
                DateTimePickerPopup stayDurationPicker = new DateTimePickerPopup(this, pickerListener,2,preOrderTime);
                stayDurationPicker.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setIsTitleBar(true);
        setContentView(R.layout.activity_change_tech_appointment);
        // Order matters: initData fills preChangeInfo, which fillViewsFromAppointment uses for the
        // end time, and initView must find the views before they are filled or given listeners.
        initData();
        initView();
        fillViewsFromAppointment();
        // pickerListener is created here, before any row can be tapped to open a picker.
        bindListeners();
    }

    private void showConfirmDialog(final int currentType) {
        // The summary is built from the texts currently on screen rather than from preChangeInfo,
        // with lines joined by <br/>.
        StringBuilder buffer = new StringBuilder();
        buffer.append("客户预抵时间：").append(clientArrivalText.getText())
                .append("<br/>")
                .append("留牌开始时间：").append(startTimeText.getText())
                .append("<br/>")
                .append("留牌结束时间：").append(endTimeText.getText())
                .append("<br/>")
                .append("留牌时长：").append(stayDurationText.getText());

        // Short-notice case adds the minutes left using integer division; for example, 1,250,000
        // ms shows 20 minutes.
        if (currentType == 0) {
            StringBuilder elseBuffer = new StringBuilder();
            elseBuffer.append("<br/>")
                    .append("客户抵达时间距离当前仅差")
                    .append(Math.abs(timeDiff) / 60000)
                    .append("分钟，是否确定开始留牌？");
            Dialog goodCommentDialog = new MessageDialog.MessageDialogBuilder(this)
                    .setTitle("请确认修改信息是否正确")
                    .is_bule_backgroud()
                    .is_confirmation_message()
                    .setMessage(buffer.toString())
                    .setElseMessage(elseBuffer.toString())
                    .setNegativeButton("继续编辑", new ChangeTechContinueEditListener(this))
                    .setPositiveButton("确定留牌", new ChangeTechDialogListener(this))
                    .create();
            // Outside taps are ignored, so the user must pick one of the two buttons.
            goodCommentDialog.setCanceledOnTouchOutside(false);
            goodCommentDialog.show();
        } else {
            // The plain save case uses a different pair of listener classes and an empty extra
            // message.
            Dialog goodComment = new MessageDialog.MessageDialogBuilder(this)
                    .setTitle("请确认修改信息是否正确").is_bule_backgroud()
                    .setElseMessage("")
                    .is_confirmation_message()
                    .setMessage(buffer.toString())
                    .setNegativeButton("继续编辑", new ChangeAppointmentDialogListener(this))
                    .setPositiveButton("确定保存", new ChangeAppointmentCancelListener(this))
                    .create();
            goodComment.setCanceledOnTouchOutside(false);
            goodComment.show();
        }
    }

    final void submitModify() {

        // Uses NetworkUtils.hasNetWork, where beginReserveOrder uses isNetworkerConnect; when
        // offline, the loading view's error state is shown instead of a toast.
        if (NetworkUtils.hasNetWork()) {
            loadingView.showLoading();
            Map<String, Object> param = new HashMap<>();
            param.put("order_id", preChangeInfo.getOrder_id());
            param.put("technician_no", preChangeInfo.getTechnician_no());
            param.put("begin_time", preChangeInfo.getBegin_time());
            param.put("keep_minute", preChangeInfo.getKeep_minute());
            param.put("arrive_time", preChangeInfo.getArrive_time());
            // The remark is always sent with one trailing space appended.
            param.put("remark", preChangeInfo.getRemark() + " ");
            // Tags this request as a modify; ReserveHandler's case 0 dismisses the loading view
            // and finishes on code 0.
            responseHandler.setCurrentType(0);
            HttpClientConnector.HttpClientRequestCommon("https://app.example/api1.9.3/pre/modify_reserve_order.aspx", param,
                    responseHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                    HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
        } else {
            loadingView.showError();
        }

    }

    private void fillViewsFromAppointment() {
        // Without an intent bean nothing is filled; each date passes through
        // DateUtils.formatIsToday for display.
        if (appointInfo != null) {
            customerPhoneText.setText(PhoneUtils.four2elevenNotLineFeed(appointInfo.getCustomer_telephone()));
            customerNameText.setText(appointInfo.getCustomer_name());
            techNoText.setText(appointInfo.getTechnician_no());
            clientArrivalText.setText(DateUtils.formatIsToday(appointInfo.getArrivals_time()));
            startTimeText.setText(DateUtils.formatIsToday(appointInfo.getBegin_time()));
            stayDurationText.setText(appointInfo.getKeep_minute() + "分钟");
            setUpTimeText.setText(DateUtils.formatIsToday(appointInfo.getAdd_time()));
            remarkInput.setText(appointInfo.getRemark());

            // The end time here uses computeAddtime, while the save check uses computeAddtime2,
            // with the same millisecond step; for example, 60 minutes adds 3,600,000 ms.
            long tempSecond = preChangeInfo.getKeep_minute() * 60000;
            String beginTime = preChangeInfo.getBegin_time();
            String end_time = DateUtils.computeAddtime(beginTime, tempSecond);
            endTimeText.setText(DateUtils.formatIsToday(end_time));
        }
    }


    private void bindListeners() {

        pickerListener = new TimeSelectCallback(this);
        cancelButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        clientArrivalContent.setOnClickListener(this);
        startTimeContent.setOnClickListener(this);
        stayRoomDurationContent.setOnClickListener(this);
        // RemarkTextWatcher receives the activity itself rather than a particular field.
        remarkInput.addTextChangedListener(new RemarkTextWatcher(this));
    }

    final void beginReserveOrder() {
        if (NetworkUtils.isNetworkerConnect()) {
            loadingView.showLoading();
            Map<String, Object> param = new HashMap<String, Object>();
            responseHandler.setCurrentType(1);
            // Only the original order_id is sent; none of the edited preChangeInfo values go with
            // this request.
            param.put("order_id", appointInfo.getOrder_id());
            HttpClientConnector.HttpClientRequestCommon("https://app.example/api1.9.3/pre/begin_reserve_order.aspx", param,
                    responseHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                    HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
        } else {
            loadingView.showError();
        }

    }


    private void showTimeErrorDialog(int currentType) {
        String content;
        // Codes follow the save check: 0 means the arrival is before the hold start, 1 means it is
        // after the hold end, and any other value means the arrival is in the past.
        if (currentType == 0) {
            content = "您修改后的客户预抵时间早于留房开始时间，请返回修改";
        } else if (currentType == 1) {
            content = "您修改后的客户预抵时间已超过留牌结束时间,请返回修改";
        } else {
            content = "客户预抵时间不能早于当前时间,请返回修改";
        }
        MessageDialog.MessageDialogBuilder dialog = new MessageDialog.MessageDialogBuilder(this);
        dialog.setMessage(content);
        dialog.hideTitle();
        dialog.setColorString("#37BFC8");
        // The single button uses DialogDismissListener; with outside taps ignored, that button is
        // the only way out.
        dialog.setPositiveButton("返回修改", new DialogDismissListener(this));
        Dialog d = dialog.create();
        d.setCanceledOnTouchOutside(false);
        d.show();
    }


    private static class ReserveHandler extends BaseHandler {

        /**
         * Held weakly so that a late server reply does not keep a closed activity in memory.
         */
        WeakReference<ChangeTechAppointmentActivity> activityRef;

        public ReserveHandler(ChangeTechAppointmentActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Drops the reply when the activity is gone or finishing, so no view is touched after
            // the screen closes.
            if (activityRef.get() == null || activityRef.get().isFinishing()) {
                return;
            }
            ChangeTechAppointmentActivity reserveOrder = activityRef.get();
            // A null payload only dismisses the loading view, with no toast and no finish.
            NetInfo netInfo = (NetInfo) msg.obj;
            switch (msg.what) {
                case 0:
                    if (reserveOrder.loadingView.isShowing()) {
                        reserveOrder.loadingView.dismiss();
                    }
                    // 网络请求后处理
                    if (netInfo != null && netInfo.getCode() == 0) {
                        //成功
                        reserveOrder.finish();
                    } else {
                        //失败
                        if (netInfo != null) {
                            // On failure the server's own message is shown, and the screen stays
                            // open for another try.
                            String msgd = netInfo.getMsg();
                            ToastUtils.showCustomMessage(msgd);
                        }
                    }
                    break;
                case 1:
                    //开始留牌的结果
                    if (reserveOrder.loadingView.isShowing()) {
                        reserveOrder.loadingView.dismiss();
                    }
                    // Begin-hold result: success shows a fixed toast and then closes, and failure
                    // behaves like case 0.
                    if (netInfo != null && netInfo.getCode() == 0) {
                        //成功
                        ToastUtils.showCustomMessage("留牌成功");
                        reserveOrder.finish();
                    } else {
                        //失败
                        if (netInfo != null) {
                            ToastUtils.showCustomMessage(netInfo.getMsg());
                        }
                    }
                    break;
            }
        }
    }
}
