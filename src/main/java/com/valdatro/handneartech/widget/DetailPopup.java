/*
 * Shows a centered, full-width popup whose single text holds the sale price, fee and amount due of
 * a PayableInfo. The close button dismisses it, and every dismissal reopens the given
 * CollectMoneyPopup, so the collect panel comes back however this popup is closed.
 */
package com.valdatro.handneartech.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.info.PayableInfo;

/**
 * 收款明细弹窗：原价、小费、应收；关闭后回到收款面板。
 */
public class DetailPopup extends PopupWindow implements PopupWindow.OnDismissListener, View.OnClickListener {

    private final Activity activity;
    private final CollectMoneyPopup collectMoneyPopup;

    public DetailPopup(Activity activity, PayableInfo detailData, CollectMoneyPopup collectMoneyPopup) {
        super(activity);
        this.activity = activity;
        this.collectMoneyPopup = collectMoneyPopup;
        // Inflated with no parent; the popup's own width and height settings size it instead.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.detail_popup, null);
        ((TextView) contentView.findViewById(R.id.detail_text_id)).setText("原价：" + detailData.getSaleprice() + "元\n小费："
                + detailData.getFee() + "元\n应收：" + detailData.getRealprice() + "元");
        contentView.findViewById(R.id.detail_close_but).setOnClickListener(this);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // A background is set so the focusable popup can also be closed by the back key or an
        // outside touch.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOnDismissListener(this);
    }

    public void show() {
        // The decor view serves only as an anchor in the activity's window; Gravity.CENTER with
        // zero offsets centers the popup on the screen.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public void onDismiss() {
        // Runs on every dismissal, not only after the close button.
        collectMoneyPopup.show();
    }
}
