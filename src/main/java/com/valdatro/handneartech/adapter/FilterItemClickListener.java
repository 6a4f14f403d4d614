/*
 * Makes the tapped cell the only checked bean in the FilterGridAdapter list, redraws the grid,
 * then passes the position to the adapter's listener if one is set.
 */
package com.valdatro.handneartech.adapter;

import android.view.View;

class FilterItemClickListener implements View.OnClickListener {
    final FilterGridAdapter adapter;
    final int position;

    FilterItemClickListener(FilterGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < adapter.datas.size(); i++) {
            adapter.datas.get(i).setChecked(false);
        }
        adapter.datas.get(position).setChecked(true);
        adapter.notifyDataSetChanged();
        if (adapter.listener != null)
            adapter.listener.onItemclick(position);
    }
}
