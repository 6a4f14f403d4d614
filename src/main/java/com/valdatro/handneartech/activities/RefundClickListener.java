/*
 * Click handler for RefundSuccessActivity whose action depends on the continue-refund button. If
 * that button is gone, it returns to CollectMoneyConsumptionDetailActivity; otherwise it just
 * finishes.
 */
package com.valdatro.handneartech.activities;

import android.content.Intent;
import android.view.View;

class RefundClickListener
        implements View.OnClickListener
{
    final RefundSuccessActivity activity;
    
    RefundClickListener(RefundSuccessActivity refundsuccessactivity)
    {
        activity = refundsuccessactivity;
    }
    
    public void onClick(View v)
    {
        if (activity.mContinueRefundBtn.getVisibility() == View.GONE)
        {
            Intent intent = new Intent(activity, CollectMoneyConsumptionDetailActivity.class);
            // CLEAR_TOP together with SINGLE_TOP reuses an instance already in the task and
            // removes the activities above it, instead of stacking a new copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);
        }
        else
        {
            activity.finish();
        }
    }
}
