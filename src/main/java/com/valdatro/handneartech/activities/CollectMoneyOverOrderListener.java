/*
 * Receives the OverOrderCallback results on the collect-money success screen and drives that
 * activity's loading view, settlement helper, printers and refund screen. Failure and success both
 * hide the loading view. Success parses the returned order data into the activity's fields and
 * then asks for auto-print. A positive answer either opens the refund screen or starts settlement.
 * Each callback returns 0.
 */
package com.valdatro.handneartech.activities;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.valdatro.handneartech.OverOrderCallback;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.info.OverOrderInfo;

class CollectMoneyOverOrderListener implements OverOrderCallback {

    final CollectMoneySuccessActivity activity;

    CollectMoneyOverOrderListener(CollectMoneySuccessActivity collectMoneySuccessActivity) {
        activity = collectMoneySuccessActivity;
    }


    @Override
    public int OverOrderFail(Object obj) {
        activity.loadingView.dismiss();
        return 0;
    }

    @Override
    public int OverOrderPosive(Object obj) {
        if (obj instanceof Integer) {
            int i = ((Integer) obj).intValue();
            // An Integer of 1 opens the refund screen with the first item's card id, and only when
            // items is non-empty. An Integer of 2 settles using the accumulated print buffer.
            if (i == 1) {
                if (activity.items.size() > 0) {
                    Intent intent = new Intent(activity, ReFundActivity.class);
                    intent.putExtra("HANDNO", activity.items.get(0).getLcardid());
                    activity.startActivity(intent);
                }
            } else if (i == 2) {
                activity.loadingView.showLoading();
                activity.loadingView.setTransparentMode(2);
                activity.settleHelper.settleAcount(activity.printBuffer.toString(), 0);
            }
        } else if (obj instanceof String) {
            activity.loadingView.showLoading();
            activity.loadingView.setTransparentMode(2);
            activity.settleHelper.settleAcount((String) obj, 0);
        }
        return 0;
    }

    @Override
    public int OverOrderPrint(Object obj) {
        activity.printerFour.getPrinterInfo(false);
        return 0;
    }

    @Override
    public int OverOrderSucess(Object obj) {
        activity.loadingView.dismiss();
        // Only a JSONException is caught and printed; in that case unusedText and overId are not
        // updated and auto-print is not requested.
        try {
            NetInfo info = (NetInfo) obj;
            OverOrderInfo overOrderInfo = JSON.parseObject(info.getData(), OverOrderInfo.class);
            activity.unusedText = overOrderInfo.getLcardcodes();
            activity.overId = overOrderInfo.getOrdercode();
            activity.printerThree.getIsAutoPrint(2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 0;
    }
}
