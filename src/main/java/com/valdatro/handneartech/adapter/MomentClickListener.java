/*
 * Opens the detail screen for a tapped moment, using the NewMomentBean stored as the view's tag.
 * Only a moment whose state equals State.SUCCESS opens; any other state ignores the tap. The
 * adapter's context must be an AllMomentActivity, because the screen is started for a result
 * through it, with the moment's blog id and an input flag of 1.
 */
package com.valdatro.handneartech.adapter;

import android.content.Intent;
import android.view.View;

import com.valdatro.handneartech.activities.AllMomentActivity;
import com.valdatro.handneartech.activities.MomentInfoActivity;
import com.valdatro.handneartech.bean.NewMomentBean;
import com.valdatro.handneartech.constants.State;

class MomentClickListener implements View.OnClickListener {
    final AllMomentsAdapter adapter;

    MomentClickListener(AllMomentsAdapter adapter) {
        this.adapter = adapter;

    }

    public void onClick(View view) {
        NewMomentBean newmomentbean = (NewMomentBean)view.getTag();
        if (newmomentbean.getState() == State.SUCCESS.getValue()) {
            Intent intent = new Intent();
            intent.setClass(adapter.context, MomentInfoActivity.class);
            intent.putExtra("inputflag", 1);
            intent.putExtra("blog_id", newmomentbean.getBlog_id());
            ((AllMomentActivity)adapter.context).startActivityForResult(intent, 512);
        }
    }
}
