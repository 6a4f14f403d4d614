/*
 * Reload callback for ChooseProjectActivity: shows the mask's loading state, then asks for the
 * project list again with false.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.ReloadCallback;

class ChooseProjectReloadListener implements ReloadCallback {
    final ChooseProjectActivity activity;

    ChooseProjectReloadListener(ChooseProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void reload() {
        activity.maskView.showLoading();
        activity.requestProjects(false);
    }
}
