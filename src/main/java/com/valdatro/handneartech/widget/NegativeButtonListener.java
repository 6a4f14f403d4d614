/*
 * Forwards a negative-button tap to the CustomDialog builder's registered listener. It passes the
 * dialog and -2, the value of DialogInterface.BUTTON_NEGATIVE.
 */
package com.valdatro.handneartech.widget;

import android.view.View;

class NegativeButtonListener implements View.OnClickListener {
    final CustomDialog.Builder builder;
    final CustomDialog dialog;

    NegativeButtonListener(CustomDialog.Builder builder,
                           CustomDialog dialog2) {
        this.builder = builder;
        this.dialog = dialog2;
    }

    @Override
    public void onClick(View v) {
        // The builder's listener is read at click time, so it must be set before the button is
        // tapped.
        this.builder.negativeButtonClickListener.onClick(this.dialog, -2);
    }
}
