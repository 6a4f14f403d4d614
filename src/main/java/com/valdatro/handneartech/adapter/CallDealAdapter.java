/*
 * Binds each call-handling record into a recycler row. Records not yet handled show the handle
 * button, and records already handled show the finished-handling block instead. Taps on the button
 * go to a CallDealItemClickListener built from this adapter and that row's bean. The five text
 * fields are filled on every bind, whatever the handled state.
 */
package com.valdatro.handneartech.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.CallDealBean;
import com.valdatro.handneartech.ItemClickListener;
import com.valdatro.handneartech.utils.ViewHolder;

import java.util.List;

/**
 * 待处理
 */

public class CallDealAdapter extends BaseRecyclerAdapter<CallDealBean> {

    /**
     * Package-visible so that listener classes in this package can reach it. It stays null until
     * setmOnRecyclerViewItemClickListener is called.
     */
    ItemClickListener itemClickListener;

    public CallDealAdapter(Context context, int layoutId, List<CallDealBean> datas) {
        super(context, layoutId, datas);
    }

    public void setmOnRecyclerViewItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void convert(final ViewHolder holder, final CallDealBean bean) {
        View root = holder.getView(R.id.root_id);
        View endDeal = holder.getView(R.id.end_deal_content);
        Button btn = holder.getView(R.id.deal_but_id);
        // Only 0 counts as unhandled; any other value takes the handled branch. Both branches set
        // both views because recycled rows keep the last visibility. A row reused from a handled
        // record would otherwise leave the button hidden.
        if (bean.getIsDealed() == 0) {
            endDeal.setVisibility(View.GONE);
            btn.setVisibility(View.VISIBLE);
            // A new listener is attached on every bind, so a reused row never keeps the previous
            // record's bean. In the handled branch the old listener stays on the hidden button.
            btn.setOnClickListener(new CallDealItemClickListener(this, bean));
        } else {
            endDeal.setVisibility(View.VISIBLE);
            btn.setVisibility(View.GONE);
        }

        TextView timeTV = holder.getView(R.id.time_id);
        TextView roomTV = holder.getView(R.id.room_id);
        TextView contentTV = holder.getView(R.id.content_id);
        TextView dealTimeTV = holder.getView(R.id.deal_time_id);
        TextView dealPerson = holder.getView(R.id.deal_person_id);
        // These are set on every bind, so a recycled row never shows a previous record's times,
        // room or handler.
        timeTV.setText(bean.getTimeStr());
        roomTV.setText(bean.getRoomStr());
        contentTV.setText(bean.getContentStr());
        dealTimeTV.setText(bean.getDealTimeStr());
        dealPerson.setText(bean.getDealPersonStr());
    }

}
