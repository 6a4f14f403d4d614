/*
 * Binds promotion items to RecyclerView rows that show only the name, with the price and check
 * mark hidden. Clicks on a row go to a PromotionItemClickListener built with this adapter and the
 * item. The ItemClickListener passed to setmOnRecyclerViewItemClickListener is kept in a
 * package-visible field.
 */
package com.valdatro.handneartech.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.PromotionItemBean;

import java.util.List;

public class PromotionAdapter extends BaseRecyclerAdapter<PromotionItemBean> {

    public PromotionAdapter(Context context, int layoutResId, List<PromotionItemBean> datas) {
        super(context, layoutResId, datas);
    }

    com.valdatro.handneartech.ItemClickListener itemClickListener;

    public void setmOnRecyclerViewItemClickListener(com.valdatro.handneartech.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void convert(com.valdatro.handneartech.utils.ViewHolder holder, final PromotionItemBean itemBean) {
        TextView tv_price = holder.getView(R.id.price_id);
        TextView tv_name = holder.getView(R.id.name_id);
        RelativeLayout relativeLayout = holder.getView(R.id.root);
        ImageView ivCheck = holder.getView(R.id.check_id);
        // Clickability, background and text colour are applied on every bind, so a recycled holder
        // gets the same styling each time.
        relativeLayout.setClickable(true);
        relativeLayout.setBackgroundResource(R.drawable.list_item_selector);
        tv_name.setTextColor(com.valdatro.handneartech.utils.CachedImageLoader.GetColor(R.color.shallow_black));
        // INVISIBLE keeps the price and check views' space in the layout, so every row keeps the
        // same size.
        tv_price.setVisibility(View.INVISIBLE);
        tv_name.setText(itemBean.getName());
        ivCheck.setVisibility(View.INVISIBLE);
        // A new listener on each bind captures this item, so a click refers to the item currently
        // shown.
        relativeLayout.setOnClickListener(new PromotionItemClickListener(this, itemBean));

    }
}
