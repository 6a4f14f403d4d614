/*
 * Builds the checkout for a hand card's bill and takes it from loading, through payment, to
 * settlement. onCreate binds the views, wires the clicks and calls refresh, whose BillHandler
 * answers feed onBillLoaded and onPayMethodsLoaded. Both end in updatePriceViews, which recomputes
 * the money fields that commitPay and checkIsFirstAdd read. Payment runs one way at a time:
 * commitPay asks for confirmation, payBill picks the next checked unpaid way, and payOrderMoney
 * posts it. BillHandler then either chains the next way, polls a QR payment on a timer, or calls
 * paySuccess. After settling through SettleAccountHelper, PayBillPrintCallback opens the success
 * screen.
 */
package com.valdatro.handneartech.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valdatro.handneartech.DialogButtonListener;
import com.valdatro.handneartech.PrintCallback;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.ConsumeInventoryBean;
import com.valdatro.handneartech.bean.DepositListBean;
import com.valdatro.handneartech.bean.MemberListNewBean;
import com.valdatro.handneartech.bean.PromotionItemBean;
import com.valdatro.handneartech.bean.TegetherCardListBean;
import com.valdatro.handneartech.bean.TimeCardBean;
import com.valdatro.handneartech.info.CurrentPrintInfo;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.info.NewPayMethodInfo;
import com.valdatro.handneartech.info.PayMethodInfo;
import com.valdatro.handneartech.info.PrintListInfo;
import com.valdatro.handneartech.info.PrintSucessInfo;
import com.valdatro.handneartech.info.PrintTicketInfo;
import com.valdatro.handneartech.utils.BaseHandler;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.utils.PrinterManager;
import com.valdatro.handneartech.utils.SettleAccountHelper;
import com.valdatro.handneartech.utils.ToastUtils;
import com.valdatro.handneartech.widget.BottomPopup;
import com.valdatro.handneartech.widget.CheckUserDialog;
import com.valdatro.handneartech.widget.CustomEdittext;
import com.valdatro.handneartech.widget.CustomMaskLayerView;
import com.valdatro.handneartech.widget.DiscountSelector;
import com.valdatro.handneartech.widget.MemberCardSearchPopup;
import com.valdatro.handneartech.widget.NestFullListView;
import com.valdatro.handneartech.widget.WindowUtils;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

/**
 * 结账付款: the bill of one hand card (and the cards merged into it), deposits, round-off,
 * the pay methods with their amounts, member card payment with password, then settle and print.
 * Opened by CollectMoneyActivity (cached order) and BatchFeeActivity with hand_card_no,
 * card_hash_list (card code → order card id) and CONSUMER_CARDS.
 */
public class PayBillActivity extends BaseActivity implements View.OnClickListener {

    // views bound by PayBillActivity_ViewBinding
    TextView mTvNoChange;
    CustomEdittext cardNoEdit;
    CheckBox mDownSelect;
    RelativeLayout mCardNoContent;
    LinearLayout mSuopaiContainerId;
    ImageView mRightIcon;
    RelativeLayout mDiscountContainerId;
    ImageView mRightIcon3;
    RelativeLayout mDepositContainerId;
    NestFullListView mPayWayListView;
    Button mAddBtn;
    TextView mTvTotal;
    TextView mTvCommit;
    RelativeLayout mLayoutBottom;
    CustomMaskLayerView mCustomLoadingView;
    EditText mDiscountEd;
    EditText mDepositEd;
    RelativeLayout mMain;
    TextView mDerateTv;
    TextView mShouldPayTv;
    ScrollView mScrollContent;
    TextView mTvSulPrice;
    TextView mCardListTv;
    TextView mConvertTv;
    /**
     * When checked, updatePriceViews drops the fractional part of the amount still due after
     * deposits.
     */
    CheckBox mMolingCK;
    LinearLayout hintLl;
    /**
     * Shown in place of mTvCommit once paySuccess gets the exact success message.
     */
    TextView tvCommitOver;

    /**
     * Set to mMain in onCreate.
     */
    View rootView;
    /**
     * The main hand card. It is sent as hand_card_no with every request and comes first in
     * cardCodes.
     */
    String handCardNo;
    String cardNo;
    /**
     * Card codes of the bill from the card_hash_list extra. Two or more entries make the bill a
     * peer bill, sent with ispeer 1.
     */
    HashMap<String, Integer> handCardMap = new HashMap<String, Integer>();
    /**
     * The paynumber of the last payment answer. The success screen receives it as Payid.
     */
    String payId;
    /**
     * Holds the same value as payId and is handed to fetchPayStatus by PollHandler.
     */
    String billId;
    String lcardCodes;
    String orderCode;
    String companyName = "";

    /**
     * Values are formatted here and parsed back, so stored money keeps at most two decimals: for
     * example, 10.006 becomes 10.01.
     */
    DecimalFormat moneyFormat = new DecimalFormat("0.00");
    DecimalFormat priceFormat = new DecimalFormat("0.00");
    /** The bill's money; orderMoneyInfo is the same object. */
    OrderMoneyInfo orderInfo = new OrderMoneyInfo();
    OrderMoneyInfo orderMoneyInfo = orderInfo;
    /**
     * The sum of amount × rate over the checked ways, rebuilt by each updatePriceViews call.
     */
    double paidMoney;
    /**
     * The sum of price × rate over the checked deposits, leaving out the -100 row.
     */
    double deductedMoney;
    /**
     * Written only by checkIsFirstAdd.
     */
    double otherPayAmount;
    /**
     * Due minus deposits minus paid. It turns negative when the ways overpay. commitPay refuses
     * while it is above 0.005.
     */
    double remainMoney;

    /** The shop's pay methods; payWayList and payTypeList are the same list. */
    ArrayList<NewPayMethodInfo> payMethods = new ArrayList<NewPayMethodInfo>();
    ArrayList<NewPayMethodInfo> payWayList = payMethods;
    ArrayList<NewPayMethodInfo> payTypeList = payMethods;
    /**
     * Adapter of the pay popup's grid over payMethods. payWayAdapter is the same object.
     */
    com.valdatro.handneartech.adapter.PayMethodAdapter payMethodAdapter;
    com.valdatro.handneartech.adapter.PayMethodAdapter payWayAdapter;
    /**
     * The way being paid. payOrderMoney reads its id and amount, and BillHandler adds it to
     * paidWays once its answer succeeds.
     */
    NewPayMethodInfo selectedPayWay;
    /** The checked ways whose payment went through: the bill is paid way by way. */
    ArrayList<NewPayMethodInfo> paidWays = new ArrayList<NewPayMethodInfo>();
    int selectedPayWayIndex = -1;
    String selectedPayWayName = "";
    boolean selectedPayWayFlag;
    boolean onAccountSelected;
    /**
     * Set by access$6800. payBill does nothing until then, and it stays true so that later ways
     * can be chained without a new confirmation.
     */
    boolean payConfirmed;

    /** Deposits of the bill; deposits is the same list. The entry -100 means "no deposit". */
    ArrayList<DepositListBean> depositList = new ArrayList<DepositListBean>();
    ArrayList<DepositListBean> deposits = depositList;
    ArrayList<PromotionItemBean> promotionList = new ArrayList<PromotionItemBean>();
    String discountName = "";
    /**
     * Taken off the fee before round-off in updatePriceViews, and sent as discount_money with each
     * payment.
     */
    double discountAmount;
    int discountType;
    Object discountPlan;
    boolean discountChanged;

    MemberListNewBean selectedMember;
    /**
     * Set by MemberCardRunnable. While it is null, paying with the member card way opens the
     * member search instead of the password dialog.
     */
    MemberCard memberCard;
    /**
     * timeCardAdapter and itemAdapter below refer to this same object.
     */
    MemberPayInfo memberPayInfo = new MemberPayInfo();
    MemberPayInfo timeCardAdapter = memberPayInfo;
    MemberPayInfo itemAdapter = memberPayInfo;
    boolean memberPayOff;
    boolean memberPrice;
    /**
     * Set when a card is taken, cleared by clearSelection.
     */
    boolean needResetCardMoney;

    BottomPopup payPopup;
    BottomPopup depositDialog;
    BottomPopup promotionDialog;
    BottomPopup cardPopup;
    PopupWindow popupWindow;
    Dialog authDialog;
    Dialog passwordDialog;
    AlertDialog confirmDialog;
    Dialog dialog;
    /**
     * The status poll task, scheduled every 3 s by startPayPoll.
     */
    TimerTask pendingTask;
    /**
     * One Timer carries both the poll task and the countdown ticks, so a single cancel in
     * stopPayPoll stops both.
     */
    Timer payTimer;
    /**
     * Seconds left of a QR payment. It starts at 60 and is counted down by PayBillHolder.
     */
    int countdownSeconds;

    /**
     * Receives poll messages (what 1) and also runs MemberCardRunnable.
     */
    Handler handler = new PollHandler(this);
    /**
     * Receives the countdown ticks and the PayBillRefreshTask posted after each bill load.
     */
    PayBillHolder payHandler = new PayBillHolder(this);
    /**
     * Closes the bill. Its results come back through PayBillCallback.
     */
    SettleAccountHelper settleHelper;
    PrinterManager printerHelper;
    PayBillActivity_ViewBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setIsTitleBar(true);
        setContentView(R.layout.activity_pay_bill);
        setTitleText("结账");
        // The binding fills the view fields, so every line below that touches a view has to run
        // after it.
        binding = new PayBillActivity_ViewBinding(this);
        rootView = mMain;
        handCardNo = getIntent().getStringExtra("hand_card_no");
        cardNo = handCardNo;
        // instanceof is false for a missing extra or one of another type, and handCardMap then
        // keeps its empty map.
        if (getIntent().getSerializableExtra("card_hash_list") instanceof HashMap) {
            handCardMap = (HashMap<String, Integer>) getIntent().getSerializableExtra("card_hash_list");
        }
        cardNoEdit.setText(handCardNo);
        mCardListTv.setText(TextUtils.isEmpty(getIntent().getStringExtra("CONSUMER_CARDS")) ? ""
                : "消费锁牌：" + getIntent().getStringExtra("CONSUMER_CARDS"));
        payMethodAdapter = new com.valdatro.handneartech.adapter.PayMethodAdapter(payMethods, this);
        payWayAdapter = payMethodAdapter;
        // The list uses a second adapter class from this package over the same payMethods list,
        // which is why later code redraws it with updateUI.
        mPayWayListView.setAdapter(new PayMethodAdapter(this, R.layout.pay_bill_way_item, payMethods));
        settleHelper = new SettleAccountHelper(this, new PayBillCallback(this));
        printerHelper = new PrinterManager(this, new PayBillPrintCallback(this));
        mAddBtn.setOnClickListener(this);
        mTvCommit.setOnClickListener(this);
        mDepositContainerId.setOnClickListener(this);
        mDepositEd.setOnClickListener(this);
        mDiscountContainerId.setOnClickListener(this);
        mDiscountEd.setOnClickListener(this);
        mDownSelect.setOnClickListener(this);
        mCustomLoadingView.setTransparentMode(2);
        refresh();
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled first, so no poll or tick task posts to the handlers after they
        // are cleared.
        stopPayPoll();
        // A null token removes every pending callback and message of the handler, so no queued
        // poll, tick or member task runs on a destroyed screen.
        handler.removeCallbacksAndMessages(null);
        payHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v == mAddBtn) {
            showPayPopup();
        } else if (v == mTvCommit) {
            commitPay();
        } else if (v == mDepositContainerId || v == mDepositEd) {
            showDepositDialog();
        } else if (v == mDiscountContainerId || v == mDiscountEd) {
            // The selector gets the bill's total fee. Its pick comes back through
            // DiscountSelectCallback.
            new DiscountSelector(this, orderInfo.getGetOrderMoneyDTO().getFee(), new DiscountSelectCallback(this)).show(mMain);
        } else if (v == mDownSelect) {
            showCardPopup();
        }
    }

    /** 抹零 checkbox. */
    void onViewClicked() {
        // Toggling round-off changes what is due, so the prices are recomputed before the list
        // redraws its amounts.
        updatePriceViews();
        mPayWayListView.updateUI();
    }

    /** 结账: closes the paid bill of the cards. */
    void onTvCommitClicked() {
        if (!NetworkUtils.checkNetWorkWithToast()) {
            return;
        }
        mCustomLoadingView.showLoading();
        mCustomLoadingView.setTransparentMode(2);
        // All cards of the bill are settled in one call. The outcome arrives in PayBillCallback.
        settleHelper.settleAcount(cardCodes(), 1);
    }

    /** The cards of this bill, comma separated. */
    String cardCodes() {
        // With no map this returns the main card alone, which may be null.
        if (handCardMap == null || handCardMap.isEmpty()) {
            return handCardNo;
        }
        // For example, main card A1 and map keys {A1, B2, C3} give "A1,B2,C3", with the other
        // codes in the HashMap's order. The main card is never repeated, and if handCardNo is null
        // the first code gets no leading comma.
        StringBuilder sb = new StringBuilder(handCardNo == null ? "" : handCardNo);
        for (String code : handCardMap.keySet()) {
            if (!code.equals(handCardNo)) {
                sb.append(sb.length() == 0 ? "" : ",").append(code);
            }
        }
        return sb.toString();
    }

    boolean isPeer() {
        // One card or none is sent as ispeer 0.
        return handCardMap != null && handCardMap.size() > 1;
    }

    /** Reloads the bill, and the pay methods until they are loaded (the chosen ones stay). */
    void refresh() {
        if (!NetworkUtils.checkNetWorkWithToast()) {
            return;
        }
        // BillHandler dismisses the mask when each answer arrives.
        mCustomLoadingView.showLoading();
        refreshBill();
        // Once the pay methods are loaded they are never fetched again, so a refresh keeps their
        // checks and amounts and only redraws them.
        if (!payMethods.isEmpty()) {
            mPayWayListView.updateUI();
            return;
        }
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("hand_card_no", handCardNo);
        request(2, "https://pay-service.example/api/pay/select_pay.aspx", params);
    }

    /** Reloads the bill's money. */
    void refreshBill() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("hand_card_no", handCardNo);
        params.put("ispeer", isPeer() ? 1 : 0);
        request(1, "https://pay-service.example/api/pay/consumption_pay_info.aspx", params);
    }

    /** Asks the bill again: once it is paid the payment counts as done. */
    void fetchPayStatus(String id, int times) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("hand_card_no", handCardNo);
        params.put("ispeer", isPeer() ? 1 : 0);
        // The request is the same as in refreshBill, but tagged 5, so BillHandler treats the
        // answer as a payment check and stays silent on server errors.
        request(5, "https://pay-service.example/api/pay/consumption_pay_info.aspx", params);
    }

    private void request(int type, String url, HashMap<String, Object> params) {
        // Each request gets its own handler tagged with its type number. That number matches the
        // cases of BillHandler.handleMessage, which keeps the bill and pay-method answers of one
        // refresh apart.
        BillHandler h = new BillHandler(this);
        h.setCurrentType(type);
        HttpClientConnector.HttpClientRequestCommon(url, params, h,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    void onBillLoaded(ConsumeInventoryBean bean) {
        // The fee includes the deposit. For example, settle 88.50 plus deposit 20 gives a fee of
        // 108.50. The checked deposit is then taken off again as deductedMoney, which leaves 88.50
        // due.
        double fee = bean.getSettle_money() + bean.getDeposit_money();
        orderInfo.getGetOrderMoneyDTO().setFee(Double.parseDouble(moneyFormat.format(fee)));
        // The list is rebuilt on every load, so after any refresh the deposit is checked again
        // even if the user had unchecked it.
        depositList.clear();
        // The -100 row always heads the list and is checked only when the bill has no deposit.
        DepositListBean none = new DepositListBean();
        none.setId("-100");
        none.setName("不使用押金");
        none.setSymbol("");
        none.setRate(1);
        depositList.add(none);
        if (bean.getDeposit_money() > 0) {
            DepositListBean deposit = new DepositListBean();
            deposit.setId("1");
            deposit.setName("押金");
            deposit.setSymbol("￥");
            deposit.setPrice(bean.getDeposit_money());
            deposit.setRate(1);
            deposit.setIsCheck(1);
            depositList.add(deposit);
            mDepositEd.setText(deposit.getName() + deposit.getSymbol() + deposit.getPrice());
        } else {
            none.setIsCheck(1);
            mDepositEd.setText("");
        }
        updatePriceViews();
        mPayWayListView.updateUI();
    }

    void onPayMethodsLoaded(List<PayMethodInfo> list) {
        // The list is refilled in place, because payWayList, payTypeList and both adapters share
        // it.
        payMethods.clear();
        for (PayMethodInfo info : list) {
            NewPayMethodInfo pay = new NewPayMethodInfo();
            pay.setPaytypeid(info.getPayid());
            // Pay id 0 is renamed 会员卡. payBill and MemberCardRunnable find the member card way by
            // that title.
            pay.setPaytypetitle(info.getPayid() == 0 ? "会员卡" : info.getPaytitle());
            pay.setMoneyType(info.getMoneytype());
            // A rate of zero or less becomes 1, so amount × rate never wipes out a payment or
            // flips its sign.
            pay.setRate(info.getRate() <= 0 ? 1 : info.getRate());
            pay.setSymbol(info.getSymbol());
            pay.setCode_url(info.getCode_url());
            payMethods.add(pay);
        }
        payMethodAdapter.notifyDataSetChanged();
        mPayWayListView.updateUI();
        updatePriceViews();
    }

    /** Recomputes total, deposits, round-off, what is paid and what is still due. */
    void updatePriceViews() {
        OrderMoneyInfo.GetOrderMoneyDTOBean money = orderInfo.getGetOrderMoneyDTO();
        double fee = money.getFee();
        deductedMoney = 0;
        for (DepositListBean bean : depositList) {
            if (bean.getIsCheck() == 1 && !"-100".equals(bean.getId())) {
                deductedMoney += bean.getPrice() * bean.getRate();
            }
        }
        double shouldPay = fee - discountAmount;
        double derate = 0;
        // Only the fraction of the amount left after deposits is dropped. With fee 108.50, no
        // discount and deposit 20, the due is 88.50 and the derate is 0.50. shouldPay then becomes
        // 108.00 and 应收 shows 88.00.
        if (mMolingCK != null && mMolingCK.isChecked()) {
            double due = shouldPay - deductedMoney;
            derate = due - Math.floor(due);
            shouldPay -= derate;
        }
        // From here on, shouldPay is read back in its rounded two-decimal form.
        money.setShouldPay(Double.parseDouble(moneyFormat.format(shouldPay)));
        // the card may pay the discounted bill; the adapter and the card amount's watcher take off the rest
        money.setMaxUcardPayMoney(Double.parseDouble(moneyFormat.format(fee - discountAmount)));
        // For example, a checked way paying 50 at rate 1 plus one paying 10 at rate 2 gives
        // paidMoney 70.
        paidMoney = 0;
        for (NewPayMethodInfo pay : payMethods) {
            if (pay.isIscheck()) {
                paidMoney += pay.getPayPrice() * pay.getRate();
            }
        }
        // In the running example, remain = 108.00 − 20 − 70 = 18.00. The labels clamp negative
        // values to 0 with Math.max, but remainMoney itself keeps the sign.
        remainMoney = money.getShouldPay() - deductedMoney - paidMoney;
        mTvTotal.setText("消费总额：" + getString(R.string.money_fomat, fee));
        mDerateTv.setText("抹零：" + getString(R.string.money_fomat, derate)
                + (discountAmount != 0 ? "  优惠：" + getString(R.string.money_fomat, discountAmount) : ""));
        mShouldPayTv.setText("应收：" + getString(R.string.money_fomat, Math.max(0, money.getShouldPay() - deductedMoney)));
        mTvSulPrice.setText("待付：" + getString(R.string.money_fomat, Math.max(0, remainMoney)));
    }

    /** True when the method being added still has something to pay: otherPayAmount is what the others pay. */
    boolean checkIsFirstAdd() {
        otherPayAmount = 0;
        for (NewPayMethodInfo pay : payMethods) {
            // Ways with an amount of zero or less are not counted.
            if (pay.isIscheck() && pay.getPayPrice() > 0) {
                otherPayAmount += pay.getPayPrice() * pay.getRate();
            }
        }
        // The 0.005 margin absorbs double rounding. For example, due 88.00 with deposits 20 and
        // others paying 68.00 leaves 0 and gives false, while 0.01 left gives true.
        return orderInfo.getGetOrderMoneyDTO().getShouldPay() - deductedMoney - otherPayAmount > 0.005;
    }

    /** The first checked way not paid yet, or null. */
    NewPayMethodInfo nextWay() {
        for (NewPayMethodInfo pay : payMethods) {
            // Ways are paid in payMethods order, which is the order the server listed them in.
            if (pay.isIscheck() && !paidWays.contains(pay)) {
                return pay;
            }
        }
        return null;
    }

    void clearSelection() {
        memberCard = null;
        selectedMember = null;
        needResetCardMoney = false;
    }

    void onPromotionSelected() {
        updatePriceViews();
    }

    public static boolean isOnlyPointNumber(String number) {
        // Accepts digits with at most one point and up to two decimals: "12", "12." and "12.50"
        // match, while ".5", "12.345" and "" do not.
        return Pattern.compile("^\\d+\\.?\\d{0,2}$").matcher(number).matches();
    }

    static void scrollToBottom(final ScrollView scrollView) {
        if (scrollView != null) {
            // The scroll is posted so it runs on a later turn of the view's message queue, after
            // the pending content changes.
            scrollView.post(new ScrollBottomRunnable(scrollView));
        }
    }

    static class ScrollBottomRunnable implements Runnable {
        final ScrollView scrollView;

        ScrollBottomRunnable(ScrollView scrollView) {
            this.scrollView = scrollView;
        }

        @Override
        public void run() {
            scrollView.fullScroll(View.FOCUS_DOWN);
        }
    }

    void HideSoftInput(IBinder token) {
        if (token != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(token,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /** The pay methods to add. */
    private void showPayPopup() {
        if (payMethods.isEmpty()) {
            ToastUtils.showCustomMessage("没有可用的支付方式");
            return;
        }
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setBackgroundColor(0xFFFFFFFF);
        grid.setAdapter(payMethodAdapter);
        grid.setOnItemClickListener(new PayPopupItemClickListener(this));
        // Dims the activity behind the popup to half alpha.
        WindowUtils.setWindowAlpha(this, 0.5F);
        payPopup = new BottomPopup.BottomPopupBuilder(this).setView(grid)
                .setOnDissmissListener(new PayBillMethodPopupDismissListener(this)).setTouchable(true)
                .setOutsideTouchable(true).setFocusable(true).create().showAtLocation(mMain, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    static class PayPopupItemClickListener implements AdapterView.OnItemClickListener {
        final PayBillActivity activity;

        PayPopupItemClickListener(PayBillActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position indexes payMethods directly, which holds because the grid's adapter is
            // built over that same list.
            activity.payPopup.dissmiss();
            new PayMethodClickListener(activity).onBtnclick(activity.payMethods.get(position));
        }
    }

    private void showDepositDialog() {
        if (depositList.isEmpty()) {
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.selcet_card_popwindow, mMain, false);
        ListView list = (ListView) view.findViewById(R.id.listview);
        // The names are index-aligned with depositList, so each checked row matches the isCheck
        // value of the same position.
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, depositNames()));
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        for (int i = 0; i < depositList.size(); i++) {
            list.setItemChecked(i, depositList.get(i).getIsCheck() == 1);
        }
        list.setOnItemClickListener(new DepositRowClickListener(this, list));
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(new DepositConfirmListener(this));
        ((LinearLayout) view).addView(ok);
        WindowUtils.setWindowAlpha(this, 0.5F);
        depositDialog = new BottomPopup.BottomPopupBuilder(this).setView(view)
                .setOnDissmissListener(new PayBillDepositPopupDismissListener(this)).setTouchable(true)
                .setOutsideTouchable(true).setFocusable(true).create().showAtLocation(mMain, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private ArrayList<String> depositNames() {
        ArrayList<String> names = new ArrayList<String>();
        for (DepositListBean bean : depositList) {
            // The no-deposit row shows its name only. A real deposit reads like 押金￥20.0, since the
            // price is a double.
            names.add(bean.getName() + ("-100".equals(bean.getId()) ? "" : bean.getSymbol() + bean.getPrice()));
        }
        return names;
    }

    /** A row of the deposit list: toggles it (DepositItemClickListener) and shows the new states. */
    static class DepositRowClickListener implements AdapterView.OnItemClickListener {
        final PayBillActivity activity;
        final ListView list;

        DepositRowClickListener(PayBillActivity activity, ListView list) {
            this.activity = activity;
            this.list = list;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            DepositListBean bean = activity.depositList.get(position);
            // Unchecking always succeeds, even when it leaves no row checked.
            if (bean.getIsCheck() == 1) {
                bean.setIsCheck(0);
            } else {
                for (DepositListBean other : activity.depositList) {
                    // Checking the -100 row clears every row. Checking a real deposit clears only
                    // the -100 row, so several real deposits can be combined.
                    if ("-100".equals(bean.getId()) || "-100".equals(other.getId())) {
                        other.setIsCheck(0);
                    }
                }
                bean.setIsCheck(1);
            }
            // The list's checks are redrawn from the beans, because one tap may have changed other
            // rows too.
            for (int i = 0; i < activity.depositList.size(); i++) {
                list.setItemChecked(i, activity.depositList.get(i).getIsCheck() == 1);
            }
            activity.updatePriceViews();
        }
    }

    /** The cards of a merged bill; picking one shows it in the card field. */
    private void showCardPopup() {
        ArrayList<TegetherCardListBean> cards = new ArrayList<TegetherCardListBean>();
        ArrayList<String> names = new ArrayList<String>();
        // Rows come in HashMap key order, not the order of the cards on the bill.
        for (String code : handCardMap.keySet()) {
            TegetherCardListBean bean = new TegetherCardListBean();
            bean.setCardNo(code);
            cards.add(bean);
            names.add(code);
        }
        // With no cards, the dropdown's check is undone and nothing opens.
        if (cards.isEmpty()) {
            mDownSelect.setChecked(false);
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.selcet_card_popwindow, mMain, false);
        ListView list = (ListView) view.findViewById(R.id.listview);
        list.setAdapter(new ArrayAdapter<String>(this, R.layout.selcet_card_popwindow_item, R.id.tv, names));
        list.setOnItemClickListener(new PayBillCardSelectListener(this, cards));
        cardPopup = new BottomPopup.BottomPopupBuilder(this).setView(view)
                .setOnDissmissListener(new PayBillCardPopupDismissListener(this)).setTouchable(true)
                .setOutsideTouchable(true).setFocusable(true).create().showViewBottom(mCardNoContent);
    }

    /** The member card method: find the member by phone or card number. */
    void showMembucardDialog(int paytypeid) {
        MemberCardSearchPopup popup = new MemberCardSearchPopup(this);
        // The member picked in the search comes back through MemberPostClickAdapter.
        popup.setOnPostBtnClickListener(new MemberPostClickAdapter(this));
        popup.setOnDismissListener(new PayBillPopupDismissListener(this));
        popupWindow = popup;
        popup.showAtLocation(mMain, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /** Takes the member picked in the search as the paying card (selectedMember is set right after). */
    void loadMemberInfo(int memberId) {
        // The post runs the work on a later message, so an assignment of selectedMember made right
        // after this call is already in place when the runnable reads it.
        handler.post(new MemberCardRunnable(this, memberId));
    }

    static class MemberCardRunnable implements Runnable {
        final PayBillActivity activity;
        final int memberId;

        MemberCardRunnable(PayBillActivity activity, int memberId) {
            this.activity = activity;
            this.memberId = memberId;
        }

        @Override
        public void run() {
            MemberListNewBean member = activity.selectedMember;
            // The runnable gives up when no member is selected or when the selected member is not
            // the one asked for.
            if (member == null || member.getMemberId() != memberId) {
                return;
            }
            MemberCard card = new MemberCard();
            card.setCard_no(member.getCard_no());
            // A card model of 0 is stored as 1.
            card.setCard_model(member.getCard_model() == 0 ? 1 : member.getCard_model());
            card.setTotalPrice(member.getTotalPrice());
            activity.memberCard = card;
            activity.memberPayInfo.setModifyUCardMoney(true);
            activity.needResetCardMoney = true;
            // Every way whose title contains 会员卡 is checked, so the member card way gets selected
            // without a separate tap.
            for (NewPayMethodInfo pay : activity.payMethods) {
                if (pay.getPaytypetitle().contains("会员卡")) {
                    pay.setIscheck(true);
                }
            }
            if (activity.popupWindow != null) {
                activity.popupWindow.dismiss();
            }
            activity.mPayWayListView.updateUI();
            // the card's row holds its amount: the adapter's reset is where it starts
            for (NewPayMethodInfo pay : activity.payMethods) {
                if (pay.getPaytypetitle().contains("会员卡")) {
                    pay.setPayPrice(card.getCurrentPrice());
                }
            }
            // Prices are recomputed so that the card's new amount counts toward paidMoney.
            activity.updatePriceViews();
        }
    }

    /** 收款: every checked method's amount must cover what is due; the first one not paid yet pays first. */
    private void commitPay() {
        NewPayMethodInfo first = nextWay();
        // A null means no checked way is left unpaid.
        if (first == null) {
            ToastUtils.showCustomMessage("请选择支付方式");
            return;
        }
        // The 0.005 margin means, for example, that 0.004 left over counts as paid.
        if (remainMoney > 0.005) {
            ToastUtils.showCustomMessage("还有" + getString(R.string.money_fomat, remainMoney) + "未支付");
            return;
        }
        // paidMoney includes every checked way, also those paid in an earlier round.
        showInteractionDialog(this, "确定收款" + getString(R.string.money_fomat, paidMoney) + "吗？", "取消", "确定",
                new PayConfirmListener(this, first));
    }

    /** Called by PayConfirmListener's positive button. */
    static void access$6800(PayBillActivity activity, NewPayMethodInfo info) {
        activity.selectedPayWay = info;
        activity.payConfirmed = true;
        // payBill receives the confirmed way's own id rather than -1.
        activity.payBill(info.getPaytypeid());
    }

    /** Pays with the given method (-1: the first checked one not paid yet); the member card asks for its password. */
    void payBill(int paytypeid) {
        if (!payConfirmed) {
            return;
        }
        selectedPayWay = null;
        // selectedPayWay == null makes the first match win. For example, with ways A (already
        // paid), B and C checked and paytypeid -1, B is chosen.
        for (NewPayMethodInfo pay : payMethods) {
            if (pay.isIscheck() && selectedPayWay == null && !paidWays.contains(pay)
                    && (paytypeid == -1 || pay.getPaytypeid() == paytypeid)) {
                selectedPayWay = pay;
            }
        }
        if (selectedPayWay == null) {
            ToastUtils.showCustomMessage("请选择支付方式");
            return;
        }
        if (selectedPayWay.getPaytypetitle().contains("会员卡")) {
            // Without a card the member search opens and this call ends without paying.
            if (memberCard == null) {
                showMembucardDialog(selectedPayWay.getPaytypeid());
                return;
            }
            CheckUserDialog pwd = new CheckUserDialog(this, new PayBillPasswordCallback(this));
            passwordDialog = pwd;
            pwd.show();
            // The title is set after show().
            pwd.setTitle("请输入会员卡密码");
        } else {
            // Ways other than the member card need no password and go through the order payment
            // request, tagged 3.
            payOrderMoney("", 0, "");
        }
    }

    /** type 3: member card with password, 1: member card with a code; else the selected method: each its row's amount. */
    void payOrderMoney(String password, int type, String code) {
        // Without network or a selected way nothing is sent and no loading mask appears.
        if (!NetworkUtils.checkNetWorkWithToast() || selectedPayWay == null) {
            return;
        }
        mCustomLoadingView.showLoading();
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("hand_card_no", handCardNo);
        params.put("ispeer", isPeer() ? 1 : 0);
        // The discount is sent with every way, not only with the first.
        params.put("discount_money", discountAmount);
        // Both member card modes use the card payment request, tagged 4. Type 3 sends the
        // password, and type 1 sends the code in the same password field.
        if (type == 3 || type == 1) {
            params.put("ucardcode", memberCard == null ? "" : memberCard.getCard_no());
            params.put("paymoney", selectedPayWay.getPayPrice());
            params.put("password", type == 3 ? password : code);
            request(4, "https://pay-service.example/api/pay/ucard_pay.aspx", params);
        } else {
            params.put("payid", selectedPayWay.getPaytypeid());
            // Each way sends its own row amount, not the whole bill.
            params.put("paymoney", selectedPayWay.getPayPrice());
            request(3, "https://pay-service.example/api/pay/order_pay.aspx", params);
        }
    }

    /** The payment's outcome: a paid bill offers 结账. */
    void paySuccess(String message) {
        // Polling stops for any outcome, not only on success.
        stopPayPoll();
        ToastUtils.showCustomMessage(message);
        // Only this exact text hides the commit button and locks adding ways. Any other message is
        // just shown.
        if ("支付成功".equals(message)) {
            mTvCommit.setVisibility(View.GONE);
            tvCommitOver.setVisibility(View.VISIBLE);
            mAddBtn.setEnabled(false);
        }
        // The bill is reloaded so the screen shows the amounts after payment.
        refreshBill();
    }

    /** A QR payment: its state is polled (PollHandler) while the countdown (PayBillHolder) runs. */
    void startPayPoll() {
        countdownSeconds = 60;
        payTimer = new Timer();
        pendingTask = new PayBillPollTask(this);
        // The first poll runs after 1 s and then every 3 s, so about 20 polls fit in the 60 s
        // countdown.
        payTimer.schedule(pendingTask, 1000, 3000);
        // A tick every second to payHandler, which decrements countdownSeconds.
        payTimer.schedule(new PayBillCountdownTickTask(payHandler, this), 1000, 1000);
    }

    void stopPayPoll() {
        if (payTimer != null) {
            // Timer.cancel drops both scheduled tasks, although a task already running still
            // finishes.
            payTimer.cancel();
            // The field is cleared, so a second call does nothing.
            payTimer = null;
        }
        pendingTask = null;
    }

    /** Member auth by phone and password from CheckUserDialog (PayBillAuthListener). */
    void RunMemberAuth(int authType, String phone, String password, int sourceType) {
        if (authDialog != null) {
            authDialog.dismiss();
            authDialog = null;
        }
        // Pays with the member card using the entered password, as type 3.
        payOrderMoney(password, 3, "");
    }

    /** Switches the member auth: 验证码 by code, else by password. */
    void checkAuthSPec(int id, String title) {
        if (authDialog != null) {
            authDialog.dismiss();
        }
        if (passwordDialog != null) {
            passwordDialog.dismiss();
            passwordDialog = null;
        }
        // A title containing 验证码 selects the code callback, and any other title, or null, selects
        // the password callback.
        CheckUserDialog check = title != null && title.contains("验证码")
                ? new CheckUserDialog(this, new PayBillAuthCallback(this))
                : new CheckUserDialog(this, new PayBillPasswordCallback(this));
        // The new dialog is kept in the field that matches its mode, so the next switch can
        // dismiss it.
        if (title != null && title.contains("验证码")) {
            authDialog = check;
        } else {
            passwordDialog = check;
        }
        check.show();
        check.setTitle(title);
    }

    /** No SMS service for members is in the shop's interface: the code is the card's password. */
    void sendAuthCode() {
        ToastUtils.showCustomMessage("请输入会员卡支付密码");
    }

    /** 退款 of a QR row: the refund screen for this card. */
    void showRefundDialog(String message, NewPayMethodInfo info) {
        // A confirm runs PayBillCallback.OverOrderPosive(1), and a cancel does nothing.
        showInteractionDialog(this, message, "取消", "确定", new RefundConfirmListener(this));
    }

    static class RefundConfirmListener implements DialogButtonListener {
        final PayBillActivity activity;

        RefundConfirmListener(PayBillActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onNegitiveBtnClick() {
        }

        @Override
        public void onPostBtnClick() {
            // A new PayBillCallback is built for this call. It is not the one held by
            // settleHelper.
            new PayBillCallback(activity).OverOrderPosive(1);
        }
    }

    /** After settling: the auto-print setting is known, the success screen prints the receipt. */
    static class PayBillPrintCallback implements PrintCallback {
        final PayBillActivity activity;

        PayBillPrintCallback(PayBillActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPrinterInfo(CurrentPrintInfo info) {
        }

        @Override
        public void onPrinterList(PrintListInfo info) {
        }

        @Override
        public void onPrinterSet() {
        }

        @Override
        public void onTicketPrinted(PrintSucessInfo info) {
        }

        @Override
        public void onTicketSetting(PrintTicketInfo info) {
            // Only the ticket-setting answer ends the screen. The mask is dropped, the success
            // screen gets the payment number and the card, and finish() removes this activity from
            // the back stack.
            activity.mCustomLoadingView.dismiss();
            Intent intent = new Intent(activity, CollectMoneySuccessActivity.class);
            intent.putExtra("Payid", activity.payId);
            intent.putExtra("hand_card_no", activity.handCardNo);
            activity.startActivity(intent);
            activity.finish();
        }

        @Override
        public void onProductionPrinted(Object obj) {
        }
    }

    /** Answers of the bill (1, 5), pay methods (2) and payments (3, 4). */
    static class BillHandler extends BaseHandler {
        /**
         * A weak reference, so a late network answer does not keep a closed activity in memory.
         */
        final WeakReference<PayBillActivity> ref;

        BillHandler(PayBillActivity activity) {
            super(activity);
            ref = new WeakReference<PayBillActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            PayBillActivity activity = ref.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // The mask is dismissed for every answer, whether it failed or not.
            activity.mCustomLoadingView.dismiss();
            NetInfo info = (NetInfo) msg.obj;
            // Codes -1 and -2 show a generic load failure, and 50019 reports a frozen bill. Other
            // server errors show the server's message, except for a status poll (5), which stays
            // silent because it repeats every few seconds.
            if (info.getCode() != 0) {
                if (info.getCode() == -1 || info.getCode() == -2) {
                    ToastUtils.showCustomMessage("加载失败");
                } else if (info.getCode() == 50019) {
                    ToastUtils.showCustomMessage("此锁牌账单处于冻结状态，请先进行解冻操作");
                } else if (msg.what != 5) {
                    ToastUtils.showCustomMessage(info.getMsg());
                }
                return;
            }
            switch (msg.what) {
                case 1:
                    activity.onBillLoaded(JSON.parseObject(info.getData(), ConsumeInventoryBean.class));
                    // A PayBillRefreshTask is posted on payHandler after each bill load.
                    activity.payHandler.post(new PayBillRefreshTask(activity.payHandler, activity));
                    break;
                case 2:
                    activity.onPayMethodsLoaded(JSON.parseArray(info.getData(), PayMethodInfo.class));
                    break;
                case 3:
                case 4:
                    JSONObject data = JSON.parseObject(info.getData());
                    activity.payId = data.getString("paynumber");
                    activity.billId = activity.payId;
                    // The way is marked paid before nextWay is asked, so the same way is not
                    // picked again.
                    activity.paidWays.add(activity.selectedPayWay);
                    // An empty code_url means a direct payment. A way with a code URL is a QR
                    // payment that completes later, so it is polled instead.
                    if (TextUtils.isEmpty(activity.selectedPayWay.getCode_url())) {
                        // the next checked way pays its part; once all have paid, 结账
                        if (activity.nextWay() != null) {
                            // payConfirmed is still true, so payBill goes straight on. A member
                            // card way reached here still opens the password dialog.
                            activity.payBill(-1);
                        } else {
                            activity.paySuccess("支付成功");
                        }
                    } else {
                        activity.startPayPoll();
                    }
                    break;
                case 5:
                    ConsumeInventoryBean bean = JSON.parseObject(info.getData(), ConsumeInventoryBean.class);
                    // A poll counts as success once settle_money is zero or less. Otherwise it
                    // waits for the next poll.
                    if (bean.getSettle_money() <= 0) {
                        activity.paySuccess("支付成功");
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /** Message 1: poll the payment's state. */
    static class PollHandler extends Handler {
        final WeakReference<PayBillActivity> ref;

        PollHandler(PayBillActivity activity) {
            ref = new WeakReference<PayBillActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            PayBillActivity activity = ref.get();
            // Only what 1 starts a status request. Other messages, and those arriving after the
            // activity has been collected, are dropped.
            if (activity != null && msg.what == 1) {
                activity.fetchPayStatus(activity.billId, 1);
            }
        }
    }

    /** Message 1: one second of the payment countdown; at zero the countdown task reports. */
    static class PayBillHolder extends Handler {
        final WeakReference<PayBillActivity> ref;

        PayBillHolder(PayBillActivity activity) {
            ref = new WeakReference<PayBillActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            PayBillActivity activity = ref.get();
            // The count drops only while it is above zero, so ticks after zero do nothing.
            // PayBillCountdownTask runs once, on the tick that reaches exactly 0.
            if (activity != null && msg.what == 1 && activity.countdownSeconds > 0) {
                activity.countdownSeconds--;
                if (activity.countdownSeconds == 0) {
                    new PayBillCountdownTask(activity).run();
                }
            }
        }
    }

    /** The bill's money (GetOrderMoneyDTO: due, total fee, the most a member card may pay). */
    public static class OrderMoneyInfo {
        /**
         * It has no setter, so the getter always returns the object that updatePriceViews writes
         * into.
         */
        private GetOrderMoneyDTOBean GetOrderMoneyDTO = new GetOrderMoneyDTOBean();

        public GetOrderMoneyDTOBean getGetOrderMoneyDTO() {
            return GetOrderMoneyDTO;
        }

        public static class GetOrderMoneyDTOBean {
            /**
             * Fee minus discount minus round-off, stored with two decimals.
             */
            private double ShouldPay;
            /**
             * Settle money plus deposit.
             */
            private double Fee;
            /**
             * Fee minus discount, with no round-off and no deposit taken off.
             */
            private double MaxUcardPayMoney;

            public double getShouldPay() {
                return ShouldPay;
            }

            public void setShouldPay(double shouldPay) {
                ShouldPay = shouldPay;
            }

            public double getFee() {
                return Fee;
            }

            public void setFee(double fee) {
                Fee = fee;
            }

            public double getMaxUcardPayMoney() {
                return MaxUcardPayMoney;
            }

            public void setMaxUcardPayMoney(double maxUcardPayMoney) {
                MaxUcardPayMoney = maxUcardPayMoney;
            }
        }
    }

    /** The member's pay options: whether the card amount may be changed, and the time cards (data). */
    public static class MemberPayInfo extends TimeCardBean {
        /**
         * Set to true by MemberCardRunnable when a card is taken.
         */
        private boolean ModifyUCardMoney;

        public MemberPayInfo() {
            // The time card list starts empty instead of unset.
            setData(new ArrayList<TimeCardBean.DataBean>());
        }

        public boolean isModifyUCardMoney() {
            return ModifyUCardMoney;
        }

        public void setModifyUCardMoney(boolean modifyUCardMoney) {
            ModifyUCardMoney = modifyUCardMoney;
        }
    }

    /** The member card that pays: its balance (totalPrice) and what it pays now (currentPrice). */
    public static class MemberCard {
        private String card_no;
        /**
         * MemberCardRunnable stores 1 where the member's model is 0.
         */
        private int card_model;
        private double totalPrice;
        /**
         * Copied into the member card way's row amount by MemberCardRunnable.
         */
        private double currentPrice;

        public String getCard_no() {
            return card_no;
        }

        public void setCard_no(String card_no) {
            this.card_no = card_no;
        }

        public int getCard_model() {
            return card_model;
        }

        public void setCard_model(int card_model) {
            this.card_model = card_model;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(double totalPrice) {
            this.totalPrice = totalPrice;
        }

        public double getCurrentPrice() {
            return currentPrice;
        }

        public void setCurrentPrice(double currentPrice) {
            this.currentPrice = currentPrice;
        }
    }
}
