/*
 * Shows the seats of one room, named by the "room_no" extra, in a grid. onCreate binds the grid
 * adapter to the positions list, then calls loadData when a network is present, or puts the mask
 * in its error state at once when none is. loadData posts the room to the seat endpoint with
 * PositionHandler as receiver. The handler refills positions and moves the mask to error,
 * no-content or dismissed. Item taps and mask reloads are handled by separate listener classes.
 */
package com.valdatro.handneartech.activities;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.GridView;

import com.alibaba.fastjson.JSON;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.adapter.PositionGridAdapter;
import com.valdatro.handneartech.bean.PositionBean;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.utils.BaseHandler;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.utils.ToastUtils;
import com.valdatro.handneartech.widget.CustomMaskLayerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择包间内的位置（带房态）：点击位置后以 "position_no" 返回 RESULT_OK
 */
public class PositionSelectHavaStatuActivity extends BaseActivity {

    /**
     * The adapter is built over this list, and the handler clears and refills it in place rather
     * than assigning a new list.
     */
    ArrayList<PositionBean> positions = new ArrayList<PositionBean>();
    private String roomNo;
    private CustomMaskLayerView maskView;
    private PositionGridAdapter adapter;
    private PositionHandler handler = new PositionHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setIsTitleBar(true);
        setContentView(R.layout.activity_position_select_hava_statu);
        roomNo = getIntent().getStringExtra("room_no");
        setTitleText(roomNo + "包间");

        maskView = (CustomMaskLayerView) findViewById(R.id.loading_view);
        maskView.setmReloadCallback(new ReloadListener(this));
        GridView gridView = (GridView) findViewById(R.id.gv_position);
        adapter = new PositionGridAdapter(this, positions);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new PositionSelectHaveStatusItemListener(this));

        if (NetworkUtils.hasNetWork()) {
            loadData();
        } else {
            maskView.showError();
        }
    }

    /**
     * 获取包间内各位置及其状态
     */
    final void loadData() {
        maskView.showLoading();
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Both keys carry the same room number; a null or empty room sends empty strings rather
        // than null.
        params.put("roomid", TextUtils.isEmpty(roomNo) ? "" : roomNo);
        params.put("roomcode", TextUtils.isEmpty(roomNo) ? "" : roomNo);
        HttpClientConnector.HttpClientRequestCommon("https://api.service.example/api/order/room_seat.aspx", params, handler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    static class PositionHandler extends BaseHandler {
        WeakReference<PositionSelectHavaStatuActivity> activityRef;

        PositionHandler(PositionSelectHavaStatuActivity activity) {
            super(activity);
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PositionSelectHavaStatuActivity activity = activityRef.get();
            // The activity is held weakly, so a reply that arrives after the screen was closed or
            // collected is dropped.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // Anything other than a NetInfo in msg.obj is handled the same way as a local network
            // failure below.
            NetInfo info = msg.obj instanceof NetInfo ? (NetInfo) msg.obj : null;
            // -1、-2 为本地网络失败，可点击重新加载
            if (info == null || info.getCode() == -1 || info.getCode() == -2) {
                activity.maskView.showError();
                return;
            }
            // Any other non-zero code leaves the grid unchanged, shows the no-content mask and
            // toasts the server's message.
            if (info.getCode() != 0) {
                activity.maskView.showNoContent();
                ToastUtils.showCustomMessage(info.getMsg());
                return;
            }
            // An empty data string gives no list, so positions ends up empty and the no-content
            // message is shown.
            List<PositionBean> list = TextUtils.isEmpty(info.getData()) ? null : JSON.parseArray(info.getData(), PositionBean.class);
            activity.positions.clear();
            if (list != null) {
                activity.positions.addAll(list);
            }
            activity.adapter.notifyDataSetChanged();
            if (activity.positions.size() == 0) {
                activity.maskView.showNoContent("暂无位置", 0);
            } else {
                activity.maskView.dismiss();
            }
        }
    }
}
