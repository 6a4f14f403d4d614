/*
 * Background work for OrderDetailsActivity that prepares the request, performs a GET with
 * HttpOperation, parses the reply with fastjson and reports back through the activity's handler. A
 * code-0 NetInfo whose data parses to an OrderDetailsBean is sent as message 1. An empty reply, a
 * null parse result or any exception is sent as message 0 with no text, and a non-zero code is
 * sent as message 0 carrying the server's msg.
 */
package com.valdatro.handneartech.activities;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.valdatro.handneartech.bean.OrderDetailsBean;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.utils.HttpOperation;

class OrderDetailsRunnable implements Runnable {

    final OrderDetailsActivity activity;

    OrderDetailsRunnable(OrderDetailsActivity activity){
        this.activity = activity;
    }

    protected void sendDetailsMessage(OrderDetailsBean listBean) {
        // obtainMessage takes a pooled Message that is already targeted at this handler.
        Message msg = activity.handler.obtainMessage();
        msg.what = 1;
        msg.obj = listBean;
        activity.handler.sendMessage(msg);
    }


    @Override
    public void run() {
        try{
            Log.i("OrderDetailsActivity", "线程id:" + Thread.currentThread().getId());

            activity.prepareRequest();
            String resultData = (String)new HttpOperation(activity.handler, activity).OperationGet( activity.requestInfo );
            Log.i("OrderDetailsActivity", "订单详情:" + resultData);
            if(TextUtils.isEmpty(resultData)){
                sendErrorMessage(null);
            }else{
                NetInfo netInfo = JSON.parseObject(resultData, NetInfo.class);
                if(netInfo == null){
                    sendErrorMessage(null);
                }else{
                    if(netInfo.getCode() == 0){
                        OrderDetailsBean item = JSON.parseObject(netInfo.getData(), OrderDetailsBean.class);
                        if(item != null){
                            sendDetailsMessage(item);
                        }else{
                            sendErrorMessage(null);
                        }
                    }else{
                        // The server's text is forwarded so that OrderDetailsHandler can toast it.
                        sendErrorMessage(netInfo.getMsg());
                    }
                }
            }

        }catch(Exception ex){
            // Catching every Exception means the handler still receives message 0, so the loading
            // view is dismissed even when parsing throws.
            sendErrorMessage(null);
        }
    }

    protected void sendErrorMessage(String errorMsg) {
        Message msg = activity.handler.obtainMessage();
        msg.what = 0;
        msg.obj = errorMsg;
        activity.handler.sendMessage(msg);
    }
}
