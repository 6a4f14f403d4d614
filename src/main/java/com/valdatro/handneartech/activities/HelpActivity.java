/*
 * Shows a help screen with a back button and one text block. The block holds a fixed prompt to
 * contact the shop, then the shop name, phone and address from HandNearUserInfo, each on its own
 * line.
 */
package com.valdatro.handneartech.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.StringUtils;

/**
 * 帮助：使用中遇到问题时联系所在门店
 */
public class HelpActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        ImageButton back = (ImageButton) findViewById(R.id.btn_title_left);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new HelpBackClickListener(this));
        ((TextView) findViewById(R.id.tv_title)).setText("帮助");
        HandNearUserInfo userInfo = HandNearUserInfo.getInstance(AppLoader.getInstance());
        StringBuilder text = new StringBuilder("使用中遇到问题，请联系所在门店：");
        // Empty fields are skipped without leaving a blank line. With only a phone stored, the
        // text is the prompt followed by one line holding "电话：" and the number.
        if (!StringUtils.isEmpty(userInfo.getShopName())) {
            text.append("\n").append(userInfo.getShopName());
        }
        if (!StringUtils.isEmpty(userInfo.getShop_phone())) {
            text.append("\n电话：").append(userInfo.getShop_phone());
        }
        if (!StringUtils.isEmpty(userInfo.getShop_addr())) {
            text.append("\n地址：").append(userInfo.getShop_addr());
        }
        ((TextView) findViewById(R.id.tv_help_shop)).setText(text);
    }
}
