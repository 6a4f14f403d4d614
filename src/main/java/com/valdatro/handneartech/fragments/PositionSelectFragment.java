/*
 * Paged list fragment that shows seat positions for one hand card number, fetched from the
 * room-seat endpoint and displayed with PositionSelectAdapter. Its overrides give the base list
 * fragment the URL, the request parameters, the adapter and the JSON parsing. Each result hook
 * dismisses the host activity's mask. The host must be a PositionSelectActivity, because the
 * fragment casts getActivity() to reach that mask and the adapter callback.
 */
package com.valdatro.handneartech.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSON;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.adapter.BaseListAdapter;
import com.valdatro.handneartech.adapter.PositionSelectAdapter;
import com.valdatro.handneartech.activities.PositionSelectActivity;
import com.valdatro.handneartech.bean.PositionBean;
import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PositionSelectFragment extends BaseRefreshableListFragment<PositionBean> implements PositionSelectActivity.LeftCommitListener {


    /**
     * Empty until onCreate reads the arguments; getString yields null when the key is absent, and
     * getParametersMap treats null the same as empty.
     */
    private String mHandcardNo= "";
    private PositionSelectAdapter adapter;



    public PositionSelectFragment() {
        // Required empty public constructor
    }
    /**
     * Keeps the card number in the arguments bundle under hand_card_no, so it is restored when the
     * system recreates the fragment.
     */
    public static PositionSelectFragment newInstance(String param1) {
        PositionSelectFragment fragment = new PositionSelectFragment();
        Bundle args = new Bundle();
        args.putString("hand_card_no", param1);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mHandcardNo = getArguments().getString("hand_card_no");
        }
    }

    @Override
    public String getUrl() {
        return "https://api.service.example/api/order/room_seat.aspx";
    }

    @Override
    public HashMap<String, Object> getParametersMap(int page, int pageSize) {
        HashMap<String, Object> maps = new HashMap<>();
        // roomid and roomcode carry the same value; a null or empty card number is sent as an
        // empty string.
        maps.put("roomid", TextUtils.isEmpty(mHandcardNo)?"":mHandcardNo);
        maps.put("roomcode", !TextUtils.isEmpty(mHandcardNo)?mHandcardNo:"");


        return maps;
    }

    @Override
    public BaseListAdapter initAdapter() {
        // Only pull-down refresh is enabled, so the list offers no pull-up load-more.
        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshListView.getRefreshableView().setDividerHeight(0);
        refreshListView.setBackgroundColor(Color.parseColor("#ffffff"));
        refreshListView.getRefreshableView().setBackgroundColor(Color.parseColor("#ffffff"));
        // Empty-state text meaning no free positions are available.
        maskView.showNoContent("暂无空闲位置",0);
        adapter = new PositionSelectAdapter(dataList,PositionSelectFragment.this,-1);
        // Throws ClassCastException if the host is not a PositionSelectActivity.
        adapter.setmCallback((PositionSelectActivity) getActivity());
        return adapter;
    }

    /**
     * All three result hooks only hide the host's mask, whatever the value of isUpdated.
     */
    @Override
    public void onInitDataResult(boolean isUpdated) {
        ((PositionSelectActivity) getActivity()).getmViewMask().dismiss();
    }

    @Override
    public void onRefreshDataResult(boolean isUpdated) {
        ((PositionSelectActivity) getActivity()).getmViewMask().dismiss();
    }

    @Override
    public void onLoadMoreDataResult(boolean isUpdated) {
        ((PositionSelectActivity) getActivity()).getmViewMask().dismiss();
    }

    @Override
    public List<PositionBean> resolveData(String data) throws Exception {

        // Null or empty text yields null rather than an empty list; a parse failure below is
        // printed and also yields null.
        if(TextUtils.isEmpty(data))return null;
        ArrayList<PositionBean> orederBeen = null;
        try {
            orederBeen = (ArrayList<PositionBean>) JSON.parseArray(data, PositionBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return orederBeen;
    }

    @Override
    public void LeftCommitCallback() {
        // Does nothing if initAdapter has not run yet.
        if(null!=adapter)adapter.CommitDeal();
    }


    /*
    改变checkbox状态
     */
    public void resetCheckStatus() {
        // getChildCount covers only the row views currently laid out, so rows scrolled off screen
        // are not touched.
        for (int i = 0; i < refreshListView.getRefreshableView().getChildCount(); i++) {

            CheckBox box = (CheckBox) refreshListView.getRefreshableView().getChildAt(i).findViewById(R.id.img_select);
            // Rows without an img_select CheckBox are skipped.
            if (box != null) box.setChecked(false);
        }


    }
}
