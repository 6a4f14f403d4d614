package com.valdatro.handneartech.utils;

import android.content.Intent;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.activities.BaseActivity;
import com.valdatro.handneartech.activities.LoginActivity;

class PlainLoginRedirectCallback implements BaseActivity.Callback {
   final ResultDispatcher owner;

   PlainLoginRedirectCallback(ResultDispatcher owner) {
      this.owner = owner;
   }

   /**
    * Opens the login screen and finishes all activities. Unlike LoginExpiredActivityCallback, it leaves
    * the stored user id unchanged.
    */
   public void callback() {
      Intent intent = new Intent(AppLoader.getInstance().getCurrentActivity(), LoginActivity.class);
      AppLoader.getInstance().getCurrentActivity().startActivity(intent);
      AppLoader.getInstance().finishAllActivity();
   }
}
