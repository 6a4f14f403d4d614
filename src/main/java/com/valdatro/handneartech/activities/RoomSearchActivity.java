/*
 * Room-number search screen. search() hides the keyboard, checks the network and the input, then
 * posts the keyword to the room list endpoint. RoomSearchHandler switches on message.what: code 1
 * fills a three-column grid with RoomBean results, and code 100 loads a held room's customer phone
 * and shows a confirm dialog. These codes match the values passed to setCurrentType before each
 * request. onActivityResult and handler case 2 update a room's status in the adapter list by
 * matching room numbers. The adapter and selectedPosition are shared with the listener objects
 * created here.
 */
package com.valdatro.handneartech.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.adapter.RoomAdapter;
import com.valdatro.handneartech.bean.CustomerTelBean;
import com.valdatro.handneartech.bean.RoomBean;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshGridView;
import com.valdatro.handneartech.utils.BaseHandler;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.utils.ToastUtils;
import com.valdatro.handneartech.widget.CustomEdittext;
import com.valdatro.handneartech.widget.CustomMaskLayerView;
import com.valdatro.handneartech.widget.MessageDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class RoomSearchActivity extends BaseActivity implements View.OnClickListener {
    private CustomMaskLayerView loadingView;
    private PullToRefreshGridView pullToRefreshGrid;
    private GridView gridView;
    /**
     * Null until a search returns a non-empty list. Each such result replaces it with a new
     * RoomAdapter. onActivityResult, handler case 2 and showOccupiedDialog read it.
     */
    RoomAdapter adapter;
    /**
     * Read from the "type" extra, default 0. Only 2 changes the request, which then sends type 1;
     * any other value sends 0.
     */
    int type = 0;
    /**
     * -1 means no grid item is chosen, and showOccupiedDialog then shows the error view. Nothing
     * in this class assigns it.
     */
    int selectedPosition = -1;
    /**
     * Last search text that was actually sent. Handler case 2 uses it to re-run the search after a
     * status change.
     */
    private String keyword = null;
    /**
     * Created with the activity itself, which it holds only weakly.
     */
    private RoomSearchHandler handler = new RoomSearchHandler(this);

    private void initView() {
        CustomEdittext searchEt = (CustomEdittext) getmSearchView().findViewById(R.id.editText_search);
        searchEt.setHint("请输入房间号");
        getmSearchView().setVisibility(View.VISIBLE);
        getmSearchView().setFocusable(true);
        getTv_right().setVisibility(View.VISIBLE);
        getTv_right().setText("搜索");
        loadingView = (CustomMaskLayerView) findViewById(R.id.loading_id);
        loadingView.setTransparentMode(1);
        // Starts hidden, so the grid is visible until a search shows the loading view.
        loadingView.dismiss();
        pullToRefreshGrid = (PullToRefreshGridView) findViewById(R.id.list_id);
        // Pull-to-refresh is off, so the grid changes only through search results.
        pullToRefreshGrid.setMode(PullToRefreshBase.Mode.DISABLED);
        gridView = pullToRefreshGrid.getRefreshableView();
        gridView.setNumColumns(3);
        setOnRightTvClickLintener(new RoomSearchClickListener(this));
        gridView.setOnItemClickListener(new RoomSearchItemClickListener(this));
    }

    protected void onActivityResult(int i, int j, Intent intent) {
        super.onActivityResult(i, j, intent);
        // Only request code 501 with a data Intent is handled. Each row whose room number equals
        // the "id" extra gets the "state" extra as its status, or -1 when the extra is missing.
        // The adapter is notified once per matching row.
        if (i == 501 && intent != null) {
            String s1 = intent.getStringExtra("id");
            int k = intent.getIntExtra("state", -1);
            if (adapter != null && adapter.getList() != null && adapter.getList().size() > 0) {
                for (int l = 0; l < adapter.getList().size(); l++) {
                    String s = adapter.getList().get(l).getRoom_no();
                    if (s.equals(s1)) {
                        adapter.getList().get(l).setRoom_status(k);
                        adapter.notifyDataSetChanged();
                    }
                }

            }
        }
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    public void onClick(View view) {
        // Only the right title text starts a search, using the current search box text.
        if (view == getTv_right()) {
            CustomEdittext searchEt = (CustomEdittext) getmSearchView().findViewById(R.id.editText_search);
            String searchKey = searchEt.getText().toString();
            search(searchKey);
        }
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setIsTitleBar(true);
        setContentView(R.layout.activity_room_search);
        type = getIntent().getIntExtra("type", 0);
        initView();
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    protected void onPause() {
        super.onPause();
    }

    protected void onRestart() {
        super.onRestart();
    }

    protected void onResume() {
        super.onResume();
    }

    protected void onStart() {
        super.onStart();
    }

    protected void onStop() {
        super.onStop();
    }

    /**
     * Static entry that lets other classes start loadRoomPre for a room id.
     */
    static void access$1900(RoomSearchActivity activity, int i) {
        activity.loadRoomPre(i);
    }

    private void showOccupiedDialog(String mobile) {
        // Without a selected item, the error view appears instead of the dialog.
        if (selectedPosition == -1) {
            loadingView.showError();
        } else {
            String mobileNum = "";
            // The phone suffix is added only for a non-empty number other than "0000". For
            // example, "98765" yields the last four digits "8765".
            if(!TextUtils.isEmpty(mobile)&&!TextUtils.equals("0000",mobile)){
                mobileNum = "客户手机后4位为"+mobile.substring(mobile.length()-4);
            }
            // The message names the selected room as being in held-room status, adds the phone
            // suffix, and asks to confirm the hold with the guest. Its buttons are cancel entry
            // and confirm entry.
            String content = ((RoomBean)adapter.getItem(selectedPosition)).getRoom_no()+"号房间当前处于【留房】状态，"+mobileNum+"请和客人确认留房记录";
            MessageDialog.MessageDialogBuilder msgDialogBuilder = new MessageDialog.MessageDialogBuilder(this);
            msgDialogBuilder.setMessage(content);
            msgDialogBuilder.hideTitle();
            msgDialogBuilder.is_bule_backgroud();
            msgDialogBuilder.setNegativeButton("取消入单", new RoomSearchDismissListener(this));
            msgDialogBuilder.setPositiveButton("确定入单", new RoomSearchDialogListener(this));
            Dialog occupiedDialog = msgDialogBuilder.create();
            // Touching outside does not close it, so one of the two buttons must be chosen.
            occupiedDialog.setCanceledOnTouchOutside(false);
            occupiedDialog.show();
        }
    }

    final void search(String searchKey) {
        CustomEdittext searchEt = (CustomEdittext) getmSearchView().findViewById(R.id.editText_search);
        InputMethodManager imm = (InputMethodManager) searchEt.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden through the currently focused view's window token before any
        // checks.
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
        // Offline, the loading view shows a network-unavailable message and no request is sent.
        if (!NetworkUtils.isNetworkerConnect()) {
            loadingView.showLoading("当前网络不可用，请检查您的网络设置");
        } else {
            loadingView.showLoading();
            // Empty text or exactly one space dismisses the loading view and shows an
            // enter-a-room-number toast. Longer whitespace such as two spaces is sent as is.
            if (TextUtils.isEmpty(searchKey) || searchKey.equals(" ")) {
                loadingView.dismiss();
                ToastUtils.showCustomMessage("请输入房间号！");
            }else
                {
                    // Saved before the request so handler case 2 can repeat this search.
                    keyword = searchKey;
                    loadRoomList(searchKey);
                }
        }
    }

    private void loadRoomList(String searchKey) {
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("keyword", searchKey);
        if (type == 2)
            param.put("type", 1);
        else
            param.put("type", 0);
        // Tags the coming response for handler case 1.
        handler.setCurrentType(1);
        HttpClientConnector.HttpClientRequestCommon("https://api.example/api/room/roomlist.aspx", param, handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    private void loadRoomPre(int roomId) {
        if (NetworkUtils.hasNetWork()) {
            loadingView.showLoading();
            HashMap<String, Object> param = new HashMap<String, Object>();
            param.put("roomid", roomId);
            // Tags the coming response for handler case 100, which shows the held-room dialog.
            handler.setCurrentType(100);
            HttpClientConnector.HttpClientRequestCommon("https://api.example/api1.9.3/pre/getroompre.aspx",
                    param, handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                    HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
        } else {
            // Offline, the error view is shown and no request is made.
            loadingView.showError();
        }
    }


    /**
     * Holds the activity through a WeakReference, so a late response neither keeps it alive nor
     * touches it once collected.
     */
    public static class RoomSearchHandler extends BaseHandler {
        WeakReference<Activity> activityRef;

        public RoomSearchHandler(Activity activity) {
            activityRef = new WeakReference(activity);
        }

        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (null == activityRef.get()) {
                return;
            }
            final RoomSearchActivity activity = (RoomSearchActivity) activityRef.get();
            Object resultData = message.obj;
            // Every case reads message.obj as a NetInfo.
            NetInfo netInfo = (NetInfo) message.obj;
            switch (message.what) {
                case 1:
                    String json1 = null;
                    NetInfo netInfo1 = (NetInfo) resultData;
                    // With no NetInfo or no data, nothing changes and the loading view stays up.
                    if (netInfo1 != null && netInfo1.getData() != null) {
                        activity.loadingView.dismiss();
                        if (netInfo1.getCode() == 0) {
                            try {
                                // The rooms come from the "result_list" array inside the data
                                // JSON. A parse error leaves json1 null.
                                JSONObject jb1 = new JSONObject(netInfo1.getData());
                                json1 = jb1.getJSONArray("result_list").toString();
                            } catch (org.json.JSONException e1) {
                                e1.printStackTrace();
                            }
                            if (netInfo1.getData() != null) {
                                ArrayList<RoomBean> roomList = (ArrayList<RoomBean>) JSON.parseArray(json1, RoomBean.class);
                                // A non-empty list replaces the adapter. An empty list shows the
                                // room-does-not-exist view.
                                if (roomList != null && roomList.size() > 0) {
                                    activity.adapter = new RoomAdapter(activity, roomList);
                                    activity.gridView.setAdapter(activity.adapter);
                                    activity.loadingView.dismiss();
                                } else {
                                    activity.loadingView.showNoContent("此房间号不存在！", 0);
                                }
                            } else {
                                activity.loadingView.showNoContent("此房间号不存在！", 0);
                            }
                        } else if (netInfo1.getCode() == -2) {
                            activity.loadingView.showNoContent("此房间号不存在！", 0);
                        } else if (netInfo1.getCode() == -1) {
                            activity.loadingView.showNoContent("此房间号不存在！", 0);
                        } else if (netInfo1.getCode() == -100) {
                            ToastUtils.showCustomMessage(netInfo1.getMsg());
                        }
                    }

                    break;

                case 2:
                    if (netInfo != null) {
                        if (netInfo.getCode() == 0) {
                            try {
                                RoomBean bean = JSON.parseObject(netInfo.getData(), RoomBean.class);
                                // Every row matching the returned room number gets the new status,
                                // and each match also re-runs the saved keyword search.
                                for (int i = 0; i < activity.adapter.getList().size(); i++) {
                                    String s = activity.adapter.getList().get(i).getRoom_no();
                                    if (s.equals(bean.getRoom_no())) {
                                        activity.adapter.getList().get(i).setRoom_status(bean.getRoom_status());
                                        activity.adapter.notifyDataSetChanged();
                                        if (!TextUtils.isEmpty(activity.keyword)) {
                                            activity.loadRoomList(activity.keyword);
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } else if (netInfo.getCode() == -1) {
                            ToastUtils.showCustomMessage("更改失败");
                        } else if (netInfo.getCode() == -2) {
                            ToastUtils.showCustomMessage("更改失败");
                        }
                    }
                    break;

                case 100:
                    if (activity.loadingView.isShowing()) {
                        activity.loadingView.dismiss();
                    }
                    // Code 0 parses the customer phone into CustomerTelBean for the held-room
                    // dialog. A null bean shows the error view. Code -100 shows the server
                    // message.
                    if (netInfo.getCode() == 0) {
                        CustomerTelBean bean = JSON.parseObject(netInfo.getData(), CustomerTelBean.class);
                        if (bean != null) {
                            activity.showOccupiedDialog(bean.getMobile());
                        } else {
                            activity.loadingView.showError();
                        }
                    } else if (netInfo.getCode() == -100) {
                        ToastUtils.showCustomMessage(netInfo.getMsg());
                    }
                    break;
            }
        }
    }

}
