/*
 * Receives login-flow messages on the activity's handler and turns them into UI updates or further
 * steps. Most codes set a fixed title on the loading view and close it after 2000 ms. Code 7 sends
 * the login request. Code 4 parses the server reply and, on success, sets up push, stores the
 * session fields and requests a token change. Code -2000 starts the update check, and any other
 * what value is ignored.
 */
package com.valdatro.handneartech.activities;

import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.igexin.sdk.PushManager;
import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.info.LogonSucessInfo;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.service.PushIntentService;
import com.valdatro.handneartech.service.PushService;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.LogUtil;

import java.util.HashMap;

/**
 * 登录结果处理器，处理登录回调消息
 */
class LoginResultHandler extends Handler {
    /**
     * Supplies username, password, shopCode, changePassword, loadingView and loginRequester, and
     * shows the results.
     */
    final LoginActivity activity;

    LoginResultHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case -2000:
                activity.checkUpdate();
                break;
            // These what values are separate from the server codes checked inside case 4; each
            // shows its own message.
            case 4001:
                activity.loadingView.setTitle("用户名不存在！");
                activity.loadingView.dismissDelay(2000);
                break;
            case 4002:
                activity.loadingView.setTitle("密码错误！");
                activity.loadingView.dismissDelay(2000);
                break;
            case 4003:
                activity.loadingView.setTitle("店铺不存在！");
                activity.loadingView.dismissDelay(2000);
                break;
            case 200:
                activity.loadingView.setTitle("网络异常，重新尝试登录！");
                activity.loadingView.dismissDelay(2000);
                break;
            case 6:
                activity.loadingView.setTitle("登录失败，请稍后再试！");
                activity.loadingView.dismissDelay(2000);
                break;
            case 7:
                HashMap hashMap = new HashMap<>();
                // Sends the 20 characters at indexes 2 to 21 of the MD5 string, not the raw
                // password; the string must be at least 22 characters long or substring throws.
                String MD5_password = HttpClientConnector.MD5(activity.password).substring(2, 22);
                String jPushToken = JPushInterface.getRegistrationID(AppLoader.getInstance());
                hashMap.put("username", activity.username);
                hashMap.put("password", MD5_password);
                hashMap.put("token", jPushToken);
                activity.loginRequester.OperationPut(hashMap);
                break;
            case 4:
                // msg.obj must be the JSON reply string; this cast sits outside the try, so a
                // wrong type is not caught below.
                String strResult = (String) msg.obj;
                try {
                    NetInfo netInfo = JSON.parseObject(strResult, NetInfo.class);
                    if (netInfo.getCode() == 0) {
                        LogonSucessInfo loginInfo = JSON.parseObject(netInfo.getData(), LogonSucessInfo.class);
                        // Push is set up only after a successful reply, before any session field
                        // is saved.
                        PushManager.getInstance().initialize(
                                AppLoader.getInstance(), PushService.class);
                        PushManager.getInstance().registerPushIntentService(
                                AppLoader.getInstance(), PushIntentService.class);
                        // Each field is copied from the login reply into the shared user info,
                        // except shopCode, which comes from the activity.
                        HandNearUserInfo.getInstance(AppLoader.getInstance()).setUserPhoneNum(loginInfo.getTelephone());
                        HandNearUserInfo.getInstance(AppLoader.getInstance()).setUserName(loginInfo.getUser_no());
                        HandNearUserInfo.getInstance(AppLoader.getInstance()).setUser_token(loginInfo.getUser_token());
                        HandNearUserInfo.getInstance(AppLoader.getInstance()).setNickName(loginInfo.getNick_name());
                        HandNearUserInfo.getInstance(AppLoader.getInstance()).setShopId(loginInfo.getShopid());
                        HandNearUserInfo.getInstance(AppLoader.getInstance()).setKey(loginInfo.getKey());
                        HandNearUserInfo.getInstance(AppLoader.getInstance()).setLogon(true);
                        HandNearUserInfo.getInstance(AppLoader.getInstance()).setShopCode(activity.shopCode);
                        HandNearUserInfo.getInstance(AppLoader.getInstance()).setUser_id(loginInfo.getUser_id());
                        HandNearUserInfo.getInstance(AppLoader.getInstance()).setApiToken(loginInfo.getApitoken());
                        HandNearUserInfo.getInstance(AppLoader.getInstance()).setPreOrderTime(loginInfo.getKeep_maxminute());
                        HandNearUserInfo.getInstance(AppLoader.getInstance()).setServiceno(loginInfo.getServiceno());
                        // The password is stored as typed, using the activity's own context rather
                        // than the application instance.
                        HandNearUserInfo.getInstance(((BaseActivity) activity).activity).setPassWord(activity.password);
                        // checkVersion runs first, then the stored new token is cleared, then
                        // requestChangeToken is sent with the shop code and the fresh user token.
                        activity.checkVersion();
                        HandNearUserInfo.getInstance(AppLoader.getInstance()).setNewToken("");
                        activity.requestChangeToken(activity.shopCode, loginInfo.getUser_token());
                    } else if (netInfo.getCode() == 200) {
                        activity.loadingView.setTitle("请校准手机时间为北京时间");
                        activity.loadingView.dismissDelay(2000);
                    } else if (netInfo.getCode() == 4001 || netInfo.getCode() == 4002) {
                        // With changePassword set, a password shorter than six characters gets no
                        // message and the loading view stays open.
                        if (activity.changePassword) {
                            if (activity.password.length() >= 6) {
                                activity.loadingView.setTitle("账号或密码错误请重新输入...");
                                activity.loadingView.dismissDelay(2000);
                            }
                        } else {
                            activity.loadingView.setTitle("账号或密码错误请重新输入...");
                            activity.loadingView.dismissDelay(2000);
                        }
                    } else if (netInfo.getCode() == 4004) {
                        activity.loadingView.setTitle("账号或密码错误请重新输入...");
                        activity.loadingView.dismissDelay(2000);
                    } else if (netInfo.getCode() == 4005) {
                        activity.loadingView.setTitle("此账号已被冻结！");
                        activity.loadingView.dismissDelay(2000);
                    } else if (netInfo.getCode() == 4006) {
                        activity.loadingView.setTitle("账号或密码错误请重新输入...");
                        activity.loadingView.dismissDelay(2000);
                    } else if (netInfo.getCode() == -100) {
                        // Code -100 shows the server's own msg text instead of a fixed one.
                        activity.loadingView.setTitle(netInfo.getMsg());
                        activity.loadingView.dismissDelay(2000);
                    } else {
                        // Unknown codes follow the same changePassword rule as 4001 and 4002;
                        // without it they show the generic login-failed text.
                        if (activity.changePassword) {
                            if (activity.password.length() >= 6) {
                                activity.loadingView.setTitle("账号或密码错误请重新输入...");
                                activity.loadingView.dismissDelay(2000);
                            }
                        } else {
                            activity.loadingView.setTitle("登录失败，请稍后再试！");
                            activity.loadingView.dismissDelay(2000);
                        }
                    }
                } catch (Exception e) {
                    // A reply that cannot be parsed, or a failure in any success step, shows the
                    // parse-error title.
                    LogUtil.error("LoginActivity", e);
                    activity.loadingView.setTitle("登录信息解析错误！");
                    activity.loadingView.dismissDelay(2000);
                }
                break;
        }
    }
}
