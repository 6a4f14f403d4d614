/*
 * Dismiss listener that sets the window alpha of the activity reached through owner.holder.outer
 * back to 1.0, fully opaque, whenever the popup closes.
 */
package com.valdatro.handneartech.activities;

import android.widget.PopupWindow;

import com.valdatro.handneartech.widget.WindowUtils;

class PopupDismissListener implements PopupWindow.OnDismissListener {

    final ProjectPickerClickListener owner;

    PopupDismissListener(ProjectPickerClickListener owner){
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        WindowUtils.setWindowAlpha(owner.holder.outer.activity, 1.0f);
    }
}
