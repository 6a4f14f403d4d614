/*
 * ListView adapter for DutyClassedBean rows, showing time, duty price, duty person and up-business
 * price. Each getView inflates a fresh row and ignores convertView. Both prices are turned into
 * numbers with Double.valueOf and printed to two decimals after a "￥" sign.
 */
package com.valdatro.handneartech.adapter;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.DutyClassedBean;

import java.text.DecimalFormat;
import java.text.Format;
import java.util.ArrayList;

public class DutyClassedAdapter extends BaseAdapter {

    private Fragment fragment;
    private ArrayList<DutyClassedBean> items;
    /**
     * Keeps at least one integer digit and exactly two decimals: 12.5 prints as "12.50" and 0.5 as
     * "0.50".
     */
    private Format priceFormat = new DecimalFormat("#0.00");

    public DutyClassedAdapter(Fragment fragment,
                              ArrayList<DutyClassedBean> items) {
        super();
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // fragment.getContext() is null when the fragment is not attached, so this needs an
        // attached fragment.
        View view = LayoutInflater.from(fragment.getContext()).inflate(
                R.layout.duty_classed_item, parent, false);
        TextView timeView = (TextView) view.findViewById(R.id.time_id);
        TextView dutyPriceView = (TextView) view
                .findViewById(R.id.duty_price_id);
        TextView dutyPersonView = (TextView) view
                .findViewById(R.id.duty_persion_id);
        TextView upBussPriceView = (TextView) view
                .findViewById(R.id.up_buss_price_id);

        timeView.setText(items.get(position).getTime());
        // The price must be a number or numeric text; Double.valueOf throws NumberFormatException
        // on other text.
        dutyPriceView.setText("￥"
                + priceFormat.format(Double.valueOf(items.get(position).getDutyClassPrice())));
        dutyPersonView.setText(items.get(position).getDutyPersion());
        upBussPriceView.setText("￥"
                + priceFormat.format(Double.valueOf(items.get(position).getUpBussPrice())));

        return view;
    }

    /**
     * Only swaps the reference and sends no notify, so the caller must call notifyDataSetChanged.
     */
    public void setList(ArrayList<DutyClassedBean> items) {
        this.items = items;
    }
}
