/*
 * Starts the ZXing CaptureActivity with request code 0, passing a square scan area whose width and
 * height are both half the display width.
 */
package com.valdatro.handneartech.activities;

import android.content.Intent;
import android.view.View;

import com.google.zxing.client.android.CaptureActivity;
import com.valdatro.handneartech.utils.ScreenUtils;

class ScanCodeClickListener implements View.OnClickListener {
    final BaseActivity activity;

    ScanCodeClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CaptureActivity.class);
        // This is integer math: a 1080-pixel-wide display gives 1080 * 1 / 2 = 540 for both
        // extras.
        intent.putExtra("SCAN_WIDTH", ScreenUtils.getDisplayWidth(activity) * 1 / 2);
        intent.putExtra("SCAN_HEIGHT", ScreenUtils.getDisplayWidth(activity) * 1 / 2);
        // The scan action is set in addition to the explicit class, and the result comes back with
        // request code 0.
        intent.setAction("com.google.zxing.client.android.SCAN");
        activity.startActivityForResult(intent, 0);
    }
}
