/*
 * Opens a TimeCardPopup for one row of the activity's item adapter, seeded with that row's item
 * infos and its position. The popup is centred over the R.id.main view. Its dismiss and post-click
 * callbacks receive this listener, so they can reach holder and position.
 */
package com.valdatro.handneartech.activities;

import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.utils.ClickUtils;
import com.valdatro.handneartech.widget.TimeCardPopup;

class ProjectPickerClickListener implements View.OnClickListener {
    final int position;
    final TimeCardBinder holder;

    ProjectPickerClickListener(TimeCardBinder timeCardBinder, int i) {
        holder = timeCardBinder;
        position = i;
    }

    @Override
    public void onClick(View v) {
        // Fast repeat taps are ignored, so a double tap opens only one popup.
        if (!ClickUtils.isFastDoubleClick()) {
            TimeCardPopup popUpItemInfo = new TimeCardPopup(holder.outer.activity
                    , holder.outer.activity.itemAdapter.getData().get(position).getItemInfos(), position);
            popUpItemInfo.setOutsideTouchable(false);
            popUpItemInfo.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
            // This second setSoftInputMode call replaces the first, leaving ADJUST_RESIZE as the
            // mode.
            popUpItemInfo.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popUpItemInfo.showAtLocation((View) holder.outer.activity.findViewById(R.id.main), Gravity.CENTER, 0, 0);
            popUpItemInfo.setOnDismissListener(new PopupDismissListener(this));
            // ItemInfoSaveListener writes the saved items back to the row at position and
            // refreshes the activity.
            popUpItemInfo.setOnPostBtnClickListener(new ItemInfoSaveListener(this));
        }
    }
}
