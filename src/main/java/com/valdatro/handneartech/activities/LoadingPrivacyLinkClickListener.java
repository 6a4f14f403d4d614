/*
 * Opens the privacy agreement page in CommonWebViewActivity when the link is clicked. It uses
 * owner.activity to start the page and passes the page's fixed address as the "url" extra. The
 * intent is flagged to start in a new task.
 */
package com.valdatro.handneartech.activities;

import android.content.Intent;
import android.view.View;

class LoadingPrivacyLinkClickListener implements View.OnClickListener {

    final LoadingPrivacyRunnable owner;

    LoadingPrivacyLinkClickListener(LoadingPrivacyRunnable owner){
        this.owner = owner;
    }

    @Override
    public void onClick(final View view) {
        final Intent intent = new Intent(owner.activity, CommonWebViewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", "https://shop.vendor.example/Page_Shop/Dict/PrivacyAgreement.html");
        owner.activity.startActivity(intent);
    }

}
