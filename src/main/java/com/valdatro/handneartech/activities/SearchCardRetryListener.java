/*
 * Retry callback that reruns QueryCardSearchActivity.performSearch each time onclick fires.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.OnClickCallback;

class SearchCardRetryListener implements OnClickCallback {
    final QueryCardSearchActivity activity;

    SearchCardRetryListener(QueryCardSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onclick() {
        activity.performSearch();
    }
}
