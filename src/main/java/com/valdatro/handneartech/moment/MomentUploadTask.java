/*
 * Runs on a worker thread and posts a new moment's text JSON and images in one upload to add_blog.
 * It reads the reply as a NetInfo envelope using fastjson. On code 0 it takes blog_id from the
 * data string, stores it on the bean and marks the bean SUCCESS; any other code or any exception
 * marks it FAILURE. Every outcome rewrites the bean into NewMomentsCachStroe under cacheId with
 * the final flag false. A handler, if given, then receives what 4 with the raw reply on success,
 * or what 200 otherwise, and arg1 always carries msgArg.
 */
package com.valdatro.handneartech.moment;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.bean.NewMomentBean;
import com.valdatro.handneartech.cache.NewMomentsCachStroe;
import com.valdatro.handneartech.constants.State;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.LogUtil;

import java.util.List;

import org.json.JSONObject;

class MomentUploadTask implements Runnable {

    private final MomentManager manager;
    private final String blogJson;
    /**
     * Raw List; MomentManager passes a List of Bitmap here.
     */
    private final List images;
    private final NewMomentBean moment;
    /**
     * Cache key only; MomentManager supplies the technician id here, not a per-moment id.
     */
    private final int cacheId;
    private final Handler handler;
    private final int msgArg;

    MomentUploadTask(MomentManager manager, String blogJson, List images, NewMomentBean moment, int cacheId, Handler handler, int msgArg) {
        this.manager = manager;
        this.blogJson = blogJson;
        this.images = images;
        this.moment = moment;
        this.cacheId = cacheId;
        this.handler = handler;
        this.msgArg = msgArg;
    }

    @Override
    public void run() {
        try {
            String url = "https://service.example/api/tech_app/v1_5_1/blog/add_blog";
            String result = HttpClientConnector.httpPostUploadTextAndImages(
                    url, blogJson, images);
            NetInfo info = null;
            // The inner try covers reading the reply, and the outer one covers the upload call
            // itself. Both catches take the same failure path, so the cache and the handler see
            // one outcome however the task fails.
            try {
                info = JSON.parseObject(result, NetInfo.class);
                if (info.getCode() == 0) {//成功
                    // getData is itself a JSON string, parsed again with org.json; a missing
                    // blog_id makes getInt throw and falls into the catch below.
                    JSONObject jsonObject = new JSONObject(info.getData());
                    int blog_id = jsonObject.getInt("blog_id");
                    // The server-assigned id is written onto the bean before caching, so the
                    // cached entry can be matched to the published moment.
                    moment.setBlog_id(blog_id);
                    moment.setState(State.SUCCESS.getValue());
                    NewMomentsCachStroe.getInstance(AppLoader.getInstance()).
                            cacheAtExt(AppLoader.getInstance(), String.valueOf(cacheId), moment, false);
                    if (handler != null) {
                        Message msg = new Message();
                        msg.what = 4;
                        msg.arg1 = msgArg;
                        // The reply is passed as the unparsed string, so the receiver must parse
                        // it itself.
                        msg.obj = result;
                        handler.sendMessage(msg);
                    }
                    LogUtil.debugWithTag("[error]", "微说发布成功!");
                } else {//失败
                    // A nonzero code still caches the bean, now marked FAILURE, so the entry under
                    // cacheId always reflects the last attempt.
                    moment.setState(State.FAILURE.getValue());
                    NewMomentsCachStroe.getInstance(AppLoader.getInstance()).
                            cacheAtExt(AppLoader.getInstance(), String.valueOf(cacheId), moment, false);
                    if (handler != null) {
                        Message msg = new Message();
                        msg.what = 200;
                        msg.arg1 = msgArg;
                        handler.sendMessage(msg);
                    }
                    LogUtil.errorWithTag("[error]", "微说发布失败!");
                }
            } catch (Exception e) {
                moment.setState(State.FAILURE.getValue());
                NewMomentsCachStroe.getInstance(AppLoader.getInstance()).
                        cacheAtExt(AppLoader.getInstance(), String.valueOf(cacheId), moment, false);
                if (handler != null) {
                    Message msg = new Message();
                    msg.what = 200;
                    msg.arg1 = msgArg;
                    handler.sendMessage(msg);
                }
                LogUtil.error("[error]", e);
            }
        } catch (Exception e) {
            moment.setState(State.FAILURE.getValue());
            NewMomentsCachStroe.getInstance(AppLoader.getInstance()).
                    cacheAtExt(AppLoader.getInstance(), String.valueOf(cacheId), moment, false);
            if (handler != null) {
                Message msg = new Message();
                msg.what = 200;
                msg.arg1 = msgArg;
                handler.sendMessage(msg);
            }
            LogUtil.error("[error]", e);
        }
    }
}
