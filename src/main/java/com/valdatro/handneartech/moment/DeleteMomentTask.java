/*
 * Asks the server to delete a moment using the supplied JSON body. On result code 0, it removes
 * the entry at the given position from the moment cache for that blog id. The optional handler
 * gets what 4 with the tag in arg1 and the raw reply in obj on success, or an empty what 200 on a
 * non-zero code or any exception. The cache is touched only after the server confirms, so a failed
 * delete leaves it unchanged.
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

class DeleteMomentTask implements Runnable {
    final MomentRequester presenter;
    final JSONObject requestBody;
    final int blogId;
    /**
     * Index of the moment within the cached entries for blogId, passed to removeCacheAt.
     */
    final int position;
    final Handler handler;
    final int tag;

    DeleteMomentTask(MomentRequester presenter, JSONObject requestBody,
                     int blogId, int position, Handler handler, int tag) {
        this.presenter = presenter;
        this.requestBody = requestBody;
        this.blogId = blogId;
        this.position = position;
        this.handler = handler;
        this.tag = tag;
    }

    @Override
    public void run() {
        try {
            String url = "https://api.service.example/api/tech_app/v1_3/blog/delete_blog";
            String json = requestBody.toString();
            String result = HttpClientConnector.httpPost1(url, json);
            NetInfo netInfo = JSON.parseObject(result, NetInfo.class);
            if (netInfo.getCode() == 0) {
                // Runs before the handler is notified, so the receiver can read the cache already
                // without the deleted entry.
                MomentsCacheStroe.getInstance(AppLoader.getInstance()).removeCacheAt(AppLoader.getInstance(), String.valueOf(blogId), position);
                if (handler != null) {
                    Message msg = new Message();
                    msg.what = 4;
                    msg.arg1 = tag;
                    msg.obj = result;
                    handler.sendMessage(msg);
                }
            } else {
                if (handler != null)
                    handler.sendEmptyMessage(200);
                LogUtil.debugWithTag("[error]", "删除微说失败!");
            }
        } catch (Exception e) {
            if (handler != null)
                handler.sendEmptyMessage(200);
            LogUtil.error("[error]", e);
        }
    }
}
