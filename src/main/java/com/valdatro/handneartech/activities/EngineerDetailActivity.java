/*
 * Shows the logged-in technician's preview page in a WebView, using a server URL built from the
 * technician id. onCreate reads that id, then runs initViews, initWebView and loadData in that
 * order: loadData uses the WebView and detailUrl that initWebView sets up, and detailUrl needs the
 * id. When the network status is -1, a no-network panel with a reload link replaces the page. When
 * the stored technician status is 2, an empty-content panel is shown and the page is not loaded.
 */
package com.valdatro.handneartech.activities;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.widget.CustomLoadingView;

@SuppressLint("SetJavaScriptEnabled")
public class EngineerDetailActivity extends BaseActivity implements View.OnClickListener {

	private WebView webView;
	/**
	 * Stays 0 until onCreate reads it, and it must be read before initWebView builds detailUrl.
	 */
	private int technicianId = 0;
	CustomLoadingView loadingView;
	String detailUrl = "";
	private LinearLayout noContentLayout;

	private TextView reloadText;
	private RelativeLayout noNetworkLayout;
	boolean loaded;

	private void initViews() {
		TextView titleText = (TextView) findViewById(R.id.tv_title);
		titleText.setText("预览封面形象");
		ImageButton back = (ImageButton) findViewById(R.id.btn_title_left);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		loadingView = (CustomLoadingView) findViewById(R.id.engineer_detail_loading);
		loadingView.setTransparentMode(2);
		loadingView.show();

		noContentLayout = (LinearLayout) findViewById(R.id.no_content_layout);
		noContentLayout.setVisibility(View.GONE);

		noNetworkLayout = (RelativeLayout) findViewById(R.id.rl_no_network);

		noNetworkLayout.setVisibility(View.GONE);

		reloadText = (TextView) noNetworkLayout.findViewById(R.id.tv_reload);
		// Underlines the reload link text.
		reloadText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		reloadText.setOnClickListener(this);
	}

	/**
	 * Hides the loading view together with the WebView, so only the no-network panel stays
	 * visible.
	 */
	private void showNoNetwork() {
		noNetworkLayout.setVisibility(View.VISIBLE);
		webView.setVisibility(View.GONE);
		loadingView.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_title_left) {
			this.finish();
		} else if (v.getId() == R.id.tv_reload) {
			if (!loadingView.isShowing()) {
				loadingView.show();
			}
			// While the status is still -1, the spinner only flashes for 500 ms and the no-network
			// panel stays in place.
			if (NetworkUtils.getNetworkerStatus() == -1) {
				loadingView.dismissDelay(500L);
			} else {
				// When online, this reloads the same detailUrl that loadData built and hides the
				// no-network panel.
				if (webView != null) {
					webView.setVisibility(View.VISIBLE);
					webView.loadUrl(detailUrl);
					noNetworkLayout.setVisibility(View.GONE);
				}
			}

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_engineer_detail);
		technicianId = HandNearUserInfo.getInstance(AppLoader.getInstance())
				.getTechnician_id();
		initViews();
		initWebView();
		loadData();
	}

	@SuppressLint("AddJavascriptInterface")
	private void initWebView() {
		webView = (WebView) findViewById(R.id.web_detail);// 找到webView
		WebSettings webSettings = webView.getSettings();// 从webView取得webSettings
		webSettings.setJavaScriptEnabled(true);// 设置JavaScript可用

		// Safe Browsing is switched off on API 26 and later, the levels where this setting exists.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			webSettings.setSafeBrowsingEnabled(false);
		}
		// Images load automatically only from API 19 upward; on older versions they are not loaded
		// automatically.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			webView.getSettings().setLoadsImagesAutomatically(true);
		} else {
			webView.getSettings().setLoadsImagesAutomatically(false);
		}

		webView.setWebViewClient(new EngineerWebViewClient(this));

		// Both loadData and the reload link load this URL, which ends in the technician id.
		detailUrl = HttpClientConnector.toServerUrl("https://server.example/mobile_tech/preview/" + technicianId);
	}

	/**
	 * Switches between the empty-content panel and the WebView, showing exactly one of them.
	 */
	final void showNoContent(boolean show) {
		if (show) {
			noContentLayout.setVisibility(View.VISIBLE);
			webView.setVisibility(View.GONE);
		} else {
			noContentLayout.setVisibility(View.GONE);
			webView.setVisibility(View.VISIBLE);
		}
	}

	private void loadData() {
		if (NetworkUtils.getNetworkerStatus() == -1) {
			showNoNetwork();
		} else {
			if (HandNearUserInfo.getInstance(AppLoader.getInstance())
					.getTechnician_status() == 2) {
				if (loadingView.isShowing())
					loadingView.dismiss();
				showNoContent(true);
			} else {
				// The loading view stays visible after this call; nothing in this class hides it.
				webView.loadUrl(detailUrl);
			}
		}
	}
}
