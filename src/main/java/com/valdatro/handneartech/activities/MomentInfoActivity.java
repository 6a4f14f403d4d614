/*
 * Shows one post: its text, photos, praise names and a paged comment list, with the post in the
 * list's header. onCreate reads the owner's id, avatar URL and name from the intent. initViews
 * then builds the header, photo grid and comment adapter and calls loadMoment. loadMoment shows
 * any cached copy of the post through momentHandler first, then asks the network for it. Tapping
 * praise updates the shared moment field and the cache at once, then sends the request whose reply
 * goes to commentHandler. Most methods read moment, so it must be set before they run.
 */
package com.valdatro.handneartech.activities;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.adapter.CommentListAdapter;
import com.valdatro.handneartech.adapter.MomentPhotosAdapter;
import com.valdatro.handneartech.bean.CommentBean;
import com.valdatro.handneartech.bean.ImageBean;
import com.valdatro.handneartech.bean.MomentBean;
import com.valdatro.handneartech.bean.PraiseBean;
import com.valdatro.handneartech.cache.CommentsCacheStroe;
import com.valdatro.handneartech.cache.MomentsCacheStroe;
import com.valdatro.handneartech.constants.CommentType;
import com.valdatro.handneartech.moment.MomentRequester;
import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshListView;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.CachedImageLoader;
import com.valdatro.handneartech.utils.ImageOptions;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.utils.ScreenUtils;
import com.valdatro.handneartech.utils.ToastUtils;
import com.valdatro.handneartech.widget.ConfirmDialog;
import com.valdatro.handneartech.widget.CustomLoadingView;
import com.valdatro.handneartech.widget.NoScrollGridView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for the header's praise, comment and delete buttons; the other
 * controls use separate listener classes that take this activity.
 */
public class MomentInfoActivity extends BaseActivity implements OnClickListener {
	private ImageButton					titleLeftButton;
	private TextView					titleText;
	TextView							sendCommentButton;
	/**
	 * Handed to the comment adapter by requestPraises as the data shown before the network reply
	 * arrives.
	 */
	private List<CommentBean>			comments							= new ArrayList<CommentBean>();
	/**
	 * Passed to ToastUtils.show as the message when an action needs the network but none is
	 * connected.
	 */
	private static final String			TOAST_MSG_NETWORK_NOT_AVAILABLE		= "TOAST_MSG_NO_NET";
	private boolean						firstLoad							= true;
	CustomLoadingView					loadingView;
	PullToRefreshListView				refreshList;
	int									commentPage							= 1;
	SimpleDateFormat					dateFormat							= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	int									loadPage							= 1;
	// 当前所选中的回复目标
	CommentBean							replyTarget;
	private RelativeLayout				noNetworkLayout;
	TextView							praiseText;
	private ImageView					avatarImage;
	private TextView					nicknameText;
	int									techId;
	TextView							reloadButton;
	EditText							commentInput;
	ListView							commentListView;
	TextView							praiseListText;
	TextView							commentCountText;
	boolean								loading;
	View								headerView;
	CommentListAdapter					commentAdapter;
	// 带点赞的转发图片
	ImageView							shareImage;
	// 转发文字
	TextView							shareText;
	// 转发
	LinearLayout						shareLayout;
	TextView							errorTitleText;
	
	private String						techHeadUrl;
	private String						techName;
	
	MomentRequester						api;
	/**
	 * Set by loadMoment; when true, updateNoNetworkView keeps the no-network layout hidden so the
	 * cached post stays visible.
	 */
	private boolean						momentCached;
	NoScrollGridView					photoGrid;
	MomentPhotosAdapter					photoAdapter;
	ArrayList<ImageBean>				images								= new ArrayList<ImageBean>();
	MomentBean							moment;
	int									currentUserId;
	boolean								hasMoreFlag;
	/**
	 * Receives both the cached post that loadMoment posts locally and the getMomentInfo reply.
	 */
	private Handler						momentHandler						= new MomentInfoDetailHandler(this);
	/**
	 * The store is keyed by the post's blog id as a string, so moment must already be non-null.
	 */
	public List<CommentBean> getCommentCache() {
		List<CommentBean> list = CommentsCacheStroe.getInstance(this).getCache(String.valueOf(moment.getBlog_id()));
		return list;
	}
	int spareIndex;
	int blogId;
	/**
	 * Returns a new ArrayList holding the store's invalid comments, so callers can add or remove
	 * items without changing the store's own list.
	 */
	public List<CommentBean> getInvalidCommentCache() {
		List<CommentBean> returnList = new ArrayList<CommentBean>();
		List<CommentBean> sourceList = CommentsCacheStroe.getInstance(this).getInvalidComments(String.valueOf(moment.getBlog_id()));
		for (CommentBean c : sourceList) {
			returnList.add(c);
		}
		return returnList;
	}
	/**
	 * Never returns null, so requestPraises always takes its cache branch.
	 */
	public List<PraiseBean> getPraiseCache() {
		return new ArrayList<PraiseBean>();
	}
	/**
	 * Receives replies to praise, cancel-praise and comment-page requests; it is also passed to
	 * the comment adapter.
	 */
	Handler	commentHandler	= new MomentInfoHandler(this);
	@Override
	protected void onCreate(Bundle saveInstance) {
		super.onCreate(saveInstance);
		setContentView(R.layout.activity_moment_info);
		// Falls back to the logged-in technician's id when no tech_id extra is given; this id also
		// decides whether the delete button is visible.
		techId = getIntent().getIntExtra("tech_id", HandNearUserInfo.getInstance(AppLoader.getInstance()).getTechnician_id());
		techHeadUrl = getIntent().getStringExtra("tech_head_url");
		techName = getIntent().getStringExtra("tech_name");
		initViews();
		// getExtras must be non-null here; initViews has already dereferenced it by this point.
		Bundle b = getIntent().getExtras();
		int ainputflag = b.getInt("inputflag");
		// An inputflag of 1 opens the keyboard straight away so the user can start typing a
		// comment.
		if (ainputflag == 1) {
			toggleKeyboard(true);
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_praise_momentsinfo_item: {
				if (!NetworkUtils.isNetworkerConnect()) {
					ToastUtils.show(AppLoader.getInstance(), TOAST_MSG_NETWORK_NOT_AVAILABLE);
					return;
				}
				String nick_name = HandNearUserInfo.getInstance(AppLoader.getInstance()).getTechnician_name();
				TextView tv = (TextView)v;
				// The current count is read back from the button's text, so that text must always
				// hold a plain integer.
				int oldNum = Integer.valueOf(tv.getText().toString());
				int operate;
				// The praise list is kept in the moment as a JSON string. It is parsed here,
				// edited, and written back at the end of this case.
				List<PraiseBean> olds = JSON.parseArray(moment.getPraise_list(), PraiseBean.class);
				PraiseBean newOne = new PraiseBean();
				newOne.setUser_id(HandNearUserInfo.getInstance(AppLoader.getInstance()).getTechnician_id());
				newOne.setNick_name(nick_name);
				newOne.setPraise_type(CommentType.COMMENT_TPRAISE.getValue());
				int index2 = -1;
				
				// Updates the screen before the server answers. Example: count 3 and not yet
				// praised gives 4, a filled icon and a new entry for the user; count 3 and already
				// praised gives 2, an empty icon and the user's entry removed.
				if (!moment.isHas_praised()) {
					// 没有点过赞 请求点赞
					moment.setHas_praised(true);
					operate = 0;
					oldNum += 1;
					// 点赞按钮
					tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_praise_moments_item_on, 0, 0, 0);
					api.commitPraise(19, currentUserId, moment.getBlog_id(), CommentType.COMMENT_TPRAISE, commentHandler);
				} else {
					// 已经点过赞 请求取消点赞
					moment.setHas_praised(false);
					operate = 1;
					oldNum -= 1;
					// Keeps the count at zero or above if the text was already 0.
					if (oldNum < 0) {
						oldNum = 0;
					}
					if (oldNum >= 0) {
						tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_praise_moments_item_off, 0, 0, 0);
						api.cancelPraiseComment(17, techId, currentUserId, moment, commentHandler);
					}
				}
				if (operate == 0) {
					olds.add(newOne);
				} else if (operate == 1) {
					// Removes only the first entry that matches both the user id and the praise
					// type, so entries of other types for the same user stay.
					for (int i = 0; i < olds.size(); i++) {
						if (olds.get(i).getUser_id() == newOne.getUser_id() && olds.get(i).getPraise_type() == CommentType.COMMENT_TPRAISE.getValue()) {
							index2 = i;
							break;
						}
					}
					if (index2 != -1) {
						olds.remove(index2);
					}
				}
				moment.setPraise_list(JSON.toJSONString(olds));
				moment.setPraise_num(oldNum);
				// Saves the edited moment under the owner's id, so loadMoment shows the new praise
				// state the next time it reads the cache.
				MomentsCacheStroe.getInstance(AppLoader.getInstance()).cacheAt(AppLoader.getInstance(), String.valueOf(techId), moment, false);
				tv.setText(String.valueOf(oldNum));
				refreshPraiseText();
				break;
			}
			case R.id.tv_comments_momentsinfo_item: {
				// Resets the page counter and clears the hint, so the input no longer shows a
				// reply prompt.
				commentPage = 1;
				commentInput.setHint("");
				toggleKeyboard(true);
				break;
			}
			case R.id.tv_delete_momentsinfo_item: {
				// Checks the connection first so no confirm dialog opens while offline.
				if (!NetworkUtils.isNetworkerConnect()) {
					ToastUtils.show(AppLoader.getInstance(), TOAST_MSG_NETWORK_NOT_AVAILABLE);
					return;
				}
				ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(this);
				builder.setTitle("确定删除吗？");
				builder.setNegativeButtonListener("取消", new MomentInfoDeleteCancelListener(this));
				builder.setPositiveButtonListener("删除", new DeleteMomentClickListener(this));
				builder.create().show();
				break;
			}
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns RESULT_OK when the user leaves with the back key, so the calling screen receives
		// a result.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(RESULT_OK);
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Despite its name, this fetches the first page of 20 text comments. It shows the comments
	 * list first, then requests the network copy.
	 */
	public void requestPraises() {
		// 从缓存获取点赞列表
		if (getPraiseCache() == null) {
			if (!loadingView.isShowing()) {
				loadingView.show();
			}
			Log.d("[debug]", "显示网络数据");
			api.getComments(moment.getBlog_id(), CommentType.COMMENT_UTEXT, 1, 20, commentHandler);
		} else {
			Log.d("[debug]", "显示缓存");
			// 显示缓存的数据
			commentAdapter.setDatas(comments);
			// 显示网络数据
			api.getComments(moment.getBlog_id(), CommentType.COMMENT_UTEXT, 1, 20, commentHandler);
		}
	}
	private void initViews() {
		api = new MomentRequester(this);
		moment = new MomentBean();
		currentUserId = 0;
		blogId = getIntent().getExtras().getInt("blog_id");
		Bundle b = getIntent().getExtras();
		// Any moment_flag other than 1 means the post arrived serialized under "data"; with 1 it
		// stays an empty MomentBean until loadMoment fills it.
		int flag = b.getInt("moment_flag");
		if (flag != 1) {
			moment = (MomentBean)b.getSerializable("data");
		}
		loadingView = (CustomLoadingView)findViewById(R.id.loadingview);
		loadingView.setTransparentMode(2);
		loadingView.setTitle(getResources().getString(R.string.loading));
		loadingView.setVisibility(View.GONE);
		noNetworkLayout = (RelativeLayout)findViewById(R.id.rl_no_network);
		reloadButton = (TextView)findViewById(R.id.tv_reload);
		reloadButton.setOnClickListener(new MomentInfoLikeListener(this));
		errorTitleText = (TextView)findViewById(R.id.tv_error_title);
		titleLeftButton = (ImageButton)findViewById(R.id.btn_title_left);
		titleLeftButton.setOnClickListener(new MomentInfoFinishListener(this));
		titleLeftButton.setVisibility(View.VISIBLE);
		titleText = (TextView)findViewById(R.id.tv_title);
		titleText.setText(getResources().getText(R.string.title_activity_moments));
		sendCommentButton = (TextView)findViewById(R.id.tv_sendcomment_momentinfo);
		// The send button starts grey and disabled; only the text watcher on commentInput can
		// change it after this.
		sendCommentButton.setTextColor(Color.parseColor("#9A9A9A"));
		sendCommentButton.setBackgroundColor(0);
		sendCommentButton.setEnabled(false);
		sendCommentButton.setOnClickListener(new CommentSubmitClickListener(this));
		commentInput = (EditText)findViewById(R.id.et_comment_momentinfo);
		commentInput.addTextChangedListener(new CommentTextWatcher(this));
		
		refreshList = (PullToRefreshListView)findViewById(R.id.lv_comments_momentinfo);
		// Pulling is allowed only at the bottom end of the list.
		refreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		commentListView = refreshList.getRefreshableView();
		refreshList.setOnRefreshListener(new MomentInfoRefreshListener(this));
		LayoutInflater inflater = LayoutInflater.from(this);
		headerView = inflater.inflate(R.layout.momentsinfo_header, null);
		praiseListText = (TextView)headerView.findViewById(R.id.tv_praiselist_momentsinfo_item);
		// 内容
		contentText = (TextView)headerView.findViewById(R.id.tv_content_momentsinfo_item);
		avatarImage = (ImageView)headerView.findViewById(R.id.iv_head);
		nicknameText = (TextView)headerView.findViewById(R.id.tv_nickname);
		CachedImageLoader.loadImageBitmap(this, techHeadUrl, avatarImage, R.drawable.icon_default_avatar, ImageOptions.getInstance());
		nicknameText.setText(techName);
		TextView deleteButton = (TextView)headerView.findViewById(R.id.tv_delete_momentsinfo_item);
		commentCountText = (TextView)headerView.findViewById(R.id.tv_comments_momentsinfo_item);
		// 点赞数量
		praiseText = (TextView)headerView.findViewById(R.id.tv_praise_momentsinfo_item);
		deleteButton.setOnClickListener(this);
		// Only the owner of the posts sees the delete button. INVISIBLE keeps its space so the row
		// layout does not shift.
		if (techId == HandNearUserInfo.getInstance(AppLoader.getInstance()).getTechnician_id()) {
			deleteButton.setVisibility(View.VISIBLE);
		} else {
			deleteButton.setVisibility(View.INVISIBLE);
		}
		timeText = (TextView)headerView.findViewById(R.id.tv_time_momentsinfo_item);
		// 转发
		shareLayout = (LinearLayout)headerView.findViewById(R.id.layout_share);
		shareText = (TextView)headerView.findViewById(R.id.tv_share);
		shareImage = (ImageView)headerView.findViewById(R.id.img_share);
		shareLayout.setOnClickListener(new MomentShareClickListener(this));
		
		photoGrid = (NoScrollGridView)headerView.findViewById(R.id.grid_photos);
		// Example on a 1080 px screen at density 3: space 15 and padding 60 give available
		// 1080-120-45=915, itemWidth 228, gridViewPadding 168, and a grid 747 px wide.
		int screenWidth = ScreenUtils.getDisplayWidth(this);
		int horizontalSpace = ScreenUtils.dip2px(this, 5);
		int globalPadding = ScreenUtils.dip2px(this, 20);
		int availableWidth = screenWidth - globalPadding * 2 - horizontalSpace * 3;
		int itemWidth = availableWidth / 4;
		int gridViewPadding = itemWidth - globalPadding;
		int gridViewWidth = availableWidth - gridViewPadding;
		photoGrid.setLayoutParams(new FrameLayout.LayoutParams(gridViewWidth, LayoutParams.WRAP_CONTENT));
		photoGrid.setOnItemClickListener(new PictureItemClickListener(this));
		photoAdapter = new MomentPhotosAdapter(this, gridViewWidth, images);
		photoGrid.setAdapter(photoAdapter);
		
		TextView footerView = new TextView(this);
		footerView.setBackgroundColor(Color.parseColor("#f5f5f5"));
		// 给listview底部加一段空白
		LayoutParams footerParam = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 30);
		footerView.setLayoutParams(footerParam);
		footerView.setVisibility(View.VISIBLE);
		commentListView.addFooterView(footerView);
		commentAdapter = new CommentListAdapter(this);
		commentAdapter.setHandler(commentHandler);
		commentListView.setAdapter(commentAdapter);
		// The techId parameter receives currentUserId, which is 0 here, and is sent with
		// getMomentInfo. The cache lookup inside loadMoment uses the techId field instead.
		loadMoment(currentUserId, blogId);
	}
	/**
	 * Builds a comma-separated list of names, such as "A,Me,B", using the current technician's
	 * name for their own praise. The line is hidden when the list is empty.
	 */
	private void refreshPraiseText() {
		// 刷新点赞区域
		List<PraiseBean> praise_list = JSON.parseArray(moment.getPraise_list(), PraiseBean.class);
		StringBuffer sb = new StringBuffer("");
		for (int i = 0; i < praise_list.size(); i++) {
			PraiseBean p = praise_list.get(i);
			// 自己点的赞显示自己的技师名
			if (p.getUser_id() == HandNearUserInfo.getInstance(AppLoader.getInstance()).getTechnician_id() && p.getPraise_type() == CommentType.COMMENT_TPRAISE.getValue()) {
				sb.append(HandNearUserInfo.getInstance(this).getTechnician_name());
			} else {
				sb.append(p.getNick_name());
			}
			if (i != praise_list.size() - 1) {
				sb.append(",");
			}
		}
		if (praise_list.size() == 0) {
			praiseListText.setVisibility(View.GONE);
		} else {
			praiseListText.setVisibility(View.VISIBLE);
		}
		praiseListText.setText(sb);
	}
	void toggleKeyboard(boolean show) {
		// toggleSoftInput flips the keyboard's state. On hiding it is called only while the input
		// method is active, so a closed keyboard is not opened.
		InputMethodManager inputMgr = (InputMethodManager)commentInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (show) {
			commentInput.requestFocus();
			inputMgr.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		} else {
			commentInput.clearFocus();
			if (inputMgr.isActive()) {
				inputMgr.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}
	/**
	 * Requests one page of 20 text comments; the page number comes from the caller.
	 */
	void loadComments(int page) {
		int loadNum = 20;
		api.getComments(moment.getBlog_id(), CommentType.COMMENT_UTEXT, page, loadNum, commentHandler);
	}
	TextView		contentText;
	TextView		timeText;
	final void loadMoment(int techId, int blogId) {
		loading = false;
		if (!loadingView.isShowing()) {
			loadingView.show();
		}
		// The cache key is the owner id field, not the techId parameter, so the cache is read for
		// the post owner whatever value the caller passes in.
		MomentBean cacheMoment = MomentsCacheStroe.getInstance(AppLoader.getInstance()).getMomentById(String.valueOf(this.techId), blogId);
		if (cacheMoment != null) {
			momentCached = true;
			moment = cacheMoment;
			// The cached post is sent through the same handler as the network reply, so both are
			// drawn by one path. The network request still follows and can replace it.
			Message msg1 = new Message();
			msg1.obj = cacheMoment;
			// 先显示缓存的动态
			msg1.what = 512;
			momentHandler.sendMessage(msg1);
			// 仍然尝试从网络获取
			api.getMomentInfo(25, techId, blogId, momentHandler);
		} else {
			momentCached = false;
			api.getMomentInfo(25, techId, blogId, momentHandler);
		}
	}
	// 以下为网络状态的显示
	final void updateNoNetworkView(boolean needShow) {
		if (needShow) {
			if (!momentCached) {
				if (noNetworkLayout.getVisibility() == View.GONE) {
					noNetworkLayout.setVisibility(View.VISIBLE);
				}
			} else {
				if (noNetworkLayout.getVisibility() == View.VISIBLE) {
					noNetworkLayout.setVisibility(View.GONE);
				}
			}
		} else {
			if (noNetworkLayout.getVisibility() == View.VISIBLE) {
				noNetworkLayout.setVisibility(View.GONE);
			}
		}
	}
}
