/*
 * Opens a web page inside BaseWebActivity. The intent's "url" extra, or an empty string when it is
 * absent, goes through HttpClientConnector.toServerUrl. The "title" extra fills the title bar, and
 * a missing title shows blank.
 */
package com.valdatro.handneartech.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.StringUtils;

/**
 * H5 页面：加载 intent 的 "url"，附带 BaseWebActivity 的登录签名参数
 */
public class HFiveActivity extends BaseWebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout and URL are set before super.onCreate, so they are already in place when the base
        // class's onCreate runs.
        setContentViewId(R.layout.activity_hfive);
        String url = getIntent().getStringExtra("url");
        setCurrentUrl(HttpClientConnector.toServerUrl(url == null ? "" : url));
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.tv_title)).setText(StringUtils.isEmpty(title) ? "" : title);
        findViewById(R.id.btn_title_left).setOnClickListener(new HFiveBackClickListener(this));
    }
}
