/*
 * Shows the consumption details of one lock card or one room: a header of totals and a
 * pull-to-refresh list of consumption lines loaded page by page from one service address. onCreate
 * reads the mode and ids from the intent, builds the views and calls firstLoadData, which shows
 * the loading mask and asks for the first page through refreshData. Each pull on the list calls
 * loadMore with pageIndex. Both requests reply to the same ResponseHandler, which branches on
 * msg.what. It rebinds the header, copies each returned line into a CardConsumpBean, and then
 * either replaces consumptionList (what 0) or appends to it. CustomMaskLayerView covers the list
 * while loading, when there is nothing to show, and when the network is missing.
 */
package com.valdatro.handneartech.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.adapter.CardConsumptionAdapter;
import com.valdatro.handneartech.bean.CardConsumpBean;
import com.valdatro.handneartech.info.CardConsumptionInfo;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshListView;
import com.valdatro.handneartech.utils.BaseHandler;
import com.valdatro.handneartech.utils.DateUtils;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.utils.ToastUtils;
import com.valdatro.handneartech.widget.CustomMaskLayerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CardConsumptionDetailsActivity extends BaseActivity {

    /**
     * Starts at 2 because refreshData loads the first page. It goes up by one after each load-more
     * reply with code 0 whose data parses.
     */
    int pageIndex=2;
    /**
     * Header text views, written only by bindInfo after a reply parses.
     */
    private TextView cardNoView;
    private TextView timeView;
    private TextView tipView;
    private TextView costView;
    private TextView payView;
    private TextView receivableView;
    private LinearLayout payContentLayout;
    PullToRefreshListView listView;
    private LinearLayout hintLayout;
    /**
     * Mask over the content. showLoading, showNoContent and showError cover the list and dismiss
     * reveals it. The handler dismisses it at the start of every reply, and its branches may show
     * it again.
     */
    private CustomMaskLayerView loadingView;

    private String handCardNo;       //手牌
    private int entryType;          //0 表示手牌消费详情 1表示房间消费详情
    /**
     * roomId and lcardId are read only in room mode (entryType not 0). They default to 0 when the
     * intent lacks them and are sent as roomid and lcardid.
     */
    private int roomId;
    private int lcardId;

    /**
     * Built in initView over consumptionList and the entry mode.
     */
    private CardConsumptionAdapter adapter;

    /**
     * Rows shown by the adapter. The first-page path clears and refills this list, and load-more
     * appends to it. The field is never reassigned, so it stays the same object that was handed to
     * the adapter.
     */
    List<CardConsumpBean> consumptionList = new ArrayList<CardConsumpBean>();

    /**
     * One handler serves both request kinds, so the request type must be set before each send.
     */
    CardConsumptionDetailsActivity.ResponseHandler responseHandler =new CardConsumptionDetailsActivity.ResponseHandler(this);

    /**
     * Static nested class that holds the activity only through a WeakReference, so a pending reply
     * does not keep a finished activity reachable. Being nested, it reads and writes the
     * activity's private fields directly.
     */
    private static class ResponseHandler extends BaseHandler {
        WeakReference<CardConsumptionDetailsActivity> activityRef;

        public ResponseHandler(CardConsumptionDetailsActivity activity) {
            super();
            activityRef =new WeakReference<CardConsumptionDetailsActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            CardConsumptionDetailsActivity activity = activityRef.get();
            // Once the activity has been collected the reply is dropped, and no view is touched.
            if (activity == null) {
                return;
            }

            // Every reply, success or failure, first hides the mask. The branches below put it
            // back when the list ends up empty or the network is gone.
            if (activity.loadingView.isShowing()) {
                activity.loadingView.dismiss();
            }

            // msg.obj is cast to NetInfo. Code 0 means success. Codes -1 and -2 give a generic
            // failure toast, -100 shows the server's message, and any other nonzero code shows no
            // toast.
            NetInfo info = (NetInfo) msg.obj;
            // what 0 is the first-page reply; every other value is handled as a load-more reply.
            if (msg.what == 0) {
                if (info.getCode() == 0) {
                    parseFirstPage(activity, info);
                } else {
                    if(info.getCode() == -1 ||info.getCode() == -2){
                        ToastUtils.showCustomMessage("加载失败");
                    }else if (info.getCode() == -100){
                        ToastUtils.showCustomMessage(info.getMsg());
                    }
                    // A failed first page always puts the mask back over the list, even if older
                    // rows are still in consumptionList.
                    showEmptyOrError(activity);
                }
            } else {
                // Ends the pull indicator on every load-more reply, before the code is checked, so
                // a failed page does not leave the list stuck in its refreshing state.
                activity.listView.onRefreshComplete();
                if (info.getCode() == 0) {
                    // Advanced before parsing. A reply that then fails to parse moves the page
                    // counter back.
                    activity.pageIndex++;
                    // On a JSONException the header, the list and the mask stay as they were, and
                    // a failure toast is shown.
                    try {
                        // bindInfo then rewrites the header from this page's data, so the totals
                        // show whatever the latest page returned.
                        CardConsumptionInfo consumptionInfo2 = JSON.parseObject(info.getData(),CardConsumptionInfo.class);

                        activity.bindInfo(consumptionInfo2);

                        // Copies each returned line field by field into a fresh CardConsumpBean,
                        // keeping server order. parseFirstPage makes the same copy, so a field
                        // added to one loop must also be added to the other.
                        List<CardConsumpBean> botConsumeBill = new ArrayList<>();
                        for(int i=0; i<consumptionInfo2.getConsumption_list().size(); i++){
                            CardConsumpBean data = new CardConsumpBean();
                            data.setIspackage(consumptionInfo2.getConsumption_list().get(i).getIspackage());
                            data.setPresentsadmin(consumptionInfo2.getConsumption_list().get(i).getPresentsadmin());
                            data.setServiceadmin(consumptionInfo2.getConsumption_list().get(i).getServiceadmin());
                            data.setCancancle(consumptionInfo2.getConsumption_list().get(i).getCancancle());
                            data.setCommodity_name(consumptionInfo2.getConsumption_list().get(i).getCommodity_name());
                            data.setCommodity_price(consumptionInfo2.getConsumption_list().get(i).getCommodity_price());
                            data.setConsumption_account(consumptionInfo2.getConsumption_list().get(i).getConsumption_account());
                            data.setCommodity_type(consumptionInfo2.getConsumption_list().get(i).getCommodity_type());
                            data.setCoursetime(consumptionInfo2.getConsumption_list().get(i).getCoursetime());
                            data.setDeparturetime(consumptionInfo2.getConsumption_list().get(i).getDeparturetime());
                            data.setCreate_by(consumptionInfo2.getConsumption_list().get(i).getCreate_by());
                            data.setCreate_date(consumptionInfo2.getConsumption_list().get(i).getCreate_date());
                            data.setCreate_time(consumptionInfo2.getConsumption_list().get(i).getCreate_time());
                            data.setFree_single_remark(consumptionInfo2.getConsumption_list().get(i).getFree_single_remark());
                            data.setGrades(consumptionInfo2.getConsumption_list().get(i).getGrades());
                            data.setHand_card_no(consumptionInfo2.getConsumption_list().get(i).getHand_card_no());
                            data.setIs_handsel(consumptionInfo2.getConsumption_list().get(i).getIs_handsel());
                            data.setMoney(consumptionInfo2.getConsumption_list().get(i).getMoney());
                            data.setItem_fee(consumptionInfo2.getConsumption_list().get(i).getItem_fee());
                            data.setNumber(consumptionInfo2.getConsumption_list().get(i).getNumber());
                            data.setOrdercardid(consumptionInfo2.getConsumption_list().get(i).getOrdercardid());
                            data.setOrderserviceid(consumptionInfo2.getConsumption_list().get(i).getOrderserviceid());
                            data.setOrdertime(consumptionInfo2.getConsumption_list().get(i).getOrdertime());
                            data.setPosition(consumptionInfo2.getConsumption_list().get(i).getPosition());
                            data.setRefcode(consumptionInfo2.getConsumption_list().get(i).getRefcode());
                            data.setRemark(consumptionInfo2.getConsumption_list().get(i).getRemark());
                            data.setService_charge(consumptionInfo2.getConsumption_list().get(i).getService_charge());
                            data.setState(consumptionInfo2.getConsumption_list().get(i).getState());
                            data.setRoomcode(consumptionInfo2.getConsumption_list().get(i).getRoomcode());
                            data.setSubtotal(consumptionInfo2.getConsumption_list().get(i).getSubtotal());
                            data.setServicetype(consumptionInfo2.getConsumption_list().get(i).getServicetype());
                            data.setTechnician_no(consumptionInfo2.getConsumption_list().get(i).getTechnician_no());
                            data.setTogether_no(consumptionInfo2.getConsumption_list().get(i).getTogether_no());
                            data.setAddnum(consumptionInfo2.getConsumption_list().get(i).getAddnum());
                            data.setAddprice(consumptionInfo2.getConsumption_list().get(i).getAddprice());
                            data.setNeworderserviceid(consumptionInfo2.getConsumption_list().get(i).getNeworderserviceid());
                            data.setNeworderserviceid(consumptionInfo2.getConsumption_list().get(i).getNeworderserviceid());
                            data.setOrdertype(consumptionInfo2.getConsumption_list().get(i).getOrdertype());
                            data.setId(consumptionInfo2.getConsumption_list().get(i).getId());
                            data.setPaystate(consumptionInfo2.getConsumption_list().get(i).getPaystate());
                            data.setUpdateservice(consumptionInfo2.getConsumption_list().get(i).getUpdateservice());
                            data.setUpdateroom(consumptionInfo2.getConsumption_list().get(i).getUpdateroom());
                            data.setTimebegin(consumptionInfo2.getConsumption_list().get(i).getTimebegin());

                            data.setTimeend(consumptionInfo2.getConsumption_list().get(i).getTimeend());
                            data.setAddtime(consumptionInfo2.getConsumption_list().get(i).getAddtime());
                            data.setUpdatetech(consumptionInfo2.getConsumption_list().get(i).getUpdatetech());
                            data.setSwaptech(consumptionInfo2.getConsumption_list().get(i).getSwaptech());
                            data.setCancleorder(consumptionInfo2.getConsumption_list().get(i).getCancleorder());
                            data.setDelorder(consumptionInfo2.getConsumption_list().get(i).getDelorder());
                            data.setGiveorder(consumptionInfo2.getConsumption_list().get(i).getGiveorder());
                            data.setServiced(consumptionInfo2.getConsumption_list().get(i).getServiced());

                            data.setRoomid(consumptionInfo2.getConsumption_list().get(i).getRoomid());
                            data.setServicetime(consumptionInfo2.getConsumption_list().get(i).getServicetime());
                            data.setTechselecttype(consumptionInfo2.getConsumption_list().get(i).getTechselecttype());
                            data.setLeveltitle(consumptionInfo2.getConsumption_list().get(i).getLeveltitle());
                            data.setOrdershowstate(consumptionInfo2.getConsumption_list().get(i).getOrdershowstate());
                            data.setServicecode(consumptionInfo2.getConsumption_list().get(i).getServicecode());
                            botConsumeBill.add(data);
                        }

                        // A non-empty page is appended after the existing rows. For example, with
                        // 20 rows shown and a page of 10 returned, the list grows to 30. An empty
                        // page leaves the rows as they were.
                        if (consumptionInfo2.getConsumption_list().size() > 0) {

                            activity.consumptionList.addAll(botConsumeBill);
                        }

                        // An empty page on an empty list leaves the no-content view up. Otherwise
                        // the mask is hidden and the adapter is told to redraw.
                        if (activity.consumptionList.size() > 0) {
                            activity.loadingView.dismiss();
                            activity.adapter.notifyDataSetChanged();
                        } else {
                            activity.loadingView.showNoContent();
                        }
                    } catch (JSONException e) {
                        activity.pageIndex--;
                        ToastUtils.showCustomMessage("加载失败");
                    }

                } else {
                    if(info.getCode() == -1 ||info.getCode() == -2){
                        ToastUtils.showCustomMessage("加载失败");
                    }else if (info.getCode() == -100){
                        ToastUtils.showCustomMessage(info.getMsg());
                    }
                    // Unlike a failed first page, a failed load-more keeps the rows on screen. It
                    // only masks them when there are none or when the network is gone.
                    if (activity.consumptionList.isEmpty() || !NetworkUtils.hasNetWork()) {
                        showEmptyOrError(activity);
                    }
                }
            }

        }

        /**
         * Turns a successful first-page reply into the header and a fresh row list.
         */
        private static void parseFirstPage(CardConsumptionDetailsActivity activity, NetInfo info) {

            try {

                CardConsumptionInfo consumptionInfo = JSON.parseObject(info.getData(), CardConsumptionInfo.class);

                activity.bindInfo(consumptionInfo);

                List<CardConsumpBean> botConsumeBill = new ArrayList<>();
                for(int i=0; i<consumptionInfo.getConsumption_list().size(); i++){
                    CardConsumpBean data = new CardConsumpBean();
                    data.setIspackage(consumptionInfo.getConsumption_list().get(i).getIspackage());
                    data.setPresentsadmin(consumptionInfo.getConsumption_list().get(i).getPresentsadmin());
                    data.setServiceadmin(consumptionInfo.getConsumption_list().get(i).getServiceadmin());
                    data.setCancancle(consumptionInfo.getConsumption_list().get(i).getCancancle());
                    data.setCommodity_name(consumptionInfo.getConsumption_list().get(i).getCommodity_name());
                    data.setCommodity_price(consumptionInfo.getConsumption_list().get(i).getCommodity_price());
                    data.setConsumption_account(consumptionInfo.getConsumption_list().get(i).getConsumption_account());
                    data.setCommodity_type(consumptionInfo.getConsumption_list().get(i).getCommodity_type());
                    data.setCoursetime(consumptionInfo.getConsumption_list().get(i).getCoursetime());
                    data.setDeparturetime(consumptionInfo.getConsumption_list().get(i).getDeparturetime());
                    data.setCreate_by(consumptionInfo.getConsumption_list().get(i).getCreate_by());
                    data.setCreate_date(consumptionInfo.getConsumption_list().get(i).getCreate_date());
                    data.setCreate_time(consumptionInfo.getConsumption_list().get(i).getCreate_time());
                    data.setFree_single_remark(consumptionInfo.getConsumption_list().get(i).getFree_single_remark());
                    data.setGrades(consumptionInfo.getConsumption_list().get(i).getGrades());
                    data.setHand_card_no(consumptionInfo.getConsumption_list().get(i).getHand_card_no());
                    data.setIs_handsel(consumptionInfo.getConsumption_list().get(i).getIs_handsel());
                    data.setMoney(consumptionInfo.getConsumption_list().get(i).getMoney());
                    data.setItem_fee(consumptionInfo.getConsumption_list().get(i).getItem_fee());
                    data.setNumber(consumptionInfo.getConsumption_list().get(i).getNumber());
                    data.setOrdercardid(consumptionInfo.getConsumption_list().get(i).getOrdercardid());
                    data.setOrderserviceid(consumptionInfo.getConsumption_list().get(i).getOrderserviceid());
                    data.setOrdertime(consumptionInfo.getConsumption_list().get(i).getOrdertime());
                    data.setPosition(consumptionInfo.getConsumption_list().get(i).getPosition());
                    data.setRefcode(consumptionInfo.getConsumption_list().get(i).getRefcode());
                    data.setRemark(consumptionInfo.getConsumption_list().get(i).getRemark());
                    data.setService_charge(consumptionInfo.getConsumption_list().get(i).getService_charge());
                    data.setState(consumptionInfo.getConsumption_list().get(i).getState());
                    data.setRoomcode(consumptionInfo.getConsumption_list().get(i).getRoomcode());
                    data.setSubtotal(consumptionInfo.getConsumption_list().get(i).getSubtotal());
                    data.setServicetype(consumptionInfo.getConsumption_list().get(i).getServicetype());
                    data.setTechnician_no(consumptionInfo.getConsumption_list().get(i).getTechnician_no());
                    data.setTogether_no(consumptionInfo.getConsumption_list().get(i).getTogether_no());
                    data.setAddnum(consumptionInfo.getConsumption_list().get(i).getAddnum());
                    data.setAddprice(consumptionInfo.getConsumption_list().get(i).getAddprice());
                    data.setNeworderserviceid(consumptionInfo.getConsumption_list().get(i).getNeworderserviceid());
                    data.setNeworderserviceid(consumptionInfo.getConsumption_list().get(i).getNeworderserviceid());
                    data.setOrdertype(consumptionInfo.getConsumption_list().get(i).getOrdertype());
                    data.setId(consumptionInfo.getConsumption_list().get(i).getId());
                    data.setPaystate(consumptionInfo.getConsumption_list().get(i).getPaystate());
                    data.setUpdateservice(consumptionInfo.getConsumption_list().get(i).getUpdateservice());
                    data.setUpdateroom(consumptionInfo.getConsumption_list().get(i).getUpdateroom());
                    data.setTimebegin(consumptionInfo.getConsumption_list().get(i).getTimebegin());

                    data.setTimeend(consumptionInfo.getConsumption_list().get(i).getTimeend());
                    data.setAddtime(consumptionInfo.getConsumption_list().get(i).getAddtime());
                    data.setUpdatetech(consumptionInfo.getConsumption_list().get(i).getUpdatetech());
                    data.setSwaptech(consumptionInfo.getConsumption_list().get(i).getSwaptech());
                    data.setCancleorder(consumptionInfo.getConsumption_list().get(i).getCancleorder());
                    data.setDelorder(consumptionInfo.getConsumption_list().get(i).getDelorder());
                    data.setGiveorder(consumptionInfo.getConsumption_list().get(i).getGiveorder());
                    data.setServiced(consumptionInfo.getConsumption_list().get(i).getServiced());

                    data.setRoomid(consumptionInfo.getConsumption_list().get(i).getRoomid());
                    data.setServicetime(consumptionInfo.getConsumption_list().get(i).getServicetime());
                    data.setTechselecttype(consumptionInfo.getConsumption_list().get(i).getTechselecttype());
                    data.setLeveltitle(consumptionInfo.getConsumption_list().get(i).getLeveltitle());
                    data.setOrdershowstate(consumptionInfo.getConsumption_list().get(i).getOrdershowstate());
                    data.setServicecode(consumptionInfo.getConsumption_list().get(i).getServicecode());
                    botConsumeBill.add(data);
                }
                // Clears and refills in place, so rows from earlier pages are dropped and the list
                // object given to the adapter is kept.
                activity.consumptionList.clear();
                activity.consumptionList.addAll(botConsumeBill);

            } catch (JSONException e) {
                ToastUtils.showCustomMessage("加载失败");
            }

            // Runs even after a JSONException. Old rows then become visible again and are redrawn,
            // and with no rows the no-content view is shown.
            if (activity.consumptionList.size() > 0) {
                activity.loadingView.dismiss();
                activity.adapter.notifyDataSetChanged();
            } else {
                activity.loadingView.showNoContent();
            }
        }

        /**
         * Picks the mask for a failed or empty reply: the error view when there is no network, and
         * the no-content view otherwise.
         */
        private static void showEmptyOrError(CardConsumptionDetailsActivity activity) {
            if (!NetworkUtils.hasNetWork()) {
                activity.loadingView.showError();
            } else {
                activity.loadingView.showNoContent();
            }
        }

    }

    /**
     * Sends the same query as refreshData with the page number, and marks the request with type 1
     * (refreshData uses 0), so the reply is appended instead of replacing the list.
     */
    void loadMore(int pageNo) {
        HashMap<String, Object> map = new HashMap<>();
        if (entryType == 0) {
            // A null or empty card number is sent as an empty string, not left out.
            map.put("hand_card_no", TextUtils.isEmpty(handCardNo) ? "" : handCardNo);
        } else {
            map.put("lcardid", lcardId);
            map.put("roomid", roomId);
        }
        // Only load-more sends page_num; refreshData sends no page number at all.
        map.put("page_num", pageNo);
        // Set right before sending, because refreshData shares this handler and sets it to 0.
        responseHandler.setCurrentType(1);
        HttpClientConnector.HttpClientRequestCommon(requestUrl, map,
                responseHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_GET,
                HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    /**
     * Empty until onCreate sets it, and onCreate runs before any request is sent.
     */
    String requestUrl = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK from a started activity reloads the first page. refreshData shows no
        // loading mask, so the old rows stay visible until the reply arrives.
        if (resultCode == Activity.RESULT_OK) {
            refreshData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setIsTitleBar(true);
        setContentView(R.layout.activity_card_consumption_details);
        handCardNo = getIntent().getStringExtra("hand_card_no");
        // A missing entry_type falls back to 0, which is card mode.
        entryType = getIntent().getIntExtra("entry_type", 0);
        // Both modes ask the same address; room mode sends lcardid and roomid instead of the card.
        requestUrl = "https://app.service.example/api2.2/order/customer_consumption_info.aspx";
        if (entryType == 0) {
            //手牌消费详情
            getTv_title().setText("锁牌消费详情");
            setDeviderVisisble(View.GONE);
        } else {
            //房间消费详情
            lcardId = getIntent().getIntExtra("lcardid", 0);
            roomId = getIntent().getIntExtra("roomid", 0);
            // Room mode titles the screen with the room_no extra plus a room suffix and keeps the
            // divider that card mode hides.
            setTitle(getIntent().getStringExtra("room_no") + "房间");
        }
        // This order matters. initView reads entryType for the pay panel and the adapter, so the
        // extras must be read first. firstLoadData uses loadingView, which initView assigns.
        initData();
        initView();
        firstLoadData();
    }

    private void initData() {

    }

    /**
     * Looks up the views, shows the pay panel only in card mode, wires the mask's reload callback
     * and the pull listener, and binds the adapter to consumptionList.
     */
    private void initView() {
        findViewById(R.id.tv_left).setOnClickListener(new FinishClickListener(this));
        hintLayout = (LinearLayout) findViewById(R.id.hint_ll);
        cardNoView = (TextView) findViewById(R.id.card_no_tv);
        timeView = (TextView) findViewById(R.id.time_tv);
        tipView = (TextView) findViewById(R.id.tip_tv);
        costView = (TextView) findViewById(R.id.cost_price);
        payView = (TextView) findViewById(R.id.pay_tv);
        receivableView = (TextView) findViewById(R.id.receivable_tv);
        listView = (PullToRefreshListView) findViewById(R.id.list_view);
        payContentLayout = (LinearLayout) findViewById(R.id.pay_content);

        if (entryType == 0) payContentLayout.setVisibility(View.VISIBLE);
        else payContentLayout.setVisibility(View.GONE);
        loadingView = (CustomMaskLayerView) findViewById(R.id.custom_loading_view);
        // A reload from the mask goes through CardConsumptionReloadListener, which is given this
        // activity.
        loadingView.setmReloadCallback(new CardConsumptionReloadListener(this));
        adapter = new CardConsumptionAdapter(consumptionList, this,entryType);
        listView.setAdapter(adapter);
        // The pull gesture only fetches the next page; it never re-requests the first one.
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                //加载更多
                if (NetworkUtils.hasNetWork()) {
                    // pageIndex is the next page to ask for, and it only advances when a reply
                    // arrives with code 0. On the first pull page 2 is requested, and it becomes 3
                    // after a good reply. Two pulls before a reply both ask for the same page.
                    loadMore(pageIndex);
                } else {
                    // No request is sent here, so the handler will never close the indicator and
                    // it must be closed at this point.
                    listView.onRefreshComplete();
                }
            }
        });
    }

    /**
     * 第一次加载数据
     */
    public void firstLoadData() {
        // Shows the loading mask unless it is already up, then requests the first page. Without
        // network it shows the error view and sends nothing.
        if (NetworkUtils.hasNetWork()) {
            if (!loadingView.isShowing()) {
                loadingView.showLoading();
            }
            refreshData();
        } else {
            loadingView.showError();
        }
    }

    /**
     * Returns the hint layout found in initView; nothing in this class changes it.
     */
    public LinearLayout getHint_ll() {
        return hintLayout;
    }

    /**
     * Sends the loadMore query without page_num, marked type 0 so that the reply replaces
     * consumptionList. It does not show the mask itself; firstLoadData does that.
     */
    public void refreshData() {
        HashMap<String, Object> map = new HashMap<>();
        if (entryType == 0) {
            map.put("hand_card_no", TextUtils.isEmpty(handCardNo) ? "" : handCardNo);
        } else {
            map.put("lcardid", lcardId);
            map.put("roomid", roomId);
        }

        responseHandler.setCurrentType(0);
        HttpClientConnector.HttpClientRequestCommon(requestUrl, map,
                responseHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_GET,
                HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    /**
     * Fills the header from a parsed reply. A null result leaves the header as it was. Amounts are
     * formatted through the new_money_fomat string resource and the date through DateUtils. Both
     * the first page and every later page call this.
     */
    private void bindInfo(CardConsumptionInfo cardConsumptionInfo) {
        if (cardConsumptionInfo != null) {
            cardNoView.setText("锁牌" + cardConsumptionInfo.getHand_card_no());
            timeView.setText(DateUtils.formatMomentTimeFormessage(cardConsumptionInfo.getConsumption_date()));
            tipView.setText("优惠：" + AppLoader.getInstance().getString(R.string.new_money_fomat, cardConsumptionInfo.getDiscount_money()));
            costView.setText("总额：" + AppLoader.getInstance().getString(R.string.new_money_fomat, cardConsumptionInfo.getConsumption_total_money()));
            payView.setText("已付金额：" + AppLoader.getInstance().getString(R.string.new_money_fomat, cardConsumptionInfo.getDeposit_money()));
            receivableView.setText("剩余应付：" + AppLoader.getInstance().getString(R.string.new_money_fomat, cardConsumptionInfo.getSettle_money()));
        }
    }


}
