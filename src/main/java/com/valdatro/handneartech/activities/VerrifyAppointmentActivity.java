/*
 * Shows one existing appointment so a technician can review and edit it, then saves the changes to
 * the server. onCreate reads the order id from the intent and binds the views. When online, it
 * requests the appointment details and, if none are cached, the room types. The nested
 * ReserveHandler receives each reply and tells them apart by the type number set just before each
 * request. A details reply fills the form through bindReserveInfo, and the title-bar save button
 * validates the form and posts the edits, while a mask layer shows loading, error or no-content
 * states throughout.
 */
package com.valdatro.handneartech.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.CommodityBean;
import com.valdatro.handneartech.bean.ProjectBean;
import com.valdatro.handneartech.bean.ReserveInfoBean;
import com.valdatro.handneartech.bean.RoomTypeBean;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.picker.listener.TimePickerCallback;
import com.valdatro.handneartech.utils.BaseHandler;
import com.valdatro.handneartech.utils.DateUtils;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.utils.ToastUtils;
import com.valdatro.handneartech.widget.CustomMaskLayerView;
import com.valdatro.handneartech.widget.DateTimePickerPopup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * 技师审核预约Activity
 */
public class VerrifyAppointmentActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * These four are compile-time constants, being final with constant initializers, which lets
     * them serve as case labels in the switch statements below; type 0 is a technician booking and
     * type 1 a room booking.
     */
    private final int typeEngineerValue = 0, typeRoomsValue = 1, genderMaleValue = 0, genderFemaleValue = 1;
    private final boolean trueValue = true, falseValue = false;
    private EditText tipsEdit, phoneEdit, nameEdit, peopleNumberEdit, operatorEdit, engineerNoEdit, roomNoEdit, durationEdit;
    private TextView projectNameView, rightTitleView, preStatusView;
    /**
     * orderId stays -1 when the intent carries no "order_id". reserveType picks the validation
     * branch and decides whether technician_no is sent. genderType is written only by the gender
     * boxes.
     */
    private int orderId, reserveType, genderType;
    private ProjectBean chosenProject;
    private String telephone;
    private CheckBox maleCheck, femaleCheck, engineerCheck, roomsCheck;
    private LinearLayout engineerLayout;
    LinearLayout roomsLayout;
    TextView arriveTimeView, roomTypeView, effectiveTimeView;
    /**
     * Raw time strings that submitModify sends; the TextViews show a reformatted copy.
     */
    String arriveTime, effectTime;
    Date arriveDate, effectDate;
    RoomTypeBean roomType;
    private RoomTypePopup roomTypePopup;
    /**
     * Index of the room row drawn with a check mark; it starts at 0, so the first row shows as
     * checked before any choice is made.
     */
    int selectedRoomIndex;
    private TimePickerCallback timeSelectListener;
    /**
     * Set to 0 before the picker opens for the arrival time and to 1 before it opens for the
     * effective time, recording which field the shared timeSelectListener is serving.
     */
    int timeTarget;
    private CustomMaskLayerView maskLayer;
    /**
     * This runs while the activity object is being built, before onCreate. The handler later
     * clears and refills this same list in place, or adopts the fetched list when none was
     * cached here.
     */
    ArrayList<RoomTypeBean> roomTypes = (ArrayList) HandNearUserInfo.getInstance(this).getRoomTypes();
    private ReserveInfoBean reserveInfo;
    private CheckBox confirmedCheck, unconfirmedCheck;

    /**
     * Looks up every form view and sets the defaults: unconfirmed is ticked, the operator box
     * holds the logged-in technician's number, and the technician section is shown while the room
     * section is hidden, matching reserveType's default of 0. bindListeners and bindReserveInfo
     * use these fields, so this must run first.
     */
    private void initView() {
        confirmedCheck = (CheckBox) findViewById(R.id.check_box_has_been_confirmed);
        unconfirmedCheck = (CheckBox) findViewById(R.id.check_box_unconfirmed);
        confirmedCheck.setChecked(false);
        unconfirmedCheck.setChecked(true);
        maskLayer = (CustomMaskLayerView) findViewById(R.id.view_mask);
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        nameEdit = (EditText) findViewById(R.id.et_name);
        peopleNumberEdit = (EditText) findViewById(R.id.et_people_number);
        operatorEdit = (EditText) findViewById(R.id.et_operator);
        operatorEdit.setText(HandNearUserInfo.getInstance(this).getTechnician_no());
        tipsEdit = (EditText) findViewById(R.id.et_tips);
        preStatusView = (TextView) findViewById(R.id.pre_status_id);
        maleCheck = (CheckBox) findViewById(R.id.check_box_male);
        femaleCheck = (CheckBox) findViewById(R.id.check_box_female);
        engineerCheck = (CheckBox) findViewById(R.id.check_box_enginner);
        roomsCheck = (CheckBox) findViewById(R.id.check_box_romms);
        arriveTimeView = (TextView) findViewById(R.id.tv_arrive_time);
        effectiveTimeView = (TextView) findViewById(R.id.tv_effective_time);
        engineerLayout = (LinearLayout) findViewById(R.id.ll_enginner);
        engineerNoEdit = (EditText) findViewById(R.id.et_engineer_no);
        projectNameView = (TextView) findViewById(R.id.tv_projects_name);
        roomsLayout = (LinearLayout) findViewById(R.id.ll_rooms);
        roomTypeView = (TextView) findViewById(R.id.tv_room_type);
        roomNoEdit = (EditText) findViewById(R.id.et_room_no);
        durationEdit = (EditText) findViewById(R.id.et_duration);
        engineerLayout.setVisibility(View.VISIBLE);
        roomsLayout.setVisibility(View.GONE);
    }

    /**
     * Copies the fetched appointment into the form and returns at once when nothing has been
     * fetched. reserveType is overwritten from the server, so later validation and submission
     * follow the stored booking type.
     */
    private void bindReserveInfo() {
        if (reserveInfo == null)
            return;

        reserveType = reserveInfo.getType();
        // 标题栏保存可见
        rightTitleView.setVisibility(View.VISIBLE);
        phoneEdit.setText(reserveInfo.getCustomer_telephone());
        nameEdit.setText(reserveInfo.getCustomer_name());
        operatorEdit.setText(reserveInfo.getCreate_by() + "");
        tipsEdit.setText(reserveInfo.getRemark());
        // Any is_confirm other than 0 sets confirmed to true, so a value of 2 would be saved as
        // state 1; the status text is shown either way.
        if (reserveInfo.getIs_confirm() == 0) {
            confirmed = false;
            preStatusView.setText(reserveInfo.getStatus_code());
        } else {
            confirmed = true;
            preStatusView.setText(reserveInfo.getStatus_code());
        }
        // Only 0 and 1 move the check boxes; any other value leaves initView's default with
        // unconfirmed ticked, even though confirmed may be true.
        switch (reserveInfo.getIs_confirm()) {
            case 0: {
                confirmedCheck.setChecked(false);
                unconfirmedCheck.setChecked(true);
            }
            break;
            case 1: {
                confirmedCheck.setChecked(true);
                unconfirmedCheck.setChecked(false);
            }
            break;
        }
        // The confirmation row is shown only for technician bookings; a type other than 0 or 1
        // leaves both layouts as they were.
        switch (reserveInfo.getType()) {
            case typeEngineerValue: {
                roomsCheck.setChecked(false);
                engineerCheck.setChecked(true);
                engineerLayout.setVisibility(View.VISIBLE);
                roomsLayout.setVisibility(View.GONE);
                engineerNoEdit.setText(reserveInfo.getTechnician_no() + "");
                findViewById(R.id.ll_check_is_confirmed).setVisibility(View.VISIBLE);
            }
            break;
            case typeRoomsValue: {
                roomsCheck.setChecked(true);
                engineerCheck.setChecked(false);
                engineerLayout.setVisibility(View.GONE);
                roomsLayout.setVisibility(View.VISIBLE);
                findViewById(R.id.ll_check_is_confirmed).setVisibility(View.GONE);
            }
            break;
        }

        // arriveTime is assigned before formatting, so if DateUtils throws, the raw value is still
        // kept for submission while the view keeps its old text.
        try {
            String time = reserveInfo.getArrivals_time();
            if (!TextUtils.isEmpty(time)) {
                arriveTime = time;
                arriveTimeView.setText(DateUtils.formatMomentSpec(arriveTime, "yyyy-MM-dd HH:mm"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String time = reserveInfo.getEffect_time();
            if (!TextUtils.isEmpty(time)) {
                effectTime = time;
                effectiveTimeView.setText(DateUtils.formatMomentSpec(effectTime, "yyyy-MM-dd HH:mm"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs last, so the operator box ends up holding getCreate_by() and replaces the text
        // set near the top.
        operatorEdit.setText(reserveInfo.getCreate_by());
    }

    /**
     * Builds a fresh popup on every call and passes it the activity's own list; when no room types
     * are held, nothing opens. The popup is anchored below the boundry_room view.
     */
    private void showRoomTypePopup() {
        if (roomTypes != null && roomTypes.size() > 0) {
            roomTypePopup = new RoomTypePopup(this, roomTypes);
            roomTypePopup.showAsDropDown(findViewById(R.id.boundry_room));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 345 is the request code used when the project field starts
        // AppointmentSelectProjectActivity. The chosen CommodityBean is copied into a new
        // ProjectBean, with its price turned into a string. A result without data or without the
        // extra leaves the previous choice in place.
        if (requestCode == 345) {
            try {
                if (data != null) {
                    CommodityBean project = (CommodityBean) data.getParcelableExtra("chosen_project_bean");
                    if (project != null) {
                        ProjectBean proj = new ProjectBean();
                        proj.setCommodity_name(project.getCommodity_name());
                        proj.setCommodity_id(project.getCommodity_id());
                        proj.setCommodity_price("" + project.getPrice());
                        chosenProject = proj;
                        projectNameView.setText(chosenProject.getCommodity_name());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // One listener serves the title buttons and all the form controls. Paired check boxes are
        // set to exclusive states by hand, so tapping a box that is already ticked keeps it ticked
        // instead of clearing it.
        switch (v.getId()) {
            case R.id.btn_title_left: {
                finish();
            }
            break;
            case R.id.check_box_male: {
                maleCheck.setChecked(true);
                femaleCheck.setChecked(false);
                genderType = genderMaleValue;
            }
            break;
            case R.id.check_box_female: {
                femaleCheck.setChecked(true);
                maleCheck.setChecked(false);
                genderType = genderFemaleValue;
            }
            break;
            case R.id.check_box_enginner: {
                engineerLayout.setVisibility(View.VISIBLE);
                roomsLayout.setVisibility(View.GONE);
                engineerCheck.setChecked(true);
                roomsCheck.setChecked(false);
                reserveType = typeEngineerValue;
            }
            break;
            case R.id.check_box_romms: {
                roomsCheck.setChecked(true);
                engineerCheck.setChecked(false);
                roomsLayout.setVisibility(View.VISIBLE);
                engineerLayout.setVisibility(View.GONE);
                reserveType = typeRoomsValue;
            }
            break;
            // With a cached list, the popup opens at once. Otherwise a fetch is sent with
            // toDisplay true, and the handler opens the popup when the reply arrives.
            case R.id.tv_room_type: {
                if (roomTypes != null && roomTypes.size() > 0) {
                    showRoomTypePopup();
                } else {
                    requestRoomTypes(true);
                }
            }
            break;
            case R.id.tv_projects_name: {
                // A project can be picked only after a technician number is typed; otherwise the
                // toast shows and the chooser is not started.
                if (TextUtils.isEmpty(engineerNoEdit.getText())) {
                    ToastUtils.showCustomMessage("\u8f93\u5165\u6280\u5e08\u5de5\u53f7\u540e\u624d\u80fd\u9009\u9879\u76ee!");
                    return;
                }
                Intent appointment = new Intent(this, AppointmentSelectProjectActivity.class);
                appointment.putExtra("INTENT_FROM", 0);
                startActivityForResult(appointment, 345);
            }
            break;
            case R.id.check_box_has_been_confirmed: {
                confirmedCheck.setChecked(true);
                unconfirmedCheck.setChecked(false);
                confirmed = true;
                preStatusView.setText(reserveInfo.getStatus_code());
            }
            break;
            case R.id.check_box_unconfirmed: {
                confirmedCheck.setChecked(false);
                unconfirmedCheck.setChecked(true);
                confirmed = false;
                preStatusView.setText(reserveInfo.getStatus_code());
            }
            break;
            case R.id.tv_title_right: {
                // Saving is refused when the status code contains either of two fixed markers: a
                // message is shown and the screen closes without sending anything. Otherwise
                // submitModify runs its own checks.
                if (reserveInfo != null && reserveInfo.getStatus_code().contains("\u5df2\u5b89\u6392")) {
                    ToastUtils.showCustomMessage("\u6b64\u9884\u7ea6\u5df2\u7ecf\u5b89\u6392\u4e0b\u5355\u4e86,\u65e0\u6cd5\u4fee\u6539!");
                    finish();
                } else if (reserveInfo != null && reserveInfo.getStatus_code().contains("\u53d6\u6d88")) {
                    ToastUtils.showCustomMessage("\u6b64\u9884\u7ea6\u5df2\u7ecf\u53d6\u6d88,\u65e0\u6cd5\u4fee\u6539!");
                    finish();
                } else
                    submitModify();
            }
            break;
            case R.id.tv_arrive_time: {
                // Both time fields share one picker callback, so timeTarget is set first to record
                // which field this picker serves.
                timeTarget = 0;
                DateTimePickerPopup timer = new DateTimePickerPopup(this, timeSelectListener);
                timer.showAsDropDown(findViewById(R.id.boundry));
            }
            break;
            case R.id.tv_effective_time: {
                timeTarget = 1;
                DateTimePickerPopup timer = new DateTimePickerPopup(this, timeSelectListener);
                timer.showAsDropDown(findViewById(R.id.boundry));
            }
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order of calls matters. readIntentExtras supplies orderId for the request, initView
        // and setupTitleBar bind the views, including rightTitleView, that requestReserveInfo
        // touches, and bindListeners creates timeSelectListener before any picker can open.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verrify_tech_appointments);
        readIntentExtras();
        initView();
        setupTitleBar();
        bindListeners();
        init();
        // When offline at start, only the error mask shows and nothing is fetched. The reload
        // callback later retries only the details, so room types are then fetched when the
        // room-type field is tapped.
        if (NetworkUtils.isNetworkerConnect()) {
            if (roomTypes == null || roomTypes.size() == 0)
                requestRoomTypes(false);
            requestReserveInfo();
        } else {
            maskLayer.showError();
        }

        maskLayer.setmReloadCallback(new CustomMaskLayerView.ReloadCallback() {
            @Override
            public void reload() {
                // An orderId of -1 means the intent gave no order, so reload does nothing.
                if (orderId != -1) {
                    requestReserveInfo();
                }
            }
        });
    }

    private boolean validateForm() {
        // Fields are checked in a fixed order, stopping at the first failure with a toast, so each
        // save attempt reports only one problem. The phone number must be exactly 11 characters:
        // "13800000000" passes, while a 10-digit number fails.
        if (TextUtils.isEmpty(phoneEdit.getText())) {
            ToastUtils.showCustomMessage("\u8bf7\u8f93\u5165\u5ba2\u6237\u7535\u8bdd!");
            return false;
        }
        if (phoneEdit.getText().toString().length() != 11) {
            ToastUtils.showCustomMessage("\u8bf7\u6b63\u786e\u586b\u5199\u5ba2\u6237\u7535\u8bdd!");
            return false;
        }

        if (TextUtils.isEmpty(nameEdit.getText())) {
            ToastUtils.showCustomMessage("\u8bf7\u8f93\u5165\u5ba2\u6237\u59d3\u540d!");
            return false;
        }
        switch (reserveType) {
            case typeEngineerValue: {
                if (TextUtils.isEmpty(engineerNoEdit.getText())) {
                    ToastUtils.showCustomMessage("\u8bf7\u8f93\u5165\u6280\u5e08\u5de5\u53f7!");
                    return false;
                }
            }
            break;

            // Room bookings also need a room type, a room number and a positive whole-number
            // duration: "30" passes, while "0", "-5" and "abc" fail, the last through
            // NumberFormatException. The arrival time is required for both booking types, but the
            // effective time is not.
            case typeRoomsValue: {
                if (TextUtils.isEmpty(roomTypeView.getText())) {
                    ToastUtils.showCustomMessage("\u8bf7\u70b9\u51fb\u9009\u62e9\u623f\u95f4\u7c7b\u578b!");
                    return false;
                } else if (TextUtils.isEmpty(roomNoEdit.getText())) {
                    ToastUtils.showCustomMessage("\u8bf7\u8f93\u5165\u623f\u95f4\u53f7!");
                    return false;
                } else {
                    if (TextUtils.isEmpty(durationEdit.getText())) {
                        ToastUtils.showCustomMessage("\u8bf7\u8f93\u5165\u9884\u7ea6\u65f6\u957f!");
                        return false;
                    } else {
                        try {
                            if (Integer.parseInt(durationEdit.getText().toString()) <= 0) {
                                ToastUtils.showCustomMessage("\u8bf7\u8f93\u5165\u9884\u7ea6\u65f6\u957f!");
                                return false;
                            }
                        } catch (NumberFormatException e) {
                            ToastUtils.showCustomMessage("\u8bf7\u8f93\u5165\u9884\u7ea6\u65f6\u957f!");
                            return false;
                        }
                    }
                }
            }
            break;
        }
        if (TextUtils.isEmpty(arriveTime)) {
            ToastUtils.showCustomMessage("\u8bf7\u70b9\u51fb\u9009\u62e9\u9884\u62b5\u65f6\u95f4!");
            return false;
        }
        return true;
    }


    final void requestReserveInfo() {
        // Type 600 routes the reply to the details branch. The save button stays hidden until
        // bindReserveInfo shows it again, so after a failed reply it remains hidden.
        if (mHandler != null)
            mHandler.setCurrentType(600);
        maskLayer.showLoading();
        rightTitleView.setVisibility(View.INVISIBLE);
        HashMap<String, Object> params = new HashMap<>();
        params.put("order_id", orderId);
        HttpClientConnector.HttpClientRequestCommon("https://apptech.example/api/pre/reserve_info.aspx", params, mHandler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    private void readIntentExtras() {
        // Reads the intent extras.
        telephone = getIntent().getStringExtra("telephone");
        orderId = getIntent().getIntExtra("order_id", -1);
    }

    private void setupTitleBar() {
        ((TextView) findViewById(R.id.tv_title)).setText("\u9884\u7ea6\u8be6\u60c5");
        rightTitleView = (TextView) findViewById(R.id.tv_title_right);
        rightTitleView.setText(getString(R.string.make_appointment_save));
        rightTitleView.setVisibility(View.VISIBLE);
        rightTitleView.setOnClickListener(this);

        ImageButton leftButton = (ImageButton) findViewById(R.id.btn_title_left);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setOnClickListener(this);
    }

    private boolean confirmed = false;

    private void submitModify() {
        // The network check comes first, so validation toasts appear only when online. Type 1365
        // routes the reply to the save branch.
        if (NetworkUtils.checkNetWorkWithToast() && validateForm()) {
            maskLayer.showLoading();
            mHandler.setCurrentType(1365);
            HashMap<String, Object> params;
            params = new HashMap<>();
            params.put("order_id", orderId);
            params.put("telephone", phoneEdit.getText().toString().trim());
            params.put("name", nameEdit.getText().toString().trim());
            // technician_no is sent only for technician bookings. effect_time is sent as whatever
            // string is held, which is null if it was never set.
            if (reserveType == typeEngineerValue) {
                params.put("technician_no", engineerNoEdit.getText().toString().trim());
            }
            params.put("arrive_time", arriveTime);
            params.put("state", confirmed ? 1 : 0);
            params.put("effect_time", effectTime);
            params.put("remark", tipsEdit.getText().toString().trim());
            HttpClientConnector.HttpClientRequestCommon("https://apptech.example/api/pre/modify_reserve_order.aspx", params, mHandler,
                    HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                    HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
        }
    }

    private void bindListeners() {
        // Creates the picker callback that the time fields pass to DateTimePickerPopup; every form
        // control is wired to onClick.
        timeSelectListener = new VerrifyAppointmentTimeCallback(this);
        maleCheck.setOnClickListener(this);

        femaleCheck.setOnClickListener(this);
        engineerCheck.setOnClickListener(this);
        roomsCheck.setOnClickListener(this);
        projectNameView.setOnClickListener(this);
        roomTypeView.setOnClickListener(this);
        arriveTimeView.setOnClickListener(this);
        effectiveTimeView.setOnClickListener(this);
        confirmedCheck.setOnClickListener(this);
        unconfirmedCheck.setOnClickListener(this);
    }

    final void requestRoomTypes(boolean toDisplay) {
        // The flag picks the reply type: with 1110 the handler opens the popup after storing the
        // list, and with 291 it only stores it. The list is requested for the logged-in
        // technician's id.
        if (mHandler != null)
            mHandler.setCurrentType(toDisplay ? 1110 : 291);
        HashMap<String, Object> params = new HashMap<>();
        params.put("tech_id", HandNearUserInfo.getInstance(this).getTechnician_id());
        HttpClientConnector.HttpClientRequestCommon("https://apptech.example/api/tech_app/v1_8/shop/room_type_list", params,
                mHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    private void init() {
    }


    /**
     * Static, and holding the activity only through a weak reference, so pending network replies
     * do not keep a closed activity in memory.
     */
    private static class ReserveHandler extends BaseHandler {

        WeakReference<VerrifyAppointmentActivity> activityRef;

        public ReserveHandler(VerrifyAppointmentActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        /**
         * The list changes only on a code-0 reply whose parsed list is not empty; an empty or
         * failed reply keeps the old list. Refilling the existing list in place keeps the same
         * object that a popup's adapter reads.
         */
        private void handleRoomTypeResponse(VerrifyAppointmentActivity activity, NetInfo info) {
            if (info != null && info.getCode() == 0) {
                String data = info.getData();
                if (!TextUtils.isEmpty(data)) {
                    ArrayList<RoomTypeBean> roomTypes = (ArrayList) JSON.parseArray(data,
                            RoomTypeBean.class);
                    if (roomTypes != null && roomTypes.size() > 0) {
                        if (activity.roomTypes == null) {
                            activity.roomTypes = roomTypes;
                        } else {
                            activity.roomTypes.clear();
                            activity.roomTypes.addAll(roomTypes);
                        }
                    }
                }
            }
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Replies that arrive after the activity has been collected or has started finishing
            // are ignored.
            if (activityRef.get() == null || activityRef.get().isFinishing())
                return;
            // Any exception while handling a reply, such as an object that is not a NetInfo, is
            // caught and printed here rather than thrown back to the looper.
            try {
                VerrifyAppointmentActivity activity = activityRef.get();
                NetInfo info = (NetInfo) msg.obj;
                switch (msg.what) {
                    case 291: {
                        handleRoomTypeResponse(activity, info);
                    }
                    break;
                    case 1110: {
                        activity.maskLayer.dismiss();
                        handleRoomTypeResponse(activity, info);
                        // showRoomTypePopup checks the list again, so a reply that left it empty
                        // opens nothing.
                        activity.showRoomTypePopup();
                    }
                    break;
                    case 1365: {
                        activity.maskLayer.dismiss();
                        // On success, RESULT_OK goes back to the caller and the screen closes.
                        // Each known server error code gets its own message and leaves the form
                        // open, and any other outcome, including a null reply, shows a generic
                        // message.
                        if (info != null && info.getCode() == 0) {
                            ToastUtils.showCustomMessage("\u4fdd\u5b58\u6210\u529f!");
                            activity.setResult(Activity.RESULT_OK);
                            activity.finish();
                        } else if (info != null && info.getCode() == 18033701) {
                            ToastUtils.showCustomMessage("\u9884\u7ea6\u6280\u5e08\u6280\u5e08\u4e0d\u5b58\u5728!");
                        } else if (info != null && info.getCode() == 18033702) {
                            ToastUtils.showCustomMessage("\u9884\u7ea6\u623f\u95f4\u8be5\u7c7b\u578b\u4e0b\u7684\u623f\u95f4\u4e0d\u5b58\u5728!");
                        } else if (info != null && info.getCode() == 18033703) {
                            ToastUtils.showCustomMessage("\u9884\u7ea6\u6280\u5e08\u8bf7\u9009\u62e9\u9879\u76ee!");
                        } else if (info != null && info.getCode() == 18021504) {
                            ToastUtils.showCustomMessage("\u5f53\u524d\u9884\u7ea6\u8bb0\u5f55\u5df2\u53d6\u6d88!");
                        } else if (info != null && info.getCode() == 18021503) {
                            ToastUtils.showCustomMessage("\u5df2\u5b89\u6392\u7684\u9884\u7ea6\u4fe1\u606f\u4e0d\u80fd\u4fee\u6539!");
                        } else
                            ToastUtils.showCustomMessage("\u8bf7\u68c0\u67e5\u6570\u636e\u586b\u5199\u662f\u5426\u6709\u8bef!");
                    }
                    break;
                    case 600: {
                        // Only a code-0 reply dismisses the mask; a failure, empty data or a null
                        // parse result shows the no-content state instead.
                        if (info != null && info.getCode() == 0) {
                            activity.maskLayer.dismiss();
                            String data = info.getData();
                            if (!TextUtils.isEmpty(data)) {
                                ReserveInfoBean reserve = JSON.parseObject(data, ReserveInfoBean.class);
                                if (reserve != null) {
                                    activity.reserveInfo = reserve;
                                    activity.bindReserveInfo();
                                } else
                                    activity.maskLayer.showNoContent();
                            } else
                                activity.maskLayer.showNoContent();
                        } else
                            activity.maskLayer.showNoContent();
                    }
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Initialized as the activity is constructed, so it exists before onCreate sends any request.
     */
    private ReserveHandler mHandler = new ReserveHandler(this);


    //房间类型
    class RoomTypePopup extends android.widget.PopupWindow {
        final VerrifyAppointmentActivity activity = VerrifyAppointmentActivity.this;

        private View contentView;
        private ListView roomListView;
        private ArrayList<RoomTypeBean> roomTypeList;

        /**
         * A full-width drop-down list of room types, focusable so it takes touches and the back
         * key. The list passed in is kept by reference, so refills by the handler show up in it.
         * The fully transparent ColorDrawable gives the window a background without drawing
         * anything.
         */
        public RoomTypePopup(Context context, ArrayList<RoomTypeBean> r) {
            super(context);
            this.roomTypeList = r;
            contentView = ((LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.popwindow_choose_room, null);
            roomListView = (ListView) contentView.findViewById(R.id.lv_rooms);
            roomListView.setDividerHeight(0);
            roomListView.setAdapter(new RoomTypeAdapter());
            setContentView(contentView);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            setFocusable(true);
            setAnimationStyle(R.style.AnimEventPosterTop);
            setBackgroundDrawable(new ColorDrawable(0x00000000));
        }

        class RoomTypeAdapter extends BaseAdapter {
            final RoomTypePopup popup = RoomTypePopup.this;
            @Override
            public int getCount() {
                // Rows come straight from the shared list, and each row's position serves as its
                // id.
                return roomTypeList.size();
            }

            @Override
            public Object getItem(int position) {
                return roomTypeList.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            //---内部类ViewHolder,创建ViewHolder为了获取控件---
            public class RoomTypeViewHolder {
                public final TextView roomNameView;
                public final ImageView checkView;
                public final RelativeLayout rootLayout;
                public final View itemView;

                /**
                 * Looks up a row's views once, so recycled rows skip findViewById.
                 */
                public RoomTypeViewHolder(View v) {
                    roomNameView = (TextView) v.findViewById(R.id.tv_room_name);
                    checkView = (ImageView) v.findViewById(R.id.check);
                    rootLayout = (RelativeLayout) v.findViewById(R.id.rl_root);
                    itemView = v;
                }
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                RoomTypeViewHolder viewHolder;
                final RoomTypeBean currentType = roomTypeList.get(position);
                View view = convertView;
                //ViewHolder模式，优化ListView,复用界面控件
                if (view == null) {
                    LayoutInflater inflater = LayoutInflater.from(VerrifyAppointmentActivity
                            .this);
                    view = inflater.inflate(R.layout.listview_item_choose_room, null);
                    viewHolder = new RoomTypeViewHolder(view);
                    view.setTag(viewHolder);
                } else
                    viewHolder = (RoomTypeViewHolder) view.getTag();

                if (currentType != null) {
                    viewHolder.roomNameView.setText(currentType.getRoom_type_name());
                    // Compares against the activity's shared index, so when the popup opens again,
                    // only the last chosen row shows the check mark.
                    if (selectedRoomIndex == position)
                        viewHolder.checkView.setVisibility(View.VISIBLE);
                    else
                        viewHolder.checkView.setVisibility(View.INVISIBLE);

                    viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Stores the row's index and bean in the activity and shows the type
                            // name, which is the text validateForm checks for room bookings. It
                            // then closes roomTypePopup, which showRoomTypePopup set to this
                            // popup.
                            selectedRoomIndex = position;
                            roomType = currentType;
                            roomTypeView.setText(roomType.getRoom_type_name());
                            roomTypePopup.dismiss();
                        }
                    });
                }
                return view;
            }
        }
    }

}
