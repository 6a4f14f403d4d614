/*
 * Confirm handler for keeping a technician on a pre-arranged appointment. It dismisses the dialog,
 * shows a semi-transparent loading view and builds the request parameters. It then posts them to
 * API.shopManager.PreTechSetTechKeep, with the activity's handler receiving the result.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

import com.valdatro.handneartech.utils.HttpClientConnector;

import java.util.HashMap;

/**
 * 点击预排技师留牌确定按钮的回调
 */
class TechKeepConfirmListener implements DialogInterface.OnClickListener
{
    TechKeepConfirmListener(AppointmentDetailActivity.AppointmentHandler holder, AppointmentDetailActivity activity)
    {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();

        //显示半透明的loading界面
        activity.mCustomLoadingView.setTransparentMode(2);
        activity.mCustomLoadingView.showLoading();

        //构造请求参数
        HashMap<String, Object> request_params = new HashMap<>();
        // The id comes from the activity's loaded detail, so detail must be set before this dialog
        // is confirmed.
        request_params.put("SubscribeID ", activity.detail.getID());
        request_params.put("tanClisk", 1);

        //发起请求
        activity.handler.setCurrentType(0);
        HttpClientConnector.HttpClientRequestCommon("API.shopManager.PreTechSetTechKeep", request_params, activity.handler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
    }

    final AppointmentDetailActivity.AppointmentHandler holder;
    final AppointmentDetailActivity activity;
}
