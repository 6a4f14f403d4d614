/*
 * Binds level beans to grid cells. getView redraws each cell's highlight from its bean's flag, so
 * a recycled cell keeps no stale state. setDefalCheck and each cell's LevelClickListener rewrite
 * every flag and call notifyDataSetChanged. A tap then notifies the view listener and the position
 * listener, in that order, each only if set. getList hands out the same list the adapter holds.
 */
package com.valdatro.handneartech.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.TechLevelBean;

import java.util.List;

/**
 * Grid of technician levels with a single-choice highlight; the selected state lives in the beans.
 * A tap selects the level and then tells whichever listener was set.
 */
public class TechLevelAdapter extends BaseAdapter {

    List<TechLevelBean> datas;
    private LayoutInflater inflater;
    private final Context context;
    /**
     * Filled by the overload that takes this interface; it gets the tapped view and position.
     */
    CunstomOnItemClickLintener viewListener;
    /**
     * Filled by the other overload; both listeners can be set, and both are called.
     */
    ItemClickListener listener;

    public TechLevelAdapter(Context context, List<TechLevelBean> datas) {
        this.context = context;
        this.datas = datas;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list gives zero cells, but getItem, getView, setDefalCheck and the click loop use
        // the list directly.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    public List<TechLevelBean> getList() {
        return datas;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.gridview_item_tip_chose_tech_level, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TechLevelBean bean = datas.get(position);
        holder.tipText.setText(bean.getLevel_name());
        // The check icon is hidden for every cell, so selection shows only through the background
        // and text color.
        holder.checkedIcon.setVisibility(View.INVISIBLE);
        if (bean.isSelect()) {
            holder.parentLayout.setBackgroundResource(R.drawable.order_checkbox_on);
            holder.tipText.setTextColor(context.getResources().getColor(R.color.order_item_blue_color));
        } else {
            holder.parentLayout.setBackgroundResource(R.drawable.order_checkbox_off);
            holder.tipText.setTextColor(context.getResources().getColor(R.color.gray_font_color));
        }
        // A new listener is made on each bind so that a recycled cell reports its current
        // position.
        convertView.setOnClickListener(new LevelClickListener(position));
        return convertView;
    }

    /**
     * Selects the levels whose id matches, as the server's default choice.
     */
    public void setDefalCheck(int levelId) {
        // The loop does not stop at the first match, so every bean with that id is selected and
        // all others are cleared. For example, levelId 3 with ids 1, 3, 5 selects only the middle
        // cell, and levelId 9 clears all three.
        for (int i = 0; i < datas.size(); i++) {
            datas.get(i).setSelect(datas.get(i).getLevel_id() == levelId);
        }
        notifyDataSetChanged();
    }

    public void setCunstomOnItemClickLintener(CunstomOnItemClickLintener listener) {
        this.viewListener = listener;
    }

    /**
     * Both setters share one name. A bare null argument does not compile because both overloads
     * match, so it must be cast to pick one.
     */
    public void setCunstomOnItemClickLintener(ItemClickListener listener) {
        this.listener = listener;
    }

    public interface CunstomOnItemClickLintener {
        void onItemClick(View v, int position);
    }

    public interface ItemClickListener {
        void onItemclick(int position);
    }

    static class ViewHolder {
        final TextView tipText;
        final ImageView checkedIcon;
        final RelativeLayout parentLayout;

        ViewHolder(View convertView) {
            tipText = (TextView) convertView.findViewById(R.id.tv_tips);
            checkedIcon = (ImageView) convertView.findViewById(R.id.iv_checked);
            parentLayout = (RelativeLayout) convertView.findViewById(R.id.ll_parent);
        }
    }

    /**
     * Gives single selection: only the tapped level stays selected.
     */
    class LevelClickListener implements View.OnClickListener {
        final int position;

        LevelClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // Flags are rewritten before any callback. For example, tapping position 2 of 4 leaves
            // false, false, true, false.
            for (int i = 0; i < datas.size(); i++) {
                datas.get(i).setSelect(i == position);
            }
            // The redraw is requested before the listeners run, so they already see the new
            // selection in the beans.
            notifyDataSetChanged();
            if (viewListener != null) {
                viewListener.onItemClick(view, position);
            }
            if (listener != null) {
                listener.onItemclick(position);
            }
        }
    }
}
