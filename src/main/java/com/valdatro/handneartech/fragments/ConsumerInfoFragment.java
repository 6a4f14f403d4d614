/*
 * Shows a technician's customers for one hand card number and status in a pull-to-refresh list
 * with a horizontally scrolling header row. The list starts with 20 empty placeholder rows. Every
 * view creation and every changed query sends a page 1 request, and requestListPage fetches later
 * pages. Each request installs a fresh handler tagged as refresh or load more, and a handler acts
 * only while it is still the fragment's current one, so a newer request voids older replies. On
 * success a refresh replaces the rows and resets currentPage to 1, while a load more appends and
 * increments it.
 */
package com.valdatro.handneartech.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.adapter.ConsumerExpenseAdapter;
import com.valdatro.handneartech.bean.ConsumerInfoBean;
import com.valdatro.handneartech.bean.ConsumerInfoListBean;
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
 * 顾客资料
 */
public class ConsumerInfoFragment extends QueryFragment implements AdapterView.OnItemClickListener {
    private CustomLoadingView loadingView;
    private RelativeLayout noNetworkLayout;
    private LinearLayout noContentLayout;
    PullToRefreshListView pullToRefreshList;
    private RelativeLayout headerView;
    private ConsumerExpenseAdapter adapter;

    /**
     * Filled with placeholders in onCreate, cleared and refilled by a successful refresh, and
     * extended by a successful load more; each change is followed by notifyDataSetChanged.
     */
    private List<ConsumerInfoBean> consumers = new ArrayList<ConsumerInfoBean>();
    /**
     * Last page loaded: 0 before any data, 1 after a refresh, then one more per load more, so a
     * refresh followed by two load mores gives 3.
     */
    int currentPage = 0;
    private final int typeRefresh = 1;
    private final int typeLoadMore = 2;
    int status;
    String cardNo = "";
    /**
     * Replaced on every request; only the instance stored here has its responses applied.
     */
    private BaseHandler handler = new ConsumerInfoHandler(this);

    public static ConsumerInfoFragment newInstance(String cardNo, int status) {
        ConsumerInfoFragment fragment = new ConsumerInfoFragment();
        Bundle args = new Bundle();
        args.putString("arg_card_no", cardNo);
        args.putInt("arg_status", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Arguments are required here and come from newInstance.
        cardNo = bundle.getString("arg_card_no");
        status = bundle.getInt("arg_status");
        fillPlaceholders();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Runs on every view creation. Each run sends a fresh page 1 request before the views
        // are found.
        requestList(cardNo, status);
        View view = inflater.inflate(R.layout.fragment_consumer_info, null);

        initViews(inflater, view);

        return view;
    }

    @Override
    public void query(String cardNo, int status) {
        LogUtil.d("ConsoumerRemark", "--->query: newCardNo=" + cardNo + ", newStatus=" + status
                + ", oldCardNo=" + this.cardNo + ", oldStatus=" + this.status);
        // Only a changed card number or status sends a request, so repeating the same query does
        // nothing; cardNo must not be null because equals is called on it.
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
        // Mode BOTH allows pulling from both the top and the bottom of the list.
        pullToRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshList.setOnRefreshListener(new ConsumerInfoRefreshListener(this));
        ListView listView = pullToRefreshList.getRefreshableView();
        listView.setOnItemClickListener(this);
        //修改list的touch监听器
        ScrollTouchListener listener = new ScrollTouchListener();
        listView.setOnTouchListener(listener);
        // The header uses the same item layout as the rows, on a grey background, and is also
        // passed to the adapter.
        headerView = (RelativeLayout)inflater.inflate(R.layout.consumer_info_item, null);
        headerView.setBackgroundColor(Color.rgb(238,238,238));
        listView.addHeaderView(headerView);
        listView.setDividerHeight(0);
        adapter = new ConsumerExpenseAdapter(getActivity(), R.layout.consumer_info_item, consumers, headerView);
        listView.setAdapter(adapter);
        return root;
    }

    private void fillPlaceholders() {
        // Adds as many empty beans as page_size, 20, so a page of blank rows shows until the first
        // successful response clears them.
        for (int i=0; i<20; ++i){
            consumers.add(new ConsumerInfoBean());
        }
    }

    /**
     * Always asks for page 1 with 20 per page for the logged-in technician; a successful reply
     * clears and replaces the list.
     */
    void requestList(String cardNo, int status) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("tech_id", HandNearUserInfo.getInstance(getActivity()).getTechnician_id());
        params.put("hand_card_no", cardNo);
        params.put("status", status);
        params.put("page_num", 1);
        params.put("page_size", 20);

        // Each request gets its own handler carrying its type; responses to older requests are
        // ignored.
        handler = new ConsumerInfoHandler(this);
        handler.setCurrentType(typeRefresh);

        HttpClientConnector.HttpClientRequestCommon("https://api.backend.example/api/order/search_customer_list.aspx",
                params, handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    /**
     * Same request as requestList but for the given page, and its handler is typed as load more,
     * so a successful reply is appended.
     */
    final void requestListPage(String cardNo, int status, int page) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("tech_id", HandNearUserInfo.getInstance(getActivity()).getTechnician_id());
        params.put("hand_card_no", cardNo);
        params.put("status", status);
        params.put("page_num", page);
        params.put("page_size", 20);

        handler = new ConsumerInfoHandler(this);
        handler.setCurrentType(typeLoadMore);

        HttpClientConnector.HttpClientRequestCommon("https://api.backend.example/api/order/search_customer_list.aspx",
                params, handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    class ScrollTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            ListView list = ((ListView)v);
            if (list.pointToPosition((int)event.getX(), (int)event.getY()) < 0) {
                return true;
            }

            ((HorizontalScrollView)headerView.findViewById(R.id.horizontalScrollView1)).onTouchEvent(event);
            return false;
        }
    }

    private static class ConsumerInfoHandler extends BaseHandler {
        WeakReference<ConsumerInfoFragment> fragmentRef;

        public ConsumerInfoHandler(ConsumerInfoFragment fragment) {
            fragmentRef = new WeakReference<ConsumerInfoFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            ConsumerInfoFragment fragment = fragmentRef.get();
            // Drops the message when the fragment has been collected or a newer request has
            // replaced this handler.
            if(fragment == null || fragment.handler != this) {
                return;
            }
            NetInfo netInfo = (NetInfo)msg.obj;
            // The type was set when the request was made, so refresh and load more replies are
            // told apart without inspecting the payload.
            if (getCurrentType() == fragment.typeRefresh) {
                // A non-zero code leaves the list as it is; only the pull indicator is reset
                // below.
                if (netInfo.getCode() == 0) {
                    fragment.currentPage = 1;
                    fragment.consumers.clear();
                    ConsumerInfoListBean listBean = JSON.parseObject(netInfo.getData(),ConsumerInfoListBean.class);
                    fragment.consumers.addAll(listBean.getResult_list());
                    fragment.adapter.notifyDataSetChanged();
                }
                // Runs on success and failure alike, so the pull gesture does not stay in its
                // refreshing state.
                fragment.pullToRefreshList.onRefreshComplete();
            } else {
                if (netInfo.getCode() == 0) {
                    fragment.currentPage++;
                    ConsumerInfoListBean listBean = JSON.parseObject(netInfo.getData(), ConsumerInfoListBean.class);
                    fragment.consumers.addAll(listBean.getResult_list());
                    fragment.adapter.notifyDataSetChanged();
                }
                fragment.pullToRefreshList.onRefreshComplete();
            }
        }
    }
}
