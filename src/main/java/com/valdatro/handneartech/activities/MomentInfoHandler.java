/*
 * Updates MomentInfoActivity's UI from messages posted to this handler, which runs on the thread
 * whose looper it is bound to. Message 1 opens either a delete confirmation or a reply input for a
 * comment. Message 4 handles success results and message 200 handles failures, each chosen by arg1
 * (16, 18 and, for success only, 21). Messages 512 and 1024 finish a comment page load. Comment
 * counts use activity.spareIndex plus the cached invalid comments for this blog, and each count
 * change is written back into MomentsCacheStroe.
 */
package com.valdatro.handneartech.activities;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.bean.CommentBean;
import com.valdatro.handneartech.cache.CommentsCacheStroe;
import com.valdatro.handneartech.cache.MomentsCacheStroe;
import com.valdatro.handneartech.constants.State;
import com.valdatro.handneartech.utils.NetworkUtils;

import java.util.List;

class MomentInfoHandler extends Handler {
    final com.valdatro.handneartech.activities.MomentInfoActivity activity;

    MomentInfoHandler(com.valdatro.handneartech.activities.MomentInfoActivity momentinfoactivity)
    {
        activity = momentinfoactivity;
    }

    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        switch(message.what)
        {
        default:
            break;

        case 1:
            // arg1 is stored as commentPage and then picks the branch: 1 means delete this
            // comment, any other value means reply to it.
            activity.commentPage = message.arg1;
            CommentBean cmt = (CommentBean)message.obj;
            if(activity.commentPage == 1)
            {
                // For a delete, arg2 carries the comment's list position and is handed to
                // CommentDeleteDialogListener along with the comment.
                int pos = message.arg2;
                com.valdatro.handneartech.widget.ConfirmDialog.ConfirmDialogBuilder dialog = new com.valdatro.handneartech.widget.ConfirmDialog.ConfirmDialogBuilder(activity);
                dialog.setTitle("\u786E\u5B9A\u5220\u9664\u5417\uFF1F");
                dialog.setPositiveButtonListener("\u5220\u9664", new CommentDeleteDialogListener(this, cmt, pos));
                dialog.create().show();
            } else
            {
                Object obj = message.obj;
                if(obj != null)
                {
                    // The tapped comment becomes replyTarget, and its author's name goes into the
                    // input hint. With a null obj the previous target and hint stay as they are.
                    activity.replyTarget = (CommentBean)obj;
                    activity.commentInput.setHint((new StringBuilder("\u56DE\u590D ")).append(activity.replyTarget.getComment_user_name()).toString());
                }
                activity.toggleKeyboard(true);
            }
            break;

        case 4:
            if(activity.loadingView.isShowing())
                activity.loadingView.dismiss();
            switch(message.arg1)
            {
            case 16:
            {
                List datas = CommentsCacheStroe.getInstance(AppLoader.getInstance()).getInvalidComments(String.valueOf(activity.moment.getBlog_id()));
                // After a successful delete, spareIndex drops by one. Example: spareIndex 5 with 2
                // cached invalid comments becomes 4 and shows 4 + 2 = 6.
                activity.spareIndex--;
                activity.moment.setComment_num(activity.spareIndex);
                activity.commentCountText.setText((new StringBuilder("\u8BC4\u8BBA(")).append(activity.spareIndex + datas.size()).append(")").toString());
                // The moment is re-cached under techId so the new comment_num survives leaving
                // this screen.
                MomentsCacheStroe.getInstance(AppLoader.getInstance()).cacheAt(AppLoader.getInstance(), String.valueOf(activity.techId), activity.moment, false);
                Toast.makeText(activity, "\u5220\u9664\u8BC4\u8BBA\u6210\u529F", Toast.LENGTH_SHORT).show();
                break;
            }

            case 18:
            {
                List datas = CommentsCacheStroe.getInstance(AppLoader.getInstance()).getInvalidComments(String.valueOf(activity.moment.getBlog_id()));
                // After a successful post, spareIndex rises by one. Example: 5 with 2 cached
                // invalid comments becomes 6 and shows 8.
                activity.spareIndex++;
                activity.moment.setComment_num(activity.spareIndex);
                activity.commentCountText.setText((new StringBuilder("\u8BC4\u8BBA(")).append(activity.spareIndex + datas.size()).append(")").toString());
                MomentsCacheStroe.getInstance(AppLoader.getInstance()).cacheAt(AppLoader.getInstance(), String.valueOf(activity.techId), activity.moment, false);
                Toast.makeText(activity, "\u8BC4\u8BBA\u6210\u529F", Toast.LENGTH_SHORT).show();
                break;
            }

            case 21:
                Toast.makeText(activity, "\u5220\u9664\u5FAE\u8BF4\u6210\u529F", Toast.LENGTH_SHORT).show();
                // RESULT_OK tells the caller the moment was deleted.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                break;

            default:
                break;
            }
            break;

        case 200:
            if(activity.loadingView.isShowing())
                activity.loadingView.dismiss();
            if(message.arg1 == 16)
            {
                Toast.makeText(activity, "\u5220\u9664\u8BC4\u8BBA\u5931\u8D25", Toast.LENGTH_SHORT).show();
            } else if(message.arg1 == 18)
            {
                List datas = CommentsCacheStroe.getInstance(AppLoader.getInstance()).getInvalidComments(String.valueOf(activity.moment.getBlog_id()));
                activity.commentCountText.setText((new StringBuilder("\u8BC4\u8BBA(")).append(activity.spareIndex + datas.size()).append(")").toString());
                MomentsCacheStroe.getInstance(AppLoader.getInstance()).cacheAt(AppLoader.getInstance(), String.valueOf(activity.techId), activity.moment, false);
                activity.commentAdapter.notifyDataSetChanged();
                Toast.makeText(activity, "\u8BC4\u8BBA\u5931\u8D25", Toast.LENGTH_SHORT).show();
            }
            break;

        case 512:
            // The loading view is closed only when the activity's loading flag is set.
            if(activity.loadingView.isShowing() && activity.loading)
                activity.loadingView.dismiss();
            List fetchComments = (List)message.obj;
            // A null or empty page means the end of the list, so the view is told there is no more
            // data instead of just completing.
            if(fetchComments != null && fetchComments.size() != 0)
                activity.refreshList.onRefreshComplete();
            else
                activity.refreshList.onRefreshNoMoreData();
            if(fetchComments != null)
            for(CommentBean cb : (List<CommentBean>)fetchComments)
            {
                // Each fetched comment is marked with State.SUCCESS before it is appended, so
                // pages add to the adapter's existing data and do not replace it.
                cb.setState(State.SUCCESS.getValue());
                activity.commentAdapter.getDatas().add(cb);
            }

            activity.commentAdapter.notifyDataSetChanged();
            break;

        case 1024:
            if(activity.loadingView.isShowing() && activity.loading)
                activity.loadingView.dismiss();
            activity.refreshList.onRefreshComplete();
            // A toast is shown only when no network is connected. Other fetch failures just end
            // the refresh and write to the log.
            if(!NetworkUtils.isNetworkerConnect())
                Toast.makeText(activity, "\u5F53\u524D\u7F51\u7EDC\u4E0D\u53EF\u7528\uFF0C\u8BF7\u68C0\u67E5\u60A8\u7684\u7F51\u7EDC\u8BBE\u7F6E", Toast.LENGTH_SHORT).show();
            Log.d("[error]", "\u83B7\u53D6\u8BC4\u8BBA\u5217\u8868\u5931\u8D25!");
            break;
        }
    }
}
