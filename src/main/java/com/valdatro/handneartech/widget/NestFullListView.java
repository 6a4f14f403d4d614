package com.valdatro.handneartech.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.valdatro.handneartech.adapter.ItemBinder;
import com.valdatro.handneartech.utils.ViewHolder2;

/**
 * 全部展开的列表：每条数据按ItemBinder的布局生成一行并排在LinearLayout中，可嵌套在列表或ScrollView中
 */
public class NestFullListView extends LinearLayout {

    private ItemBinder<?> adapter;

    public NestFullListView(Context context) {
        this(context, null);
    }

    public NestFullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(ItemBinder<?> adapter) {
        this.adapter = adapter;
        updateUI();
    }

    /** Lays out one row per item of the binder's current data again. */
    public void updateUI() {
        removeAllViews();
        if (adapter == null || adapter.getDatas() == null) {
            return;
        }
        for (int i = 0; i < adapter.getDatas().size(); i++) {
            ViewHolder2 holder = new ViewHolder2(getContext(), this, adapter.getItemLayoutId());
            adapter.onBind(i, holder);
            addView(holder.getConvertView());
        }
    }
}
