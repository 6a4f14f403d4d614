/*
 * Opens the share detail screen for a tapped moment, passing its link_addr under that same extra
 * key. The view tag must hold the MomentBean. The adapter's context must be a MomentsActivity,
 * because startActivity is called on the cast context.
 */
package com.valdatro.handneartech.adapter;

import android.content.Intent;
import android.view.View;

import com.valdatro.handneartech.activities.MomentsActivity;
import com.valdatro.handneartech.activities.ShareDetailActivity;
import com.valdatro.handneartech.bean.MomentBean;

class ShareDetailClickListener implements View.OnClickListener {
    final MomentsAdapter adapter;

    ShareDetailClickListener(MomentsAdapter momentsAdapter) {
        adapter = momentsAdapter;
    }

    @Override
    public void onClick(View view) {
        MomentBean momentBean = (MomentBean) view.getTag();
        Intent intent = new Intent();
        intent.setClass(adapter.context, ShareDetailActivity.class);
        intent.putExtra("link_addr", momentBean.getLink_addr());
        ((MomentsActivity) adapter.context).startActivity(intent);
    }
}
