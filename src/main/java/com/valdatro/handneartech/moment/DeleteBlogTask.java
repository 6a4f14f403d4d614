/*
 * Deletes a blog on the server by POSTing a prepared JSON body, then removes the entry from the
 * local moments cache and notifies a Handler. Code 0 removes the cached item and sends what 4 with
 * the raw response string in obj. Any other code, or an exception, sends an empty 200.
 */
package com.valdatro.handneartech.moment;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.cache.MomentsCacheStroe;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.LogUtil;

import org.json.JSONObject;

/**
 * 删除话题
 */
class DeleteBlogTask implements Runnable {
    final MomentManager owner;
    final JSONObject body;
    final int blogId;
    /**
     * Passed unchanged to removeCacheAt once the request returns, so it indexes the cache list for
     * blogId.
     */
    final int position;
    final Handler handler;
    final int arg;

    DeleteBlogTask(MomentManager owner, JSONObject body, int blogId, int position, Handler handler, int arg) {
        this.owner = owner;
        this.body = body;
        this.blogId = blogId;
        this.position = position;
        this.handler = handler;
        this.arg = arg;
    }

    @Override
    public void run() {
        try {
            String params = body.toString();
            String result = HttpClientConnector.httpPost1("https://api.example/api/tech_app/v1_3/blog/delete_blog", params);
            NetInfo netInfo = JSON.parseObject(result, NetInfo.class);
            // If parsing yields null, getCode throws, and the catch sends 200 just as a non-zero
            // code does.
            if (netInfo.getCode() == 0) {
                // The cache is trimmed before the handler check, so the removal also happens when
                // no handler is given.
                MomentsCacheStroe.getInstance(AppLoader.getInstance()).removeCacheAt(AppLoader.getInstance(), String.valueOf(blogId), position);
                if (handler != null) {
                    Message msg = new Message();
                    msg.what = 4;
                    msg.arg1 = arg;
                    msg.obj = result;
                    handler.sendMessage(msg);
                }
            } else {
                if (handler != null) {
                    handler.sendEmptyMessage(200);
                }
                LogUtil.d("[error]", "删除微说失败!");
            }
        } catch (Exception e) {
            if (handler != null) {
                handler.sendEmptyMessage(200);
            }
            LogUtil.e("[error]", e);
        }
    }
}
