/*
 * Shows a technician's service orders in a pull-to-refresh list and moves each order through
 * starting, extending, the early-finish audit, fees and a technician change by sending requests
 * and handling their replies. Each request stores a type number on the shared FragmentHandler, and
 * the case with that number passes the parsed NetInfo to one handle method, which updates adapter
 * rows, the loading mask and dialogs. For running orders, countdown timers are started in
 * TimerManager under the row id, and their ticks return as message 9 to refresh the adapter.
 * Fields such as currentItem, orderServiceId, selectedPosition, levelId and sexId carry the chosen
 * row from a request to its reply. Device audio volumes, the spoken or played start prompt and the
 * Do Not Disturb access check are handled alongside.
 */
package com.valdatro.handneartech.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.adapter.FilterGridAdapter;
import com.valdatro.handneartech.adapter.TechLevelAdapter;
import com.valdatro.handneartech.adapter.UpOrDownClockAdapter;
import com.valdatro.handneartech.activities.OrderSelectProjectActivity;
import com.valdatro.handneartech.activities.UpDownCompletedActivity;
import com.valdatro.handneartech.bean.ChangeValiDateBean;
import com.valdatro.handneartech.bean.SubProjBean;
import com.valdatro.handneartech.bean.TechLevelBean;
import com.valdatro.handneartech.bean.UpdownitemBean;
import com.valdatro.handneartech.bean.ZoneFilterBean;
import com.valdatro.handneartech.info.CancelDownInfo;
import com.valdatro.handneartech.info.ChangeValiDateInfo;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.info.UpdownclockInfo;
import com.valdatro.handneartech.info.XuzhongInfo;
import com.valdatro.handneartech.info.checkDownclockInfo;
import com.valdatro.handneartech.info.timerObj;
import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshListView;
import com.valdatro.handneartech.utils.AlarmUtils;
import com.valdatro.handneartech.utils.BaseHandler;
import com.valdatro.handneartech.utils.DateUtils;
import com.valdatro.handneartech.utils.FileUtils;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.utils.SoundPlayer;
import com.valdatro.handneartech.utils.StoragePaths;
import com.valdatro.handneartech.utils.StringUtils;
import com.valdatro.handneartech.utils.TextHelper;
import com.valdatro.handneartech.utils.TimerManager;
import com.valdatro.handneartech.utils.ToastUtils;
import com.valdatro.handneartech.utils.VibrateUtils;
import com.valdatro.handneartech.widget.AdapterGridView;
import com.valdatro.handneartech.widget.BottomPopup;
import com.valdatro.handneartech.widget.ConfirmDialog;
import com.valdatro.handneartech.widget.CustomMaskLayerView;
import com.valdatro.handneartech.widget.DialogHelper;
import com.valdatro.handneartech.widget.MessageDialog;
import com.valdatro.handneartech.widget.WindowUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements OnClickListener only for the title-bar back icon and the completed-orders text. Every
 * other button and dialog action is handled by a listener object built with this fragment.
 */
public class UpOrDownClockFragment extends BaseFragment
        implements View.OnClickListener {
    /**
     * firstArg and secondArg hold the "param1" and "param2" strings that newInstance puts into the
     * arguments Bundle and that onCreate reads back.
     */
    private String firstArg;
    private String secondArg;
    private View rootView;
    /**
     * Cleared in onDetach, so onButtonPressed forwards a Uri only while this reference is
     * non-null.
     */
    private OnFragmentInteractionListener listener;
    private ListView listView;

    /**
     * Created when the field is initialised, so it exists before initViews or onResume sends the
     * first request. It keeps only a weak reference back to this fragment.
     */
    private FragmentHandler handler = new FragmentHandler(this);
    /**
     * Holds the displayed rows. Most reply handlers search getList() for the row whose
     * bill_item_id or id matches the value in the reply.
     */
    UpOrDownClockAdapter listAdapter;

    PullToRefreshListView pullRefreshList;

    /**
     * Holds the bottom popup built by showSelectTechDialog for picking a technician level and sex.
     */
    BottomPopup popupWindow;

    /**
     * Overlay for loading, error and no-content states. Request methods show loading first, and
     * most reply handlers dismiss it before doing anything else.
     */
    private CustomMaskLayerView maskLayer;

    TextView hintText;

    /**
     * Written by the loop in handleXuzhongCheck, which assigns every index it visits. After the
     * loop it holds the last index, not only the index of the matching row.
     */
    int currentIndex = -1;

    /**
     * Stays -1 until RequestChangeTech stores the chosen row's id. requestWaitingList sends this
     * value as orderserviceid.
     */
    int orderServiceId = -1;

    /**
     * sexId -1 matches the "不限" option built in registerEvent. registerEvent overwrites both sexId
     * and levelId with the row's defaults each time the technician dialog opens.
     */
    int sexId = -1, levelId = 0;

    /**
     * Adapter index saved by RequestChangeTech. registerEvent reads the row's default choices from
     * this index, so it must still point to the same row when the dialog opens.
     */
    private int selectedPosition;

    /**
     * Set from the addserviceid field of the checkaddtime reply and passed along with the
     * extension dialog.
     */
    int addServiceId;

    /**
     * Row used by the most recent up-clock, down-clock or change-technician request.
     * handleUpResponse reads its duration and name for the spoken text, and
     * requestServiceTechLevel reads its ids.
     */
    private UpdownitemBean currentItem = new UpdownitemBean();

    /**
     * Can become true only while silentMode is true, as set in setUpClockAndOpenMode. While it is
     * true, a bell-list refresh mutes the device and a successful down-clock restores the volume.
     */
    public boolean upClockOpenMode;


    /**
     * Copied from each row's enable_silent_mode during handleBellList. After the loop it reflects
     * only the last row in the reply.
     */
    boolean silentMode;


    /**
     * Created lazily by playUpClockAlarm, reused on later calls and released in onDestroy.
     */
    MediaPlayer mediaPlayer = null;


    /**
     * Starts with silentMode off, so before the first list reply setUpClockAndOpenMode always
     * forces upClockOpenMode to false.
     */
    public UpOrDownClockFragment() {
        silentMode = false;
    }

    /**
     * Stores both strings under "param1" and "param2". Arguments survive fragment re-creation,
     * whereas constructor parameters would not.
     */
    public static UpOrDownClockFragment newInstance(String param1, String param2) {
        UpOrDownClockFragment fragment = new UpOrDownClockFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            firstArg = getArguments().getString("param1");
            secondArg = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is cached in rootView and reused when the view is created again. Only
        // the first inflation shows the Do Not Disturb prompt and runs initViews.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_up_or_down_clock, container, false);
            // Runs before initViews, so the permission prompt appears before the first list
            // request.
            showDoNotDisturbDialog();
            initViews();

        } else {
            // A View can have only one parent. The cached rootView is removed from its old
            // container so that the new container can add it without an IllegalStateException.
            ViewParent parent = rootView.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the list every time the fragment resumes, including after returning from the
        // completed-orders or project-selection screens.
        requestBellList();
    }

    /**
     * Sets up the title bar, connects the pull-to-refresh list and the mask's reload callback,
     * installs the adapter, and ends with resetUI to start the first load.
     */
    private void initViews() {
        ((ImageView) rootView.findViewById(R.id.backtip_id)).setVisibility(View.VISIBLE);
        ((ImageView) rootView.findViewById(R.id.backtip_id)).setOnClickListener(this);
        ((TextView) rootView.findViewById(R.id.title_text)).setText("上下钟管理");

        ((TextView) rootView.findViewById(R.id.backtip_text_id)).setVisibility(View.GONE);
        ((TextView) rootView.findViewById(R.id.backtip_text_id)).setText("已完成");
        ((TextView) rootView.findViewById(R.id.backtip_text_id)).setOnClickListener(this);

        hintText = (TextView) rootView.findViewById(R.id.hint_tv);

        maskLayer = (CustomMaskLayerView) rootView.findViewById(R.id.mask_id);
        pullRefreshList = (PullToRefreshListView) rootView.findViewById(R.id.content_id);
        // A pull gesture triggers the refresh listener. Reply case 1 later calls onRefreshComplete
        // to stop the spinner.
        pullRefreshList.setOnRefreshListener(new NetworkRefreshListener(this));
        // Adapter calls go to the inner ListView that PullToRefreshListView wraps.
        listView = pullRefreshList.getRefreshableView();

        ArrayList<UpdownitemBean> itemBeans = new ArrayList<>();
        UpdownitemBean itemBean;
        for (int i = 0; i < 3; i++) {
            itemBean = new UpdownitemBean();
            itemBean.setCard_num("锁牌 25845");
            itemBean.setClock_status(0);
            itemBean.setClock_type("点钟");
            itemBean.setPosition("位置点：A059");
            itemBean.setTitle1("44:46");
            itemBean.setPre_title1("上钟时间：2016/1/28 20:58:20");
            itemBean.setTitle2("开单时间：");
            itemBean.setPre_title2("2016/1/29 21:00");
            itemBean.setService_proj("服务项目：足浴按摩(45分钟)");
            itemBean.setUser_name("客户昵称：张三");
        }

        // handleBellList later replaces these rows through setAdapter once the server list
        // arrives.
        listAdapter = new UpOrDownClockAdapter(itemBeans, this);
        listView.setAdapter(listAdapter);
        // Gives the mask a reload callback, used when the user retries from the error or
        // no-content state.
        maskLayer.setmReloadCallback(new UpOrDownClockReloadListener(this));

        // Starts the first load, or shows the error state when there is no network.
        resetUI();
    }


    /**
     * Transparent mode 1 is used for this initial load. Requests started later from row actions
     * switch the mask to mode 2.
     */
    public void resetUI() {
        maskLayer.setTransparentMode(1);
        // With no connection it shows the error state and sends no request. The mask's reload
        // callback can retry later.
        if (!NetworkUtils.isNetworkerConnect())
            maskLayer.showError();
        else {
            requestBellList();
        }
    }

    @Override
    public void onClick(View v) {
        // The back icon closes the host activity. The text button opens the completed-orders
        // screen without expecting a result.
        switch (v.getId()) {
            case R.id.backtip_id:
                getActivity().finish();
                break;
            case R.id.backtip_text_id:
                startActivity(new Intent(getActivity(), UpDownCompletedActivity.class));
                break;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    /**
     * Releases the native player resources of the prompt sound and clears the field, so a later
     * playUpClockAlarm call would create a new player.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onDetach() {
        // Drops the listener so that onButtonPressed cannot call into a detached host.
        super.onDetach();
        listener = null;
    }

    @Override
    public void onButtonPressed(Uri uri) {
        if (listener != null) {
            listener.onFragmentInteraction(uri);
        }
    }

    /**
     * Callback contract for a host that wants to receive Uri events from onButtonPressed.
     */
    public interface OnFragmentInteractionListener {

        void onFragmentInteraction(Uri uri);
    }

    /**
     * Static, with a WeakReference, so a queued message does not keep a destroyed fragment and its
     * views in memory.
     */
    public static class FragmentHandler extends BaseHandler {
        private WeakReference<Fragment> fragmentRef;

        public FragmentHandler(Fragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The fragment may already be collected when a late reply arrives. In that case the
            // message is dropped.
            if (fragmentRef.get() == null) return;
            // The constructor accepts any Fragment, but this cast requires an
            // UpOrDownClockFragment. It works because the only construction shown passes this
            // class.
            UpOrDownClockFragment fragment = (UpOrDownClockFragment) fragmentRef.get();
            // The numbers match the types set before each request: 1 bell list, 3 up-clock, 4
            // down-clock, 8 add time, 10 cancel audit, 11 check down, 12 set fee, 13 check add
            // time, 14 update technician, 15 validate, 17 technician levels, 18 waiting list.
            // Number 9 comes from updateTimercount.
            switch (msg.what) {
                //下拉刷新
                case 1:
                    // Stops the pull-refresh spinner before the reply is handled, so it also stops
                    // when the reply is an error.
                    fragment.pullRefreshList.onRefreshComplete();
                    fragment.handleBellList(msg);

                    break;
                case 3:
                    fragment.handleUpResponse(msg);
                    break;
                case 4:
                    fragment.handleDownResponse(msg);
                    break;
                case 17:
                    fragment.maskLayer.dismiss();
                    fragment.handleTechLevelList(msg);
                    break;
                case 16:
                    fragment.handleStatusResponse(msg);
                    break;
                case 14:
                    fragment.maskLayer.dismiss();
                    fragment.handleTechChangeResult(msg);
                    break;
                // The waiting-list reply uses the same handler as the technician update, so both
                // show the same success dialog and the same error handling.
                case 18:
                    fragment.maskLayer.dismiss();
                    fragment.handleTechChangeResult(msg);
                    break;
                case 12:
                    fragment.handleDeleteResponse(msg);
                    break;
                case 9:
                    // Timer ticks posted by updateTimercount and updateTimercount2 arrive here and
                    // update the matching row's countdown text in the adapter.
                    timerObj tObj = (timerObj) msg.obj;
                    fragment.listAdapter.updateTimeAdapter(tObj);
                    break;
                case 10:
                    fragment.handleCancelDownResponse(msg);
                    break;
                case 11:
                    fragment.handleCheckDownResponse(msg);
                    break;
                case 13:
                    fragment.handleXuzhongCheck(msg);
                    break;
                case 8:
                    fragment.handleAddServiceResponse(msg);
                    break;
                case 15:
                    fragment.maskLayer.dismiss();
                    fragment.handleValidateResponse(msg);
                    break;
            }
        }
    }

    /**
     * Requests the technician's current orders with no parameters. The reply goes to case 1, which
     * ends the pull refresh and calls handleBellList.
     */
    final void requestBellList() {
        HashMap<String, Object> map = new HashMap<>();
        // The type must be set before the request is sent, because the reply is dispatched by this
        // number.
        handler.setCurrentType(1);
        String json = HttpClientConnector.HttpClientRequestCommon("https://api.clockservice.example/api2.0/service/bells_list.aspx",
                map, handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
        if (null != json && json.endsWith("nonetwork")) {
        }
    }

    /**
     * On code 0 it converts every UpdownclockInfo into an adapter row, replaces the adapter list,
     * and then starts a down-clock timer for each running row.
     */
    private void handleBellList(Message msg) {
        NetInfo netInfo = (NetInfo) msg.obj;
        if (netInfo.getCode() == 0) {
            maskLayer.dismiss();
            try {

                // When the announcement mode is on, every refresh mutes ring, system and
                // notification sounds through setVoice(0).
                if (upClockOpenMode) {
                    setVoice(0);
                }
                // fastjson maps each array element to UpdownclockInfo. Malformed data throws its
                // JSONException, which is caught at the end and leaves the old rows in place.
                ArrayList<UpdownclockInfo> downInfo = (ArrayList<UpdownclockInfo>) JSON.parseArray(netInfo.getData(),
                        UpdownclockInfo.class);
                if (listAdapter != null) {
                    // An empty array shows the no-content mask and returns before the adapter list
                    // is replaced and before any timer starts. A null array is treated the same way.
                    if (downInfo == null || downInfo.size() <= 0) {
                        maskLayer.showNoContent("暂无上钟订单",
                                0);
                        return;
                    }
                    int i = 0;
                    ArrayList<UpdownitemBean> itemBeans = new ArrayList<>();
                    for (i = 0; i < downInfo.size() && downInfo != null; i++) {
                        UpdownitemBean itemBean = new UpdownitemBean();
                        itemBean.setId(downInfo.get(i).getId());
                        itemBean.setBill_item_id(downInfo.get(i).getBill_item_id()); //上下钟id
                        // The card label is a type prefix, a space and the hand card number, for
                        // example the prefix followed by " 25845". RequestAddCast later removes
                        // "锁牌" from this label.
                        itemBean.setCard_num(StoragePaths.getTypeString1() + " " +
                                downInfo.get(i).getHand_card_no());
                        itemBean.setHand_card_no(downInfo.get(i).getHand_card_no());
                        // A bells_status of 1 marks a running order. That value chooses the
                        // countdown display below and decides whether a timer is started.
                        itemBean.setClock_status(downInfo.get(i).getBells_status());
                        itemBean.setProj_time(downInfo.get(i).getCommodity_duration());
                        itemBean.setDownbell_time(downInfo.get(i).getDown_bell_time());
                        itemBean.setRoom_no(downInfo.get(i).getRoom_no());
                        itemBean.setService_time(downInfo.get(i).getService_second());
                        itemBean.setRemaind_time(downInfo.get(i).getRemind_time());
                        itemBean.setUp_bell_time(downInfo.get(i).getUpon_bell_time());
                        itemBean.setAudit_status(downInfo.get(i).getAudit_status());
                        itemBean.setFee_list(downInfo.get(i).getFeel_list());
                        itemBean.setServer_time(downInfo.get(i).getService_duration());
                        itemBean.setOrderpackageid(downInfo.get(i).getOrderpackageid());
                        itemBean.setOrderpackageinfoid(downInfo.get(i).getOrderpackageinfoid());
                        itemBean.setPackageinfoid(downInfo.get(i).getPackageinfoid());
                        itemBean.setCommodity_id(downInfo.get(i).getCommodity_id());
                        itemBean.setOther(downInfo.get(i).getOther());
                        itemBean.setMe(downInfo.get(i).getMe());
                        itemBean.setUpdateitem(downInfo.get(i).getUpdateitem());
                        itemBean.setUpdatetech(downInfo.get(i).getUpdatetech()); //是否显示更换技师
                        itemBean.setIsQRCode(downInfo.get(i).getIsQRCode());
                        itemBean.setQRCode(downInfo.get(i).getQRCode());
                        itemBean.setCallservice(downInfo.get(i).getCallservice());//是否显示召唤服务
                        itemBean.setDeftechlvlckd(downInfo.get(i).getDeftechlvlckd()); //默认选择技师等级
                        itemBean.setDeftechsexckd(downInfo.get(i).getDeftechsexckd()); //默认选择技师性别
                        itemBean.setShowtechlvloption(downInfo.get(i).getShowtechlvloption()); //显示可选择等级
                        itemBean.setPaystate(downInfo.get(i).getPaystate());
                        itemBean.setAllow_flight_up(downInfo.get(i).getAllow_flight_up());
                        itemBean.setEnable_silent_mode(downInfo.get(i).getEnable_silent_mode());
                        itemBean.setRemark(downInfo.get(i).getRemark());
                        // Overwritten for every row, so silentMode ends up holding the last row's
                        // flag. The timers that start later run under that value.
                        silentMode = downInfo.get(i).getEnable_silent_mode() == 1;
                        ArrayList<SubProjBean> beans = new ArrayList<>();
                        // When itemlist is null, the loop does not run and the row gets an empty
                        // sub-project list.
                        for (int j = 0; downInfo.get(i).getItemlist() != null
                                && j < downInfo.get(i).getItemlist().size(); j++) {
                            SubProjBean projBean = new SubProjBean();
                            projBean.setMinutes(downInfo.get(i).getItemlist().get(j).getMinutes());
                            projBean.setTitle(downInfo.get(i).getItemlist().get(j).getTitle());
                            projBean.setWay(downInfo.get(i).getItemlist().get(j).getWay());
                            beans.add(projBean);
                        }
                        // The way code then maps 0, 1, 2 and 3 to four clock-type labels, and any
                        // other value leaves clock_type unset. A nonzero is_bell marks the row as
                        // already extended.
                        itemBean.setItemlist(beans);
                        //钟类型
                        if (downInfo.get(i).getWay() == 0) itemBean.setClock_type("轮钟");
                        else if (downInfo.get(i).getWay() == 1) itemBean.setClock_type("点钟");
                        else if (downInfo.get(i).getWay() == 2) itemBean.setClock_type("选牌");
                        else if (downInfo.get(i).getWay() == 3) itemBean.setClock_type("call钟");
                        //是否续钟
                        if (downInfo.get(i).getIs_bell() == 0) itemBean.setIsXuzhong(false);
                        else itemBean.setIsXuzhong(true);
                        //是否显示续钟按钮
                        itemBean.setIsshowxuzhong(downInfo.get(i).getIsaddservice());
                        itemBean.setPosition("位置：" + downInfo.get(i).getPosition_no());
                        // Running rows show the remaining time computed from the start time, the
                        // project length and the service length. Other rows show their down-clock
                        // and order times.
                        if (downInfo.get(i).getBells_status() == 1) {
                            //上钟 显示剩余时间
                            String title1 = DateUtils.computeRemaindTimeLx(downInfo.get(i).getUpon_bell_time(),
                                    downInfo.get(i).getCommodity_duration(), downInfo.get(i).getService_duration());
                            String remaindTime = DateUtils.computeRemaindTimeLx3(downInfo.get(i).getUpon_bell_time(),
                                    downInfo.get(i).getCommodity_duration(), downInfo.get(i).getService_duration());
                            // When no remaining time can be computed, the row shows "00:00" and
                            // title3 stays unset.
                            if (title1 == null) itemBean.setTitle1("00:00");
                            else {
                                itemBean.setTitle1(title1);
                                itemBean.setTitle3(remaindTime);

                            }
                            // The start time uses dashes here, while the down-clock and order
                            // times below use slashes.
                            itemBean.setPre_title1("上钟时间：" + DateUtils.formatMomentSpec(downInfo.get(i).getUpon_bell_time(),
                                    "yyyy-MM-dd HH:mm"));

                        } else {
                            // Rows that are not running put the formatted down-clock time in
                            // title1 and add the order time as a second line.
                            itemBean.setTitle1(DateUtils.formatMomentSpec(downInfo.get(i).getDown_bell_time(),
                                    "yyyy/MM/dd HH:mm"));
                            itemBean.setPre_title1("上钟时间：" + DateUtils.formatMomentSpec(downInfo.get(i).getUpon_bell_time(),
                                    "yyyy-MM-dd HH:mm"));
                            itemBean.setTitle2("开单时间：");
                            itemBean.setPre_title2(DateUtils.formatMomentSpec(downInfo.get(i).getOrder_time(),
                                    "yyyy/MM/dd HH:mm"));
                        }

                        itemBean.setProj_name(downInfo.get(i).getService_commodity());
                        // The label is built from the service name and its minutes, for example
                        // "服务项目：足浴按摩(45分钟)".
                        itemBean.setService_proj(String.format("服务项目：%s(%s分钟)",
                                downInfo.get(i).getService_commodity(), downInfo.get(i).getCommodity_duration()));
                        itemBean.setUser_name("客户昵称：" + downInfo.get(i).getName());
                        // An is_service_charge of 0 means no professional fee.
                        // handleCheckDownResponse and handleDownResponse check this to decide
                        // whether to show the fee dialog before the row is removed.
                        if (downInfo.get(i).getIs_service_charge() == 0) {
                            itemBean.setIsfee(false);
                        } else itemBean.setIsfee(true);
                        itemBeans.add(itemBean);
                    }
                    // Rows are handed over in the same order as downInfo. The timer loop below
                    // depends on that, because it reads adapter row i alongside downInfo element
                    // i.
                    listAdapter.setAdapter(itemBeans);
                    // Starts timers only after setAdapter, so the rows exist when the first tick
                    // message 9 arrives.
                    for (i = 0; i < downInfo.size() && downInfo != null; i++) {
                        if (downInfo.get(i).getBells_status() == 1) {
                            //计算下钟剩余毫秒数
                            long downSeconds = (downInfo.get(i).getCommodity_duration() * 60 -
                                    downInfo.get(i).getService_second()) * 1000L;
                            // Remaining milliseconds until down-clock. Example: 45 minutes and 600
                            // seconds served give (2700 - 600) * 1000 = 2,100,000 ms. A
                            // service_duration of 5 then subtracts 300,000, leaving 1,800,000.
                            long downMillis = downSeconds
                                    - (listAdapter.getList().get(i).getServer_time() * 60L * 1000L);
                            // Timers are identified by the row id. handleDownResponse and
                            // downClockUpdate use the same id to cancel or remove the row.
                            TimerManager.GetInstance(this).StartLockWindowTimer(downMillis, this,
                                    downInfo.get(i).getId());
                        }
                    }

                }
            } catch (JSONException e) {
                // A parse failure is only logged. The mask has already been dismissed, so the
                // previous rows stay on screen.
                e.printStackTrace();
            }

        } else {
            // For a non-zero code, this checks msg.what rather than the code. Values -1 and -2
            // show the same no-content text, and any other value leaves the screen unchanged.
            if (msg.what == -1)
                maskLayer.showNoContent("暂无上钟订单",
                        0);
            else if (msg.what == -2)
                maskLayer.showNoContent("暂无上钟订单",
                        0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100) {
            // RESULT_OK is a static constant, so reading it through getActivity() gives the same
            // value as Activity.RESULT_OK.
            if (resultCode == getActivity().RESULT_OK) {
                if (data != null) {
                    // Reads the updated row from the "data" parcelable extra. A result without
                    // this extra would leave item null before getClock_status is called.
                    UpdownitemBean item = data.getParcelableExtra("data");
                    if (item.getClock_status() == 1) {
                        // Uses the same formula as in handleBellList. Example: proj_time 60,
                        // service_time 0 and server_time 0 give 3,600,000 ms.
                        long downMillis = (item.getProj_time() * 60 - item.getService_time()) * 1000L
                                - (item.getServer_time() * 60L * 1000L);
                        TimerManager.GetInstance(this).StartLockWindowTimer(downMillis, this,
                                item.getId());

                    }

                    // Replaces the matching row in place instead of reloading the whole list. An
                    // OK result without data reloads the list instead.
                    listAdapter.upItemData(item);
                } else requestBellList();
            }
        } else if(requestCode == 10086){
            // A missing intent or an empty SCAN_RESULT cancels the scan without any message.
            if(data == null || TextUtils.isEmpty(data.getStringExtra("SCAN_RESULT"))){
                return;
            }
            // Passes the scanned code to the adapter, which compares it with the orders.
            listAdapter.scanUpClock(data.getStringExtra("SCAN_RESULT"));
        }
    }


    /**
     * Reply to requestServiceTechLevel (type 17). It parses result_list and opens the technician
     * selection popup.
     */
    private void handleTechLevelList(Message msg) {
        NetInfo netInfo = (NetInfo) msg.obj;
        if (netInfo.getCode() == 0) {
            try {
                List<TechLevelBean> bean;
                // org.json extracts the result_list array, which fastjson then binds to
                // TechLevelBean. Each library's JSONException is caught separately.
                JSONObject result_info = new JSONObject(netInfo.getData());
                bean = JSON.parseArray(result_info.getJSONArray("result_list").toString(),
                        TechLevelBean.class);
                // An empty level list opens no popup, so the change-technician flow stops here
                // without telling the user.
                if (bean.size() > 0) {
                    // Marks the first level as selected before the popup is built. registerEvent
                    // then applies the row's default level.
                    bean.get(0).setSelect(true);
                    showSelectTechDialog(bean);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (org.json.JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Reports whether announcement mode is on. It can be true only while silentMode is set.
     */
    public boolean isUpClockAndOpenMode() {
        return upClockOpenMode;
    }

    /**
     * @param isUpOrDown 是否响应上后播报。true表示上钟期间，false表示下钟期间。
     */
    public void setUpClockAndOpenMode(boolean isUpOrDown) {
        // With silentMode off, the mode is forced to false regardless of the argument. With
        // silentMode on, the argument is stored as given.
        if (silentMode) {
            upClockOpenMode = isUpOrDown;
        } else {
            upClockOpenMode = false;
        }
        // The visibility task is posted with runOnUiThread, so it runs on the main thread
        // whichever thread calls this method. It is skipped when the fragment has no activity.
        if (getActivity() != null)
            getActivity().runOnUiThread(new ClockVisibilityTask(this));
    }

    /**
     * Shared by the technician-update reply (14) and the waiting-list reply (18). Code 0 shows a
     * success dialog, -100 shows the server message, and -300 offers to wait or keep the original
     * technician.
     */
    private void handleTechChangeResult(Message msg) {
        NetInfo netInfo = (NetInfo) msg.obj;

        if (netInfo.getCode() == 0) {
            try {

                // The success dialog runs a RemoveItemRunnable built with the builder, which links
                // the row update to dismissing the dialog.
                DialogHelper.TaskDialogBuilder taskDialogBuilder = new DialogHelper.TaskDialogBuilder(getContext());
                taskDialogBuilder.setTitle("更换成功");
                taskDialogBuilder.setTask(new RemoveItemRunnable(this, taskDialogBuilder));

                Dialog dialog = taskDialogBuilder.create();
                // Touches outside do not close the dialog, so the user must choose a button.
                dialog.setCanceledOnTouchOutside(false);
                if (!dialog.isShowing())
                    dialog.show();
            } catch (JSONException e) {
            }

        } else if (netInfo.getCode() == -100) {
            ToastUtils.showCustomMessage(netInfo.getMsg());
        } else if (netInfo.getCode() == -300) {
            // Code -300 means no replacement technician is available. The negative button waits
            // for an assignment, and the positive button keeps the original technician.
            MessageDialog.MessageDialogBuilder messageDialogBuilder = new MessageDialog.MessageDialogBuilder(getContext());
            messageDialogBuilder.setMessage("没有可更换技师，请选择？");
            messageDialogBuilder.hideTitle();
            messageDialogBuilder.is_bule_backgroud();
            messageDialogBuilder.setGravity(Gravity.CENTER_HORIZONTAL);
            messageDialogBuilder.setNegativeButton("等待安排技师",
                    new UpOrDownConfirmListener(this));
            messageDialogBuilder.setPositiveButton("用原技师", new UpOrDownDismissListener(this));
            Dialog confirmDialog = messageDialogBuilder.create();
            confirmDialog.setCanceledOnTouchOutside(false);
            confirmDialog.show();

        } else if (!NetworkUtils.hasNetWork()) {
            // Other failure codes are told apart by connectivity: without a network the no-content
            // state is shown.
            maskLayer.showNoContent();
        } else {
            // With a network present, the failure is shown as an error.
            maskLayer.showError();
        }

    }

    /**
     * Reply to RequestUpClock (type 3). On success it announces the start, then reloads the list
     * so the row shows its running state.
     */
    private void handleUpResponse(Message msg) {
        NetInfo netInfo = (NetInfo) msg.obj;
        maskLayer.dismiss();
        if (netInfo.getCode() == 0) {
            String text;
            // Starts with the raw technician number. A purely numeric value is then turned into
            // text so the speech engine reads it out.
            String number = HandNearUserInfo.getInstance(AppLoader.getInstance()).getTechnician_no();
            if (StringUtils.isNumeric(HandNearUserInfo.getInstance(AppLoader.getInstance()).getTechnician_no())) {
                number = TextHelper.translateNumToText(
                        HandNearUserInfo.getInstance(AppLoader.getInstance()).getTechnician_no());
            }
            //话术
            text = "尊敬的贵宾，我是" + (TextUtils.isEmpty(number) ? "0" : number) + "号技师，" +
                    "现在为您服务" + currentItem.getProj_time() + "分钟的" +
                    currentItem.getProj_name() + "，本人承诺不玩手机，请对我的服务质量进行监督和评价，谢谢";
            // Without a text-to-speech engine, the bundled tone is played at maximum volume
            // instead of speaking the text.
            if (AppLoader.getInstance().tts == null) {
                playUpClockAlarm(getContext());
            } else {
                // Speaks the text built above from currentItem, which RequestUpClock set to the
                // row being started.
                SoundPlayer soundPlayer = new SoundPlayer(getContext(), text, 1);
                soundPlayer.dynPlay();
                // In silent mode the device is muted right after the speech starts. setVoice(0)
                // keeps the music stream at the user's chosen level.
                if (silentMode) {
                    setVoice(0);
                }
            }

            // Switches the mask to mode 2 with loading while the list reloads, so the user sees
            // the new status and timer.
            maskLayer.setTransparentMode(2);
            maskLayer.showLoading();
            requestBellList();

        } else if (netInfo.getCode() == -2 || netInfo.getCode() == -1) {

        } else if (netInfo.getCode() == 18021901) {
            // The server rejects the start when another order is still running, when the order is
            // already started, when the technician is not on duty or scheduled, or when the
            // technician is missing. Each case gets its own dialog.
            showErrorDialog("您还有未下钟的订单，请先结束上一个订单");
        } else if (netInfo.getCode() == 18021902) {
            showErrorDialog("当前订单技师已上钟，无需再上钟");

        } else if (netInfo.getCode() == 18021903) {
            showErrorDialog("非挂牌状态的技师不能上钟，请先挂牌");
        } else if (netInfo.getCode() == 7001) {
            showErrorDialog("当前服务技师不存在");
        } else if (netInfo.getCode() == 7002) {
            showErrorDialog("当前技师未在排班中,上钟失败");
        } else if (netInfo.getCode() == 7003) {
            showErrorDialog("当前服务技师状态不能上钟");
        } else if (netInfo.getCode() == -100) {
            // Code -100 carries its own message text, which is shown as is.
            ToastUtils.showCustomMessage(netInfo.getMsg());
        }
    }

    /**
     * Reply to RequestDownClock (type 4). On success it stops the row's timer, removes the row or
     * asks for the fee, and ends announcement mode.
     */
    private void handleDownResponse(Message msg) {
        maskLayer.dismiss();
        NetInfo netInfo = (NetInfo) msg.obj;
        int downcount = 0;
        int state = 0, isProfessionalServices = 0;
        try {
            // The reply data is parsed before the code is checked, because the -200 branch also
            // needs state. If parsing fails, downcount, state and the fee flag all stay 0.
            JSONObject result_info = new JSONObject(netInfo.getData());
            downcount = result_info.getInt("bill_item_id");
            state = result_info.getInt("state");
            isProfessionalServices = result_info.getInt("is_service_charge");
        } catch (org.json.JSONException e1) {
            e1.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // On success the loop searches every row for the one whose bill_item_id equals the
        // returned value. If downcount is 0 after a failed parse, a row matches only when its own
        // id is also 0.
        if (netInfo.getCode() == 0) {
            //是否开启声音响应
            if (upClockOpenMode) {
                setVoice(1);
            }
            for (int i = 0; i < listAdapter.getList().size(); i++) {
                if (listAdapter.getList().get(i).getBill_item_id() == downcount) {
                    // Cancels the timer before the row is removed, so a late tick cannot arrive
                    // for a row that no longer exists.
                    TimerManager.GetInstance(this).CancelTimer(listAdapter.getList().get(i).getId());
                    // A fee flag of 0 removes the row at once. Otherwise the fee dialog is shown
                    // and the row stays until the fee is handled.
                    if (isProfessionalServices == 0) {
                        listAdapter.deleteList(i);

                    } else listAdapter.ShowFeeDialog(listAdapter.getList().get(i));
                    //要每次下完钟的时候关闭音乐服务
                    AlarmUtils.cancleAlarmManager(getActivity());

                    //取消语音播报
                    setUpClockAndOpenMode(false);
                }
            }
            // With no rows left, the no-content text "暂无订单" is shown with the -1 variant.
            if (listAdapter.getList().size() <= 0) {
                maskLayer.showNoContent("暂无订单",
                        -1);
            }

        } else if (netInfo.getCode() == -2 || netInfo.getCode() == -1) {

        } else if (netInfo.getCode() == 18001) {
            // These codes cover early-finish audit cases: not allowed, request sent, still
            // pending, rejected, and already finished. Each one shows a toast.
            ToastUtils.showCustomMessage(getActivity(),"不能提前下钟");
        } else if (netInfo.getCode() == 18022002) {
            ToastUtils.showCustomMessage(getActivity(),"提前下钟需要授权，已发出申请");
        } else if (netInfo.getCode() == 18003) {
            ToastUtils.showCustomMessage(getActivity(),"还在申请中，不能下钟");
        } else if (netInfo.getCode() == 18004) {
            ToastUtils.showCustomMessage(getActivity(),"申请没通过，不能提前下钟");
        } else if (netInfo.getCode() == 18022005) {
            ToastUtils.showCustomMessage(getActivity(),"当前订单技师已下钟，无需再下钟");
        } else if (netInfo.getCode() == -100) {
            ToastUtils.showCustomMessage(netInfo.getMsg());
        } else if (netInfo.getCode() == -200) {
            // Code -200 copies the returned audit state onto the matching row, so the row shows
            // the current audit progress.
            for (int i = 0; i < listAdapter.getList().size(); i++) {
                if (listAdapter.getList().get(i).getBill_item_id() == downcount) {
                    listAdapter.getList().get(i).setAudit_status(state);
                    listAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Reply to RequestCheckXuzhong (type 13). Depending on addserviceid, it either opens project
     * selection or shows the server's extension prompt.
     */
    private void handleXuzhongCheck(Message msg) {
        maskLayer.dismiss();
        NetInfo checkInfo = (NetInfo) msg.obj;
        if (checkInfo.getCode() == 0) {
            try {
                int bill_item_id;
                JSONObject checkJson = new JSONObject(checkInfo.getData());
                // Both keys must be present. A missing key throws an org.json exception, which is
                // only logged.
                bill_item_id = checkJson.getInt("bill_item_id");
                addServiceId = checkJson.getInt("addserviceid");
                // An addserviceid of 0 opens project selection for the matching row. That activity
                // is started from the host activity with request code 200, which this fragment's
                // onActivityResult does not handle.
                if (addServiceId == 0) {
                    for (int i = 0; i < this.listAdapter.getList().size(); i++) {
                        if (this.listAdapter.getList().get(i).getBill_item_id() ==
                                bill_item_id) {
                            Intent intent = new Intent(getActivity(),
                                    OrderSelectProjectActivity.class);
                            intent.putExtra("infobean", listAdapter.getList().get(i));
                            intent.putExtra("entry_type", 2);
                            getActivity().startActivityForResult(intent, 200);

                        }
                    }

                } else {

                    // A nonzero addserviceid shows the server message with an add-time button that
                    // carries both the row and that id.
                    for (int i = 0; i < this.listAdapter.getList().size(); i++) {
                        currentIndex = i;
                        if (this.listAdapter.getList().get(i).getBill_item_id() ==
                                bill_item_id) {
                            ShowCheckXuzhongDialog(this.listAdapter.getList().get(i),
                                    checkInfo.getMsg(), addServiceId);
                        }
                    }

                }

            } catch (org.json.JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reply for type 16. It dismisses the mask for every code and changes nothing else.
     */
    private void handleStatusResponse(Message msg) {
        NetInfo netInfo = (NetInfo) msg.obj;
        maskLayer.dismiss();
        if (netInfo.getCode() == 0) {
        } else if (netInfo.getCode() == -2) {

        } else if (netInfo.getCode() == -1) {
        }

    }

    /**
     * Reply to requestValidate (type 15). It reads the minutes from the reply and asks the user to
     * confirm the technician change.
     */
    private void handleValidateResponse(Message msg) {
        NetInfo netInfo = (NetInfo) msg.obj;
        if (netInfo.getCode() == 0) {
            try {
                // fastjson binds the reply. A JSONException is swallowed, so the mask closes and
                // no dialog appears.
                ChangeValiDateInfo validateInfo = JSON.parseObject(netInfo.getData(),
                        ChangeValiDateInfo.class);
                ChangeValiDateBean validateBean = new ChangeValiDateBean();
                validateBean.setIsfree(validateInfo.getIsfree());
                validateBean.setMinute(validateInfo.getMinute());
                validateBean.setOrderserviceid(validateInfo.getOrderserviceid());
                int tag = validateBean.getIsfree();
                // The minutes are inserted into the HTML string resource, which produces styled
                // text for the dialog.
                Spanned hint = StringUtils.getStringForHtml(R.string.validate_change_tech_dialog,
                        validateBean.getMinute());
                // The confirm button of this dialog continues the change flow. The cancel button
                // ends it.
                showChangeCustomDialog(hint, Gravity.CENTER_HORIZONTAL);
            } catch (JSONException e) {
            }
        } else if (netInfo.getCode() == -100) {

            ToastUtils.showCustomMessage(netInfo.getMsg());
        } else if (NetworkUtils.hasNetWork()) {
            // Other failure codes are told apart by connectivity here as well: with a network
            // present, the no-content state is shown.
            maskLayer.showNoContent();
        } else {
            // Without a network, the failure is shown as an error.
            maskLayer.showError();
        }
    }

    /**
     * Reply to RequestSetFee (type 12). On success, the row whose bill_item_id is returned is
     * removed.
     */
    private void handleDeleteResponse(Message msg) {
        NetInfo netInfo = (NetInfo) msg.obj;
        maskLayer.dismiss();
        if (netInfo.getCode() == 0) {
            try {
                JSONObject object = new JSONObject(netInfo.getData());
                // Any exception from parsing or from the loop is caught and logged, and the list
                // stays as it was.
                int id = object.getInt("bill_item_id");
                for (int i = 0; i < listAdapter.getList().size(); i++) {
                    if (listAdapter.getList().get(i).getBill_item_id() == id)
                        listAdapter.deleteList(i);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (netInfo.getCode() == -2 || netInfo.getCode() == -1) {

        } else if (netInfo.getCode() == -100) {
            ToastUtils.showCustomMessage(netInfo.getMsg());
        }
    }

    /**
     * Reply to RequestXuzhong (type 8). On success it marks the row as extended and lengthens its
     * timer by the added minutes.
     */
    private void handleAddServiceResponse(Message msg) {

        maskLayer.dismiss();
        NetInfo netInfo = (NetInfo) msg.obj;
        if (netInfo.getCode() == 0) {
            XuzhongInfo xuzhongInfo = JSON.parseObject(netInfo.getData(), XuzhongInfo.class);
            // Converts the added minutes to milliseconds. Example: single_time 30 gives 30 * 60 *
            // 1000 = 1,800,000 ms.
            long downNumber = (xuzhongInfo.getSingle_time() * 60) * 1000;

            for (int i = 0; i < listAdapter.getList().size(); i++) {
                // The reply's id is compared with the row's bill_item_id, not with the row id. The
                // timer, however, is keyed by the row id.
                if (listAdapter.getList().get(i).getBill_item_id() == xuzhongInfo.getId()) {
                    // Sets the row's extended flag at once and refreshes the list, so the change
                    // shows before the next reload.
                    listAdapter.getList().get(i).setIsXuzhong(true);
                    listAdapter.notifyDataSetChanged();
                    long currentTime = System.currentTimeMillis();
                    long upTime = DateUtils.TimeString2Long(listAdapter.getList().get(i).getUp_bell_time());
                    long overCurrentNumber = (listAdapter.getList().get(i).getServer_time() * 60L * 1000
                            + upTime - currentTime);
                    // The timer restarts under the row id with the old remainder plus the added
                    // time. GetTimerTime is read in the same call, before the restart.
                    TimerManager.GetInstance(this).StartLockWindowTimer(downNumber
                            + TimerManager.GetInstance(this).GetTimerTime(listAdapter.getList().get(i).getId()),
                            this, listAdapter.getList().get(i).getId());

                }
            }
        } else if (netInfo.getCode() == 18022501) {
            // These codes mean the technician is locked by another customer or the bill is frozen.
            // Each one is reported with a fixed toast.
            ToastUtils.showCustomMessage("无法加钟，您已被其他客户锁定服务!");
        } else if (netInfo.getCode() == 50019) {
            ToastUtils.showCustomMessage("账单处于冻结状态，请先进行解冻操作!");
        } else if (netInfo.getCode() == -2 || netInfo.getCode() == -1) {
        } else if (netInfo.getCode() == -200) //需要手机端再次确认
        {
            // Code -200 means the server wants confirmation on the phone. The confirm dialog
            // offers to send the request again.
            showConfirmDialog(netInfo.getMsg());

        } else if (netInfo.getCode() == -100) {
            ToastUtils.showCustomMessage(netInfo.getMsg());
        }
    }

    /**
     * Builds the dialog shown for an add-time reply with code -200. The message is the server
     * text, and neither the outside touch nor a title is available to dismiss it.
     */
    private void showConfirmDialog(String msg) {
        MessageDialog.MessageDialogBuilder confirmDialogBuilder = new MessageDialog.MessageDialogBuilder(getContext());
        confirmDialogBuilder.setMessage(msg);
        confirmDialogBuilder.hideTitle();
        confirmDialogBuilder.is_bule_backgroud();
        confirmDialogBuilder.setNegativeButton("取消",
                new UpOrDownClockCancelListener(this));
        // Cancel and confirm go to separate listeners built with this fragment. Neither calls back
        // into this method.
        confirmDialogBuilder.setPositiveButton("确认", new UpOrDownClockDialogListener(this));
        Dialog confirmDialog = confirmDialogBuilder.create();
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.show();

    }

    /**
     * Asks to wait for a replacement technician. It sends orderServiceId, levelId and sexId, and
     * the reply (type 18) is handled like the technician-update reply.
     */
    final void requestWaitingList() {
        maskLayer.showLoading();
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("orderserviceid", orderServiceId);
        maps.put("level_id", levelId);
        maps.put("sex_id", sexId);
        handler.setCurrentType(18);
        HttpClientConnector.HttpClientRequestCommon(
                "https://api.clockservice.example/api2.2.1/tech/order_waitinglist.aspx", maps,
                handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    /**
     * Loads the technician levels allowed for currentItem. The reply (type 17) opens the selection
     * popup.
     */
    final void requestServiceTechLevel() {
        maskLayer.setTransparentMode(2);
        maskLayer.showLoading();
        HashMap<String, Object> map = new HashMap<>();
        // Sends the row's bill_item_id as services_id and its commodity id, both taken from
        // currentItem as set by RequestChangeTech.
        map.put("services_id", currentItem.getBill_item_id());
        map.put("commodity_id", currentItem.getCommodity_id());
        handler.setCurrentType(17);
        HttpClientConnector.HttpClientRequestCommon("https://api.clockservice.example/api2.2.1/order/servicetechlevel.aspx",
                map, handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);

    }

    /**
     * The parameter hides the field of the same name. The level and sex come from the fields that
     * registerEvent and the grid listeners fill in.
     */
    void requestUpdateTech(int orderServiceId) {
        if (NetworkUtils.checkNetWorkWithToast()) {
            maskLayer.setTransparentMode(2);
            maskLayer.showLoading();
            HashMap<String, Object> map = new HashMap<>();
            map.put("orderserviceid", orderServiceId);
            map.put("techlevelid", levelId);
            map.put("techsexid", sexId);

            // Type 14 sends the reply to handleTechChangeResult, the same handler used for the
            // waiting list.
            handler.setCurrentType(14);
            HttpClientConnector.HttpClientRequestCommon("https://api.clockservice.example/api2.2.1/tech/updatetechorder.aspx",
                    map, handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
        }

    }

    /**
     * Validates whether the technician can be changed, sending a GET request with only the order
     * service id. The reply goes to handleValidateResponse.
     */
    private void requestValidate(int servicesId) {
        if (NetworkUtils.checkNetWorkWithToast()) {
            maskLayer.setTransparentMode(2);
            maskLayer.showLoading();
            HashMap<String, Object> map = new HashMap<>();
            map.put("orderserviceid", servicesId);
            handler.setCurrentType(15);
            HttpClientConnector.HttpClientRequestCommon("https://api.clockservice.example/api2.0/tech/validate.aspx",
                    map, handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_GET, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);



        }

    }


    /**
     * On API 23 and later, asks the user to grant notification-policy access when it is missing.
     * setVoice needs this access before it can change volumes.
     */
    private void showDoNotDisturbDialog()
    {
        NotificationManager notificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        // The access check exists only from API 23 (M), so older releases never see the prompt.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 如果勿扰权限不可用，且系统版本不低于23
            if (!notificationManager.isNotificationPolicyAccessGranted()) {
                MessageDialog.MessageDialogBuilder confirmDialogBuilder = new MessageDialog.MessageDialogBuilder(getContext());
                confirmDialogBuilder.setTitle("权限申请");
                confirmDialogBuilder.setMessage("魔术师应用需要您开启“勿扰模式”使用权限，否则可能引发未知错误，是否开启？（部分手机无法直接打开对应设置页面，请在手机“设置”中设置免打扰模式白名单）");
                confirmDialogBuilder.setNegativeButton("取消",
                        new NoDisturbHintListener(this));
                // "去开启" leads to the settings screen. "取消" shows a hint through its own listener.
                confirmDialogBuilder.setPositiveButton("去开启", new NoDisturbSettingsListener(this));
                Dialog confirmDialog = confirmDialogBuilder.create();
                confirmDialog.setCanceledOnTouchOutside(false);
                confirmDialog.show();
            }
        }
    }


    /**
     * Shows a modal message with a single acknowledge button. It is used for the up-clock
     * rejection codes.
     */
    private void showErrorDialog(String message) {

        ConfirmDialog.ConfirmDialogBuilder confirmDialogBuilder = new ConfirmDialog.ConfirmDialogBuilder(getActivity());
        confirmDialogBuilder.setTitle(message);
        confirmDialogBuilder.setPositiveButtonListener("好，知道了",
                new UpOrDownClockErrorDismissListener(this));
        confirmDialogBuilder.create().show();
    }

    /**
     * Reply to RequestCheckDownclock (type 11). Feedback 3 either syncs the row's audit state or,
     * when the state is unchanged, moves on to the next down-clock step.
     */
    private void handleCheckDownResponse(Message msg) {
        NetInfo checkDown = (NetInfo) msg.obj;
        maskLayer.dismiss();
        if (checkDown.getCode() == 0) {
            checkDownclockInfo checkdata = JSON
                    .parseObject(checkDown.getData(), checkDownclockInfo.class);
            // This reply is matched against the row id. Most other replies use bill_item_id.
            for (int i = 0; i < listAdapter.getList().size() && listAdapter.getList() != null; i++) {
                if (listAdapter.getList().get(i).getId() == checkdata.getId()) {
                    // Feedback values 1 and 2 lead to no action. Only 3 goes on to compare audit
                    // states.
                    if (checkdata.getFeedbackinfo() == 1) {

                    } else if (checkdata.getFeedbackinfo() == 2) {

                    } else if (checkdata.getFeedbackinfo() == 3) {
                        if (checkdata.getAuditninfo() != listAdapter.getList().get(i)
                                .getAudit_status()) {//返回的审核状态与当前项不同时同步状态并刷新
                            listAdapter.getList().get(i).setAudit_status(checkdata.getAuditninfo());
                            listAdapter.notifyDataSetChanged();
                        } else {
                            // Audit state 0 shows the down-clock tip dialog. States 1 and 2 do
                            // nothing, and state 3 allows finishing.
                            if (listAdapter.getList().get(i).getAudit_status() == 0) {
                                listAdapter.ShowDownTipDialog(listAdapter.getList().get(i));
                            } else if (listAdapter.getList().get(i).getAudit_status()
                                    == 1) {

                            } else if (listAdapter.getList().get(i).getAudit_status()
                                    == 2) {

                            } else if (listAdapter.getList().get(i).getAudit_status()
                                    == 3) {

                                //有专业服务费时先确认费用
                                if (listAdapter.getList().get(i).isfee()) {
                                    // With a professional fee, the fee dialog comes first. Without
                                    // one, the down-clock request is sent at once.
                                    listAdapter.ShowFeeDialog(listAdapter.getList().get(i));
                                } else {
                                    RequestDownClock(listAdapter.getList().get(i));

                                }
                            }

                        }

                    }
                    // Stops at the first row with a matching id, whatever feedback value was
                    // received.
                    return;

                }

            }

        } else if (checkDown.getCode() == -2 || checkDown.getCode() == -1) {

        }
    }

    /**
     * Reply to RequestCancelDownclock (type 10). It copies the returned audit state onto the first
     * row whose bill_item_id matches.
     */
    private void handleCancelDownResponse(Message msg) {
        NetInfo netInfo = (NetInfo) msg.obj;
        maskLayer.dismiss();
        if (netInfo.getCode() == 0) {
            CancelDownInfo info = JSON.parseObject(netInfo.getData(), CancelDownInfo.class);
            for (int i = 0; i < listAdapter.getList().size() && listAdapter.getList() != null; i++) {
                if (listAdapter.getList().get(i).getBill_item_id() == info.getId()) {
                    listAdapter.getList().get(i).setAudit_status(info.getAuditninfo());
                    listAdapter.notifyDataSetChanged();
                    return;
                }

            }

        } else if (netInfo.getCode() == -2 || netInfo.getCode() == -1) {
        }
    }


    /**
     * Plays the bundled start tone at maximum music volume and vibrates for 5 seconds. It returns
     * the player, or null when the asset cannot be opened.
     */
    private MediaPlayer playUpClockAlarm(Context context) {
        AssetFileDescriptor fd = null;

        try {
            // If the asset cannot be opened, the method returns null with no sound and no
            // vibration.
            fd = AppLoader.getInstance().getAssets().openFd("up_clock_tip.mp3");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        // The player is created once and kept in the field, so onDestroy can release it.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }

        try {
            // An asset is stored inside the APK file. Its descriptor therefore covers the whole
            // file, and the start offset and length select the tone within it.
            mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }


        // The asset descriptor is closed right after setDataSource. MediaPlayer allows the caller
        // to close it once that call has returned.
        FileUtils.close(fd);
        AudioManager v = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Forces the music stream to its maximum so the tone can be heard. FLAG_PLAY_SOUND plays
        // the system feedback sound for the volume change.
        v.setStreamVolume(AudioManager.STREAM_MUSIC, v.getStreamMaxVolume(AudioManager.STREAM_MUSIC), AudioManager.FLAG_PLAY_SOUND);
        mediaPlayer.setLooping(false);
        try {
            // Prepares synchronously on the calling thread before start. Failures are only logged.
            mediaPlayer.prepare();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // In silent mode, setVoice(0) sets the music stream to the user's push volume, which
        // replaces the maximum set above before playback starts.
        if (silentMode) {
            setVoice(0);
        }
        mediaPlayer.start();
        // Vibrates for 5000 ms together with the tone.
        VibrateUtils.vibrate(context, 5000L);

        return mediaPlayer;
    }

    /**
     * Removes every row whose id matches. The timer code calls this with the same row id it used
     * to start the timer.
     */
    public void downClockUpdate(int id) {
        for (int i = 0; i < listAdapter.getList().size(); i++) {
            if (listAdapter.getList().get(i).getId() == id) {
                listAdapter.deleteList(i);
            }
        }

    }


    /**
     * Shows the server's extension prompt. "加钟" sends the request with the row and the
     * addserviceid, and "不加钟" dismisses the dialog.
     */
    public void ShowCheckXuzhongDialog(UpdownitemBean itemBean, String msg, int addSeriviceId) {
        MessageDialog.MessageDialogBuilder helpBuilder = new MessageDialog.MessageDialogBuilder(getActivity());
        helpBuilder.setMessage(msg);
        helpBuilder.setTitle("温馨提示");
        helpBuilder.setNegativeButton("加钟", new RequestConfirmClickListener(this, itemBean, addSeriviceId));
        helpBuilder.setPositiveButton("不加钟", new UpOrDownClockDismissListener(this));
        helpBuilder.create().show();


    }


    /**
     * Starts a service for the row after checking the network. The reply goes to handleUpResponse
     * through type 3.
     */
    public void RequestUpClock(UpdownitemBean itemBean) {

        if (NetworkUtils.checkNetWorkWithToast()) {
            // The row is stored before sending, because handleUpResponse builds its spoken text
            // from currentItem.
            this.currentItem = itemBean;
            maskLayer.setTransparentMode(2);
            maskLayer.showLoading();
            HashMap<String, Object> maps = new HashMap<String, Object>();
            maps.put("id", itemBean.getId());
            handler.setCurrentType(3);
            HttpClientConnector.HttpClientRequestCommon("https://api.clockservice.example/api/service/upon_bell.aspx",
                    maps, handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);

        }
    }

    /**
     * Submits the fee entered for a row. The reply goes through type 12 to handleDeleteResponse,
     * which removes the row.
     */
    public void RequestSetFee(UpdownitemBean itemBean) {

        if (NetworkUtils.checkNetWorkWithToast()) {
            maskLayer.setTransparentMode(2);
            maskLayer.showLoading();
            HashMap<String, Object> maps = new HashMap<String, Object>();
            maps.put("fee", itemBean.getFee());
            maps.put("bill_item_id", itemBean.getBill_item_id());
            handler.setCurrentType(12);
            String json = HttpClientConnector.HttpClientRequestCommon("https://api.clockservice.example/api/service/setfee.aspx",
                    maps, handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
            if (null != json && json.endsWith("nonetwork")) {

            }
        }
    }

    /**
     * Sends no network check and shows no loading mask before the request. handleCheckDownResponse
     * still dismisses the mask when the reply arrives.
     */
    public void RequestCheckDownclock(UpdownitemBean itemBean) {
        HashMap<String, Object> maps = new HashMap<String, Object>();
        maps.put("orderserviceid", itemBean.getId());
        handler.setCurrentType(11);
        HttpClientConnector.HttpClientRequestCommon("https://api.clockservice.example/api/service/check_down_bell.aspx",
                maps, handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    /**
     * Withdraws a pending early-finish audit request for the row. The reply is handled by
     * handleCancelDownResponse (type 10).
     */
    public void RequestCancelDownclock(UpdownitemBean itemBean) {
        if (NetworkUtils.checkNetWorkWithToast()) {
            maskLayer.setTransparentMode(2);
            maskLayer.showLoading();
            HashMap<String, Object> maps = new HashMap<String, Object>();
            maps.put("id", itemBean.getId());
            maps.put("bill_item_id", itemBean.getBill_item_id());
            handler.setCurrentType(10);
            String json = HttpClientConnector.HttpClientRequestCommon("https://api.clockservice.example/api/service/cancel_auidt.aspx",
                    maps, handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
            if (null != json && json.endsWith("nonetwork")) {

            }
        }
    }

    /**
     * Opens project selection with the row's card, position, room and id so the user can add an
     * item. It is started without expecting a result.
     */
    public void RequestAddCast(UpdownitemBean itemBean) {

        if (NetworkUtils.checkNetWorkWithToast()) {
            Intent intent = new Intent(getActivity(), OrderSelectProjectActivity.class);
            intent.putExtra("KEY_TECHNICIAN_WAY", 0);

            if (!(itemBean.getCard_num() == null)) {
                // replace removes every "锁牌" but keeps the following space. For example, "锁牌
                // 25845" becomes " 25845".
                String locker = itemBean.getCard_num().replace("锁牌", "");
                intent.putExtra("KEY_CARD_NO", locker);
            }
            intent.putExtra("KEY_FROM_WHAT", 1);
            intent.putExtra("KEY_POSITION_NO", itemBean.getPosition());
            intent.putExtra("KEY_ROOM_NO", itemBean.getRoom_no());
            intent.putExtra("KEY_ITEM_ID", itemBean.getId());
            intent.putExtra("KEY_DATA_BEAN", itemBean);
            getActivity().startActivity(intent);

        }
    }

    /**
     * Finishes a row's service. A null row returns before the network check, and the reply goes to
     * handleDownResponse (type 4).
     */
    public void RequestDownClock(UpdownitemBean itemBean) {
        if (itemBean == null) return;
        if (NetworkUtils.checkNetWorkWithToast()) {
            this.currentItem = itemBean;
            maskLayer.setTransparentMode(2);
            maskLayer.showLoading();
            HashMap<String, Object> maps = new HashMap<>();
            // Sends the row id under the key bill_item_id, along with the fee stored on the row.
            maps.put("bill_item_id", itemBean.getId());
            maps.put("fee", itemBean.getFee());
            handler.setCurrentType(4);
            String json = HttpClientConnector.HttpClientRequestCommon("https://api.clockservice.example/api/service/down_bell.aspx",
                    maps, handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
            if (null != json && json.endsWith("nonetwork")) {

            }
        }
    }

    /**
     * Requests extra time for a row. isconfirm carries whether the user confirmed after a code
     * -200 prompt, and the reply goes to handleAddServiceResponse.
     */
    public void RequestXuzhong(UpdownitemBean itemBean, int addServiceId, int isconfirm) {
        if (NetworkUtils.checkNetWorkWithToast()) {
            maskLayer.setTransparentMode(2);
            maskLayer.showLoading();
            HashMap<String, Object> maps = new HashMap<>();
            maps.put("id", itemBean.getId());
            maps.put("bill_item_id", itemBean.getBill_item_id());
            maps.put("addserviceid", addServiceId);
            maps.put("isconfirm", isconfirm);
            handler.setCurrentType(8);
            String json = HttpClientConnector.HttpClientRequestCommon("https://api.clockservice.example/api/service/add_bell.aspx",
                    maps, handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
            if (null != json && json.endsWith("nonetwork")) {

            }
        }
    }


    /**
     * Asks whether the row can be extended. The reply decides between project selection and the
     * extension dialog in handleXuzhongCheck.
     */
    public void RequestCheckXuzhong(UpdownitemBean itemBean) {
        if (NetworkUtils.checkNetWorkWithToast()) {
            maskLayer.setTransparentMode(2);
            maskLayer.showLoading();
            HashMap<String, Object> maps = new HashMap<String, Object>();
            maps.put("bill_item_id", itemBean.getBill_item_id());
            handler.setCurrentType(13);
            HttpClientConnector.HttpClientRequestCommon("https://api.clockservice.example/api/service/checkaddtime.aspx",
                    maps, handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
        }
    }

    /**
     * Exposes the mask overlay so other classes holding this fragment can show or dismiss loading.
     */
    public CustomMaskLayerView getLoadView() {
        return maskLayer;
    }


    /**
     * Applies an extension from an XuzhongInfo without a server reply. It marks the matching row
     * as extended and adds single_time minutes to its timer, as handleAddServiceResponse does.
     */
    public void CallbackXuzhong(XuzhongInfo xuzhongInfo) {
        long downNumber = (xuzhongInfo.getSingle_time() * 60) * 1000;

        for (int i = 0; i < listAdapter.getList().size(); i++) {
            if (listAdapter.getList().get(i).getBill_item_id() == xuzhongInfo.getId()) {
                listAdapter.getList().get(i).setIsXuzhong(true);
                listAdapter.notifyDataSetChanged();
                long currentTime = System.currentTimeMillis();
                long upTime = DateUtils.TimeString2Long(listAdapter.getList().get(i).getUp_bell_time());
                long overCurrentNumber = (listAdapter.getList().get(i).getServer_time() * 60L * 1000
                        + upTime - currentTime);
                // The old remainder is read before the timer is started again under the same id.
                // Example: 600,000 ms left plus 30 added minutes gives 2,400,000 ms.
                TimerManager.GetInstance(this).StartLockWindowTimer(downNumber
                        + TimerManager.GetInstance(this).GetTimerTime(listAdapter.getList().get(i).getId()),
                        this, listAdapter.getList().get(i).getId());

            }
        }

    }


    /**
     * Entry point of the technician change. It saves the row, its id and its adapter position,
     * which the validate, level and update steps read later.
     */
    public void RequestChangeTech(UpdownitemBean data, int position) {
        currentItem = data;
        orderServiceId = data.getId();
        selectedPosition = position;
        requestValidate(data.getId());
    }


    /**
     * Shows styled text with cancel and confirm buttons. It can be dismissed only through the
     * buttons, not by touching outside.
     */
    public void showChangeCustomDialog(Spanned hintText, int gravity) {
        MessageDialog.MessageDialogBuilder messageDialogBuilder = new MessageDialog.MessageDialogBuilder(getContext());
        messageDialogBuilder.setSpanned(hintText);
        messageDialogBuilder.hideTitle();
        messageDialogBuilder.setGravity(gravity);
        messageDialogBuilder.is_bule_backgroud();
        messageDialogBuilder.setNegativeButton("取消",
                new UpOrDownCancelListener(this));
        messageDialogBuilder.setPositiveButton("确定", new UpOrDownClockConfirmListener(this));
        Dialog messageDialog = messageDialogBuilder.create();
        messageDialog.setCanceledOnTouchOutside(false);
        messageDialog.show();

    }

    /**
     * Reports a scanned card that does not match the order. The scanned text is shown inside the
     * message.
     */
    public void showScanErrorDialog(String msgContent) {
        MessageDialog.MessageDialogBuilder confirmDialogBuilder = new MessageDialog.MessageDialogBuilder(getContext());
        confirmDialogBuilder.setMessage("您扫描的锁牌(" + msgContent +")与订单锁牌不符 ,无法上钟！");
        confirmDialogBuilder.hideTitle();
        confirmDialogBuilder.setColorString("#37BFC8");
        confirmDialogBuilder.setPositiveButton("知道了", new UpOrDownClockScanErrorDismissListener(this));
        Dialog confirmDialog = confirmDialogBuilder.create();
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.show();

    }


    /**
     * Inflates the selection view and dims the activity window to 0.5 alpha. The dismiss listener
     * restores the alpha, and registerEvent then wires up the grids and buttons.
     */
    public void showSelectTechDialog(List<TechLevelBean> dataList) {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.change_tech_view, null);
        // measure(0, 0) passes UNSPECIFIED specs, so the view reports its natural size before the
        // popup is shown.
        contentView.measure(0, 0);
        WindowUtils.setWindowAlpha(getActivity(),0.5f);
        popupWindow =new BottomPopup.BottomPopupBuilder(getActivity())
                .setView(contentView)
                .setOnDissmissListener(new WindowAlphaResetListener(this))
                .setOutsideTouchable(false)
                .create().showAtLocation(rootView.findViewById(R.id.main), Gravity.CENTER,0,0);
        // Event wiring happens after the popup is shown and uses the same view instance that the
        // popup displays.
        registerEvent(contentView, dataList);
    }


    /**
     * Fills the level and sex grids with the defaults of the row at selectedPosition, and stores
     * those defaults in levelId and sexId until the user taps an item.
     */
    public void registerEvent(View view, List<TechLevelBean> dataList) {
        AdapterGridView sexgridview = (AdapterGridView) view.findViewById(R.id.sex_list);
        AdapterGridView levelgv = (AdapterGridView) view.findViewById(R.id.level_list);
        LinearLayout levelContent = (LinearLayout) view.findViewById(R.id.tech_level_content);
        // The level section is shown only when the row's showtechlvloption is 1. Otherwise only
        // the sex choice is visible.
        if (listAdapter.getList().get(selectedPosition).getShowtechlvloption() == 1) {
            levelContent.setVisibility(View.VISIBLE);
        } else {
            levelContent.setVisibility(View.GONE);
        }
        levelgv.setNumColumns(3);
        if (dataList != null && dataList.size() > 0) {

            TechLevelAdapter gradadapter = new TechLevelAdapter(getActivity(), dataList);
            gradadapter.setDefalCheck(listAdapter.getList().get(selectedPosition).getDeftechlvlckd());
            levelgv.setAdapter(gradadapter);
            // levelId starts from the row default even though the first bean was marked selected
            // in handleTechLevelList. A tap on a level then overwrites it through the listener.
            levelId = listAdapter.getList().get(selectedPosition).getDeftechlvlckd();
            gradadapter.setCunstomOnItemClickLintener(new TechLevelSelectListener(this, dataList));

        }

        // The sex options use ids -1 (no preference), 0 (male) and 1 (female). These ids are what
        // sexId holds and what requestUpdateTech sends as techsexid.
        List<ZoneFilterBean> list_data = new ArrayList<>();
        ZoneFilterBean filterBean = new ZoneFilterBean(-1, "不限", false);
        ZoneFilterBean filterBean01 = new ZoneFilterBean(0, "男技师", false);
        ZoneFilterBean filterBean02 = new ZoneFilterBean(1, "女技师", false);
        list_data.add(filterBean);
        list_data.add(filterBean01);
        list_data.add(filterBean02);


        sexgridview.setNumColumns(3);
        final FilterGridAdapter adapter = new FilterGridAdapter(getActivity(), list_data);

        sexgridview.setAdapter(adapter);
        adapter.setDefalCheck(listAdapter.getList().get(selectedPosition).getDeftechsexckd());
        // Set again each time the popup opens, so a previous order's choice does not carry over.
        sexId = listAdapter.getList().get(selectedPosition).getDeftechsexckd();
        adapter.setCunstomOnItemClickLintener(new ZoneFilterSelectListener(this, list_data));

        Button cancelBtn = (Button) view.findViewById(R.id.negativeButton_01);
        Button confirmBtn = (Button) view.findViewById(R.id.positiveButton_01);
        // Cancel and confirm are handled by separate listeners built with this fragment.
        cancelBtn.setOnClickListener(new ClockDismissClickListener(this));
        confirmBtn.setOnClickListener(new ClockConfirmClickListener(this));
    }

    /**
     * Wraps one countdown text and the row id into message 9. The adapter update then runs from
     * the handler's queue rather than directly on the caller's thread.
     */
    public void updateTimercount(String currentIndex, int address) {
        timerObj tobj = new timerObj();
        tobj.setTime(currentIndex);
        tobj.setId(address);
        Message msg = new Message();
        msg.what = 9;
        msg.obj = tobj;
        handler.sendMessage(msg);
    }

    /**
     * Like updateTimercount, but it carries a second time text as well, which the adapter can show
     * beside the first.
     */
    public void updateTimercount2(String nexttime, String currentIndex, int address) {
        timerObj tobj = new timerObj();
        tobj.setTime(nexttime);
        tobj.setSecondTime(currentIndex);
        tobj.setId(address);
        Message msg = new Message();
        msg.what = 9;
        msg.obj = tobj;
        handler.sendMessage(msg);
    }

    /**
     * Flag 0 mutes ring, system and notification and sets music to the saved push volume. Any
     * other flag sets ring, notification and music to half their maximum.
     */
    public void setVoice(int flag) {
        NotificationManager notificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        // Without notification-policy access on API 23 and later, the permission dialog is shown
        // again and no volume is changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 如果勿扰权限不可用，且系统版本不低于23
            if (!notificationManager.isNotificationPolicyAccessGranted()) {
                showDoNotDisturbDialog();
                return;
            }
        }

        AudioManager v = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        if (flag == 0) {
            // Flags 0 passed to setStreamVolume mean no UI and no sound, so the change happens
            // silently.
            v.setStreamVolume(AudioManager.STREAM_RING, 0, 0);
            v.setStreamVolume(AudioManager.STREAM_SYSTEM, 0, 0);
            v.setStreamVolume(AudioManager.STREAM_NOTIFICATION, 0, 0);
            v.setStreamVolume(AudioManager.STREAM_MUSIC, HandNearUserInfo.getInstance(AppLoader.getInstance()).getPushAudioVolume(), 0);

        } else {
            // Half the maximum uses integer division, so a maximum of 15 gives 7. The system
            // stream muted by flag 0 is not raised again here.
            v.setStreamVolume(AudioManager.STREAM_RING, v.getStreamMaxVolume(AudioManager.STREAM_RING) / 2, 0);
            v.setStreamVolume(AudioManager.STREAM_NOTIFICATION, v.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION) / 2, 0);
            v.setStreamVolume(AudioManager.STREAM_MUSIC, v.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2, 0);
        }
    }

}
