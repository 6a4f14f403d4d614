/*
 * Handles the WebView callbacks for AdvDetailActivity. When a page finishes loading, the shared
 * static flag Contact.loading decides whether the activity shows the page or switches to its
 * no-content layout. Certificate errors cancel the load. Link clicks are handed to
 * TimeStatisticsWebClient.openLink.
 */
package com.valdatro.handneartech.activities;

import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valdatro.handneartech.unconfuse.Contact;
import com.valdatro.handneartech.utils.LogUtil;

class AdvDetailWebViewClient extends WebViewClient {
    final AdvDetailActivity activity;

    AdvDetailWebViewClient(AdvDetailActivity advdetailactivity) {
        activity = advdetailactivity;
    }

    public void onPageFinished(WebView webview, String s) {
        // Any value other than 1 treats the finished page as empty. The branch then sets the flag
        // to 1, so the next finish in any instance calls showContent(true).
        if (Contact.loading == 1) {
            activity.showContent(true);
        } else {
            Contact.loading = 1;
            activity.noNetworkLayout.setVisibility(View.GONE);
            activity.webView.setVisibility(View.GONE);
            activity.noContentLayout.setVisibility(View.VISIBLE);
            activity.shareButton.setEnabled(false);
        }
        // Runs after both branches, so the loading view closes whichever layout was chosen.
        if (activity.loadingView.isShowing())
            activity.loadingView.dismiss();
    }

    public void onReceivedError(WebView webview, int i, String s, String s1) {
        super.onReceivedError(webview, i, s, s1);
        LogUtil.e("onReceivedError", "onReceivedError");
    }

    public void onReceivedSslError(WebView webview, SslErrorHandler sslerrorhandler, SslError sslerror) {
        // Cancelling stops the load for any SSL error instead of proceeding.
        sslerrorhandler.cancel();
    }

    public boolean shouldOverrideUrlLoading(WebView webview, String s) {
        // Returning true keeps same-host navigation inside this WebView and sends other links to
        // an external app; when webUrl is null the link is ignored.
        if (activity.webUrl != null)
            TimeStatisticsWebClient.openLink(activity, webview, s);
        return true;
    }
}
