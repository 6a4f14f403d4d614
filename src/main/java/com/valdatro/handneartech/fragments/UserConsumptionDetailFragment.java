/*
 * Shows a customer's consumption details as a list built on BaseRefreshableListFragment. The hand
 * card number arrives in the arguments bundle and is sent as the hand_card_no request parameter.
 * Each response is parsed with fastjson into a header bean: its summary goes to the hosting
 * UserConsumptionDetailsActivity, and its consumption list becomes the rows. All three result
 * callbacks hide the activity's mask and show its no-content view when the list is null or empty.
 */
package com.valdatro.handneartech.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.valdatro.handneartech.adapter.BaseListAdapter;
import com.valdatro.handneartech.adapter.UnpaidOrderDetailsAdapter;
import com.valdatro.handneartech.activities.UserConsumptionDetailsActivity;
import com.valdatro.handneartech.bean.UnpaiedOrderBaseBean;
import com.valdatro.handneartech.bean.UnpaiedOrderDetailsBean;
import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshBase;

import java.util.HashMap;
import java.util.List;

/**
 * 用户消耗明细列表
 */
public class UserConsumptionDetailFragment extends BaseRefreshableListFragment<UnpaiedOrderDetailsBean> {

    /**
     * Stays an empty string unless onCreate finds arguments.
     */
    private String handCardNo = "";

    public UserConsumptionDetailFragment() {
    }

    /**
     * Stores the card number under hand_card_no, the key onCreate reads back. Going through
     * setArguments keeps it when the fragment is recreated.
     */
    public static UserConsumptionDetailFragment newInstance(String handCardNo) {
        UserConsumptionDetailFragment fragment = new UserConsumptionDetailFragment();
        Bundle args = new Bundle();
        args.putString("hand_card_no", handCardNo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BaseListAdapter initAdapter() {
        // Only pull from the start is enabled, so the list offers header pulls (refresh) and no
        // footer pull.
        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshListView.getRefreshableView().setDividerHeight(0);
        refreshListView.setBackgroundColor(Color.parseColor("#eaeaea"));
        refreshListView.getRefreshableView().setBackgroundColor(Color.parseColor("#eaeaea"));
        return new UnpaidOrderDetailsAdapter(dataList);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Bundle.getString returns null for a missing key; getParametersMap then sends an
            // empty string in its place.
            handCardNo = getArguments().getString("hand_card_no");
        }
    }

    @Override
    public void onInitDataResult(boolean isSuccess) {
        // The cast requires the host to be UserConsumptionDetailsActivity. An empty result shows
        // the no-content view whether or not the load succeeded.
        UserConsumptionDetailsActivity activity = (UserConsumptionDetailsActivity) getActivity();
        activity.getmViewMask().dismiss();
        if (dataList == null || dataList.size() == 0) {
            activity.getmViewMask().showNoContent();
        }
    }

    @Override
    public void onRefreshDataResult(boolean isSuccess) {
        // Same handling as the initial load: hide the mask, then show no-content when nothing was
        // returned.
        UserConsumptionDetailsActivity activity = (UserConsumptionDetailsActivity) getActivity();
        activity.getmViewMask().dismiss();
        if (dataList == null || dataList.size() == 0) {
            activity.getmViewMask().showNoContent();
        }
    }

    @Override
    public void onLoadMoreDataResult(boolean isSuccess) {
        // Same handling as the other two callbacks, so an empty list after loading more also shows
        // the no-content view.
        UserConsumptionDetailsActivity activity = (UserConsumptionDetailsActivity) getActivity();
        activity.getmViewMask().dismiss();
        if (dataList == null || dataList.size() == 0) {
            activity.getmViewMask().showNoContent();
        }
    }

    @Override
    public HashMap<String, Object> getParametersMap(int pageNumber, int pageSize) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        String hand_card_nos = "";
        if (!TextUtils.isEmpty(handCardNo)) {
            hand_card_nos = handCardNo;
        }
        map.put("hand_card_no", hand_card_nos);
        return map;
    }

    @Override
    public String getUrl() {
        return "https://app.example/api/order/customer_consumption_info.aspx";
    }

    @Override
    public List<UnpaiedOrderDetailsBean> resolveData(String responseData) throws Exception {
        // A null response yields a null list, not an empty one; the result callbacks treat both as
        // no content.
        if (responseData == null) {
            return null;
        }
        List<UnpaiedOrderDetailsBean> list = null;
        // Parsing errors propagate as declared. A parse that produces no bean also returns null
        // below.
        UnpaiedOrderBaseBean userBean = JSON.parseObject(responseData, UnpaiedOrderBaseBean.class);
        if (userBean != null) {
            // Updates the activity's header from the same bean as a side effect of parsing, before
            // the rows are returned.
            UserConsumptionDetailsActivity activity = (UserConsumptionDetailsActivity) getActivity();
            activity.setUpHead(userBean);
            list = userBean.getConsumption_list();
        }
        return list;
    }

}
