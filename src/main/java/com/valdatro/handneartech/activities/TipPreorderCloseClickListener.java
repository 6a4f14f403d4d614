/*
 * Close button for the pre-order tip: it stops the preorder sound when a player is set, dismisses
 * the dialog, then finishes TipActivity.
 */
package com.valdatro.handneartech.activities;

import android.view.View;

class TipPreorderCloseClickListener implements View.OnClickListener {
    final TipActivity outerActivity;

    TipPreorderCloseClickListener(TipActivity outerActivity) {
        this.outerActivity = outerActivity;
    }

    @Override
    public void onClick(View view) {
        if (outerActivity.preorderPlayer != null) {
            outerActivity.preorderPlayer.cancelPlay();
        }

        outerActivity.dialog.dismiss();
        outerActivity.finish();
    }
}
