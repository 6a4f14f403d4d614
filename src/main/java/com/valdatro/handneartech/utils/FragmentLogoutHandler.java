/*
 * Logs out on a BaseFragmentActivity action callback with the same steps as ActivityLogoutHandler:
 * user id reset to 0, LoginActivity started, tracked activities finished.
 */
package com.valdatro.handneartech.utils;

import android.content.Intent;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.activities.BaseFragmentActivity;
import com.valdatro.handneartech.activities.LoginActivity;

class FragmentLogoutHandler implements BaseFragmentActivity.ActionCallback {
    final GlobalDialogTask owner;

    FragmentLogoutHandler(GlobalDialogTask task) {
        this.owner = task;
    }

    public void callback() {
        Intent intent = new Intent(AppLoader.getInstance().getCurrentActivity(), LoginActivity.class);
        HandNearUserInfo.getInstance(AppLoader.getInstance()).setUser_id(0);
        // Launched before finishAllActivity so the current activity can still start the intent.
        AppLoader.getInstance().getCurrentActivity().startActivity(intent);
        AppLoader.getInstance().finishAllActivity();
    }
}
