/*
 * Runnable that, when run, asks the activity reached through its owner callback to show the
 * force-update dialog, passing that activity and the three strings captured at construction, in
 * their stored order.
 */
package com.valdatro.handneartech.activities;

class BaseActivityAccessTask implements Runnable {
    final BaseFragmentUpdateCheckCallback owner;
    final String first;
    final String second;
    final String third;

    BaseActivityAccessTask(BaseFragmentUpdateCheckCallback owner, String first, String second, String third) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void run() {
        owner.owner.activity.showForceUpdateDialog(
                owner.owner.activity, first, second, third);
    }
}
