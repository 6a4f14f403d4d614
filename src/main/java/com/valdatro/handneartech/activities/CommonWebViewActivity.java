/*
 * Loads the intent's url, passed through HttpClientConnector.toServerUrl, in a web view with
 * JavaScript and DOM storage on. The title comes from the intent's title extra, or from each title
 * the page reports if that extra is empty. The progress bar follows load progress. Back walks the
 * web history before closing, and onDestroy destroys the view.
 */
package com.valdatro.handneartech.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 通用网页：加载 intent 的 "url"（如隐私政策），标题取网页的标题
 */
public class CommonWebViewActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.myProgressBar)
    ProgressBar myProgressBar;
    @BindView(R.id.tv_loading)
    TextView tvLoading;
    @BindView(R.id.web_view)
    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web_view);
        ButterKnife.bind(this);

        String title = getIntent().getStringExtra("title");
        // With no title extra, the title text keeps its layout value until the page reports one.
        if (!StringUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // CommonWebViewClient unblocks the images once the page has finished.
        settings.setBlockNetworkImage(true);
        webview.setWebViewClient(new CommonWebViewClient(this, settings));
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                myProgressBar.setProgress(newProgress);
                // The bar hides at 100 and shows again for any later load reporting below 100.
                myProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The extra is read again here, so a title passed in the intent is never replaced
                // by the page's title.
                if (StringUtils.isEmpty(getIntent().getStringExtra("title")) && !StringUtils.isEmpty(title)) {
                    tvTitle.setText(title);
                }
            }
        });

        String url = getIntent().getStringExtra("url");
        // An empty url loads nothing and leaves the page blank.
        if (!StringUtils.isEmpty(url)) {
            webview.loadUrl(HttpClientConnector.toServerUrl(url));
        }
    }

    @OnClick(R.id.tv_back)
    public void onClick(View view) {
        if (view.getId() == R.id.tv_back) {
            // Back steps through the pages opened inside the web view before closing.
            if (webview.canGoBack()) {
                webview.goBack();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The view is destroyed before super.onDestroy runs.
        if (webview != null) {
            webview.destroy();
        }
        super.onDestroy();
    }
}
