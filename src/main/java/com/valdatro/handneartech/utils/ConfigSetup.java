package com.valdatro.handneartech.utils;

import android.content.Context;

/**
 * Process-wide state of the keep-alive clock: the application context (setup, at every start),
 * whether this client has registered (s_resgisterClient, once HeartClockService runs) and how many
 * clock sections are running (s_enter when a start command comes in, s_leave when a clock thread
 * has scheduled its timer). Memory only; nothing here blocks or leaves the process.
 */
public class ConfigSetup {
    private static Context appContext;
    private static boolean clientRegistered = false;
    private static int activeCount = 0;

    public static synchronized void setup(Context context) {
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static synchronized void s_resgisterClient() {
        if (!clientRegistered && appContext != null) {
            clientRegistered = true;
            LogUtil.v("ConfigSetup", "--->client registered: " + appContext.getPackageName());
        }
    }

    public static synchronized void s_enter() {
        activeCount++;
        LogUtil.v("ConfigSetup", "--->enter, active=" + activeCount);
    }

    public static synchronized void s_leave() {
        if (activeCount > 0) {
            activeCount--;
        }
        LogUtil.v("ConfigSetup", "--->leave, active=" + activeCount);
    }
}
