/*
 * Shows the rooms that have calls as a pull-to-refresh list and pages through them 20 rooms at a
 * time. onResume and load-more both go through requestRooms, which tags one shared RoomsHandler
 * with the load type before posting CallingRoomsListGet. The reply's what decides whether the
 * adapter's list is replaced (first page) or appended to (next page). pageId is the state the two
 * paths share: the handler resets it on a first page and advances it after every non-empty page.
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.adapter.CallMessageAdapter;
import com.valdatro.handneartech.bean.CallMessageBean;
import com.valdatro.handneartech.info.CallAllMessageInfo;
import com.valdatro.handneartech.info.NetBaseInfo;
import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshRecylerView;
import com.valdatro.handneartech.utils.BaseHandler;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 自助呼叫的"信息"页：有呼叫的房间列表，每页20条；点击房间进入该房间的呼叫处理页
 */
public class CallMessageFragment extends BaseFragment {

    /**
     * Built once and kept; later onCreateView calls hand back this same view, so the adapter and
     * its rows outlive view recreation.
     */
    private View rootView;
    PullToRefreshRecylerView refreshView;
    CallMessageAdapter adapter;
    /**
     * One handler serves both first-page and next-page requests; requestRooms sets its type just
     * before each request.
     */
    private RoomsHandler handler = new RoomsHandler(this);
    /**
     * 下一次加载更多请求的页码
     */
    private int pageId = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_call_all_message, null);
            refreshView = (PullToRefreshRecylerView) rootView.findViewById(R.id.recycler_view);
            // BOTH lets the list be pulled down as well as up; CallMessageRefreshListener gets
            // both gestures.
            refreshView.setMode(PullToRefreshBase.Mode.BOTH);
            RecyclerView recyclerView = refreshView.getRefreshableView();
            adapter = new CallMessageAdapter(getContext(), R.layout.call_message_item, new ArrayList<CallMessageBean>());
            adapter.setmOnRecyclerViewItemClickListener(new CallMessageItemClickListener(this));
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(adapter);
            refreshView.setOnRefreshListener(new CallMessageRefreshListener(this));
        } else {
            // A reused view may still be attached to the container of the previous view creation
            // and must be detached before it is returned again.
            ViewParent parent = rootView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onResume() {
        // onCreateView runs before the first onResume, so the adapter exists by the time this
        // reply arrives.
        super.onResume();
        // 从房间的呼叫处理页回来时刷新各房间的未处理数
        loadFirstPage();
    }

    final void loadFirstPage() {
        requestRooms(1, 1);
    }

    final void loadNextPage() {
        // pageId is the next page not yet loaded, so this asks for the page after the last
        // non-empty one.
        requestRooms(pageId, 2);
    }

    private void requestRooms(int page, int type) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("PageID", page);
        params.put("PageSize", 20);
        // The type is stored on the handler before the request goes out; per RoomsHandler's
        // contract, 1 clears the list and 2 appends to it.
        handler.setCurrentType(type);
        HttpClientConnector.HttpClientRequestCommon("API.shopManager.CallingRoomsListGet", params, handler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
    }

    /**
     * what 1 第一页（替换列表），2 下一页（追加）
     */
    static class RoomsHandler extends BaseHandler {
        /**
         * A weak reference lets the fragment be collected while a request is pending; a reply that
         * arrives after that is dropped at the null check.
         */
        WeakReference<CallMessageFragment> fragmentRef;

        RoomsHandler(CallMessageFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CallMessageFragment fragment = fragmentRef.get();
            // Replies are also dropped when onCreateView has not yet built the adapter or the
            // payload is not a NetBaseInfo.
            if (fragment == null || fragment.adapter == null || !(msg.obj instanceof NetBaseInfo)) {
                return;
            }
            NetBaseInfo netBaseInfo = (NetBaseInfo) msg.obj;
            if (netBaseInfo.isIsError()) {
                ToastUtils.showCustomMessage(netBaseInfo.getErrMsg());
                return;
            }
            CallAllMessageInfo info = null;
            try {
                // A parse failure leaves info null, so the reply counts as an empty page.
                info = JSON.parseObject(netBaseInfo.getResultString(), CallAllMessageInfo.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            List<CallAllMessageInfo.CallingRoomsListBean> rooms = info == null ? null : info.getCallingRoomsList();
            // A first page empties the list even when it brings no rooms, so an empty or
            // unparseable first page leaves an empty list.
            if (msg.what == 1) {
                fragment.adapter.getDatas().clear();
                fragment.pageId = 1;
            }
            if (rooms != null && rooms.size() > 0) {
                // pageId only advances on a non-empty page. For example, a first page of 20 rooms
                // sets it to 2, a next page of 5 rooms sets it to 3, and an empty next page leaves
                // it at 3 so the next load-more asks for page 3 again.
                fragment.pageId++;
                for (CallAllMessageInfo.CallingRoomsListBean room : rooms) {
                    CallMessageBean bean = new CallMessageBean();
                    bean.setRoomId(room.getRoomID());
                    // The adapter's room name is the room code, and its count is the number of
                    // calls in the room.
                    bean.setRoomName(room.getRoomCode());
                    bean.setCount(room.getCallings());
                    bean.setTipStr(room.getCallingContext());
                    bean.setTimeStr(room.getLastTimeDesc());
                    fragment.adapter.getDatas().add(bean);
                }
            }
            // The adapter is refreshed even when nothing was added, so a cleared first page also
            // shows up on screen.
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
