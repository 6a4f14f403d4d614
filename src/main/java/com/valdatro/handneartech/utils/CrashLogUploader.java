/*
 * Runs on an HTTP task thread to send the crash log cached by CrashReporter to the error endpoint.
 * It deletes the cached file only when the server answers with code 0. CrashReporter supplies both
 * the cached JSON and the deletion, so the log stays on disk until an upload is acknowledged.
 */
package com.valdatro.handneartech.utils;

import android.text.TextUtils;

import org.json.JSONObject;

class CrashLogUploader implements Runnable {
  final CrashReporter crashHandler;
  
  CrashLogUploader(CrashReporter param) {
    crashHandler = param;
  }
  
  @Override
  public void run() {
    String error_json = crashHandler.restoreCachedLog();
    // Does nothing when no log is cached or the network status is -1, so the file is kept for a
    // later attempt.
    if ((!TextUtils.isEmpty(error_json)) && (NetworkUtils.getNetworkerStatus() != -1)) {
      try {
        JSONObject jsonObject = new JSONObject(error_json);
        String jsonStr = jsonObject.toString();
        // Angle brackets are swapped for parentheses before posting, so a stack entry "<init>" is
        // sent as "(init)".
        jsonStr = jsonStr.replace("<", "(");
        jsonStr = jsonStr.replace(">", ")");
        
        String result_info = HttpClientConnector.httpPost1("https://server.example/api/error.aspx", jsonStr);
        
        LogUtil.errorWithTag("AppCrashHandler---->", "111111111111");
        LogUtil.errorWithTag("AppCrashHandler---->", "111111111111");
        
        JSONObject returmObj = new JSONObject(result_info);
        int code = returmObj.getInt("code");
        
        // Any other code, or a reply that fails to parse, leaves the file in place; the catch
        // below only logs.
        if (code == 0) {
          crashHandler.deleteLogFile();
        }
      } catch (Exception e) {
        LogUtil.error("AppCrashHandler---->", e);
      }
    }
  }
}
