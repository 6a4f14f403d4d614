/*
 * Opens the appointment editor from the tech verification screen when the account may modify
 * appointments; otherwise it only shows a no-permission toast.
 */
package com.valdatro.handneartech.activities;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.valdatro.handneartech.utils.ToastUtils;

/**
 * 弹出修改预约界面
 * 
 */
class TechVerifyEditAppointmentClickListener implements View.OnClickListener
{
    private final VerrifyAppointmentFromTechActivity activity;
    
    TechVerifyEditAppointmentClickListener( VerrifyAppointmentFromTechActivity activity )
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick( View v )
    {
        // canModify is read at click time, so a change to it after the listener is set takes
        // effect on the next click.
        if( this.activity.canModify )
        {
            Intent intent = new Intent( (Context) this.activity,
                    ChangeTechAppointmentActivity.class );
            // The appointment goes to ChangeTechAppointmentActivity under the activity's
            // serializableKey; request code 100 lets the activity tell this result apart when it
            // returns.
            intent.putExtra( this.activity.serializableKey, this.activity.appointInfo );
            this.activity.startActivityForResult( intent, 100 );
        }
        else
        {
            ToastUtils.showCustomMessage( "当前登录账号没有开通修改预约的权限!" );
        }
    }
}
