package com.valdatro.handneartech.utils;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.valdatro.handneartech.info.NetInfo;

/**
 * Posts params to url off the main thread and hands a NetInfo to handler under what. The handler
 * always gets a message: -1 for unparsable JSON, -2 for no response or any other error.
 */
final class HttpPostNetInfoTask implements Runnable {
    final String url;
    final String params;
    final int what;
    final Handler handler;

    HttpPostNetInfoTask(String url, String params, int what, Handler handler) {
        this.url = url;
        this.params = params;
        this.what = what;
        this.handler = handler;
    }

    public void run() {
        String message = null;
        int code = 0;
        try{
            //1.执行耗时操作
            String result = HttpClientConnector.httpPost1(url, params);
            // A null response counts as a network failure and ends up as code -2.
            if (result == null)
                throw new Exception();
            NetInfo info = JSON.parseObject(result, NetInfo.class);
            Message uiMsg = new Message();
            uiMsg.what = what;
            code = info.getCode();
            message = info.getMsg();
            uiMsg.obj = info;
            //2.发送到主线程
            handler.sendMessage(uiMsg);
        }catch (JSONException e){
            e.printStackTrace();
            code = -1;
            Message uiMsg = new Message();
            uiMsg.what = what;
            NetInfo info = new NetInfo();
            info.setCode(-1);
            uiMsg.obj = info;
            handler.sendMessage(uiMsg);
        }catch (Exception e) {
            LogUtil.error(e);
            code = -2;
            Message uiMsg = new Message();
            uiMsg.what = what;
            NetInfo info = new NetInfo();
            info.setCode(-2);
            uiMsg.obj = info;
            handler.sendMessage(uiMsg);
        }finally{
            // This is posted after sendMessage on the same handler, so the dispatcher runs after
            // the result message. On both failure paths, message stays null.
            handler.post(new ResultDispatcher(this, code, message));
        }
    }
}
