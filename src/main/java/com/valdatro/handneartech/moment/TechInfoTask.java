/*
 * Fetches a technician's cover details with a GET to blog_tech_info, using an HttpOperation built
 * from the manager's context. On result code 0 it reads background, head photo, nickname, gender
 * code and favorite count into a CoverBean and posts it as what 512, with msgArg in arg1. A null
 * response, an unparsed envelope, a nonzero code and any exception all post an empty 1024 instead,
 * so failure replies carry no msgArg.
 */
package com.valdatro.handneartech.moment;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.valdatro.handneartech.bean.CoverBean;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.utils.HttpOperation;
import com.valdatro.handneartech.utils.LogUtil;

import java.util.HashMap;

import org.json.JSONObject;

class TechInfoTask implements Runnable {

    private final MomentManager manager;
    private final int techId;
    private final Handler handler;
    private final int msgArg;

    TechInfoTask(MomentManager manager, int techId, Handler handler, int msgArg) {
        this.manager = manager;
        this.techId = techId;
        this.handler = handler;
        this.msgArg = msgArg;
    }

    @Override
    public void run() {
        try {
            // OperationGet receives the endpoint under "url" and the query fields as a nested map
            // under "param".
            HashMap params = new HashMap();
            HashMap param = new HashMap();
            param.put("technician_id", techId);
            params.put("url", "https://service.example/api/common_app/v1_3/blog/blog_tech_info");
            params.put("param", param);
            LogUtil.debugWithTag("[debug]", "[请求参数:]" + params.toString());
            // The constructor also receives the handler, and a null result takes the last else
            // branch below.
            String resultStr = (String) new HttpOperation(handler, manager.context).OperationGet(params);
            if (resultStr != null) {
                NetInfo resultInfo = JSON.parseObject(resultStr, NetInfo.class);
                if (resultInfo != null) {
                    int resultCode = resultInfo.getCode();
                    if (resultCode == 0) {
                        JSONObject data = new JSONObject(resultInfo.getData());
                        // Every field is read before the handler check, and org.json getString and
                        // getInt throw when a key is missing. A reply without, for example,
                        // favorite_num therefore ends in the outer catch and posts 1024, not 512.
                        String background = data.getString("background");
                        String head_photo = data.getString("head_photo");
                        String nick_name = data.getString("nick_name");
                        int gender_code = data.getInt("gender_code");
                        int favorite_num = data.getInt("favorite_num");
                        LogUtil.debugWithTag("[debug]", "微说封面Json数据:" + resultInfo.getData());
                        // The bean is built only when there is a handler to receive it; without
                        // one, a successful reply has no effect beyond the log.
                        if (handler != null) {
                            CoverBean bean = new CoverBean();
                            bean.setBackground(background);
                            bean.setHead_photo(head_photo);
                            bean.setGender_code(gender_code);
                            bean.setNick_name(nick_name);
                            bean.setFavorite_num(favorite_num);
                            Message msg = new Message();
                            msg.obj = bean;
                            msg.arg1 = msgArg;
                            msg.what = 512;
                            handler.sendMessage(msg);
                        }
                    } else {
                        // The nonzero code itself is only logged, not passed to the handler, so
                        // every failure looks the same to the receiver.
                        if (handler != null)
                            handler.sendEmptyMessage(1024);
                        LogUtil.errorWithTag("[error]", "获取微说封面请求失败 ! resultCode:"
                                + resultInfo.getCode());
                    }
                } else {
                    if (handler != null)
                        handler.sendEmptyMessage(1024);
                    LogUtil.errorWithTag("[error]", "获取微说封面数据错误!");
                }
            } else {
                if (handler != null)
                    handler.sendEmptyMessage(1024);
                LogUtil.errorWithTag("[error]", "获取微说封面数据请求错误 !请检查参数");
            }
        } catch (Exception e) {
            if (handler != null)
                handler.sendEmptyMessage(1024);
            LogUtil.error("[error]", e);
        }
    }
}
