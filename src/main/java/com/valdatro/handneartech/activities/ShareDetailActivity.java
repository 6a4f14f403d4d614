/*
 * Shows a web page in a JavaScript-enabled WebView; the page address comes from the "link_addr"
 * intent extra. onCreate loads the page only when a connection is reported. Otherwise it hides the
 * loading overlay and the WebView and shows a no-network panel with an underlined reload link. The
 * WebView client, the close button and the reload link use listener classes bound to this
 * activity. showNoContent swaps the WebView for an empty-content panel.
 */
package com.valdatro.handneartech.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.widget.CustomLoadingView;

public class ShareDetailActivity extends BaseActivity {
    private final String TAG = "ShareDetailActivity";
    WebView webView;
    RelativeLayout noNetworkLayout;
    CustomLoadingView loadingView;
    private LinearLayout noContentLayout;
    private TextView reloadTextView;

    String linkAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_share_detail);
        Intent intent = getIntent();
        // Null when the extra is absent; the value is passed to loadUrl unchanged.
        linkAddress = intent.getStringExtra("link_addr");
        // initViews must run before the network check because both branches use views it binds.
        initViews();
        if (NetworkUtils.isNetworkerConnect()) {
            webView.loadUrl(linkAddress);
        } else {
            if (loadingView.isShowing()) {
                loadingView.dismiss();
            }
            noNetworkLayout.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initViews() {
        // 返回按钮
        ImageButton closeBtn = (ImageButton) this.findViewById(R.id.btn_title_left);
        closeBtn.setVisibility(View.VISIBLE);
        closeBtn.setOnClickListener(new ShareCloseClickListener(this));
        // 标题
        TextView titleView = (TextView) this.findViewById(R.id.tv_title);
        titleView.setText("");

        loadingView = (CustomLoadingView) findViewById(R.id.loading);
        loadingView.setTransparentMode(2);
        // The overlay is shown at once. In this class, only the offline branch of onCreate
        // dismisses it.
        loadingView.show();
        noNetworkLayout = (RelativeLayout) findViewById(R.id.rl_no_network);
        // Both fallback panels start hidden, so the WebView is the only content until a branch
        // switches them.
        noNetworkLayout.setVisibility(View.GONE);
        reloadTextView = (TextView) noNetworkLayout.findViewById(R.id.tv_reload);
        reloadTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        reloadTextView.setOnClickListener(new ShareShowClickListener(this));

        noContentLayout = (LinearLayout) findViewById(R.id.no_content_layout);
        noContentLayout.setVisibility(View.GONE);
        // 设置webView
        webView = (WebView) this.findViewById(R.id.webview_help);
        WebSettings ws = webView.getSettings();
        ws.setJavaScriptEnabled(true);
        webView.setWebViewClient(new ShareDetailWebViewClient(this));

    }

    /**
     * true shows the empty-content panel in place of the WebView, and false restores the WebView.
     * The no-network panel is left as it is.
     */
    final void showNoContent(boolean isShow) {
        if (isShow) {
            noContentLayout.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        } else {
            noContentLayout.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        }
    }
}
