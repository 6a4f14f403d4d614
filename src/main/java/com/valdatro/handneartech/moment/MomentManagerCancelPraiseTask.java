/*
 * Sends a remove-praise request for a moment and reports the outcome to an optional handler. On
 * code 0 it caches the moment under cacheId and sends message 4, with msgArg in arg1 and the raw
 * reply as obj. On any other code, or any exception, it sends empty message 200 and logs. A null
 * handler skips only the messages.
 */
package com.valdatro.handneartech.moment;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.bean.NewMomentBean;
import com.valdatro.handneartech.cache.NewMomentsCachStroe;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.LogUtil;

import org.json.JSONObject;

class MomentManagerCancelPraiseTask implements Runnable {

    private final MomentManager manager;
    private final JSONObject params;
    private final int cacheId;
    private final NewMomentBean moment;
    private final Handler handler;
    private final int msgArg;

    MomentManagerCancelPraiseTask(MomentManager manager, JSONObject params, int cacheId, NewMomentBean moment, Handler handler, int msgArg) {
        this.manager = manager;
        this.params = params;
        this.cacheId = cacheId;
        this.moment = moment;
        this.handler = handler;
        this.msgArg = msgArg;
    }

    @Override
    public void run() {
        try {
            String result = HttpClientConnector.httpPost1(
                    "https://service.example/api/common_app/v1_3/blog/remove_praise", params.toString());
            // Any failure here, including a reply that parses to null, falls into the catch below
            // and gives message 200.
            NetInfo info = JSON.parseObject(result, NetInfo.class);
            if (info.getCode() == 0) {//成功
                // Updates the local cache only after the server accepts the removal, keyed by
                // cacheId as text, so 17 becomes "17".
                NewMomentsCachStroe.getInstance(AppLoader.getInstance()).
                        cacheAtExt(AppLoader.getInstance(), String.valueOf(cacheId), moment, false);
                if (handler != null) {
                    Message msg = new Message();
                    // The receiver tells success by what 4 and the row by arg1.
                    msg.what = 4;
                    msg.arg1 = msgArg;
                    msg.obj = result;
                    handler.sendMessage(msg);
                }
            } else {//失败
                if (handler != null) {
                    handler.sendEmptyMessage(200);
                }
                LogUtil.debugWithTag("[error]", "取消点赞失败!");
            }
        } catch (Exception e) {
            if (handler != null) {
                handler.sendEmptyMessage(200);
            }
            LogUtil.error("[error]", e);
        }
    }
}
