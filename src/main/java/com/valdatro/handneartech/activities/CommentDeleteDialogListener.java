/*
 * Confirms the deletion of one comment in a moment's comment list and picks the path by the
 * comment's state. States 0 and 2 are removed locally: from the comments cache, from the adapter
 * data and from the moment's serialized comment_list, and then the count label is recomputed.
 * State 1 is deleted through the API and then removed from the adapter, which needs a network
 * connection. The position passed in must still match that comment's index in the adapter.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.bean.CommentBean;
import com.valdatro.handneartech.cache.CommentsCacheStroe;
import com.valdatro.handneartech.constants.State;
import com.valdatro.handneartech.utils.NetworkUtils;

import java.util.List;

class CommentDeleteDialogListener implements DialogInterface.OnClickListener {
    final MomentInfoHandler adapterHolder;
    final CommentBean comment;
    final int position;

    CommentDeleteDialogListener(MomentInfoHandler holder, CommentBean commentBean, int position) {
        this.adapterHolder = holder;
        this.comment = commentBean;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int index) {

        int state = comment.getState();
        switch (state) {
            case 0:
            case 2:
                // The cache key differs by state: a comment in the SUCCESS state is removed by its
                // comment_id, any other by its local_id.
                if (comment.getState() == State.SUCCESS.getValue()) {
                    CommentsCacheStroe.getInstance(AppLoader.getInstance()).removeCacheAt(AppLoader
                            .getInstance(), adapterHolder.activity.moment.getBlog_id(), comment
                            .getComment_id());
                } else {
                    CommentsCacheStroe.getInstance(AppLoader.getInstance()).removeCacheAt(AppLoader
                            .getInstance(), adapterHolder.activity.moment.getBlog_id(), comment
                            .getLocal_id());
                }
                // The adapter list is changed first, so the JSON written back to the moment
                // already leaves out the removed comment.
                adapterHolder.activity.commentAdapter.getDatas().remove(position);
                adapterHolder.activity.moment.setComment_list(JSON.toJSONString(adapterHolder.activity
                        .commentAdapter.getDatas()));
                adapterHolder.activity.commentAdapter.notifyDataSetChanged();
                List<CommentBean> commentBeans2 = CommentsCacheStroe
                        .getInstance(AppLoader.getInstance()).getInvalidComments(String.valueOf
                                (adapterHolder.activity.moment.getBlog_id()));
                // The shown count is spareIndex plus this blog's cached comments from
                // getInvalidComments, e.g. 5 + 2 gives 评论(7).
                int currentCount = adapterHolder.activity.spareIndex + commentBeans2.size();
                adapterHolder.activity.commentCountText.setText("评论(" + currentCount + ")");
                dialog.dismiss();
                break;
            case 1:
                // With no connection nothing is removed; the user sees a toast and the dialog
                // closes.
                if (NetworkUtils.isNetworkerConnect()) {
                    adapterHolder.activity.api.deleteComment(adapterHolder.activity
                            .currentUserId, comment.getComment_id());
                    // On this path the cache, the moment's comment_list and the count label stay
                    // as they were.
                    adapterHolder.activity.commentAdapter.getDatas().remove(position);
                    adapterHolder.activity.commentAdapter.notifyDataSetChanged();
                    dialog.dismiss();
                } else {
                    Toast.makeText(adapterHolder.activity, "当前网络不可用，请检查您的网络设置", Toast
                            .LENGTH_SHORT).show();
                    dialog.dismiss();
                }
                break;
            // Any other state only closes the dialog.
            default:
                dialog.dismiss();
                break;
        }
    }
}
