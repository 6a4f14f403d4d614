/*
 * Turns the network result of an achievement request into a message on the activity's
 * resultHandler. The request's type goes in arg1 and its id in arg2, so the handler can match each
 * reply to its request. A NetInfo with code 0 has its data string parsed by fastjson into an
 * AchievementBean, which is sent as what 102. Any other result is sent as what 65 with no object.
 */
package com.valdatro.handneartech.activities;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.valdatro.handneartech.bean.AchievementBean;
import com.valdatro.handneartech.ResultCallback;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.utils.LogUtil;

class AchievementResultCallback implements ResultCallback {

    final AchievementCensusActivity activity;
    final int requestId;
    final int type;

    AchievementResultCallback(AchievementCensusActivity holder, int type, int requestId) {
        this.activity = holder;
        this.type = type;
        this.requestId = requestId;
    }

    @Override
    public void SynDealwithFunc(Object bean) {
        // A null result or one that is not a NetInfo goes to the last else branch and is reported
        // as what 65.
        if (bean != null && bean instanceof NetInfo) {
            NetInfo netInfo = (NetInfo) bean;
            if (netInfo.getCode() == 0) {
                try {
                    String dataStr = netInfo.getData();
                    AchievementBean achievementBean = JSON.parseObject(dataStr, AchievementBean.class);
                    Message.obtain(activity.resultHandler, 102, type, requestId,
                            achievementBean).sendToTarget();
                } catch (Exception e) {
                    // Parsing errors, such as malformed data, end here and are reported the same
                    // way as a non-zero server code.
                    LogUtil.error(e);
                    Message.obtain(activity.resultHandler, 65, type, requestId).sendToTarget();
                }

            } else {
                Message.obtain(activity.resultHandler, 65, type, requestId).sendToTarget();
            }

        } else {
            Message.obtain(activity.resultHandler, 65, type, requestId).sendToTarget();
        }
    }
}
