/*
 * Supplies ListView rows for member cards. Each row shows name, number, balance, remaining uses
 * and a selection state; the member-price and payoff checkboxes appear only on the checked card.
 * Selection lives in the beans' check flags and in hasSelection, both changed by
 * MemberItemClickListener when a row's container is tapped. That class then calls checkListener.
 * The two checkboxes get MemberPayOffListener and MemberPriceListener bound to the row's position.
 * The list passed in is held by reference, so changes made here show through getList and the
 * caller's own reference.
 */
package com.valdatro.handneartech.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.MemberListNewBean;
import com.valdatro.handneartech.utils.CachedImageLoader;

import java.util.ArrayList;

/**
 * 会员卡列表
 */

public class MemberListAdapter extends BaseAdapter {
    /**
     * Set by MemberItemClickListener to whether a card is checked after the latest tap. It starts
     * false regardless of the check flags in the initial list.
     */
    boolean hasSelection = false;
    private Context context;
    private Handler handler;
    /**
     * Package-visible so the row listeners in this package can read and update the beans.
     */
    ArrayList<MemberListNewBean> list;
    /**
     * May be null; MemberItemClickListener checks it before calling oncheck.
     */
    final OnCheckListener checkListener;

    public MemberListAdapter(Context context, ArrayList<MemberListNewBean> list, OnCheckListener checkListener) {
        this.context = context;
        this.list = list;
        this.checkListener = checkListener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Returns the live list, including check flags updated by taps, not a copy.
     */
    public ArrayList<MemberListNewBean> getList() {
        return list;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    /**
     * Caches the row's view lookups so a recycled row skips findViewById; it is stored as the
     * view's tag.
     */
    public class ViewHolder {
        TextView nameText;
        TextView cardNoText;
        TextView tipTitleText;
        TextView tipText;
        ImageView checkImage;
        CheckBox payOffCheckBox;
        CheckBox priceCheckBox;
        RelativeLayout container;
        RelativeLayout checkboxLayout;
        TextView remainTimeLabel;
        TextView remainTimeText;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating against the parent with attach false keeps the item layout's own layout
            // params, without adding the view twice.
            convertView = LayoutInflater.from(context).inflate(R.layout.member_info_listitem, arg2, false);
            holder.nameText = (TextView) convertView.findViewById(R.id.card_name_id);
            holder.cardNoText = (TextView) convertView.findViewById(R.id.card_no_id);
            holder.tipTitleText = (TextView) convertView.findViewById(R.id.tiptip_id);
            holder.tipText = (TextView) convertView.findViewById(R.id.tip_id);
            holder.checkImage = (ImageView) convertView.findViewById(R.id.check_id);
            holder.payOffCheckBox = (CheckBox) convertView.findViewById(R.id.check_member_payoff_id);
            holder.priceCheckBox = (CheckBox) convertView.findViewById(R.id.check_member_price_id);
            holder.container = (RelativeLayout) convertView.findViewById(R.id.container);
            holder.checkboxLayout = (RelativeLayout) convertView.findViewById(R.id.checkbox_rl);
            holder.remainTimeLabel = (TextView) convertView.findViewById(R.id.remaind_time_label);
            holder.remainTimeText = (TextView) convertView.findViewById(R.id.remaind_time_id);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.checkboxLayout.setVisibility(View.GONE);
        holder.nameText.setText(list.get(position).getCard_name());
        holder.cardNoText.setText(list.get(position).getCard_no());
        // The balance is formatted through the money_fomat string resource with the card's total
        // price as its argument.
        holder.tipText.setText(context.getResources().getString(R.string.money_fomat, list.get(position).getTotalPrice()));//当前余额

        // Listeners are cleared before setChecked so that restoring a recycled row's state does
        // not fire the previous position's listener. Otherwise that listener could write this
        // card's values into another bean.
        holder.priceCheckBox.setOnCheckedChangeListener(null);
        holder.payOffCheckBox.setOnCheckedChangeListener(null);
        // Only 1 checks the box; any other value leaves it unchecked. The payoff flag below
        // follows the same rule.
        if (list.get(position).getMemberPrice() == 1) {//会员价
            holder.priceCheckBox.setChecked(true);
        } else {
            holder.priceCheckBox.setChecked(false);
        }
        if (list.get(position).getMemberPayOff() == 1) {//抵扣
            holder.payOffCheckBox.setChecked(true);
        } else {
            holder.payOffCheckBox.setChecked(false);
        }

        // The checked card gets the selected icon, the bg colour and the checkbox panel; every
        // other card is reset to the unchecked look, since rows are reused.
        if (list.get(position).isCheck()) {//选中样式
            holder.checkImage.setBackgroundResource(R.drawable.selected);
            holder.container.setBackgroundColor(CachedImageLoader.GetColor(R.color.bg));
            holder.checkboxLayout.setVisibility(View.VISIBLE);
        } else {
            holder.checkImage.setBackgroundResource(R.drawable.uncheck);
            holder.container.setBackgroundColor(CachedImageLoader.GetColor(R.color.transparent));
            holder.checkboxLayout.setVisibility(View.GONE);
        }

        // Concatenation turns the int into text. Label and value are shown only for a positive
        // count, so 0 hides both.
        holder.remainTimeText.setText("" + list.get(position).getRemaintimes());
        if (list.get(position).getRemaintimes() > 0) {
            holder.remainTimeLabel.setVisibility(View.VISIBLE);
            holder.remainTimeText.setVisibility(View.VISIBLE);
        } else {
            holder.remainTimeLabel.setVisibility(View.GONE);
            holder.remainTimeText.setVisibility(View.GONE);
        }

        // only card model 1 shows the balance
        if (list.get(position).getCard_model() == 1) {
            holder.tipTitleText.setVisibility(View.VISIBLE);
            holder.tipText.setVisibility(View.VISIBLE);
        } else if (list.get(position).getCard_model() == 2 ||
                list.get(position).getCard_model() == 3) {
            // Models 2 and 3 hide the balance. A model outside 1 to 3 matches neither branch and
            // keeps whatever visibility the recycled row had.
            holder.tipTitleText.setVisibility(View.GONE);
            holder.tipText.setVisibility(View.GONE);
        }

        // Listeners are attached only after the checked states are restored, and each bind creates
        // fresh ones carrying the current position.
        holder.payOffCheckBox.setOnCheckedChangeListener(new MemberPayOffListener(this, position));
        holder.priceCheckBox.setOnCheckedChangeListener(new MemberPriceListener(this, position));
        // Tapping the row container toggles this card's selection.
        holder.container.setOnClickListener(new MemberItemClickListener(this, position));
        return convertView;
    }

    /**
     * Called after each tap, with has true when a card is left checked and false when none is.
     */
    public interface OnCheckListener {
        public void oncheck(boolean has);
    }

}
