/*
 * Dialog key listener for TipActivity: it returns true only for the search key, marking it
 * consumed, and false for all other keys so the dialog handles them normally.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;
import android.view.KeyEvent;

class TipCancelClockKeyListener implements DialogInterface.OnKeyListener {
    final com.valdatro.handneartech.activities.TipActivity activity;

    TipCancelClockKeyListener(com.valdatro.handneartech.activities.TipActivity tipactivity)
    {
        activity = tipactivity;
    }

    // Swallows the search key so it cannot close the dialog
    public boolean onKey(DialogInterface dialoginterface, int i, KeyEvent keyevent)
    {
        return i == KeyEvent.KEYCODE_SEARCH;
    }
}
