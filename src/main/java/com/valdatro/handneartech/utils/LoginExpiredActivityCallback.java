/*
 * Sends the user back to the login screen when a BaseActivity runs this callback. It resets the
 * stored user id to 0, starts LoginActivity from AppLoader's current activity, then calls
 * AppLoader.finishAllActivity.
 */
package com.valdatro.handneartech.utils;

import android.content.Intent;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.activities.BaseActivity;
import com.valdatro.handneartech.activities.LoginActivity;

class LoginExpiredActivityCallback implements BaseActivity.Callback {
   final LoginExpiredHandler owner;

   LoginExpiredActivityCallback(LoginExpiredHandler owner) {
      this.owner = owner;
   }

   public void callback() {
      Intent intent = new Intent(AppLoader.getInstance().getCurrentActivity(), LoginActivity.class);
      HandNearUserInfo.getInstance(AppLoader.getInstance()).setUser_id(0);
      // Started before finishAllActivity runs, while the current activity is still there to launch
      // from.
      AppLoader.getInstance().getCurrentActivity().startActivity(intent);
      AppLoader.getInstance().finishAllActivity();
   }
}
