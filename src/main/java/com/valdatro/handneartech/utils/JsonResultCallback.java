/*
 * Turns a network result into a Handler message. A NetInfo with code 0 has its data string parsed
 * by fastjson into dataClass and is sent with successWhat. A nonzero code sends failureWhat
 * carrying the NetInfo. A parse exception, or a null or non-NetInfo result, sends failureWhat with
 * no object.
 */
package com.valdatro.handneartech.utils;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.ResultCallback;

final class JsonResultCallback implements ResultCallback {
    final Class dataClass;

    final Handler handler;

    final int successWhat;

    final int failureWhat;

    JsonResultCallback(final Class dataClass, final Handler handler, final int successWhat, final int failureWhat) {
        this.dataClass = dataClass;

        this.handler = handler;

        this.successWhat = successWhat;

        this.failureWhat = failureWhat;
    }

    @Override
    public void SynDealwithFunc(final Object result) {
        if (result != null && result instanceof NetInfo) {
            try {
                NetInfo netInfo = (NetInfo) result;
                if (netInfo.getCode() == 0) {
                    // Success receivers can cast obj to dataClass.
                    Object object = JSON.parseObject(netInfo.getData(), dataClass);
                    Message.obtain(handler, successWhat, object).sendToTarget();
                }
                else {
                    // Receivers of failureWhat must check obj for null, because only this
                    // nonzero-code case attaches the NetInfo.
                    Message.obtain(handler, failureWhat, netInfo).sendToTarget();
                }
            }
            catch (Exception e) {
                LogUtil.error(e);
                Message.obtain(handler, failureWhat).sendToTarget();
            }
        }
        else {
            Message.obtain(handler, failureWhat).sendToTarget();
        }
    }
}
