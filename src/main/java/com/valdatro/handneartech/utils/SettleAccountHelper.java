/*
 * Sends the order-settlement request for a set of card codes and routes the reply to a
 * PrintResultHandler built around the given activity and this helper.
 */
package com.valdatro.handneartech.utils;

import com.valdatro.handneartech.activities.BaseActivity;
import com.valdatro.handneartech.OverOrderCallback;

import java.util.HashMap;

public class SettleAccountHelper {
    public BaseActivity activity;
    public PrintResultHandler responseHandler;
    public OverOrderCallback listener;
    public SettleAccountHelper(BaseActivity activity, OverOrderCallback listener) {
        this.activity = activity;
        this.listener = listener;
        responseHandler = new PrintResultHandler(this.activity, this);
    }



    public void settleAcount(String cardCodes, int isCheck) {
        HashMap<String, Object> overOrderParams = new HashMap<String, Object>();

        overOrderParams.put("lcardcodes", cardCodes);
        overOrderParams.put("ischeck", isCheck);


        // The handler is created once per helper, so every settle call sets its type on that same
        // shared instance before the request starts.
        responseHandler.setCurrentType(232);
        // The final argument passes no ResultCallback, so the reply reaches only responseHandler.
        HttpClientConnector.HttpClientRequestCommon("https://app.service.example/api2.1/order/overorder.aspx",
                overOrderParams,
                responseHandler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }
}
