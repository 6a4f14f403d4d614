package com.valdatro.handneartech.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.valdatro.handneartech.activities.OnePixelActivity;

import java.lang.ref.WeakReference;

/**
 * Screen manager of LiveService, one per process (bQ): while the screen is off it keeps the
 * one-pixel OnePixelActivity in front, so the process counts as a foreground one. OA() starts it
 * (screen off), vB() finishes it (screen on).
 */
public class am {
    private static am instance;
    private final Context context;
    private WeakReference<Activity> activityRef;

    private am(Context context) {
        this.context = context;
    }

    public static synchronized am bQ(Context context) {
        if (instance == null) {
            instance = new am(context.getApplicationContext());
        }
        return instance;
    }

    /** Called by OnePixelActivity when it is created. */
    public void setActivity(Activity activity) {
        activityRef = new WeakReference<Activity>(activity);
    }

    public void OA() {
        Intent intent = new Intent(context, OnePixelActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void vB() {
        if (activityRef != null) {
            Activity activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
            activityRef = null;
        }
    }
}
