/*
 * Answers the two buttons of the charge-change dialog for one replaceable item picked in
 * ProjReplaceableListActivity. Confirm opens CollectMoneyConsumptionDetailActivity for the
 * activity's handCardNo instead of returning anything. Both buttons end by finishing the list
 * activity.
 */
package com.valdatro.handneartech.activities;

import android.app.Activity;
import android.content.Intent;

import com.valdatro.handneartech.bean.UpdownitemBean;
import com.valdatro.handneartech.widget.ChangeProjChargeDialog;

class ProjectSelectListener implements ChangeProjChargeDialog.DialogButtonListener {
    final UpdownitemBean bean;
    final ProjReplaceableListActivity activity;

    ProjectSelectListener(ProjReplaceableListActivity projReplaceableListActivity, UpdownitemBean replaceable) {
        activity = projReplaceableListActivity;
        bean = replaceable;

    }

    /**
     * Returns the chosen bean to the caller as RESULT_OK.
     */
    public void onCancelButtonclick() {
        Intent intent = new Intent();
        // The caller must read the item from the "data" extra.
        intent.putExtra("data", bean);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    public void onConfirmButtonclick() {
        Intent intent = new Intent(activity, CollectMoneyConsumptionDetailActivity.class);
        // Sent under the key "hand_card_no", read from the list activity when the button is
        // pressed.
        intent.putExtra("hand_card_no", activity.handCardNo);
        activity.startActivity(intent);
        activity.finish();
    }
}
