/*
 * Technician picker for one service. onCreate builds the hint banner, the title bar, the
 * pull-to-refresh list and a three-column filter bar, then sends a GET for the technician list of
 * the service id from the intent, carrying the order, status and level filter fields.
 * TechListHandler gets the NetInfo reply and replaces or appends rows in the shared technicians
 * list behind the adapter. A message from the adapter, whose what is a row index, reaches
 * SelectResultHandler. That handler returns the chosen technician as the activity result and
 * finishes. Both handlers hold the activity weakly, so a reply that arrives after it is
 * garbage-collected is dropped.
 */
package com.valdatro.handneartech.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.adapter.TechnicianListAdapter;
import com.valdatro.handneartech.bean.TechLevelBean;
import com.valdatro.handneartech.bean.TechnicianBean;
import com.valdatro.handneartech.bean.ZoneFilterBean;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshListView;
import com.valdatro.handneartech.utils.BaseHandler;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.PreferenceUtils;
import com.valdatro.handneartech.widget.CustomMaskLayerView;
import com.valdatro.handneartech.widget.PopSelectionView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderSelectTechActivity extends BaseActivity implements View.OnClickListener {

    PullToRefreshListView pullList;
    private ListView listView;
    private TechnicianListAdapter adapter;
    /**
     * -1 means no choice; any other value is an index into technicians, taken from a message's
     * what.
     */
    private int selectedIndex = -1;

    int servicesId;
    /**
     * Not sent with the request; reset to 1 on a successful refresh and incremented on each
     * successful reply of any other type.
     */
    int pageNo = 0;
    /**
     * Tags stored on listCallback by setCurrentType; TechListHandler replaces the list for
     * REFRESH_TYPE and appends for any other type.
     */
    private final int REFRESH_TYPE = 1;
    private final int LOAD_MORE_TYPE = 2;
    /**
     * The adapter is built on this same list object, so it must be changed in place with
     * clear/addAll; assigning a new list would leave the adapter showing the old rows.
     */
    private List<TechnicianBean> technicians = new ArrayList<>();

    private BaseHandler listCallback = new TechListHandler(this);
    CustomMaskLayerView maskLayer;

    private PopSelectionView filterView;
    private List<ZoneFilterBean> leftFilters, middleFilters, rightFilters;

    /**
     * Sent as order_by; its values match the middle filter ids 1 and 2.
     */
    int orderBy = 1;

    /**
     * Sent as status; -1 matches the leading "全部状态" entry, and 0 and 1 match the other two left
     * entries.
     */
    int statusFilter = -1;
    /**
     * Sent as level; 0 matches the cached level whose id is 0, which initFilters relabels "全部级别".
     */
    int levelFilter = 0;

    private void initView() {
        RelativeLayout ll_hint = (RelativeLayout) findViewById(R.id.ll_hint);
        // The banner shows unless the stored flag is true; a missing flag reads as false.
        if (PreferenceUtils.getInstance().getBoolean("HIND_HINT_OF_SELECT_TECH", false)){
            ll_hint.setVisibility(View.GONE);
        }else {
            ll_hint.setVisibility(View.VISIBLE);
        }
        findViewById(R.id.close_icon).setOnClickListener(new HideHintClickListener(this, ll_hint));

        getLeftImageView().setVisibility(View.GONE); //隐藏返回箭头
        getTv_my_left().setVisibility(View.VISIBLE);
        getTv_my_left().setText("取消");
        getTv_my_left().setOnClickListener(new OrderBackClickListener(this));

        getTv_title().setText("选择技师");

        maskLayer = (CustomMaskLayerView) findViewById(R.id.view_mask);
        pullList = (PullToRefreshListView) findViewById(R.id.list_tech);
        pullList.setOnRefreshListener(new OrderSelectRefreshListener(this));

        adapter = new TechnicianListAdapter(this, technicians);
        // handler is declared at the end of the class, but all field initializers run during
        // construction, before onCreate, so it is already non-null here.
        adapter.setHandler(handler);
        listView = pullList.getRefreshableView();
        listView.setAdapter(adapter);

        filterView = (PopSelectionView) findViewById(R.id.layout_top);
        // The default labels are the names of the first left entry, the first middle entry and the
        // level entry with id 0.
        filterView.initView(3, "全部状态", "按排位显示", "全部级别");
        filterView.setOnPopSelectItemListener(new OrderSelectTechFilterSelectListener(this));
        // Must run before the setXxxDatas calls below, because the three filter lists are null
        // until it runs.
        initFilters();
        filterView.setLeftDatas(leftFilters);
        filterView.setMiddDatas(middleFilters);
        filterView.setRightDatas(rightFilters);
        filterView.setDefault("全部状态", "按排位显示", "全部级别");

    }
    /**
     * Returns RESULT_OK with id 0 and an empty number, so the caller gets an explicit empty choice
     * rather than a cancelled result.
     */
    public void backdealwith(){
        Intent intent = new Intent();
        intent.putExtra("KEY_SELECTED_TECH_ID", 0);
        intent.putExtra("KEY_SELECTED_TECH_NO", "");
        setResult(RESULT_OK, intent);
        finish();
    }
    @Override
    public void onBackPressed() {
        backdealwith();
        super.onBackPressed();
    }
    @Override
    public void onClick(View v) {
        // With no row chosen it finishes without setResult, so the caller gets the default
        // cancelled result; this path never puts KEY_SELECTED_TECH_INFO.
        if (v.getId() == R.id.tv_title_right) {
            if (selectedIndex != -1) {
                TechnicianBean technicianBean = technicians.get(selectedIndex);

                Intent intent = new Intent();
                intent.putExtra("KEY_SELECTED_TECH_ID", technicianBean.getTechnician_id());
                intent.putExtra("KEY_SELECTED_TECH_NO", technicianBean.getTechnician_no());
                setResult(RESULT_OK, intent);
            }
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setIsTitleBar(true);
        setContentView(R.layout.activity_order_select_tech);

        initView();

        // Defaults to 0 when the extra is missing; kept in a field so a later request can reuse
        // it.
        servicesId = getIntent().getIntExtra("KEY_SERVICES_ID", 0);
        loadTechList(servicesId);
        maskLayer.showLoading();
    }

    private void initFilters() {
        leftFilters = new ArrayList<>();
        // The left column is "全部状态" with id -1, followed by ids 0 and 1 in this order.
        String[] leftNames = {"空闲", "上钟"};
        int[] leftIds = {0, 1};
        ZoneFilterBean filter = new ZoneFilterBean();
        filter.setId(-1);
        filter.setName("全部状态");
        leftFilters.add(filter);
        for (int i = 0; i < leftNames.length; i++) {
            filter = new ZoneFilterBean();
            filter.setName(leftNames[i]);
            filter.setId(leftIds[i]);
            leftFilters.add(filter);
        }

        // 右侧筛选条件，从Level缓存中获取
        rightFilters = new ArrayList<>();
        // Levels come from the cached user info, so an empty cache gives an empty right column.
        List<TechLevelBean> techLevelList = HandNearUserInfo.getInstance(AppLoader.getInstance()).getTechLevelList();
        String[] rightNames = new String[techLevelList.size()];
        int[] rightIds = new int[techLevelList.size()];
        for(int i=0;i<techLevelList.size();i++){
            rightNames[i] = techLevelList.get(i).getLevel_name();
            rightIds[i] = techLevelList.get(i).getLevel_id();
        }
        for (int i = 0; i < rightNames.length; i++) {
            filter = new ZoneFilterBean();
            filter.setName(rightNames[i]);
            filter.setId(rightIds[i]);
            // For example, cached levels (0, "A") and (3, "B") become "全部级别" with id 0 and "B"
            // with id 3.
            if (filter.getId() == 0) {
                filter.setName("全部级别");
            }
            rightFilters.add(filter);
        }

        // 中间筛选条件
        middleFilters = new ArrayList<>();
        // The middle column is id 1 ("按排位显示") followed by id 2.
        String[] middleNames = {"按钟数显示"};
        int[] middleIds = {2};
        filter = new ZoneFilterBean();
        filter.setId(1);
        filter.setName("按排位显示");
        middleFilters.add(filter);
        for (int i = 0; i < middleNames.length; i++) {
            filter = new ZoneFilterBean();
            filter.setName(middleNames[i]);
            filter.setId(middleIds[i]);
            middleFilters.add(filter);
        }
    }

    /**
     * With the defaults, the params are services_id = the given id, order_by = 1, status = -1 and
     * level = 0; no page number is sent.
     */
    final void loadTechList(int servicesId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("services_id", servicesId);
        params.put("order_by", orderBy);
        params.put("status", statusFilter);
        params.put("level", levelFilter);

        // Set before the request so the reply is read as a refresh; listCallback is shared by
        // every request, so a newer request overwrites this tag.
        listCallback.setCurrentType(REFRESH_TYPE);
        HttpClientConnector.HttpClientRequestCommon("https://api.service.example/api2.0/tech/selecttechlist.aspx", params, listCallback,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_GET, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }
    final void onLoadProgress(int reqType, int currentProgress) {
    }
    /**
     * msg.what is the chosen row index; -1 finishes without setting a result.
     */
    private static class SelectResultHandler extends Handler {
        WeakReference<OrderSelectTechActivity> activityRef;
        public SelectResultHandler(OrderSelectTechActivity activity) {
            activityRef = new WeakReference<OrderSelectTechActivity>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            OrderSelectTechActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.selectedIndex = msg.what;
            if (activity.selectedIndex != -1) {
                TechnicianBean technicianBean = activity.technicians.get(activity.selectedIndex);

                Intent intent = new Intent();
                intent.putExtra("KEY_SELECTED_TECH_ID", technicianBean.getTechnician_id());
                intent.putExtra("KEY_SELECTED_TECH_NO", technicianBean.getTechnician_no());
                // The info is the engineer name, three spaces, then the level title.
                intent.putExtra("KEY_SELECTED_TECH_INFO", technicianBean.getEngineer_name()+"   "+technicianBean.getLeveltitle());
                activity.setResult(RESULT_OK, intent);
            }
            activity.finish();
        }
    }

    private static class TechListHandler extends BaseHandler {
        WeakReference<OrderSelectTechActivity> activityRef;
        public TechListHandler(OrderSelectTechActivity activity) {
            activityRef = new WeakReference<OrderSelectTechActivity>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            OrderSelectTechActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            NetInfo data = (NetInfo) msg.obj;
            // Reads the tag that loadTechList set on this same handler.
            if (getCurrentType() == activity.REFRESH_TYPE) {
                if (data.getCode() == 0) {
                    if (activity.maskLayer.isShowing()) {
                        activity.maskLayer.dismiss();
                    }
                    // The old rows are dropped only on success, so a failed refresh keeps the
                    // current list.
                    activity.pageNo = 1;
                    activity.technicians.clear();

                    List<TechnicianBean> list = JSON.parseArray(data.getData(), TechnicianBean.class);
                    activity.technicians.addAll(list);
                    activity.adapter.notifyDataSetChanged();
                }
                // Checked even when the code is not 0, so a failed first load with no rows shows
                // the no-content view.
                if (activity.technicians.size() == 0) {
                    activity.maskLayer.showNoContent();
                }
                // Called on success and on failure, so the pull indicator always stops.
                activity.pullList.onRefreshComplete();

            } else {
                if (data.getCode() == 0) {
                    activity.pageNo++;
                    List<TechnicianBean> list = JSON.parseArray(data.getData(), TechnicianBean.class);
                    activity.technicians.addAll(list);
                    activity.adapter.notifyDataSetChanged();
                }
                // As with a refresh, the pull indicator stops whatever the reply code.
                activity.pullList.onRefreshComplete();
            }
        }
    }
    /**
     * Passed to the adapter in initView; it updates selectedIndex and finishes this activity.
     */
    private Handler handler = new SelectResultHandler(this);
}
