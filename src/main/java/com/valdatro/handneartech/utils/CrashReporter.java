/*
 * Installs itself as the process-wide uncaught exception handler and keeps the handler it
 * replaced. On a crash it gathers device, app and network details plus the full stack trace into a
 * FatalExceptionBean. That record is appended to the error_list array of a JSON log file, the
 * whole file is rewritten, and the crash is then passed to the previous handler. Construction also
 * starts an upload through CrashLogUploader when the network status is not -1. The uploader reads
 * the file through restoreCachedLog and removes it through deleteLogFile once the server accepts
 * it.
 */
package com.valdatro.handneartech.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.bean.FatalExceptionBean;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class CrashReporter implements Thread.UncaughtExceptionHandler {
  /**
   * Handler installed before this one; each crash is forwarded to it after the log is written.
   */
  private Thread.UncaughtExceptionHandler defaultHandler;
  
  public CrashReporter() {
    defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    Thread.setDefaultUncaughtExceptionHandler(this);
    if (NetworkUtils.getNetworkerStatus() != -1) {
      uploadLog();
    }
  }
  
  private String getNetworkType()
  {
    String netType = "";
    // Maps the NetworkUtils status code to a label; only codes -1, 1, 2 and 3 have labels, and any
    // other code yields an empty string.
    switch (NetworkUtils.getNetworkerStatus()) {
    case -1: 
      netType = "没有网络连接";
      break;
    case 1: 
      netType = "wifi连接";
      break;
    case 2: 
      netType = "2G网络";
      break;
    case 3: 
      netType = "3G及其以上网络";
    }
    
    return netType;
  }
  
  private String getTotalMemory2()
  {
    // Reads only the first line of /proc/meminfo, whose second whitespace-separated field is a
    // kilobyte count: "MemTotal: 2048000 kB" splits into [MemTotal:, 2048000, kB] and gives
    // 2048000 / 1024 = 2000.
    String str1 = "/proc/meminfo";
    String str2 = "";
    int totalMem = 0;
    try {
      FileReader localFileReader = new FileReader(str1);
      BufferedReader localBufferedReader = new BufferedReader(localFileReader, 8192);
      str2 = localBufferedReader.readLine();
      
      String[] arrayOfString = str2.split("\\s+");
      
      totalMem = Integer.valueOf(arrayOfString[1]).intValue() / 1024;
      localBufferedReader.close();
    } catch (Exception e) {
      LogUtil.error("getTotalMemory()-->读取手机内存信息异常", e);
    }
    // Any read or parse failure leaves totalMem at 0, so the result is 0 followed by the unit
    // suffix.
    return totalMem + "兆";
  }
  
  public String getResolution()
  {
    // Formatted as width * height, for example "1080 * 1920".
    String resolution = ScreenUtils.getDisplayWidth(AppLoader.getInstance()) + " * " + ScreenUtils.getDisplayHeight(AppLoader.getInstance());
    
    return resolution;
  }
  
  /**
   * Returns the empty string when the package lookup throws or yields null.
   */
  public String getVersionName() {
    PackageManager packageManager = AppLoader.getInstance().getPackageManager();
    try {
      PackageInfo packInfo = packageManager.getPackageInfo(AppLoader.getInstance().getPackageName(), 0);
      if (null != packInfo) {
        return packInfo.versionName;
      }
    } catch (PackageManager.NameNotFoundException e) {
      LogUtil.error("AppCrashHandler---->", e);
    }
    return "";
  }
  

  @Override
  public void uncaughtException(Thread thread, Throwable ex)
  {
    HandNearUserInfo userInfo = HandNearUserInfo.getInstance(AppLoader.getInstance());
    String channelname = userInfo.getChannelName();
    TelephonyManager telephonyManager = (TelephonyManager)AppLoader.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
    String imei = telephonyManager.getDeviceId();
    
    String exceptiontime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
    
    String systemversion = Build.VERSION.RELEASE;
    String versionname = getVersionName();
    
    String phonemodel = Build.MODEL;
    
    ActivityManager am = (ActivityManager)AppLoader.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
    // Heap size is the per-app memory class in megabytes, with the same unit suffix as total
    // memory.
    String heapsize = am.getMemoryClass() + "兆";
    
    String networktype = getNetworkType();
    String totalmemory = getTotalMemory2();
    String resolution = getResolution();
    String message = "";
    message = TextUtils.isEmpty(ex.toString()) ? "" : ex.toString();
    // The detail text starts with the same exception line as message, then adds every frame and
    // cause.
    String messagedetail = stackTraceToString(ex);
    String deviceno = DeviceDataManager.getInstance(AppLoader.getInstance()).getUdi();
    // A null device id is stored as an empty string.
    if (imei == null) {
      imei = "";
    }
    

    FatalExceptionBean errorInfoObj = new FatalExceptionBean();
    errorInfoObj.setChannelname(channelname);
    errorInfoObj.setImei(imei);
    errorInfoObj.setExceptiontime(exceptiontime);
    errorInfoObj.setHeapsize(heapsize);
    errorInfoObj.setMessage(message);
    errorInfoObj.setMessagedetail(messagedetail);
    errorInfoObj.setNetworktype(networktype);
    errorInfoObj.setPhonemodel(phonemodel);
    errorInfoObj.setResolution(resolution);
    errorInfoObj.setTotalmemory(totalmemory);
    errorInfoObj.setVersionname(versionname);
    errorInfoObj.setSystemversion(systemversion);
    errorInfoObj.setDeviceno(deviceno);
    

    List<FatalExceptionBean> errInfoList = null;
    // The existing log is merged: its error_list is parsed back into beans. A missing or
    // unreadable file starts a new list, so earlier entries are dropped when the JSON cannot be
    // parsed.
    String error_json = restoreCachedLog();
    if (!TextUtils.isEmpty(error_json)) {
      try {
        JSONObject errInfo_jsonObj = new JSONObject(error_json);
        String errInfoListStr = errInfo_jsonObj.getString("error_list");
        
        errInfoList = JSON.parseArray(errInfoListStr, FatalExceptionBean.class);
      } catch (Exception e) {
        errInfoList = new ArrayList();
        LogUtil.error("AppCrashHandler---->", e);
      }
    } else {
      errInfoList = new ArrayList();
    }
    // The new crash goes last; a file holding two entries is rewritten with three.
    errInfoList.add(errorInfoObj);
    com.alibaba.fastjson.JSONObject returemObj = new com.alibaba.fastjson.JSONObject();
    returemObj.put("error_list", errInfoList);
    writeLogFile(returemObj.toJSONString());
    // Reached only after the file write returns, so the record is on disk before control passes to
    // the previous handler.
    defaultHandler.uncaughtException(thread, ex);
  }
  

  public void uploadLog()
  {
    HttpTaskExecutor.executeHttpTask(new CrashLogUploader(this));
  }
  
  /**
   * Package-private so CrashLogUploader reads the same file; returns whatever FileUtils restores
   * from it.
   */
  final String restoreCachedLog()
  {
    return FileUtils.restoreCache(getLogFile());
  }
  
  /**
   * Builds the text recursively: the exception line plus "--->", then one "at" line per frame, and
   * after the last frame the cause in the same format. A throwable with no frames stops there even
   * if it has a cause.
   */
  private String stackTraceToString(Throwable ex) {
    String msg = "";
    if (ex != null) {
      msg = ex.toString() + "--->\n";
      StackTraceElement[] traceElements = ex.getStackTrace();
      if ((traceElements != null) && (traceElements.length > 0)) {
        for (int i = 0; i < traceElements.length; i++) {
          msg = msg + "at  " + traceElements[i].toString() + "\n";
          if ((i == traceElements.length - 1) && (ex.getCause() != null))
          {
            return msg + stackTraceToString(ex.getCause());
          }
        }
      }
    }
    return msg;
  }
  
  /**
   * Creates the FileUtils.getApkDownloadDir directory if needed and always returns the same file
   * name inside it, so writes, reads and deletes all use one file.
   */
  private File getLogFile() {
    String mDir = FileUtils.getApkDownloadDir();
    File newFilePath = new File(mDir);
    if (!newFilePath.exists()) {
      newFilePath.mkdirs();
    }
    return new File(newFilePath, "zto_O2O_" + "tech.log");
  }
  
  final void deleteLogFile() {
    if (getLogFile().exists()) {
      getLogFile().delete();
    }
  }
  
  /**
   * FileWriter truncates, so the file holds only the latest merged JSON; on an IOException the
   * record is logged and not saved.
   */
  private void writeLogFile(String msg) {
    File logFile = getLogFile();
    try {
      BufferedWriter bufW = new BufferedWriter(new FileWriter(logFile));
      bufW.write(msg);
      bufW.close();
    } catch (IOException e) {
      LogUtil.error("AppCrashHandler---->", e);
    }
  }
}
