/*
 * Receives the update-check result that BaseFragmentUpdateCheckRunnable starts, and reaches the
 * activity through that runnable's activity field. On success it collects the download URL, the
 * description and the app's display label, then hands all three to BaseActivityAccessTask on the
 * UI thread; on error it does nothing.
 */
package com.valdatro.handneartech.activities;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.valdatro.handneartech.info.UpdateInfo;
import com.valdatro.handneartech.utils.UpdateChecker;

/**
 * 
 * 当得到检查更新结果时执行的操作
 * 
 */
class BaseFragmentUpdateCheckCallback implements UpdateChecker.UpdateCallback
{
    final BaseFragmentUpdateCheckRunnable owner;

    BaseFragmentUpdateCheckCallback( BaseFragmentUpdateCheckRunnable owner )
    {this.owner = owner;}

    @Override
    public void onSuccess( UpdateInfo updateInfo )
    {
        String apkUrl = updateInfo.getUrl();
        String description = updateInfo.getDescription();
        PackageManager pm = this.owner.activity.getPackageManager();
        ApplicationInfo appInfo = this.owner.activity.getApplicationInfo();
        String appName = appInfo.loadLabel( pm ).toString();
        // runOnUiThread moves the follow-up onto the main thread, whichever thread delivered
        // onSuccess.
        this.owner.activity.runOnUiThread(  new BaseActivityAccessTask(this, apkUrl, appName, description));
    }

    /**
     * Failed checks are ignored and no message is shown.
     */
    @Override
    public void onError()
    {
    }
}
