/*
 * Edits the technician's nickname. onCreate fills the box with the stored technician name, and
 * NicknameTextWatcher watches the edits. The hidden "保存" title button validates the name and runs
 * NicknameUpdateTask with the trimmed name, while the back button finishes the screen.
 */
package com.valdatro.handneartech.activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.HttpTaskExecutor;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.utils.ToastUtils;

/**
 * 修改昵称："保存" 在输入两个字以上时出现
 */
public class ChangeNicknameActivity extends BaseActivity implements View.OnClickListener {
    EditText nicknameEdit;
    TextView saveButton;

    /**
     * NicknameUpdateTask results: 0 saved, 1 refused, 2 failed.
     */
    Handler handler = new NicknameMessageHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_nickname);
        ImageButton back = (ImageButton) findViewById(R.id.btn_title_left);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText("修改昵称");
        saveButton = (TextView) findViewById(R.id.tv_title_right);
        saveButton.setText("保存");
        saveButton.setVisibility(View.GONE);
        saveButton.setOnClickListener(this);

        nicknameEdit = (EditText) findViewById(R.id.et_nickname);
        // The watcher is added before setText, so it also sees the prefilled name and can set the
        // save button's visibility from the start.
        nicknameEdit.addTextChangedListener(new NicknameTextWatcher(this));
        nicknameEdit.setText(HandNearUserInfo.getInstance(AppLoader.getInstance()).getTechnician_name());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_title_left) {
            finish();
        } else if (v.getId() == R.id.tv_title_right) {
            String nickname = nicknameEdit.getText().toString().trim();
            // Trimming comes first, so a name of only spaces counts as empty; the empty check runs
            // before the network check, so its message wins when both apply.
            if (nickname.equals("")) {
                ToastUtils.show(activity, "TOAST_MSG_INFO_INPUT_NICKNAME");
            } else if (!NetworkUtils.isNetworkerConnect()) {
                ToastUtils.show(activity, "TOAST_MSG_NO_NET");
            } else {
                // The trimmed text is what is passed, so leading and trailing spaces never reach
                // NicknameUpdateTask.
                HttpTaskExecutor.executeHttpTask(new NicknameUpdateTask(this, nickname));
            }
        }
    }
}
