/*
 * Opens a tapped moment from the AllMomentActivity list. A moment with a real blog id starts
 * MomentInfoActivity with request code 512, while a moment with blog id -1 gets the resend dialog.
 */
package com.valdatro.handneartech.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valdatro.handneartech.bean.NewMomentBean;

class MomentItemClickListener implements AdapterView.OnItemClickListener {
    final AllMomentActivity activity;

    MomentItemClickListener(AllMomentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List position 1 is skipped. Other list positions are two ahead of adapter indexes, so
        // for example position 5 reads adapter item 3.
        if (position != 1) {
            NewMomentBean bean = (NewMomentBean) activity.adapter.getItem(position - 2);
            // A null item does nothing; blog id -1 goes to showResendDialog instead of the detail
            // page.
            if (bean != null && bean.getBlog_id() != -1) {
                Intent data = new Intent();
                data.setClass(activity, MomentInfoActivity.class);
                data.putExtra("blog_id", ((NewMomentBean) activity.adapter.getItem(position - 2)).getBlog_id());
                activity.startActivityForResult(data, 512);
            } else if (bean != null && bean.getBlog_id() == -1) {
                activity.showResendDialog(bean);
            }
        }
    }
}
