/*
 * Opens ShareDetailActivity for a moment tapped in AllMomentsAdapter, passing the bean's link
 * under the extra key link_addr.
 */
package com.valdatro.handneartech.adapter;

import android.content.Intent;
import android.view.View;

import com.valdatro.handneartech.activities.AllMomentActivity;
import com.valdatro.handneartech.activities.ShareDetailActivity;
import com.valdatro.handneartech.bean.NewMomentBean;

class MomentShareClickListener implements View.OnClickListener {
    final AllMomentsAdapter adapter;

    MomentShareClickListener(AllMomentsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The tag is the row's NewMomentBean, set in AllMomentsAdapter.getView.
        NewMomentBean bean = (NewMomentBean) view.getTag();
        // The adapter's context is cast to AllMomentActivity to start the screen, so this listener
        // works only when the adapter was built with that activity.
        Intent intent = new Intent();
        intent.setClass(adapter.context, ShareDetailActivity.class);

        intent.putExtra("link_addr", bean.getLink_addr());
        ((AllMomentActivity) adapter.context).startActivity(intent);
    }
}
