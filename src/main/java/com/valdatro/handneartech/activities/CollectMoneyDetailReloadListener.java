/*
 * Reload callback for the consumption detail screen: it re-runs the activity's data, detail and
 * tips requests and then refreshes the views.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.ReloadCallback;
import com.valdatro.handneartech.utils.NetworkUtils;

class CollectMoneyDetailReloadListener implements ReloadCallback {
    final CollectMoneyConsumptionDetailActivity activity;
    CollectMoneyDetailReloadListener(CollectMoneyConsumptionDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void reload() {

        // When the network check fails, no request is made and the views stay as they are.
        if(NetworkUtils.checkNetWorkWithToast()) {
            activity.requestDatas();
            activity.requestDetail();
            activity.requestTips();
            activity.updateViews();
        }
    }

}
