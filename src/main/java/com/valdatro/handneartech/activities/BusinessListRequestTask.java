/*
 * Sends a paged POST request for the logged-in technician's business list for one of four periods
 * and hands the response to the supplied callback. The page number is read at run time from the
 * activity's bean for the chosen period, so the request asks for whatever page the activity has
 * recorded there.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.HttpClientConnector;

import com.valdatro.handneartech.ResultCallback;

import java.util.HashMap;

class BusinessListRequestTask implements Runnable {

    final AchievementCensusActivity activity;
    final int type;
    final ResultCallback callback;
    BusinessListRequestTask(final AchievementCensusActivity achievementCensusActivity, final int type, final ResultCallback resultCallback) {
        super();
        this.activity = achievementCensusActivity;
        this.type = type;
        this.callback = resultCallback;
    }

    @Override
    public void run() {
        final HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("tech_id", HandNearUserInfo.getInstance(AppLoader.getInstance()).getTechnician_id());
        // The period type is sent to the server under the key "toal_way", spelled exactly as
        // written.
        hashMap.put("toal_way", this.type);
        final int type = this.type;
        // Types 0 to 3 each read a different bean; any other type sends no page_num at all.
        if (type == 0) {
            hashMap.put("page_num", this.activity.todayBean.getPage_num());
        }
        else if (type == 1) {
            hashMap.put("page_num", this.activity.yesterdayBean.getPage_num());
        }
        else if (type == 2) {
            hashMap.put("page_num", this.activity.lastMonthBean.getPage_num());
        }
        else if (type == 3) {
            hashMap.put("page_num", this.activity.thisMonthBean.getPage_num());
        }
        // Page size is fixed at 20 entries per request.
        hashMap.put("page_size", 20);
        // The callback receives the result; this task returns nothing itself.
        HttpClientConnector.HttpClientRequestCommon("https://apptech.vendor.example/api/tech_app/v1_8/technician/total_business_list", hashMap, null, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, this.callback);
    }
}
