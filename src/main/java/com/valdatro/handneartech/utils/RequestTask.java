/*
 * Runs one signed POST through HttpClientConnector and delivers the parsed NetBaseInfo to a
 * Handler in a Message whose what is the caller's code. A failure, whether a null response or a
 * JSON parse error, still sends a message with an error-flagged NetBaseInfo. Afterwards a
 * GlobalDialogTask carrying the server's error code and message is posted to the same Handler.
 */
package com.valdatro.handneartech.utils;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.valdatro.handneartech.info.NetBaseInfo;

final class RequestTask implements Runnable {
  final String url;
  final String params;
  final String extra;
  final int what;
  final Handler handler;
  
  RequestTask(String url, String params, String extra, int what, Handler handler) {
    this.url = url;
    this.params = params;
    this.extra = extra;
    this.what = what;
    this.handler = handler;
  }
  
  @Override
  public void run()
  {
    NetBaseInfo tempInfo = null;
    String errCode = "";
    String errMsg = "";
    try {
      String postStr = HttpClientConnector.postSigned(url, params, extra);
      if (postStr != null) {
        tempInfo = JSON.parseObject(postStr, NetBaseInfo.class);
        tempInfo.setResultString(postStr);
        Message msg = new Message();
        msg.what = what;
        msg.obj = tempInfo;
        // errCode and errMsg are set only after a successful parse; on failure they stay empty and
        // the posted dialog task does nothing.
        errCode = tempInfo.getErrCode();
        errMsg = tempInfo.getErrMsg();
        handler.sendMessage(msg);
      } else {
        // A null body counts as a failure and goes to the generic catch.
        throw new Exception();
      }
    } catch (JSONException e) {
      e.printStackTrace();
      Message msg = new Message();
      msg.what = what;
      msg.obj = new NetBaseInfo();
      ((NetBaseInfo)msg.obj).setError(true);
      handler.sendMessage(msg);
    } catch (Exception e) {
      LogUtil.error(e);
      Message msg = new Message();
      msg.what = what;
      msg.obj = new NetBaseInfo();
      ((NetBaseInfo)msg.obj).setError(true);
      handler.sendMessage(msg);
    } finally {
      // Posted in finally, so it is queued on the handler after the result message.
      handler.post(new GlobalDialogTask(this, errCode, errMsg));
    }
  }
}
