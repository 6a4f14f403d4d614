/*
 * Toggles one row of BillMergeAdapter in its selectedItems map, keyed by position, refusing
 * additions past maxSelectCount, then reports the map and redraws.
 */
package com.valdatro.handneartech.adapter;

import android.view.View;

import com.valdatro.handneartech.bean.BillMergeInfoBean;
import com.valdatro.handneartech.utils.ToastUtils;

class BillChoiceClickListener
    implements android.view.View.OnClickListener
{

    BillChoiceClickListener(BillMergeAdapter billmergeadapter, int pos, BillMergeInfoBean.BillBindingNoListEntity billbindingnolistentity)
    {
        owner = billmergeadapter;
        position = pos;
        entity = billbindingnolistentity;
    }

    public void onClick(View v)
    {
        // Removing needs no limit check; adding is refused when the map already holds
        // maxSelectCount entries, e.g. with a limit of 2 and positions 0 and 3 chosen, tapping 5
        // only shows a toast while tapping 3 removes it.
        if(owner.selectedItems.containsKey(Integer.valueOf(position)))
            owner.selectedItems.remove(Integer.valueOf(position));
        else
        if(owner.selectedItems.size() >= owner.maxSelectCount)
        {
            ToastUtils.showCustomMessage("\u9009\u53D6\u6570\u91CF\u5DF2\u6EE1!");
        } else
        {
            owner.selectedItems.put(Integer.valueOf(position), entity);
        }
        // The callback gets the whole map after every tap, refused ones included.
        if(owner.callback != null)
            owner.callback.callbackChoseResult(owner.selectedItems);
        owner.notifyDataSetChanged();
    }

    final BillMergeAdapter owner;
    final int position;
    final BillMergeInfoBean.BillBindingNoListEntity entity;
}
