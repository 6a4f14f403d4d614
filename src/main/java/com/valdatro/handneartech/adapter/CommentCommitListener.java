/*
 * Handles the confirm button of the comment resend dialog. It starts a new comment commit through
 * MomentRequester, using the bean held by the row's CommentTag. The result goes to the handler of
 * the outer owner. Then it hides the given view and closes the dialog.
 */
package com.valdatro.handneartech.adapter;

import android.content.DialogInterface;
import android.view.View;

import com.valdatro.handneartech.bean.CommentBean;
import com.valdatro.handneartech.constants.CommentType;
import com.valdatro.handneartech.moment.MomentRequester;

    /**
     * 评论提交确认监听
     */
    class CommentCommitListener implements DialogInterface.OnClickListener {

        final ResendClickListener owner;
        final CommentListAdapter.CommentTag holder;
        final View view;
        CommentCommitListener(ResendClickListener owner, CommentListAdapter.CommentTag holder, View view) {
            this.owner = owner;
            this.holder = holder;
            this.view = view;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {

            CommentBean bean = holder.getBean();
            if(bean != null) {
                // A text comment is committed against its blog id. Any other comment type is
                // committed against its comment id. The other arguments are the same in both
                // calls.
                if (bean.getComment_type() == CommentType.COMMENT_TTEXT.getValue()) {
                    new MomentRequester(owner.owner.context).commitComment(
                            18, 0,
                            bean.getBlog_id(), bean, owner.owner.handler);
                } else {
                    new MomentRequester(owner.owner.context).commitComment(
                            18, 0,
                            bean.getComment_id(), bean, owner.owner.handler);
                }
            }
            // The view is hidden and the dialog closed even when the bean is null, in which case
            // no request is sent.
            view.setVisibility(View.GONE);
            dialog.dismiss();
        }
    }
