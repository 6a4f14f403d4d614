/*
 * Takes a network response for AchievementCensusActivity, turns a successful NetInfo into an
 * AchievementBean, and posts the outcome to the activity's resultHandler. A parsed bean goes out
 * with code 69. Every failure goes out with code 65: a missing response, a non-zero code or a
 * parse error.
 */
package com.valdatro.handneartech.activities;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.valdatro.handneartech.bean.AchievementBean;
import com.valdatro.handneartech.ResultCallback;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.utils.LogUtil;

class AchievementDataCallback implements ResultCallback  {
    final AchievementCensusActivity activity;
    /**
     * arg1 and arg2 are copied unchanged into every message sent, so the handler gets them back
     * with the reply.
     */
    final int arg1;
    final int arg2;

    AchievementDataCallback(AchievementCensusActivity activity, int arg1, int arg2) {
        this.activity = activity;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public void SynDealwithFunc(Object reposeData) {
        // A null response or one that is not a NetInfo is reported the same way as a failed
        // request, with code 65.
        if(reposeData != null && reposeData instanceof NetInfo) {
            NetInfo mNetInfo = (NetInfo)reposeData;
            if(mNetInfo.getCode() == 0){
                try{
                    // If fastjson throws while parsing getData, the catch below logs the error and
                    // still sends 65, so the exception does not escape this callback.
                    AchievementBean dataBean = JSON.parseObject(mNetInfo.getData(), AchievementBean.class);
                    Message.obtain(activity.resultHandler,69,arg1,arg2,dataBean).sendToTarget();
                }catch (Exception e)
                {
                    LogUtil.e(e);
                    Message.obtain(activity.resultHandler,65,arg1,arg2).sendToTarget();
                }
            }else{
                Message.obtain(activity.resultHandler,65,arg1,arg2).sendToTarget();
            }
        }else{
            Message.obtain(activity.resultHandler,65,arg1,arg2).sendToTarget();
        }
    }
}
