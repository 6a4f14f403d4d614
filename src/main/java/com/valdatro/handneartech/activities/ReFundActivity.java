/*
 * Builds and sends a refund for one hand-card bill, identified by the HANDNO extra. onCreate
 * starts two requests, each with its own RefundHandler given a type, and handleMessage branches on
 * msg.what using the same numbers 1, 2 and 3. Type 1 loads the shop's pay methods into payMethods,
 * and type 2 loads the bill's cards into cards and sums totalAmount. The user fills payWayList
 * through a bottom popup, either from a pay method or, for pay id 0, from a chosen card's items,
 * and calcutePrice keeps refundTotal and its label in step. confirmClick sends payWayList as type
 * 3, and a successful reply opens RefundSuccessActivity.
 */
package com.valdatro.handneartech.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.adapter.PayMethodAdapter;
import com.valdatro.handneartech.adapter.RefundCardAdapter;
import com.valdatro.handneartech.adapter.RefundPayWayAdapter;
import com.valdatro.handneartech.bean.RefundCardBean;
import com.valdatro.handneartech.bean.RefundPayWayBean;
import com.valdatro.handneartech.info.NetBaseInfo;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.info.NewPayMethodInfo;
import com.valdatro.handneartech.info.PayMethodInfo;
import com.valdatro.handneartech.info.RefundInfo;
import com.valdatro.handneartech.info.RefundResultInfo;
import com.valdatro.handneartech.utils.BaseHandler;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.ToastUtils;
import com.valdatro.handneartech.widget.BottomPopup;
import com.valdatro.handneartech.widget.WindowUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 退款 of a hand card's bill (extra HANDNO, its order card id): the ways the money goes back and
 * how much on each; a way is added from the shop's pay methods, or, for 会员卡, from the pay items of a card
 * of the bill (RefundInfoGet, which also gives the refundable total).
 */
public class ReFundActivity extends BaseActivity {

    TextView mCardTv;
    RecyclerView mRecyclerView;
    TextView mTotalTv;
    ReFundActivity_ViewBinding binding;

    int handNo;
    /**
     * Summed in the type-2 reply as rest price times rate over every pay item of every card.
     */
    float totalAmount;
    /**
     * Recomputed from scratch by calcutePrice; confirmClick refuses to send while it is zero or
     * less.
     */
    float refundTotal;
    /**
     * The ways being refunded: shown by adapter, summed by calcutePrice and sent as RefundList.
     * Because the adapter holds it, it is cleared and refilled rather than replaced.
     */
    ArrayList<RefundPayWayBean> payWayList = new ArrayList<RefundPayWayBean>();
    RefundPayWayAdapter adapter;
    /**
     * Filled by the type-1 reply. Its indexes match the grid built in addPayWayClick, and the item
     * listener relies on that to look a method up by position.
     */
    ArrayList<NewPayMethodInfo> payMethods = new ArrayList<NewPayMethodInfo>();
    /**
     * Appended to by the type-2 reply and shown by chooseCard.
     */
    ArrayList<RefundCardBean> cards = new ArrayList<RefundCardBean>();
    /**
     * The bottom popup shown most recently; each showPopup call replaces it, and both selection
     * paths dismiss it.
     */
    BottomPopup payPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setIsTitleBar(true);
        setContentView(R.layout.activity_re_fund);
        setTitleText("退款");
        binding = new ReFundActivity_ViewBinding(this);
        handNo = getIntent().getIntExtra("HANDNO", 0);
        mCardTv.setText("锁牌账单：" + handNo);
        adapter = new RefundPayWayAdapter(this, R.layout.refund_pay_way_item, payWayList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        // Run on the still-empty list so the total label reads zero before any way is added.
        calcutePrice(payWayList);
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The type set here picks the reply branch in handleMessage; type 1 is read as a NetInfo.
        RefundHandler handler = new RefundHandler(this);
        handler.setCurrentType(1);
        HttpClientConnector.HttpClientRequestCommon("https://pay-service.example/api/pay/select_pay.aspx", params, handler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
        HashMap<String, Object> card = new HashMap<String, Object>();
        card.put("HANDNO", handNo);
        RefundHandler infoHandler = new RefundHandler(this);
        infoHandler.setCurrentType(2);
        // This call uses METHOD_4, and its reply, like the type-3 one, is read as NetBaseInfo
        // instead of NetInfo.
        HttpClientConnector.HttpClientRequestCommon("API.shopManager.RefundInfoGet", card, infoHandler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
    }

    /** The refund total of the ways, in RMB. */
    public void calcutePrice(ArrayList list) {
        // Reset first, so each call sums the whole list again instead of adding to the previous
        // total.
        refundTotal = 0;
        for (Object o : list) {
            RefundPayWayBean way = (RefundPayWayBean) o;
            // A rate of zero or less counts as 1. Example: price 100 at rate 0.9 adds 90, and
            // price 50 at rate 0 adds 50, for a total of 140.
            refundTotal += way.getPrice() * (way.getRate() <= 0 ? 1 : way.getRate());
        }
        mTotalTv.setText("退款合计：" + getString(R.string.money_fomat, refundTotal));
    }

    /** The ways of a picked card (its pay types) replace the list. */
    void switchRefundWayList(ArrayList<NewPayMethodInfo> ways) {
        // The card's items replace any ways already chosen rather than adding to them.
        payWayList.clear();
        for (NewPayMethodInfo info : ways) {
            RefundPayWayBean bean = new RefundPayWayBean();
            bean.setId(info.getPaytypeid());
            bean.setTitleName(info.getPaytypetitle());
            bean.setPrice((float) info.getPayPrice());
            bean.setRate((float) info.getRate());
            bean.setSymbol(info.getSymbol());
            bean.setIsDel(1);
            // A title containing 港币 marks the way as HK; a null title counts as not HK.
            bean.setIsHK(info.getPaytypetitle() != null && info.getPaytypetitle().contains("港币") ? 1 : 0);
            bean.setRefundPath("原路退回到客人账户");
            payWayList.add(bean);
        }
        calcutePrice(payWayList);
        adapter.notifyDataSetChanged();
        // At this point payPopup is the card popup that chooseCard opened through showPopup.
        payPopup.dissmiss();
    }

    void addPayWayClick() {
        // The list is empty until a successful type-1 reply arrives, so the popup is not opened
        // before then.
        if (payMethods.isEmpty()) {
            ToastUtils.showCustomMessage("没有可用的退款方式");
            return;
        }
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setBackgroundColor(0xFFFFFFFF);
        // Grid positions are payMethods indexes, and RefundWayItemClickListener uses them to find
        // the tapped method.
        grid.setAdapter(new PayMethodAdapter(payMethods, this));
        grid.setOnItemClickListener(new RefundWayItemClickListener(this));
        showPopup(grid);
    }

    /** 会员卡: the cards of the bill to choose from; the chosen card's pay items become the ways. */
    void chooseCard() {
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        RefundCardAdapter cardAdapter = new RefundCardAdapter(this, R.layout.refund_card_item, cards);
        cardAdapter.setlisten(new RefundCardChoiceCallback(this));
        list.setAdapter(cardAdapter);
        showPopup(list);
    }

    void showPopup(View view) {
        // The window is dimmed to half opacity before the popup is shown;
        // ReFundPopupDismissListener is attached for its dismissal.
        WindowUtils.setWindowAlpha(this, 0.5F);
        // Gravity 81 is Gravity.BOTTOM (80) plus CENTER_HORIZONTAL (1), so the popup sits centred
        // at the bottom of the window that holds R.id.main.
        payPopup = new BottomPopup.BottomPopupBuilder(this).setView(view)
                .setOnDissmissListener(new ReFundPopupDismissListener(this)).setTouchable(true)
                .setOutsideTouchable(true).setFocusable(true).create().showAtLocation(findViewById(R.id.main), 81, 0, 0);
    }

    static class RefundWayItemClickListener implements AdapterView.OnItemClickListener {
        final ReFundActivity activity;

        RefundWayItemClickListener(ReFundActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            activity.payPopup.dissmiss();
            // Pay id 0 is the member-card entry, which the type-1 reply titles 会员卡. It refunds
            // through one card's items, so the card list opens instead.
            if (activity.payMethods.get(position).getPaytypeid() == 0) {
                activity.chooseCard();
                return;
            }
            // Any other method is passed to RefundPayMethodSelectListener as if its button had
            // been clicked with that method.
            new RefundPayMethodSelectListener(activity).onBtnclick(activity.payMethods.get(position));
        }
    }

    /** Checks the refund (at least one way and an amount), then sends the hand card's refund with its ways and amounts. */
    void confirmClick() {
        if (payWayList.isEmpty()) {
            ToastUtils.showCustomMessage("请添加退款方式");
            return;
        }
        if (refundTotal <= 0) {
            ToastUtils.showCustomMessage("请输入退款金额");
            return;
        }
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("HANDNO", handNo);
        // The bean list is put in as it is; how it is serialized is left to HttpClientConnector.
        params.put("RefundList", payWayList);
        RefundHandler handler = new RefundHandler(this);
        handler.setCurrentType(3);
        HttpClientConnector.HttpClientRequestCommon("API.shopManager.RefundSet", params, handler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
    }

    static class RefundHandler extends BaseHandler {
        final WeakReference<ReFundActivity> ref;

        RefundHandler(ReFundActivity activity) {
            super(activity);
            ref = new WeakReference<ReFundActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ReFundActivity activity = ref.get();
            // Held weakly, so a reply after the activity finished or was collected is dropped.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // Types 2 and 3 arrive as NetBaseInfo; only type 1 reaches the NetInfo code below.
            if (msg.what != 1) {
                NetBaseInfo reply = (NetBaseInfo) msg.obj;
                // An error reply only shows its message: for type 2 cards stays unchanged, and for
                // type 3 no screen opens.
                if (reply.isError()) {
                    ToastUtils.showCustomMessage(reply.getErrMsg());
                } else if (msg.what == 2) {
                    // the cards of the bill with their pay items; the refundable total is what is left on them, in RMB
                    for (RefundInfo card : JSON.parseObject(reply.getResultString()).getJSONArray("result").toJavaList(RefundInfo.class)) {
                        RefundCardBean bean = new RefundCardBean(card.getLCardCode(), "", false);
                        bean.setCardId(card.getOrderLCardID());
                        bean.setPayTypeList(card.getPayList());
                        activity.cards.add(bean);
                        for (RefundInfo.RefundItem item : card.getPayList()) {
                            // Unlike calcutePrice, the rate is used as given, so a zero rate adds
                            // nothing. Example: rest 30 at rate 1 and rest 20 at rate 0.5 add 40.
                            activity.totalAmount += item.getRestPrice() * item.getRate();
                        }
                    }
                } else {
                    // This is the RefundSet reply: on success the success screen opens with the
                    // returned pay number, and this activity is not finished here.
                    Intent intent = new Intent(activity, RefundSuccessActivity.class);
                    intent.putExtra("paynumber", JSON.parseObject(reply.getResultString(), RefundResultInfo.class).getPayNumber());
                    activity.startActivity(intent);
                }
                return;
            }
            NetInfo info = (NetInfo) msg.obj;
            if (info.getCode() != 0) {
                // Only code -100 shows its message; other failures return quietly and leave
                // payMethods as they were.
                if (info.getCode() == -100) {
                    ToastUtils.showCustomMessage(info.getMsg());
                }
                return;
            }
            List<PayMethodInfo> list = JSON.parseArray(info.getData(), PayMethodInfo.class);
            // Cleared only after a successful reply, so a failed request keeps the earlier
            // methods.
            activity.payMethods.clear();
            for (PayMethodInfo pay : list) {
                NewPayMethodInfo method = new NewPayMethodInfo();
                method.setPaytypeid(pay.getPayid());
                // Pay id 0 is titled 会员卡 whatever the server sends, and picking it in the grid
                // opens chooseCard.
                method.setPaytypetitle(pay.getPayid() == 0 ? "会员卡" : pay.getPaytitle());
                method.setMoneyType(pay.getMoneytype());
                // A rate of zero or less is stored as 1, so that method's amounts count one to
                // one.
                method.setRate(pay.getRate() <= 0 ? 1 : pay.getRate());
                method.setSymbol(pay.getSymbol());
                activity.payMethods.add(method);
            }
        }
    }
}
