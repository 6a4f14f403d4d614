package com.valdatro.handneartech.widget;

import com.valdatro.handneartech.info.NewPayMethodInfo;

/**
 * The pay method picker; the screen that opens it hears of the picked method.
 */
public class PayMethodPicker {

	public interface PayMethodClickCallback {
		void onBtnclick(NewPayMethodInfo info);
	}
}
