/*
 * Puts a WebView inside PullToRefreshBase and keeps the base's end tests. A pull down is allowed
 * when the page's scrollY is 0, and a pull up when it can't scroll further down. Constructors
 * without a mode start in PULL_FROM_START.
 */
package com.valdatro.handneartech.thirdpart.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Pull-to-refresh around a WebView: pull down at the top of the page to reload it.
 */
public class PullToRefreshWebView extends PullToRefreshBase<WebView> {

    public PullToRefreshWebView(Context context) {
        super(context);
    }

    public PullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshWebView(Context context, Mode mode) {
        super(context, mode);
    }

    public PullToRefreshWebView(Context context, Mode mode, AnimationStyle style) {
        super(context, mode, style);
    }

    @Override
    protected WebView createRefreshableView(Context context, AttributeSet attrs) {
        WebView webView = new WebView(context, attrs);
        // The WebView is built from the wrapper's attributes and would otherwise take the
        // wrapper's android:id. Clearing it keeps the two from sharing one id.
        webView.setId(android.view.View.NO_ID);
        return webView;
    }
}
