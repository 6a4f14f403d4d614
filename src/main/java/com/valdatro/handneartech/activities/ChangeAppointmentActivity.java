/*
 * Shows an appointment passed in as the intent extra "appointInfoBean" for editing, with cancel
 * and save text buttons in the title bar. onCreate enables the title bar and sets the layout. It
 * then reads the bean, binds the views and fills them, and only then attaches listeners, because
 * the listeners go on views that initView assigns. Saving does not submit here: it opens a
 * confirmation dialog whose two buttons go to ChangeAppointmentDismissListener and
 * ChangeDismissListener. Tapping an editable row only shows a toast.
 */
package com.valdatro.handneartech.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.AppointInfoBean;
import com.valdatro.handneartech.utils.ToastUtils;
import com.valdatro.handneartech.widget.MessageDialog;

public class ChangeAppointmentActivity extends BaseActivity implements
        View.OnClickListener {
    /**
     * All of these are looked up in initView; only the client-arrival, start-time and
     * stay-duration rows get click listeners.
     */
    private LinearLayout techNoContent, cancelManContent, clientArrivalContent,
            startTimeContent, stayRoomDurationContent, endTimeContent,
            setUpTimeContent;
    private EditText remarkInput;
    private TextView nameText, phoneText, statusText, techNoText, cancelManText,
            clientArrivalText, startTimeText, startTimeLabel, stayDurationText,
            stayRoomDurationLabel, setUpTimeText;
    TextView endTimeText;
    private TextView leftButton;
    private TextView rightButton;
    /**
     * Null when the intent has no such extra; fillData then leaves every field as laid out.
     */
    private AppointInfoBean appointInfo;

    /**
     * Copies the bean into the views; phone, status, cancel-person and end-time views are not
     * filled here.
     */
    private void fillData() {

        if (appointInfo != null) {
            nameText.setText(appointInfo.getCustomer_name());
            techNoText.setText(appointInfo.getTechnician_no());
            startTimeText.setText(appointInfo.getBegin_time());
            // Appending an empty string turns the value into text before it is displayed.
            stayDurationText.setText(appointInfo.getKeep_minute() + "");// 留房时长
            setUpTimeText.setText(appointInfo.getAdd_time());// 设置时间
            remarkInput.setText(appointInfo.getRemark());
        }

    }

    /**
     * Must run after initView, since each field it uses is still null before then.
     */
    private void bindListeners() {
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        clientArrivalContent.setOnClickListener(this);
        startTimeContent.setOnClickListener(this);
        stayRoomDurationContent.setOnClickListener(this);

    }

    private void initData() {

        // A missing extra gives null, and an extra of another type would fail this cast.
        appointInfo = (AppointInfoBean) this.getIntent().getSerializableExtra("appointInfoBean");
    }

    /**
     * Takes the title bar views from BaseActivity and hides the left image so the left text button
     * shows alone.
     */
    private void initView() {
        getTv_title().setText("修改预约");
        leftButton = getTv_my_left();
        rightButton = getTv_right();
        leftButton.setVisibility(View.VISIBLE);
        rightButton.setVisibility(View.VISIBLE);
        leftButton.setText("取消");
        rightButton.setText("保存");

        getLeftImageView().setVisibility(View.GONE);
        nameText = (TextView) this
                .findViewById(R.id.appointment_detail_name);
        phoneText = (TextView) this
                .findViewById(R.id.appointment_detail_phone);
        statusText = (TextView) this
                .findViewById(R.id.appointment_detail_statu);
        techNoContent = (LinearLayout) this
                .findViewById(R.id.tech_no_content);
        cancelManContent = (LinearLayout) this
                .findViewById(R.id.cancle_man_content);
        clientArrivalContent = (LinearLayout) this
                .findViewById(R.id.client_arrival_content);
        startTimeContent = (LinearLayout) this
                .findViewById(R.id.start_time_content);
        stayRoomDurationContent = (LinearLayout) this
                .findViewById(R.id.stay_room_duration_content);
        endTimeContent = (LinearLayout) this
                .findViewById(R.id.end_time_content);
        setUpTimeContent = (LinearLayout) this
                .findViewById(R.id.set_up_time_content);

        techNoText = (TextView) this.findViewById(R.id.tech_no_tv);
        cancelManText = (TextView) this.findViewById(R.id.cancle_man_tv);
        clientArrivalText = (TextView) this
                .findViewById(R.id.client_arrival_tv);
        startTimeLabel = (TextView) this.findViewById(R.id.start_time_label);
        startTimeText = (TextView) this.findViewById(R.id.start_time_tv);
        stayRoomDurationLabel = (TextView) this
                .findViewById(R.id.stay_room_duration_label);
        stayDurationText = (TextView) this.findViewById(R.id.stay_duration_room_tv);
        setUpTimeText = (TextView) this.findViewById(R.id.set_up_time_tv);
        remarkInput = (EditText) this.findViewById(R.id.input_ed);
        endTimeText = (TextView) this.findViewById(R.id.end_time_tv);
        // Runs last, once every view it writes to has been found.
        fillData();
    }


    @Override
    public void onClick(View v) {

        // Ids without a case, such as other rows, are ignored because the switch has no default.
        switch (v.getId()) {

            case R.id.client_arrival_content:
                ToastUtils.showCustomMessage("修改客户预抵时间");
                break;

            case R.id.left_title:
                this.finish();
                break;

            case R.id.tv_my_right:
                MessageDialog.Builder builder = new MessageDialog.Builder(this);
                // The negative button, labelled to confirm the save, goes to
                // ChangeAppointmentDismissListener; the positive one, labelled to keep editing,
                // goes to ChangeDismissListener.
                builder.setTitle("请确认修改信息是否正确").is_bule_backgroud().setMessage(
                        ".........").setNegativeButton("确定保存",
                        new ChangeAppointmentDismissListener(this)).setPositiveButton(
                        "继续编辑",
                        new ChangeDismissListener(this)).create().show();


                break;

            case R.id.start_time_content:
                ToastUtils.showCustomMessage("留房开始时间");

                break;
            case R.id.stay_room_duration_content:
                ToastUtils.showCustomMessage("留房时长");

                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before setContentView, so the flag is already in place when the layout is installed.
        setIsTitleBar(true);
        setContentView(R.layout.activity_change_appointment);
        initData();
        initView();
        bindListeners();
    }
}
