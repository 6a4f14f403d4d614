/*
 * Shows a list of PayTypeBean entries, each row with the entry's title and a check mark that is
 * visible only when the entry is checked. The list is held by reference and exposed through
 * getmList and setmList.
 */
package com.valdatro.handneartech.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.PayTypeBean;

import java.util.ArrayList;

/*
 * 类说明：支付方式适配器
 */
public class PayTypeAdapter extends BaseAdapter {
    private Context context;

    private ArrayList<PayTypeBean> payTypes;

    public PayTypeAdapter(Context context, ArrayList<PayTypeBean> list) {
        this.context = context;
        this.payTypes = list;
    }

    @Override
    public int getCount() {
        return payTypes.size();
    }

    public ArrayList<PayTypeBean> getmList() {
        return payTypes;
    }

    @Override
    public Object getItem(int position) {
        return payTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new row on every call instead of reusing convertView.
        convertView = LayoutInflater.from(context).inflate(R.layout.pay_type_list_item, parent,
                false);
        ImageView check = (ImageView) convertView.findViewById(R.id.check_id);
        TextView title = (TextView) convertView.findViewById(R.id.title_id);
        title.setText(payTypes.get(position).getTitle());
        if (payTypes.get(position).isCheck()) {
            check.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the check mark's space in the layout for unchecked rows.
            check.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    public void setmList(ArrayList<PayTypeBean> payTypes) {
        // Replaces the list without calling notifyDataSetChanged, so the caller must trigger the
        // refresh.
        this.payTypes = payTypes;
    }
}
