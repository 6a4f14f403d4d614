/*
 * Lays out one row per data item of an ItemBinder inside a vertical LinearLayout, keeping a
 * NestFullViewHolder per row in holders at the same index as its child view. setAdapter drops
 * every row and rebuilds, while updateUI grows or shrinks the rows to match the data size and
 * rebinds each one.
 */
package com.valdatro.handneartech.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.valdatro.handneartech.adapter.ItemBinder;
import com.valdatro.handneartech.utils.NestFullViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部展开的列表：每条数据按ItemBinder的布局生成一行并排在LinearLayout中，可嵌套在列表或ScrollView中
 */
public class NestFullListView extends LinearLayout {

    private ItemBinder<?> adapter;

    /**
     * Index i holds the row shown for data item i.
     */
    private final List<NestFullViewHolder> holders = new ArrayList<NestFullViewHolder>();

    public NestFullListView(Context context) {
        this(context, null);
    }

    public NestFullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(ItemBinder<?> adapter) {
        this.adapter = adapter;
        removeAllViews();
        holders.clear();
        updateUI();
    }

    /**
     * Binds the binder's current data again: rows that already stand are rebound as they are, and
     * only rows for added or removed items are laid out or taken away.
     */
    public void updateUI() {
        // A null binder or null data list counts as zero items, which removes every row.
        int count = adapter == null || adapter.getDatas() == null ? 0 : adapter.getDatas().size();
        // Extra rows go from the end: with 5 rows and 3 items, rows 4 and 3 are removed and rows 0
        // to 2 are reused.
        while (holders.size() > count) {
            removeView(holders.remove(holders.size() - 1).getConvertView());
        }
        for (int i = 0; i < count; i++) {
            // A new row is made only when i reaches the end of holders, so rows are added one at a
            // time at the bottom.
            if (i == holders.size()) {
                holders.add(new NestFullViewHolder(getContext(), this, adapter.getItemLayoutId()));
                addView(holders.get(i).getConvertView());
            }
            adapter.onBind(i, holders.get(i));
        }
    }
}
