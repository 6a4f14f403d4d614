/*
 * Reads an ad's id, title, page URL, share URL and images from the intent, then loads the page
 * into a WebView with JavaScript and DOM storage on. loadPage picks one of three states: a
 * no-network layout with a reload text, a no-content layout when the URL is empty, or the loading
 * page. An AdvDetailLoader for the ad id runs through HttpTaskExecutor alongside. The title's
 * right text shares the page by starting MomentsShareActivity with a title, link and image.
 */
package com.valdatro.handneartech.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.unconfuse.Contact;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.HttpTaskExecutor;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.utils.StringUtils;
import com.valdatro.handneartech.widget.CustomLoadingView;

/**
 * 广告详情：在网页中显示广告页面，"分享" 把它作为链接发到技师圈
 */
@SuppressLint("SetJavaScriptEnabled")
public class AdvDetailActivity extends BaseActivity implements View.OnClickListener {

	WebView webView;
	CustomLoadingView loadingView;
	LinearLayout noContentLayout;
	RelativeLayout noNetworkLayout;
	TextView shareButton;

	/**
	 * 0 when the intent has no adv_id; it goes to AdvDetailLoader as it is.
	 */
	int advId;
	String adTitle;
	String webUrl;
	String shareUrl;
	String shareImageUrl;
	String imageUrl;

	@SuppressLint("AddJavascriptInterface")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_adv_detail);

		Intent intent = getIntent();
		advId = intent.getIntExtra("adv_id", 0);
		adTitle = intent.getStringExtra("ad_title");
		webUrl = intent.getStringExtra("ad_web_url");
		shareUrl = intent.getStringExtra("ad_share_url");
		shareImageUrl = intent.getStringExtra("ad_share_img");
		imageUrl = intent.getStringExtra("ad_image");

		((TextView) findViewById(R.id.tv_title)).setText(StringUtils.isEmpty(adTitle) ? "详情" : adTitle);
		ImageButton back = (ImageButton) findViewById(R.id.btn_title_left);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		shareButton = (TextView) findViewById(R.id.tv_title_right);
		shareButton.setText("分享");
		shareButton.setOnClickListener(this);
		// Starts disabled; only showContent(true) turns sharing on.
		shareButton.setEnabled(false);

		loadingView = (CustomLoadingView) findViewById(R.id.adv_detail_loading);
		noContentLayout = (LinearLayout) findViewById(R.id.no_content_layout);
		noNetworkLayout = (RelativeLayout) findViewById(R.id.rl_no_network);
		// The reload text inside the no-network layout routes to onClick, which runs loadPage
		// again.
		noNetworkLayout.findViewById(R.id.tv_reload).setOnClickListener(this);

		webView = (WebView) findViewById(R.id.web_detail);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		// Exposes a Contact object to the page's scripts under the name contact.
		webView.addJavascriptInterface(new Contact(this, webView), "contact");
		// Page events go to AdvDetailWebViewClient.
		webView.setWebViewClient(new AdvDetailWebViewClient(this));

		// The share title, links and images are read again from the ad list.
		HttpTaskExecutor.executeHttpTask(new AdvDetailLoader(this, advId));
		loadPage();
	}

	private void loadPage() {
		// A status of -1 shows the no-network layout, hides the page and loads nothing.
		if (NetworkUtils.getNetworkerStatus() == -1) {
			noNetworkLayout.setVisibility(View.VISIBLE);
			webView.setVisibility(View.GONE);
			return;
		}
		noNetworkLayout.setVisibility(View.GONE);
		// With no URL the no-content layout shows and sharing stays off, without any request.
		if (StringUtils.isEmpty(webUrl)) {
			showContent(false);
			return;
		}
		// The loading view goes up before the request starts.
		loadingView.show();
		webView.setVisibility(View.VISIBLE);
		// The stored URL is passed through HttpClientConnector.toServerUrl before loading.
		webView.loadUrl(HttpClientConnector.toServerUrl(webUrl));
	}

	/**
	 * Shows the loaded page and allows sharing it, or the no-content layout.
	 */
	void showContent(boolean show) {
		noContentLayout.setVisibility(show ? View.GONE : View.VISIBLE);
		webView.setVisibility(show ? View.VISIBLE : View.GONE);
		shareButton.setEnabled(show);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_title_left) {
			finish();
		} else if (v.getId() == R.id.tv_reload) {
			loadPage();
		} else if (v.getId() == R.id.tv_title_right) {
			Intent intent = new Intent(this, MomentsShareActivity.class);
			intent.putExtra("link_title", adTitle);
			// Link and image fall back to the page URL and the ad image when the intent brought no
			// share values.
			intent.putExtra("link_addr", StringUtils.isEmpty(shareUrl) ? webUrl : shareUrl);
			intent.putExtra("link_image", StringUtils.isEmpty(shareImageUrl) ? imageUrl : shareImageUrl);
			startActivity(intent);
		}
	}

	@Override
	protected void onDestroy() {
		// The web view is destroyed before the base class's onDestroy runs.
		webView.destroy();
		super.onDestroy();
	}
}
