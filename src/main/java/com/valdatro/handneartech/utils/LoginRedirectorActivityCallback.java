/*
 * Dialog callback that sends the user to LoginActivity and closes every open screen.
 */
package com.valdatro.handneartech.utils;

import android.content.Intent;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.activities.BaseActivity;
import com.valdatro.handneartech.activities.LoginActivity;

class LoginRedirectorActivityCallback implements BaseActivity.Callback {
  final LoginRedirector owner;
  
  LoginRedirectorActivityCallback(LoginRedirector owner) {
    this.owner = owner;
  }
  
  @Override
  public void callback() {
    // Starting login before finishAllActivity keeps the current activity a valid Intent context; a
    // null current activity throws here.
    Intent intent = new Intent(AppLoader.getInstance().getCurrentActivity(), LoginActivity.class);
    AppLoader.getInstance().getCurrentActivity().startActivity(intent);
    AppLoader.getInstance().finishAllActivity();
  }
}
