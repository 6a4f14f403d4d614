/*
 * Forwards a network result to a Handler as a Message. A NetInfo result is sent with successWhat
 * and the NetInfo as obj; anything else, including null, sends failureWhat with no payload.
 */
package com.valdatro.handneartech.utils;

import android.os.Handler;
import android.os.Message;

import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.ResultCallback;

final class HandlerCallback implements ResultCallback
{
    final Handler handler;

    final int successWhat;

    final int failureWhat;

    HandlerCallback(final Handler handler, final int successWhat, final int failureWhat)
    {
        this.handler = handler;

        this.successWhat = successWhat;

        this.failureWhat = failureWhat;
    }

    @Override
    public void SynDealwithFunc(final Object result)
    {
        if (result != null && result instanceof NetInfo)
        {
            NetInfo netInfo = (NetInfo) result;
            // sendToTarget delivers the message on the handler's looper thread, not on the calling
            // thread.
            Message.obtain(handler, successWhat, netInfo).sendToTarget();
        }
        else
        {
            Message.obtain(handler, failureWhat).sendToTarget();
        }
    }
}
