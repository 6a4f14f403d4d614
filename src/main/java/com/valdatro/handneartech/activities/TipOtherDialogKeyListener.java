/*
 * Key listener for TipActivity's other dialogs: it consumes only KEYCODE_SEARCH; back and every
 * other key return false and keep their default dialog behaviour.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;
import android.view.KeyEvent;

class TipOtherDialogKeyListener implements DialogInterface.OnKeyListener {

    final TipActivity activity;

    TipOtherDialogKeyListener(TipActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // 屏蔽搜索键
        if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            return true;
        } else {
            return false; // 默认返回 false
        }
    }
}
