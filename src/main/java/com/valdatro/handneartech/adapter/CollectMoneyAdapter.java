/*
 * List adapter that shows one row per CollectMoneyBean payment line. Each row shows the method
 * name, the real price prefixed by the bean's own symbol, and an RMB price prefixed by the yuan
 * sign. Both prices are formatted to two decimals.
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

public class CollectMoneyAdapter extends BaseAdapter {

    private BaseFragment fragment;
    private ArrayList<CollectMoneyBean> list;
    /**
     * The pattern "#0.00" gives at least one integer digit and exactly two decimals, e.g. 5
     * formats as "5.00" and 0.5 as "0.50".
     */
    private DecimalFormat formatter = new DecimalFormat("#0.00");

    public CollectMoneyAdapter(ArrayList<CollectMoneyBean> list, BaseFragment fragment) {
        this.list = list;
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated from the fragment's context on every call and convertView is not
        // reused.
        View view = LayoutInflater.from(fragment.getContext()).inflate(R.layout.collect_money_item, null, false);
        TextView name = (TextView) view.findViewById(R.id.name_id);
        name.setText(list.get(position).getPayMethodName());
        TextView realPrice = (TextView) view.findViewById(R.id.realprice_id);
        // The real price carries the item's own currency symbol, e.g. symbol "$" and 12.5 give
        // "$12.50", while the line below always uses the yuan sign.
        realPrice.setText(list.get(position).getSymbol() + formatter.format(list.get(position).getRealPrice()));
        TextView zhePrice = (TextView) view.findViewById(R.id.zheprice_id);
        zhePrice.setText("￥" + formatter.format(list.get(position).getRMBPrice()));

        return view;
    }

}
