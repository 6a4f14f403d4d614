/*
 * WebViewClient for the time statistics page. It ends the pull-to-refresh and the mask when a load
 * finishes or fails, and cancels loads that hit SSL errors. It also serves two jQuery script files
 * from bundled assets instead of the network. Link clicks stay in the WebView only when they
 * target the current page's host; others go to an external app through ACTION_VIEW.
 */
package com.valdatro.handneartech.activities;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valdatro.handneartech.utils.StringUtils;

import java.io.IOException;
import java.io.InputStream;

class TimeStatisticsWebClient extends WebViewClient {
    final TimeStatisticsWebActivity activity;

    TimeStatisticsWebClient(TimeStatisticsWebActivity timestatisticswebactivity) {
        activity = timestatisticswebactivity;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        // This is done on finish and on error alike, so the spinner and mask close however the
        // load ends.
        activity.refreshWebView.onRefreshComplete();
        activity.maskLayer.dismiss();
        super.onPageFinished(webView, url);
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError
            error) {
        activity.refreshWebView.onRefreshComplete();
        activity.maskLayer.dismiss();
        super.onReceivedError(webView, request, error);
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError
            sslError) {
        // Any certificate error aborts the load instead of proceeding.
        sslErrorHandler.cancel();
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        WebResourceResponse resourceResponse = null;
        if (Build.VERSION.SDK_INT >= 11) {
            // In the default WebViewClient the super response is null, so URLs that match neither
            // script still load from the network.
            resourceResponse = super.shouldInterceptRequest(view, url);

            // Matching is by substring, so any URL containing this name is served from assets.
            // Both checks run, and a later match overwrites an earlier one.
            if (url.contains("jquery.1.7.2.min.js")) {
                try {
                    InputStream is = activity.getAssets().open("jslib/jquery.1.7.2.min" +
                            ".js");
                    resourceResponse = new WebResourceResponse("application/x-javascript",
                            "UTF-8", is);
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                }
            }

            if (url.contains("jquery.mobile-1.4.5.min.js")) {
                try {
                    InputStream is = activity.getAssets().open("jslib/jquery" +
                            ".mobile-1.4.5.min.js");
                    resourceResponse = new WebResourceResponse("application/x-javascript",
                            "UTF-8", is);
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                }
            }

        }
        return resourceResponse;

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Navigations on the current page's host load in this same WebView; others open in an
        // external app. Returning true means an empty URL is simply dropped.
        if (!StringUtils.isEmpty(url)) {
            openLink(activity, view, url);
        }
        return true;
    }

    /**
     * Loads url in view when it is on the current page's host; otherwise hands it to an external
     * app, so an outside page never runs with this app's JavaScript bridge.
     */
    static void openLink(Activity activity, WebView view, String url) {
        // Only hosts are compared, so a same-host link with a different scheme or path still loads
        // in place.
        if (isSameHost(view.getUrl(), url)) {
            view.loadUrl(url);
        } else {
            try {
                // If no app can handle the URL, the exception is printed and the click is dropped.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    private static boolean isSameHost(String current, String target) {
        // Before any page has loaded, view.getUrl() is null, so every link goes to an external
        // app.
        if (current == null) return false;
        String host = Uri.parse(current).getHost();
        // The comparison ignores case, so hosts differing only in letter case match. A target with
        // no host, such as a mailto: link, gives null and is sent out.
        return host != null && host.equalsIgnoreCase(Uri.parse(target).getHost());
    }

    /**
     * API 21+ overload that takes a request object. It repeats the String version's script mapping
     * but starts from null, so unmatched requests go to the network.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {

        WebResourceResponse response = null;

        if (request.getUrl().toString().contains("jquery.1.7.2.min.js")) {
            try {
                InputStream is = activity.getAssets().open("jslib/jquery.1.7.2.min" +
                        ".js");
                response = new WebResourceResponse("application/x-javascript",
                        "UTF-8", is);
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
        }

        if (request.getUrl().toString().contains("jquery.mobile-1.4.5.min.js")) {
            try {
                InputStream is = activity.getAssets().open("jslib/jquery" +
                        ".mobile-1.4.5.min.js");
                response = new WebResourceResponse("application/x-javascript",
                        "UTF-8", is);
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
        }


        return response;
    }

}
