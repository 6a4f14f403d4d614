/*
 * Lets a technician pick one service item from a pull-to-refresh list and return to the caller
 * with RESULT_OK. The list starts with four locally built entries. requestProjects posts the
 * technician id and page to the server, and ProjectHandler, which holds the activity weakly,
 * either replaces or appends the parsed page in the adapter. The loading flag is set after a
 * request is sent and cleared when a reply reaches a live activity, so requests cannot overlap.
 * pageNum advances only after a non-empty page, and onCreate must build the adapter before views
 * and listeners are wired.
 */
package com.valdatro.handneartech.activities;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.adapter.ProjectChooseAdapter;
import com.valdatro.handneartech.bean.ProjectBean;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshListView;
import com.valdatro.handneartech.utils.BaseHandler;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.ToastUtils;
import com.valdatro.handneartech.widget.CustomMaskLayerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class ChooseProjectActivity extends BaseFragmentActivity implements View.OnClickListener{

    private ImageButton leftButton;
    private TextView titleView;
    private TextView rightButton;


    /**
     * Read from stored user info in initProjects; requestProjects reads the id again instead of
     * using this field.
     */
    private int technicianId;

    CustomMaskLayerView maskView;
    PullToRefreshListView refreshList;
    private ListView listView;

    ProjectChooseAdapter adapter;
    /**
     * Backing list passed to the adapter constructor; initProjects fills it before the adapter is
     * attached to the list view.
     */
    private ArrayList<ProjectBean> projects =new ArrayList<>();

    /**
     * Created as a field so it exists before any request; it reaches the activity only through a
     * weak reference, so a pending reply does not keep the activity reachable.
     */
    private ProjectHandler mHandler = new ProjectHandler(this);

    /**
     * Next page to ask for, starting at 1; the handler increments it only when a reply holds at
     * least one item, so an empty or failed page is asked for again next time.
     */
    int pageNum = 1;
    private boolean loading = false;

    private void initProjects(){
        technicianId = HandNearUserInfo.getInstance(this).getTechnician_id();
        adapter = new ProjectChooseAdapter(this,projects);

        // 测试数据
        for(int i = 0;i < 4;i++){
            // Builds four entries with ids 0 to 3, durations 60 down to 57 and names numbered the
            // same way.
            ProjectBean item = new ProjectBean();
            item.setCommodity_id(i);
            item.setDuration(60 - i);
            item.setCommodity_name("项目 " + i);
            projects.add(item);
        }

    }

    private void bindListeners(){

        leftButton.setOnClickListener(this);

        rightButton.setOnClickListener(this);

        maskView.setmReloadCallback(new ChooseProjectReloadListener(this));

        refreshList.setOnRefreshListener(new ProjectListRefreshListener(this));
    }

    private void bindAdapter(){
        listView.setAdapter(adapter);
    }

    private void initView(){
        leftButton = (ImageButton)findViewById(R.id.btn_title_left);
        leftButton.setVisibility(View.VISIBLE);
        titleView = (TextView)findViewById(R.id.tv_title);
        titleView.setText("选项目");
        rightButton = (TextView)findViewById(R.id.tv_title_right);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText("提交");

        maskView = (CustomMaskLayerView)findViewById(R.id.view_mask);
        // The mask starts hidden so the entries show at once; the handler dismisses it again on
        // each reply.
        maskView.dismiss();

        refreshList = (PullToRefreshListView)findViewById(R.id.lv_projects);

        // BOTH allows pulling from the top and from the bottom, so one refresh listener receives
        // both gestures.
        refreshList.setMode(PullToRefreshBase.Mode.BOTH);

        listView = refreshList.getRefreshableView();
        listView.setDividerHeight(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.tv_title_right://提交
                // Submitting without a selection only shows a toast and keeps the screen open.
                if(adapter.getChosenProject() == null){
                    ToastUtils.showCustomMessage(ChooseProjectActivity.this,"请选择项目!");
                    return;
                }
                // The result carries the same intent that started this activity; nothing in this
                // method adds the chosen project to it.
                setResult(RESULT_OK,getIntent());
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_project);
        // initProjects must run first because it creates the adapter that bindAdapter attaches,
        // and initView must precede bindListeners because the listeners are set on the views it
        // finds.
        initProjects();
        initView();
        bindListeners();
        bindAdapter();
    }

    final void requestProjects(boolean isInit){

        // A call made while a reply is still pending is ignored, such as a second pull that comes
        // before the first reply.
        if(loading){
            return;
        }

        if(mHandler != null){
            // setCurrentType gets 2 when isInit is true and 1 otherwise; handleMessage treats 1 as
            // replacing the list and 2 as appending to it.
            mHandler.setCurrentType(isInit ? 2 : 1);
        }

        HashMap<String,Object> params = new HashMap<>();
        params.put("tech_id",HandNearUserInfo.getInstance(ChooseProjectActivity.this)
                .getTechnician_id());
        params.put("page_num",pageNum);
        // Pages hold at most 20 items, and page_num counts from 1.
        params.put("page_size",20);
        HttpClientConnector.HttpClientRequestCommon("https://app.service.example/api/tech_app/v1_8/order/tech_commodity_list", params, mHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                HttpClientConnector.EXTEND_METHOD.METHOD_1, null);

        // Set after the call returns, so it guards later calls; only handleMessage clears it.
        loading = true;
    }

    private static class ProjectHandler extends BaseHandler{
        WeakReference<ChooseProjectActivity> activityRef;

        public ProjectHandler(ChooseProjectActivity atv){
            activityRef = new WeakReference<>(atv);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // A reply for a finished or collected activity is dropped without touching any view.
            if(activityRef.get() == null || activityRef.get().isFinishing()){
                return;
            }

            ChooseProjectActivity act = activityRef.get();
            // Cleared before parsing, so every outcome, including an error or exception, lets the
            // next pull send a request.
            act.loading = false;

            try {
                act.maskView.dismiss();

                NetInfo object = (NetInfo) msg.obj;
                switch (msg.what){
                    case 1://刷新
                        // Code 0 with a non-empty page replaces the adapter contents and moves
                        // pageNum, for example from 1 to 2. A blank data string matches neither
                        // inner branch, so only the mask dismissal happens.
                        if(object != null && object.getCode() == 0){
                            String data = object.getData();
                            if(!TextUtils.isEmpty(data)){
                                ArrayList<ProjectBean> list = (ArrayList<ProjectBean>) JSON.parseArray(data,ProjectBean.class);
                                if(list != null && list.size() > 0){
                                    act.adapter.resetData(list);
                                    act.refreshList.onRefreshNoMoreData();
                                    act.pageNum ++;
                                }else {
                                    // An empty array shows the no-content mask and leaves pageNum
                                    // unchanged.
                                    act.maskView.showNoContent("没有项目!",-1);
                                    act.refreshList.onRefreshNoMoreData();
                                }
                            }
                        }else {
                            act.maskView.showError("请求出错",null,-1);
                            act.refreshList.onRefreshNoMoreData();
                        }
                        break;
                    case 2://加载更多
                        if(object != null && object.getCode() == 0){
                            String data = object.getData();
                            if(!TextUtils.isEmpty(data)){
                                ArrayList<ProjectBean> list = (ArrayList<ProjectBean>) JSON.parseArray(data,ProjectBean.class);
                                if(list != null && list.size() > 0){
                                    // Appends to what is shown; an empty page keeps both the list
                                    // and pageNum as they are.
                                    act.adapter.addData(list);
                                    act.refreshList.onRefreshNoMoreData();
                                    act.pageNum ++;
                                }else {
                                    act.refreshList.onRefreshNoMoreData();
                                }
                            }
                        }else {
                            act.maskView.showError("请求出错",null,-1);
                            act.refreshList.onRefreshNoMoreData();
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                act.maskView.showError("请求出错",null,-1);
                act.refreshList.onRefreshNoMoreData();
            }
        }
    }
}
