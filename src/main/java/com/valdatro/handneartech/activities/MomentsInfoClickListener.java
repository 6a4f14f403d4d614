/*
 * Opens InformationActivity from MomentsActivity with request code 768, the same code
 * AllMomentInfoClickListener uses, so replies arrive under one code on both screens.
 */
package com.valdatro.handneartech.activities;

import android.content.Intent;
import android.view.View;

// 点击“个人头像”，进入“个人信息”界面
class MomentsInfoClickListener implements View.OnClickListener {

    final MomentsActivity activity;

    MomentsInfoClickListener(MomentsActivity holder) {
        this.activity = holder;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, InformationActivity.class);
        activity.startActivityForResult(intent, 768);
    }
}
