/*
 * Adapter that lists cards as plain text rows showing each card number, for a selection list. The
 * card list is stored by reference, so count and rows follow later changes to that same list. No
 * method here notifies observers of such changes.
 */
package com.valdatro.handneartech.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.TegetherCardListBean;

import java.util.List;

public class CardSelectAdapter extends BaseAdapter {

    private final List<TegetherCardListBean> cards;
    private final Context context;

    public CardSelectAdapter(Context context, List<TegetherCardListBean> cards) {
        this.context = context;
        this.cards = cards;
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public Object getItem(int position) {
        return cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new row on every call without reusing convertView, and attaches no parent at
        // inflate time.
        View v2 = LayoutInflater.from(context).inflate(R.layout.selcet_card_popwindow_item, null);
        TextView tv = (TextView) v2.findViewById(R.id.tv);
        final TegetherCardListBean bean = this.cards.get(position);
        tv.setText(bean.getCardNo());
        return v2;
    }
}
