/*
 * A Runnable that builds a GET request from the user and blog ids, sends it through HttpOperation
 * with the manager's context, parses the reply with fastjson into NetInfo and reports to the
 * handler. The handler may be null; the task then still requests and logs but reports nothing. All
 * fields are set once in the constructor and never change, so one instance always asks for the
 * same moment.
 */
package com.valdatro.handneartech.moment;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.valdatro.handneartech.bean.NewMomentBean;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.utils.HttpOperation;
import com.valdatro.handneartech.utils.LogUtil;

import java.util.HashMap;

/**
 * Loads the detail of one moment. Success posts what 512 with the parsed NewMomentBean and arg1 =
 * msgArg. Any failure posts what 1024.
 */
class MomentManagerDetailTask implements Runnable {

    /**
     * Used only for its context when creating the HttpOperation.
     */
    private final MomentManager manager;
    private final int userId;
    private final int blogId;
    private final Handler handler;
    /**
     * Echoed back as arg1 on success so the caller can match the reply to its request.
     */
    private final int msgArg;

    MomentManagerDetailTask(MomentManager manager, int userId, int blogId, Handler handler, int msgArg) {
        this.manager = manager;
        this.userId = userId;
        this.blogId = blogId;
        this.handler = handler;
        this.msgArg = msgArg;
    }


    @Override
    public void run() {
        try {
            // The outer map pairs the endpoint under "url" with the query values under "param",
            // the shape passed to OperationGet.
            HashMap params = new HashMap();
            HashMap param = new HashMap();
            param.put("user_id", userId);
            param.put("blog_id", blogId);
            // praise_num and comment_num are sent as the fixed values 50 and 20 on every request.
            param.put("praise_num", 50);
            param.put("comment_num", 20);
            params.put("url", "https://service.example/api/tech_app/v1_5_1/blog/blog_info");
            params.put("param", param);
            LogUtil.debugWithTag("[debug]", "[请求参数:]" + params.toString());
            // The handler is passed to HttpOperation too; the result is cast to String, and a
            // non-String return would throw ClassCastException, which the catch block turns into
            // 1024.
            String resultStr = (String) new HttpOperation(handler, manager.context).OperationGet(params);
            // A null result is logged as a request error rather than a data error.
            if (resultStr != null) {
                NetInfo resultInfo = JSON.parseObject(resultStr, NetInfo.class);
                // parseObject can give null, for example on empty text, so this is checked before
                // the code is read.
                if (resultInfo != null) {
                    int resultCode = resultInfo.getCode();
                    if (resultCode == 0) {
                        // The data field is parsed a second time into the bean; if data is empty
                        // the bean can be null and is still posted as obj.
                        NewMomentBean bean = JSON.parseObject(resultInfo.getData(),
                                NewMomentBean.class);
                        if (handler != null) {
                            Message msg = new Message();
                            msg.obj = bean;
                            msg.arg1 = msgArg;
                            msg.what = 512;
                            handler.sendMessage(msg);
                        }
                    } else if (resultInfo.getCode() == 401) {
                        // A 401 code is the only failure sent with arg1 = 1. All other failures
                        // use sendEmptyMessage, so their arg1 is 0, and the caller can tell the
                        // two apart.
                        Message msg = new Message();
                        msg.what = 1024;
                        msg.arg1 = 1;
                        if (handler != null)
                            handler.sendMessage(msg);
                        LogUtil.errorWithTag("[error]", "获取微说详情请求失败 ! resultCode:"
                                + resultInfo.getCode());
                    } else {
                        if (handler != null)
                            handler.sendEmptyMessage(1024);
                        LogUtil.errorWithTag("[error]", "获取微说详情请求失败 ! resultCode:"
                                + resultInfo.getCode());
                    }
                } else {
                    if (handler != null)
                        handler.sendEmptyMessage(1024);
                    LogUtil.errorWithTag("[error]", "获取微说详情数据错误!");
                }
            } else {
                if (handler != null)
                    handler.sendEmptyMessage(1024);
                LogUtil.errorWithTag("[error]", "获取微说详情数据请求错误 !请检查参数");
            }
        } catch (Exception e) {
            // Covers fastjson parse errors as well as exceptions thrown by the request.
            if (handler != null)
                handler.sendEmptyMessage(1024);
            LogUtil.error("[error]", e);
        }
    }
}
