/*
 * Requests one page of a technician's moments, together with the current user's token, and returns
 * them to the handler as a list of MomentBean. Parameters go into a nested map passed to
 * HttpOperation's GET helper, and a masked copy of the same maps is logged. On a non-null reply
 * with NetInfo code 0, the "result_list" array inside the data object is re-parsed into beans.
 * These are sent as what 0x200 with the caller's tag in arg1. A null or unparseable reply, a
 * non-zero code or an exception sends an empty 0x400 instead.
 */
package com.valdatro.handneartech.moment;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.valdatro.handneartech.bean.MomentBean;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.HttpOperation;
import com.valdatro.handneartech.utils.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

class FetchMomentListTask implements Runnable {
    final MomentRequester presenter;
    final int techId;
    final int pageNum;
    final int pageSize;
    final Handler handler;
    final int tag;

    FetchMomentListTask(MomentRequester presenter, int techId, int pageNum,
                        int pageSize, Handler handler, int tag) {
        this.presenter = presenter;
        this.techId = techId;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.handler = handler;
        this.tag = tag;
    }

    @Override
    public void run() {
        try {
            Map<String, Object> params = new HashMap<String, Object>();
            Map<String, Object> details = new HashMap<String, Object>();
            details.put("technician_id", techId);
            // The token is read from the user-info singleton when the task runs, not when it is
            // created.
            details.put("user_id", HandNearUserInfo
                    .getInstance(presenter.context).getUser_token());
            details.put("praise_num", 20);
            details.put("page_num", pageNum);
            details.put("page_size", pageSize);
            String urlHead = "https://api.service.example";
            String urlMid = "/api/common_app/v1_5_1/blog/blog_list";
            String url = urlHead + urlMid;
            params.put("url", url);
            params.put("param", details);
            // the user token is masked before the parameters are logged
            Map<String, Object> loggedDetails = new HashMap<String, Object>(details);
            loggedDetails.put("user_id", "***");
            Map<String, Object> loggedParams = new HashMap<String, Object>(params);
            loggedParams.put("param", loggedDetails);
            LogUtil.debugWithTag("[debug]", "[获取微说列表][请求参数:]" + loggedParams.toString());
            HttpOperation operation = new HttpOperation(handler, presenter.context);
            String result = (String) operation.OperationGet(params);
            if (result != null) {
                NetInfo netInfo = JSON.parseObject(result, NetInfo.class);
                if (netInfo != null) {
                    if (netInfo.getCode() == 0) {
                        // Unlike the comment and visitor tasks, the data is decoded and logged
                        // even when handler is null.
                        JSONObject json1 = new JSONObject(netInfo.getData());
                        // A missing "result_list" throws here and ends in the catch with 0x400.
                        String data = json1.getJSONArray("result_list").toString();
                        LogUtil.debugWithTag(
                                "[debug]", "微说列表Json数据:" + data);
                        List<MomentBean> moments = JSON.parseArray(data, MomentBean.class);
                        if (handler != null) {
                            Message msg = new Message();
                            // Only the success message carries the tag; every failure path sends
                            // an empty message.
                            msg.arg1 = tag;
                            msg.obj = moments;
                            msg.what = 0x200;
                            handler.sendMessage(msg);
                        }

                    } else {
                        if (handler != null)
                            handler.sendEmptyMessage(0x400);
                        LogUtil.errorWithTag("[error]", "获取微说列表请求失败 ! resultCode:" + netInfo.getCode());
                    }
                } else {
                    if (handler != null)
                        handler.sendEmptyMessage(0x400);
                    LogUtil.errorWithTag("[error]", "获取微说列表数据错误!");
                }
            } else {
                if (handler != null)
                    handler.sendEmptyMessage(0x400);
                LogUtil.errorWithTag("[error]", "获取微说列表数据请求错误 !请检查参数");
            }
        } catch (Exception e) {
            if (handler != null)
                handler.sendEmptyMessage(0x400);
            LogUtil.error("[error]", e);
        }
    }
}
