/*
 * Fetches one page of blogs for a technician, as seen by the signed-in user, and passes the list
 * to a Handler. run adds the user token from HandNearUserInfo to the query, sends the GET through
 * HttpOperation and unwraps the NetInfo envelope. It then parses the result_list in data into
 * NewMomentBean objects. The list arrives as what 512 with the caller's arg in arg1. A null
 * response, an unparsable envelope, a non-zero code or an exception each send an empty 1024, which
 * does not carry arg.
 */
package com.valdatro.handneartech.moment;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.valdatro.handneartech.bean.NewMomentBean;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.HttpOperation;
import com.valdatro.handneartech.utils.LogUtil;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 异步获取微说列表
 */
class MomentsListTask implements Runnable {
    final MomentManager owner;
    final int techId;
    final int pageNum;
    final int pageSize;
    final Handler handler;
    final int arg;

    MomentsListTask(MomentManager owner, int techId, int pageNum, int pageSize, Handler handler, int arg) {
        this.owner = owner;
        this.techId = techId;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.handler = handler;
        this.arg = arg;
    }

    @Override
    public void run() {
        try {
            HashMap<String, Object> url = new HashMap<String, Object>();
            HashMap<String, Object> param_dic = new HashMap<String, Object>();
            param_dic.put("technician_id", techId);
            // Read from HandNearUserInfo when run executes rather than passed in, so it reflects
            // whoever is signed in at that moment.
            param_dic.put("user_id", HandNearUserInfo.getInstance(owner.context).getUser_token());
            //点赞列表条数
            param_dic.put("praise_num", 20);
            param_dic.put("page_num", pageNum);
            param_dic.put("page_size", pageSize);
            url.put("url", "https://api.example/api/common_app/v1_5_1/blog/blog_list");
            url.put("param", param_dic);
            LogUtil.d("[debug]", "[获取微说列表]" + "[请求参数:]" + url.toString());
            String result = (String) new HttpOperation(handler, owner.context).OperationGet(url);
            if (result != null) {
                NetInfo info = JSON.parseObject(result, NetInfo.class);
                if (info != null) {
                    if (info.getCode() == 0) {
                        // Parsing runs before the handler check, unlike the comment and visitor
                        // tasks, so a missing result_list or an item fastjson cannot map is caught
                        // and logged even with no handler.
                        JSONObject object = new JSONObject(info.getData());
                        String momentStr = object.getJSONArray("result_list").toString();
                        LogUtil.d("[debug]", "微说列表Json数据:" + momentStr);
                        List<NewMomentBean> momentList = JSON.parseArray(momentStr, NewMomentBean.class);
                        if (handler != null) {
                            Message msg = new Message();
                            // arg goes back untouched so the handler can tell which request this
                            // reply answers.
                            msg.arg1 = arg;
                            msg.obj = momentList;
                            msg.what = 512;
                            handler.sendMessage(msg);
                        }
                    } else {
                        if (handler != null) {
                            handler.sendEmptyMessage(1024);
                        }
                        LogUtil.e("[error]", "获取微说列表请求失败 ! resultCode:" + info.getCode());
                    }
                } else {
                    if (handler != null) {
                        handler.sendEmptyMessage(1024);
                    }
                    LogUtil.e("[error]", "获取微说列表数据错误!");
                }
            } else {
                if (handler != null) {
                    handler.sendEmptyMessage(1024);
                }
                LogUtil.e("[error]", "获取微说列表数据请求错误 !请检查参数");
            }
        } catch (Exception e) {
            if (handler != null) {
                handler.sendEmptyMessage(1024);
            }
            LogUtil.e("[error]", e);
        }
    }
}
