/*
 * Opens the privacy agreement page in CommonWebViewActivity, passing the page address as the "url"
 * extra and starting it from the host LoadingHandler's activity with FLAG_ACTIVITY_NEW_TASK.
 */
package com.valdatro.handneartech.activities;

import android.content.Intent;
import android.view.View;

class PrivacyLinkClickListener implements View.OnClickListener {
    final LoadingHandler host;

    PrivacyLinkClickListener(LoadingHandler host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(host.activity, CommonWebViewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", "https://shop.example/Page_Shop/Dict/PrivacyAgreement.html");
        host.activity.startActivity(intent);
    }
}
