/*
 * Handles a tap on one fee cell of BatchFeeAdapter's grid: it copies that option's value into the
 * child bean as its fee, makes it the only selected option, and redraws the grid.
 */
package com.valdatro.handneartech.adapter;

import android.view.View;

import com.valdatro.handneartech.utils.SelectItem;

class FeeOptionClickListener
    implements android.view.View.OnClickListener
{

    FeeOptionClickListener(BatchFeeAdapter.BatchFeeGridAdapter batchfeegridadapter, int pos)
    {
        gridAdapter = batchfeegridadapter;
        position = pos;
    }

    public void onClick(View v)
    {
        int i;
        // Clears the row's input box before the fee is taken from the option.
        gridAdapter.inputView.setText("");
        gridAdapter.outer.childLists.get(gridAdapter.groupIndex).get(gridAdapter.childIndex).setFeeValue(((SelectItem)gridAdapter.outer.childLists.get(gridAdapter.groupIndex).get(gridAdapter.childIndex).getFeelist().get(position)).getValue());
        // All flags are cleared first so exactly one option ends up selected.
        for(i = 0; i < gridAdapter.outer.childLists.get(gridAdapter.groupIndex).get(gridAdapter.childIndex).getFeelist().size(); i++)
            ((SelectItem)gridAdapter.outer.childLists.get(gridAdapter.groupIndex).get(gridAdapter.childIndex).getFeelist().get(i)).setIsselect(false);

        ((SelectItem)gridAdapter.outer.childLists.get(gridAdapter.groupIndex).get(gridAdapter.childIndex).getFeelist().get(position)).setIsselect(true);
        // Click state 1 makes BatchFeeAdapter leave the input box empty on later binds, since only
        // state 2 fills it.
        gridAdapter.outer.childLists.get(gridAdapter.groupIndex).get(gridAdapter.childIndex).setClickState(1);
        gridAdapter.notifyDataSetChanged();
    }

    final BatchFeeAdapter.BatchFeeGridAdapter gridAdapter;
    final int position;
}
