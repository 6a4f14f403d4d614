/*
 * Loads the details of one blog for a user and delivers a MomentBean to a Handler. run sends a GET
 * through HttpOperation with user_id, blog_id and fixed counts for praises and comments. It then
 * parses the data in the NetInfo envelope straight into a MomentBean. Success sends what 512 with
 * the bean and the caller's arg. Code 401 sends 1024 with arg1 set to 1, while every other failure
 * sends an empty 1024 whose arg1 is 0, so the handler can tell the 401 case apart only by arg1.
 */
package com.valdatro.handneartech.moment;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.valdatro.handneartech.bean.MomentBean;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.utils.HttpOperation;
import com.valdatro.handneartech.utils.LogUtil;

import java.util.HashMap;

/**
 * 根据微说ID获取微说详情
 */
class MomentInfoTask implements Runnable {
    /**
     * Only its context is used, as the Context given to HttpOperation.
     */
    final MomentRequester requester;
    final int userId;
    final int blogId;
    final Handler handler;
    /**
     * The task does not read this value; it is echoed back in arg1, and only on the success
     * message.
     */
    final int arg;

    MomentInfoTask(MomentRequester requester, int userId, int blogId, Handler handler, int arg) {
        this.requester = requester;
        this.userId = userId;
        this.blogId = blogId;
        this.handler = handler;
        this.arg = arg;
    }

    @Override
    public void run() {
        try {
            HashMap<String, Object> url = new HashMap<String, Object>();
            HashMap<String, Object> param_dic = new HashMap<String, Object>();
            param_dic.put("user_id", userId);
            //微说ID
            param_dic.put("blog_id", blogId);
            //赞列表条数
            param_dic.put("praise_num", 50);
            //评论列表请求条数
            param_dic.put("comment_num", 20);
            url.put("url", "https://api.example/api/tech_app/v1_5_1/blog/blog_info");
            url.put("param", param_dic);
            LogUtil.d("[debug]", "[请求参数:]" + url.toString());
            String result = (String) new HttpOperation(handler, requester.context).OperationGet(url);
            if (result != null) {
                NetInfo info = JSON.parseObject(result, NetInfo.class);
                if (info != null) {
                    if (info.getCode() == 0) {
                        // Parsed before the handler check, so a payload that fastjson cannot map
                        // into MomentBean throws into the catch, which sends 1024.
                        MomentBean momentBean = JSON.parseObject(info.getData(), MomentBean.class);
                        if (handler != null) {
                            Message msg = new Message();
                            msg.obj = momentBean;
                            msg.arg1 = arg;
                            msg.what = 512;
                            handler.sendMessage(msg);
                        }
                    } else if (info.getCode() == 401) {
                        // Unlike the success reply, this message does not carry the caller's arg.
                        Message msg = new Message();
                        msg.what = 1024;
                        msg.arg1 = 1;
                        if (handler != null) {
                            handler.sendMessage(msg);
                        }
                        LogUtil.e("[error]", "获取微说详情请求失败 ! resultCode:" + info.getCode());
                    } else {
                        if (handler != null) {
                            handler.sendEmptyMessage(1024);
                        }
                        LogUtil.e("[error]", "获取微说详情请求失败 ! resultCode:" + info.getCode());
                    }
                } else {
                    if (handler != null) {
                        handler.sendEmptyMessage(1024);
                    }
                    LogUtil.e("[error]", "获取微说详情数据错误!");
                }
            } else {
                if (handler != null) {
                    handler.sendEmptyMessage(1024);
                }
                LogUtil.e("[error]", "获取微说详情数据请求错误 !请检查参数");
            }
        } catch (Exception e) {
            if (handler != null) {
                handler.sendEmptyMessage(1024);
            }
            LogUtil.e("[error]", e);
        }
    }
}
