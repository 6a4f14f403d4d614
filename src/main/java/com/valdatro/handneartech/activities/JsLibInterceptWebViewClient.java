/*
 * Serves BaseWebActivity's web view. When a URL names one of four known script libraries, it
 * returns the bundled copy from the app's assets instead of fetching it. Link clicks go to
 * TimeStatisticsWebClient.openLink. The pull-to-refresh indicator and the loading view are
 * dismissed when a page finishes or fails. Both shouldInterceptRequest overloads apply the same
 * four checks; the String form guards on Honeycomb and the request form targets Lollipop. Any SSL
 * error refuses the page.
 */
package com.valdatro.handneartech.activities;

import android.annotation.TargetApi;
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

class JsLibInterceptWebViewClient extends WebViewClient {
    final BaseWebActivity activity;

    JsLibInterceptWebViewClient(BaseWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Ends both indicators after every finished page, including the reload started by
        // BaseWebRefreshListener.
        activity.refreshWebView.onRefreshComplete();
        activity.loadingView.dismiss();
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Also clears the indicators on a load error, so a failed reload does not leave the
        // spinner running.
        activity.refreshWebView.onRefreshComplete();
        activity.loadingView.dismiss();
        super.onReceivedError(view, request, error);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling the handler stops the load on any certificate error; the page fails instead
        // of proceeding.
        handler.cancel();
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // A null return tells the web view to fetch the URL from the network as usual.
        WebResourceResponse response = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // The default WebViewClient result is kept unless one of the checks below matches.
            response = super.shouldInterceptRequest(view, url);
            // Each check is a plain substring test on the whole URL, so the host and any query
            // string do not matter. If a URL contained several names, the last matching asset
            // would win.
            if (url.contains("jquery.1.7.2.min.js")) {
                try {
                    // If the asset cannot be opened, the stack trace is printed and response keeps
                    // its earlier value, so the request goes to the network.
                    response = new WebResourceResponse("application/x-javascript", "UTF-8", activity.getAssets().open("jslib/jquery.1.7.2.min.js"));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (url.contains("jquery.mobile-1.4.5.min.js")) {
                try {
                    response = new WebResourceResponse("application/x-javascript", "UTF-8", activity.getAssets().open("jslib/jquery.mobile-1.4.5.min.js"));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (url.contains("highcharts-more.js")) {
                try {
                    response = new WebResourceResponse("application/x-javascript", "UTF-8", activity.getAssets().open("jslib/highcharts-more.js"));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // "highcharts-more.js" does not contain "highcharts.js" (a hyphen follows
            // "highcharts"), so the two checks pick different assets.
            if (url.contains("highcharts.js")) {
                try {
                    response = new WebResourceResponse("application/x-javascript", "UTF-8", activity.getAssets().open("jslib/highcharts.js"));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return response;
    }

    /**
     * Loads a non-empty URL on the page's own host in this same WebView and any other in an
     * external app. Returning true also swallows empty URLs, so nothing else handles them.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (!StringUtils.isEmpty(url)) {
            TimeStatisticsWebClient.openLink(activity, view, url);
        }
        return true;
    }


    /**
     * Applies the same four substring checks to request.getUrl(). Unlike the String overload, it
     * starts from null rather than the super result.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        WebResourceResponse response = null;
        if (request.getUrl().toString().contains("jquery.1.7.2.min.js")) {
            try {
                response = new WebResourceResponse("application/x-javascript", "UTF-8", activity.getAssets().open("jslib/jquery.1.7.2.min.js"));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (request.getUrl().toString().contains("jquery.mobile-1.4.5.min.js")) {
            try {
                response = new WebResourceResponse("application/x-javascript", "UTF-8", activity.getAssets().open("jslib/jquery.mobile-1.4.5.min.js"));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (request.getUrl().toString().contains("highcharts-more.js")) {
            try {
                response = new WebResourceResponse("application/x-javascript", "UTF-8", activity.getAssets().open("jslib/highcharts-more.js"));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (request.getUrl().toString().contains("highcharts.js")) {
            try {
                response = new WebResourceResponse("application/x-javascript", "UTF-8", activity.getAssets().open("jslib/highcharts.js"));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // This is null when nothing matched or when opening the asset failed.
        return response;
    }
}
