/*
 * Starts the ZXing capture screen with the scan action and a square scan window, waiting for its
 * result under request code 0.
 */
package com.valdatro.handneartech.activities;

import android.content.Intent;
import android.view.View;

import com.google.zxing.client.android.CaptureActivity;
import com.valdatro.handneartech.utils.ScreenUtils;

class ReceptionistScanClickListener implements View.OnClickListener{
    final ReceptionistOrderDetailActivity activity;
    ReceptionistScanClickListener(ReceptionistOrderDetailActivity activity){ this.activity = activity;}
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, CaptureActivity.class);
        // Width and height both use half the display width, so the frame is square: a
        // 1080-pixel-wide display gives 540 by 540, and with integer math 1081 also gives 540.
        intent.putExtra("SCAN_WIDTH",
                ScreenUtils.getDisplayWidth(activity) * 1 / 2);
        intent.putExtra("SCAN_HEIGHT",
                ScreenUtils.getDisplayWidth(activity) * 1 / 2);
        intent.setAction("com.google.zxing.client.android.SCAN");
        activity.startActivityForResult(intent, 0);
    }

}
