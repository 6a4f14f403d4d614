/*
 * Shows the result of a payment. onCreate reads the pay number and card number from the intent and
 * wires the screen's buttons to listener classes that share this activity's fields, such as
 * printBuffer, loadingView and the settle helper. It then POSTs for the card's consumption lines.
 * SuccessHandler holds the activity weakly and turns the reply into one expanded list group, or
 * into the loading view's error state. The print button starts a printer lookup on printerOne only
 * when a pay number exists.
 */
package com.valdatro.handneartech.activities;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valdatro.handneartech.OverOrderCallback;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.adapter.CollectSuccessAdapter;
import com.valdatro.handneartech.bean.CollectSuccessBean;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.utils.BaseHandler;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.PrinterManager;
import com.valdatro.handneartech.utils.SettleAccountHelper;
import com.valdatro.handneartech.utils.ToastUtils;
import com.valdatro.handneartech.widget.CustomMaskLayerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 收款成功: what was paid (extra Payid, the pay number; hand_card_no the card), the receipt to
 * print, 结账 (close the cards' bills, then the settle ticket), or back home.
 */
public class CollectMoneySuccessActivity extends BaseActivity implements View.OnClickListener {

    ArrayList<CollectSuccessBean> items = new ArrayList<CollectSuccessBean>();
    StringBuffer printBuffer = new StringBuffer();
    CustomMaskLayerView loadingView;
    SettleAccountHelper payRequester;
    SettleAccountHelper settleHelper;
    /** The receipt of the payment (payId). */
    PrinterManager printerOne;
    /** The settle ticket after 结账 (printParam), with the auto-print setting. */
    PrinterManager printerThree;
    /** The settle ticket of the closed order (overId). */
    PrinterManager printerFour;
    PrintConnection printConnection = new PrintConnection();
    String payId;
    String printParam;
    String unusedText;
    String overId;
    String handCardNo;
    TextView printTipView;
    TextView printResultText;
    CollectSuccessAdapter adapter;
    ExpandableListView listView;

    /** The order's print steps (printService.OverOrderPrint asks for the printer). */
    static class PrintConnection {
        OverOrderCallback printService;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setIsTitleBar(true);
        setContentView(R.layout.activity_collect_money_success);
        setTitleText("收款成功");
        payId = getIntent().getStringExtra("Payid");
        // printParam starts out as the pay number.
        printParam = payId;
        handCardNo = getIntent().getStringExtra("hand_card_no");
        ((TextView) findViewById(R.id.pay_number_tv)).setText(TextUtils.isEmpty(payId) ? "" : "单号：" + payId);
        printTipView = (TextView) findViewById(R.id.print_tip_tv);
        printResultText = (TextView) findViewById(R.id.print_result_tv);
        loadingView = (CustomMaskLayerView) findViewById(R.id.loading_view);
        loadingView.setmReloadCallback(new CollectMoneyReloadListener(this));
        listView = (ExpandableListView) findViewById(R.id.success_list);
        adapter = new CollectSuccessAdapter(this, items);
        listView.setAdapter(adapter);
        listView.setOnGroupClickListener(new CollectMoneyGroupClickListener(this));
        CollectMoneyOverOrderListener overOrderListener = new CollectMoneyOverOrderListener(this);
        settleHelper = new SettleAccountHelper(this, overOrderListener);
        // payRequester and settleHelper hold the same helper object, so listeners using either
        // field see one state. That helper reports to overOrderListener, which is also set as the
        // print service on the next line.
        payRequester = settleHelper;
        printConnection.printService = overOrderListener;
        printerOne = new PrinterManager(this, new PrintCallbackListener(this));
        printerThree = new PrinterManager(this, new CollectPrintCallback(this));
        printerFour = new PrinterManager(this, new PrintCallbackAdapter(this));
        findViewById(R.id.home_btn).setOnClickListener(new CollectMoneyHomeClickListener(this));
        findViewById(R.id.over_order_btn).setOnClickListener(new CollectMoneyConfirmClickListener(this));
        findViewById(R.id.print_btn).setOnClickListener(this);
        // The request is made last because it needs loadingView, and the handler fills items
        // through adapter and listView, which must already exist.
        requestDatas();
    }

    @Override
    public void onClick(View v) {
        // Without a pay number there is no receipt to look up, so a toast replaces the printer
        // call.
        if (TextUtils.isEmpty(payId)) {
            ToastUtils.showCustomMessage("没有要打印的单据");
            return;
        }
        printerOne.getPrinterInfo(false);
    }

    /** The paid lines of the card. */
    void requestDatas() {
        // Without a card number no request is sent and the loading view is never shown.
        if (TextUtils.isEmpty(handCardNo)) {
            return;
        }
        loadingView.showLoading();
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("hand_card_no", handCardNo);
        SuccessHandler handler = new SuccessHandler(this);
        handler.setCurrentType(1);
        HttpClientConnector.HttpClientRequestCommon("https://app.service.example/api2.1/order/customer_consumption_info.aspx",
                params, handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    /**
     * Rebuilds items as a single group for the card, with one line per consumption row. The
     * group's card id comes from the first row whose ordercardid is nonzero, because it is only
     * set while still 0. A missing consumption_list gives a group with no lines.
     */
    void showItems(JSONObject bill) {
        items.clear();
        CollectSuccessBean bean = new CollectSuccessBean();
        bean.setLcardcode(bill.getString("hand_card_no"));
        ArrayList<CollectSuccessBean.CollectSuccessInnerBean> lines = new ArrayList<CollectSuccessBean.CollectSuccessInnerBean>();
        JSONArray rows = bill.getJSONArray("consumption_list");
        for (int i = 0; rows != null && i < rows.size(); i++) {
            JSONObject row = rows.getJSONObject(i);
            if (bean.getLcardid() == 0) {
                bean.setLcardid(row.getIntValue("ordercardid"));
            }
            CollectSuccessBean.CollectSuccessInnerBean line = new CollectSuccessBean.CollectSuccessInnerBean();
            line.setServicetitle(row.getString("commodity_name"));
            // A quantity of 0 or a missing number is shown as 1.
            line.setBuynum(Math.max(1, row.getIntValue("number")));
            line.setRealprice(row.getFloatValue("subtotal"));
            line.setServiceclass(row.getIntValue("servicetype"));
            lines.add(line);
        }
        bean.setOrderlist(lines);
        items.add(bean);
        adapter.notifyDataSetChanged();
        // Runs after notifyDataSetChanged so the groups exist before they are expanded. With a
        // single group, only group 0 is expanded.
        for (int i = 0; i < items.size(); i++) {
            listView.expandGroup(i);
        }
    }

    /**
     * Holds the activity through a WeakReference so a pending reply does not keep a closed screen
     * alive. Replies that arrive after the activity is finishing are dropped.
     */
    static class SuccessHandler extends BaseHandler {
        final WeakReference<CollectMoneySuccessActivity> ref;

        SuccessHandler(CollectMoneySuccessActivity activity) {
            super(activity);
            ref = new WeakReference<CollectMoneySuccessActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            CollectMoneySuccessActivity activity = ref.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            NetInfo info = (NetInfo) msg.obj;
            // Code 0 dismisses the loading view and parses data as the bill. Any other code shows
            // the error view, and code -100 also toasts the server's message.
            if (info.getCode() == 0) {
                activity.loadingView.dismiss();
                activity.showItems(JSON.parseObject(info.getData()));
            } else {
                activity.loadingView.showError();
                if (info.getCode() == -100) {
                    ToastUtils.showCustomMessage(info.getMsg());
                }
            }
        }
    }
}
