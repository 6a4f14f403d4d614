/*
 * Button callbacks for ChangeProjChargeDialog in ProjReplaceableListActivity. Confirming calls
 * requestUpdateService with 0, and cancelling leaves the activity unchanged.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.widget.ChangeProjChargeDialog;

class ProjReplaceableConfirmListener implements ChangeProjChargeDialog.DialogButtonListener {
    final ProjReplaceableListActivity outerActivity;

    ProjReplaceableConfirmListener(ProjReplaceableListActivity outerActivity) {
        this.outerActivity = outerActivity;
    }

    @Override
    public void onConfirmButtonclick() {
        outerActivity.requestUpdateService(0);
    }

    @Override
    public void onCancelButtonclick() {
    }
}
