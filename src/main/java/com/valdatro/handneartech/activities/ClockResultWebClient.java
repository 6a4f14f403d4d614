package com.valdatro.handneartech.activities;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valdatro.handneartech.utils.StringUtils;

class ClockResultWebClient extends WebViewClient
{
	final ClockResultWebActivity activity;

	ClockResultWebClient(ClockResultWebActivity a)
	{
		activity = a;
	}

	@Override
	public void onPageFinished(WebView view, String url)
	{

		activity.refreshView.onRefreshComplete();
		super.onPageFinished(view, url);
	}

	@Override
	public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
	{
		activity.refreshView.onRefreshComplete();
		super.onReceivedError(view, request, error);
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
	{
		// Any certificate error cancels the load instead of proceeding.
		handler.cancel();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		// Links on the page's own host load in this same WebView, others in an external app, and
		// empty urls are dropped. Returning true keeps the system from handling the url.
		if (!StringUtils.isEmpty(url))
		{
			TimeStatisticsWebClient.openLink(activity, view, url);
		}
		return true;
	}
}
