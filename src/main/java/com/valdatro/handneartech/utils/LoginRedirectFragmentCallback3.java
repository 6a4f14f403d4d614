package com.valdatro.handneartech.utils;

import android.content.Intent;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.activities.BaseFragmentActivity;
import com.valdatro.handneartech.activities.LoginActivity;

/**
 * Fragment-activity counterpart of LoginRedirectCallback5 for a 200 result: clears the user id and
 * opens LoginActivity.
 */
class LoginRedirectFragmentCallback3 implements BaseFragmentActivity.ActionCallback {
    final LoginResultDispatcher owner;

    LoginRedirectFragmentCallback3(LoginResultDispatcher owner) {
        this.owner = owner;
    }

    public void callback() {
        Intent intent = new Intent(AppLoader.getInstance().getCurrentActivity(),
                LoginActivity.class);
        HandNearUserInfo.getInstance(AppLoader.getInstance()).setUser_id(0);
        // LoginActivity is started before finishAllActivity, while the current activity can still
        // launch it.
        AppLoader.getInstance().getCurrentActivity().startActivity(intent);
        AppLoader.getInstance().finishAllActivity();
    }
}
