/*
 * Forwards a tap on a promotion row to PromotionAdapter's itemClickListener, if one is set, with
 * the row's index.
 */
package com.valdatro.handneartech.adapter;

import android.view.View;

import com.valdatro.handneartech.bean.PromotionItemBean;
import com.valdatro.handneartech.ItemClickListener;

class PromotionItemClickListener
    implements android.view.View.OnClickListener
{

    PromotionItemClickListener(PromotionAdapter promotionadapter, PromotionItemBean promotionitembean)
    {
        owner = promotionadapter;
        bean = promotionitembean;
    }

    public void onClick(View v)
    {
        PromotionAdapter owner = this.owner;
        ItemClickListener itemClickListener = owner.itemClickListener;
        // The index is looked up from the bean at tap time, so it follows the bean's current place
        // in getDatas.
        if(itemClickListener != null)
            itemClickListener.itemClick(owner.getDatas().indexOf(bean));
    }

    final PromotionAdapter owner;
    final PromotionItemBean bean;
}
