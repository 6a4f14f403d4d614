package com.valdatro.handneartech.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.valdatro.handneartech.activities.OnePixelActivity;

import java.lang.ref.WeakReference;

/**
 * Screen manager of LiveService, one per process (getInstance): while the screen is off it keeps the
 * one-pixel OnePixelActivity in front, so the process counts as a foreground one. startOnePixelActivity() starts it
 * (screen off), finishOnePixelActivity() finishes it (screen on).
 */
public class ScreenManager {
    private static ScreenManager instance;
    private final Context context;
    private WeakReference<Activity> activityRef;

    private ScreenManager(Context context) {
        this.context = context;
    }

    public static synchronized ScreenManager getInstance(Context context) {
        if (instance == null) {
            instance = new ScreenManager(context.getApplicationContext());
        }
        return instance;
    }

    /** Called by OnePixelActivity when it is created. */
    public void setActivity(Activity activity) {
        activityRef = new WeakReference<Activity>(activity);
    }

    public void startOnePixelActivity() {
        Intent intent = new Intent(context, OnePixelActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void finishOnePixelActivity() {
        if (activityRef != null) {
            Activity activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
            activityRef = null;
        }
    }
}
