package com.valdatro.handneartech.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.info.CreditCompanyInfo;
import com.valdatro.handneartech.ItemClickListener;
import com.valdatro.handneartech.utils.ViewHolder;

import java.util.List;

/**
 * Fills recycler rows from CreditCompanyInfo through BaseRecyclerAdapter's convert hook. Each row
 * shows the company name and hides the price view. The row root gets a CreditCompanyClickListener
 * that is given the item and this adapter, whose itemClickListener field holds whatever
 * setOnRecyclerViewItemClickListener registered.
 */
public class CreditCompanyAdapter extends BaseRecyclerAdapter<CreditCompanyInfo> {
	
	ItemClickListener itemClickListener;
	
	public CreditCompanyAdapter(Context context, int layoutId, List<CreditCompanyInfo> data) {
		super(context, layoutId, data);
	}
	
	public void setOnRecyclerViewItemClickListener(ItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	@Override
	public void convert(ViewHolder holder, final CreditCompanyInfo item) {
		TextView nameView = (TextView) holder.getView(R.id.name_id);
		TextView priceView = (TextView) holder.getView(R.id.price_id);
		
		priceView.setVisibility(View.GONE);
		nameView.setText(item.getCorp());
		
		View rootView = holder.getView(R.id.root);
		// A new listener is created on each bind so it always holds the item currently shown in
		// that row.
		rootView.setOnClickListener(new CreditCompanyClickListener(CreditCompanyAdapter.this, item));
	}
}
