/*
 * Reports a credit-company row click to the adapter's item listener, if one is set. The position
 * comes from indexOf on the adapter's data, which gives the first equal entry, or -1 if the info
 * is absent.
 */
package com.valdatro.handneartech.adapter;

import android.view.View;

import com.valdatro.handneartech.info.CreditCompanyInfo;

class CreditCompanyClickListener implements View.OnClickListener {
    final CreditCompanyAdapter adapter;
    final CreditCompanyInfo info;

    CreditCompanyClickListener(CreditCompanyAdapter CreditCompanyAdapter2, CreditCompanyInfo CreditCompanyInfo2) {
        adapter = CreditCompanyAdapter2;
        info = CreditCompanyInfo2;
    }

    @Override
    public void onClick(View view) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.itemClick(adapter.getDatas().indexOf(info));
        }
    }
}
