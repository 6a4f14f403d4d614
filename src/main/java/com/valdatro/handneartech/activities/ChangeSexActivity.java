/*
 * Lets the user pick male or female and submit the choice. initViews marks the gender code stored
 * in HandNearUserInfo. onClick toggles the two check marks, records 1 or 2 in selectedSex and
 * reveals the save button, which starts hidden. When a network is available, the save button hands
 * a SubmitSexTask built on this activity to HttpTaskExecutor; otherwise it shows a toast.
 */
package com.valdatro.handneartech.activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.HttpTaskExecutor;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.utils.ToastUtils;

public class ChangeSexActivity extends BaseActivity implements OnClickListener {

    private View manLayout;
    private CheckBox manCheckBox;
    private View womanLayout;
    private CheckBox womanCheckBox;

    private ImageButton saveButton;

    /**
     * Gender chosen on this screen: 0 until the user taps a row, then 1 for man or 2 for woman,
     * the same codes initViews reads from HandNearUserInfo.
     */
    int selectedSex = 0;

    Handler handler = new ChangeSexHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_sex);
        initViews();
    }


    private void initViews() {
        ImageButton backButton = (ImageButton) this.findViewById(R.id.btn_title_left);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        // 初始化标题
        TextView titleContent = (TextView) this.findViewById(R.id.tv_title);
        titleContent.setText(R.string.change_sex_title);

        manLayout = this.findViewById(R.id.sex_man_layout);
        womanLayout = this.findViewById(R.id.sex_woman_layout);
        manCheckBox = (CheckBox) this.findViewById(R.id.checkbox_sex_man);
        womanCheckBox = (CheckBox) this.findViewById(R.id.checkbox_sex_woman);

        saveButton = (ImageButton) this.findViewById(R.id.btn_title_right_select);
        saveButton.setImageResource(R.drawable.common_save_button_selector);
        // Save stays hidden until onClick handles a tap on either gender row.
        saveButton.setVisibility(View.GONE);

        manLayout.setOnClickListener(this);
        womanLayout.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        // Only codes 1 and 2 change the check marks; any other code leaves both checkboxes as the
        // layout declares them.
        int gender_code = HandNearUserInfo.getInstance(activity).getGender_code();
        if (gender_code == 1) {
            manCheckBox.setVisibility(View.VISIBLE);
            womanCheckBox.setVisibility(View.GONE);
        } else if (gender_code == 2) {
            womanCheckBox.setVisibility(View.VISIBLE);
            manCheckBox.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.btn_title_right_select:
                // Without a connection no task starts and only the toast is shown, while
                // selectedSex and the check marks stay as chosen.
                if(NetworkUtils.isNetworkerConnect()) {
                    saveSex();
                } else {
                    ToastUtils.show(activity,"TOAST_MSG_NO_NET");
                }
                break;
            case R.id.sex_man_layout:
                // Each row shows only its own check mark, reveals save and records its code;
                // tapping the same row again just repeats that state.
                manCheckBox.setVisibility(View.VISIBLE);
                womanCheckBox.setVisibility(View.GONE);
                saveButton.setVisibility(View.VISIBLE);
                selectedSex = 1;
                break;
            case R.id.sex_woman_layout:
                manCheckBox.setVisibility(View.GONE);
                womanCheckBox.setVisibility(View.VISIBLE);
                saveButton.setVisibility(View.VISIBLE);
                selectedSex = 2;
                break;
        }
    }

    private void saveSex() {

        // The task is given this activity rather than the chosen value, and HttpTaskExecutor runs
        // it.
        HttpTaskExecutor.executeHttpTask(new SubmitSexTask(this));
    
}}
