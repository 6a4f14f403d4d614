/*
 * Binds time-card child rows into NestFullViewHolder item views for TimeCardBinder, showing each
 * row's service title and deduction count.
 */
package com.valdatro.handneartech.activities;

import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.adapter.ItemBinder;
import com.valdatro.handneartech.bean.TimeCardBean;
import com.valdatro.handneartech.utils.NestFullViewHolder;

import java.util.List;

class OrderTimeCardAdapter extends ItemBinder<TimeCardBean.DataBean.ChildDataBean> {

    final TimeCardBinder owner;

    OrderTimeCardAdapter(TimeCardBinder owner,int itemId, List<TimeCardBean.DataBean.ChildDataBean> Datas){
        super(itemId, Datas);
        this.owner = owner;
    }

    @Override
    public void onBind(int pos, TimeCardBean.DataBean.ChildDataBean dataBean, NestFullViewHolder holder) {
        TextView titleTv = (TextView) holder.getView(R.id.title_tv);
        titleTv.setText(dataBean.getServiceTitle());

        TextView timesTv = (TextView) holder.getView(R.id.times_tv);
        // Prefixing an empty string turns the count into text, so 3 becomes "3"; passing a raw int
        // to setText would instead be read as a string resource id.
        timesTv.setText(""+dataBean.getDeductionTimes());
    }
}
