/*
 * Runnable that calls initData() on the activity reached through the ReloadClickListener it holds,
 * via owner.owner.activity.
 */
package com.valdatro.handneartech.activities;

class DelayedRefreshRunnable implements Runnable {

    final ReloadClickListener owner;

    DelayedRefreshRunnable(ReloadClickListener owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.activity.initData();
    }
}
