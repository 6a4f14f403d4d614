/*
 * Uploads text and the images list to url in one call and sends the returned string to handler as
 * what 4. An exception is logged and sent as what 200 whose obj is the exception's toString text;
 * handler must not be null.
 */
package com.valdatro.handneartech.utils;

import android.os.Handler;
import android.os.Message;

import java.util.List;

final class UploadTask implements Runnable {
    final String url;
    final String text;
    final List images;
    final Handler handler;

    UploadTask(String url, String text, List images, Handler handler) {
        this.url=url;
        this.text=text;
        this.images=images;
        this.handler=handler;
    }

    @Override
    public void run() {
        try {
            String ret = HttpClientConnector.httpPostUploadTextAndImages(url,text, images);
            Message message = new Message();
            message.what = 4;
            message.obj = ret;
            handler.sendMessage(message);

        } catch (Exception e) {
            LogUtil.warnThrowable(e);
            Message message = new Message();
            message.what = 200;
            message.obj = e.toString();
            handler.sendMessage(message);
        }
    }
}
