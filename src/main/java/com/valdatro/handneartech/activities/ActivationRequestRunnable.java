/*
 * Builds a JSON body from the phone number, invite code and phone password, and posts it to the
 * account activation endpoint from a worker thread. The outcome reaches the activity only through
 * its handler. A completed post sends message 69 with the response string. Any exception while
 * building or posting is logged and sends empty message 70 instead.
 */
package com.valdatro.handneartech.activities;

import android.os.Message;

import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.LogUtil;

import org.json.JSONObject;

// 请求服务器的线程
class ActivationRequestRunnable implements Runnable
{
    
    final private ActivationAccountActivity activity;
    final private String                    phoneNum;
    final private String                    inviteCode;
    final private String                    phonePwd;
    
    /**
     *
     * @param phoneNum - 手机号
     * @param inviteCode - 邀请码
     * @param phonePwd - 手机密码
     */
    ActivationRequestRunnable( ActivationAccountActivity activity, String phoneNum, String inviteCode, String phonePwd )
    {
        this.activity = activity;
        this.phoneNum = phoneNum;
        this.inviteCode = inviteCode;
        this.phonePwd = phonePwd;
    }
    
    @Override
    public void run()
    {
        
        try
        {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put( "phone_num", this.phoneNum );
            jSONObject.put( "invite_code", this.inviteCode );
            jSONObject.put( "phone_pwd", this.phonePwd );
            // The post returns the response text directly, so this thread waits for the server
            // before going on.
            String result = HttpClientConnector
                    .httpPost1(
                            "https://api.service.example/api/tech_app/v1_8/technician/activate_account",
                            jSONObject.toString() );
            // Message.obtain makes the handler the target, so the response string is delivered as
            // obj on the handler's thread.
            this.activity.handler.sendMessage( Message.obtain( this.activity.handler, 69, result ) );
        }
        catch( Exception e )
        {
            LogUtil.e( "ActivationAccountActivity", e );
            this.activity.handler.sendEmptyMessage( 70 );
        }
    }
}
