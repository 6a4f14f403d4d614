/*
 * Drives a once-per-second countdown for a fragment on a java.util.Timer thread. Each tick of
 * CountdownTask takes 1000 ms off the remaining time. For an UpOrDownClockFragment it then shows
 * the formatted time with mode true, or, once the time drops below zero, asks TimerManager to
 * cancel and drop this timer by id and sets mode false. Restarting always discards the previous
 * Timer and task before building new ones.
 */
package com.valdatro.handneartech.utils;

import android.support.v4.app.Fragment;

import com.valdatro.handneartech.fragments.UpOrDownClockFragment;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class LockWindowTimer {

    /**
     * TimerManager matches against this to find the timer; it is overwritten on every start.
     */
    public int timerId;
    private Fragment fragment;
    private Timer timer;
    private CountdownTask task;

    /**
     * Constructor method
     *
     * @param target
     * @param timerId
     */
    public LockWindowTimer(Fragment target, int timerId) {
        this.timerId = timerId;
        this.fragment = target;
    }

    public void CancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    /**
     * Remaining milliseconds of the running countdown, or 0 when none is running or it has been
     * cancelled.
     */
    public long GetTimerTime() {
        long time = 0;
        if (timer != null && task != null) {
            time = task.getCurrentTime();
        }
        return time;
    }

    /**
     * Method to start the timer
     */
    public void StartLockWindowTimer(long time, Fragment target, int timerId) {
        // A non-positive time leaves any countdown already running untouched.
        if (time <= 0) {
            return;
        }

        // A cancelled Timer or TimerTask cannot be scheduled again, so both are replaced rather
        // than reused.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (task != null) {
            task.cancel();
            task = null;
        }

        // create a new timer instance
        timer = new Timer();
        // create the countdown task
        task = new CountdownTask(target, timerId);
        // set the remaining time
        task.setTimeMax(time);
        this.timerId = timerId;

        // Zero delay makes the first tick run at once, so a 3000 ms start shows 2000, 1000 and 0,
        // then stops on the fourth tick.
        timer.schedule(task, 0, 1000);
    }

    static class CountdownTask extends TimerTask {

        private long remainingTime;  //ms
        WeakReference<Fragment> fragmentRef;
        private int timerId;

        public CountdownTask(Fragment target, int timerId) {
            fragmentRef = new WeakReference<>(target);
            this.timerId = timerId;
        }

        public long getCurrentTime() {
            return remainingTime;
        }

        @Override
        public void run() {

            // Once the fragment is collected, ticks return early without counting down, while the
            // Timer keeps firing.
            if (fragmentRef.get() == null) {
                return;
            }

            if (fragmentRef.get() instanceof UpOrDownClockFragment) {
                UpOrDownClockFragment fragment = (UpOrDownClockFragment)fragmentRef.get();
                remainingTime -= 1000L; // decrease the time by one second

                // check if we have some remaining time left.
                if (remainingTime < 0) {
                    // if there is no remaining time, stop the timer
                    TimerManager.GetInstance(fragment).CancelTimer(timerId);

                    if (fragment != null) {
                        fragment.setUpClockAndOpenMode(false);
                    }
                } else {

                    fragment.updateTimercount2(DateUtils.transformRemaindTimeLx(remainingTime),
                            DateUtils.transformRemaindTimeLx4(remainingTime),
                            timerId);

                    // update the remaining time to the display
                    if (fragment != null) {
                        fragment.setUpClockAndOpenMode(true);
                    }
                }
            }
        }

        public void setTimeMax(long time) {
            this.remainingTime = time;
        }

    }

}
