/*
 * Requests three things for one hand card: its consumption lines (type 1), the bill totals (type
 * 2) and its unpaid pay orders (type 3). Each request is posted with its own DetailHandler, whose
 * reply fills consumptionList, bill or tips and then redraws through updateViews. Tapping an
 * unpaid order fetches its cached pay data (type 4) and opens PayBillActivity. Settling goes
 * through SettleAccountHelper, and ConsumptionOverOrderCallback stores the result and hands the
 * ticket to printManager. handCardNo must be set before refreshData, since every request sends it.
 */
package com.valdatro.handneartech.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.OverOrderCallback;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.adapter.ConsumptionListAdapter;
import com.valdatro.handneartech.bean.ConSumptionListBean;
import com.valdatro.handneartech.info.NetBaseInfo;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.info.OverOrderInfo;
import com.valdatro.handneartech.info.TipListInfo;
import com.valdatro.handneartech.info.UnpayCacheList;
import com.valdatro.handneartech.info.UnpayListInfo;
import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.handneartech.utils.BaseHandler;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.utils.PrinterManager;
import com.valdatro.handneartech.utils.SettleAccountHelper;
import com.valdatro.handneartech.utils.ToastUtils;
import com.valdatro.handneartech.widget.CustomMaskLayerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 消费明细 of a hand card (extra hand_card_no) before paying: its lines per card (tips per
 * service, replace project), the bill's money, its unpaid pay orders (a tap pays one), and from the
 * title's filter 退款 or 结账 with the settle ticket.
 */
public class CollectMoneyConsumptionDetailActivity extends BaseActivity {

    /**
     * Taken from the start intent. onNewIntent replaces it only with a non-empty value.
     */
    String handCardNo;
    /**
     * This same list instance is given to the adapter, so it is changed in place and never
     * reassigned. showLines fills it with exactly one card.
     */
    ArrayList<ConSumptionListBean> consumptionList = new ArrayList<ConSumptionListBean>();
    /**
     * Unpaid pay orders from the type 3 reply; updateViews turns each into one button.
     */
    ArrayList<TipListInfo> tips = new ArrayList<TipListInfo>();
    /**
     * Null until the first good type 2 reply, so until then updateViews leaves both total texts as
     * the layout has them.
     */
    JSONObject bill;
    /**
     * Its text is the card list settled when OverOrderPosive receives 2.
     */
    StringBuffer cardCodeBuffer = new StringBuffer();
    CustomMaskLayerView loadingView;
    SettleAccountHelper settleHelper;
    /** Settle ticket printing; printerListHelper and printerInfoHelper are the same. */
    OrderPrinterManager printManager;
    PrinterManager printerListHelper;
    PrinterManager printerInfoHelper;
    /**
     * Set together with orderInfo to the same parsed object in OverOrderSucess.
     */
    Object printData;
    OverOrderInfo orderInfo;
    PullToRefreshBase<ExpandableListView> refreshListView;
    ConsumptionListAdapter adapter;

    /** The printer and, in printer, the order's print step. */
    static class OrderPrinterManager extends PrinterManager {
        /**
         * Set in onCreate to the same callback that SettleAccountHelper reports to.
         */
        OverOrderCallback printer;

        OrderPrinterManager(BaseActivity activity, com.valdatro.handneartech.PrintCallback callback) {
            super(activity, callback);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setIsTitleBar(true);
        setContentView(R.layout.activity_collect_money_consumption_detail);
        setTitleText("消费明细");
        // The right title view is not always there, so the filter entry is wired only when it
        // exists.
        if (getTv_right() != null) {
            getTv_right().setText("操作");
            getTv_right().setOnClickListener(new ShowFilterClickListener(this));
        }
        handCardNo = getIntent().getStringExtra("hand_card_no");
        loadingView = (CustomMaskLayerView) findViewById(R.id.loading_view);
        loadingView.setmReloadCallback(new CollectMoneyDetailReloadListener(this));
        // Unchecked cast; the layout view must be a PullToRefreshBase holding an
        // ExpandableListView.
        refreshListView = (PullToRefreshBase<ExpandableListView>) findViewById(R.id.consumption_list);
        refreshListView.setOnRefreshListener(new CollectMoneyRefreshListener(this));
        adapter = new ConsumptionListAdapter(this, consumptionList);
        refreshListView.getRefreshableView().setAdapter(adapter);
        // One callback object serves both settling and printing, so both kinds of result reach the
        // same activity state.
        ConsumptionOverOrderCallback overOrder = new ConsumptionOverOrderCallback(this);
        settleHelper = new SettleAccountHelper(this, overOrder);
        printManager = new OrderPrinterManager(this, new ConsumptionDetailPrintCallback(this));
        printManager.printer = overOrder;
        printerListHelper = printManager;
        printerInfoHelper = printManager;
        refreshData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent without a card keeps the previous card, but the data is still refreshed.
        if (!TextUtils.isEmpty(intent.getStringExtra("hand_card_no"))) {
            handCardNo = intent.getStringExtra("hand_card_no");
        }
        refreshData();
    }

    /**
     * Without network it shows the error mask and sends nothing. Otherwise it sends three requests
     * and calls updateViews at once to draw what is already held, and each reply calls updateViews
     * again.
     */
    void refreshData() {
        if (!NetworkUtils.checkNetWorkWithToast()) {
            loadingView.showError();
            return;
        }
        requestDatas();
        requestDetail();
        requestTips();
        updateViews();
    }

    /**
     * A new handler per request means each reply is handled on its own. The type numbers 1 to 4
     * used here match the msg.what cases that DetailHandler checks.
     */
    private void post(int type, String url, HashMap<String, Object> params, HttpClientConnector.EXTEND_METHOD method) {
        DetailHandler handler = new DetailHandler(this);
        handler.setCurrentType(type);
        HttpClientConnector.HttpClientRequestCommon(url, params, handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, method, null);
    }

    /** The card's lines. */
    public void requestDatas() {
        // Only this request shows the loading mask, and only its failure shows the error mask.
        loadingView.showLoading();
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("hand_card_no", handCardNo);
        post(1, "https://app.service.example/api2.1/order/customer_consumption_info.aspx", params, HttpClientConnector.EXTEND_METHOD.METHOD_1);
    }

    /** The bill's money. */
    void requestDetail() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("hand_card_no", handCardNo);
        params.put("ispeer", 0);
        post(2, "https://pay-service.example/api/pay/consumption_pay_info.aspx", params, HttpClientConnector.EXTEND_METHOD.METHOD_1);
    }

    /** The card's unpaid pay orders. */
    void requestTips() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("OrderPayType", 5);
        params.put("OrderID", 0);
        params.put("ObjectID", 0);
        params.put("IsMine", false);
        params.put("AddDateStr", "");
        params.put("cardno", handCardNo);
        post(3, "API.Pay.PayOrderListGet", params, HttpClientConnector.EXTEND_METHOD.METHOD_4);
    }

    /** Pays one unpaid order: its cached bill opens in the pay screen. */
    void selectTip(String orderId) {
        if (!NetworkUtils.checkNetWorkWithToast() || TextUtils.isEmpty(orderId)) {
            return;
        }
        loadingView.showLoading();
        // orderId must parse as an int. It is cached as the current order ID before the type 4
        // request is sent.
        HandNearUserInfo.getInstance(AppLoader.getInstance()).setCacheOrderID(Integer.parseInt(orderId));
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("OrderID", orderId);
        post(4, "API.Pay.OnlinePayOrderTempsGet", params, HttpClientConnector.EXTEND_METHOD.METHOD_4);
    }

    void updateViews() {
        if (bill != null) {
            ((TextView) findViewById(R.id.consumption_total_tv)).setText("消费总额："
                    + getString(R.string.money_fomat, bill.getDoubleValue("consumption_total_money")));
            ((TextView) findViewById(R.id.consumption_settle_tv)).setText("应收：" + getString(R.string.money_fomat, bill.getDoubleValue("settle_money")));
        }
        LinearLayout container = (LinearLayout) findViewById(R.id.tips_container);
        container.removeAllViews();
        for (int i = 0; i < tips.size(); i++) {
            Button button = new Button(this);
            // A null add time prints as nothing, e.g. "待支付：name ".
            button.setText("待支付：" + tips.get(i).getName() + " " + (tips.get(i).getAddtime() == null ? "" : tips.get(i).getAddtime()));
            // The listener gets the whole list and the button's index rather than one order.
            button.setOnClickListener(new CollectMoneyTipClickListener(this, tips, i));
            container.addView(button);
        }
        adapter.notifyDataSetChanged();
        // Every card group is expanded so its lines show without a tap.
        for (int i = 0; i < consumptionList.size(); i++) {
            refreshListView.getRefreshableView().expandGroup(i);
        }
        calculatePriceAndNum();
    }

    /** Count and money of the selected lines. */
    public void calculatePriceAndNum() {
        // Only selected lines count. The tip is added once per line, not once per unit: price 30,
        // count 2 and tip 5 add 2 to num and 65 to price.
        int num = 0;
        double price = 0;
        for (ConSumptionListBean card : consumptionList) {
            // A card with a null order list adds nothing.
            for (int i = 0; card.getOrderlist() != null && i < card.getOrderlist().size(); i++) {
                ConSumptionListBean.InnerListBean line = card.getOrderlist().get(i);
                if (line.isSelect()) {
                    num += line.getBuynum();
                    price += line.getSaleprice() * line.getBuynum() + line.getTip();
                }
            }
        }
        ((TextView) findViewById(R.id.consumption_selected_tv)).setText("已选" + num + "项，合计" + getString(R.string.money_fomat, price));
    }

    public CustomMaskLayerView getCustomLoadingView() {
        return loadingView;
    }

    void prepareToPrint() {
        loadingView.dismiss();
    }

    /**
     * Replaces the whole list with a single card built from the type 1 data; the lines keep the
     * server's order.
     */
    void showLines(JSONObject data) {
        consumptionList.clear();
        ConSumptionListBean card = new ConSumptionListBean();
        card.setLcardcode(data.getString("hand_card_no"));
        card.setDeposit(data.getFloatValue("deposit_money"));
        ArrayList<ConSumptionListBean.InnerListBean> lines = new ArrayList<ConSumptionListBean.InnerListBean>();
        JSONArray rows = data.getJSONArray("consumption_list");
        for (int i = 0; rows != null && i < rows.size(); i++) {
            JSONObject row = rows.getJSONObject(i);
            // The card id comes from the first row whose ordercardid is not 0; later rows don't
            // change it.
            if (card.getLcardcodeId() == 0) {
                card.setLcardcodeId(row.getIntValue("ordercardid"));
            }
            ConSumptionListBean.InnerListBean line = new ConSumptionListBean.InnerListBean();
            line.setId(row.getString("id"));
            line.setOrderserviceid(row.getString("orderserviceid"));
            line.setServicetitle(row.getString("commodity_name"));
            line.setSaleprice(row.getFloatValue("commodity_price"));
            // A count of 0 or a missing count becomes 1, so every line counts at least once in
            // calculatePriceAndNum.
            line.setBuynum(Math.max(1, row.getIntValue("number")));
            line.setTech(row.getString("technician_no"));
            line.setTip(row.getFloatValue("item_fee"));
            line.setAddtime(row.getString("create_time"));
            // servicetype 0 技师项目、3 物品 → serviceclass 0 项目、1 物品；其他（功能房、桑拿、套餐）两者都不是
            int type = row.getIntValue("servicetype");
            line.setServiceclass(type == 0 ? 0 : type == 3 ? 1 : -1);
            line.setConsumptionlcard(row.getString("hand_card_no"));
            lines.add(line);
        }
        card.setOrderlist(lines);
        consumptionList.add(card);
    }

    static class DetailHandler extends BaseHandler {
        /**
         * Weak, so that a late reply does not hold the activity; replies are dropped once it is
         * gone or finishing.
         */
        final WeakReference<CollectMoneyConsumptionDetailActivity> ref;

        DetailHandler(CollectMoneyConsumptionDetailActivity activity) {
            super(activity);
            ref = new WeakReference<CollectMoneyConsumptionDetailActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            CollectMoneyConsumptionDetailActivity activity = ref.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // The pull animation ends after 200 ms on every reply, good or failed.
            activity.refreshListView.onPostRefreshComplete(200L);
            // Types 3 and 4 carry a NetBaseInfo, while types 1 and 2 carry a NetInfo with a code.
            if (msg.what == 3 || msg.what == 4) {
                activity.loadingView.dismiss();
                NetBaseInfo info = (NetBaseInfo) msg.obj;
                if (info.isError()) {
                    // A failed type 3 reply is silent and keeps the old tips; only a failed
                    // payment lookup shows a toast.
                    if (msg.what == 4) {
                        ToastUtils.showCustomMessage(info.getErrMsg());
                    }
                    return;
                }
                if (msg.what == 3) {
                    UnpayListInfo list = JSON.parseObject(info.getResultString(), UnpayListInfo.class);
                    activity.tips.clear();
                    for (int i = 0; list.getTipsList() != null && i < list.getTipsList().size(); i++) {
                        TipListInfo tip = new TipListInfo();
                        tip.setName(list.getTipsList().get(i).getName());
                        tip.setAddtime(list.getTipsList().get(i).getAddtime());
                        tip.setOrderType(list.getTipsList().get(i).getOrderType());
                        tip.setUcardID(list.getTipsList().get(i).getUcardID());
                        tip.setValue(list.getTipsList().get(i).getValue());
                        activity.tips.add(tip);
                    }
                    activity.updateViews();
                } else {
                    activity.openPayBill(JSON.parseObject(info.getResultString(), UnpayCacheList.class));
                }
                return;
            }
            NetInfo info = (NetInfo) msg.obj;
            // A nonzero code leaves the old data. Only type 1 shows the error mask, and code -100
            // also shows its message as a toast; a failed type 2 reply changes nothing.
            if (info.getCode() != 0) {
                if (msg.what == 1) {
                    activity.loadingView.showError();
                    if (info.getCode() == -100) {
                        ToastUtils.showCustomMessage(info.getMsg());
                    }
                }
                return;
            }
            activity.loadingView.dismiss();
            if (msg.what == 1) {
                activity.showLines(JSON.parseObject(info.getData()));
            } else {
                // Type 2 only replaces bill; the following updateViews shows its two totals.
                activity.bill = JSON.parseObject(info.getData());
            }
            activity.updateViews();
        }
    }

    /** The pay screen for a cached order, with its cards as CollectMoneyActivity sends them. */
    void openPayBill(UnpayCacheList cacheList) {
        HandNearUserInfo.getInstance(AppLoader.getInstance()).setCacheKey(cacheList.getOrderResult().getOrderInfo().getPayCachehInfo());
        Intent intent = new Intent(this, PayBillActivity.class);
        String mainCard = "";
        HashMap<String, Integer> cards = new HashMap<String, Integer>();
        StringBuilder names = new StringBuilder();
        for (UnpayCacheList.OrderResultBean.LcardListBean card : cacheList.getOrderResult().getLcardList()) {
            if (cacheList.getOrderResult().getOrderInfo().getObjectID() == card.getOrderCardID()) {
                mainCard = card.getCardCode();
            }
            if (card.getYingShou() > 0) {
                cards.put(card.getCardCode(), card.getOrderCardID());
                names.append(names.length() == 0 ? "" : "、").append(card.getCardCode());
            }
        }
        intent.putExtra("hand_card_no", mainCard);
        intent.putExtra("card_hash_list", cards);
        intent.putExtra("CONSUMER_CARDS", names.toString());
        startActivity(intent);
    }

    /** Settling the cards (filter 结账): the settle ticket follows; a refund or a joint settle when asked. */
    static class ConsumptionOverOrderCallback implements OverOrderCallback {
        final CollectMoneyConsumptionDetailActivity activity;

        ConsumptionOverOrderCallback(CollectMoneyConsumptionDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public int OverOrderSucess(Object obj) {
            activity.loadingView.dismiss();
            activity.orderInfo = JSON.parseObject(((NetInfo) obj).getData(), OverOrderInfo.class);
            activity.printData = activity.orderInfo;
            activity.printManager.getIsAutoPrint(2);
            return 0;
        }

        @Override
        public int OverOrderFail(Object obj) {
            activity.loadingView.dismiss();
            return 0;
        }

        @Override
        public int OverOrderPosive(Object obj) {
            if (obj instanceof Integer) {
                // 1 opens the refund screen for the first card's id; it needs at least one card
                // loaded, otherwise nothing happens.
                if (((Integer) obj) == 1 && activity.consumptionList.size() > 0) {
                    Intent intent = new Intent(activity, ReFundActivity.class);
                    intent.putExtra("HANDNO", activity.consumptionList.get(0).getLcardcodeId());
                    activity.startActivity(intent);
                } else if (((Integer) obj) == 2) {
                    activity.loadingView.showLoading();
                    activity.settleHelper.settleAcount(activity.cardCodeBuffer.toString(), 0);
                }
            } else if (obj instanceof String) {
                activity.loadingView.showLoading();
                activity.settleHelper.settleAcount((String) obj, 0);
            }
            return 0;
        }

        @Override
        public int OverOrderPrint(Object obj) {
            // Print requests go to printManager with false.
            activity.printManager.getPrinterInfo(false);
            return 0;
        }
    }
}
