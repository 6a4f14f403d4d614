/*
 * Shows the about screen: a back button wired to IntroduceFinishClickListener, a fixed title, and
 * the app's version from NetworkUtils.getLocalVersion after the prefix "版本 ". The screen reads
 * nothing else and starts no requests.
 */
package com.valdatro.handneartech.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.utils.NetworkUtils;

/**
 * 关于摩术师：应用名称和版本
 */
public class IntroduceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduce);
        ImageButton back = (ImageButton) findViewById(R.id.btn_title_left);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new IntroduceFinishClickListener(this));
        ((TextView) findViewById(R.id.tv_title)).setText("关于摩术师");
        ((TextView) findViewById(R.id.tv_version)).setText("版本 " + NetworkUtils.getLocalVersion(AppLoader.getInstance()));
    }
}
