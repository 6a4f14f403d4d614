/*
 * Background thread that fetches technician info for QRCodeActivity and reports the QR code image
 * URL through the activity's handler. It posts the user token and shop id from HandNearUserInfo,
 * then parses the reply with fastjson, first as NetInfo and then as TechnicianInfo. On success it
 * sends message 23 with the URL as obj. Every other outcome sends empty message 24, including an
 * empty reply, a null NetInfo, a non-zero code, an empty URL and any exception.
 */
package com.valdatro.handneartech.activities;

import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.info.TechnicianInfo;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.HttpClientConnector;

import java.util.HashMap;

class QRCodeFetchThread extends Thread {

    final QRCodeActivity activity;

    QRCodeFetchThread(QRCodeActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        try{
            String user_token = String.valueOf(HandNearUserInfo.getInstance(activity).getUser_token());
            HashMap<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("user_token", user_token);
            paramsMap.put("shopid", String.valueOf(HandNearUserInfo.getInstance(AppLoader.getInstance()).getShopId()));
            // The request body is the map's toString form, {key=value, ...}, and HashMap
            // guarantees no fixed key order.
            String data = HttpClientConnector.httpPost1("https://api.service.example/api/techlogin/techinfo.aspx", paramsMap.toString());
            if(!TextUtils.isEmpty(data)){
                NetInfo netInfo = JSON.parseObject(data, NetInfo.class);
                if(netInfo != null) {
                    if (netInfo.getCode() == 0) {
                        TechnicianInfo techInfo = JSON.parseObject(netInfo.getData(), TechnicianInfo.class);
                        // If the data parses to null, this call throws, and the catch block sends
                        // 24.
                        String imageUrl = techInfo.getTech_max_qrcode();

                        if(TextUtils.isEmpty(imageUrl)){
                            activity.handler.sendEmptyMessage(24);
                        }else{
                            Message msgMessage = activity.handler.obtainMessage();
                            msgMessage.what = 23;
                            msgMessage.obj = imageUrl;
                            activity.handler.sendMessage(msgMessage);
                        }

                    } else {
                        activity.handler.sendEmptyMessage(24);
                    }
                }else{
                    activity.handler.sendEmptyMessage(24);
                }

            }else{
                activity.handler.sendEmptyMessage(24);
            }
        }catch(Exception ex){
            ex.printStackTrace();
            // The stack trace is only logged; the activity learns of the failure through message
            // 24.
            activity.handler.sendEmptyMessage(24);
        }
    }
}
