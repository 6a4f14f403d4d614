/*
 * Runnable that posts a print request for the host adapter's selected order to the order print
 * endpoint with printtype 2. The response goes to a PrintSendCallback bound to this task.
 */
package com.valdatro.handneartech.adapter;

import com.valdatro.handneartech.utils.HttpClientConnector;

import java.util.HashMap;

class PrintOrderTask implements Runnable {
    final CardConsumptionAdapter host;

    PrintOrderTask(CardConsumptionAdapter host) {
        this.host = host;
    }

    @Override
    public void run() {
        String URL_PRINT = "https://api.service.example/api2.2.1/production/orderprint.aspx";
        HashMap<String, Object> nvps = new HashMap<>();
        // host.selectedBean must be set before run is called, or this line throws
        // NullPointerException.
        nvps.put("idlist", host.selectedBean.getOrderserviceid());
        nvps.put("printtype",
                2);
        HttpClientConnector.HttpClientRequestCommon(URL_PRINT, nvps, null,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1,
                new PrintSendCallback(this));
    }
}
