/*
 * Sends the user to LoginActivity from the current activity, then finishes all tracked activities
 * through AppLoader; the LoginRedirector it holds is not read in callback.
 */
package com.valdatro.handneartech.utils;

import android.content.Intent;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.activities.BaseFragmentActivity;
import com.valdatro.handneartech.activities.LoginActivity;

class LoginRedirectFragmentCallback implements BaseFragmentActivity.ActionCallback {
  final LoginRedirector owner;
  
  LoginRedirectFragmentCallback(LoginRedirector param) {
    owner = param;
  }
  
  @Override
  public void callback() {
    // The current activity is the launch context, so the intent is started before
    // finishAllActivity.
    Intent mIntent = new Intent(AppLoader.getInstance().getCurrentActivity(), LoginActivity.class);
    AppLoader.getInstance().getCurrentActivity().startActivity(mIntent);
    AppLoader.getInstance().finishAllActivity();
  }
}
