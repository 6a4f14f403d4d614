/*
 * Web screen that signs the stored session into the page URL and loads it in a pull-to-refresh
 * WebView; a subclass must call setContentViewId and setCurrentUrl before super.onCreate. onCreate
 * sets the layout, builds the signed query and appends it to the URL suffix, and initView then
 * wires the WebView client, the JavaScript bridge named contact and the refresh and reload
 * listeners, and either loads the page or shows the error view when offline.
 */
package com.valdatro.handneartech.activities;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshWebView;
import com.valdatro.handneartech.unconfuse.Contact;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.Md5Utils;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.widget.CustomMaskLayerView;

public class BaseWebActivity extends BaseActivity {
    PullToRefreshWebView refreshWebView;
    WebView webView;
    CustomMaskLayerView loadingView;
    String currentUrl;
    /**
     * -1 means the signed suffix is appended; any other value, set through the two-argument
     * setCurrentUrl, loads currentUrl exactly as given.
     */
    int urlMode = -1;
    /**
     * Any text set here before onCreate ends up after the signed parameters.
     */
    String urlSuffix = "";
    /**
     * Layout id passed to setContentView in onCreate, so it must be set before then.
     */
    private int containerId;

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
    private void initView() {
        this.setTitle("");
        this.loadingView = (CustomMaskLayerView) this.findViewById(R.id.laoding_view_id);
        this.refreshWebView = (PullToRefreshWebView) this.findViewById(R.id.webview_id);
        this.webView = this.refreshWebView.getRefreshableView();
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // setSafeBrowsingEnabled exists only from API 26.
        if (Build.VERSION.SDK_INT >= 26) {
            settings.setSafeBrowsingEnabled(false);
        }
        this.webView.setWebViewClient(new JsLibInterceptWebViewClient(this));
        // Pages reach the Contact object through the JavaScript name contact, which is why scripts
        // are enabled above.
        this.webView.addJavascriptInterface(new Contact(this, this.webView), "contact");
        this.refreshWebView.setOnRefreshListener(new BaseWebRefreshListener(this));
        this.loadingView.setmReloadCallback(new WebReloadCallback(this));
        if (NetworkUtils.checkNetWorkWithToast()) {
            if (this.urlMode == -1) {
                this.webView.loadUrl(this.currentUrl + this.urlSuffix);
            } else {
                this.webView.loadUrl(this.currentUrl);
            }
        } else {
            // When offline the mask layer shows its error state, and its reload callback is
            // WebReloadCallback.
            this.loadingView.showError();
        }

    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cleared before setContentView, which reads the flag when building the root.
        this.setIsTitleBar(false);
        this.setContentView(this.containerId);
        String signstring = "token=" + HandNearUserInfo.getInstance(AppLoader.getInstance()).getUser_token() + "&shopid=" + HandNearUserInfo.getInstance(AppLoader.getInstance()).getShopId() + "&key=" + HandNearUserInfo.getInstance(AppLoader.getInstance()).getKey();
        // sign is the MD5 of token, shopid and key; the query sent below carries the hash but not
        // the key.
        String sign = Md5Utils.getMD5String(signstring);
        String param = "token=" + HandNearUserInfo.getInstance(AppLoader.getInstance()).getUser_token() + "&shopid=" + HandNearUserInfo.getInstance(AppLoader.getInstance()).getShopId() + "&sign=" + sign + "&mac_os=1" + "&serviceno=" + HandNearUserInfo.getInstance(AppLoader.getInstance()).getServiceno() + "&app_version=" + NetworkUtils.getLocalVersion(AppLoader.getInstance());
        // Uses & when the URL already has a query and ? otherwise, so page?a=1 becomes
        // page?a=1&token=…; currentUrl must be non-null here.
        this.urlSuffix = (this.currentUrl.contains("?") ? "&" : "?") + param + this.urlSuffix;
        this.initView();
    }

    protected void onDestroy() {
        super.onDestroy();

    }

    protected void onPause() {
        super.onPause();

    }

    protected void onRestart() {
        super.onRestart();

    }

    protected void onResume() {
        super.onResume();

    }

    protected void onStart() {
        super.onStart();

    }

    protected void onStop() {
        super.onStop();
    }

    public void setContentViewId(int resId) {
        this.containerId = resId;
    }

    public void setCurrentUrl(String url) {
        this.currentUrl = url;
    }

    public void setCurrentUrl(String url, int mode) {
        this.currentUrl = url;
        this.urlMode = mode;
    }
}
