package com.valdatro.handneartech.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.valdatro.handneartech.utils.ScreenManager;

/**
 * The one-pixel window that LiveService's screen manager (utils.ScreenManager) shows while the screen is off
 * and closes when it turns on again.
 */
public class OnePixelActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.START | Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = 1;
        params.height = 1;
        window.setAttributes(params);
        ScreenManager.getInstance(this).setActivity(this);
    }
}
