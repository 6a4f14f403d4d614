/*
 * Fetches one page of visitors for a technician and returns it to a Handler. run sends a GET with
 * tech_id, page_num and page_size through HttpOperation and unwraps the NetInfo envelope. From its
 * data it reads a total count and the result_list array of MomentGuestsBean. Success sends what
 * 512 with the list in obj and the total in arg1. A null response, an unparsable envelope, a
 * non-zero code or a thrown exception each send an empty 1024 when a handler exists.
 */
package com.valdatro.handneartech.moment;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.valdatro.handneartech.bean.MomentGuestsBean;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.utils.HttpOperation;
import com.valdatro.handneartech.utils.LogUtil;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 获取访客列表
 */
class MomentGuestsTask implements Runnable {
    final MomentManager owner;
    final int techId;
    final int pageNum;
    final int pageSize;
    final Handler handler;

    MomentGuestsTask(MomentManager owner, int techId, int pageNum, int pageSize, Handler handler) {
        this.owner = owner;
        this.techId = techId;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            HashMap<String, Object> url = new HashMap<String, Object>();
            HashMap<String, Object> param_dic = new HashMap<String, Object>();
            param_dic.put("tech_id", techId);
            param_dic.put("page_num", pageNum);
            param_dic.put("page_size", pageSize);
            url.put("url", "https://api.example/api/tech_app/v1_3/blog/visitor_list");
            url.put("param", param_dic);
            LogUtil.d("[debug][获取微说访客列表]", "[请求参数:]" + url.toString());
            String result = (String) new HttpOperation(handler, owner.context).OperationGet(url);
            if (result != null) {
                NetInfo info = JSON.parseObject(result, NetInfo.class);
                if (info != null) {
                    if (info.getCode() == 0) {
                        // Parsing happens only when a handler exists, so without one a malformed
                        // payload is neither detected nor logged.
                        if (handler != null) {
                            JSONObject object = new JSONObject(info.getData());
                            // getInt throws if totle_num is absent, which sends 1024 through the
                            // catch instead of a partial result. Example: data
                            // {"totle_num":35,"result_list":[ten items]} gives arg1 35 and a list
                            // of 10, so the caller can compare what it has loaded with the total.
                            int num = object.getInt("totle_num");
                            List<MomentGuestsBean> commentList = JSON.parseArray(object.getJSONArray("result_list").toString(), MomentGuestsBean.class);
                            Message msg = new Message();
                            msg.obj = commentList;
                            msg.arg1 = num;
                            msg.what = 512;
                            handler.sendMessage(msg);
                        }
                    } else {
                        if (handler != null) {
                            handler.sendEmptyMessage(1024);
                        }
                        LogUtil.e("[error]", "获取微说访客列表请求失败 ! resultCode:" + info.getCode());
                    }
                } else {
                    if (handler != null) {
                        handler.sendEmptyMessage(1024);
                    }
                    LogUtil.e("[error]", "获取微说访客列表数据错误!");
                }
            } else {
                if (handler != null) {
                    handler.sendEmptyMessage(1024);
                }
                LogUtil.e("[error]", "获取微说访客列表数据请求错误 !请检查参数");
            }
        } catch (Exception e) {
            if (handler != null) {
                handler.sendEmptyMessage(1024);
            }
            LogUtil.e("[error]", e.toString());
        }
    }
}
