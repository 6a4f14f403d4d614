package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.widget.ChangeProjChargeDialog;

/**
 * Buttons of the change-project charge dialog on the replace-project screen: cancel hides the
 * activity's mask layer, and confirm asks the activity to send the service update with argument 0.
 */
class ReplaceProjListener implements ChangeProjChargeDialog.DialogButtonListener {
    final NewTechReplaceProjActivity activity;

    ReplaceProjListener(NewTechReplaceProjActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelButtonclick() {
        this.activity.maskLayerView.dismiss();
    }

    @Override
    public void onConfirmButtonclick() {
        this.activity.requestUpdateService(0);
    }
}
