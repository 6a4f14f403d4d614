/*
 * Runs the feedback screen: the user types into a text box, a text watcher reacts to each edit,
 * and a text in the title bar acts as the submit control. Back, whether the hardware key or the
 * title-bar arrow, goes through listener objects that hold this activity, and the hardware key
 * asks for confirmation only when the box is non-empty. Submission hands a runnable carrying the
 * typed text to HttpTaskExecutor instead of doing the request here. The fields are package-private
 * so those helper classes can read and update the views and the handler.
 */
package com.valdatro.handneartech.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.utils.HttpTaskExecutor;
import com.valdatro.handneartech.widget.ConfirmDialog;

public class FeedbackActivity extends BaseActivity {

    EditText contentEdit;
    /**
     * Built with a reference to this activity, so messages it receives can act on the views found
     * in initViews.
     */
    Handler handler = new FeedbackHandler(this);
    TextView promptText;
    private TextView rightTitleText;
    private Button submitButton;
    long submitTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The exit confirmation appears only when some text has been typed.
        if (keyCode == KeyEvent.KEYCODE_BACK && this.contentEdit.getText().toString().length() > 0) {
            showExitDialog();
            return true;
        }
        // Every other key, and Back with an empty box, falls through to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    private void initViews() {
        this.contentEdit = (EditText) findViewById(R.id.edit_cont);
        this.contentEdit.addTextChangedListener(new FeedbackTextWatcher(this));
        this.promptText = (TextView) findViewById(R.id.tv_prompt);
        this.rightTitleText = (TextView) findViewById(R.id.tv_title_right);
        this.rightTitleText.setVisibility(View.VISIBLE);
        this.rightTitleText.setText("提交");
        this.rightTitleText.setTextColor(Color.parseColor("#FFFFFF"));
        ((TextView) findViewById(R.id.fd_upbar).findViewById(R.id.tv_title)).setText("意见反馈");
        ImageButton leftImage = (ImageButton) findViewById(R.id.fd_upbar).findViewById(R.id.btn_title_left);
        leftImage.setVisibility(View.VISIBLE);
        leftImage.setOnClickListener(new FeedbackBackClickListener(this));
        this.submitButton = (Button) findViewById(R.id.feedbut);
        // The title-bar text, not a button, starts submission.
        this.rightTitleText.setOnClickListener(new FeedbackSubmitClickListener(this));
    }

    final void showExitDialog() {
        ConfirmDialog.Builder customBuilder = new ConfirmDialog.Builder(this);
        customBuilder.setTitle("退出此次编辑？");
        customBuilder.setNegativeButtonListener("取消", new FeedbackExitCancelListener(this));
        customBuilder.setPositiveButtonListener("退出", new FeedbackExitListener(this));

        // Cancel and exit each get a listener holding this activity, so either choice can act on
        // it after the dialog closes.
        customBuilder.create().show();
    }

    final void submitFeedback(String contentString) {
        // Returns as soon as the task is handed over; the string is captured by the runnable, so
        // later edits to the box do not change what is sent.
        HttpTaskExecutor.executeHttpTask(new FeedbackPostRunnable(this, contentString));
    }
}
