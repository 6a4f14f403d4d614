/*
 * Recycler adapter for DepositListBean rows built on BaseRecyclerAdapter. Each row shows the name,
 * the price with its symbol, and a check mark for the chosen item. Row clicks go to a
 * DepositClickListener, which turns the bean back into its list index and passes it to the
 * registered ItemClickListener.
 */
package com.valdatro.handneartech.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.DepositListBean;
import com.valdatro.handneartech.ItemClickListener;
import com.valdatro.handneartech.utils.CachedImageLoader;
import com.valdatro.handneartech.utils.ViewHolder;

import java.util.List;

public class DepositAdapter extends BaseRecyclerAdapter<DepositListBean> {
    public DepositAdapter(Context context, int layoutId, List<DepositListBean> datas) {
        super(context, layoutId, datas);

    }

    /**
     * Package-visible so DepositClickListener can read it; while it is null, row clicks do
     * nothing.
     */
    ItemClickListener itemClickListener;

    public void setOnRecyclerViewItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }


    @Override
    public void convert(ViewHolder holder, DepositListBean item) {
        TextView price=(TextView) holder.getView(R.id.price_id);
        TextView name_id=(TextView) holder.getView(R.id.name_id);
        RelativeLayout root=(RelativeLayout) holder.getView(R.id.root);
        ImageView check_id=(ImageView) holder.getView(R.id.check_id);

        // Clickability, background and text colours are applied on every bind, so each row gets
        // the same look whatever view it is bound into.
        root.setClickable(true);
        root.setBackgroundResource(R.drawable.list_item_selector);
        name_id.setTextColor(CachedImageLoader.GetColor(R.color.shallow_black));
        price.setTextColor(CachedImageLoader.GetColor(R.color.shallow_black));

        name_id.setText(item.getName());
        // A price of exactly 0 shows empty text rather than the symbol followed by 0; e.g. symbol
        // "￥" and price 25 show "￥25".
        if(item.getPrice()==0){
            price.setText("");
        }else{
            price.setText(item.getSymbol()+item.getPrice());
        }

        // Any nonzero isCheck counts as selected, and INVISIBLE keeps the icon's space so the row
        // layout does not shift.
        if(item.getIsCheck()==0){
            check_id.setVisibility(View.INVISIBLE);
        }else{
            check_id.setVisibility(View.VISIBLE);
        }

        root.setOnClickListener(new DepositClickListener(this, item));
    }
}
