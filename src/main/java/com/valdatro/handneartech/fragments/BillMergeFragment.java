/*
 * Lists merge-bill entries for one hand card number on top of BaseRefreshableListFragment.
 * newInstance packs the card number, the selectable flag and an optional BillMergeInfoBean into
 * the arguments. onCreate reads them before the base onCreateView calls initAdapter and
 * firstTimeLoad. When a bean is given, its list seeds the rows, and resolveData returns that list
 * for every response. Otherwise the response JSON is parsed with fastjson. The host must be a
 * BillMergeActivity, whose mask the result hooks update.
 */
package com.valdatro.handneartech.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.activities.BillMergeActivity;
import com.valdatro.handneartech.adapter.BaseListAdapter;
import com.valdatro.handneartech.adapter.BillMergeAdapter;
import com.valdatro.handneartech.bean.BillMergeInfoBean;
import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.StoragePaths;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 并单的单据列表页面
 */
public class BillMergeFragment extends BaseRefreshableListFragment<BillMergeInfoBean.BillBindingNoListEntity> {
    /**
     * Sent as hand_card_no. getParametersMap turns null or empty into an empty string.
     */
    private String handCardNo = "";//锁牌
    /**
     * Default header title, replaced by StoragePaths.getTypeString2() in initAdapter.
     */
    private String handCardNoTitle = "锁牌";//锁牌
    private boolean selectable;
    private BillMergeInfoBean bean;

    public static BillMergeFragment newInstance(String handCardNo, boolean selectable, BillMergeInfoBean bean) {
        BillMergeFragment fragment = new BillMergeFragment();
        Bundle args = new Bundle();
        args.putString("hand_card_no", handCardNo);
        args.putBoolean("is_selectable", selectable);
        args.putParcelable("bean", bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public HashMap<String, Object> getParametersMap(int page, int pageSize) {
        HashMap<String, Object> paramets = new HashMap<>();
        paramets.put("shop_id", HandNearUserInfo.getInstance(getActivity()).getShopId());
        paramets.put("hand_card_no", TextUtils.isEmpty(handCardNo) ? "" : handCardNo);
        return paramets;
    }

    @Override
    public BaseListAdapter initAdapter() {
        // Runs inside the base bindViews, before firstTimeLoad, so the header and any seeded rows
        // are in place before the first response arrives.
        refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        refreshListView.getRefreshableView().setDividerHeight(0);
        handCardNoTitle = StoragePaths.getTypeString2();
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.listview_headview_bill_merge, null);
        ((TextView) headView.findViewById(R.id.tv_hand_card_no)).setText(handCardNoTitle);
        refreshListView.getRefreshableView().addHeaderView(headView);
        try {
            // addAll throws NullPointerException on a null list. The catch below then leaves
            // dataList empty instead of failing view creation.
            if (bean != null && dataList != null) {
                dataList.addAll(bean.getBill_binding_no_list());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The cast requires a BillMergeActivity host, otherwise it throws ClassCastException.
        return new BillMergeAdapter(dataList, selectable, (BillMergeActivity) getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            handCardNo = getArguments().getString("hand_card_no");
            selectable = getArguments().getBoolean("is_selectable");
            bean = getArguments().getParcelable("bean");
        }
    }

    @Override
    public void onInitDataResult(boolean isSuccess) {
        BillMergeActivity activity = (BillMergeActivity) getActivity();
        activity.getmViewMask().dismiss();
        if (dataList == null || dataList.size() == 0) {
            activity.getmViewMask().showNoContent();
        }
    }

    @Override
    public void onLoadMoreDataResult(boolean isSuccess) {
        BillMergeActivity activity = (BillMergeActivity) getActivity();
        activity.getmViewMask().dismiss();
        if (dataList == null || dataList.size() == 0) {
            activity.getmViewMask().showNoContent();
        }
    }

    @Override
    public void onRefreshDataResult(boolean isSuccess) {
        BillMergeActivity activity = (BillMergeActivity) getActivity();
        activity.getmViewMask().dismiss();
        if (dataList == null || dataList.size() == 0) {
            activity.getmViewMask().showNoContent();
        }
    }

    @Override
    public List<BillMergeInfoBean.BillBindingNoListEntity> resolveData(String json) throws Exception {
        // The bean takes priority over the response, so a bean-backed fragment never parses json.
        if (bean != null) {
            return (ArrayList<BillMergeInfoBean.BillBindingNoListEntity>) bean.getBill_binding_no_list();
        }
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // Returns null when parsing yields no object.
        BillMergeInfoBean billMergeInfoBean = JSON.parseObject(json, BillMergeInfoBean.class);
        if (billMergeInfoBean != null) {
            return (ArrayList<BillMergeInfoBean.BillBindingNoListEntity>) billMergeInfoBean.getBill_binding_no_list();
        }
        return null;
    }

    @Override
    public String getUrl() {
        return "https://api.shop-service.example/api/pay/message_list.aspx";
    }

}
