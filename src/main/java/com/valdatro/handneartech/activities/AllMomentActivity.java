/*
 * Shows the shop's moments under a header with the technician's cover, avatar, nickname, fan count
 * and an unread-comment prompt. Setup first shows the cached moments for the technician, then
 * requests the tech info (code 23, answered on techInfoHandler) and page 1 of 20 moments (code 22,
 * answered on mHandler, which the adapter also gets). Only a pull up from the list end loads more.
 * Moments posted, details viewed (512) or a changed head image (768) come back through
 * onActivityResult.
 */
package com.valdatro.handneartech.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.adapter.AllMomentsAdapter;
import com.valdatro.handneartech.bean.CoverBean;
import com.valdatro.handneartech.bean.NewMomentBean;
import com.valdatro.handneartech.cache.NewMomentsCachStroe;
import com.valdatro.handneartech.cache.TechInfoCacheStroe;
import com.valdatro.handneartech.info.UnReadCommentPrompt;
import com.valdatro.handneartech.info.UnreadMessageInfo;
import com.valdatro.handneartech.moment.MomentManager;
import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshListView;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.HeadBitmapManager;
import com.valdatro.handneartech.utils.CachedImageLoader;
import com.valdatro.handneartech.utils.ImageOptions;
import com.valdatro.handneartech.widget.ConfirmDialog;
import com.valdatro.handneartech.widget.CustomLoadingView;

import java.util.ArrayList;
import java.util.List;

/**
 * 微说空间：全店技师的微说，上拉加载下一页；自己未发送成功的微说排在最前，可重发或删除
 */
public class AllMomentActivity extends BaseFragmentActivity implements View.OnClickListener {

    PullToRefreshListView pullToRefreshList;
    RelativeLayout newMsgLayout;
    ImageView headImage;
    private ImageView coverImage;
    private TextView nicknameView, fansNumberView, boundary;
    private RelativeLayout emptyLayout;
    CustomLoadingView loadingView;

    AllMomentsAdapter adapter;
    MomentManager dataLoader;
    /**
     * Replaced, not copied, by setMoments; starts empty and becomes the cached list during setup.
     */
    List<NewMomentBean> moments = new ArrayList<NewMomentBean>();
    int technicianId;
    /**
     * pageIndex 为最近一次请求的页码，pageNum 为上拉加载用的页码
     */
    int pageIndex = 1, pageNum = 1;
    /**
     * hasCache becomes true only when setup found at least one cached moment.
     */
    boolean loadingPending, hasCache;

    /**
     * Receives the moment-list replies (code 22) and is also handed to the adapter.
     */
    Handler mHandler = new MomentsHandler(this);
    /**
     * Receives the tech-info reply for request code 23.
     */
    private Handler techInfoHandler = new AllMomentHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moments);
        // Read before initViews, which uses the id for the cover cache, the moment cache key and
        // the tech-info request.
        technicianId = HandNearUserInfo.getInstance(this).getTechnician_id();
        // Created before initViews, whose last steps send the first two requests through it.
        dataLoader = new MomentManager(this);
        initViews();
    }

    private void initViews() {
        ImageButton leftButton = (ImageButton) findViewById(R.id.btn_title_left);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setOnClickListener(this);
        ImageButton rightButton = (ImageButton) findViewById(R.id.btn_title_right_select);
        rightButton.setVisibility(View.VISIBLE);
        // The title button and the empty layout each get their own AddMomentClickListener.
        rightButton.setOnClickListener(new AddMomentClickListener(this));
        ((TextView) findViewById(R.id.tv_title)).setText("微说空间");
        emptyLayout = (RelativeLayout) findViewById(R.id.rl_empty_layout);
        emptyLayout.setOnClickListener(new AddMomentClickListener(this));

        loadingView = (CustomLoadingView) findViewById(R.id.loadingview);
        loadingView.setTransparentMode(2);
        loadingView.setTitle(getResources().getString(R.string.loading));

        pullToRefreshList = (PullToRefreshListView) findViewById(R.id.lv_moments_list);
        // PULL_FROM_END: only a pull up from the list end reaches the refresh listener; there is
        // no pull-down reload.
        pullToRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pullToRefreshList.setOnRefreshListener(new AllMomentRefreshListener(this));
        ListView listView = pullToRefreshList.getRefreshableView();
        listView.setHeaderDividersEnabled(false);

        LinearLayout headerView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.moments_header, null);
        coverImage = (ImageView) headerView.findViewById(R.id.img_cover_moments_header);
        headImage = (ImageView) headerView.findViewById(R.id.img_head_moments);
        headImage.setOnClickListener(new AllMomentInfoClickListener(this));
        fansNumberView = (TextView) headerView.findViewById(R.id.tv_fans_number);
        boundary = (TextView) headerView.findViewById(R.id.boundry);
        nicknameView = (TextView) headerView.findViewById(R.id.tv_nickname_moments_header);
        newMsgLayout = (RelativeLayout) headerView.findViewById(R.id.rl_moments_new_msg);
        newMsgLayout.setOnTouchListener(new TouchConsumeListener(this));
        headerView.findViewById(R.id.ll_moments_new_msg).setOnClickListener(new AllMomentClickListener(this));
        showNewCommentPrompt((ImageView) headerView.findViewById(R.id.img_moments_mew_msg_head),
                (TextView) headerView.findViewById(R.id.tv_moments_new_msg_tips));
        // A failing cache read is only logged, so the list is still built, just without a cover.
        try {
            showCover(TechInfoCacheStroe.getInstance(this).getTechInfoById(technicianId));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 列表前有两行：下拉刷新列表自带的头部和封面头，MomentItemClickListener 按此换算位置
        listView.addHeaderView(headerView);
        listView.setOnItemClickListener(new MomentItemClickListener(this));

        adapter = new AllMomentsAdapter(this);
        // The adapter gets the same handler that receives the list replies.
        adapter.setHandler(mHandler);
        listView.setAdapter(adapter);
        // Shows cached moments at once; the adapter gets them only when there is at least one,
        // otherwise setDatas is not called here.
        setMoments(getMomentCache());
        if (moments.size() > 0) {
            hasCache = true;
            adapter.setDatas(moments);
        }

        // The loading view is already up when loadMoments runs with first set, so that call does
        // not show it again.
        loadingView.show();
        // 23 is the request code for the tech info, answered on techInfoHandler.
        dataLoader.getTechInfo(23, technicianId, techInfoHandler);
        // First page (pageNum is 1 here) with 20 rows per page.
        loadMoments(pageNum, 20, true);
    }

    private void showNewCommentPrompt(ImageView newMsgHead, TextView newMsgTips) {
        UnreadMessageInfo info = HandNearUserInfo.getInstance(AppLoader.getInstance()).getUnreadInfo();
        UnReadCommentPrompt prompt = HandNearUserInfo.getInstance(AppLoader.getInstance()).getUnReadCommentPrompt();
        // The prompt shows only when the unread info exists, flags a new comment, and a prompt
        // object exists; in every other case the row is hidden. Example: a count of 3 reads
        // 你有3条未读评论.
        if (info != null && info.isNew_comment() && prompt != null) {
            newMsgLayout.setVisibility(View.VISIBLE);
            CachedImageLoader.loadImageBitmap(this, prompt.getImgUrl(), newMsgHead, R.drawable.icon_default_avatar,
                    ImageOptions.getInstance());
            newMsgTips.setText("你有" + prompt.getUnReadCount() + "条未读评论");
        } else {
            newMsgLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 全店的微说（technician_id 0），每页 pageSize 条
     */
    final void loadMoments(int pageIndex, int pageSize, boolean first) {
        // Records the requested page before sending; it changes even if the request later fails.
        this.pageIndex = pageIndex;
        // Only first loads show the loading view, and only when it is not already up.
        if (first && !loadingView.isShowing()) {
            loadingView.show();
        }
        // Request code 22 with technician id 0; the reply goes to mHandler.
        dataLoader.getMomentsList(22, 0, pageIndex, pageSize, mHandler);
    }

    /**
     * 绑定封面、头像、昵称、粉丝数
     */
    final void showCover(CoverBean bean) {
        // Null leaves the header's defaults untouched.
        if (bean == null) {
            return;
        }
        CachedImageLoader.loadImageBitmap(this, bean.getBackground(), coverImage,
                R.drawable.icon_moment_default_picture, ImageOptions.getInstance());
        CachedImageLoader.loadImageBitmap(this, bean.getHead_photo(), headImage,
                R.drawable.icon_moment_default_picture, ImageOptions.getInstance());
        nicknameView.setVisibility(View.VISIBLE);
        nicknameView.setText(bean.getNick_name());
        // Gender code 0 shows the male icon; any other code shows the female one.
        nicknameView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                bean.getGender_code() == 0 ? R.drawable.icon_male_white : R.drawable.icon_female_white, 0);
        // Example: 12 favorites reads "12 粉丝"; 0 or less hides both the count and its separator.
        if (bean.getFavorite_num() > 0) {
            boundary.setVisibility(View.VISIBLE);
            fansNumberView.setVisibility(View.VISIBLE);
            fansNumberView.setText(bean.getFavorite_num() + " " + "粉丝");
        } else {
            boundary.setVisibility(View.GONE);
            fansNumberView.setVisibility(View.GONE);
        }
    }

    final void setMoments(List<NewMomentBean> list) {
        // Keeps the given list itself, so later changes to that list show up in moments.
        moments = list;
    }

    final List<NewMomentBean> getMomentCache() {
        // Never returns null: a missing cache gives an empty list, and a found one is copied into
        // a new list.
        List<NewMomentBean> datas = new ArrayList<NewMomentBean>();
        // The cache is keyed by the technician id as text, so id 57 reads key "57".
        List<NewMomentBean> list = NewMomentsCachStroe.getInstance(AppLoader.getInstance()).getCacheExt(String.valueOf(technicianId));
        if (list != null) {
            datas.addAll(list);
        }
        return datas;
    }

    final void updateEmptyView(boolean isShow) {
        // Visible only when asked to show and the adapter holds no rows; false always hides it.
        emptyLayout.setVisibility(isShow && adapter.getDatas().size() == 0 ? View.VISIBLE : View.GONE);
    }

    final boolean isSameFileName(String full_name_1, String full_name_2) {
        if (full_name_1 == null || full_name_2 == null) {
            return false;
        }
        // Compares only the part after the last '/', or the whole string when there is none, so
        // "a/b/c.jpg" and "x/c.jpg" match; null on either side gives false.
        return full_name_1.substring(full_name_1.lastIndexOf("/") + 1)
                .equals(full_name_2.substring(full_name_2.lastIndexOf("/") + 1));
    }

    /**
     * 发送失败的微说：重发或删除
     */
    final void showResendDialog(NewMomentBean moment) {
        ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(this);
        builder.setTitle("由于网络超时发送失败是否重发?");
        // Resend sits on the negative button and delete on the positive one; each listener gets
        // the moment.
        builder.setNegativeButtonListener("重发", new CommitMomentDialogListener(this, moment));
        builder.setPositiveButtonListener("删除", new DeleteMomentDialogListener(this, moment));
        builder.create().show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_title_left) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed results change nothing, not even the empty view.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 512) {// 发微说或看过详情
            // Reloads the whole list from the cache rather than from the server.
            setMoments(getMomentCache());
            adapter.setDatas(moments);
        } else if (requestCode == 768) {// 修改头像
            // Shows the head bitmap that HeadBitmapManager holds for the user's current small head
            // image.
            headImage.setImageBitmap(HeadBitmapManager.getinstance(HandNearUserInfo.getInstance(
                    AppLoader.getInstance()).getTech_min_image()).getHeadbitmap());
        }
        // Both known request codes, and any other OK result, check the empty view again.
        updateEmptyView(true);
    }
}
