/*
 * Handles the result of saving an area for ChangeAreaActivity. Each message code picks a toast,
 * and only the success code also updates the stored user info and closes the screen.
 */
package com.valdatro.handneartech.activities;

import android.os.Handler;
import android.os.Message;

import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.ToastUtils;

class ChangeAreaHandler extends Handler
{
    final ChangeAreaActivity activity;
    
    ChangeAreaHandler(ChangeAreaActivity changearea)
    {
        activity = changearea;
    }
    
    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 0:
                ToastUtils.show(((BaseActivity) activity).context, "TOAST_MSG_SAVE_AREA_SUCCESS");
                // On success, the activity's selectedCity is stored as the birthplace in
                // HandNearUserInfo before the activity finishes.
                HandNearUserInfo.getInstance(((BaseActivity) activity).context).setBirthplace(activity.selectedCity);
                activity.finish();
                break;
            case 1:
                ToastUtils.show(((BaseActivity) activity).context, "TOAST_MSG_ACTION_EXCEPTION_PLEASE_RETRY");
                break;
            case 2:
                ToastUtils.show(((BaseActivity) activity).context, "TOAST_MSG_SERVER_TIME_OUT");
                break;
            // Any other message code is ignored.
            default:
        }
    }
}
