/*
 * Result handler for the update check started by UpdateCheckRunnable. On success it takes the
 * update's url and description and reads the app label through the package manager. It then runs a
 * BaseActivityDelayedTask with these values on the UI thread. On error it does nothing, so a
 * failed check shows nothing.
 */
package com.valdatro.handneartech.activities;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.valdatro.handneartech.info.UpdateInfo;
import com.valdatro.handneartech.utils.UpdateChecker;

class UpdateCheckCallback implements UpdateChecker.UpdateCallback {
    final UpdateCheckRunnable holder;

    UpdateCheckCallback(UpdateCheckRunnable holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(UpdateInfo bean) {
        String newversion = bean.getUrl();
        String description = bean.getDescription();

        PackageManager pm = holder.activity.getPackageManager();
        ApplicationInfo ai = holder.activity.getApplicationInfo();
        String app_name = ai.loadLabel(pm).toString();
        holder.activity.runOnUiThread(new BaseActivityDelayedTask(this, app_name, newversion, description));
    }

    @Override
    public void onError() {

    }
}
