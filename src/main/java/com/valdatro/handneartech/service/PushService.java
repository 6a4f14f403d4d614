package com.valdatro.handneartech.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The push service class that LoadingActivity, LoginActivity and LoginResultHandler hand to the
 * Getui PushManager.initialize. The push SDK (a stand-in here) runs in its place; this service
 * itself only has to exist and be registered in the manifest.
 */
public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
