/*
 * Opens the H5 statistics page in a pull-to-refresh WebView, passing the signed-in user's
 * credentials as a query string. onCreate builds query first and only then calls initView, which
 * reads it to form the page address. Page scripts can call back into the app through a Contact
 * object. Without a network connection the page is not loaded, and the mask shows its error state
 * with TimeStatisticsReloadListener as its reload callback.
 */
package com.valdatro.handneartech.activities;

import android.annotation.SuppressLint;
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
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.widget.CustomMaskLayerView;

public class TimeStatisticsWebActivity extends BaseActivity {
    PullToRefreshWebView refreshWebView;
    WebView webView;
    CustomMaskLayerView maskLayer;
    String query;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setIsTitleBar(false);
        this.setIsTranslucentStatus(true);
        setContentView(R.layout.activity_time_statistics_web);
        // sign is the Md5Utils MD5 of the text token=<token>&shopid=<shopid>&key=<key>, built from
        // the same HandNearUserInfo getters as the plain values that follow.
        String md5 = Md5Utils.getMD5String("token=" + HandNearUserInfo.getInstance(AppLoader.getInstance()).getUser_token() + "&shopid="
                + HandNearUserInfo.getInstance(AppLoader.getInstance()).getShopId()+"&key="+HandNearUserInfo.getInstance(AppLoader.getInstance()).getKey());
        // The query repeats the same token and shopid next to the sign, but not the key, and adds
        // mac_os=1, serviceno and app_version.
        String params = "token=" + HandNearUserInfo.getInstance(AppLoader.getInstance()).getUser_token() + "&shopid="
                + HandNearUserInfo.getInstance(AppLoader.getInstance()).getShopId() + "&sign=" + md5 +
                "&mac_os=1&serviceno="+HandNearUserInfo.getInstance(AppLoader.getInstance()).getServiceno()+"&app_version="+ NetworkUtils.getLocalVersion(AppLoader.getInstance());
        // query ends up as
        // ?token=<token>&shopid=<shopid>&sign=<md5>&mac_os=1&serviceno=<serviceno>&app_version=<version>.
        query = "?" + params;
        initView();
    }
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
    private void initView(){
        setTitle("");
        maskLayer = (CustomMaskLayerView) findViewById(R.id.laoding_view_id);
        refreshWebView = (PullToRefreshWebView) findViewById(R.id.webview_id);
        webView = refreshWebView.getRefreshableView();
        final WebSettings settings = webView.getSettings();
        // Scripts are enabled for the page. On API 26 and later, Safe Browsing checks are turned
        // off for this WebView.
        settings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= 26) {
            settings.setSafeBrowsingEnabled(false);
        }
        webView.setWebViewClient(new TimeStatisticsWebClient(this));
        // Exposes the Contact instance to page scripts under the name contact.
        webView.addJavascriptInterface(new Contact(this, webView), "contact");
        refreshWebView.setOnRefreshListener(new WebRefreshListener(this));
        maskLayer.setmReloadCallback(new TimeStatisticsReloadListener(this));
        if(NetworkUtils.checkNetWorkWithToast()){
            // The address goes through HttpClientConnector.toServerUrl before it is loaded.
            webView.loadUrl(HttpClientConnector.toServerUrl("https://app.service.example/h5/index.aspx" + query));
        }
        else{
            maskLayer.showError();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
