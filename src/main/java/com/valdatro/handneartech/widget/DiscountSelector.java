package com.valdatro.handneartech.widget;

/**
 * The discount picker; the screen that opens it hears of the picked discount: its name, amount,
 * type and percent.
 */
public class DiscountSelector {

	public interface PriceDiscountListener {
		void onpostclick(String tag, double discount, int type, double percent);
	}
}
