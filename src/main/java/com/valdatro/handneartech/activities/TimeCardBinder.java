/*
 * Binds one time card row in a pay method list. It shows the card's add time with its remaining
 * uses, fills a nested list with the card's items, and hooks the row's set-times image to a
 * ProjectPickerClickListener for that position. The outer PayMethodAdapter gives access to the
 * activity's time card adapter.
 */
package com.valdatro.handneartech.activities;

import android.widget.ImageView;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.adapter.ItemBinder;
import com.valdatro.handneartech.bean.TimeCardBean;
import com.valdatro.handneartech.info.NewPayMethodInfo;
import com.valdatro.handneartech.utils.NestFullViewHolder;
import com.valdatro.handneartech.widget.NestFullListView;

import java.util.List;

class TimeCardBinder extends ItemBinder<TimeCardBean.DataBean>
{
	final NewPayMethodInfo info;
	final PayMethodAdapter outer;

	TimeCardBinder(PayMethodAdapter pa, int itemLayoutId, List<TimeCardBean.DataBean> data, NewPayMethodInfo i)
	{
		super(itemLayoutId, data);
		outer = pa;
		info = i;
	}

	@Override
	public void onBind(final int position, TimeCardBean.DataBean item, NestFullViewHolder vHolder)
	{
		NestFullListView timeCardProjectList = (NestFullListView) vHolder.getView(R.id.proJContainer);
		TextView tv = (TextView) vHolder.getView(R.id.child_list_id);
		// A card with 3 remaining uses shows "<add time>(3次)".
		tv.setText(item.getAddTime() + "(" + item.getRemainTimes() + "次)");
		// The nested items are read from the activity's timeCardAdapter data at this position, not
		// from item, so both lists must stay in the same order.
		OrderTimeCardAdapter groupAdapter = new OrderTimeCardAdapter(this, R.layout.set_times_layout, outer.activity.timeCardAdapter.getData().get(position).getItemInfos());
		timeCardProjectList.setAdapter(groupAdapter);

		ImageView seTimesIv = (ImageView) vHolder.getView(R.id.set_time_img);

		seTimesIv.setOnClickListener(new ProjectPickerClickListener(this, position));

	}
}
