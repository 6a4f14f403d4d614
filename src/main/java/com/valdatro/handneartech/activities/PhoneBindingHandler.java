/*
 * Handler on the phone-binding screen that turns server results into toasts. Message 2 shows the
 * timeout toast. Message 1 reads data.remain_time from the JSONObject in obj, stores it on the
 * activity as unusedCount and shows the hours left before the next change. Other message codes are
 * ignored.
 */
package com.valdatro.handneartech.activities;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valdatro.handneartech.utils.LogUtil;
import com.valdatro.handneartech.utils.ToastUtils;

import org.json.JSONObject;

/**
 * 
 * 处理修改手机绑定请求服务器的结果
 * 
 */
class PhoneBindingHandler extends Handler
{
    
    final private ChangePhoneBindingActivity activity;
    
    PhoneBindingHandler( ChangePhoneBindingActivity activity )
    {this.activity = activity;}
    
    @Override
    public void handleMessage( Message msg )
    {
        switch( msg.what )
        {
        case 2:
            ToastUtils.show( this.activity.activity, "TOAST_MSG_SERVER_TIME_OUT" );
            break;
        case 1:
            try
            {
                JSONObject jsonObject = ( (JSONObject) msg.obj ).getJSONObject( "data" );
                
                this.activity.unusedCount = jsonObject.getInt( "remain_time" );
                // For remain_time 12, the toast reads 请在12小时后再次更改 and stays up for the long
                // duration.
                Toast.makeText( this.activity.activity,
                        "请在" + this.activity.unusedCount + "小时后再次更改", Toast.LENGTH_LONG ).show();
            }
            catch( Exception e )
            {
                // A missing field, or an obj that is not a JSONObject, ends here and is only
                // logged, with no toast.
                LogUtil.e( "ChangePhoneBindingActivity", ( "解析异常信息：" + e ) );
            }
        }
    }
    
}
