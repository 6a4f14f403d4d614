/*
 * Shows old and new password fields. The submit button is wired to ChangePasswordClickListener,
 * which receives this activity, while this class's own onClick serves only the back button.
 */
package com.valdatro.handneartech.activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.valdatro.handneartech.R;

/**
 * 修改密码：原密码和新密码，成功后重新登录
 */
public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {
    EditText oldPasswordEdit;
    EditText newPasswordEdit;
    Button submitBtn;

    /**
     * ChangePasswordTask reports 1 success, 2 failure, 3 wrong old password, 4 bad new password.
     */
    Handler handler = new ChangePasswordHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ((TextView) findViewById(R.id.tv_title)).setText("修改密码");
        ImageButton back = (ImageButton) findViewById(R.id.btn_title_left);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);

        oldPasswordEdit = (EditText) findViewById(R.id.et_old_password);
        newPasswordEdit = (EditText) findViewById(R.id.et_new_password);
        submitBtn = (Button) findViewById(R.id.btn_submit);
        // Submit goes to its own listener rather than to this activity's onClick, so onClick below
        // never sees btn_submit.
        submitBtn.setOnClickListener(new ChangePasswordClickListener(this));
    }

    @Override
    public void onClick(View v) {
        // Any other view routed here is ignored; only the title back button finishes the screen.
        if (v.getId() == R.id.btn_title_left) {
            finish();
        }
    }
}
