/*
 * Runs when the user confirms the login-expired dialog on a BaseFragmentActivity. It builds an
 * intent from the current activity to LoginActivity, resets the stored user id to 0, starts the
 * login screen, then calls AppLoader.finishAllActivity.
 */
package com.valdatro.handneartech.utils;

import android.content.Intent;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.activities.BaseFragmentActivity;
import com.valdatro.handneartech.activities.LoginActivity;

/**
 * Same redirect as LoginExpiredActivityCallback, for screens based on BaseFragmentActivity, whose dialog
 * takes an ActionCallback.
 */
class FragmentLoginRedirectCallback implements BaseFragmentActivity.ActionCallback {
   final LoginExpiredHandler owner;

   FragmentLoginRedirectCallback(LoginExpiredHandler owner) {
      this.owner = owner;
   }

   public void callback() {
      Intent intent = new Intent(AppLoader.getInstance().getCurrentActivity(), LoginActivity.class);
      HandNearUserInfo.getInstance(AppLoader.getInstance()).setUser_id(0);
      AppLoader.getInstance().getCurrentActivity().startActivity(intent);
      AppLoader.getInstance().finishAllActivity();
   }
}
