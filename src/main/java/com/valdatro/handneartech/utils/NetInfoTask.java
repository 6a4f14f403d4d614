/*
 * Posts params as JSON to url, parses the reply into a NetInfo and sends it to handler under the
 * caller's what code. Failures still deliver a NetInfo, with code -1 when parsing fails and -2 for
 * any other exception, including a null reply. Afterwards a LoginResultDispatcher carrying this
 * task, the code and the message is always posted to the same handler, so it runs after that
 * message.
 */
package com.valdatro.handneartech.utils;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.valdatro.handneartech.info.NetInfo;

/**
 * 对网络数据转成Json的实体。
 */
final class NetInfoTask implements Runnable {
    final String url;
    final String params;
    final int messageWhat;
    final Handler handler;

    NetInfoTask(String url, String params, int messageWhat, Handler handler) {
        this.url = url;
        this.params = params;
        this.messageWhat = messageWhat;
        this.handler = handler;
    }

    @Override
    public void run() {
        int errorCode = 0;
        String errorMsg = null;
        try {
            String response = HttpClientConnector.postJson(url, params);
            if (null == response) {
                throw new Exception();
            }
            NetInfo ni = JSON.parseObject(response, NetInfo.class);
            Message message = new Message();
            message.what = messageWhat;
            errorCode = ni.getCode();
            errorMsg = ni.getMsg();
            message.obj = ni;
            handler.sendMessage(message);
        } catch (JSONException e) {
            e.printStackTrace();
            errorCode = -1;
            Message message = new Message();
            message.what = messageWhat;
            NetInfo ni = new NetInfo();
            ni.setCode(-1);
            message.obj = ni;
            handler.sendMessage(message);
        } catch (Exception e) {
            LogUtil.error(e);
            errorCode = -2;
            Message message = new Message();
            message.what = messageWhat;
            NetInfo ni = new NetInfo();
            ni.setCode(-2);
            message.obj = ni;
            handler.sendMessage(message);
        } finally {
            handler.post(new LoginResultDispatcher(this, errorCode, errorMsg));
        }

    }

}
