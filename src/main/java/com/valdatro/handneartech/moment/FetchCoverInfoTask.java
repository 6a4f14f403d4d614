/*
 * Loads the cover header for a technician's moments page: background, head photo, nickname, gender
 * code and favourite count. It uses HttpOperation's GET helper. The reply must be non-null, parse
 * into NetInfo and carry code 0. The data string is then read as a JSON object whose five fields
 * are copied into a new CoverBean. The handler gets the bean in obj and the caller's tag in arg1
 * under what 0x200, or an empty 0x400 message on any failure.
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
import java.util.Map;

import org.json.JSONObject;

class FetchCoverInfoTask implements Runnable {
    final MomentRequester presenter;
    final int techId;
    final Handler handler;
    /**
     * Echoed in arg1 on success only; failure messages carry no tag, so a receiver cannot match a
     * failure to a request from the message alone.
     */
    final int tag;

    FetchCoverInfoTask(MomentRequester presenter, int techId, Handler handler, int tag) {
        this.presenter = presenter;
        this.techId = techId;
        this.handler = handler;
        this.tag = tag;
    }

    @Override
    public void run() {
        try {
            Map<String, Object> params = new HashMap<String, Object>();
            Map<String, Object> details = new HashMap<String, Object>();
            details.put("technician_id", techId);
            String urlHead = "https://api.service.example";
            String urlMid = "/api/common_app/v1_3/blog/blog_tech_info";
            String urlTail = "";
            // The tail is empty, so the URL equals head plus middle.
            String url = urlHead + urlMid + urlTail;
            params.put("url", url);
            params.put("param", details);
            LogUtil.debugWithTag("[debug]", "[请求参数:]" + params.toString());
            HttpOperation operation = new HttpOperation(handler, presenter.context);
            String result = (String) operation.OperationGet(params);
            if (result != null) {
                NetInfo netInfo = JSON.parseObject(result, NetInfo.class);
                if (netInfo != null) {
                    if (netInfo.getCode() == 0) {
                        // All five fields are read before the handler check, so a missing or
                        // non-numeric field throws JSONException and sends 0x400. For example,
                        // org.json's getInt coerces a favorite_num of "12" to 12 but throws on
                        // "n/a".
                        JSONObject json1 = new JSONObject(netInfo.getData());
                        String background = json1.getString("background");
                        String head_photo = json1.getString("head_photo");
                        String nick_name = json1.getString("nick_name");
                        int gender_code = json1.getInt("gender_code");
                        int favorite_num = json1.getInt("favorite_num");
                        LogUtil.debugWithTag("[debug]", "微说封面Json数据:" + netInfo.getData());
                        if (handler != null) {
                            // The bean is built and sent only when a handler exists; otherwise the
                            // parsed values are only logged.
                            CoverBean coverBean = new CoverBean();
                            coverBean.setBackground(background);
                            coverBean.setHead_photo(head_photo);
                            coverBean.setGender_code(gender_code);
                            coverBean.setNick_name(nick_name);
                            coverBean.setFavorite_num(favorite_num);
                            Message msg = new Message();
                            msg.obj = coverBean;
                            msg.arg1 = tag;
                            msg.what = 0x200;
                            handler.sendMessage(msg);
                        }

                    } else {
                        if (handler != null)
                            handler.sendEmptyMessage(0x400);
                        LogUtil.errorWithTag("[error]", "获取微说封面请求失败 ! resultCode:" + netInfo.getCode());
                    }
                } else {
                    if (handler != null)
                        handler.sendEmptyMessage(0x400);
                    LogUtil.errorWithTag("[error]", "获取微说封面数据错误!");
                }
            } else {
                if (handler != null)
                    handler.sendEmptyMessage(0x400);
                LogUtil.errorWithTag("[error]", "获取微说封面数据请求错误 !请检查参数");
            }
        } catch (Exception e) {
            if (handler != null)
                handler.sendEmptyMessage(0x400);
            LogUtil.error("[error]", e);
        }
    }
}
