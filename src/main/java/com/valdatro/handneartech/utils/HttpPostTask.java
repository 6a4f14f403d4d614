/*
 * POSTs params to url through HttpClientConnector.httpPost1 and reports to the handler. On success
 * it sends message what 4 with the response string in obj. After logging any exception it sends
 * empty message 200. With a null handler the request still runs and the outcome is dropped.
 */
package com.valdatro.handneartech.utils;

import android.os.Handler;
import android.os.Message;

final class HttpPostTask implements Runnable {
   final Handler handler;
   final String params;
   final String url;

   HttpPostTask(String url, String params, Handler handler) {
      this.url = url;
      this.params = params;
      this.handler = handler;
   }

   public void run() {
      try {
         String response = HttpClientConnector.httpPost1(this.url, this.params);
         if(this.handler != null) {
            Message message = new Message();
            message.what = 4;
            message.obj = response;
            this.handler.sendMessage(message);
         }
      } catch (Exception e) {
         LogUtil.warnThrowable(e);
         if(this.handler != null) {
            this.handler.sendEmptyMessage(200);
         }
      }

   }
}
