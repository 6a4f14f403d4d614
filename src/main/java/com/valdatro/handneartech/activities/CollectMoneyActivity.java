/*
 * Drives the cashier start screen. On creation it fetches unpaid orders into the on-screen list.
 * The cashier can then pick a listed order, type or scan a card number and search that card's
 * orders, or request the card's messages with the peer flag. Every request goes through the one
 * ResultHandler: the request method first calls setCurrentType with a number, and the handler's
 * switch has a case for each of those numbers (0, 311, 582, 583, 584). Replies chain into further
 * requests or screens. The shared cardNo, isPeer, messageInfo and selectedItems fields carry state
 * from the click that sent a request to the handler code that reads its reply.
 */
package com.valdatro.handneartech.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.google.zxing.client.android.CaptureActivity;
import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.adapter.UnpayAdapter;
import com.valdatro.handneartech.bean.BillMergeInfoBean;
import com.valdatro.handneartech.bean.UnpayItemBean;
import com.valdatro.handneartech.info.CustomMessageListInfo;
import com.valdatro.handneartech.info.CustomerMessageInfo;
import com.valdatro.handneartech.info.MessageItemInfo;
import com.valdatro.handneartech.info.NetBaseInfo;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.info.UnpayCacheList;
import com.valdatro.handneartech.info.UnpayListInfo;
import com.valdatro.handneartech.utils.BaseHandler;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.utils.StoragePaths;
import com.valdatro.handneartech.utils.StringUtils;
import com.valdatro.handneartech.utils.ToastUtils;
import com.valdatro.handneartech.widget.CustomMaskLayerView;
import com.valdatro.handneartech.widget.ListSelectDialog;
import com.valdatro.handneartech.widget.WindowUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.util.TextUtils;

/**
 * 收银初始页
 */

public class CollectMoneyActivity extends BaseSoftInputControlActivity implements View.OnClickListener,
    AdapterView.OnItemClickListener {
    private EditText keyInput;
    private Button payButton;
    private Button singlePayButton;
    private Button groupPayButton;
    private ListView itemList;
    private UnpayAdapter unpayAdapter;
    private ArrayList<UnpayItemBean> unpayItems = new ArrayList<>();
    private CustomMaskLayerView loadingView;
    private ImageView scanIcon;
    private TextView tipView;
    /**
     * Orders found for the searched card. Cleared and refilled on each 583 reply and handed to
     * ListSelectDialog as its items.
     */
    private ArrayList<UnpayItemBean> selectedItems = new ArrayList<>();
    /**
     * One handler for every request; each request method sets its type just before sending, using
     * the numbers the handler's switch cases test.
     */
    private BaseHandler mHandler = new ResultHandler(this);
    /**
     * Last parsed 311 reply. It stays null until one parses, and openConsumeInventory does nothing
     * while it is null.
     */
    private CustomMessageListInfo messageInfo;
    /**
     * Set to true only by the group-pay button, then forwarded as is_peer or is_merged to the next
     * screen.
     */
    private boolean isPeer = false;
    /**
     * Last card number read from the input. It is package-private so ResultHandler can pass it to
     * the consumption detail screen.
     */
    String cardNo;

    private void initView() {
        setTitleText("收银");
        tipView = (TextView)findViewById(R.id.tip_list_id);
        getTv_right().setVisibility(View.GONE);
        getTv_right().setText("");
        Drawable newDrawable = getResources().getDrawable(R.drawable.sanf);
        newDrawable.setBounds(0, 0, newDrawable.getMinimumWidth(), newDrawable.getMinimumHeight());
        getTv_right().setCompoundDrawables(null, null, newDrawable, null);
        getTv_right().setOnClickListener(this);
        keyInput = (EditText)findViewById(R.id.edit_key);
        WindowUtils.openSoftKeyboard(this, keyInput);
        // A caller may prefill the input through the order_num extra; a missing or empty extra
        // leaves the field blank.
        String text = getIntent().getStringExtra("order_num");
        if (!StringUtils.isEmpty(text)) {
            keyInput.setText(text);
        }
        scanIcon = (ImageView)findViewById(R.id.scan_id);
        scanIcon.setOnClickListener(this);
        payButton = (Button)findViewById(R.id.btn_search);
        payButton.setText("付款");
        payButton.setOnClickListener(this);
        singlePayButton = (Button)findViewById(R.id.single_but_id);
        groupPayButton = (Button)findViewById(R.id.tegheter_but_id);
        singlePayButton.setOnClickListener(this);
        groupPayButton.setOnClickListener(this);
        itemList = (ListView)findViewById(R.id.grid_items);
        itemList.setOnItemClickListener(this);
        // The adapter is built on unpayItems itself, so appending to that list and calling
        // notifyDataSetChanged refreshes the rows, and a row position indexes straight into
        // unpayItems.
        unpayAdapter = new UnpayAdapter(unpayItems, this, 2);
        itemList.setAdapter(unpayAdapter);
        loadingView = (CustomMaskLayerView)findViewById(R.id.loading_view);
        loadingView.setTransparentMode(2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is used both for the scanner and for PayBillActivity, so any result under
        // code 0 that carries SCAN_RESULT replaces the input text; any other result is ignored.
        if (requestCode == 0 && data != null && data.getStringExtra("SCAN_RESULT") != null) {
            keyInput.setText(data.getStringExtra("SCAN_RESULT"));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search: {
                if (!NetworkUtils.checkNetWorkWithToast()) {
                    break;
                }
                cardNo = keyInput.getText().toString();
                if (TextUtils.isEmpty(cardNo)) {

                    ToastUtils.showCustomMessage("请输入结账" + StoragePaths.getTypeString());
                    break;
                }
                loadingView.showLoading();
                break;
            }
            // The scanned text comes back through onActivityResult under request code 0.
            case R.id.scan_id: {
                Intent qrIntent = new Intent(this, CaptureActivity.class);
                qrIntent.putExtra("SCAN_WIDTH", 500);
                qrIntent.putExtra("SCAN_HEIGHT", 500);
                qrIntent.setAction("com.google.zxing.client.android.SCAN");
                startActivityForResult(qrIntent, 0);
                break;
            }
            case R.id.single_but_id:
                //单单付款
                if (!NetworkUtils.checkNetWorkWithToast()) {
                    break;
                }
                cardNo = keyInput.getText().toString();
                if (TextUtils.isEmpty(cardNo)) {
                    ToastUtils.showCustomMessage("请输入结账" + StoragePaths.getTypeString());
                    break;
                }
                loadingView.showLoading();
                // Reply 583 either offers the card's orders in a selection dialog or, when there
                // are none, falls back to the consumption lookup.
                loadOrdersByCard(cardNo);
                break;
            case R.id.tegheter_but_id:
                if (!NetworkUtils.checkNetWorkWithToast()) {
                    break;
                }
                cardNo = keyInput.getText().toString();
                if (TextUtils.isEmpty(cardNo)) {
                    ToastUtils.showCustomMessage("请输入结账" + StoragePaths.getTypeString());
                    break;
                }
                loadingView.showLoading();
                isPeer = true;
                // The empty-input check above keeps hand_card_no from being blank here; the reply
                // is handled as type 311.
                requestMessageList(true);
                break;
            default:
                break;
        }
        // The title-bar right view has no id case in the switch, so it is matched by reference
        // after it and opens the same scanner as scan_id.
        if (v == getTv_right()) {
            Intent qrIntent = new Intent(this, CaptureActivity.class);
            qrIntent.putExtra("SCAN_WIDTH", 500);
            qrIntent.putExtra("SCAN_HEIGHT", 500);
            qrIntent.setAction("com.google.zxing.client.android.SCAN");
            startActivityForResult(qrIntent, 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setIsTitleBar(true);
        setContentView(R.layout.activity_collect_money);
        initView();
        // The unpaid list is requested only here; its reply appends to unpayItems without clearing
        // it first.
        loadUnpayOrders();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped row's value is used as the order ID for the cached-order request.
        UnpayItemBean itemBean = unpayItems.get(position);
        //拉取订单信息
        if (!NetworkUtils.checkNetWorkWithToast()) {
            return;
        }
        loadCacheOrder(itemBean.getValue());

    }

    // Lets the order select listener load the chosen order
    static void requestCacheOrder(CollectMoneyActivity activity, String orderId) {
        activity.loadCacheOrder(orderId);
    }

    /**
     * Asks the consumption-info endpoint about a card. Reply 0 opens the detail screen with
     * activity.cardNo rather than this argument, so the two match only when the caller passes
     * cardNo, as the 583 reply does.
     */
    final void requestConsumption(String handneartechNum) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("hand_card_no", handneartechNum);
        mHandler.setCurrentType(0);
        HttpClientConnector.HttpClientRequestCommon("https://app.service.example/api2.1/order/customer_consumption_info.aspx", params, mHandler,
            HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    /**
     * Sends the unpaid-order query for pay type 5 with an empty card filter; loadOrdersByCard
     * sends the same query with a card number. The reply, type 582, fills the on-screen list.
     */
    private void loadUnpayOrders() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("OrderPayType", 5);
        params.put("OrderID", 0);
        params.put("ObjectID", 0);
        params.put("IsMine", false);
        params.put("AddDateStr", "");
        params.put("cardno", "");
        mHandler.setCurrentType(582);
        HttpClientConnector.HttpClientRequestCommon("API.Pay.PayOrderListGet", params, mHandler,
            HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
    }

    /**
     * Opens the bill screen with three extras derived from the order's card list and waits for its
     * result under request code 0.
     */
    private void openPayBill(UnpayCacheList cacheList) {
        Intent intent = new Intent(this, PayBillActivity.class);
        //合并卡号
        String mergeCardCode = "";
        // hand_card_no is the code of the card whose OrderCardID equals the order's ObjectID. If
        // several match, the last one wins; if none match, it stays empty.
        for (UnpayCacheList.OrderResultBean.LcardListBean lcardListBean : cacheList.getOrderResult().getLcardList()) {

            if (cacheList.getOrderResult().getOrderInfo().getObjectID() == lcardListBean.getOrderCardID()) {
                mergeCardCode = lcardListBean.getCardCode();
            }
        }

        intent.putExtra("hand_card_no", mergeCardCode);
        //卡号hash列表
        HashMap<String, Integer> cardHashMap = new HashMap<>();
        // Only cards with YingShou above zero are mapped from code to OrderCardID; a repeated code
        // keeps the later ID.
        for (UnpayCacheList.OrderResultBean.LcardListBean lcardListBean : cacheList.getOrderResult().getLcardList()) {
            if (lcardListBean.getYingShou() > 0) {
                cardHashMap.put(lcardListBean.getCardCode(), lcardListBean.getOrderCardID());
            }
        }

        intent.putExtra("card_hash_list", cardHashMap);
        StringBuffer sr = new StringBuffer();
        for (int i = 0; i < cacheList.getOrderResult().getLcardList().size(); i++) {
            if (cacheList.getOrderResult().getLcardList().get(i).getYingShou() > 0) {
                sr.append(cacheList.getOrderResult().getLcardList().get(i).getCardCode() + "、");
            }

        }
        // Example: cards A (YingShou 10), B (0) and C (5) build "A、C、", and cutting at the last 、
        // gives "A、C". With no qualifying card, lastIndexOf returns -1, Math.max turns it into 0,
        // and the extra is an empty string.
        intent.putExtra("CONSUMER_CARDS", sr.toString().substring(0, Math.max(0, sr.toString().lastIndexOf("、"))));
        startActivityForResult(intent, 0);
    }

    /**
     * Chooses the next step from messageInfo. Null means the card has no consumption record, and a
     * non-zero paystate means already paid. Otherwise every message of every customer goes into
     * one flat list, each tagged with that customer's card number. Any messages open the message
     * screen, which then leads to ConsumeInventoryActivity; no messages go straight there.
     */
    private void handleMessageList() {
        if (messageInfo != null) {
            if (messageInfo.getPaystate() == 0) {
                ArrayList<BillMergeInfoBean.MessageListEntity> messageListEntities = new ArrayList<>();
                List<CustomerMessageInfo> messageInfos = messageInfo.getResult_list();
                for (CustomerMessageInfo custermer : messageInfos) {
                    for (MessageItemInfo infoItem : custermer.getMessage_list()) {
                        BillMergeInfoBean.MessageListEntity messageItem = new BillMergeInfoBean.MessageListEntity();
                        messageItem.setHand_card_no(custermer.getHand_card_no());
                        messageItem.setMessage_content(infoItem.getContent());
                        messageItem.setMessage_time(infoItem.getAddtime());
                        messageListEntities.add(messageItem);
                    }
                }
                if (messageListEntities.size() > 0) {
                    Intent intent = new Intent(CollectMoneyActivity.this, CollectMoneyMessageActivity.class);
                    intent.putParcelableArrayListExtra("array", messageListEntities);
                    intent.putExtra("hand_card_no", cardNo);
                    intent.putExtra("is_peer", isPeer);
                    startActivity(intent);
                } else {
                    openConsumeInventory(isPeer);
                }
            } else {
                ToastUtils.showCustomMessage("订单已支付");
            }
        } else {
            ToastUtils.showCustomMessage("没有此手牌的消费记录,请核对手牌输入是否有误!");
        }
    }

    /**
     * Same query as loadUnpayOrders but filtered by this card and tagged 583, so its reply feeds
     * the selection dialog instead of the list.
     */
    private void loadOrdersByCard(String cardNo) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("OrderPayType", 5);
        params.put("OrderID", 0);
        params.put("ObjectID", 0);
        params.put("IsMine", false);
        params.put("AddDateStr", "");
        params.put("cardno", cardNo);
        mHandler.setCurrentType(583);
        HttpClientConnector.HttpClientRequestCommon("API.Pay.PayOrderListGet", params, mHandler,
            HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
    }

    private void requestMessageList(boolean isTeget) {

        HashMap<String, Object> param = new HashMap();
        // A null or empty cardNo is sent as an empty string.
        param.put("hand_card_no", android.text.TextUtils
            .isEmpty(cardNo) ? "" : cardNo);
        // isTeget goes out as ispeer. The 311 reply stores messageInfo and then calls
        // handleMessageList.
        param.put("ispeer", isTeget);
        mHandler.setCurrentType(311);
        HttpClientConnector.HttpClientRequestCommon("https://app.service.example/api/pay/message_list.aspx", param,
            mHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    /**
     * Returns without action unless a 311 reply has been parsed into messageInfo.
     */
    private void openConsumeInventory(boolean isPeer) {
        if (messageInfo != null) {
            if (isSoftInputShown()) {
                hideSoftInput(keyInput);
            }
            Intent intent = new Intent(CollectMoneyActivity.this, ConsumeInventoryActivity.class);
            intent.putExtra("hand_card_no", cardNo);
            intent.putExtra("is_merged", isPeer);
            startActivity(intent);
        }
    }

    /**
     * Shows the loading mask and saves the order ID in HandNearUserInfo before sending. orderId
     * must be a decimal int string; otherwise Integer.parseInt throws NumberFormatException and
     * nothing is sent. Reply 584 stores the cache key and opens PayBillActivity.
     */
    void loadCacheOrder(String orderId) {
        loadingView.showLoading();
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("OrderID", orderId);
        HandNearUserInfo.getInstance(AppLoader.getInstance()).setCacheOrderID(Integer.parseInt(orderId));
        mHandler.setCurrentType(584);
        HttpClientConnector.HttpClientRequestCommon("API.Pay.OnlinePayOrderTempsGet", params,
            mHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
            HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
    }

    /**
     * Holds the activity weakly, so a reply that arrives after the activity has been collected is
     * dropped instead of keeping the activity alive.
     */
    static class ResultHandler extends BaseHandler {
        WeakReference<CollectMoneyActivity> activityRef;

        public ResultHandler(CollectMoneyActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            CollectMoneyActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // Every reply hides the loading mask first, whatever its type.
            activity.loadingView.dismiss();
            switch (msg.what) {
                case 0: {
                    if (activity.loadingView.isShowing()) {
                        activity.loadingView.dismiss();
                    }
                    NetInfo info = (NetInfo)msg.obj;
                    // Code 0 opens the detail screen. Codes -1 and -2 show a generic failure, -100
                    // shows the server's message, and any other code shows nothing.
                    if (info.getCode() == 0) {
                        Intent intent = new Intent(activity, CollectMoneyConsumptionDetailActivity.class);
                        intent.putExtra("hand_card_no", activity.cardNo);

                        activity.startActivity(intent);
                    } else if (info.getCode() == -1 || info.getCode() == -2) {
                        ToastUtils.showCustomMessage("加载失败");
                    } else if (info.getCode() == -100) {
                        ToastUtils.showCustomMessage(info.getMsg());
                    }
                    break;
                }
                case 311: {
                    NetInfo netInfo = (NetInfo)msg.obj;
                    if (netInfo.getCode() == 0) {
                        try {
                            // If parsing throws JSONException, messageInfo is never assigned; the
                            // stack trace is printed and nothing is shown.
                            activity.messageInfo = JSON.parseObject(netInfo.getData(), CustomMessageListInfo.class);
                            activity.handleMessageList();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (netInfo.getCode() == 50018) {
                        ToastUtils.showCustomMessage(StoragePaths.getTypeString("该", "号不存在"));
                    } else if (netInfo.getCode() == 50019) {
                        ToastUtils.showCustomMessage(StoragePaths.getTypeString("该", "账单处于冻结状态，请先进行解冻操作"));
                    } else if (netInfo.getCode() == -100) {
                        ToastUtils.showCustomMessage(netInfo.getMsg());
                    } else {
                        ToastUtils.showCustomMessage("获取账单信息失败!请稍后再试!");
                    }
                    break;
                }
                case 582: {
                    NetBaseInfo netInfo = (NetBaseInfo)msg.obj;
                    if (!netInfo.isError()) {
                        String orderStr = netInfo.getResultString();
                        UnpayListInfo unapylist = JSON.parseObject(orderStr, UnpayListInfo.class);
                        ArrayList<UnpayItemBean> itemBeens = new ArrayList<>();
                        // The loop condition checks for a null tips list on every pass, so a null
                        // list yields no items instead of an exception.
                        for (int i = 0; unapylist.getTipsList() != null && i < unapylist.getTipsList().size(); i++) {
                            UnpayItemBean item = new UnpayItemBean();
                            item.setAddtime(unapylist.getTipsList().get(i).getAddtime());
                            item.setName(unapylist.getTipsList().get(i).getName());
                            item.setOrderType(unapylist.getTipsList().get(i).getOrderType());
                            item.setUcardID(unapylist.getTipsList().get(i).getUcardID());
                            item.setValue(unapylist.getTipsList().get(i).getValue());
                            itemBeens.add(item);
                        }
                        // Appends rather than replaces; the hint row is shown only while the list
                        // has entries.
                        activity.unpayItems.addAll(itemBeens);
                        if (activity.unpayItems.size() > 0) {
                            activity.tipView.setVisibility(View.VISIBLE);
                        } else {
                            activity.tipView.setVisibility(View.GONE);
                        }
                        activity.unpayAdapter.notifyDataSetChanged();
                    }

                    break;
                }
                case 583: {
                    activity.loadingView.dismiss();
                    NetBaseInfo netInfo = (NetBaseInfo)msg.obj;
                    if (!netInfo.isError()) {
                        String orderStr = netInfo.getResultString();
                        UnpayListInfo unapylist = JSON.parseObject(orderStr, UnpayListInfo.class);
                        ArrayList<UnpayItemBean> itemBeens = new ArrayList<>();
                        for (int i = 0; unapylist.getTipsList() != null && i < unapylist.getTipsList().size(); i++) {
                            UnpayItemBean item = new UnpayItemBean();
                            item.setAddtime(unapylist.getTipsList().get(i).getAddtime());
                            item.setName(unapylist.getTipsList().get(i).getName());
                            item.setOrderType(unapylist.getTipsList().get(i).getOrderType());
                            item.setUcardID(unapylist.getTipsList().get(i).getUcardID());
                            item.setValue(unapylist.getTipsList().get(i).getValue());
                            itemBeens.add(item);
                        }
                        // The list is replaced on each search, so the dialog shows only orders of
                        // the current card.
                        activity.selectedItems.clear();
                        activity.selectedItems.addAll(itemBeens);

                        // A single match is pre-checked.
                        if (activity.selectedItems.size() == 1) {
                            activity.selectedItems.get(0).setIsCheck(true);

                        }
                        if (activity.selectedItems.size() > 0) {
                            // The listener gets this handler as well as the activity;
                            // requestCacheOrder is the path it can use to load the chosen order.
                            ListSelectDialog dialog = new ListSelectDialog(activity,
                                new CollectMoneyItemSelectListener(this, activity),
                                activity.selectedItems);
                            dialog.show();
                        } else {
                            // With no open order for the card, the consumption lookup runs, and
                            // its reply is handled as type 0.
                            activity.requestConsumption(activity.cardNo);
                        }
                    }
                    break;
                }
                case 584: {
                    if (activity.loadingView.isShowing()) {
                        activity.loadingView.dismiss();
                    }
                    NetBaseInfo info = (NetBaseInfo)msg.obj;
                    if (!info.isError()) {
                        UnpayCacheList unpayCacheList = JSON.parseObject(info.getResultString(), UnpayCacheList.class);
                        // The cache key goes into HandNearUserInfo next to the order ID saved by
                        // loadCacheOrder, before the bill screen opens.
                        HandNearUserInfo.getInstance(AppLoader.getInstance())
                            .setCacheKey(unpayCacheList.getOrderResult().getOrderInfo().getPayCachehInfo());
                        activity.openPayBill(unpayCacheList);
                    } else {
                        ToastUtils.showCustomMessage(info.getErrMsg());

                    }
                    break;
                }
                default:
                    break;
            }

        }
    }
}
