/*
 * Shows the logged-in technician's commodity list in a pull-to-refresh list, lets the user pick
 * one item, and returns it to the calling screen. onCreate builds the views, reads the technician
 * id and the source extra, then requests page one. The POST reply reaches CommodityListHandler,
 * which parses it into the shared projects list, refreshes the adapter and switches the mask layer
 * between loading, empty and content states. The adapter reports taps through SelectIndexHandler,
 * which stores the position in selectedIndex, and the submit button hands
 * projects.get(selectedIndex) back through setResult.
 */
package com.valdatro.handneartech.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.adapter.CommodityListAdapter;
import com.valdatro.handneartech.bean.CommodityBean;
import com.valdatro.handneartech.bean.CommodityListBean;
import com.valdatro.handneartech.ReloadCallback;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshListView;
import com.valdatro.handneartech.utils.BaseHandler;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.LogUtil;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.utils.ToastUtils;
import com.valdatro.handneartech.widget.CustomMaskLayerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
 * 选择项目界面
 */
public class AppointmentSelectProjectActivity extends BaseActivity
        implements View.OnClickListener, ReloadCallback {

    /**
     * Read from the INTENT_FROM extra with default 0; confirmSelection only sets a result when it
     * is 0.
     */
    private int fromSource;// 从哪里跳转过来
    /**
     * Technician id from the cached user info, sent as tech_id in every list request.
     */
    private int techId;
    private CustomMaskLayerView maskLayer;
    private TextView rightTitle;

    private ListView refreshableListView;
    private CommodityListAdapter adapter;
    PullToRefreshListView pullListView;

    /**
     * -1 means nothing is picked; otherwise it is an index into projects, so it is reset whenever
     * the list is replaced.
     */
    private int selectedIndex = -1;// 当前选择的项目
    private List<CommodityBean> projects = new ArrayList<CommodityBean>();


    private Handler selectHandler = new SelectIndexHandler(this);//用来将选择的项目索引回调到当前activity
    private BaseHandler responseHandler = new CommodityListHandler(this);

    /**
     * Static, with a weak reference, so queued messages do not keep the activity alive; a message
     * arriving after the activity is collected is dropped.
     */
    private static class SelectIndexHandler extends Handler {
        WeakReference<AppointmentSelectProjectActivity> activityRef;

        public SelectIndexHandler(AppointmentSelectProjectActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            AppointmentSelectProjectActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // msg.what carries the tapped list position.
            activity.selectedIndex = msg.what;
            LogUtil.d("SelectProject", "--->handleMessage: mSelectedIndex=" + activity.selectedIndex);
        }
    }

    /**
     * Receives list replies: msg.what 1 is handled as a first-page load, and any other value as an
     * appended page.
     */
    private static class CommodityListHandler extends BaseHandler {
        WeakReference<AppointmentSelectProjectActivity> activityRef;

        public CommodityListHandler(AppointmentSelectProjectActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            AppointmentSelectProjectActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            NetInfo netInfo = (NetInfo) msg.obj;
            if (msg.what == 1) {// 1 刷新
                // Code 0 is success; on failure the list is left unchanged and only the view state
                // below is updated.
                if (netInfo.getCode() == 0) {
                    // Later load-more requests count on from page 1.
                    activity.pageIndex = 1;
                    CommodityListBean data = JSON.parseObject(netInfo.getData(),
                            CommodityListBean.class);
                    // Only a non-empty page replaces the list, so an empty first page keeps the
                    // old items; the selection is cleared along with the list because the old
                    // positions no longer apply.
                    if (data.getResult_list().size() > 0) {
                        activity.projects.clear();
                        activity.selectedIndex = -1;
                    }
                    activity.projects.addAll(data.getResult_list());
                }
                // An empty list shows the no-content state and leaves the submit button's
                // visibility unchanged.
                if (activity.projects.size() > 0) {
                    activity.maskLayer.dismiss();
                    activity.rightTitle.setVisibility(View.VISIBLE);
                    activity.adapter.notifyDataSetChanged();
                } else {
                    activity.maskLayer.showNoContent();
                }
                // Ends the pull gesture whether or not the request succeeded.
                activity.pullListView.onRefreshComplete();
            } else {// 2 加载更多
                if (netInfo.getCode() == 0) {
                    // Example: after the first page pageIndex is 1, and one successful load-more
                    // makes it 2.
                    activity.pageIndex++;
                    CommodityListBean data = JSON.parseObject(netInfo.getData(),
                            CommodityListBean.class);
                    activity.projects.addAll(data.getResult_list());
                }
                if (activity.projects.size() > 0) {
                    activity.rightTitle.setVisibility(View.VISIBLE);
                    activity.adapter.notifyDataSetChanged();
                } else {
                    activity.maskLayer.showNoContent();
                }
                activity.pullListView.onRefreshComplete();
            }
        }
    }


    private void initView() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("选项目");
        ImageButton ibtn_back = (ImageButton) findViewById(R.id.btn_title_left);
        ibtn_back.setVisibility(View.VISIBLE);
        ibtn_back.setOnClickListener(this);
        rightTitle = (TextView) findViewById(R.id.tv_title_right);
        rightTitle.setText("提交");
        rightTitle.setOnClickListener(this);

        maskLayer = (CustomMaskLayerView) findViewById(R.id.view_mask);
        // Lets the mask layer call reload() to retry.
        maskLayer.setmReloadCallback(this);

        pullListView = (PullToRefreshListView) findViewById(R.id.lv_project);
        pullListView.setOnRefreshListener(new AppointmentRefreshListener(this));
        adapter = new CommodityListAdapter(this, projects);
        // Taps arrive as messages on selectHandler, which updates selectedIndex.
        adapter.setHandler(selectHandler);
        adapter.setIsSingleSelect(true);
        refreshableListView = pullListView.getRefreshableView();
        refreshableListView.setAdapter(adapter);
    }

    /**
     * Shows the loading mask, then asks for page one, or without a network shows the error state
     * with a delay of 500.
     */
    private void requestDatas() {
        maskLayer.showLoading();
        if (NetworkUtils.hasNetWork()) {
            loadFirstPage();
        } else {
            maskLayer.showErrorDelay(500);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_title_left) {
            finish();
        } else if (v.getId() == R.id.tv_title_right) {
            confirmSelection();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_select_project);
        // initView must run first because requestDatas uses maskLayer.
        initView();
        // Read before requestDatas because loadFirstPage puts techId into the request.
        techId = HandNearUserInfo.getInstance(this).getTechnician_id();
        fromSource = getIntent().getIntExtra("INTENT_FROM", 0);
        requestDatas();
    }

    /**
     * Same steps as requestDatas, run when the mask layer asks for a retry.
     */
    @Override
    public void reload() {
        maskLayer.showLoading();
        if (NetworkUtils.hasNetWork()) {
            loadFirstPage();
        } else {
            maskLayer.showErrorDelay(500);
        }
    }

    /**
     * 0 until the first page succeeds; after that, the number of the last page loaded.
     */
    int pageIndex = 0;
    private final int loadFirstType = 1;
    private final int loadMoreType = 2;

    /**
     * Requests the given page number, 20 items per page, with the handler's type set to
     * loadMoreType.
     */
    final void loadPage(int pageIndex) {
        String urlStr = "https://api.techapp.example/api/tech_app/v1_8/order/tech_commodity_list";
        HashMap<String, Object> params = new HashMap<>();
        params.put("tech_id", techId);
        params.put("page_num", pageIndex);
        params.put("page_size", 20);
        responseHandler.setCurrentType(loadMoreType);
        HttpClientConnector.HttpClientRequestCommon(urlStr, params, responseHandler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    /**
     * Always requests page 1, with the handler's type set to loadFirstType.
     */
    final void loadFirstPage() {
        String urlStr = "https://api.techapp.example/api/tech_app/v1_8/order/tech_commodity_list";
        HashMap<String, Object> params = new HashMap<>();
        params.put("tech_id", techId);
        params.put("page_num", 1);
        params.put("page_size", 20);
        responseHandler.setCurrentType(loadFirstType);
        HttpClientConnector.HttpClientRequestCommon(urlStr, params, responseHandler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    /*
     * 确定选中项目
     */
    private void confirmSelection() {
        // With no selection, only a toast is shown and the screen stays open.
        if (selectedIndex != -1) {
            CommodityBean selectedProject = projects.get(selectedIndex);
            Intent intent;
            switch (fromSource) {
                case 0:// 由添加预约页面跳转过来
                    if (selectedProject != null) {
                        intent = new Intent(this, AddAppointmentActivity.class);
                        intent.putExtra("chosen_project_bean", selectedProject);
                        // The chosen item goes back under chosen_project_bean with RESULT_OK; any
                        // other source finishes without setting a result.
                        setResult(RESULT_OK, intent);
                    }
                    break;
                default:
                    break;
            }
            finish();
        } else {
            ToastUtils.showCustomMessage(this, "请选择项目!");
        }
    }
}
