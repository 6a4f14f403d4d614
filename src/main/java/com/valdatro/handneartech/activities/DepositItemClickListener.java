/*
 * Toggles one deposit entry's check mark on click, keeping the entry with id "-100" exclusive of
 * every other entry, then redraws the rows and the prices.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.bean.DepositListBean;
import com.valdatro.handneartech.adapter.DepositAdapter;
import com.valdatro.handneartech.ItemClickListener;

class DepositItemClickListener implements ItemClickListener {
	final PayBillActivity activity;
	final DepositAdapter adapter;

	DepositItemClickListener(PayBillActivity activity,
			DepositAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public void itemClick(int position) {
		DepositListBean bean = this.activity.depositList
				.get(position);
		if (bean.getIsCheck() == 1) {
			bean.setIsCheck(0);
		} else {
			// Picking "-100" clears all entries, itself included, and then checks only it.
			if ("-100".equals(bean.getId())) {
				for (int i = 0;; i++) {
					if (i >= this.activity.depositList.size()) {
						bean.setIsCheck(1);
						break;
					}
					this.activity.depositList.get(i).setIsCheck(0);
				}
			} else {
				// Picking any other entry unchecks only the "-100" entries; other checked entries
				// stay checked.
				int j = 0;
				for (;;) {
					if (j >= this.activity.depositList.size()) {
						break;
					}
					if ("-100".equals(this.activity.depositList.get(j)
							.getId())) {
						this.activity.depositList.get(j)
								.setIsCheck(0);
					}
					j++;
				}
				bean.setIsCheck(1);
			}
		}
		// Rows redraw first, then the prices are recomputed from the updated list.
		this.adapter.notifyDataSetChanged();
		this.activity.updatePriceViews();
	}
}
