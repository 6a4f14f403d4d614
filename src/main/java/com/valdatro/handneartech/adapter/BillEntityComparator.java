/*
 * Orders bill-binding entries by ascending bill id; BillMergeAdapter.getResult sorts its selected
 * entries with it.
 */
package com.valdatro.handneartech.adapter;

import com.valdatro.handneartech.bean.BillMergeInfoBean;

import java.util.Comparator;

class BillEntityComparator implements Comparator<BillMergeInfoBean.BillBindingNoListEntity> {
    final BillMergeAdapter owner;

    BillEntityComparator(BillMergeAdapter billMergeAdapter) {
        owner = billMergeAdapter;
    }

    @Override public int compare(BillMergeInfoBean.BillBindingNoListEntity o1, BillMergeInfoBean.BillBindingNoListEntity o2) {
        // Subtraction gives a negative result when o1's id is smaller. For example, ids 3 and 7
        // give -4, so o1 sorts first.
        return o1.getBill_id() - o2.getBill_id();
    }
}
