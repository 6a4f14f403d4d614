/*
 * Fetches one page of visitors to a technician's moments and hands them to the handler together
 * with a total count. Parameters go through HttpOperation's GET helper in a url-plus-param map. A
 * non-null reply with NetInfo code 0 is decoded into a list of MomentGuestsBean in obj and the
 * server's total in arg1, sent as what 0x200. Any other outcome, including an exception, sends an
 * empty 0x400.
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
import java.util.Map;

import org.json.JSONObject;

class FetchVisitorListTask implements Runnable {
    final MomentRequester presenter;
    final int techId;
    final int pageNum;
    final int pageSize;
    final Handler handler;

    FetchVisitorListTask(MomentRequester presenter, int techId,
                         int pageNum, int pageSize, Handler handler) {
        this.presenter = presenter;
        this.techId = techId;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            Map<String, Object> params = new HashMap<String, Object>();
            Map<String, Object> details = new HashMap<String, Object>();
            // The key here is "tech_id", whereas the moment-list and cover tasks send
            // "technician_id".
            details.put("tech_id", techId);
            details.put("page_num", pageNum);
            details.put("page_size", pageSize);
            // 获取访客列表
            String url = "https://api.service.example/api/tech_app/v1_3/blog/visitor_list";
            params.put("url", url);
            params.put("param", details);
            LogUtil.debugWithTag("[debug][获取微说访客列表]", "[请求参数:]" + params.toString());
            HttpOperation operation = new HttpOperation(handler, presenter.context);
            String result = (String) operation.OperationGet(params);
            if (result != null) {
                NetInfo netInfo = JSON.parseObject(result, NetInfo.class);
                if (netInfo != null) {
                    if (netInfo.getCode() == 0) {
                        if (handler != null) {
                            String data = netInfo.getData();
                            JSONObject json = new JSONObject(data);
                            // getInt throws if "totle_num" is absent, so a reply lacking the count
                            // is treated as failure even when the list is present.
                            int totle_num = json.getInt("totle_num");
                            String visitors = json.getJSONArray("result_list").toString();
                            List<MomentGuestsBean> guests = JSON.parseArray(visitors, MomentGuestsBean.class);
                            Message msg = new Message();
                            msg.obj = guests;
                            // arg1 carries the count rather than a tag. For example, a reply with
                            // totle_num 35 delivers one page of guests in obj with arg1 set to 35.
                            msg.arg1 = totle_num;
                            msg.what = 0x200;
                            handler.sendMessage(msg);
                        }
                    } else {
                        if (handler != null) {
                            handler.sendEmptyMessage(0x400);
                        }
                        LogUtil.errorWithTag("[error]", "获取微说访客列表请求失败 ! resultCode:" + netInfo.getCode());
                    }
                } else {
                    if (handler != null) {
                        handler.sendEmptyMessage(0x400);
                    }
                    LogUtil.errorWithTag("[error]", "获取微说访客列表数据错误!");
                }
            } else {
                if (handler != null) {
                    handler.sendEmptyMessage(0x400);
                }
                LogUtil.errorWithTag("[error]", "获取微说访客列表数据请求错误 !请检查参数");
            }
        } catch (Exception e) {
            if (handler != null) {
                handler.sendEmptyMessage(0x400);
            }
            LogUtil.errorWithTag("[error]", e.toString());
        }
    }
}
