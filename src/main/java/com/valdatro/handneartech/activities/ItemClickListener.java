package com.valdatro.handneartech.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valdatro.handneartech.bean.MomentBean;

/**
 * A moment row of MomentsActivity opens its detail; the header and footer rows open nothing.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
    final MomentsActivity activity;

    ItemClickListener(MomentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItemAtPosition skips the list's header rows, which give no MomentBean.
        Object item = parent.getItemAtPosition(position);
        if (item instanceof MomentBean) {
            MomentBean moment = (MomentBean) item;
            Intent intent = new Intent(activity, MomentInfoActivity.class);
            intent.putExtra("blog_id", moment.getBlog_id());
            intent.putExtra("tech_id", activity.techId);
            intent.putExtra("data", moment);
            // 512 is the request code that onActivityResult reloads the list for.
            activity.startActivityForResult(intent, 512);
        }
    }
}
