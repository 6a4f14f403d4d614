/*
 * Loads the clock-result web page into a pull-to-refresh WebView with JavaScript turned on and a
 * Contact object exposed to the page as contact. Page events go to ClockResultWebClient, pulls go
 * to WebViewRefreshListener and the mask's retry goes to WebViewReloadListener, and each of these
 * gets this activity.
 */
package com.valdatro.handneartech.activities;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshWebView;
import com.valdatro.handneartech.unconfuse.Contact;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.widget.CustomMaskLayerView;

/**
 * 上下钟结果网页，下拉刷新
 */
public class ClockResultWebActivity extends BaseActivity implements View.OnClickListener {
    PullToRefreshWebView refreshView;
    WebView webView;
    CustomMaskLayerView maskLayer;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock_result_web);
        ((TextView) findViewById(R.id.tv_title)).setText("上下钟结果");
        // The back button's visibility is left as the layout sets it; only its click is wired.
        ImageButton back = (ImageButton) findViewById(R.id.btn_title_left);
        back.setOnClickListener(this);

        maskLayer = (CustomMaskLayerView) findViewById(R.id.laoding_view_id);
        refreshView = (PullToRefreshWebView) findViewById(R.id.webview_id);
        webView = refreshView.getRefreshableView();
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // setSafeBrowsingEnabled exists only from API 26, so older devices skip the call.
        if (Build.VERSION.SDK_INT >= 26) {
            settings.setSafeBrowsingEnabled(false);
        }
        webView.setWebViewClient(new ClockResultWebClient(this));
        // Registered before loadUrl, because an added JavaScript interface becomes visible to the
        // page only on the next page load.
        webView.addJavascriptInterface(new Contact(this, webView), "contact");
        refreshView.setOnRefreshListener(new WebViewRefreshListener(this));
        maskLayer.setmReloadCallback(new WebViewReloadListener(this));
        // Without network nothing is loaded and the error mask shows; its retry goes through
        // WebViewReloadListener.
        if (NetworkUtils.checkNetWorkWithToast()) {
            webView.loadUrl(HttpClientConnector.toServerUrl("https://service.example/api"));
        } else {
            maskLayer.showError();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_title_left) {
            finish();
        }
    }
}
