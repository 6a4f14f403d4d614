/*
 * Dialog key listener that returns true only for KEYCODE_SEARCH, so that key counts as handled and
 * skips default processing, while every other key is left to normal handling.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;
import android.view.KeyEvent;

class SearchKeyDialogListener implements DialogInterface.OnKeyListener {
    final TipActivity activity;

    SearchKeyDialogListener(TipActivity bindActivity) {
        activity = bindActivity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Consume only the search key
        return keyCode == KeyEvent.KEYCODE_SEARCH;
    }
}
