package com.valdatro.handneartech.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.valdatro.handneartech.g.t;
import com.valdatro.handneartech.utils.am;

public class LiveService extends Service {
    private t rfm;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final am screenManager = am.bQ(LiveService.this);
        if (rfm == null) {
            rfm = new t(this);
        }
        rfm.a(new t.b() {
            @Override
            public void Lw() {
                screenManager.vB();
            }

            @Override
            public void Lx() {
                screenManager.OA();
            }
        });
        // If the process is killed, Android recreates the service and calls this again with the
        // last intent, which registers the callbacks anew.
        return Service.START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (rfm != null) {
            rfm.c();
        }
    }
}
