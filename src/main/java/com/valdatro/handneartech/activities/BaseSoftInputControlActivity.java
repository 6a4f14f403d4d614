/*
 * Base for screens that track the soft keyboard. onCreate hooks a global-layout listener onto the
 * window's decor view and passes this activity as the SoftKeyboardListener to notify. When the
 * keyboard is reported hidden, the focused view loses focus. Subclasses can query isSoftInputShown
 * and can hide the keyboard for a given EditText.
 */
package com.valdatro.handneartech.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.valdatro.handneartech.SoftKeyboardListener;

/**
 * 监听软键盘显示、隐藏的页面基类：软键盘收起时输入框失去焦点
 */
public class BaseSoftInputControlActivity extends BaseActivity implements SoftKeyboardListener {
    /**
     * Starts false; this class only reads it.
     */
    boolean isSoftKeyboardVisibled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View decorView = getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new BaseSoftInputLayoutListener(this, decorView, this));
    }

    @Override
    public void onSoftKeyBoardVisible(boolean visible) {
        if (!visible && getCurrentFocus() != null) {
            getCurrentFocus().clearFocus();
        }
    }

    boolean isSoftInputShown() {
        return isSoftKeyboardVisibled;
    }

    void hideSoftInput(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
