package com.valdatro.handneartech.moment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.bean.CommentBean;
import com.valdatro.handneartech.bean.MomentBean;
import com.valdatro.handneartech.cache.CommentsCacheStroe;
import com.valdatro.handneartech.cache.MomentsCacheStroe;
import com.valdatro.handneartech.constants.CommentType;
import com.valdatro.handneartech.constants.State;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.HttpTaskExecutor;
import com.valdatro.handneartech.utils.LogUtil;

import java.util.List;

import org.json.JSONObject;

/**
 * 微说处理控制器
 */
public class MomentRequester {
    /**
     * Read directly by the tasks in this package, which pass it to HttpOperation and
     * HandNearUserInfo.
     */
    Context context;

    public MomentRequester(Context context) {
        this.context = context;
    }

    /**
     * Same request with arg = 0.
     */
    public void getMomentsList(final int techId, final int pageNum, final int pageSize, final Handler handler) {
        getMomentsList(0, techId, pageNum, pageSize, handler);
    }


    /**
     * 根据技师ID获取微说列表
     *
     * @param arg      用于传递其他值
     * @param techId   技师ID
     * @param pageNum  页数
     * @param pageSize 条数
     * @param handler  响应
     */
    public void getMomentsList(final int arg, final int techId, final int pageNum, final int pageSize, final Handler handler) {
        // Runs on the HTTP executor. The result comes back only as a message to handler.
        HttpTaskExecutor.executeHttpTask(new FetchMomentListTask(this, techId, pageNum, pageSize, handler, arg));
    }

    /**
     * 根据技师ID获取微说头部信息
     *
     * @param arg     用于传递其他值
     * @param techId  技师ID
     * @param handler 响应
     */
    public void getTechInfo(final int arg, final int techId, final Handler handler) {
        HttpTaskExecutor.executeHttpTask(new FetchCoverInfoTask(this, techId, handler, arg));
    }

    /**
     * 获取评论列表
     *
     * @param blogId      需要评论的话题ID
     * @param commentType 需要获取的评论类型
     * @param pageNum     页数
     * @param pageSize    条数
     * @param handler     响应
     */
    public void getComments(final int blogId, final CommentType commentType, final int pageNum, final int pageSize, final Handler handler) {
        HttpTaskExecutor.executeHttpTask(new FetchCommentListTask(this, blogId, commentType, pageNum, pageSize, handler));
    }

    /**
     * 获取微说详情
     *
     * @param arg     其他参数
     * @param userId  用户ID
     * @param blogId  微说ID
     * @param handler 响应
     */
    public void getMomentInfo(final int arg, final int userId, final int blogId, final Handler handler) {
        HttpTaskExecutor.executeHttpTask(new MomentInfoTask(this, userId, blogId, handler, arg));
    }

    /**
     * 删除微说
     *
     * @param arg     其他参数
     * @param techId  用户ID
     * @param blogId  微说ID
     * @param handler 响应
     */
    public void deleteMoment(final int arg, final int techId, final int blogId, final Handler handler) {
        // If building the body fails, handler gets 200 with no arg, and the task is never
        // submitted.
        JSONObject json = new JSONObject();
        try {
            json.put("tech_id", techId);
            json.put("blog_id", blogId);
            HttpTaskExecutor.executeHttpTask(new DeleteMomentTask(this, json, techId, blogId, handler, arg));
        } catch (Exception e) {
            if (handler != null) {
                handler.sendEmptyMessage(200);
            }
            LogUtil.e("[error]", e);
        }
    }

    /**
     * 发表微说
     *
     * @param arg     其他参数
     * @param techId  用户ID
     * @param bean    微说详情
     * @param bitmaps 微说图片列表
     * @param handler 响应
     */
    public void commitMoment(final int arg, final int techId, final MomentBean bean, final List<Bitmap> bitmaps, final Handler handler) {
        // bean must not be null; its fields are read to build the body.
        String param;
        JSONObject json = new JSONObject();
        try {
            json.put("tech_id", techId);
            json.put("blog_type", bean.getBlog_type());
            json.put("content", bean.getContent());
            json.put("link_image", bean.getLink_image());
            json.put("link_title", bean.getLink_title());
            json.put("link_addr", bean.getLink_addr());
            param = json.toString();
            HttpTaskExecutor.executeHttpTask(new PublishMomentTask(this, param, bitmaps, bean, techId, handler, arg));
        } catch (Exception e) {
            // On failure the bean is marked FAILURE and cached under the techId key (flag false)
            // before handler gets 200 with arg1 = arg.
            bean.setState(State.FAILURE.getValue());
            MomentsCacheStroe.getInstance(AppLoader.getInstance()).cacheAt(AppLoader.getInstance(), String.valueOf(techId), bean, false);
            if (handler != null) {
                Message msg = new Message();
                msg.what = 200;
                msg.arg1 = arg;
                handler.sendMessage(msg);
            }
            LogUtil.e("[error]", e);
        }
    }

    /**
     * 取消赞
     *
     * @param arg        其他参数
     * @param techId     技师Id
     * @param userToken  用户ID
     * @param momentBean 话题实体
     * @param handler    响应
     */
    public void cancelPraiseComment(final int arg, final int techId, final int userToken, final MomentBean momentBean, final Handler handler) {
        JSONObject json = new JSONObject();
        try {
            json.put("user_id", userToken);
            // momentBean must not be null; its blog id identifies the moment to un-praise.
            json.put("blog_id", momentBean.getBlog_id());
            HttpTaskExecutor.executeHttpTask(new CancelPraiseTask(this, json, techId, momentBean, handler, arg));
        } catch (Exception e) {
            if (handler != null) {
                handler.sendEmptyMessage(200);
            }
            LogUtil.e("[error]", e);
        }
    }

    /**
     * 发表评论
     *
     * @param arg      其他参数
     * @param userId   用户Id
     * @param targetId 目标对象ID(话题Id/评论Id)
     * @param bean     评论实体
     */
    public void commitComment(final int arg, final int userId, final int targetId, final CommentBean bean) {
        commitComment(arg, userId, targetId, bean, null);
    }

    /**
     * 发表评论
     *
     * @param arg      其他参数
     * @param userId   用户Id
     * @param targetId 目标对象ID(话题Id/评论Id)
     * @param bean     评论实体
     * @param handler  响应
     */
    public void commitComment(final int arg, final int userId, final int targetId, final CommentBean bean, final Handler handler) {
        // bean must not be null; its content and comment type choose the body and the endpoint.
        JSONObject json = new JSONObject();
        try {
            json.put("user_id", userId);
            json.put("comment_content", bean.getComment_content());
            // A text comment targets a blog (blog_id plus app_type 1) on /comment. Any other type
            // is a reply, where targetId is a comment id, posted to /reply_comment. Both bodies
            // send comment_type 1.
            if (bean.getComment_type() == CommentType.COMMENT_TTEXT.getValue()) {
                json.put("blog_id", targetId);
                json.put("app_type", 1);
                json.put("comment_type", 1);
                sendCommentRequest(arg, "https://api.example/api/common_app/v1_3/blog/comment", json.toString(), bean, handler);
            } else {
                json.put("comment_type", 1);
                json.put("comment_id", targetId);
                sendCommentRequest(arg, "https://api.example/api/common_app/v1_3/blog/reply_comment", json.toString(), bean, handler);
            }
        } catch (Exception e) {
            // This path calls the handler without a null check, so handler must not be null here.
            Message msg = new Message();
            msg.what = 200;
            msg.arg1 = arg;
            handler.sendMessage(msg);
            bean.setState(State.FAILURE.getValue());
            // The failed comment is cached at the front of the list keyed by String.valueOf(arg),
            // not by blog id.
            CommentsCacheStroe.getInstance(AppLoader.getInstance()).cacheAtFirst(AppLoader.getInstance(), String.valueOf(arg), bean);
            LogUtil.e("[error]", "POST请求参数构建错误," + e.toString());
        }
    }

    /**
     * 发送评论请求
     *
     * @param arg     其他参数
     * @param url     api地址
     * @param param   参数
     * @param bean    评论实体
     * @param handler 响应
     */
    private void sendCommentRequest(final int arg, final String url, final String param, final CommentBean bean, final Handler handler) {
        try {
            // Only an exception thrown while submitting the task reaches this catch.
            HttpTaskExecutor.executeHttpTask(new AddCommentTask(this, url, param, arg, bean, handler));
        } catch (Exception e) {
            bean.setState(State.FAILURE.getValue());
            CommentsCacheStroe.getInstance(AppLoader.getInstance()).cacheAtFirst(AppLoader.getInstance(), String.valueOf(arg), bean);
            if (handler != null) {
                handler.sendEmptyMessage(200);
            }
            LogUtil.e("[error]", e);
        }
    }

    /**
     * 发表赞
     *
     * @param arg        其他参数
     * @param userId     用户Id
     * @param momentId   微说Id
     * @param commentType 评论类型
     * @param handler    响应
     */
    public void commitPraise(final int arg, final int userId, final int momentId, final CommentType commentType, final Handler handler) {
        // A praise is posted as a comment on the same /comment endpoint, with empty content and
        // comment_type 0; text comments use 1.
        JSONObject json = new JSONObject();
        try {
            json.put("user_id", userId);
            json.put("comment_content", "");
            json.put("blog_id", momentId);
            json.put("app_type", 1);
            json.put("comment_type", 0);
            HttpClientConnector.httpPosthasThread1(arg, "https://api.example/api/common_app/v1_3/blog/comment", json.toString(), handler);
        } catch (Exception e) {
            if (handler != null) {
                handler.sendEmptyMessage(200);
            }
            LogUtil.e("[error]", "POST请求参数构建错误," + e.toString());
        }
    }

    /**
     * 删除评论
     *
     * @param userId    用户Id
     * @param commentId 评论Id
     */
    public void deleteComment(final int userId, final int commentId) {
        // Same request with a null handler.
        deleteComment(userId, commentId, null);
    }

    /**
     * 删除评论
     *
     * @param userId    用户Id
     * @param commentId 评论Id
     * @param handler   响应
     */
    public void deleteComment(final int userId, final int commentId, final Handler handler) {
        JSONObject json = new JSONObject();
        try {
            json.put("user_id", userId);
            json.put("comment_id", commentId);
        } catch (Exception e) {
            LogUtil.e("[error]", e);
        }
        // The post runs after the try block, so it is sent whether or not building the body threw.
        HttpClientConnector.httpPosthasThread1(16, "https://api.example/api/common_app/v1_3/blog/delete_comment", json.toString(), handler);
    }

    /**
     * 获取访客
     *
     * @param pageNum  页数
     * @param techId   技师Id
     * @param pageSize 条数
     * @param handler  响应
     */
    public void getMomentGuestsList(final int techId, final int pageNum, final int pageSize, final Handler handler) {
        // The result comes back only as a message to handler.
        HttpTaskExecutor.executeHttpTask(new FetchVisitorListTask(this, techId, pageNum, pageSize, handler));
    }

}
