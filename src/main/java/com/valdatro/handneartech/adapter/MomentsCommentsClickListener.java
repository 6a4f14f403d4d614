/*
 * Opens the moment detail screen for a tapped moment, reading the MomentBean from the tapped
 * view's tag. Moments whose state is not State.SUCCESS are ignored. The adapter's context must be
 * a MomentsActivity, since the detail screen is started for result through it with request code
 * 512.
 */
package com.valdatro.handneartech.adapter;

import android.content.Intent;
import android.view.View;

import com.valdatro.handneartech.activities.MomentInfoActivity;
import com.valdatro.handneartech.activities.MomentsActivity;
import com.valdatro.handneartech.bean.MomentBean;
import com.valdatro.handneartech.constants.State;

class MomentsCommentsClickListener implements android.view.View.OnClickListener {

    private final MomentsAdapter adapter;

    MomentsCommentsClickListener(MomentsAdapter momentsadapter)
    {
        this.adapter = momentsadapter;
    }

    public void onClick(View view)
    {
        // The tag must hold a MomentBean: any other object fails the cast, and a null tag fails at
        // getState.
        MomentBean momentbean = (MomentBean)view.getTag();
        if (momentbean.getState() == State.SUCCESS.getValue())
        {
            Intent intent1 = new Intent();
            intent1.setClass(adapter.context, MomentInfoActivity.class);
            intent1.putExtra("inputflag", 1);
            intent1.putExtra("blog_id", momentbean.getBlog_id());

            ((MomentsActivity)adapter.context).startActivityForResult(intent1, 512);
        }
    }
}
