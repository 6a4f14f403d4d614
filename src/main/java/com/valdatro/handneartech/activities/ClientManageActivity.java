/*
 * Shows a pull-to-refresh list of clients with three exclusive view states: loading, no content
 * and no network. Every fetch goes through requestClients. fetchClients builds 20 empty beans and
 * posts them to ClientHandler, tagged with the fetch type, so the reply is handled by the main
 * looper after the current work returns. The handler replaces the client list on init and refresh,
 * or appends to it on load more, and then gives the list to the adapter. pageNum advances only
 * when a load-more page is non-empty, and replies are ignored once the activity is finishing.
 */
package com.valdatro.handneartech.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.adapter.ClientManageAdapter;
import com.valdatro.handneartech.bean.ClientManageBean;
import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshListView;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.widget.CustomLoadingView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 客户管理
 */
public class ClientManageActivity extends BaseActivity {

    String TAG = "ClientManageActivity";
    PullToRefreshListView listView;
    ClientManageAdapter adapter;

    /**
     * On init and refresh this is replaced by the reply list; on load more it is appended to.
     * setData receives it again after each change.
     */
    List<ClientManageBean> clients = new ArrayList<>();
    /**
     * Highest page loaded so far. Load more asks for pageNum + 1 and increments this only when
     * that page has items.
     */
    int pageNum = 1;
    /**
     * Also the threshold in loadMore: fewer rows than this means the first page was short, so
     * there is nothing more to fetch.
     */
    protected int pageSize = 20;

    CustomLoadingView loadingView;
    View noContentView;
    View noNetworkView;

    ClientHandler handler = new ClientHandler(this);

    private void initView(){
        noNetworkView = findViewById(R.id.no_network);
        noContentView = findViewById(R.id.no_content);
        loadingView = (CustomLoadingView)findViewById(R.id.loading_view);
        findViewById(R.id.iv_back).setOnClickListener(new ClientManageBackListener(this));
        findViewById(R.id.tv_reload).setOnClickListener(new ReloadBindClickListener(this));
        listView = (PullToRefreshListView) findViewById(R.id.pull_listview);
        adapter = new ClientManageAdapter(clients);
        listView.setAdapter(adapter);

        listView.setOnRefreshListener(new ClientRefreshListener(this));
    }

    void initData(){
        // Without a connection no request is made and only the no-network view shows.
        if(NetworkUtils.isNetworkerConnect()){
            requestClients(true,pageNum,FETCH_INIT);
        }else {
            showNoNetwork();
        }
    }

    /**
     * Each of the three show methods leaves exactly one of loading, no-content and no-network
     * visible.
     */
    final void showLoading(){
        loadingView.show();
        noContentView.setVisibility(View.GONE);
        noNetworkView.setVisibility(View.GONE);
    }

    final void showNoNetwork(){
        loadingView.dismiss();
        noContentView.setVisibility(View.GONE);
        noNetworkView.setVisibility(View.VISIBLE);
    }

    private void showNoContent(){
        loadingView.dismiss();
        noContentView.setVisibility(View.VISIBLE);
        noNetworkView.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_manage);
        initView();
        initData();
    }

    //获取数据
    private static final int FETCH_INIT = 120;//初始化数据
    /**
     * Fetch types travel in Message.arg1 and decide how the handler merges the reply; the three
     * values only need to differ from one another.
     */
    private static final int FETCH_REFRESH = 128;//下拉刷新
    private static final int FETCH_LOAD_MORE = 121;//上拉加载更多

    final void requestClients(boolean withLoading,int page,int fetchType){
        if(withLoading){
            showLoading();
        }
        fetchClients(page,fetchType);
    }

    final void refreshData(){
        // Refresh restarts paging at 1 without the loading overlay; the handler closes the pull
        // header when the reply arrives.
        pageNum = 1;
        requestClients(false,pageNum,FETCH_REFRESH);
    }

    final void loadMore(){
        // With pageSize 20, a list of 12 rows stops here with no request, while 20 or more rows
        // asks for page pageNum + 1.
        if(listView.getRefreshableView().getCount() >= pageSize){
            requestClients(false,pageNum + 1,FETCH_LOAD_MORE);
        }else {
            listView.onRefreshNoMoreData();
        }
    }

    private void fetchClients(final int page, final int fetchType){

        // The reply is built locally as 20 default beans whatever the page, so every load-more
        // reply is non-empty and gets appended.
        ArrayList<ClientManageBean> dataList = new ArrayList<>();
        for(int i = 0;i < 20;i++){
            ClientManageBean bean = new ClientManageBean();
            dataList.add(bean);
        }
        // Message.obtain takes a pooled message with what DATA_RESULT, arg1 the fetch type and obj
        // the list; sendMessage queues it, so the handler runs after this method returns.
        handler.sendMessage(Message.obtain(handler,DATA_RESULT,fetchType,0,dataList));
    }

    /**
     * Message what codes; LIST_HANDLE also carries a fetch type in arg1.
     */
    private static final int DATA_RESULT = 21;
    private static final int LIST_HANDLE = 22;

    static class ClientHandler extends Handler{
        WeakReference<ClientManageActivity> activityRef;

        public ClientHandler(ClientManageActivity atv){
            activityRef = new WeakReference<>(atv);
        }

        @Override
        public void handleMessage(Message msg) {
            ClientManageActivity act = activityRef.get();

            if (act == null || act.isFinishing()){
                return;
            }

            switch (msg.what){
                case DATA_RESULT:
                    List<ClientManageBean> clients = (List<ClientManageBean>) msg.obj;
                    int fetchType = msg.arg1;
                    if(fetchType == FETCH_LOAD_MORE){
                        // Load more appends the page and bumps pageNum, for example from 1 to 2;
                        // an empty page marks the list as exhausted instead.
                        if(clients.size() > 0){
                            act.pageNum ++;
                            act.listView.onRefreshComplete();
                            act.clients.addAll(clients);
                            act.adapter.setData(act.clients);
                        }else {
                            act.listView.onRefreshNoMoreData();
                        }
                    }else if(fetchType == FETCH_REFRESH){

                        act.listView.onRefreshComplete();
                        // The old list is emptied, then clients points at the reply list, which
                        // setData hands to the adapter.
                        act.clients.clear();
                        act.clients = clients;

                        if(act.clients.size() == 0){
                            act.showNoContent();
                        }else {
                            act.noContentView.setVisibility(View.GONE);
                        }

                        act.adapter.setData(act.clients);
                    }else if(fetchType == FETCH_INIT){
                        // On init, an empty reply shows the no-content view and leaves clients as
                        // the empty list created with the field.
                        if(clients.size() > 0){
                            act.clients = clients;
                            act.loadingView.dismiss();
                            act.adapter.setData(act.clients);
                        }else {
                            act.showNoContent();
                        }
                    }
                    break;
                case LIST_HANDLE:
                    // Under LIST_HANDLE, refresh and load more only close the pull indicator,
                    // while init switches to the no-network view.
                    int methodType = msg.arg1;
                    if(methodType == FETCH_LOAD_MORE){
                        act.listView.onRefreshComplete();
                    }else if(methodType == FETCH_REFRESH){
                        act.listView.onRefreshComplete();
                    }else if(methodType == FETCH_INIT){
                        act.showNoNetwork();
                    }
                    break;
            }
        }
    }
}
