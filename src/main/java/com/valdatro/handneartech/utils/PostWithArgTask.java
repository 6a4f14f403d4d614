/*
 * POSTs params to url and sends the returned string, null included, to handler as what 4 with the
 * caller's arg in arg1, so replies to different requests can be told apart. An exception is logged
 * and becomes empty message 200, which carries no arg; a null handler gets nothing.
 */
package com.valdatro.handneartech.utils;

import android.os.Handler;
import android.os.Message;

final class PostWithArgTask implements Runnable {
    final String url;
    final String params;
    final Handler handler;
    final int arg;

    PostWithArgTask(String url, String params, Handler handler,int arg) {
        this.url=url;
        this.params=params;
        this.handler=handler;
        this.arg =arg;
    }

    @Override
    public void run() {
        try {
            String ret = HttpClientConnector.httpPost(url,params);
            if (handler != null) {
                Message message = new Message();
                message.what = 4;
                message.arg1 = arg;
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
