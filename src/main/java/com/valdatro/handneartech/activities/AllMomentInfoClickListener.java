/*
 * Opens InformationActivity from AllMomentActivity when clicked, with request code 768 so the
 * reply can be told apart in onActivityResult.
 */
package com.valdatro.handneartech.activities;

import android.content.Intent;
import android.view.View;

// 点击“个人头像”，进入“个人信息”界面
class AllMomentInfoClickListener implements View.OnClickListener {
    final AllMomentActivity activity;

    AllMomentInfoClickListener(AllMomentActivity holder) {
        this.activity = holder;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, InformationActivity.class);
        activity.startActivityForResult(intent, 768);
    }
}
