/*
 * Consumes only the search key by returning true for it; every other key, back included, gets
 * default handling.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;
import android.view.KeyEvent;

class SearchKeyDismissListener implements DialogInterface.OnKeyListener {
    final TipActivity activity;

    SearchKeyDismissListener(TipActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        return i == KeyEvent.KEYCODE_SEARCH;
    }
}
