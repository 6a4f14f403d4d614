/*
 * Posts a prepared comment body to the given endpoint, records the outcome on the CommentBean and
 * in the comment cache, then notifies the Handler. run sends the POST and parses the reply as
 * NetInfo. On code 0 it stores the id from data, marks the bean SUCCESS, caches it under its blog
 * id and sends what 4. Any other code, or a reply that parses to null, marks the bean FAILURE and
 * sends what 200. Apart from the exception path, the bean goes back as msg.obj with arg in arg1,
 * so the caller can match the reply to the comment it sent.
 */
package com.valdatro.handneartech.moment;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.bean.CommentBean;
import com.valdatro.handneartech.cache.CommentsCacheStroe;
import com.valdatro.handneartech.constants.State;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.LogUtil;

/**
 * 发送话题评论请求
 */
class CommitCommentTask implements Runnable {
    final MomentManager owner;
    final String url;
    final String param;
    final int arg;
    /**
     * run changes this object in place, so the caller sees the new state and comment id through
     * its own reference.
     */
    final CommentBean bean;
    final Handler handler;

    CommitCommentTask(MomentManager owner, String url, String param, int arg, CommentBean bean, Handler handler) {
        this.owner = owner;
        this.url = url;
        this.param = param;
        this.arg = arg;
        this.bean = bean;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            String result = HttpClientConnector.httpPost1(url, param);
            Message msg = new Message();
            msg.what = 4;
            msg.arg1 = arg;
            msg.obj = bean;
            NetInfo netInfo = JSON.parseObject(result, NetInfo.class);
            if (netInfo != null) {
                if (netInfo.getCode() == 0) {
                    String data = netInfo.getData();
                    // 设置状态
                    bean.setComment_id(Integer.valueOf(data));
                    bean.setState(State.SUCCESS.getValue());
                    CommentsCacheStroe.getInstance(AppLoader.getInstance()).cacheAt(AppLoader.getInstance(), String.valueOf(bean.getBlog_id()), bean);
                    handler.sendMessage(msg);
                } else {
                    // 设置状态
                    bean.setState(State.FAILURE.getValue());
                    CommentsCacheStroe.getInstance(AppLoader.getInstance()).cacheAt(AppLoader.getInstance(), String.valueOf(bean.getBlog_id()), bean);
                    // The message built above is reused, so only what changes from 4 to 200; arg1
                    // and obj stay set.
                    msg.what = 200;
                    handler.sendMessage(msg);
                }
            } else {
                // 设置状态
                bean.setState(State.FAILURE.getValue());
                CommentsCacheStroe.getInstance(AppLoader.getInstance()).cacheAt(AppLoader.getInstance(), String.valueOf(bean.getBlog_id()), bean);
                msg.what = 200;
                handler.sendMessage(msg);
            }
        } catch (Exception e) {
            // 设置状态
            bean.setState(State.FAILURE.getValue());
            // The exception path instead inserts at the front under the bean's blog id, and its
            // message carries no bean.
            CommentsCacheStroe.getInstance(AppLoader.getInstance()).cacheAtFirst(AppLoader.getInstance(), String.valueOf(bean.getBlog_id()), bean);
            Message msg = new Message();
            msg.arg1 = arg;
            msg.what = 200;
            handler.sendMessage(msg);
            LogUtil.e("[error]", e);
        }
    }
}
