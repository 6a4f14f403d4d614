/*
 * Confirm listener for cancelling an appointment. On a click it closes the dialog and checks the
 * network. It then shows the activity's loading view and posts a delete request with the
 * appointment's ID, routing the reply to the activity's handler.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;

import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 取消
 */
class CancelAppointmentListener implements DialogInterface.OnClickListener
{
    final private AppointmentDetailActivity activity;

    CancelAppointmentListener( AppointmentDetailActivity activity )

    {
        this.activity = activity;
    }

    /**
     * 确认后请求删除预约
     */
    @Override
    public void onClick( DialogInterface dialog, int which )
    {
        dialog.dismiss();
        // When this check fails, nothing else happens: no loading view is shown and no request is
        // sent.
        if( NetworkUtils.checkNetWorkWithToast() )
        {
            this.activity.mCustomLoadingView.setTransparentMode( 2 );
            this.activity.mCustomLoadingView.showLoading();
            Map< String, Object > dataMap = new HashMap< String, Object >();
            dataMap.put( "SubscribeID ", this.activity.detail.getID() );
            // The handler's type is set before the request goes out, so it is already in place
            // when the reply is handled.
            this.activity.handler.setCurrentType( 2 );
            HttpClientConnector.HttpClientRequestCommon( "API.shopManager.PreTechDelete", dataMap,
                    this.activity.handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                    HttpClientConnector.EXTEND_METHOD.METHOD_4, null );
        }
    }
}
