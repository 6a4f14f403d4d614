/*
 * Builds request bodies for moment actions: posting, commenting, praising, deleting and reading
 * lists or details. Each network call is handed to a Runnable task through HttpTaskExecutor, or
 * straight to HttpClientConnector. Results reach the caller through the supplied Handler, and
 * msgArg travels along so the caller can tell replies apart. When building a request fails before
 * it leaves, the methods post what 200; the comment and moment paths also mark their bean FAILURE
 * and write it to the matching cache store. Every task is given this manager so it can read the
 * shared context field.
 */
package com.valdatro.handneartech.moment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.bean.CommentBean;
import com.valdatro.handneartech.bean.NewMomentBean;
import com.valdatro.handneartech.cache.CommentsCacheStroe;
import com.valdatro.handneartech.cache.NewMomentsCachStroe;
import com.valdatro.handneartech.constants.CommentType;
import com.valdatro.handneartech.constants.State;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.LogUtil;
import com.valdatro.handneartech.utils.HttpTaskExecutor;

import java.util.List;

import org.json.JSONObject;

public class MomentManager {

    /**
     * Package-private so the tasks can read it; TechInfoTask builds its HttpOperation from
     * manager.context.
     */
    Context context;

    public MomentManager(Context context) {
        this.context = context;
    }

    /**
     * 取消对该微说的点赞操作
     *
     * @param msgArg    消息标识
     * @param cacheId   缓存id
     * @param userId    userId
     * @param newMoment 微说数据
     * @param handler   异步线程消息处理handler
     */
    public void cancelPraiseComment(int msgArg, int cacheId, int userId, NewMomentBean newMoment, Handler handler) {
        JSONObject json = new JSONObject();
        try {
            json.put("user_id", userId).put("blog_id", newMoment.getBlog_id());
            // The POST runs off the calling thread, so this method returns at once and the result
            // arrives later through handler.
            HttpTaskExecutor.executeHttpTask(new MomentManagerCancelPraiseTask(this, json, cacheId, newMoment, handler, msgArg));
        } catch (Exception e) {
            if (handler != null) {
                // Sent as an empty message, so arg1 is 0 and msgArg is not carried back here,
                // unlike the failure path of commitComment.
                handler.sendEmptyMessage(200);
            }
            LogUtil.error("[error]", e);
        }
    }

    /**
     * 用户对某个回复评论或者微说评论进行回复
     *
     * @param msgArg      消息标识
     * @param userId      userId
     * @param targetId    被回复的对象的id(微说id或者点评id)
     * @param commentBean 回复的评论数据
     */
    public void commitComment(int msgArg, int userId, int targetId, CommentBean commentBean) {
        commitComment(msgArg, userId, targetId, commentBean, null);
    }

    public void commitComment(int msgArg, int userId, int targetId, CommentBean commentBean, Handler handler) {
        JSONObject json = new JSONObject();
        try {
            json.put("user_id", userId)
                    .put("comment_content",
                            commentBean.getComment_content());
            String url;
            // The comment type decides what targetId means. COMMENT_TTEXT treats it as a blog id
            // and posts to blog/comment with app_type 1. Any other type treats it as a comment id
            // and posts to reply_comment. For example, with COMMENT_TTEXT and targetId 42 the body
            // becomes user_id, comment_content, blog_id 42, app_type 1 and comment_type 1.
            if (commentBean.getComment_type() == CommentType.COMMENT_TTEXT.getValue()) {//点评微说
                int blogId = targetId;
                json.put("blog_id", blogId)
                        .put("app_type", 1)
                        .put("comment_type", 1);
                url = "https://service.example/api/common_app/v1_3/blog/comment";
                submitComment(msgArg, url, json.toString(), commentBean, handler);
            } else {//点评用户评论
                int commentId = targetId;
                // The reply body has no blog_id or app_type; only the target comment id identifies
                // where the reply goes.
                json.put("comment_type", 1)
                        .put("comment_id", commentId);
                String url1 = "https://service.example/api/common_app/v1_3/blog/reply_comment";
                submitComment(msgArg, url1, json.toString(), commentBean, handler);
            }
        } catch (Exception e) {
            // Here arg1 carries msgArg, so the caller can match the failure to the comment it
            // tried to send.
            Message msg = new Message();
            msg.what = 200;
            msg.arg1 = msgArg;
            handler.sendMessage(msg);
            commentBean.setState(State.FAILURE.getValue());
            // A failed comment is put at the front of the comment cache, keyed by
            // String.valueOf(msgArg), so msgArg also serves as the cache key.
            CommentsCacheStroe.getInstance(AppLoader.getInstance())
                    .cacheAtFirst(AppLoader.getInstance(), String.valueOf(msgArg), commentBean);
            LogUtil.errorWithTag("[error]", "POST请求参数构建错误,"
                    + e.toString());
        }
    }

    /**
     * POST请求：发表微说
     */
    public void commitMoment(final int msgArg, final int tech_id, NewMomentBean newMoment, final List<Bitmap> bitmapList, final Handler handler) {
        JSONObject json = new JSONObject();
        try {
            json.put("tech_id", tech_id)
                    .put("blog_type", newMoment.getBlog_type())
                    .put("content", newMoment.getContent())
                    .put("link_image", newMoment.getLink_image())
                    .put("link_title", newMoment.getLink_title())
                    .put("link_addr", newMoment.getLink_addr());
            // Only the text and link fields go into blogJson; the bitmaps are handed to the upload
            // task separately.
            final String blogJson = json.toString();
            // tech_id is passed in the task's cacheId slot, so the result is cached under the
            // technician id.
            HttpTaskExecutor.executeHttpTask(new MomentUploadTask(this, blogJson, bitmapList, newMoment, tech_id, handler, msgArg));
        } catch (Exception e) {
            newMoment.setState(State.FAILURE.getValue());
            // Keyed by tech_id, the same key the upload task uses, so a failure here and a failure
            // in the task overwrite the same entry.
            NewMomentsCachStroe.getInstance(AppLoader.getInstance()).
                    cacheAtExt(AppLoader.getInstance(), String.valueOf(tech_id), newMoment, false);
            if (handler != null) {
                Message msg = new Message();
                msg.what = 200;
                msg.arg1 = msgArg;
                handler.sendMessage(msg);
            }
            LogUtil.error("[error]", e);
        }
    }

    /**
     * 对微说点赞
     *
     * @param msgArg  消息标识
     * @param userId  userId
     * @param blogId  blog_id
     * @param handler 异步消息处理handler
     */
    public void commitPraise(int msgArg, int userId, int blogId, CommentType type, Handler handler) {
        JSONObject json = new JSONObject();
        try {
            // A praise is sent as a comment with empty content and comment_type 0 to the same
            // endpoint that text comments use with comment_type 1.
            json.put("user_id", userId)
                    .put("comment_content", "")
                    .put("blog_id", blogId)
                    .put("app_type", 1)
                    .put("comment_type", 0);
            HttpClientConnector.httpPosthasThread1(msgArg,
                    "https://service.example/api/common_app/v1_3/blog/comment", json.toString(), handler);
        } catch (Exception e) {
            if (handler != null) {
                handler.sendEmptyMessage(200);
            }
            LogUtil.errorWithTag("[error]", "POST请求参数构建错误,"
                    + e.toString());
        }
    }

    /**
     * 获取微说点评列表
     *
     * @param blog_id  微说id
     * @param begpage  开始的页数
     * @param pagesize 每页大小
     * @param handler  异步线程消息处理handler
     */
    public void getComments(int blog_id, CommentType type, int begpage, int pagesize, Handler handler) {
        HttpTaskExecutor.executeHttpTask(new CommentListTask(this, blog_id, type, begpage, pagesize, handler));
    }

    /**
     * 获取微说客人(点评过和赞过的用户)列表
     *
     * @param blog_id  微说id
     * @param begpage  开始的页数
     * @param pagesize 每页大小
     * @param handler  异步线程消息处理handler
     */
    public void getMomentGuestsList(int blog_id, int begpage, int pagesize, Handler handler) {
        HttpTaskExecutor.executeHttpTask(new MomentGuestsTask(this, blog_id, begpage, pagesize, handler));
    }

    /**
     * 获取足道微说详情
     *
     * @param msgArg  消息标识
     * @param userId  用户的userId
     * @param blogId  blog_id
     * @param handler 异步消息处理handler
     */
    public void getMomentInfo(int msgArg, int userId, int blogId, Handler handler) {
        HttpTaskExecutor.executeHttpTask(new MomentManagerDetailTask(this, userId, blogId, handler, msgArg));
    }

    public void getMomentsList(int msgArg, int techId, int pageNum, int pageSize, Handler handler) {
        HttpTaskExecutor.executeHttpTask(new MomentsListTask(this, techId, pageNum, pageSize, handler, msgArg));
    }

    public void getTechInfo(int msgArg, int techId, Handler handler) {
        HttpTaskExecutor.executeHttpTask(new TechInfoTask(this, techId, handler, msgArg));
    }

    /**
     * Delegates with msgArg 0, so replies for this overload carry arg1 0.
     */
    public void getMomentsList(int techId, int pageNum, int pageSize, Handler handler) {
        getMomentsList(0, techId, pageNum, pageSize, handler);
    }

    /**
     * 删除微说点评
     *
     * @param userId   userId
     * @param commentId 要删除的点评的id
     * @param handler  异步线程消息处理handler
     */
    public void deleteComment(int userId, int commentId, Handler handler) {
        JSONObject json = new JSONObject();
        try {
            json.put("user_id", userId)
                    .put("comment_id", commentId);
        } catch (Exception e) {
            LogUtil.error("[error]", e);
        }
        // The first argument is fixed at 16 rather than a caller-supplied msgArg; this method
        // takes no msgArg of its own.
        HttpClientConnector.httpPosthasThread1(16,
                "https://service.example/api/common_app/v1_3/blog/delete_comment", json.toString(), handler);
    }

    public void deleteMoment(int msgArg, int techId, int blogId, Handler handler) {
        JSONObject json = new JSONObject();
        try {
            json.put("tech_id", techId)
                    .put("blog_id", blogId);
            // The task receives both the built JSON and the raw ids.
            HttpTaskExecutor.executeHttpTask(new DeleteBlogTask(this, json, techId, blogId, handler, msgArg));
        } catch (Exception e) {
            if (handler != null) {
                // As in cancelPraiseComment, the failure message carries no msgArg.
                handler.sendEmptyMessage(200);
            }
            LogUtil.error("[error]", e);
        }
    }

    public void deleteComment(int userId, int commentId) {
        deleteComment(userId, commentId, null);
    }

    /**
     * POST请求：点评微说
     */
    private void submitComment(int arg, String url, String param, CommentBean commentBean, Handler handler) {
        try {
            HttpTaskExecutor.executeHttpTask(new CommitCommentTask(this, url, param, arg, commentBean, handler));
        } catch (Exception e) {
            commentBean.setState(State.FAILURE.getValue());
            CommentsCacheStroe.getInstance(AppLoader.getInstance())
                    .cacheAtFirst(AppLoader.getInstance(), String.valueOf(arg), commentBean);
            if (handler != null) {
                handler.sendEmptyMessage(200);
            }
            LogUtil.error("[error]", e);
        }
    }
}
