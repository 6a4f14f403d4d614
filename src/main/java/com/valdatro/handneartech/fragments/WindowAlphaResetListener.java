/*
 * Puts the activity window back to full opacity (alpha 1.0) when the popup it is attached to is
 * dismissed.
 */
package com.valdatro.handneartech.fragments;

import android.widget.PopupWindow;

import com.valdatro.handneartech.widget.WindowUtils;

class WindowAlphaResetListener implements PopupWindow.OnDismissListener{
    final UpOrDownClockFragment fragment;

    WindowAlphaResetListener(UpOrDownClockFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        WindowUtils.setWindowAlpha(fragment.getActivity(), 1.0F);
    }
}
