/*
 * Posts a new comment on a background thread, records the result in the per-blog comment cache,
 * and then notifies the handler. On result code 0, the server's data string becomes the comment id
 * and the comment is marked SUCCESS. A non-zero code, an unparseable reply or an exception marks
 * it FAILURE. The handler receives what 4 on success or what 200 on failure, with the list
 * position in arg1 either way.
 */
package com.valdatro.handneartech.moment;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.bean.CommentBean;
import com.valdatro.handneartech.cache.CommentsCacheStroe;
import com.valdatro.handneartech.constants.State;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.LogUtil;

class AddCommentTask implements Runnable {
    final MomentRequester presenter;
    final String url;
    final String body;
    /**
     * Row of the comment in the caller's list, echoed back in arg1 so the receiver can update that
     * row.
     */
    final int position;
    final CommentBean comment;
    final Handler handler;

    AddCommentTask(MomentRequester presenter, String url, String body,
                   int position, CommentBean comment, Handler handler) {
        this.presenter = presenter;
        this.url = url;
        this.body = body;
        this.position = position;
        this.comment = comment;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            String netResult = HttpClientConnector.httpPost1(url, body);
            // The message is built before parsing so every branch shares the same position and
            // comment payload; the failure branches change only what.
            Message msg = new Message();
            msg.what = 4;
            msg.arg1 = position;
            msg.obj = comment;
            NetInfo netInfo = JSON.parseObject(netResult, NetInfo.class);
            if (netInfo != null) {
                if (netInfo.getCode() == 0) {
                    String result = netInfo.getData();
                    // Integer.valueOf throws NumberFormatException if data is not a plain integer,
                    // which jumps to the catch block and reports failure.
                    comment.setComment_id(Integer.valueOf(result));
                    comment.setState(State.SUCCESS.getValue());
                    // The cache key is the comment's blog id as text, e.g. blog 57 becomes "57".
                    CommentsCacheStroe.getInstance(AppLoader.getInstance()).cacheAt(AppLoader.getInstance(), String.valueOf(comment.getBlog_id()), comment);
                    handler.sendMessage(msg);
                } else {
                    comment.setState(State.FAILURE.getValue());
                    CommentsCacheStroe.getInstance(AppLoader.getInstance()).cacheAt(AppLoader.getInstance(), String.valueOf(comment.getBlog_id()), comment);
                    msg.what = 200;
                    handler.sendMessage(msg);
                }
            } else {
                comment.setState(State.FAILURE.getValue());
                CommentsCacheStroe.getInstance(AppLoader.getInstance()).cacheAt(AppLoader.getInstance(), String.valueOf(comment.getBlog_id()), comment);
                msg.what = 200;
                handler.sendMessage(msg);
            }
        } catch (Exception e) {
            comment.setState(State.FAILURE.getValue());
            // This path stores the comment with cacheAtFirst rather than cacheAt, and the new
            // message carries no comment in obj.
            CommentsCacheStroe.getInstance(AppLoader.getInstance()).cacheAtFirst(AppLoader.getInstance(), String.valueOf(comment.getBlog_id()), comment);
            Message msg = new Message();
            msg.arg1 = position;
            msg.what = 200;
            handler.sendMessage(msg);
            LogUtil.error("[error]", e);
        }
    }
}
