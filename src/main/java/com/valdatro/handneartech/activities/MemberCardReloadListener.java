/*
 * Implements ReloadCallback by calling loadData on the member-card pay activity it was built with,
 * so a reload reruns that activity's data loading.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.ReloadCallback;

class MemberCardReloadListener implements ReloadCallback {
    final MemberCardPayActivity activity;

    MemberCardReloadListener(MemberCardPayActivity memberCardPayActivity) {
        this.activity = memberCardPayActivity;
    }

    @Override
    public void reload() {
        this.activity.loadData();
    }
}
