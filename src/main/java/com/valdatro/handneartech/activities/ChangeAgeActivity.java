/*
 * Lets the user pick a birth date, shows the age in whole years for that date, and submits the
 * picked date over the network. onCreate stores today's year, 1-based month and day and reads the
 * saved birthday string. bindViews then wires the views and calls calculateAge, which shows the
 * saved age and starts the picker with this activity as its listener. Each later picker change
 * goes to onDateChanged, which recomputes the age and builds a yyyy-MM-dd string. The save button
 * sends that string only when there is a network and a date has been picked.
 */
package com.valdatro.handneartech.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.HttpTaskExecutor;
import com.valdatro.handneartech.utils.LogUtil;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 修改年龄的类
 */
@SuppressLint("SimpleDateFormat")
public class ChangeAgeActivity extends BaseActivity implements View.OnClickListener, DatePicker.OnDateChangedListener {

    private DatePicker datePicker;
    private ImageButton saveButton;
    /**
     * Shared calendar: onCreate reads today from it, then calculateAge overwrites its time with
     * the birthday, so after startup it no longer holds today.
     */
    private Calendar calendar;

    /* 当前的年，月，日 */
    private int currentYear;
    /**
     * 1-based, from Calendar.MONTH + 1; the selected month below keeps the picker's 0-based value.
     */
    private int currentMonth;
    private int currentDay;

    /* 选择的年，月，日 */
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;

    /* 出生的年 */
    private int birthYear;

    /**
     * Expected as yyyy-MM-dd; a null or unparsable value only causes a logged exception in
     * calculateAge.
     */
    private String birthday;
    private TextView ageText;

    /**
     * Stays null until the picker reports a change; the save click refuses to submit while it is
     * null.
     */
    private String selectedBirthdayText;
    private int age = 0;


    Handler handler = new ChangeAgeHandler(this);

    /**
     * Age is the year difference, minus one if this year's birthday is still ahead. Example: a
     * difference of 24 years, current month 5 day 10, birth month 5 day 20 gives 23.
     */
    private void calculateAge() {

        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date = simpleDateFormat.parse(birthday);

            // Overwrites the shared calendar, which is why today's fields must be captured in
            // onCreate first.
            calendar.setTime(date);
            birthYear = calendar.get(Calendar.YEAR);
            age = currentYear - birthYear;
            int birthMonth = calendar.get(Calendar.MONTH) + 1;
            int birthDay = calendar.get(Calendar.DAY_OF_MONTH);
            if (currentMonth <= birthMonth) {

                if (currentMonth < birthMonth) {
                    age--;
                } else if (currentMonth == birthMonth) {

                    if (currentDay < birthDay) {
                        age--;
                    }
                }
            }

            // A birthday in the future gives zero or less, which is shown as 0.
            if (age > 0) {
                ageText.setText("" + age);
            } else {
                age = 0;
                ageText.setText("" + age);
            }

            // The picker takes the calendar's 0-based month. It is only reached if parsing
            // succeeded; otherwise the listener is never registered and selectedBirthdayText stays
            // null.
            datePicker.init(birthYear, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), ChangeAgeActivity.this);

        } catch (Exception e) {
            LogUtil.e("ChangeAgeActivity", e);
        }
    }


    /**
     * Views are looked up before calculateAge runs, because it writes to ageText and datePicker.
     */
    private void bindViews() {

        /* 设置TitleBar左边的按钮和监听事件 */
        ImageButton backButton = (ImageButton) this.findViewById(R.id.btn_title_left);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);

        /* 显示中间标题 */
        TextView title = (TextView) this.findViewById(R.id.tv_title);
        title.setText(R.string.change_age_title);

        /* 设置TitleBar右边的按钮 */
        saveButton = (ImageButton) this.findViewById(R.id.btn_title_right_select);
        saveButton.setImageResource(R.drawable.common_save_button_selector);
        saveButton.setVisibility(View.VISIBLE);

        datePicker = (DatePicker) findViewById(R.id.datepicker);

		/* 显示年龄 */
        ageText = (TextView) findViewById(R.id.age);

        saveButton.setOnClickListener(this);
        calculateAge();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:

                /*--------------- return back --------------*/
                finish();

                break;
            case R.id.btn_title_right_select:
				/* 1.监听网络，如果没有网络不能更新数据 */
                if (NetworkUtils.isNetworkerConnect()) {
                    if (selectedBirthdayText == null) {

                        ToastUtils.showCustomMessage("请修改日期再保存");

                    } else {

                        saveBirthday(selectedBirthdayText);
                    }
                } else {
                    ToastUtils.show(activity, "TOAST_MSG_NO_NET");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Today's values must be read before bindViews, since calculateAge reuses the calendar for the
     * birthday.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_age);
        calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        birthday = HandNearUserInfo.getInstance(this.activity).getBirthday();

        bindViews();
    }

    /**
     * monthOfYear is 0-based, as given by DatePicker.
     */
    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        saveButton.setVisibility(View.VISIBLE);

        selectedYear = year;
        selectedMonth = monthOfYear;
        selectedDay = dayOfMonth;

        // Builds an unpadded string such as Y-3-7 (month index 2 plus 1). The parse and format
        // round trip below turns it into Y-03-07.
        selectedBirthdayText = selectedYear + "-" + (selectedMonth + 1) + "-" + selectedDay;

        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date = simpleDateFormat.parse(selectedBirthdayText);
            selectedBirthdayText = simpleDateFormat.format(date);
        } catch (Exception e) {
            LogUtil.e("ChangeAgeActivity", "birthday-------->>" + e);
        }

        // A local variable that shadows the age field, so the field keeps the value from
        // calculateAge.
        int age = currentYear - selectedYear;

        /* selectedMonth 从0开始，currentMonth 从1开始 */
        if (currentMonth <= selectedMonth + 1) {

            if (currentMonth < selectedMonth + 1) {
                age--;
            } else if (currentMonth == selectedMonth + 1) {

                if (currentDay < selectedDay) {
                    age--;
                }
            }
        }
        if (age > 0) {
            ageText.setText("" + age);
        } else {
            ageText.setText("" + 0);
        }
    }

    /**
     * 修改生日－网络请求
     */
    private void saveBirthday(String tempBirthday) {
        // Hands the formatted date to SubmitBirthdayTask through HttpTaskExecutor; this class does
        // not handle the result.
        HttpTaskExecutor.executeHttpTask(new SubmitBirthdayTask(this, tempBirthday));
    }
}
