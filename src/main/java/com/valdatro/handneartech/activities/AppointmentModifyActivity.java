/*
 * Edits an appointment passed in through the intent extra "APPOINTMENT_DETAIL_BEAN": initView
 * copies its customer name, mobile, technician number, time window and remark into the form and
 * shows its state. The save and stay buttons both go through requestData, which validates the form
 * with checkDataFunc, shows the loading mask and posts the form to API.shopManager.PreTechUpdate
 * with State and Updatelogo set to 1 or 2. ActivityHandler receives the reply through a weak
 * reference, hides the mask and closes the screen on success. beginDate and endDate hold the
 * chosen window; the two picker click handlers read them and share one popup instance.
 */
package com.valdatro.handneartech.activities;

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
import com.valdatro.handneartech.bean.AppointmentDetailBean;
import com.valdatro.handneartech.constants.AppointmentStatuType;
import com.valdatro.handneartech.info.NetBaseInfo;
import com.valdatro.handneartech.utils.BaseHandler;
import com.valdatro.handneartech.utils.DateUtils;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.CachedImageLoader;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.utils.ToastUtils;
import com.valdatro.handneartech.widget.CustomMaskLayerView;
import com.valdatro.handneartech.widget.DateTimePickerPopup;
import com.valdatro.handneartech.widget.MessageDialog.MessageDialogBuilder;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class AppointmentModifyActivity extends BaseActivity {

    @BindView(R.id.room_tech_tv)
    TextView mRoomTechTv;
    @BindView(R.id.state_tv)
    TextView mStateTv;
    @BindView(R.id.custom_name_ed)
    EditText mCustomNameEd;
    @BindView(R.id.phone_no_ed)
    EditText mPhoneNoEd;
    @BindView(R.id.tech_label)
    TextView mTechLabel;
    @BindView(R.id.tech_no_ed)
    EditText mTechNoEd;
    @BindView(R.id.select_room_tv)
    TextView mSelectRoomTv;
    @BindView(R.id.start_leave_time)
    TextView mStartLeaveTime;
    @BindView(R.id.begin_time_ed)
    EditText mBeginTimeEd;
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
    @BindView(R.id.custom_loading_view)
    CustomMaskLayerView mCustomLoadingView;
    @BindView(R.id.main)
    RelativeLayout main;
    @BindView(R.id.fill_flag_id)
    TextView fillFlagId;
    /**
     * Handler given to every request; it keeps only a weak reference back to this activity, so a
     * reply that arrives after the screen is gone is dropped in handleMessage.
     */
    private AppointmentModifyActivity.ActivityHandler messageHandler = new AppointmentModifyActivity.ActivityHandler(this);
    private int statusCode = 0;
    private AppointmentDetailBean detailBean;
    /**
     * Request code 0x11 (17) for the room screen; onActivityResult accepts a room number only when
     * this code comes back.
     */
    private int roomRequestCode = 0x11;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setIsTitleBar(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_modify);
        ButterKnife.bind(this);
        mCustomLoadingView.dismiss();
        Intent intent = getIntent();
        // May be null when the extra is missing; initView then leaves the form blank and
        // requestData returns before sending anything.
        detailBean = intent.getParcelableExtra("APPOINTMENT_DETAIL_BEAN");
        initView();
    }

    private void initView() {
        setTitleText("修改预约");
        // The room entry is hidden, so the select_room_tv click and the room result path are
        // reached only if this view is shown again.
        mSelectRoomTv.setVisibility(View.GONE);
        mTechLabel.setText("技师：");
        mTechNoEd.setHint("请输入技师号");
        if (HandNearUserInfo.getInstance(AppLoader.getInstance()).getIsPreFill()) {//启用预写时，预约人手机号为必填。
            //设置“ ”提示字样为显示
            fillFlagId.setVisibility(View.VISIBLE);
        } else {
            //设置为隐藏
            fillFlagId.setVisibility(View.INVISIBLE);
        }
        if (detailBean != null) {
            mCustomNameEd.setText(TextUtils.isEmpty(detailBean.getCustomName()) ? "" : detailBean.getCustomName());
            // A stored mobile of "0000" is shown as an empty field, the same as a missing one.
            mPhoneNoEd.setText(TextUtils.isEmpty(detailBean.getCustomMobile()) || TextUtils.equals(detailBean.getCustomMobile(), "0000") ? "" : detailBean.getCustomMobile());
            mTechNoEd.setText(TextUtils.isEmpty(detailBean.getTechNo()) ? "" : detailBean.getTechNo());
            // Both time fields stay blank when the appointment has no time window (getIsTime() ==
            // 0); checkDataFunc later requires both or neither to be filled.
            mBeginTimeEd.setText(TextUtils.isEmpty(detailBean.getReverseStartTime()) || detailBean.getIsTime() == 0 ? "" : DateUtils.formatMomentSpec(detailBean.getReverseStartTime(), "MM/dd HH:mm"));
            mEndTimeEd.setText(TextUtils.isEmpty(detailBean.getRevverseEndTime()) || detailBean.getIsTime() == 0 ? "" : DateUtils.formatMomentSpec(detailBean.getRevverseEndTime(), "MM/dd HH:mm"));
            // The dates are parsed even when the fields are blank, so the pickers open on the
            // stored times; requestData ignores them when the begin field is empty.
            beginDate = DateUtils.getDate(detailBean.getReverseStartTime());
            endDate = DateUtils.getDate(detailBean.getRevverseEndTime());
            mRemarkTv.setText(TextUtils.isEmpty(detailBean.getRemark()) ? "" : detailBean.getRemark());
            // Called only inside the null check because resetStatus reads detailBean directly.
            resetStatus();
        }
    }

    /**
     * Runs the checks in order and stops at the first failure with a toast, returning false. The
     * phone is required only when pre-fill is on, and any entered phone needs at least four
     * characters: "123" fails, "1234" passes. The technician number is always required. The last
     * two checks reject a window with only one end set, so a request carries either both times or
     * none.
     */
    public boolean checkDataFunc() {
        if (HandNearUserInfo.getInstance(AppLoader.getInstance()).getIsPreFill() && TextUtils.isEmpty(mPhoneNoEd.getText())) {
            ToastUtils.showCustomMessage("手机号不能为空");
            return false;
        } else if (!TextUtils.isEmpty(mPhoneNoEd.getText()) && mPhoneNoEd.getText().toString().length() < 4) {
            ToastUtils.showCustomMessage("请输入正确的手机号");
            return false;
        } else if (TextUtils.isEmpty(mTechNoEd.getText())) {
            ToastUtils.showCustomMessage("技师工号不能为空");
            return false;
        } else if (TextUtils.isEmpty(mBeginTimeEd.getText().toString()) && !TextUtils.isEmpty(mEndTimeEd.getText().toString())) {
            ToastUtils.showCustomMessage("请选择开始时间");
            return false;
        } else if (TextUtils.isEmpty(mEndTimeEd.getText().toString()) && !TextUtils.isEmpty(mBeginTimeEd.getText().toString())) {
            ToastUtils.showCustomMessage("请选择结束时间");
            return false;
        } else {
            return true;
        }


    }


    /**
     * Both buttons go through requestData with isconfirm 0; save passes 1 and stay passes 2 as the
     * update mode.
     */
    @OnClick({R.id.save_btn, R.id.stay_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.save_btn: {
                requestData(1, 0);
                break;
            }
            case R.id.stay_btn: {
                requestData(2, 0);
                break;
            }
        }
    }

    /**
     * Guards run in order: network, form validation, then detailBean; any failure returns before
     * the loading mask appears, so the mask is shown only when a request is actually sent. The two
     * branches build the same parameters and differ only in State, Updatelogo and the handler type
     * (1 or 2).
     */
    public void requestData(int updatelogo, int isconfirm) {
        if (!NetworkUtils.checkNetWorkWithToast()) {
            return;
        }
        if (!checkDataFunc())
            return;
        if (detailBean == null) {
            return;
        }
        mCustomLoadingView.setTransparentMode(2);
        mCustomLoadingView.showLoading();
        if (updatelogo == 1) {
            HashMap<String, Object> paramMap = new HashMap<>();
            paramMap.put("SubscribeID", detailBean.getID());
            paramMap.put("CustomName", mCustomNameEd.getText().toString());
            paramMap.put("Mobile", mPhoneNoEd.getText().toString());
            paramMap.put("TechCode", mTechNoEd.getText().toString());
            // Dates go out as yyyy-MM-dd HH:mm:ss; if the begin field is blank both are replaced
            // by empty strings, which checkDataFunc guarantees matches a blank end field.
            String startTime = DateUtils.getFormatTime(beginDate, "yyyy-MM-dd HH:mm:ss");
            String endTime = DateUtils.getFormatTime(endDate, "yyyy-MM-dd HH:mm:ss");
            if (TextUtils.isEmpty(mBeginTimeEd.getText())) {
                startTime = "";
                endTime = "";
            }
            paramMap.put("LeaveBeginTime", startTime);
            paramMap.put("LeaveEndTime", endTime);
            paramMap.put("State", 1);
            paramMap.put("Updatelogo", 1);
            paramMap.put("Remark", mRemarkTv.getText().toString());
            paramMap.put("isconfirm", isconfirm);
            // Marks the handler with the same number as the save case in handleMessage.
            messageHandler.setCurrentType(1);
            HttpClientConnector.HttpClientRequestCommon("API.shopManager.PreTechUpdate", paramMap, messageHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4, null);

        } else {
            HashMap<String, Object> paramMap = new HashMap<>();
            paramMap.put("SubscribeID", detailBean.getID());
            paramMap.put("CustomName", mCustomNameEd.getText().toString());
            paramMap.put("Mobile", mPhoneNoEd.getText().toString());
            paramMap.put("TechCode", mTechNoEd.getText().toString());
            String startTime = DateUtils.getFormatTime(beginDate, "yyyy-MM-dd HH:mm:ss");
            String endTime = DateUtils.getFormatTime(endDate, "yyyy-MM-dd HH:mm:ss");
            if (TextUtils.isEmpty(mBeginTimeEd.getText())) {
                startTime = "";
                endTime = "";
            }
            paramMap.put("LeaveBeginTime", startTime);
            paramMap.put("LeaveEndTime", endTime);
            paramMap.put("State", 2);
            paramMap.put("Updatelogo", 2);
            paramMap.put("Remark", mRemarkTv.getText().toString());
            paramMap.put("isconfirm", isconfirm);
            // Type 2 lines up with the stay case in handleMessage, which offers a dialog on error
            // code "-200".
            messageHandler.setCurrentType(2);
            HttpClientConnector.HttpClientRequestCommon("API.shopManager.PreTechUpdate", paramMap, messageHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4, null);

        }

    }

    /**
     * Receives network replies as NetBaseInfo in msg.obj and reacts by msg.what. Holding the
     * activity weakly keeps a closed screen from being held in memory while a request is pending.
     */
    public static class ActivityHandler extends BaseHandler {
        WeakReference<AppointmentModifyActivity> activityRef;

        public ActivityHandler(AppointmentModifyActivity activity) {
            this.activityRef = new WeakReference<AppointmentModifyActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Replies that arrive after the activity is collected or finishing are ignored, so no
            // view of a closed screen is touched.
            if (activityRef.get() == null || activityRef.get().isFinishing()) {
                return;
            }
            final AppointmentModifyActivity activity = activityRef.get();
            NetBaseInfo obj = (NetBaseInfo) msg.obj;
            // The mask is hidden before the switch, so it clears for every reply, success or
            // error, including what values no case matches.
            activity.mCustomLoadingView.dismiss();
            switch (msg.what) {
                case 1: {
                    if (!obj.isError()) {
                        ToastUtils.showCustomMessage("修改成功");
                        activity.finish();
                    } else {
                        ToastUtils.showCustomMessage(obj.getErrMsg());
                    }
                    break;
                }
                case 2: {//留牌
                    if (!obj.isError()) {
                        // The state is changed on the bean before resetStatus so the label shows
                        // the new stay state; finish() does not end this method, so resetStatus
                        // still runs.
                        activity.detailBean.setState(AppointmentStatuType.APPOINTMENT_STATU_BEING_STATY.getValue());
                        ToastUtils.showCustomMessage("留牌成功");
                        activity.finish();
                        activity.resetStatus();

                    } else {
                        // Error code "-200" gets a non-cancelable dialog titled with the server
                        // message, whose positive button uses RetryDialogListener with this
                        // handler and the activity; any other error is only shown as a toast.
                        if (TextUtils.equals(obj.getErrCode(), "-200")) {
                            final MessageDialogBuilder builder = new MessageDialogBuilder(activity);
                            builder.setTitle(obj.getErrMsg())
                                    .setPositiveButton("确定", new RetryDialogListener(this,activity))
                                    .setNegativeButton("取消", new AppointmentModifyDismissListener(this));
                            Dialog dialog = builder.create();
                            dialog.setCancelable(false);
                            dialog.show();
                        } else {
                            ToastUtils.showCustomMessage(obj.getErrMsg());
                        }
                    }
                    break;
                }
                // Cases 3 and 4 only close the screen on success; requestData itself sets types 1
                // and 2 only.
                case 3: {

                    if (!obj.isError()) {
                        activity.finish();
                    } else {
                        ToastUtils.showCustomMessage(obj.getErrMsg());
                    }
                    break;
                }

                case 4: {
                    if (!obj.isError()) {
                        activity.finish();
                    } else {
                        ToastUtils.showCustomMessage(obj.getErrMsg());
                    }
                    break;
                }
            }
        }
    }

    /**
     * Maps detailBean's state to a label and color: the two waiting and stay states use blue,
     * completed and cancelled use member_tip_color. getAppointmentStatuType must return non-null,
     * since a switch on a null enum throws NullPointerException; any other enum value leaves the
     * label as it was.
     */
    public void resetStatus() {
        AppointmentStatuType returnStatu = null;
        returnStatu = AppointmentStatuType.getAppointmentStatuType(detailBean.getState());
        switch (returnStatu) {
            case APPOINTMENT_STATU_WAIT_FOR_STAY: {
                mStateTv.setText("待留牌");
                mStateTv.setTextColor(CachedImageLoader.GetColor(R.color.blue_color));
                break;
            }
            case APPOINTMENT_STATU_BEING_STATY: {
                mStateTv.setText("留牌中");
                mStateTv.setTextColor(CachedImageLoader.GetColor(R.color.blue_color));
                break;
            }
            case APPOINTMENT_STATU_COMPLETE: {
                mStateTv.setText("已完成");
                mStateTv.setTextColor(CachedImageLoader.GetColor(R.color.member_tip_color));
                break;
            }
            case APPOINTMENT_STATU_CANCEL: {
                mStateTv.setText("已取消");
                mStateTv.setTextColor(CachedImageLoader.GetColor(R.color.member_tip_color));
                break;
            }
        }
    }


    /**
     * Opens ChangeRoomStateActivity with entry_type 1 and waits for a result under
     * roomRequestCode.
     */
    @OnClick(R.id.select_room_tv)
    public void onViewClicked() {
        Intent intent = new Intent(this, ChangeRoomStateActivity.class);
        intent.putExtra("entry_type", 1);
        startActivityForResult(intent, roomRequestCode);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, and data is read without a null check, so the room screen
        // must return an intent in that case; its room_no is written into the technician field.
        switch (resultCode) {
            case RESULT_OK: {
                if (requestCode == roomRequestCode) {
                    String roomNo = data.getStringExtra("room_no");
                    mTechNoEd.setText(roomNo);
                }
            }
        }
    }

    /**
     * pickTarget is set first because the popup's initial time is chosen from it; here it is
     * always 1, so a new popup starts at beginDate. The popup is built only once and shared:
     * whichever of begin or end is tapped first creates it with its own callback, and the other
     * picker reuses that instance. setSpecTime2 then moves it to beginDate before it is shown at
     * the bottom of main.
     */
    @OnClick(R.id.begin_ll)
    public void onBeginLlClicked() {
        pickTarget = 1;
        if(beginPicker == null){
            if(pickerPopup == null){
                pickerPopup = new DateTimePickerPopup(AppointmentModifyActivity.this,
                        new AppointmentTimeCallback(this), DateUtils.getFormatTime(pickTarget==1?beginDate:endDate,"yyyy-MM-dd HH:mm:ss"),3);
            }
            beginPicker = pickerPopup;
        }
        beginPicker.setSpecTime2(beginDate);
        beginPicker.showAtLocation((View) this.findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * The text field and its row open the same picker.
     */
    @OnClick(R.id.begin_time_ed)
    public void onBeginTimeEdClicked() {
        onBeginLlClicked();
    }

    @OnClick(R.id.end_ll)
    public void onEndLlClicked() {
        // Mirror of onBeginLlClicked with pickTarget 2 and endDate; if the begin picker ran first,
        // endPicker is the popup already built with AppointmentTimeCallback.
        pickTarget = 2;
        if(endPicker == null) {
            if(pickerPopup == null) {
                pickerPopup = new DateTimePickerPopup(AppointmentModifyActivity.this,
                        new AppointmentModifyTimeCallback(this), DateUtils.getFormatTime(pickTarget == 1 ? beginDate : endDate, "yyyy-MM-dd HH:mm:ss"),3);
            }
            endPicker = pickerPopup;
        }
        endPicker.setSpecTime2(endDate);
        endPicker.showAtLocation((View) this.findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @OnClick(R.id.end_time_ed)
    public void onEndTimeEdClicked() {
        onEndLlClicked();
    }
    /**
     * Once set, both picker fields point at pickerPopup; pickTarget tells which end is being
     * edited, 1 for begin and 2 for end.
     */
    private DateTimePickerPopup beginPicker;
    private DateTimePickerPopup endPicker;
    DateTimePickerPopup pickerPopup;
    int pickTarget;
    /**
     * Both default to now until initView parses the appointment's times.
     */
    Date beginDate = new Date();
    Date endDate = new Date();
    SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd HH:mm");
}
