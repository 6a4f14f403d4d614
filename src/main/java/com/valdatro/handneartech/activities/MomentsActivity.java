package com.valdatro.handneartech.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.adapter.MomentsAdapter;
import com.valdatro.handneartech.bean.CoverBean;
import com.valdatro.handneartech.bean.MomentBean;
import com.valdatro.handneartech.cache.CommentsCacheStroe;
import com.valdatro.handneartech.cache.MomentsCacheStroe;
import com.valdatro.handneartech.cache.TechInfoCacheStroe;
import com.valdatro.handneartech.info.UnReadCommentPrompt;
import com.valdatro.handneartech.info.UnreadMessageInfo;
import com.valdatro.handneartech.moment.MomentRequester;
import com.valdatro.handneartech.thirdpart.actionsheet.ActionSheet;
import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshListView;
import com.valdatro.handneartech.utils.BlurUtil;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.HeadBitmapManager;
import com.valdatro.handneartech.utils.CachedImageLoader;
import com.valdatro.handneartech.utils.ImageOptions;
import com.valdatro.handneartech.utils.PersistentBitmapCache;
import com.valdatro.handneartech.widget.ConfirmDialog;
import com.valdatro.handneartech.widget.CustomLoadingView;

import java.util.ArrayList;
import java.util.List;

public class MomentsActivity extends BaseFragmentActivity implements ActionSheet.ActionSheetListener {

    PullToRefreshListView pullToRefreshList;
    private ImageButton leftButton;
    private RelativeLayout emptyLayout;
    RelativeLayout newMsgLayout;
    private TextView titleView;
    private ImageButton rightButton;
    private LinearLayout headerView, newMsgContainer;
    private ImageView coverImage, headImage, newMsgHead;
    private TextView fansNumberView, boundary, nicknameView, newMsgTips;
    private ListView listView;

    MomentRequester requester;
    MomentsAdapter adapter;

    // 加载
    CustomLoadingView loadingView;
    List<MomentBean> momentBeans;
    int pageIndex, techId;
    boolean loadingShown, hasCache;
    private final int pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moments);
        techId = getIntent().getIntExtra("tech_id", HandNearUserInfo.getInstance(this).getTechnician_id());

        requester = new MomentRequester(this);

        initViews();
    }

    private void initViews() {
        leftButton = (ImageButton) findViewById(R.id.btn_title_left);
        leftButton.setOnClickListener(new MomentsCloseClickListener(this));
        leftButton.setVisibility(View.VISIBLE);

        emptyLayout = (RelativeLayout) findViewById(R.id.rl_empty_layout);
        emptyLayout.setOnClickListener(new MomentsAddClickListener(this));

        rightButton = (ImageButton) findViewById(R.id.btn_title_right_select);
        rightButton.setImageResource(R.drawable.icon_topbar_menu_more);
        rightButton.setOnClickListener(new MomentsThemeClickListener(this));
        rightButton.setVisibility(View.VISIBLE);

        titleView = (TextView) findViewById(R.id.tv_title);

        loadingView = (CustomLoadingView) findViewById(R.id.loadingview);
        loadingView.setTransparentMode(2);
        loadingView.setTitle(getResources().getString(R.string.loading));

        pullToRefreshList = (PullToRefreshListView) findViewById(R.id.lv_moments_list);
        pullToRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pullToRefreshList.setOnRefreshListener(new MomentsRefreshListener(this));

        listView = pullToRefreshList.getRefreshableView();
        listView.setHeaderDividersEnabled(false);

        headerView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.moments_header, null);
        coverImage = (ImageView) headerView.findViewById(R.id.img_cover_moments_header);
        headImage = (ImageView) headerView.findViewById(R.id.img_head_moments);
        fansNumberView = (TextView) headerView.findViewById(R.id.tv_fans_number);
        boundary = (TextView) headerView.findViewById(R.id.boundry);
        nicknameView = (TextView) headerView.findViewById(R.id.tv_nickname_moments_header);
        fansNumberView.setVisibility(View.INVISIBLE);
        boundary.setVisibility(View.INVISIBLE);
        nicknameView.setVisibility(View.INVISIBLE);

        // 从缓存中加载技师信息
        try {
            int technicianId = techId;
            CoverBean bean = TechInfoCacheStroe.getInstance(this).getTechInfoById(technicianId);
            bindCover(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }

        newMsgLayout = (RelativeLayout) headerView.findViewById(R.id.rl_moments_new_msg);
        newMsgContainer = (LinearLayout) headerView.findViewById(R.id.ll_moments_new_msg);
        newMsgHead = (ImageView) headerView.findViewById(R.id.img_moments_mew_msg_head);
        newMsgTips = (TextView) headerView.findViewById(R.id.tv_moments_new_msg_tips);
        newMsgLayout.setOnTouchListener(new ConsumeTouchListener(this));

        String fileName = "/moment_cover_" + techId + ".jpeg";

        listView.addHeaderView(headerView);
        TextView headerDivider = new TextView(this);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(1, 1);
        headerDivider.setLayoutParams(params);
        headerDivider.setVisibility(View.GONE);
        listView.addFooterView(headerDivider);
        listView.setOnItemClickListener(new ItemClickListener(this));

        if (techId == HandNearUserInfo.getInstance(this).getTechnician_id()) {
            rightButton.setVisibility(View.VISIBLE);

            titleView.setText("我的微说");
            final UnreadMessageInfo info = HandNearUserInfo.getInstance(AppLoader.getInstance()).getUnreadInfo();
            if (info != null && info.isNew_comment()) {
                final UnReadCommentPrompt unReadPrompt = HandNearUserInfo
                        .getInstance(AppLoader.getInstance()).getUnReadCommentPrompt();
                if (unReadPrompt != null) {
                    newMsgLayout.setVisibility(View.VISIBLE);
                    CachedImageLoader.loadImageBitmap(this, unReadPrompt.getImgUrl(),
                            newMsgHead, R.drawable.icon_default_avatar, ImageOptions.getInstance());
                    newMsgTips.setText("你有" + unReadPrompt.getUnReadCount() + "条未读评论");
                } else {
                    newMsgLayout.setVisibility(View.GONE);
                }
            } else {
                newMsgLayout.setVisibility(View.GONE);
            }
            newMsgContainer.setOnClickListener(new MomentsCommentClickListener(this));
            headImage.setOnClickListener(new MomentsInfoClickListener(this));
            coverImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActionSheet.createBuilder(MomentsActivity.this, getSupportFragmentManager())
                            .setCancelButtonTitle("取消").setOtherButtonTitles("更换相册封面").setTag("changecover")
                            .setCancelableOnTouchOutside(true).setListener(MomentsActivity.this).show();
                }
            });
        } else {
            rightButton.setVisibility(View.INVISIBLE);
        }

        adapter = new MomentsAdapter(this, techId);
        adapter.setHandler(mHandler);
        listView.setAdapter(adapter);

        loadTechInfo();

        loadMoments(pageIndex = 1, pageSize, true);
    }

    /**
     * 获取技师个人信息
     */
    private void loadTechInfo() {
        if (!loadingView.isShowing()) {
            loadingView.show();
        }
        requester.getTechInfo(23, techId, techInfoHandler);
    }

    final void showActionSheet() {
        ActionSheet.createBuilder(this, this.getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("发微说", "评论列表", "微说访客").setTag("topbarmenu")
                .setCancelableOnTouchOutside(true).setListener(this).show();
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancle) {
    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        Log.d("[debug]", "actionSheet" + actionSheet + ",index:" + index);
        switch (index) {
            case 0:
                if (actionSheet.getTag().equals("changecover")) {
                    Intent intent = new Intent(this, ChangeMomentsCoverActivity.class);
                    startActivityForResult(intent, 256);
                } else {
                    Intent intent = new Intent(this, MomentsEditActivity.class);
                    this.startActivityForResult(intent, 512);
                }
                break;
            case 1:
                Intent intent = new Intent(this, CommentListActivity.class);
                this.startActivity(intent);
                break;
            case 2:
                startActivity(new Intent(this, MomentsGuestsActivity.class));
                break;
        }
    }

    private Handler techInfoHandler = new MomentsTechInfoHandler(this);

    /**
     * 绑定用户头像、昵称、粉丝数
     */
    void bindCover(CoverBean resultBean) {
        if (resultBean == null) {
            return;
        }
        fansNumberView.setVisibility(View.VISIBLE);
        boundary.setVisibility(View.VISIBLE);
        nicknameView.setVisibility(View.VISIBLE);

        CachedImageLoader.loadImageBitmap(this, resultBean.getHead_photo(), headImage,
                R.drawable.icon_moment_default_picture, ImageOptions.getInstance());
        if (resultBean.getGender_code() == 0) {
            nicknameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_male_white, 0);
        } else {
            nicknameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_female_white, 0);
        }
        nicknameView.setText(resultBean.getNick_name());
        if (techId != HandNearUserInfo.getInstance(this).getTechnician_id()) {
            titleView.setText(resultBean.getNick_name());
        }
        if (resultBean.getFavorite_num() > 0) {
            boundary.setVisibility(View.VISIBLE);
            fansNumberView.setVisibility(View.VISIBLE);
            fansNumberView.setText(resultBean.getFavorite_num() + " " + "粉丝");
        } else {
            boundary.setVisibility(View.GONE);
            fansNumberView.setVisibility(View.GONE);
        }

    }

    /**
     * 判断是否显示无内容页面
     *
     * @param isShow 是否允许显示
     */
    void updateEmptyView(boolean isShow) {
        if (isShow) {
            if (adapter.getDatas().size() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                emptyLayout.setVisibility(View.GONE);
            }
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 判断图片文件名是否相同
     */
    final boolean isSameFileName(String full_name_1, String full_name_2) {
        if (full_name_1 == null || full_name_2 == null) {
            return false;
        }
        String fileName_1 = full_name_1.substring(full_name_1.lastIndexOf("/") + 1, full_name_1.length());
        String fileName_2 = full_name_2.substring(full_name_2.lastIndexOf("/") + 1, full_name_2.length());
        return fileName_1.equals(fileName_2);
    }

    /**
     * 显示重新发送对话框
     */
    final private void showResendDialog(final MomentBean moment) {
        ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(this);
        builder.setTitle("由于网络超时发送失败是否重发?");
        builder.setNegativeButtonListener("重发", new MomentCommitDialogListener(this, moment));
        builder.setPositiveButtonListener("删除", new MomentDeleteDialogListener(this, moment));
        builder.create().show();
    }

    /**
     * 加载微说列表信息
     */
    final void loadMoments(int pageIndex, int pageSize, boolean first) {
        List<MomentBean> datas = getMomentCache();
        // 缓存中没有数据，从网络中请求
        if (datas == null) {
            if (!loadingView.isShowing()) {
                loadingView.show();
            }
            Log.d("[debug]", "显示网络请求微说数据");
            requester.getMomentsList(22, techId, pageIndex, pageSize, mHandler);
        } else if (datas.size() > 0) {
            // 缓存数据已加载，重新请求网络数据
            hasCache = true;
            if (loadingView.isShowing() && loadingShown) {
                loadingView.dismiss();
            }
            Log.d("[debug]", "显示微说缓存数据:" + datas.toString());
            List<MomentBean> result = new ArrayList<MomentBean>();
            for (MomentBean moment : datas) {
                CommentsCacheStroe
                        .getInstance(AppLoader.getInstance()).getInvalidComments(String.valueOf(moment.getBlog_id()));
                moment.setComment_num(moment.getComment_num());
                result.add(moment);
            }
            setMomentList(result);

            adapter.setDatas(momentBeans);
            requester.getMomentsList(22, techId, pageIndex, pageSize, mHandler);
        } else {
            if (!loadingView.isShowing()) {
                loadingView.show();
            }
            Log.d("[debug]", "显示网络请求微说数据");
            requester.getMomentsList(22, techId, pageIndex, pageSize, mHandler);
        }
    }

    void setMomentList(List<MomentBean> list) {
        this.momentBeans = list;
    }

    Handler mHandler = new MomentsListHandler(this);

    public List<MomentBean> getMomentCache() {
        List<MomentBean> datas = new ArrayList<MomentBean>();
        List<MomentBean> list = MomentsCacheStroe.getInstance(AppLoader.getInstance()).getCache(String.valueOf(techId));
        if (list != null) {
            for (MomentBean data : list) {
                datas.add(data);
            }
        }
        return datas;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 512:// 编辑微说
                    List<MomentBean> datas = new ArrayList<MomentBean>();
                    for (MomentBean data1 : getMomentCache()) {
                        datas.add(data1);
                    }
                    adapter.setDatas(datas);
                    break;
                case 768:// 修改头像
                    headImage.setImageBitmap(HeadBitmapManager.getinstance(HandNearUserInfo.getInstance(
                            AppLoader.getInstance()).getTech_min_image()).getHeadbitmap());
                    break;
                case 256:// 修改封面
                    String fileName2 = "/moment_cover_" + techId + ".jpeg";
                    PersistentBitmapCache imageCache2 = PersistentBitmapCache.getInstance();
                    Bitmap cover = imageCache2.getBitmapFromCache(fileName2);
                    if (cover == null) {
                        cover = imageCache2.getBitmapFromLocal(fileName2);
                    }
                    if (cover != null) {
                        long currentTimeMillis2 = System.currentTimeMillis();
                        BlurUtil.showBlur(MomentsActivity.this, cover, coverImage);
                        Log.d("[debug]", "--->模糊效果耗时:" + (System.currentTimeMillis() - currentTimeMillis2) + "ms");
                    }
                    break;
            }
            updateEmptyView(true);
        }
    }

}
