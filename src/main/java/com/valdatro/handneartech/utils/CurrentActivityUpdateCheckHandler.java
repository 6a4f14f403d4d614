package com.valdatro.handneartech.utils;

import android.os.Handler;
import android.os.Message;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.activities.BaseActivity;
import com.valdatro.handneartech.activities.BaseFragmentActivity;

final class CurrentActivityUpdateCheckHandler implements Handler.Callback {
    
    @Override
    public boolean handleMessage(Message msg) {
        if(AppLoader.getInstance().getCurrentActivity() != null){
            if(AppLoader.getInstance().getCurrentActivity() instanceof BaseActivity){
                BaseActivity act = (BaseActivity)AppLoader.getInstance().getCurrentActivity();
                act.checkUpdate();
            }else if(AppLoader.getInstance().getCurrentActivity() instanceof BaseFragmentActivity){
                BaseFragmentActivity act = (BaseFragmentActivity)AppLoader.getInstance().getCurrentActivity();
                act.checkUpdate();
            }
        }
        return false;
    }
    
}
