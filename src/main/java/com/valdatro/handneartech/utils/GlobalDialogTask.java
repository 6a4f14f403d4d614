/*
 * Posted by RequestTask to its Handler after every request, so it can react to the server's error
 * code. Only code -2000 has an effect. When the current activity is a BaseActivity or
 * BaseFragmentActivity other than LoginActivity, that activity shows its global dialog with the
 * server message and a logout handler that holds this task. Any other code, a missing current
 * activity, or the login screen itself leads to nothing.
 */
package com.valdatro.handneartech.utils;

import android.text.TextUtils;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.activities.BaseActivity;
import com.valdatro.handneartech.activities.BaseFragmentActivity;
import com.valdatro.handneartech.activities.LoginActivity;

class GlobalDialogTask implements Runnable {
  final String errCode;
  final String errMsg;
  final RequestTask parent;
  
  GlobalDialogTask(RequestTask requestTask, String val, String pstring) {
    parent = requestTask;
    errCode = val;
    errMsg = pstring;
  }
  
  @Override
  public void run() {
    // Error code -2000 shows a global dialog that leads back to the login screen
    if ((!TextUtils.isEmpty(errCode)) && (TextUtils.equals(errCode, "-2000"))) {
      try {
        if (AppLoader.getInstance().getCurrentActivity() != null) {
          // BaseActivity is checked first; an activity that matches neither base type gets no
          // dialog.
          if (((AppLoader.getInstance().getCurrentActivity() instanceof BaseActivity)) && (!(AppLoader.getInstance().getCurrentActivity() instanceof LoginActivity)))
          {
            ((BaseActivity)AppLoader.getInstance().getCurrentActivity()).showGlobalDialog(errMsg, new ActivityLogoutHandler(this));
          }
          else if (((AppLoader.getInstance().getCurrentActivity() instanceof BaseFragmentActivity)) && (!(AppLoader.getInstance().getCurrentActivity() instanceof LoginActivity)))
          {
            ((BaseFragmentActivity)AppLoader.getInstance().getCurrentActivity()).showGlobalDialog(errMsg, new FragmentLogoutHandler(this));
          }
        }
      } catch (Exception e) {
        // Exceptions raised while showing the dialog are printed and not rethrown.
        e.printStackTrace();
      }
    }
  }
}
