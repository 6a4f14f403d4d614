/*
 * Handles the login reply for LoginActivity on the handler's thread. Message 0 carries a NetInfo
 * whose data is parsed into a TechnicianInfo and copied field by field into the HandNearUserInfo
 * store. The message service then starts, head images are prepared and the login screen is
 * replaced by MainActivity. Message 1, or any exception while handling message 0, keeps the user
 * on the login screen with a failure title that closes after two seconds.
 */
package com.valdatro.handneartech.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.info.TechnicianInfo;
import com.valdatro.handneartech.service.GetNewMessageService;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.HeadBitmapManager;
import com.valdatro.handneartech.utils.LogUtil;

/**
 * 处理登录结果
 */
class LoginTechInfoHandler extends Handler
{
    final private LoginActivity activity;
    
    LoginTechInfoHandler( LoginActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage( Message msg )
    {
        switch( msg.what )
        {
        case 0:
            try
            {
                // getData() holds the technician JSON, which fastjson maps onto TechnicianInfo; a
                // parse failure or a null result (failing at toString() below) ends up in the
                // catch.
                TechnicianInfo technicianInfo = JSON.parseObject( ( (NetInfo) msg.obj ).getData(),
                        TechnicianInfo.class );
                LogUtil.d( "LoginActivity", "--->handleMessage: TechnicianInfo="
                        + technicianInfo.toString() );
                // Each setter writes to the HandNearUserInfo instance obtained with the
                // LoginActivity's activity field. Fields are stored one by one, so a failure
                // midway leaves the earlier ones saved.
                HandNearUserInfo.getInstance( this.activity.activity ).setTechnician_id(
                        technicianInfo.getTechnician_id() );
                HandNearUserInfo.getInstance( this.activity.activity ).setTechnician_no(
                        technicianInfo.getTechnician_no() );
                HandNearUserInfo.getInstance( this.activity.activity ).setRecommend_code(
                        technicianInfo.getRecommend_code() );
                HandNearUserInfo.getInstance( this.activity.activity ).setTech_min_image(
                        technicianInfo.getTech_min_image() );
                HandNearUserInfo.getInstance( this.activity.activity ).setTech_max_image(
                        technicianInfo.getTech_max_image() );
                HandNearUserInfo.getInstance( this.activity.activity ).setTech_min_qrcode(
                        technicianInfo.getTech_min_qrcode() );
                HandNearUserInfo.getInstance( this.activity.activity ).setTech_max_qrcode(
                        technicianInfo.getTech_max_qrcode() );
                HandNearUserInfo.getInstance( this.activity.activity ).setTechnician_name(
                        technicianInfo.getTechnician_name() );
                HandNearUserInfo.getInstance( this.activity.activity ).setBirthday(
                        technicianInfo.getBirthday() );
                HandNearUserInfo.getInstance( this.activity.activity ).setGender_code(
                        technicianInfo.getGender_code() );
                HandNearUserInfo.getInstance( this.activity.activity ).setBirthplace(
                        technicianInfo.getBirthplace() );
                HandNearUserInfo.getInstance( this.activity.activity ).setTelephone(
                        technicianInfo.getTelephone() );
                HandNearUserInfo.getInstance( this.activity.activity ).setCommodity_list(
                        technicianInfo.getCommodity_list() );
                // 保存技师个人介绍
                HandNearUserInfo.getInstance( this.activity.activity ).setTechnician_intro(
                        technicianInfo.getTechnician_intro() );
                HandNearUserInfo.getInstance( this.activity.activity ).setTechnician_status(
                        technicianInfo.getTechnician_status() );
                HandNearUserInfo.getInstance( this.activity.activity ).setShopName(
                        technicianInfo.getShop_name() );
                HandNearUserInfo.getInstance( this.activity.activity ).setShopId(
                        technicianInfo.getShop_id() );
                // The shop type is fixed to 1 here, not read from the reply.
                HandNearUserInfo.getInstance( this.activity.activity ).setShopType( 1 );
                HandNearUserInfo.getInstance( this.activity.activity ).setShop_addr(
                        technicianInfo.getAddress() );
                HandNearUserInfo.getInstance( this.activity.activity ).setShop_phone(
                        technicianInfo.getPhone() );
                // The service is started only after the profile fields are stored.
                Intent intent = new Intent( (Context) this.activity, GetNewMessageService.class );
                this.activity.startService( intent );
                // 缓存头像
                Bitmap defaultHeadBitmap = BitmapFactory.decodeResource( this.activity.getResources(),
                        R.drawable.icon_head_default );
                // The default head drawable is stored under the empty key. InitHeadBitmap2 is then
                // called on the manager keyed by the small image URL, with that same URL.
                HeadBitmapManager.getinstance( "" ).setHeadbitmap( defaultHeadBitmap );
                HeadBitmapManager.getinstance( technicianInfo.getTech_min_image() ).InitHeadBitmap2(
                        technicianInfo.getTech_min_image() );
                // The check keeps an already closed loading view from being dismissed again.
                if( this.activity.loadingView.isShowing() )
                {
                    this.activity.loadingView.dismiss();
                }
                // MainActivity is started before finish(), so the login screen leaves the back
                // stack and pressing back does not return to it.
                this.activity.startActivity( new Intent( this.activity.activity,
                        MainActivity.class ) );
                this.activity.finish();
            }
            catch( Exception e )
            {
                // Any failure, from parsing to the screen switch, shows the failure title and
                // closes the loading view after 2000 ms, keeping the user on the login screen.
                LogUtil.e( "LoginActivity", e );
                this.activity.loadingView.setTitle( "登录失败，请稍后再试！" );
                this.activity.loadingView.dismissDelay( 2000 );
            }
            break;
        // A refused login gets the same display as an exception in message 0.
        case 1:
            this.activity.loadingView.setTitle( "登录失败，请稍后再试！" );
            this.activity.loadingView.dismissDelay( 2000 );
            break;
        // Other message codes are ignored.
        default:
        }
    }
}
