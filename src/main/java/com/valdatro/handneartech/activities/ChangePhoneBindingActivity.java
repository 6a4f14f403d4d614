/*
 * Shows the phone number held in HandNearUserInfo and lets the user start changing it. The number
 * is read again in every onResume, so it is current after returning from another screen. The
 * change button only submits a RemainTimeCheckTask through HttpTaskExecutor. The
 * PhoneBindingHandler kept in handler is created with this activity so that it can write results
 * back, such as unusedCount.
 */
package com.valdatro.handneartech.activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.HttpTaskExecutor;

/**
 * 手机绑定：显示当前绑定的手机号，"更换手机号" 先问服务器距下次可更换的小时数，为 0 时进入绑定新号
 */
public class ChangePhoneBindingActivity extends BaseActivity implements View.OnClickListener {
    private TextView phoneText;

    /**
     * Hours left before the number may change again (PhoneBindingHandler what 1).
     */
    int unusedCount;

    Handler handler = new PhoneBindingHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone_binding);
        ImageButton back = (ImageButton) findViewById(R.id.btn_title_left);
        // The shared title layout hides the back button, so it is made visible here and closes the
        // screen.
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText("手机绑定");
        phoneText = (TextView) findViewById(R.id.tv_bind_phone);
        findViewById(R.id.btn_change_phone).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // ChangeBindingActivity stores the new number on success.
        phoneText.setText("当前绑定手机号：" + HandNearUserInfo.getInstance(AppLoader.getInstance()).getTelephone());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_title_left) {
            finish();
        } else if (v.getId() == R.id.btn_change_phone) {
            // Nothing opens here directly: RemainTimeCheckTask gets this activity, and what
            // happens next depends on its reply.
            HttpTaskExecutor.executeHttpTask(new RemainTimeCheckTask(this));
        }
    }
}
