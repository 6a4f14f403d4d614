/*
 * Popup dismiss listener for the deposit popup: when it closes, it sets the PayBillActivity window
 * alpha back to 1.0, fully opaque.
 */
package com.valdatro.handneartech.activities;

import android.widget.PopupWindow;

import com.valdatro.handneartech.widget.WindowUtils;

class PayBillDepositPopupDismissListener implements PopupWindow.OnDismissListener {

	final PayBillActivity activity;

	PayBillDepositPopupDismissListener(PayBillActivity activity) {
		this.activity = activity;
	}

	public void onDismiss() {
		WindowUtils.setWindowAlpha(activity, 1.0f);// 设置之前的透明度
	}
}
