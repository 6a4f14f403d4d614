/*
 * Shows the comments and likes the technician has received. onCreate runs CommentSyncTask on
 * HttpTaskExecutor. That task fetches up to 100 comments, stores the ones not yet in the local
 * provider, and posts the result to syncHandler. Pages are read from the provider on a new thread
 * and posted to handler, which appends them to comments and may ask for more. A swipe deletes one
 * comment from the provider and from the list. The clear button asks for confirmation first.
 */
package com.valdatro.handneartech.activities;

import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.adapter.ReceivedCommentListAdapter;
import com.valdatro.handneartech.bean.CommentBean;
import com.valdatro.handneartech.constants.CommentType;
import com.valdatro.handneartech.contentprovider.CommentInfoContract;
import com.valdatro.handneartech.contentprovider.ProviderTool;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.handneartech.thirdpart.ptr.SPTRListView;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.HttpOperation;
import com.valdatro.handneartech.utils.HttpTaskExecutor;
import com.valdatro.handneartech.utils.LogUtil;
import com.valdatro.handneartech.widget.CustomLoadingView;
import com.valdatro.handneartech.widget.MessageDialog;
import com.valdatro.handneartech.widget.SwipeMenu;
import com.valdatro.handneartech.widget.SwipeMenuListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 我的微说收到的评论和赞。新评论从服务器取来存入本地（ContentProvider），列表按页从本地读出；
 * 左滑删除一条，"清空"删除全部本地评论。
 */
public class CommentListActivity extends BaseActivity implements View.OnClickListener {

    SPTRListView listView;
    TextView clearButton;
    TextView emptyText;
    CustomLoadingView loadingView;
    ReceivedCommentListAdapter commentAdapter;
    ArrayList<CommentBean> comments = new ArrayList<CommentBean>();
    int techId;
    /**
     * 从服务器取到的最新评论 id
     */
    int lastId;
    int pageIndex;
    /**
     * 每页条数
     */
    int itemCount = 20;
    /**
     * 为 1 时，不满一页的结果从本地补足一页
     */
    int unusedCount = 1;
    boolean canLoadMore = true;
    /**
     * handler receives local pages and load-finished messages (what 2 and 1). syncHandler receives
     * the server sync result (200 or 401).
     */
    Handler handler = new CommentListLocalPageHandler(this);
    private Handler syncHandler = new CommentListHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_list);
        techId = HandNearUserInfo.getInstance(this).getTechnician_id();

        ImageButton backButton = (ImageButton) findViewById(R.id.btn_title_left);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText("评论列表");
        clearButton = (TextView) findViewById(R.id.tv_title_right);
        clearButton.setText("清空");
        // The clear button stays hidden until a page with comments arrives.
        clearButton.setVisibility(View.INVISIBLE);
        clearButton.setOnClickListener(this);
        emptyText = (TextView) findViewById(R.id.tv_empty);
        loadingView = (CustomLoadingView) findViewById(R.id.loadingview);

        listView = (SPTRListView) findViewById(R.id.lv_comment_list);
        // Only pulling at the end of the list triggers a refresh, which is how more pages are
        // loaded.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnRefreshListener(new CommentListRefreshListener(this));
        SwipeMenuListView swipeListView = listView.getRefreshableView();
        swipeListView.setMenuCreator(new CommentListSwipeMenuCreator(this));
        swipeListView.setOnMenuItemClickListener(new CommentDeleteMenuListener());
        commentAdapter = new ReceivedCommentListAdapter(this, comments);
        swipeListView.setAdapter(commentAdapter);

        // The loading view is shown before the sync starts and covers the whole server round trip.
        loadingView.show();
        HttpTaskExecutor.executeHttpTask(new CommentSyncTask());
    }

    /**
     * 从本地读出一页评论，结果交给 handler（what 2）
     */
    final void loadComments(int techId, int lastId, int offset, int count) {
        // Each call starts a new thread and returns at once. The page arrives later as a message,
        // so callers must not read comments right after calling.
        new Thread(new CommentLoadRunnable(this, -1, techId, offset, count)).start();
    }

    /**
     * 本地是否还有未显示的评论
     */
    final boolean hasComment(int techId) {
        // Counts the technician's stored rows, with techId passed as a string selection argument,
        // and compares that count with the number already shown. For example, 45 stored and 40
        // shown returns true. The provider query runs on the calling thread.
        return new ProviderTool(this).getTableNum(new String[]{"" + techId},
                CommentInfoContract.CONTENT_URI, CommentInfoContract.TECH_ID) > comments.size();
    }

    /**
     * 评论取不到时：隐藏列表，显示无内容
     */
    final void hideList() {
        listView.setVisibility(View.GONE);
        clearButton.setVisibility(View.INVISIBLE);
        emptyText.setVisibility(View.VISIBLE);
    }

    final int dpToPx(int dp) {
        // Converts using the screen density and truncates by the int cast: at density 1.5, 45 dp
        // gives 67 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    public void onClick(View v) {
        // The left title button closes the screen. The right one only opens a confirm dialog, and
        // its positive button is handled by ClearCommentsListener.
        if (v.getId() == R.id.btn_title_left) {
            finish();
        } else if (v.getId() == R.id.tv_title_right) {
            MessageDialog.MessageDialogBuilder builder = new MessageDialog.MessageDialogBuilder(this);
            builder.setTitle("温馨提示");
            builder.setMessage("确定清空所有评论吗？");
            builder.setNegativeButton("取消", new CommentListDialogListener(this));
            builder.setPositiveButton("确定", new ClearCommentsListener(this));
            builder.create().show();
        }
    }

    /**
     * 左滑菜单只有删除一项：从本地删除该评论
     */
    private class CommentDeleteMenuListener implements SwipeMenuListView.OnMenuItemClickListener {
        @Override
        public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
            // The row is removed from the list only after the provider delete reports success, so
            // the list and the store stay in step. A position past the end of the list is ignored.
            if (position < comments.size() && new ProviderTool(CommentListActivity.this).deleteTechComment(comments.get(position))) {
                comments.remove(position);
                commentAdapter.notifyDataSetChanged();
                // The last delete leaves the list view visible but swaps the clear button for the
                // empty text.
                if (comments.size() == 0) {
                    clearButton.setVisibility(View.INVISIBLE);
                    emptyText.setVisibility(View.VISIBLE);
                }
            }
            return false;
        }
    }

    /**
     * 取我的微说收到的评论和赞，本地没有的存入本地；结果交给 syncHandler：
     * 200 为新存入的评论（obj，无网络时为空表，只显示本地的），401 为服务器拒绝
     */
    private class CommentSyncTask implements Runnable {
        @Override
        public void run() {
            // fresh is posted with code 200 even when the request or parsing fails. Only a nonzero
            // server code skips it, because that branch returns after sending 401.
            ArrayList<CommentBean> fresh = new ArrayList<CommentBean>();
            try {
                HashMap<String, Object> param = new HashMap<String, Object>();
                param.put("tech_id", techId);
                param.put("comment_type", CommentType.ALL.getValue());
                param.put("page_num", 1);
                // A single request for page 1 of size 100, so no more than 100 comments are synced
                // per visit.
                param.put("page_size", 100);
                HashMap<String, Object> url = new HashMap<String, Object>();
                url.put("url", "https://api.service.example/api/common_app/v1_3/blog/comment_list");
                url.put("param", param);
                String result = (String) new HttpOperation(syncHandler, CommentListActivity.this).OperationGet(url);
                // A null response leaves info null, which skips both the 401 branch and the
                // storing.
                NetInfo info = result == null ? null : JSON.parseObject(result, NetInfo.class);
                if (info != null && info.getCode() != 0) {
                    syncHandler.sendEmptyMessage(401);
                    return;
                }
                if (info != null) {
                    // org.json digs out result_list and fastjson then maps it to beans. A missing
                    // result_list throws before the loop runs; the exception is logged and fresh
                    // stays empty.
                    List<CommentBean> list = JSON.parseArray(new JSONObject(info.getData())
                            .getJSONArray("result_list").toString(), CommentBean.class);
                    ProviderTool provider = new ProviderTool(CommentListActivity.this);
                    List<CommentBean> cached = provider.getTechComments(techId);
                    for (CommentBean bean : list) {
                        if (!isCached(cached, bean)) {
                            // A null image list is replaced by an empty one before the insert.
                            if (bean.getImage_list() == null) {
                                bean.setImage_list(new ArrayList<com.valdatro.handneartech.bean.ImageBean>());
                            }
                            provider.insertTechComment(techId, bean);
                            fresh.add(bean);
                            // lastId keeps the largest comment_id among the newly stored comments,
                            // and it is written from the task's thread.
                            lastId = Math.max(lastId, bean.getComment_id());
                        }
                    }
                }
            } catch (Exception e) {
                LogUtil.e("[error]", e);
            }
            syncHandler.obtainMessage(200, fresh).sendToTarget();
        }

        /**
         * A comment counts as cached only when comment_id, comment_type, comment_user_id and
         * blog_id all match. For example, the same id with a different type is stored as new. A
         * null cache list matches nothing.
         */
        private boolean isCached(List<CommentBean> cached, CommentBean bean) {
            for (int i = 0; cached != null && i < cached.size(); i++) {
                CommentBean c = cached.get(i);
                if (c.getComment_id() == bean.getComment_id() && c.getComment_type() == bean.getComment_type()
                        && c.getComment_user_id() == bean.getComment_user_id() && c.getBlog_id() == bean.getBlog_id()) {
                    return true;
                }
            }
            return false;
        }
    }
}
