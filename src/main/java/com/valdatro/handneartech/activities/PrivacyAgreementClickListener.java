/*
 * Opens the privacy agreement page in CommonWebViewActivity, passing a fixed address as the "url"
 * extra. The intent carries FLAG_ACTIVITY_NEW_TASK and is started from LoadingActivity.
 */
package com.valdatro.handneartech.activities;

import android.content.Intent;
import android.view.View;

class PrivacyAgreementClickListener implements View.OnClickListener {
    final LoadingActivity activity;

    PrivacyAgreementClickListener(LoadingActivity holder) {
        this.activity = holder;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CommonWebViewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //隐私协议地址
        String ServiceUrl = "https://shop.example/Page_Shop/Dict/PrivacyAgreement.html";
        intent.putExtra("url", ServiceUrl);
        activity.startActivity(intent);
    }
}
