/*
 * Lists payment methods from NewPayMethodInfo items, each drawn as an icon and title on a
 * background picked by the item's check flag. The icon is chosen by matching keywords in the
 * title, and a title with no known keyword gets no icon.
 */
package com.valdatro.handneartech.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.info.NewPayMethodInfo;
import com.valdatro.handneartech.utils.CachedImageLoader;

import java.util.ArrayList;

public class PayMethodAdapter extends BaseAdapter {

    private ArrayList<NewPayMethodInfo> payMethods;
    private Activity activity;

    public PayMethodAdapter(ArrayList<NewPayMethodInfo> payInfo, Activity activity) {

        this.payMethods = payInfo;
        this.activity = activity;

    }

    @Override
    public int getCount() {
        // The list must not be null; it is held by reference, so the list from getList is the same
        // one this adapter draws.
        return payMethods.size();
    }

    @Override
    public Object getItem(int position) {
        return payMethods.get(position);
    }

    public ArrayList<NewPayMethodInfo> getList(){
        return payMethods;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int positon, View convertView, ViewGroup parent) {

        // A new view is inflated for every row and convertView is not reused, so each call
        // rebuilds the whole row.
        View payView = LayoutInflater.from(activity).inflate(R.layout.new_pay_way_layout, parent, false);
        ImageView payTypeImg = (ImageView) payView.findViewById(R.id.pay_type_img_id);
        TextView payTypeText = (TextView) payView.findViewById(R.id.pay_type_tv_id);
        //挂账
        if (payMethods.get(positon).getPaytypetitle().contains("挂账")) {
            payTypeImg.setVisibility(View.VISIBLE);
            payTypeImg.setImageDrawable(CachedImageLoader.GetDrawable(R.drawable.guazhang));
        }
        //会员卡
        else if (payMethods.get(positon).getPaytypetitle().contains("会员卡")) {
            payTypeImg.setVisibility(View.VISIBLE);
            payTypeImg.setImageDrawable(CachedImageLoader.GetDrawable(R.drawable.member));
        }
        //扫码
        else if (payMethods.get(positon).getPaytypetitle().contains("扫码支付")) {
            payTypeImg.setVisibility(View.VISIBLE);
            payTypeImg.setImageDrawable(CachedImageLoader.GetDrawable(R.drawable.qcode));
        } else {
            // GONE rather than INVISIBLE, so a row without an icon leaves no space for one.
            payTypeImg.setVisibility(View.GONE);
        }
        payTypeText.setText(payMethods.get(positon).getPaytypetitle());

        if (payMethods.get(positon).isIscheck()) {
            payView.setBackgroundResource(R.drawable.pay_type_bg2);
        } else {
            payView.setBackgroundResource(R.drawable.pay_type_bg1);
        }

        return payView;
    }
}
