/*
 * Shows completed bell records in a pull-to-refresh list on top of BaseRefreshableListFragment.
 * getUrl and getParametersMap supply the endpoint and the page parameters, including the
 * statusFilter set through refreshList. resolveData turns each reply's result_list into
 * CompletedUpDownClockInfo items. Each load callback then rebuilds dataList and updates the host's
 * filter button, so the host must be an OfflineOrderListActivity.
 */
package com.valdatro.handneartech.fragments;

import android.graphics.Color;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.adapter.BaseListAdapter;
import com.valdatro.handneartech.adapter.OfflineOrderAdapter;
import com.valdatro.handneartech.activities.OfflineOrderListActivity;
import com.valdatro.handneartech.info.CompletedUpDownClockInfo;
import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.widget.CustomMaskLayerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class OfflineOrderListFragment extends BaseRefreshableListFragment<CompletedUpDownClockInfo> {
    private boolean hasLoaded = false;

    // 填充演示数据
    private void fillSampleData(boolean clearList) {
        if (!hasLoaded) {
            return;
        }
        List<CompletedUpDownClockInfo> infoList = new ArrayList<>();
        if (clearList) {
            dataList.clear();
        }
        for (int i = 0; i < 5; i++) {
            CompletedUpDownClockInfo info = new CompletedUpDownClockInfo();
            info.setCommodity_duration(60);
            info.setDown_bell_time("2016/05/15 15:30");
            info.setUpon_bell_time("2016/05/14 14:30");
            info.setService_commodity("按摩" + i);
            info.setHand_card_no("201" + i);
            info.setIs_bell(i % 2);
            info.setOrder_time("2016/05/15");
            info.setPosition_no("a003" + i);
            info.setWay(i % 2);
            infoList.add(info);
        }
        dataList.addAll(infoList);
        maskView.dismiss();
        setAdapterData(dataList);
    }

    /**
     * Hides the host's mask, then hides the filter button only when the list is empty and no
     * filter is set. For example, 0 items with filter -1 hide the button, but 0 items with filter
     * 1 keep it, so the filter can still be changed.
     */
    private void refreshFilterBar() {
        OfflineOrderListActivity activity = (OfflineOrderListActivity) getActivity();
        activity.getmViewMask().dismiss();

        if ((dataList == null || dataList.size() == 0) && statusFilter == -1) {
            activity.hideOrShowFilterBtn(false);
        } else {
            activity.hideOrShowFilterBtn(true);
        }
    }

    /**
     * A value of -1 means no status filter. The value is sent as "status" in every page request.
     */
    private int statusFilter = -1;

    /**
     * The filter is stored before firstTimeLoad, so the load that follows already sends the new
     * value.
     */
    public void refreshList(int filter) {
        this.statusFilter = filter;
        firstTimeLoad();
    }

    public CustomMaskLayerView getLoadingView() {
        return maskView;
    }

    @Override
    public String getUrl() {
        return "https://service.example/api2.2.1/service/complete_bells_list.aspx";
    }

    @Override
    public HashMap<String, Object> getParametersMap(int pageNum, int pageSize) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("status", statusFilter);
        map.put("page_num", pageNum);
        map.put("page_size", pageSize);
        return map;
    }

    @Override
    public List<CompletedUpDownClockInfo> resolveData(String response) throws Exception {
        // A null reply yields null. A reply without result_list throws JSONException, which passes
        // to the caller because the method declares Exception.
        if (response == null) {
            return null;
        }
        ArrayList<CompletedUpDownClockInfo> dataList = null;
        JSONObject returnJson = new JSONObject(response);
        dataList = (ArrayList<CompletedUpDownClockInfo>) JSON.parseArray(returnJson.getJSONArray("result_list").toString(), CompletedUpDownClockInfo.class);
        return dataList;
    }

    @Override
    public BaseListAdapter initAdapter() {
        // BOTH turns on pull-down refresh as well as pull-up load-more; the list and its container
        // share the #eaeaea background and have no dividers.
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshListView.getRefreshableView().setDividerHeight(0);
        refreshListView.setBackgroundColor(Color.parseColor("#eaeaea"));
        refreshListView.getRefreshableView().setBackgroundColor(Color.parseColor("#eaeaea"));
        return new OfflineOrderAdapter(dataList, this);
    }

    @Override
    public void onInitDataResult(boolean success) {
        // Init and refresh clear the list before filling it, while load-more appends. The success
        // flag does not change what runs.
        fillSampleData(true);
        refreshFilterBar();
    }

    @Override
    public void onRefreshDataResult(boolean success) {
        fillSampleData(true);
        refreshFilterBar();
    }

    @Override
    public void onLoadMoreDataResult(boolean success) {
        fillSampleData(false);
        refreshFilterBar();
    }

    private int technicianId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Caches the technician id from the user-info singleton when the fragment is created.
        technicianId = HandNearUserInfo.getInstance(AppLoader.getInstance()).getTechnician_id();
    }

}
