/*
 * Like HttpPostTask, but it stamps arg1 with the caller's tag on both outcomes, so one handler can
 * tell several requests apart. Success sends what 4 with the response in obj. Any exception sends
 * what 200 with no obj, and the exception is logged after the handler is notified.
 */
package com.valdatro.handneartech.utils;

import android.os.Handler;
import android.os.Message;

final class HttpPostWithTagTask implements Runnable {
   final Handler handler;
   final String params;
   final int tag;
   final String url;

   HttpPostWithTagTask(String url, String params, Handler handler, int tag) {
      this.url = url;
      this.params = params;
      this.handler = handler;
      this.tag = tag;
   }

   public void run() {
      try {
         String response = HttpClientConnector.httpPost1(this.url, this.params);
         if(this.handler != null) {
            Message message = new Message();
            message.what = 4;
            message.arg1 = this.tag;
            message.obj = response;
            this.handler.sendMessage(message);
         }
      } catch (Exception e) {
         if(this.handler != null) {
            Message message = new Message();
            message.what = 200;
            message.arg1 = this.tag;
            this.handler.sendMessage(message);
         }

         LogUtil.error("[error]", e);
      }

   }
}
