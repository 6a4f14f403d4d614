/*
 * Key listener for TipActivity's dialog that swallows the search key.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;
import android.view.KeyEvent;

class TipKeyListener implements DialogInterface.OnKeyListener {

    final TipActivity activity;

    TipKeyListener(TipActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // 屏蔽搜索键
        if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            // Returning true consumes the search key, so the dialog never acts on it.
            return true;
        }
        // Every other key, back included, goes on to the dialog's normal handling.
        return false;
    }
}
