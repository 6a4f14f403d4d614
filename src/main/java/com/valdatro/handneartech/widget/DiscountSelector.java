/*
 * Builds a bottom popup in code: a list of four fixed rate discounts, a box for a typed amount and
 * a confirm button. Tapping a rate reports the amount taken off the fee, rounded to cents, as type
 * 1 with its percent. Confirm checks the typed amount against the fee and reports it as type 2
 * with percent 0. Each choice closes the popup before the listener is called.
 */
package com.valdatro.handneartech.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.valdatro.handneartech.ItemClickListener;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.activities.PayBillActivity;
import com.valdatro.handneartech.adapter.PromotionAdapter;
import com.valdatro.handneartech.bean.PromotionItemBean;
import com.valdatro.handneartech.utils.ToastUtils;

import java.util.ArrayList;

/**
 * The discount picker; the screen that opens it hears of the picked discount: its name, amount,
 * type (1: a rate of the fee, 2: a typed amount) and percent.
 */
public class DiscountSelector implements ItemClickListener {

	public interface PriceDiscountListener {
		void onpostclick(String tag, double discount, int type, double percent);
	}

	/**
	 * The percent of the fee that is kept; each becomes one list entry.
	 */
	static final int[] PERCENTS = {95, 90, 85, 80};

	final double fee;
	final PriceDiscountListener listener;
	final ArrayList<PromotionItemBean> rates = new ArrayList<PromotionItemBean>();
	final EditText amountEd;
	final BottomPopup popup;

	public DiscountSelector(Context context, double fee, PriceDiscountListener listener) {
		this.fee = fee;
		this.listener = listener;
		for (int percent : PERCENTS) {
			PromotionItemBean bean = new PromotionItemBean();
			// The id carries the percent; itemClick reads it back from there.
			bean.setId(percent);
			// A percent that is a multiple of 10 gives a whole number and any other gives one
			// decimal: 90 gives "9折" and 85 gives "8.5折".
			bean.setName((percent % 10 == 0 ? String.valueOf(percent / 10) : String.valueOf(percent / 10.0)) + "折");
			rates.add(bean);
		}
		LinearLayout view = new LinearLayout(context);
		view.setOrientation(LinearLayout.VERTICAL);
		view.setBackgroundColor(0xFFFFFFFF);
		RecyclerView list = new RecyclerView(context);
		list.setLayoutManager(new LinearLayoutManager(context));
		PromotionAdapter adapter = new PromotionAdapter(context, R.layout.promotion_listitem, rates);
		adapter.setmOnRecyclerViewItemClickListener(this);
		list.setAdapter(adapter);
		view.addView(list);
		amountEd = new EditText(context);
		amountEd.setHint("优惠金额");
		// Asks for a numeric keyboard that accepts a decimal point.
		amountEd.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		view.addView(amountEd);
		Button ok = new Button(context);
		ok.setText("确定");
		ok.setOnClickListener(new AmountConfirmListener());
		view.addView(ok);
		popup = new BottomPopup.BottomPopupBuilder(context).setView(view).setTouchable(true)
				.setOutsideTouchable(true).setFocusable(true).create();
	}

	public void show(View parent) {
		popup.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	@Override
	public void itemClick(int position) {
		popup.dissmiss();
		int percent = rates.get(position).getId();
		// The amount off is fee × (100 − percent) / 100, rounded to cents: a fee of 37.5 at 90
		// gives round(375) / 100 = 3.75.
		listener.onpostclick(rates.get(position).getName(), Math.round(fee * (100 - percent)) / 100.0, 1, percent);
	}

	/** 确定: the typed amount, at most the fee. */
	class AmountConfirmListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			String text = amountEd.getText().toString().trim();
			// The check runs in order, so parseDouble only runs once isOnlyPointNumber has passed.
			// An amount equal to the fee is accepted, and on failure the popup stays open.
			if (!PayBillActivity.isOnlyPointNumber(text) || Double.parseDouble(text) > fee) {
				ToastUtils.showCustomMessage("请输入正确的优惠金额");
				return;
			}
			popup.dissmiss();
			// The text is parsed again here to get the value that is reported.
			listener.onpostclick("优惠", Double.parseDouble(text), 2, 0);
		}
	}
}
