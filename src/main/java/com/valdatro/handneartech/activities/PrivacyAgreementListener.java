package com.valdatro.handneartech.activities;

import android.content.Intent;
import android.view.View;

class PrivacyAgreementListener implements View.OnClickListener {
    final HostActivity host;

    PrivacyAgreementListener(HostActivity hostActivity) {
        host = hostActivity;
    }

    public void onClick(View view) {
        // Opens the privacy agreement in CommonWebViewActivity through its "url" extra, started
        // from host.context.
        Intent intent = new Intent(host.context, CommonWebViewActivity.class);
        intent.addFlags(0x10000000);
        intent.putExtra("url", "https://shop.example/Page_Shop/Dict/PrivacyAgreement.html");
        host.context.startActivity(intent);
    }
}
