/*
 * Shows the handled calls for one room in a pull-to-refresh list with a count label and a clear
 * button, requesting 20 rows per page. onCreateView builds the views once, reuses them on later
 * calls, and always requests page 1. Each request tags the shared EndMessageHandler with type 1
 * (first page), 2 (next page) or 3 (delete), and the handler branches on msg.what with those
 * numbers to replace, append or empty the list. pageId advances only after a page that returned
 * rows. The room id comes from the host activity when it is a CallDealActivity, otherwise 0.
 */
package com.valdatro.handneartech.fragments;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.activities.CallDealActivity;
import com.valdatro.handneartech.adapter.CallDealAdapter;
import com.valdatro.handneartech.bean.CallDealBean;
import com.valdatro.handneartech.info.CallDealInfo;
import com.valdatro.handneartech.info.NetBaseInfo;
import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshRecylerView;
import com.valdatro.handneartech.utils.BaseHandler;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 一个房间的已处理呼叫，每页20条；有删除权限时可删除该房间全部已处理消息
 */
public class CallEndMessageFragment extends BaseFragment {

    /**
     * Cached for the life of the fragment instance, so the inflated list and its adapter survive
     * view recreation.
     */
    private View rootView;
    PullToRefreshRecylerView refreshView;
    CallDealAdapter adapter;
    /**
     * The handler holds the fragment only through a WeakReference, so a late response does not
     * keep a destroyed fragment in memory.
     */
    private EndMessageHandler handler = new EndMessageHandler(this);
    /**
     * The next page to request. It is reset to 1 on a first-page response and incremented after
     * each non-empty page, so after page 1 returns rows it is 2.
     */
    private int pageId = 1;
    private Button clearButton;
    private TextView countTextView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            // Inflated with a null parent, so the layout root's own layout_ parameters are not
            // applied.
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_call_message, null);
            refreshView = (PullToRefreshRecylerView) rootView.findViewById(R.id.recycler_view);
            countTextView = (TextView) rootView.findViewById(R.id.count_tv_id);
            clearButton = (Button) rootView.findViewById(R.id.total_but_id);
            clearButton.setText("清空");
            // Stays hidden until a list response grants delete permission and at least one row is
            // loaded.
            clearButton.setVisibility(View.GONE);
            clearButton.setOnClickListener(new ClearHandledMessagesClickListener(this));
            RecyclerView recyclerView = refreshView.getRefreshableView();
            adapter = new CallDealAdapter(getContext(), R.layout.call_deal_item, new ArrayList<CallDealBean>());
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(adapter);
            refreshView.setOnRefreshListener(new CallEndRefreshListener(this));
        } else {
            // A reused view may still be attached to its old container. Android throws when adding
            // a view that already has a parent, so it is detached first.
            ViewParent parent = rootView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(rootView);
            }
        }
        // Runs on every view creation, so returning to the fragment resets the count and reloads
        // from page 1.
        countTextView.setText("共0条信息");
        loadFirstPage();
        return rootView;
    }

    private int roomId() {
        // Falls back to room 0 when the host is another activity or the fragment is detached,
        // since a null activity fails instanceof.
        return getActivity() instanceof CallDealActivity ? ((CallDealActivity) getActivity()).roomId : 0;
    }

    final void loadFirstPage() {
        requestPage(1, 1);
    }

    final void loadNextPage() {
        // Uses pageId unchanged, because the handler has already advanced it past the last page
        // that returned rows.
        requestPage(pageId, 2);
    }

    private void requestPage(int page, int type) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("PageID", page);
        params.put("PageSize", 20);
        params.put("CallingRoomInfoID", roomId());
        params.put("IsCalling", false);
        // The type is set before sending so the response knows whether to replace the list or
        // append to it.
        handler.setCurrentType(type);
        HttpClientConnector.HttpClientRequestCommon("API.shopManager.CallingRoomDetailListGet", params, handler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
    }

    /**
     * 删除该房间全部已处理消息，结果为 what 3
     */
    final void clearHandledMessages() {
        HashMap<String, Object> params = new HashMap<>();
        // Sends the room under the key CallserviceRoomInfoID, unlike the CallingRoomInfoID key
        // used by the list request, though both carry roomId().
        params.put("CallserviceRoomInfoID", roomId());
        handler.setCurrentType(3);
        HttpClientConnector.HttpClientRequestCommon("API.shopManager.CallingRoomDetailDelete", params, handler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
    }

    /**
     * what 1 第一页（替换列表），2 下一页（追加），3 清空已处理
     */
    static class EndMessageHandler extends BaseHandler {
        WeakReference<CallEndMessageFragment> fragmentRef;

        EndMessageHandler(CallEndMessageFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CallEndMessageFragment fragment = fragmentRef.get();
            // Stops quietly if the fragment is gone, its views were never built, or the message
            // carries no NetBaseInfo.
            if (fragment == null || fragment.adapter == null || !(msg.obj instanceof NetBaseInfo)) {
                return;
            }
            NetBaseInfo netBaseInfo = (NetBaseInfo) msg.obj;
            // A server error only shows a toast; the list, count and pageId stay as they were.
            if (netBaseInfo.isIsError()) {
                ToastUtils.showCustomMessage(netBaseInfo.getErrMsg());
                return;
            }
            // A successful delete empties the list locally instead of refetching, and resets the
            // label and button. pageId is left unchanged; only a type-1 response resets it.
            if (msg.what == 3) {
                ToastUtils.showCustomMessage("删除成功");
                fragment.adapter.getDatas().clear();
                fragment.adapter.notifyDataSetChanged();
                fragment.countTextView.setText("共0条信息");
                fragment.clearButton.setVisibility(View.GONE);
                return;
            }
            CallDealInfo info = null;
            // A malformed result is logged and leaves info null, which ends handling with the list
            // unchanged.
            try {
                info = JSON.parseObject(netBaseInfo.getResultString(), CallDealInfo.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (info == null) {
                return;
            }
            // On a first page the old rows are dropped and pageId reset before appending, so a
            // refresh replaces rows rather than duplicating them.
            if (msg.what == 1) {
                fragment.adapter.getDatas().clear();
                fragment.pageId = 1;
            }
            // An empty page leaves pageId as it is, so the next load asks for the same page again.
            // For example, after pages 1 and 2 return rows pageId is 3, and it stays 3 while page
            // 3 is empty.
            if (info.getCallingDetailsList() != null && info.getCallingDetailsList().size() > 0) {
                fragment.pageId++;
                for (CallDealInfo.CallingDetailsListBean call : info.getCallingDetailsList()) {
                    CallDealBean bean = new CallDealBean();
                    // Every row from this list is marked handled with 1; the other fields copy the
                    // server record field for field.
                    bean.setIsDealed(1);
                    bean.setContentStr(call.getCallingContext());
                    bean.setTimeStr(call.getCallingTimeDesc());
                    bean.setRoomStr(call.getSeatCode());
                    bean.setId(call.getID());
                    bean.setDealTimeStr(call.getEndCallingTime());
                    bean.setDealPersonStr(call.getEndCallingUserName());
                    fragment.adapter.getDatas().add(bean);
                }
            }
            // Shows the server's total, which can exceed the rows loaded so far; for example,
            // 共45条信息 with 20 rows on screen.
            fragment.countTextView.setText("共" + info.getTotals() + "条信息");
            // The clear button appears only with delete permission and at least one loaded row.
            fragment.clearButton.setVisibility(info.isHasDeletePur() && fragment.adapter.getDatas().size() > 0 ? View.VISIBLE : View.GONE);
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
