/*
 * Lets a technician choose an add-on item for the bill entry passed in as infobean and submit it.
 * On create, requestItems fetches the add-on list for that entry's bill_item_id and tags the
 * request with 1, while RequestXuzhong tags the submit request with 3. ClockTypeHandler routes
 * replies by message code: 1 refills items and notifies the adapter, 2 goes to handleCheckResult
 * and 3 goes to handleAddResult. A successful add returns result code 100 with the parsed reply
 * and closes the screen; other codes show a toast or a second confirm dialog.
 */
package com.valdatro.handneartech.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.adapter.ClockTypeSelectAdapter;
import com.valdatro.handneartech.bean.ClockTypeBean;
import com.valdatro.handneartech.bean.UpdownitemBean;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.info.XuzhongInfo;
import com.valdatro.handneartech.info.XuzhongListInfo;
import com.valdatro.handneartech.utils.BaseHandler;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.utils.ToastUtils;
import com.valdatro.handneartech.widget.CustomMaskLayerView;
import com.valdatro.handneartech.widget.MessageDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ClockTypeSelectActivity extends BaseActivity implements View.OnClickListener {

    ClockTypeSelectAdapter adapter;
    /**
     * Bill entry taken from the launching intent. requestItems does nothing when it is null or its
     * bill_item_id is 0, and onClick passes it to RequestXuzhong.
     */
    UpdownitemBean selectedItem;
    /**
     * The list passed to the adapter constructor; the handler clears and refills this same object
     * before calling notifyDataSetChanged.
     */
    ArrayList<ClockTypeBean> items;

    private CustomMaskLayerView loadingView;
    private ListView listView;
    private boolean fromPush;
    private void initView() {
        getTv_title().setVisibility(View.VISIBLE);
        getTv_title().setText("选择加钟项目");
        getLeftImageView().setVisibility(View.VISIBLE);
        getTv_right().setVisibility(View.VISIBLE);
        getTv_right().setText("提交");
        getTv_right().setOnClickListener(this);
        loadingView = (CustomMaskLayerView) findViewById(R.id.loading_view);
        listView = (ListView) findViewById(R.id.listview);
        items = new ArrayList<>();
        adapter = new ClockTypeSelectAdapter(items, this);
        listView.setAdapter(adapter);
    }

    /**
     * As a field initializer it exists before onCreate runs; it reaches the activity only through
     * a weak reference.
     */
    private ClockTypeHandler handler = new ClockTypeHandler(this);

    //追加项目
    public void RequestXuzhong(UpdownitemBean item,int addserviceid,int isconfirm) {
        // Posts the bill entry id, its bill_item_id, the chosen add-on id and isconfirm; onClick
        // sends isconfirm 0. The transparent mode is set before the loading mask shows.
        if (NetworkUtils.checkNetWorkWithToast()) {
            loadingView.setTransparentMode(2);
            loadingView.showLoading();
            HashMap<String, Object> params = new HashMap<>();
            params.put("id", item.getId());
            params.put("bill_item_id", item.getBill_item_id());
            params.put("addserviceid", addserviceid);
            params.put("isconfirm", isconfirm);
            // Tag 3 matches the handler case that calls handleAddResult.
            handler.setCurrentType(3);
            String response = HttpClientConnector.HttpClientRequestCommon("https://app.service.example/api1.9.3/service/add_bell.aspx", params, handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                    HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
            if (response != null) {
                if (response.endsWith("nonetwork")) {

                }
            }
        } else {
            getTv_right().setEnabled(true);
        }
    }

    /**
     * Asks whether to add time for the given bill_item_id. The 加钟 button's listener receives that
     * id, while the 不加钟 button's listener receives only the activity.
     */
    public void ShowCheckXuzhongDialog(final int bill_item_id, String msg) {
        MessageDialog.MessageDialogBuilder builder = new MessageDialog.MessageDialogBuilder(this);
        builder.setMessage(msg);
        builder.setTitle("温馨提示");

        builder.setNegativeButton("加钟", new ClockTypeItemClickListener(this,bill_item_id));

        builder.setPositiveButton("不加钟", new ClockTypeDialogClickListener(this));

        builder.create().show();
    }

    /**
     * 处理提交按钮的逻辑
     */
    @Override
    public void onClick(View v) {
        // The submit button is disabled before sending so a second tap cannot send another add.
        // A list reply (case 1), an add reply or a failed network check enables it again.
        if (v == getTv_right()) {
            // -1 is treated as no selection; any other value indexes items, whose ids come from
            // the server's addserviceid.
            int index = adapter.getmSelectedIndex();
            if (index != -1) {
                getTv_right().setEnabled(false);
                RequestXuzhong(selectedItem, items.get(index).getId(),0);
            } else {
                ToastUtils.showCustomMessage("请选中一个加钟项目！");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setIsTitleBar(true);
        setContentView(R.layout.activity_clock_type_select);
        // The caller supplies a parcelable under infobean and a flag under isPush that defaults to
        // false. A missing infobean leaves selectedItem null, so requestItems returns early.
        selectedItem = getIntent().getParcelableExtra("infobean");
        fromPush = getIntent().getBooleanExtra("isPush",false);
        initView();
        // Without a network no list request is made and items stays empty.
        if (NetworkUtils.checkNetWorkWithToast()) {
            requestItems();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 加钟二次确认提示框
     */
    private void showConfirmDialog(String message) {
        // Shown for an add reply with code -200, using the server message as its text; touching
        // outside does not close it, so one of the two buttons must be chosen.
        MessageDialog.MessageDialogBuilder builder = new MessageDialog.MessageDialogBuilder(this);
        builder.setMessage(message);
        builder.hideTitle();
        builder.is_bule_backgroud();
        builder.setNegativeButton("取消", new ClockTypeCancelListener(this));

        builder.setPositiveButton("确认", new ClockTypeConfirmListener(this));

        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    //获取加钟项目
    private void requestItems() {
        // A bill_item_id of 0 is treated as absent, so neither a request nor the loading mask
        // happens.
        if (selectedItem == null || selectedItem.getBill_item_id() == 0) {
            return;
        }

        loadingView.showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("bill_item_id", selectedItem.getBill_item_id());
        // Tag 1 is the handler case that rebuilds items; this GET sends only bill_item_id.
        handler.setCurrentType(1);
        HttpClientConnector.HttpClientRequestCommon("https://app.service.example/api/service/addserviceitemlist.aspx", params, handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_GET,
                HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    /**
     * 处理追加结果
     */
    private void handleAddResult(Message msg){
        // Hides the mask and re-enables submit for every add reply before the code is checked.
        // Codes other than 0, 18022501, 50019, -100 and -200 leave the screen as it is, with no
        // message.
        loadingView.dismiss();
        getTv_right().setEnabled(true);
        NetInfo info = (NetInfo) msg.obj;
        if (info.getCode() == 0) {// 成功
            XuzhongInfo bean = JSON.parseObject(info.getData(), XuzhongInfo.class);

            // Result code 100, not RESULT_OK, is returned on code 0, and the parsed XuzhongInfo
            // travels as the xuzhonginfo extra.
            Intent intent = new Intent(ClockTypeSelectActivity.this, UpDownManagerActivity.class);
            intent.putExtra("xuzhonginfo", bean);
            setResult(100, intent);
            finish();
        }else if (info.getCode() == 18022501) {
            ToastUtils.showCustomMessage("无法加钟，您已被其他客户锁定服务!");
        }else if (info.getCode() == 50019) {
            ToastUtils.showCustomMessage("账单处于冻结状态，请先进行解冻操作!");
        }else if (info.getCode() == -100) {
            ToastUtils.showCustomMessage(info.getMsg());
        }else if (info.getCode() == -200) {//加项目给手令二次确认
            showConfirmDialog(info.getMsg());
        }
    }

    /**
     * 处理检查结果
     */
    private void handleCheckResult(Message msg){
        loadingView.dismiss();
        NetInfo info = (NetInfo) msg.obj;
        // Only code 0 is acted on. The data must be a JSON object with an integer bill_item_id,
        // for example 5, which is passed to the dialog; a malformed payload is only logged and no
        // dialog appears.
        if (info.getCode() == 0) {// 成功
            try {
                JSONObject jo = new JSONObject(info.getData());
                int bill_item_id = jo.getInt("bill_item_id");
                ShowCheckXuzhongDialog(bill_item_id, info.getMsg());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ClockTypeHandler extends BaseHandler {
        private WeakReference<ClockTypeSelectActivity> activityRef;

        public ClockTypeHandler(ClockTypeSelectActivity activity) {
            activityRef = new WeakReference<ClockTypeSelectActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Replies are dropped only when the activity has been collected; a finishing activity
            // still handles them.
            if (activityRef.get() == null) {
                return;
            }

            ClockTypeSelectActivity activiy = activityRef.get();
            NetInfo info;
            switch (msg.what) {
                case 1: //获取项目列表
                    info = (NetInfo) msg.obj;
                    // Every list reply re-enables submit and hides the mask, whether or not it
                    // succeeded.
                    activiy.getTv_right().setEnabled(true);
                    activiy.loadingView.dismiss();
                    if (info.getCode() == 0) {// 成功
                        try {
                            XuzhongListInfo bean = JSON.parseObject(info.getData(), XuzhongListInfo.class);

                            // A missing or empty result list leaves the previous items on screen.
                            // A non-empty one replaces them all, each unchecked, mapping
                            // addserviceid to id, addtitle to name, addprice to price and
                            // addminute to time.
                            if (bean != null && bean.getResult_list() != null && bean.getResult_list().size() > 0) {
                                activiy.items.clear();
                                //供用户选择的项目列表
                                for (int i = 0; i < bean.getResult_list().size(); i++) {
                                    ClockTypeBean typebean = new ClockTypeBean();
                                    typebean.setCheck_state(false);
                                    typebean.setId(bean.getResult_list().get(i).getAddserviceid());
                                    typebean.setName(bean.getResult_list().get(i).getAddtitle());
                                    typebean.setPrice(bean.getResult_list().get(i).getAddprice());
                                    typebean.setTime(bean.getResult_list().get(i).getAddminute());
                                    activiy.items.add(typebean);
                                }

                                activiy.adapter.notifyDataSetChanged();
                            }

                        } catch (com.alibaba.fastjson.JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (info.getCode() == 100) {
                        ToastUtils.showCustomMessage(info.getMsg());
                    }
                    break;
                case 2: //检查追加项目
                    activiy.handleCheckResult(msg);
                    break;
                case 3: //加钟提交
                    activiy.handleAddResult(msg);
                    break;
            }
        }
    }
}
