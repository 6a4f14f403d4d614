/*
 * POSTs params to url and hands the returned string, null included, to handler as what 4; an
 * exception is logged and becomes empty message 200. With a null handler the request still runs
 * and nothing is reported.
 */
package com.valdatro.handneartech.utils;

import android.os.Handler;
import android.os.Message;

final class PostTask implements Runnable {
    final String url;
    final String params;
    final Handler handler;

    PostTask(String url, String params, Handler handler) {
        this.url=url;
        this.params=params;
        this.handler=handler;
    }

    @Override
    public void run() {
        try {
            String ret = HttpClientConnector.httpPost(url,params);
            if (handler != null) {
                Message message = new Message();
                message.what = 4;
                message.obj = ret;
                handler.sendMessage(message);
            }
        } catch (Exception e) {
            LogUtil.warnThrowable(e);
            if (handler != null) {
                handler.sendEmptyMessage(200);
            }
        }
    }

}
