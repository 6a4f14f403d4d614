/*
 * List adapter that shows CollectMoneyBean payment entries for a fragment. Each row gives the
 * method name, the real price in the entry's own symbol, and the RMB price with a ￥ sign.
 */
package com.valdatro.handneartech.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.CollectMoneyBean;
import com.valdatro.handneartech.fragments.BaseFragment;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 付款列表适配器
 */

public class CollectMoneyPayListAdapter extends BaseAdapter {

    private ArrayList<CollectMoneyBean> payList;
    private BaseFragment fragment;
    /**
     * The pattern #0.00 keeps at least one integer digit and two decimals, with no grouping; for
     * example, 0.5 gives 0.50 and 1234.5 gives 1234.50.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("#0.00");

    public CollectMoneyPayListAdapter(ArrayList<CollectMoneyBean> list, BaseFragment fr) {
        this.payList = list;
        this.fragment = fr;
    }

    @Override
    public int getCount() {
        // The list given to the constructor must be non-null here.
        return payList.size();
    }

    @Override
    public Object getItem(int position) {
        return payList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Inflates a new row from the fragment's context on each call, so the fragment needs a
        // context at that time.
        View view = LayoutInflater.from(fragment.getContext()).inflate(R.layout.collect_money_item, null, false);
        TextView nameText = (TextView) view.findViewById(R.id.name_id);
        // Pay types 1 and 2 get the [在线] suffix after the method name; every other type shows the
        // name alone.
        if (payList.get(position).getPayType() == 1 || payList.get(position).getPayType() == 2) {
            nameText.setText(payList.get(position).getPayMethodName() + "[在线]");
        } else {
            nameText.setText(payList.get(position).getPayMethodName());
        }

        TextView realPriceText = (TextView) view.findViewById(R.id.realprice_id);
        realPriceText.setText(payList.get(position).getSymbol() + decimalFormat.format(payList.get(position).getRealPrice()));

        TextView priceText = (TextView) view.findViewById(R.id.zheprice_id);
        priceText.setText("￥" + decimalFormat.format(payList.get(position).getRMBPrice()));

        return view;
    }
}
