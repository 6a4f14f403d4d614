/*
 * Click listener that opens a fixed privacy-agreement page in CommonWebViewActivity.
 */
package com.valdatro.handneartech.activities;

import android.content.Intent;
import android.view.View;

class PrivacyAgreementListener implements View.OnClickListener {
    /**
     * Only its activity field is used, both as the Intent context and to start the activity.
     */
    final LoadingHandler host;

    PrivacyAgreementListener(LoadingHandler hostActivity) {
        host = hostActivity;
    }

    public void onClick(View view) {
        // Opens the privacy agreement in CommonWebViewActivity through its "url" extra, started
        // from host.activity.
        Intent intent = new Intent(host.activity, CommonWebViewActivity.class);
        intent.addFlags(0x10000000);
        intent.putExtra("url", "https://shop.example/Page_Shop/Dict/PrivacyAgreement.html");
        host.activity.startActivity(intent);
    }
}
