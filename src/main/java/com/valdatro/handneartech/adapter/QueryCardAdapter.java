/*
 * Supplies card tiles showing card number, room and time on one of two background drawables. When
 * the host is QueryCardNewActivity or QueryCardSearchActivity, each tile is sized from that
 * activity's itemWidth and bitmapRatio. Tapping a tile opens its consumption details through
 * CardItemClickListener, which reads the cards and activity fields directly. The list can be
 * appended to, replaced or cleared; only append and replace trigger a redraw.
 */
package com.valdatro.handneartech.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.activities.QueryCardNewActivity;
import com.valdatro.handneartech.activities.QueryCardSearchActivity;
import com.valdatro.handneartech.bean.QueryCardBean;
import com.valdatro.handneartech.holder.ItemViewHolder;

import java.util.ArrayList;

public class QueryCardAdapter extends BaseAdapter {

    /**
     * Both fields are package-visible so CardItemClickListener can read the card and start the
     * next screen.
     */
    ArrayList<QueryCardBean> cards;
    Activity activity;

    public QueryCardAdapter(ArrayList<QueryCardBean> cards, Activity activity) {
        this.cards = cards;
        this.activity = activity;
    }

    /**
     * Appends in place to the current list, which may be a caller's own list passed earlier. When
     * cards is null nothing is added, but the adapter still notifies.
     */
    public void addAdapter(ArrayList<QueryCardBean> list) {
        if (cards != null) {
            for (QueryCardBean item : list) {
                cards.add(item);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the list reference itself rather than copying items into it.
     */
    public void setAdapter(ArrayList<QueryCardBean> cards) {
        this.cards = cards;
        notifyDataSetChanged();
    }

    /**
     * Empties the list without notifying. The ListView picks up the change on the next notify, for
     * example from addAdapter or setAdapter.
     */
    public void clearList() {
        this.cards.clear();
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
    public View getView(final int position, View convertView, ViewGroup arg2) {
        ItemViewHolder holder;
        if (convertView == null) {
            holder = new ItemViewHolder();
            // Inflated with a null parent, so layout_* attributes on the item's root are not
            // applied. Sizing is instead set on the inner content layout below.
            convertView = LayoutInflater.from(activity).inflate(R.layout.query_card_item, null);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.content_layout);
            holder.firstText = (TextView) convertView.findViewById(R.id.card_num_id);
            holder.secondText = (TextView) convertView.findViewById(R.id.room_id);
            holder.thirdText = (TextView) convertView.findViewById(R.id.time_id);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }

        RelativeLayout.LayoutParams params = null;
        if (activity instanceof QueryCardNewActivity) {
            QueryCardNewActivity act = (QueryCardNewActivity) activity;
            // Height is the width divided by the ratio, truncated. For example, itemWidth 300 and
            // bitmapRatio 1.6 give 187.5, so the tile is 300 by 187.
            params = new RelativeLayout.LayoutParams(act.itemWidth, (int) (act.itemWidth / act.bitmapRatio));
        }

        if (activity instanceof QueryCardSearchActivity) {
            QueryCardSearchActivity act = (QueryCardSearchActivity) activity;
            params = new RelativeLayout.LayoutParams(act.itemWidth, (int) (act.itemWidth / act.bitmapRatio));
        }

        // For any other host activity params stays null.
        holder.layout.setLayoutParams(params);

        // The stored colour resource id picks the drawable: the blue selector colour gives card1,
        // and any other value gives card2.
        if (cards.get(position).getBg_color() == R.color.selector_item_blue_color) {//背景颜色
            holder.layout.setBackgroundResource(R.drawable.card1);
        } else {
            holder.layout.setBackgroundResource(R.drawable.card2);
        }
        holder.firstText.setText(cards.get(position).getCardNum());
        holder.secondText.setText(cards.get(position).getRoomNum());
        holder.thirdText.setText(cards.get(position).getTime());

        // A fresh listener per bind keeps the position matched to the row now shown.
        holder.layout.setOnClickListener(new CardItemClickListener(this, position));
        return convertView;
    }
}
