/*
 * Keeps a process-wide list of LockWindowTimer objects keyed by timerId, reached through a lazily
 * created shared instance. Starting an id creates and schedules a timer, or cancels and restarts
 * the one already listed. Cancelling stops it and removes it from the list, and GetTimerTime reads
 * its remaining milliseconds. The Fragment passed to GetInstance and the constructor is ignored.
 */
package com.valdatro.handneartech.utils;

import android.support.v4.app.Fragment;

import java.util.ArrayList;

public class TimerManager {

	private static TimerManager instance;
    /**
     * Static, so every TimerManager, including ones built with the public constructor, shares the
     * same list; it stays null until the first start.
     */
    private static ArrayList<LockWindowTimer> timers;

    /**
     * Constructor method
     *
     * @param target
     */
    public TimerManager(Fragment target) {
    }

    /**
     * Returns the shared instance, creating it on first use.
     *
     * @param target
     * @return
     */
    public static TimerManager GetInstance(Fragment target) {
    	if (instance == null) {
    		instance = new TimerManager(target);
        }
        return instance;
    }

    /**
     * An unknown id, or a list never created, does nothing.
     */
    public void CancelTimer(int timerId) {
        if (timers != null) {
            int idx = -1;
            for (int i = 0; i < timers.size(); i++) {
                if (timers.get(i).timerId == timerId) {
                    idx = i;
                    break;
                }
            }
            if (idx == -1) {
                return;
            }
            LockWindowTimer timer = timers.get(idx);
            timer.CancelTimer();
            timers.remove(idx);
        }
    }

    public long GetTimerTime(int timerId) {
        long time = 0;
        if (timers != null) {
            int idx = -1;
            for (int i = 0; i < timers.size(); i++) {
                if (timers.get(i).timerId == timerId) {
                    idx = i;
                    break;
                }
            }
            if (idx == -1) {
                return 0;
            }
            LockWindowTimer timer = timers.get(idx);
            time = timer.GetTimerTime();
        }
        return time;
    }

    /**
     * Method to start the timer
     */
    public void StartLockWindowTimer(long time, Fragment target, int timerId) {
    	// Each id appears at most once because an existing entry is restarted in place rather than
    	// added again.
    	if (timers != null) {
            int idx = -1;
            for (int i = 0; i < timers.size(); i++) {
                if (timers.get(i).timerId == timerId) {
                    idx = i;
                    break;
                }
            }
            // A non-positive time still adds a new timer to the list unscheduled, and for a listed
            // id cancels it without restarting.
            if (idx == -1) {
                LockWindowTimer timer = new LockWindowTimer(target,timerId);
                timer.StartLockWindowTimer(time, target, timerId);
                timers.add(timer);
            } else {
                LockWindowTimer timer = timers.get(idx);
                timer.CancelTimer();
                timer.StartLockWindowTimer(time, target, timerId);
            }
        } else {
            timers = new ArrayList<>();
            LockWindowTimer timer = new LockWindowTimer(target,timerId);
            timer.StartLockWindowTimer(time, target, timerId);
            timers.add(timer);
        }
    }

}
