/*
 * Collects a technician's appointment or leave entry (customer name, phone, remark and an optional
 * time range) and posts it to API.shopManager.PreTechAdd. ButterKnife binds the views in onCreate,
 * and the begin and end fields open a date-time popup. Both save buttons first pass checkDataFunc;
 * requestData then sends the form with a state of 1 or 2. AddAppointmentHandler receives the reply
 * and hides the loading mask. It then finishes with result 100, toasts the server message, or, for
 * error code -200, shows a confirm dialog.
 */
package com.valdatro.handneartech.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.info.NetBaseInfo;
import com.valdatro.handneartech.utils.BaseHandler;
import com.valdatro.handneartech.utils.DateUtils;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.utils.ToastUtils;
import com.valdatro.handneartech.widget.MessageDialog;
import com.valdatro.handneartech.widget.CustomMaskLayerView;
import com.valdatro.handneartech.widget.DateTimePickerPopup;

import java.lang.ref.WeakReference;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * 添加技师预约
 */
public class AddAppointmentActivity extends BaseActivity  {

    @BindView(R.id.custom_name_ed)
    EditText mCustomNameEd;
    @BindView(R.id.tech_no_ed)
    EditText mTechNoEd;
    @BindView(R.id.begin_time_ed)
    EditText mBeginTimeEd;

    @BindView(R.id.custom_loading_view)
    CustomMaskLayerView mCustomLoadingView;
    @BindView(R.id.begin_ll)
    LinearLayout mBeginLl;
    @BindView(R.id.end_time_ed)
    EditText mEndTimeEd;
    @BindView(R.id.end_ll)
    LinearLayout mEndLl;
    @BindView(R.id.remark_tv)
    EditText mRemarkTv;
    @BindView(R.id.save_btn)
    Button mSaveBtn;
    @BindView(R.id.stay_btn)
    Button mStayBtn;
    @BindView(R.id.phone_no_ed)
    EditText mPhoneNoEd;
    @BindView(R.id.tech_label)
    TextView mTechLabel;
    @BindView(R.id.select_room_tv)
    TextView mSelectRoomTv;
    @BindView(R.id.main)
    RelativeLayout mMain;

    @BindView(R.id.fill_flag_id)
    TextView fillFlagId;

    /**
     * Start and end of the range, defaulting to the moment the activity is created; requestData
     * sends them only when the matching text field is non-empty.
     */
    Date beginTime = new Date();
    Date endTime = new Date();
    private DateTimePickerPopup startTimePicker;
    private DateTimePickerPopup endTimePicker;
    /**
     * Single popup instance; once created, startTimePicker and endTimePicker point to it.
     */
    DateTimePickerPopup timePicker;
    /**
     * Set to 0 while the begin field is being picked and 1 for the end field.
     */
    int timeMode;
    SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd HH:mm");
    private final int initialOption = 1;
    private final int initialFlag = 0;
    /**
     * Request code for the room picker, matched in onActivityResult.
     */
    private int roomRequestCode = 17;

    /**
     * 初始化数据
     */
    private void initData() {
        getIntent();
    }

    /**
     * 初始化ＵＩ
     */
    private void initView() {

        setTitleText("技师预约");

        // 如果预填单功能关闭，则手机号不是必填
        if (HandNearUserInfo.getInstance(AppLoader.getInstance()).getIsPreFill()) {
            fillFlagId.setVisibility(View.VISIBLE);
        } else {
            fillFlagId.setVisibility(View.INVISIBLE);
        }

        // The technician field shows name(no); for example, name A and number 12 give A(12).
        mTechLabel.setText("技师：");
        mTechNoEd.setText(MessageFormat.format("{0}({1})", HandNearUserInfo.getInstance(AppLoader.getInstance()).getTechnician_name(),
                HandNearUserInfo.getInstance(AppLoader.getInstance()).getTechnician_no()));

        // Hidden, so the room picker is not offered from this screen.
        mSelectRoomTv.setVisibility(View.GONE);
    }

    /**
     * 校验输入数据
     */
    public boolean checkDataFunc() {
        // Checks run in order, and the first failure toasts and returns false. The phone is
        // required only when pre-fill is on, and any non-empty phone under 4 characters fails,
        // such as 123. Times must be both set or both empty; if both are empty the check passes,
        // and requestData then sends empty strings.
        boolean res = false;
        if (HandNearUserInfo.getInstance(AppLoader.getInstance()).getIsPreFill()
                && TextUtils.isEmpty(mPhoneNoEd.getText())) {
            ToastUtils.showCustomMessage("手机号不能为空");
            return res;
        }

        if (!TextUtils.isEmpty(mPhoneNoEd.getText()) && mPhoneNoEd.getText().toString().length() < 4) {
            ToastUtils.showCustomMessage("请输入正确的手机号");
            return res;
        }

        if (TextUtils.isEmpty(mTechNoEd.getText())) {
            ToastUtils.showCustomMessage("技师工号不能为空");
            return res;
        }
        if (TextUtils.isEmpty(mBeginTimeEd.getText().toString()) && !TextUtils.isEmpty(mEndTimeEd.getText().toString())) {
            ToastUtils.showCustomMessage("请选择开始时间");
            return res;
        }
        if (TextUtils.isEmpty(mEndTimeEd.getText().toString()) && !TextUtils.isEmpty(mBeginTimeEd.getText().toString())) {
            ToastUtils.showCustomMessage("请选择结束时间");
            return res;
        }
        res = true;
        return res;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return for request code 17 writes room_no into the technician field.
        if (resultCode == Activity.RESULT_OK) {
            // 选择房间

            if (requestCode == roomRequestCode) {
                String selectedRoom = data.getStringExtra("room_no");
                mTechNoEd.setText(selectedRoom);
            }
        }

    }

    @OnClick(R.id.begin_time_ed)
    public void onBeginTimeEdClicked() {
        onBeginTimeLayoutClick();
    }

    @OnClick(R.id.begin_ll)
    public void onBeginTimeLayoutClick() {
        // Set first so the ternary below picks beginTime as the popup's starting value, formatted
        // yyyy-MM-dd HH:mm:ss.
        timeMode = 0;
        // The popup is built on first open and then reused. timePicker is shared, so whichever
        // field opens first creates the one instance that both fields show.
        if (startTimePicker == null) {
            if (timePicker == null) {
                timePicker = new DateTimePickerPopup(this, new BeginTimeSelectListener(this),
                        DateUtils.getFormatTime(timeMode == 0 ? beginTime : endTime, "yyyy-MM-dd HH:mm:ss"));
            }
            startTimePicker = timePicker;
        }
        // Anchored at the bottom centre of the root layout.
        startTimePicker.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        setIsTitleBar(true);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_appointment_with_tech);
        // Binding must follow setContentView so the views exist, and must come before initView,
        // which uses the bound fields.
        ButterKnife.bind(this);

        initData();
        initView();
    }

    @OnClick(R.id.end_time_ed)
    public void onEndTimeEdClicked() {
        onEndTimeLayoutClick();
    }

    @OnClick(R.id.end_ll)
    public void onEndTimeLayoutClick() {
        timeMode = 1;
        if (endTimePicker == null) {
            if (timePicker == null) {
                // The starting value is endTime in either branch of the ternary.
                timePicker = new DateTimePickerPopup(this, new EndTimeSelectListener(this),
                        DateUtils.getFormatTime(timeMode == 0 ? endTime : endTime, "yyyy-MM-dd HH:mm:ss"));
            }
            endTimePicker = timePicker;
        }
        endTimePicker.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @OnClick(R.id.save_btn)
    public void onSaveButtonClick() {

        if (checkDataFunc()) {
            // Sends state 1 for save, with Isconfirm 0.
            requestData(1, 0);
        }
    }


    @OnClick(R.id.select_room_tv)
    public void onSelectRoomClick() {
        // 选择房间
        Intent intent = new Intent(this, ChangeRoomStateActivity.class);
        intent.putExtra("entry_type", 1);
        startActivityForResult(intent, roomRequestCode);
    }

    @OnClick(R.id.stay_btn)
    public void onStayButtonClick() {


        if (checkDataFunc()) {
            // The mask is shown here and again in requestData, which dismisses it if the network
            // check fails.
            mCustomLoadingView.setTransparentMode(2);
            mCustomLoadingView.showLoading();

            requestData(2, 0);

        }
    }

    /**
     * 添加预约接口
     */
    public void requestData(final int leave, final int isconfirm) {

        // When the check fails, the check shows its toast and the loading mask is dismissed
        // instead of sending.
        if (NetworkUtils.checkNetWorkWithToast()) {
            mCustomLoadingView.setTransparentMode(2);
            mCustomLoadingView.showLoading();

            // Keys are the server's field names. State carries the leave argument (1 for save, 2
            // for stay), and Isconfirm carries the second argument.
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("CustomName", mCustomNameEd.getText().toString());  // 客户姓名
            params.put("Mobile", mPhoneNoEd.getText().toString()); // 手机号

            // 请假开始时间，精确到分
            String beginTime = TextUtils.isEmpty(mBeginTimeEd.getText().toString()) ?
                    "" : DateUtils.getFormatTime(this.beginTime, "yyyy-MM-dd HH:mm");
            // The local beginTime shadows the field, so the value comes from this.beginTime
            // formatted to the minute, which drops seconds.
            params.put("LeaveBeginTime", beginTime);
            // 请假结束时间，精确到分
            String endTime = TextUtils.isEmpty(mEndTimeEd.getText().toString()) ?
                    "" : DateUtils.getFormatTime(this.endTime, "yyyy-MM-dd HH:mm");
            params.put("LeaveEndTime", endTime);

            params.put("Remark", mRemarkTv.getText().toString());
            params.put("State", leave);
            params.put("Isconfirm", isconfirm);
            params.put("TechCode", HandNearUserInfo.getInstance(AppLoader.getInstance()).getTechnician_no());

            // Set on the same handler instance that receives the reply, before the request goes
            // out.
            handler.setCurrentType(1);
            HttpClientConnector.HttpClientRequestCommon("API.shopManager.PreTechAdd",
                    params, handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                    HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
        } else {
            mCustomLoadingView.dismiss();
        }

    }

    /**
     * Although declared after the methods, the field initializer runs when the activity is
     * constructed, so the handler exists before any click.
     */
    private AddAppointmentHandler handler = new AddAppointmentHandler(this);

    /**
     * Static with a weak reference, so a queued reply does not hold a destroyed activity; replies
     * are dropped once it is gone or finishing.
     */
    static class AddAppointmentHandler extends BaseHandler {

        WeakReference<AddAppointmentActivity> activityRef;

        public AddAppointmentHandler(AddAppointmentActivity activity) {
            activityRef = new WeakReference<AddAppointmentActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (activityRef.get() == null) {
                return;
            }

            if (activityRef.get().isFinishing()) {
                return;
            }

            AddAppointmentActivity activity = activityRef.get();
            // Cast before the switch, so every message is expected to carry a NetBaseInfo; the
            // mask is dismissed for every message.
            NetBaseInfo result = (NetBaseInfo) msg.obj;

            /**
             * 关闭等待动画
             */
            activity.mCustomLoadingView.dismiss();


            switch (msg.what) {
                case 1:
                    // The try also covers a null result: the NullPointerException from reading it
                    // is caught and printed, and nothing is shown.
                    try {
                        AddAppointmentActivity safeActivity = activityRef.get();

                        if (result.isIsError()) {

                            // Error code -200 asks for confirmation in a dialog titled with the
                            // server message; any other error only shows its message.
                            if (TextUtils.equals(result.getErrCode(), "-200")) {
                                MessageDialog.MessageDialogBuilder builder = new MessageDialog.MessageDialogBuilder(safeActivity);

                                builder
                                        .setTitle(result.getErrMsg())
                                        .setPositiveButton("确定", new RequestDataClickListener(this, safeActivity))
                                        .setNegativeButton("取消", new AddAppointmentCancelListener(this));

                                Dialog dialog = builder.create();
                                // Not cancelable, so the user must choose one of the two buttons.
                                dialog.setCancelable(false);
                                dialog.show();

                            } else {
                                ToastUtils.showCustomMessage(result.getErrMsg());
                            }
                        } else {
                            ToastUtils.showCustomMessage("保存成功");
                            // Result code 100 goes back to the starting activity before finishing.
                            safeActivity.setResult(100);
                            safeActivity.finish();

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
            }
        }
    }
}
