/*
 * Wraps a ResultCallback so that each result is posted, together with this wrapper, as a
 * ParseResultTask to AppLoader's main-thread handler instead of being handled on the calling
 * thread.
 */
package com.valdatro.handneartech.utils;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.ResultCallback;

final class MainThreadCallback implements ResultCallback {


    final ResultCallback delegate;

    final  Class  targetType;

    MainThreadCallback(ResultCallback delegate, Class targetType){
        this.delegate = delegate;
        this.targetType = targetType;
    }

    @Override
    public void SynDealwithFunc(Object object) {

        AppLoader.getmMainThreadHandler().post(new ParseResultTask(this,object));

    }
}
