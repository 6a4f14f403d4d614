/*
 * Sends the total business list request for the logged-in technician and hands the reply to the
 * given ResultCallback. The parameters are tech_id, the stored type under the key toal_way, and
 * always the first page of 20 rows, posted through HttpClientRequestCommon with METHOD_1.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.ResultCallback;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.HttpClientConnector;

import java.util.HashMap;

class TotalBusinessRequestTask implements Runnable {
    final AchievementCensusActivity activity;
    final int type;
    final ResultCallback callback;

    TotalBusinessRequestTask(AchievementCensusActivity holder, int type, ResultCallback callback){
        this.activity = holder;
        this.type = type;
        this.callback = callback;
    }

    @Override
    public void run() {
        HashMap<String, Object> httpParams = new HashMap<String, Object>();
        // The technician id is turned into a string before it goes into the map, while type,
        // page_num and page_size go in as integers.
        String tech_id = String.valueOf(HandNearUserInfo.getInstance(AppLoader.getInstance()).getTechnician_id());
        httpParams.put("tech_id", tech_id);
        httpParams.put("toal_way", type);
        httpParams.put("page_num", 1);
        httpParams.put("page_size", 20);
        HttpClientConnector.HttpClientRequestCommon("https://apptech.example/api/tech_app/v1_8/technician/total_business_list",
                httpParams, null, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                HttpClientConnector.EXTEND_METHOD.METHOD_1, callback);
    }
}
