/*
 * List item click for the position list with status. It returns the chosen position's seat number
 * to the caller under "position_no" with RESULT_OK, then finishes the activity.
 */
package com.valdatro.handneartech.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valdatro.handneartech.bean.PositionBean;

class PositionSelectHaveStatusItemListener implements AdapterView.OnItemClickListener {

    final PositionSelectHavaStatuActivity activity;

    PositionSelectHaveStatusItemListener(PositionSelectHavaStatuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PositionBean bean = activity.positions.get(position);
        // Only handed to setResult as a result carrier; ReceptionistOrderDetailActivity is not
        // started from here.
        Intent intent = new Intent(activity, ReceptionistOrderDetailActivity.class);
        // A null bean at that index still returns RESULT_OK, but without "position_no".
        if (bean != null)
            intent.putExtra("position_no", bean.getSeat_no());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
