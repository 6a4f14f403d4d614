/*
 * Shows customer remarks for a hand card number and status in a pull-to-refresh list with a grey
 * header row. It starts with 20 blank placeholder rows, sends a page 1 request on each view
 * creation and each changed query, and fetches further pages through requestListPage. Every
 * request creates a new handler tagged as refresh or load more and stores it in handler, and a
 * reply is applied only if its handler is still the stored one. A successful refresh replaces the
 * list and sets currentPage to 1; a successful load more appends and advances currentPage.
 */
package com.valdatro.handneartech.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.adapter.ConsumerRemarkAdapter;
import com.valdatro.handneartech.bean.ConsumerRemarkBean;
import com.valdatro.handneartech.bean.ConsumerRemarkListBean;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshListView;
import com.valdatro.handneartech.utils.BaseHandler;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.LogUtil;
import com.valdatro.handneartech.widget.CustomLoadingView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 顾客备注
 */
public class ConsumerRemarkFragment extends QueryFragment implements AdapterView.OnItemClickListener {
    private CustomLoadingView loadingView;
    private RelativeLayout noNetworkLayout;
    private LinearLayout noContentLayout;
    PullToRefreshListView pullToRefreshList;
    private LinearLayout headerView;
    private ConsumerRemarkAdapter adapter;

    /**
     * Rows for the adapter: 20 placeholders at first, then server results; every change is
     * followed by notifyDataSetChanged.
     */
    private List<ConsumerRemarkBean> consumers = new ArrayList<ConsumerRemarkBean>();
    /**
     * Count of pages loaded: 1 after a successful refresh and one higher after each successful
     * load more.
     */
    int currentPage = 0;
    private final int typeRefresh = 1;
    private final int typeLoadMore = 2;
    String cardNo;
    int status;
    /**
     * Holds the handler of the latest request; older handlers compare themselves against it and
     * discard their replies.
     */
    private BaseHandler handler = new ConsumerRemarkHandler(this);

    public static ConsumerRemarkFragment newInstance(String cardNo, int status) {
        ConsumerRemarkFragment fragment = new ConsumerRemarkFragment();
        Bundle args = new Bundle();
        args.putString("arg_card_no", cardNo);
        args.putInt("arg_status", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must not be null, so create the fragment through newInstance.
        Bundle bundle = getArguments();
        cardNo = bundle.getString("arg_card_no");
        status = bundle.getInt("arg_status");
        fillPlaceholders();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Each view creation sends a fresh page 1 request before the views are found.
        requestList(cardNo, status);
        View view = inflater.inflate(R.layout.fragment_consumer_info, null);

        initViews(inflater, view);

        return view;
    }

    @Override
    public void query(String cardNo, int status) {
        LogUtil.d("ConsoumerRemark", "--->query: newCardNo=" + cardNo + ", newStatus=" + status
                + ", oldCardNo=" + this.cardNo + ", oldStatus=" + this.status);
        // Requests again only when the card number or status differs from the stored pair; the new
        // cardNo must be non-null because equals is called on it.
        if (!cardNo.equals(this.cardNo) || status != this.status) {
            this.cardNo = cardNo;
            this.status = status;
            requestList(this.cardNo, this.status);
        }
    }

    private View initViews(LayoutInflater inflater, View root) {
        loadingView = (CustomLoadingView)root.findViewById(R.id.loading_view);
        noNetworkLayout = (RelativeLayout)root.findViewById(R.id.rl_no_network);
        noContentLayout = (LinearLayout)root.findViewById(R.id.no_content_layout);

        pullToRefreshList = (PullToRefreshListView)root.findViewById(R.id.list_consume);
        // Both pull directions are enabled on the list.
        pullToRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshList.setOnRefreshListener(new ConsumerRemarkRefreshListener(this));
        ListView listView = pullToRefreshList.getRefreshableView();
        listView.setOnItemClickListener(this);
        // The header reuses the remark row layout, with a grey background.
        headerView = (LinearLayout)inflater.inflate(R.layout.consumer_remark_item, null);
        headerView.setBackgroundColor(Color.rgb(238,238,238));
        listView.addHeaderView(headerView);
        listView.setDividerHeight(0);
        adapter = new ConsumerRemarkAdapter(getActivity(), consumers);
        listView.setAdapter(adapter);
        return root;
    }

    private void fillPlaceholders() {
        // Adds as many empty beans as a page holds, 20, so the list is not empty before data
        // arrives.
        for (int i=0; i<20; ++i){
            consumers.add(new ConsumerRemarkBean());
        }
    }

    /**
     * Page 1 request whose reply, if successful, clears and refills the list.
     */
    void requestList(String cardNo, int status) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("tech_id", HandNearUserInfo.getInstance(getActivity()).getTechnician_id());
        params.put("hand_card_no", cardNo);  //顾客手牌号
        params.put("status", status);  // 单据状态
        params.put("page_num", 1);  // 页索引
        params.put("page_size", 20);  // 每页显示数量


        // Each request gets its own handler carrying its type; responses to older requests are
        // ignored.
        handler = new ConsumerRemarkHandler(this);
        // Marking it as refresh makes the handler replace the list instead of appending to it.
        handler.setCurrentType(typeRefresh);

        HttpClientConnector.HttpClientRequestCommon("https://api.backend.example/api/order/search_customer_list.aspx",
                params, handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    /**
     * Fetches the given page; the load more type makes a successful reply append rows and
     * increment currentPage.
     */
    final void requestListPage(String cardNo, int status, int page) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("tech_id", HandNearUserInfo.getInstance(getActivity()).getTechnician_id());
        params.put("hand_card_no", cardNo);  //顾客手牌号
        params.put("status", status);  // 单据状态
        params.put("page_num", page);  // 页索引
        params.put("page_size", 20);  // 每页显示数量


        handler = new ConsumerRemarkHandler(this);
        handler.setCurrentType(typeLoadMore);

        HttpClientConnector.HttpClientRequestCommon("https://api.backend.example/api/order/search_customer_list.aspx",
                params, handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    private static class ConsumerRemarkHandler extends BaseHandler {
        WeakReference<ConsumerRemarkFragment> fragmentRef;

        public ConsumerRemarkHandler(ConsumerRemarkFragment fragment) {
            fragmentRef = new WeakReference<ConsumerRemarkFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            ConsumerRemarkFragment fragment = fragmentRef.get();
            // Stale replies are ignored: either the fragment is gone or a later request has
            // installed another handler.
            if(fragment == null || fragment.handler != this) {
                return;
            }
            NetInfo netInfo = (NetInfo)msg.obj;
            // Chooses replace or append from the type set when the request was made.
            if (getCurrentType() == fragment.typeRefresh) {
                // Only code 0 changes the rows; any other code leaves them untouched.
                if (netInfo.getCode() == 0) {
                    fragment.currentPage = 1;
                    fragment.consumers.clear();
                    ConsumerRemarkListBean listBean = JSON.parseObject(netInfo.getData(), ConsumerRemarkListBean.class);
                    fragment.consumers.addAll(listBean.getResult_list());
                    fragment.adapter.notifyDataSetChanged();
                }
                // Called whatever the code, so the pull indicator is released on every refresh
                // reply.
                fragment.pullToRefreshList.onRefreshComplete();
            } else {
                if (netInfo.getCode() == 0) {
                    fragment.currentPage++;
                    ConsumerRemarkListBean listBean = JSON.parseObject(netInfo.getData(), ConsumerRemarkListBean.class);
                    fragment.consumers.addAll(listBean.getResult_list());
                    fragment.adapter.notifyDataSetChanged();
                }
                // The same release of the pull indicator for load more replies.
                fragment.pullToRefreshList.onRefreshComplete();
            }
        }
    }
}
