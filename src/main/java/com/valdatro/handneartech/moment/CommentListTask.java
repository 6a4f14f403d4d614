/*
 * Fetches one page of comments for a blog and reports the result to a Handler. run puts the
 * endpoint and the query parameters into a nested map and sends it as a GET through HttpOperation.
 * It then unwraps the NetInfo envelope and parses the result_list in its data into CommentBean
 * objects. The parsed list arrives as a message with what 512. Every failure, from a null response
 * to a thrown exception, sends an empty 1024 message, and only when a handler is present.
 */
package com.valdatro.handneartech.moment;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.valdatro.handneartech.bean.CommentBean;
import com.valdatro.handneartech.constants.CommentType;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.utils.HttpOperation;
import com.valdatro.handneartech.utils.LogUtil;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 获取话题评论列表
 */
class CommentListTask implements Runnable {
    /**
     * Only its context is used, as the Context passed to HttpOperation.
     */
    final MomentManager owner;
    final int blogId;
    final CommentType commentType;
    final int pageNum;
    final int pageSize;
    final Handler handler;

    CommentListTask(MomentManager owner, int blogId, CommentType commentType, int pageNum, int pageSize, Handler handler) {
        this.owner = owner;
        this.blogId = blogId;
        this.commentType = commentType;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            // The request is one map with two keys: url holds the endpoint and param holds the map
            // of query parameters.
            HashMap<String, Object> url = new HashMap<String, Object>();
            HashMap<String, Object> param_dic = new HashMap<String, Object>();
            param_dic.put("blog_id", blogId);
            // The enum is sent as its numeric value, not its name.
            param_dic.put("comment_type", commentType.getValue());
            param_dic.put("page_num", pageNum);
            param_dic.put("page_size", pageSize);
            url.put("url", "https://api.example/api/common_app/v1_3/blog/comment_list");
            url.put("param", param_dic);
            LogUtil.d("[debug][获取评论列表]", "[请求参数:]" + url.toString());
            String result = (String) new HttpOperation(handler, owner.context).OperationGet(url);
            if (result != null) {
                NetInfo info = JSON.parseObject(result, NetInfo.class);
                if (info != null) {
                    if (info.getCode() == 0) {
                        // With no handler the data is never parsed, so a malformed payload is
                        // neither detected nor logged.
                        if (handler != null) {
                            // getData() returns a JSON object string; a missing result_list or
                            // non-object data throws into the catch, which sends 1024.
                            JSONObject object = new JSONObject(info.getData());
                            List<CommentBean> commentList = JSON.parseArray(object.getJSONArray("result_list").toString(), CommentBean.class);
                            Message msg = new Message();
                            msg.obj = commentList;
                            msg.what = 512;
                            handler.sendMessage(msg);
                        }
                    } else {
                        if (handler != null) {
                            handler.sendEmptyMessage(1024);
                        }
                        LogUtil.e("[error]", "获取微说评论列表请求失败 ! resultCode:" + info.getCode());
                    }
                } else {
                    if (handler != null) {
                        handler.sendEmptyMessage(1024);
                    }
                    LogUtil.e("[error]", "获取微说评论列表数据错误!");
                }
            } else {
                if (handler != null) {
                    handler.sendEmptyMessage(1024);
                }
                LogUtil.e("[error]", "获取微说评论列表数据请求错误 !请检查参数");
            }
        } catch (Exception e) {
            if (handler != null) {
                handler.sendEmptyMessage(1024);
            }
            LogUtil.e("[error]", e.toString());
        }
    }
}
