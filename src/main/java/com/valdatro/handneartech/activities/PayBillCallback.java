/*
 * Handles the outcomes of an over-order flow for a PayBillActivity, reading and writing that
 * activity's fields directly. Depending on the callback and its argument, it opens the
 * collect-money screen, opens the refund screen, starts a settlement through settleHelper, or asks
 * printerHelper about printers. Every handler returns 0.
 */
package com.valdatro.handneartech.activities;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.valdatro.handneartech.OverOrderCallback;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.info.OverOrderInfo;

import java.io.Serializable;

class PayBillCallback implements OverOrderCallback {
    final PayBillActivity activity;
    PayBillCallback(PayBillActivity activity) {
        this.activity = activity;
    }
    @Override
    public int OverOrderFail(Object obj) {
        // Failure path: the loading overlay is hidden first, then CollectMoneySuccessActivity
        // opens with the activity's payId under the Payid extra.
        this.activity.mCustomLoadingView.dismiss();
        Intent intent = new Intent();
        intent.setClass(this.activity, CollectMoneySuccessActivity.class);
        intent.putExtra("Payid", this.activity.payId);
        this.activity.startActivity(intent);
        return 0;
    }

    @Override
    public int OverOrderPosive(Object obj) {
        //退单
        if (obj instanceof Integer) {
            // The Integer 1 opens the refund screen with the handCardMap entry for the current
            // handCardNo; any other Integer settles the current hand card instead.
            if (((Integer) obj) == 1) {
                Intent intent = new Intent();
                intent.setClass(this.activity, ReFundActivity.class);
                intent.putExtra("HANDNO", (Serializable) this.activity.handCardMap.get(this.activity.handCardNo));
                this.activity.startActivity(intent);

            } else {
                //立即结账单
                this.activity. mCustomLoadingView.showLoading();
                this.activity. mCustomLoadingView.setTransparentMode(2);
                this.activity.settleHelper.settleAcount(this.activity.handCardNo, 0);
            }
        } else if (obj instanceof String) {
            // A String argument is used as the hand card number to settle in place of
            // activity.handCardNo; arguments of any other type do nothing.
            this.activity.mCustomLoadingView.showLoading();
            this.activity.mCustomLoadingView.setTransparentMode(2);
            this.activity.settleHelper.settleAcount((String) obj, 0);
        }

        return 0;
    }


    @Override
    public int OverOrderPrint(Object obj) {
        //需要发起打印机信息请求
        this.activity.printerHelper.getPrinterInfo(false);
        return 0;
    }


    @Override
    public int OverOrderSucess(Object obj) {
        this.activity. mCustomLoadingView.dismiss();
        // obj must be a NetInfo, or the cast throws ClassCastException; a data string that
        // fastjson cannot parse makes parseObject throw.
        NetInfo data = (NetInfo) obj;
        OverOrderInfo overOrderInfo = JSON.parseObject(data.getData(), OverOrderInfo.class);

        // The lcard codes and order code are stored on the activity before the auto-print query is
        // sent.
        this.activity.lcardCodes = overOrderInfo.getLcardcodes();
        this.activity.orderCode = overOrderInfo.getOrdercode();

        //上报是否自动打印
        this.activity.printerHelper.getIsAutoPrint(2);

        return 0;
    }
}
