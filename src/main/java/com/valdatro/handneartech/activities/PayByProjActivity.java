/*
 * Hosts activity_pay_by_proj without a title bar, with the soft keyboard panning the window, and
 * defers its setup to PayByProjCreateTask, which is posted on the root view. The back key never
 * closes the screen directly. The key is consumed and, if a callback was registered through
 * RegisterCallback, passed to that callback.
 */
package com.valdatro.handneartech.activities;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.BackPressCallback;
import com.valdatro.handneartech.widget.CollectMoneyPopup;

public class PayByProjActivity extends BaseActivity {

    private BackPressCallback backPressCallback;

    CollectMoneyPopup toolbarWidget;

    private void initView() {
        // Posting to the view makes the task run later from the view's message queue instead of
        // inside onCreate.
        findViewById(R.id.pay_by_proj_id).post(new PayByProjCreateTask(this));
    }

    /**
     * Replaces any earlier callback; only one is held at a time.
     */
    public void RegisterCallback(BackPressCallback callback) {
        this.backPressCallback = callback;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setIsTitleBar(false);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_pay_by_proj);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        // Back is consumed even when no callback is registered, so the activity does not finish on
        // back by itself. Every other key returns false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (backPressCallback != null) {
                backPressCallback.popbackFunc();
            }
            ret = true;
        }
        return ret;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

}
