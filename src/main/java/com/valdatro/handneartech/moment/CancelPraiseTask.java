/*
 * Sends a remove-praise request built from the supplied JSON body. When the server answers with
 * code 0, the given moment is written into the moment cache under its blog id. The handler, which
 * may be null, then gets what 0x4 (4) with the caller's tag in arg1 and the raw reply in obj. A
 * non-zero code or any exception instead sends an empty 0xc8 (200) message.
 */
package com.valdatro.handneartech.moment;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.bean.MomentBean;
import com.valdatro.handneartech.cache.MomentsCacheStroe;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.LogUtil;

import org.json.JSONObject;

class CancelPraiseTask implements Runnable {
    final MomentRequester presenter;
    final JSONObject requestBody;
    final int blogId;
    final MomentBean moment;
    final Handler handler;
    /**
     * Caller-chosen value echoed in arg1 of the success message only; failure messages are empty.
     */
    final int tag;

    CancelPraiseTask(MomentRequester presenter, JSONObject requestBody,
                     int blogId, MomentBean moment, Handler handler, int tag) {
        this.presenter = presenter;
        this.requestBody = requestBody;
        this.blogId = blogId;
        this.moment = moment;
        this.handler = handler;
        this.tag = tag;
    }

    @Override
    public void run() {
        try {
            String url = "https://api.service.example/api/common_app/v1_3/blog/remove_praise";
            String json = requestBody.toString();
            String result = HttpClientConnector.httpPost1(url, json);
            // Any exception from the request, parsing or reading the code is handled by the catch
            // below, which reports failure.
            NetInfo netInfo = JSON.parseObject(result, NetInfo.class);
            if (netInfo.getCode() == 0) {
                // The moment is cached exactly as supplied; this task does not change any of its
                // fields first.
                MomentsCacheStroe.getInstance(AppLoader.getInstance()).cacheAt(AppLoader.getInstance(), String.valueOf(blogId), moment, false);
                if (handler != null) {
                    Message msg = new Message();
                    msg.what = 0x4;
                    msg.arg1 = tag;
                    msg.obj = result;
                    handler.sendMessage(msg);
                }
            } else {
                if (handler != null)
                    handler.sendEmptyMessage(0xc8);
                LogUtil.debugWithTag("[error]", "取消点赞失败!");
            }
        } catch (Exception e) {
            if (handler != null)
                handler.sendEmptyMessage(0xc8);
            LogUtil.error("[error]", e);
        }
    }
}
