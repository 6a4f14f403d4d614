/*
 * Fetches one page of comments of a given type for a blog through HttpOperation's GET helper and
 * delivers them to the handler as a list of CommentBean. The request is a map holding the url and
 * a nested map of query fields. A reply is accepted only when it is non-null, parses into NetInfo
 * and has code 0. Its data string must then be a JSON object whose "result_list" array is
 * re-parsed into beans. Success is signalled with what 0x200 and every failure with an empty what
 * 0x400.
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
import java.util.Map;

import org.json.JSONObject;

class FetchCommentListTask implements Runnable {
    final MomentRequester presenter;
    final int blogId;
    final CommentType commentType;
    /**
     * Page index and size are passed through unchanged; no range check is made here.
     */
    final int pageNum;
    final int pageSize;
    final Handler handler;

    FetchCommentListTask(MomentRequester presenter, int blogId, CommentType commentType,
                         int pageNum, int pageSize, Handler handler) {
        this.presenter = presenter;
        this.blogId = blogId;
        this.commentType = commentType;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            // The outer map holds the endpoint under "url" and the field map under "param"; both
            // go to OperationGet together.
            Map<String, Object> params = new HashMap<String, Object>();
            Map<String, Object> details = new HashMap<String, Object>();
            details.put("blog_id", blogId);
            // The enum's value is sent, not its name.
            details.put("comment_type", commentType.getValue());
            details.put("page_num", pageNum);
            details.put("page_size", pageSize);
            // 获取评论列表
            String url = "https://api.service.example/api/common_app/v1_3/blog/comment_list";
            params.put("url", url);
            params.put("param", details);
            LogUtil.debugWithTag("[debug][获取评论列表]", "[请求参数:]" + params.toString());
            HttpOperation operation = new HttpOperation(handler, presenter.context);
            String result = (String) operation.OperationGet(params);
            if (result != null) {
                NetInfo netInfo = JSON.parseObject(result, NetInfo.class);
                if (netInfo != null) {
                    if (netInfo.getCode() == 0) {
                        // The data is decoded only when a handler is present, so with a null
                        // handler a successful reply is read but not parsed further.
                        if (handler != null) {
                            String data = netInfo.getData();
                            JSONObject json = new JSONObject(data);
                            // getJSONArray throws if "result_list" is missing or not an array, and
                            // the catch then sends 0x400. The array is turned back into text so
                            // fastjson can map it to beans.
                            String commentList = json.getJSONArray("result_list").toString();
                            List<CommentBean> comments = JSON.parseArray(commentList, CommentBean.class);
                            Message msg = new Message();
                            msg.obj = comments;
                            // 0x200 is 512 and 0x400 is 1024, unlike the decimal 4 and 200 codes
                            // used by the posting tasks.
                            msg.what = 0x200;
                            handler.sendMessage(msg);
                        }
                    } else {
                        if (handler != null) {
                            handler.sendEmptyMessage(0x400);
                        }
                        LogUtil.errorWithTag("[error]", "获取微说评论列表请求失败 ! resultCode:" + netInfo.getCode());
                    }
                } else {
                    if (handler != null) {
                        handler.sendEmptyMessage(0x400);
                    }
                    LogUtil.errorWithTag("[error]", "获取微说评论列表数据错误!");
                }
            } else {
                if (handler != null) {
                    handler.sendEmptyMessage(0x400);
                }
                LogUtil.errorWithTag("[error]", "获取微说评论列表数据请求错误 !请检查参数");
            }
        } catch (Exception e) {
            if (handler != null) {
                handler.sendEmptyMessage(0x400);
            }
            LogUtil.errorWithTag("[error]", e.toString());
        }
    }
}
