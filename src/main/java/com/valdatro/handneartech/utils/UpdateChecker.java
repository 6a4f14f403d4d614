/*
 * Asks the update endpoint whether a build newer than the installed versionCode exists, sending
 * that code as version_no and using the reply directly, so it returns only after the request does.
 * On a code 0 reply it records the server's version number and public name in HandNearUserInfo,
 * then either saves the download url and calls onSuccess or clears the url. Every failure is only
 * printed; onError is never called here.
 */
package com.valdatro.handneartech.utils;

import android.content.pm.PackageManager;

import com.alibaba.fastjson.JSON;
import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.info.UpdateInfo;

import java.util.HashMap;

public class UpdateChecker {
    /**
     * @param callback 检查到可更新时，回调onSuccess
     */
    public static void checkUpdate(UpdateCallback callback) {
        // Stays 0 if the package lookup fails, making any server version above 0 count as newer.
        int mVersionCode = 0;
        try {
            mVersionCode = AppLoader.getInstance().getPackageManager().
                    getPackageInfo(AppLoader.getInstance().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Exceptions from parsing and from callback.onSuccess are caught here too.
        try {
            HashMap<String, Object> map = new HashMap<>();
            map.put("version_no", mVersionCode);
            String jsonResult = HttpClientConnector.httpGetnoThread("https://apptech.example/api/android_version.aspx", map, false, false);
            if (jsonResult != null) {
                NetInfo ni = JSON.parseObject(jsonResult, NetInfo.class);
                if (ni.getCode() == 0) {
                    UpdateInfo ui = JSON.parseObject(ni.getData(), UpdateInfo.class);
                    int serverVersion = ui.getVersion_private();
                    HandNearUserInfo.getInstance(AppLoader.getInstance()).setCurrentServerVersion(serverVersion);
                    HandNearUserInfo.getInstance(AppLoader.getInstance()).setNewVersionName(ui.getVersion_public());
                    // With 12 installed and 13 on the server, this saves the url and calls
                    // onSuccess; with 12 on the server the url is cleared.
                    if (serverVersion > mVersionCode) {
                        String url = ui.getUrl();
                        HandNearUserInfo.getInstance(AppLoader.getInstance()).setUpdateUrl(url);
                        callback.onSuccess(ui);
                    } else {
                        HandNearUserInfo.getInstance(AppLoader.getInstance()).setUpdateUrl(null);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface UpdateCallback {
        void onSuccess(UpdateInfo ui);

        void onError();
    }
}
