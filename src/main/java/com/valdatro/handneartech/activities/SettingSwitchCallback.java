/*
 * Touch gate for the settings switches. A touch is allowed only while the device has a network
 * connection; otherwise a no-network toast is shown and the method returns false.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.utils.ToastUtils;
import com.valdatro.handneartech.widget.wiiSwitch;

/**
 * 
 * 无网络时禁止操作开关
 * 
 */
class SettingSwitchCallback implements com.valdatro.handneartech.widget.OnTouchCheckListener
{
    final private SettingActivity activity;
    
    SettingSwitchCallback( SettingActivity activity )
    {this.activity = activity;}
    
    @Override
    public boolean isCanTouch()
    {
        if( !NetworkUtils.hasNetWork() )
        {
            ToastUtils.show( AppLoader.getInstance(), "TOAST_MSG_NO_NET" );
            return false;
        }
        return true;
    }
}
