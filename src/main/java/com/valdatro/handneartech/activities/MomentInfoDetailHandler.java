/*
 * Applies the result of a moment-detail load to MomentInfoActivity on the thread that owns this
 * handler. Message 512 carries a MomentBean: it merges unsent cached comments with the server's
 * comments and joins the praise names. It then fills the header views, closes the loading dialog
 * and writes the moment to the moments cache. Message 1024 reports a failure: arg1 == 1 means the
 * moment is gone, and any other value shows the network error with a reload button. Both paths set
 * activity.loading to true and end by switching the no-network view.
 */
package com.valdatro.handneartech.activities;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.CommentBean;
import com.valdatro.handneartech.bean.ImageBean;
import com.valdatro.handneartech.bean.MomentBean;
import com.valdatro.handneartech.bean.PraiseBean;
import com.valdatro.handneartech.cache.CommentsCacheStroe;
import com.valdatro.handneartech.cache.MomentsCacheStroe;
import com.valdatro.handneartech.constants.BlogType;
import com.valdatro.handneartech.constants.CommentType;
import com.valdatro.handneartech.constants.State;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.CachedImageLoader;
import com.valdatro.handneartech.utils.ImageOptions;

import java.util.ArrayList;
import java.util.List;

class MomentInfoDetailHandler extends Handler {

    final MomentInfoActivity activity;

    MomentInfoDetailHandler(MomentInfoActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // msg.obj is cast before the try block, so anything other than a MomentBean throws
            // here rather than being caught below.
            case 512:
                activity.moment = (MomentBean) msg.obj;
                // spareIndex keeps the server's comment count; the count heading later adds the
                // unsent comments to it.
                activity.spareIndex = activity.moment.getComment_num();
                activity.moment.setState(State.SUCCESS.getValue());
                try{
                    List<CommentBean> comments = new ArrayList<CommentBean>();
                    // Comments for this blog id that failed to send are put into the list first,
                    // ahead of all server comments.
                    List<CommentBean> unsendComments = CommentsCacheStroe.getInstance(AppLoader.getInstance()).getInvalidComments(String.valueOf(activity.blogId));
                    for (CommentBean bean : unsendComments) {
                        comments.add(bean);
                    }

                    // Any parse or view failure from here on jumps to the catch block, so views
                    // not yet set keep their previous content and the moment is not cached.
                    List<CommentBean> commentList = JSON.parseArray(activity.moment.getComment_list(), CommentBean.class);
                    for (CommentBean bean : commentList) {
                        // A server comment whose local_id matches an unsent one is skipped, so the
                        // comment is not listed twice. A server comment with a null local_id
                        // matches nothing.
                        int index = -1;
                        for (int i = 0; i < unsendComments.size(); i++) {
                            if(bean.getLocal_id() != null && bean.getLocal_id().equals(unsendComments.get(i).getLocal_id())){
                                index = i;
                                break;
                            }
                        }

                        // Only server comments without a matching unsent copy are marked SUCCESS
                        // and appended after the unsent ones.
                        if(index == -1){
                            bean.setState(State.SUCCESS.getValue());
                            comments.add(bean);
                        }
                    }

                    // The adapter gets the merged list now, but it is only refreshed by
                    // notifyDataSetChanged after the header view has been attached.
                    activity.commentAdapter.setDatas(comments);

                    List<PraiseBean> praises = JSON.parseArray(activity.moment.getPraise_list(), PraiseBean.class);
                    StringBuffer praiseBuffer = new StringBuffer("");
                    for(int i=0; i<praises.size(); i++){
                        PraiseBean praise = praises.get(i);
                        // The current technician's own praise of type COMMENT_TPRAISE shows the
                        // technician name from user info instead of the praise's nick name;
                        // praises by A and by the technician give "A,<technician name>".
                        if(praise.getUser_id() == HandNearUserInfo.getInstance(AppLoader.getInstance()).getTechnician_id() && praise.getPraise_type() == CommentType.COMMENT_TPRAISE.getValue()){
                            praiseBuffer.append(HandNearUserInfo.getInstance(activity).getTechnician_name());
                        }else{
                            praiseBuffer.append(praise.getNick_name());
                        }
                        // A comma goes between names but not after the last one, so three praises
                        // a, b, c give "a,b,c".
                        if(i != praises.size()-1){
                            praiseBuffer.append(",");
                        }
                    }

                    if(activity.moment.isHas_praised()){
                        activity.praiseText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_praise_moments_item_on, 0, 0, 0);
                    }else{
                        activity.praiseText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_praise_moments_item_off, 0, 0, 0);
                    }
                    activity.timeText.setText(activity.moment.getCreate_date_desc());

                    // Image-and-text blogs show the photo grid and hide the link card, share-link
                    // blogs do the reverse, and any other type leaves both as they were.
                    if(activity.moment.getBlog_type() == BlogType.IMAGE_AND_TEXT_BLOG.getValue()){
                        activity.photoGrid.setVisibility(View.VISIBLE);
                        activity.shareLayout.setVisibility(View.GONE);
                        List<ImageBean> imageBeans = JSON.parseArray(activity.moment.getImage_list(), ImageBean.class);
                        activity.images.clear();
                        activity.images.addAll(imageBeans);
                        activity.photoAdapter.notifyDataSetChanged();
                    }else if(activity.moment.getBlog_type() == BlogType.SHARE_LINLK_BLOG.getValue()){
                        activity.photoGrid.setVisibility(View.GONE);
                        activity.shareLayout.setVisibility(View.VISIBLE);
                        activity.shareText.setText(activity.moment.getLink_title());
                        CachedImageLoader.loadImageBitmap(activity, activity.moment.getLink_image(), activity.shareImage, R.drawable.ic_launch2, ImageOptions.getInstance());
                    }
                    // With no praises the praise line is hidden, but its text is still set to the
                    // empty buffer below.
                    if(0 == praises.size()){
                        activity.praiseListText.setVisibility(View.GONE);
                    }else{
                        activity.praiseListText.setVisibility(View.VISIBLE);
                    }
                    activity.praiseListText.setText(praiseBuffer);


                    // Content must not be null here; empty content hides the text view instead of
                    // leaving a blank line.
                    if(!activity.moment.getContent().isEmpty() )
                        activity.contentText.setText(activity.moment.getContent());
                    else
                        activity.contentText.setVisibility(View.GONE);

                    // The heading counts server comments plus unsent ones: a comment count of 5
                    // and 2 unsent comments give "评论(7)".
                    activity.commentCountText.setText("评论(" + (activity.spareIndex+unsendComments.size()) + ")");
                    activity.commentCountText.setOnClickListener(activity);

                    activity.praiseText.setText(String.valueOf(activity.moment.getPraise_num()));
                    activity.praiseText.setOnClickListener(activity);

                    // hasMoreFlag makes sure the header view is added to the list only once,
                    // however many times message 512 arrives.
                    if(!activity.hasMoreFlag){
                        activity.hasMoreFlag = true;
                        activity.commentListView.addHeaderView(activity.headerView);
                    }

                    activity.commentAdapter.notifyDataSetChanged();

                    activity.loading = true;
                    if(activity.loadingView.isShowing()){
                        activity.loadingView.dismiss();
                    }

                    // Caching is the last step in the try, so only a moment whose views were all
                    // filled gets written to the cache under the technician id.
                    MomentsCacheStroe.getInstance(AppLoader.getInstance()).cacheAt(AppLoader.getInstance(), activity.techId+"", activity.moment, false);

                }catch(Exception ex){
                    // Even on a parse failure, loading is reset and the dialog closed, so the
                    // screen is not left behind the loading dialog.
                    Log.e("[error]", "响应数据解析失败!" + ex);
                    activity.loading = true;
                    if(activity.loadingView.isShowing()){
                        activity.loadingView.dismiss();
                    }
                }
                // Runs after both success and failure of the parse, hiding the no-network view.
                activity.updateNoNetworkView(false);
                break;
            case 1024:
                if(activity.loadingView.isShowing()){
                    activity.loadingView.dismiss();
                }
                activity.loading = true;

                // arg1 == 1 means the moment was deleted: the message says so and reload is
                // hidden, as reloading cannot help; other values show the check-network text with
                // reload visible.
                if(msg.arg1 == 1){
                    activity.updateNoNetworkView(true);
                    activity.errorTitleText.setText("该条信息已删除");
                    activity.reloadButton.setVisibility(View.GONE);
                }else{
                    activity.updateNoNetworkView(true);
                    activity.errorTitleText.setText(activity.getResources().getString(R.string.check_network));
                    activity.reloadButton.setVisibility(View.VISIBLE);
                }

                break;
            default:
                break;
        }
    }
}
