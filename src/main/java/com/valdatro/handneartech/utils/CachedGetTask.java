/*
 * Fetches url with retries and delivers the body to handler as what 1, optionally storing it in
 * ResponseCache under the same url. A null body or any exception is logged and reported as empty
 * message 100.
 */
package com.valdatro.handneartech.utils;

import android.os.Handler;
import android.os.Message;

final class CachedGetTask implements Runnable {
    final String url;
    final Handler handler;
    final Boolean cache;

    CachedGetTask(String url, Handler handler,Boolean cache) {
        this.url=url;
        this.handler=handler;
        this.cache=cache;
    }

    @Override
    public void run() {
        try {
            String response = HttpClientConnector.getWithRetry(url);
            if (null == response) {
                throw new Exception();
            }

            Message message = new Message();
            message.what = 1;
            message.obj = response;
            handler.sendMessage(message);
            // Caching happens only after the message has been sent.
            if(cache) {
                ResponseCache.getInstance().putResponse(url, response);
            }
        } catch (Exception e) {
            LogUtil.warnThrowable(e);
            handler.sendEmptyMessage(100);
        }
    }

}
