/*
 * Handles the confirm button of the comment send dialog. It passes the row's comment bean and
 * position to the outer owner's handler as a message, then closes the dialog.
 */
package com.valdatro.handneartech.adapter;

import android.content.DialogInterface;
import android.os.Message;

    /**
     * 评论发送确认监听
     */
    class CommentSendListener implements DialogInterface.OnClickListener {

        final ResendClickListener owner;
        final CommentListAdapter.CommentTag holder;
        CommentSendListener(ResendClickListener owner, CommentListAdapter.CommentTag holder) {
            this.owner = owner;
            this.holder = holder;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {

            // The handler decides what to do from what = 1 and arg1 = 1. obj carries the bean and
            // arg2 the row position, so the reply can find the right row.
            Message message = new Message();
            message.what = 1;
            message.obj = holder.getBean();
            message.arg1 = 1;
            message.arg2 = holder.getPosition();
            owner.owner.handler.sendMessage(message);


            dialog.dismiss();
        }
    }
