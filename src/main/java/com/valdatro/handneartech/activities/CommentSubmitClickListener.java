/*
 * Submits a comment or reply from MomentInfoActivity and updates the screen and local caches right
 * away, without waiting for a server answer. It builds a CommentBean from the input text, current
 * time, user name, user icon and a local id from UuidUtil. The bean is sent through
 * activity.api.commitComment with commentHandler and inserted into the adapter after any invalid
 * cached comments. The updated list is written back into the moment and both caches, then the
 * input is cleared and the screen returns to plain-comment mode.
 */
package com.valdatro.handneartech.activities;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.bean.CommentBean;
import com.valdatro.handneartech.cache.CommentsCacheStroe;
import com.valdatro.handneartech.cache.MomentsCacheStroe;
import com.valdatro.handneartech.constants.CommentType;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.UuidUtil;

import java.util.Date;
import java.util.List;

class CommentSubmitClickListener implements View.OnClickListener {
    final MomentInfoActivity activity;

    CommentSubmitClickListener(MomentInfoActivity activity) {
        super();
        this.activity = activity;

    }

    @Override
    public void onClick(View arg0) {
        // A tap while the send button is disabled does nothing.
        if (activity.sendCommentButton.isEnabled()) {
            activity.toggleKeyboard(false);
            String commentContent = activity.commentInput.getText().toString();
            final CommentBean bean = new CommentBean();
            // -1 marks a new top-level comment; the reply branch overwrites it with the target
            // comment's id.
            bean.setComment_id(-1);
            bean.setBlog_id(activity.moment.getBlog_id());
            bean.setComment_time(activity.dateFormat.format(new Date()));
            bean.setComment_content(commentContent);
            bean.setComment_user_name(HandNearUserInfo.getInstance(activity).getUserName());
            bean.setComment_user_image(HandNearUserInfo.getInstance(activity).getUserIcon());
            bean.setLocal_id(UuidUtil.getUUID().toString());

            // commentPage 1 means a plain comment on the moment; any other value makes this a
            // reply to replyTarget, which must then be non-null.
            if (activity.commentPage == 1) {
                bean.setComment_type(CommentType.COMMENT_TTEXT.getValue());//评论
                bean.setReply_user_name("");
                bean.setReply_user_id("-1");
                // A plain comment is sent against the moment's blog id with an empty reply name
                // and reply user id -1.
                activity.api.commitComment(18,
                        activity.currentUserId, activity.moment.getBlog_id(), bean, activity.commentHandler);
            } else {
                bean.setComment_type(CommentType.COMMENT_TREPLY.getValue());
                bean.setReply_user_id(String.valueOf(activity.replyTarget.getComment_user_id()));
                bean.setReply_user_name(activity.replyTarget.getComment_user_name());
                bean.setComment_id(activity.replyTarget.getComment_id());
                // A reply is sent against the target comment's id instead of the blog id.
                activity.api.commitComment(18,
                        activity.currentUserId, activity.replyTarget.getComment_id(), bean, activity.commentHandler);
            }
            // The insert index equals the number of invalid cached comments for this blog. For
            // example, with 2 such comments the new one lands at index 2, right after them; a null
            // or empty list puts it at index 0.
            List<CommentBean> temp = CommentsCacheStroe.getInstance(AppLoader.getInstance()).getInvalidComments(String.valueOf(activity.blogId));
            int i = 0;
            if (temp != null && temp.size() > 0) {
                i = temp.size();
            }
            activity.commentAdapter.getDatas().add(i, bean);
            activity.commentAdapter.notifyDataSetChanged();
            // The whole adapter list is serialised with fastjson into comment_list, so the cached
            // moment matches what is on screen.
            activity.moment.setComment_list(JSON.toJSONString(activity.commentAdapter.getDatas()));
            MomentsCacheStroe.getInstance(AppLoader.getInstance()).cacheAt(AppLoader.getInstance(), String.valueOf(activity.techId), activity.moment, false);
            CommentsCacheStroe.getInstance(AppLoader.getInstance())
                    .cacheAt(AppLoader.getInstance(), String.valueOf(activity.moment.getBlog_id()), bean);
            activity.commentInput.setHint("");
            activity.commentInput.setText("");
            // Scrolls the comment list to its last row.
            activity.commentListView.setSelection(activity.commentListView.getCount() - 1);
            // Resets to plain-comment mode, so the next send is not a reply unless a reply target
            // is chosen again.
            activity.commentPage = 1;
        }
    }
}
