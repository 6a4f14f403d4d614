/*
 * Builds the panel once from the activity's "data" extra; show() and dissmiss() attach and detach
 * it on the given RelativeLayout, and its two buttons hand control to DetailPopup or the confirm
 * listener.
 */
package com.valdatro.handneartech.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valdatro.handneartech.BackPressCallback;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.info.PayableInfo;

/**
 * 按项目收款面板：铺在宿主页面的根布局上，显示应收金额；"查看明细"换成明细弹窗，"确定"按type关闭页面或进入消费明细。
 */
public class CollectMoneyPopup implements BackPressCallback {

    final Activity activity;
    final int type;
    final PayableInfo detailData;
    DetailPopup detailPopup;
    private final RelativeLayout parent;
    private final View contentView;

    public CollectMoneyPopup(Activity activity, RelativeLayout parent, int type) {
        this.activity = activity;
        this.parent = parent;
        this.type = type;
        // The "data" extra holds the payable amounts as JSON; without it an empty PayableInfo is
        // used.
        String data = activity.getIntent().getStringExtra("data");
        this.detailData = data == null ? new PayableInfo() : JSON.parseObject(data, PayableInfo.class);
        // Inflated against parent for its layout params but not attached until show().
        contentView = LayoutInflater.from(activity).inflate(R.layout.collect_money_popup, parent, false);
        ((TextView) contentView.findViewById(R.id.popup_message_tv)).setText("应收：" + detailData.getRealprice() + "元");
        contentView.findViewById(R.id.popup_detail_but).setOnClickListener(new ShowPopupClickListener(this));
        contentView.findViewById(R.id.popup_confirm_but).setOnClickListener(new ConsumptionDetailClickListener(this));
    }

    public void show() {
        // Skips adding when already attached, since addView fails for a view that has a parent.
        if (contentView.getParent() == null) {
            parent.addView(contentView);
        }
    }

    public void dissmiss() {
        parent.removeView(contentView);
    }

    /** 返回键：明细弹窗开着时回到面板，否则同"确定"。 */
    @Override
    public void popbackFunc() {
        if (detailPopup != null && detailPopup.isShowing()) {
            detailPopup.dismiss();
        } else {
            // Runs the confirm button's own listener, so back and the button take one path.
            contentView.findViewById(R.id.popup_confirm_but).performClick();
        }
    }
}
