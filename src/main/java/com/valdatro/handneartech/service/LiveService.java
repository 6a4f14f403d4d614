/*
 * Started service that links screen state to ScreenManager: each start registers a listener that
 * calls startOnePixelActivity when the screen goes off and finishOnePixelActivity when it comes
 * on; destroy unregisters it.
 */
package com.valdatro.handneartech.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.valdatro.handneartech.utils.ScreenListener;
import com.valdatro.handneartech.utils.ScreenManager;

public class LiveService extends Service {
    /**
     * Kept as a field so onDestroy can unregister the same instance.
     */
    private ScreenListener screenListener;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service runs only through start commands.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final ScreenManager screenManager = ScreenManager.getInstance(LiveService.this);
        if (screenListener == null) {
            screenListener = new ScreenListener(this);
        }
        // Registers on every start command, each time with a new callback object.
        screenListener.register(new ScreenListener.ScreenStateListener() {
            @Override
            public void onScreenOn() {
                screenManager.finishOnePixelActivity();
            }

            @Override
            public void onScreenOff() {
                screenManager.startOnePixelActivity();
            }
        });
        // Asks the system to restart the service with the last intent if its process is killed.
        return Service.START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (screenListener != null) {
            // Guarded because onDestroy can run before any start command has created the listener.
            screenListener.unregister();
        }
    }
}
