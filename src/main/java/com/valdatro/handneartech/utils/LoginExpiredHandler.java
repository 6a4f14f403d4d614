/*
 * Shows a login-expired dialog for a server code. Only the exact code "-2000" triggers it, and the
 * dialog appears on AppLoader's current activity with the given message. A BaseActivity gets a
 * LoginExpiredActivityCallback and a BaseFragmentActivity gets a FragmentLoginRedirectCallback.
 * LoginActivity, other activity types or no current activity get nothing, and exceptions are
 * printed and swallowed.
 */
package com.valdatro.handneartech.utils;

import android.text.TextUtils;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.activities.BaseActivity;
import com.valdatro.handneartech.activities.BaseFragmentActivity;
import com.valdatro.handneartech.activities.LoginActivity;

final class LoginExpiredHandler implements Runnable {
   final String code;
   final String message;

   LoginExpiredHandler(String code, String message) {
      this.code = code;
      this.message = message;
   }

   public void run() {
      if(!TextUtils.isEmpty(this.code) && TextUtils.equals(this.code, "-2000")) {
         try {
            if(AppLoader.getInstance().getCurrentActivity() != null) {
               // LoginActivity is excluded from both branches, so the redirect dialog is not shown
               // on the login screen itself.
               if(AppLoader.getInstance().getCurrentActivity() instanceof BaseActivity && !(AppLoader.getInstance().getCurrentActivity() instanceof LoginActivity)) {
                  ((BaseActivity)AppLoader.getInstance().getCurrentActivity()).showGlobalDialog(this.message, new LoginExpiredActivityCallback(this));
               } else if(AppLoader.getInstance().getCurrentActivity() instanceof BaseFragmentActivity && !(AppLoader.getInstance().getCurrentActivity() instanceof LoginActivity)) {
                  ((BaseFragmentActivity)AppLoader.getInstance().getCurrentActivity()).showGlobalDialog(this.message, new FragmentLoginRedirectCallback(this));
               }
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

   }
}
