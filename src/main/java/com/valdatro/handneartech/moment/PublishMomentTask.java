/*
 * Uploads a new moment's text and images in one request through HttpClientConnector. On code 0, it
 * reads blog_id from the data object, stores it on the moment, marks the moment SUCCESS and caches
 * it. On a non-zero code or any exception, it marks the moment FAILURE and still caches it, so the
 * moment is kept locally either way. The handler gets what 4 with the tag and raw reply on
 * success, or what 200 with the tag on failure.
 */
package com.valdatro.handneartech.moment;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.bean.MomentBean;
import com.valdatro.handneartech.cache.MomentsCacheStroe;
import com.valdatro.handneartech.constants.State;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.LogUtil;

import java.util.List;

import org.json.JSONObject;

class PublishMomentTask implements Runnable {
    final MomentRequester presenter;
    final String content;
    /**
     * Raw List; the element type is not checked here and the list goes straight to the upload
     * helper.
     */
    final List imagePaths;
    final MomentBean moment;
    /**
     * Blog id supplied by the caller, used only as the cache key; the id returned by the server is
     * written to the moment but not used as the key.
     */
    final int blogId;
    final Handler handler;
    final int tag;

    PublishMomentTask(MomentRequester presenter, String content,
                      List imagePaths, MomentBean moment, int blogId,
                      Handler handler, int tag) {
        this.presenter = presenter;
        this.content = content;
        this.imagePaths = imagePaths;
        this.moment = moment;
        this.blogId = blogId;
        this.handler = handler;
        this.tag = tag;
    }

    @Override
    public void run() {
        try {
            String url = "https://api.service.example/api/tech_app/v1_5_1/blog/add_blog";
            String result = HttpClientConnector.httpPostUploadTextAndImages(
                    url, content, imagePaths);
            NetInfo netInfo = JSON.parseObject(result, NetInfo.class);
            if (netInfo.getCode() == 0) {
                JSONObject json = new JSONObject(netInfo.getData());
                // getInt throws if blog_id is missing, taking the catch path, which marks the
                // moment FAILURE.
                int blog_id = json.getInt("blog_id");
                moment.setBlog_id(blog_id);
                moment.setState(State.SUCCESS.getValue());
                MomentsCacheStroe.getInstance(AppLoader.getInstance())
                        .cacheAt(AppLoader.getInstance(), String.valueOf(blogId), moment, false);
                if (handler != null) {
                    Message msg = new Message();
                    msg.what = 4;
                    msg.arg1 = tag;
                    msg.obj = result;
                    handler.sendMessage(msg);
                }
                LogUtil.debugWithTag("[error]", "微说发布成功!");
            } else {
                moment.setState(State.FAILURE.getValue());
                MomentsCacheStroe.getInstance(AppLoader.getInstance())
                        .cacheAt(AppLoader.getInstance(), String.valueOf(blogId), moment, false);
                if (handler != null) {
                    Message msg = new Message();
                    msg.what = 200;
                    // Unlike the cancel and delete tasks, this failure message still carries the
                    // tag in arg1.
                    msg.arg1 = tag;
                    handler.sendMessage(msg);
                }
                LogUtil.errorWithTag("[error]", "微说发布失败!");
            }
        } catch (Exception e) {
            // The state is set before caching so the cached copy records the failure.
            moment.setState(State.FAILURE.getValue());
            MomentsCacheStroe.getInstance(AppLoader.getInstance())
                    .cacheAt(AppLoader.getInstance(), String.valueOf(blogId), moment, false);
            if (handler != null) {
                Message msg = new Message();
                msg.what = 200;
                msg.arg1 = tag;
                handler.sendMessage(msg);
            }
            LogUtil.error("[error]", e);
        }
    }
}
