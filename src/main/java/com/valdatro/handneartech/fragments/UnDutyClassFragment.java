/*
 * Closes the technician's open shift. The first view creation wires the inputs and two printer
 * managers, then loadShift fetches the open shift. Each request gets its own ShiftHandler whose
 * type picks the branch taken on reply. Type 1 fills the shift figures and the difference. Type 2
 * follows the HandOverSet submitted by the button: it stores the new handover id and starts the
 * print flow. handOverInfo is the state shared between the two: the button refuses to submit until
 * a load has set it.
 */
package com.valdatro.handneartech.fragments;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.activities.BaseFragmentActivity;
import com.valdatro.handneartech.info.HandOverInfo;
import com.valdatro.handneartech.info.NetBaseInfo;
import com.valdatro.handneartech.utils.BaseHandler;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.utils.PrinterManager;
import com.valdatro.handneartech.utils.ToastUtils;
import com.valdatro.handneartech.widget.CustomMaskLayerView;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.HashMap;

/**
 * 待交班: the open shift's takings and cash; enter the cash handed in (上交营业款) and the amount
 * handed over (交班金额), record the handover (HandOverSet), then print its ticket (ticket type 14).
 */
public class UnDutyClassFragment extends BaseFragment implements View.OnClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    EditText upBusyId;
    EditText currentMoneyEdId;
    View operationChildId;
    TextView balanceText;
    CustomMaskLayerView maskLayer;
    View rootView;
    /**
     * Two fixed decimals, so 1234.5 shows as 1234.50 and 0 as 0.00.
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.00");
    HandOverInfo handOverInfo;
    /** Prints printCode (the handover) when asked from the result dialog; manDrawable is the same. */
    PrinterManager printerHelper;
    PrinterManager manDrawable;
    /** Asks the auto-print setting, then prints handoverId. */
    PrinterManager printHelper;
    /**
     * printCode and handoverId are both set to the id returned by HandOverSet.
     */
    int printCode;
    int handoverId;

    public UnDutyClassFragment() {
    }

    public static UnDutyClassFragment newInstance(String param1, String param2) {
        UnDutyClassFragment fragment = new UnDutyClassFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view and its listeners are built once; later calls detach it from its old parent and
        // return it, so the entered amounts and the loaded shift are kept, and loadShift runs only
        // on the first creation.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_un_duty_class, container, false);
            upBusyId = (EditText) rootView.findViewById(R.id.up_busy_id);
            currentMoneyEdId = (EditText) rootView.findViewById(R.id.current_money_ed_id);
            operationChildId = rootView.findViewById(R.id.operation_child_id);
            balanceText = (TextView) rootView.findViewById(R.id.balance_tv);
            maskLayer = (CustomMaskLayerView) rootView.findViewById(R.id.view_mask);
            maskLayer.setmReloadCallback(new UnDutyReloadCallback(this));
            // Both inputs get watchers; refreshTotal reads both inputs, so either one changes the
            // difference.
            upBusyId.addTextChangedListener(new UpBusyInputWatcher(this));
            currentMoneyEdId.addTextChangedListener(new MoneyInputWatcher(this));
            ((CheckBox) rootView.findViewById(R.id.operation_ck)).setOnCheckedChangeListener(new OperationVisibilityListener(this));
            rootView.findViewById(R.id.handover_btn).setOnClickListener(this);
            BaseFragmentActivity activity = (BaseFragmentActivity) getActivity();
            printerHelper = new PrinterManager(activity, new UnDutyPrinterCallback(this));
            manDrawable = printerHelper;
            printHelper = new PrinterManager(activity, new UnDutyPrintCallback(this));
            loadShift();
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    /** The open shift (HandOverID 0). */
    void loadShift() {
        // Offline, the mask shows its error state and no request is sent.
        if (!NetworkUtils.isNetworkerConnect()) {
            maskLayer.showError();
            return;
        }
        maskLayer.showLoading();
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("HandOverID", 0);
        // A new handler for each request; type 1 selects the display branch of ShiftHandler.
        ShiftHandler handler = new ShiftHandler(this);
        handler.setCurrentType(1);
        HttpClientConnector.HttpClientRequestCommon("API.HandOver.HandOverDetailGet", params, handler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
    }

    void showShift() {
        // Only called after ShiftHandler has checked that handoverinfo is present.
        HandOverInfo.HandoverinfoBean info = handOverInfo.getHandoverinfo();
        ((TextView) rootView.findViewById(R.id.shift_time_tv)).setText("当班时间：" + info.getBegintime()
                + (TextUtils.isEmpty(info.getEndtime()) ? "" : " 至 " + info.getEndtime()));
        ((TextView) rootView.findViewById(R.id.onduty_money_tv)).setText("备用金：￥" + decimalFormat.format(info.getBalance()));
        ((TextView) rootView.findViewById(R.id.total_money_tv)).setText("营业额：￥" + decimalFormat.format(info.getTotalmoney()));
        ((TextView) rootView.findViewById(R.id.leave_money_tv)).setText("现金结余：￥" + decimalFormat.format(info.getLeavemoney()));
        refreshTotal();
    }

    /** What remains after the cash handed in and the amount handed over. */
    void refreshTotal() {
        if (handOverInfo == null || handOverInfo.getHandoverinfo() == null) {
            return;
        }
        // For example, 500.00 left in cash, 300 handed in and 150 handed over give 50.00; entering
        // 600 and 0 gives -100.00. An empty input counts as 0.
        double balance = handOverInfo.getHandoverinfo().getLeavemoney() - money(upBusyId) - money(currentMoneyEdId);
        balanceText.setText("差额：￥" + decimalFormat.format(balance));
    }

    private static double money(EditText edit) {
        try {
            // Empty or unparseable text such as "." or "1.2.3" counts as 0 instead of throwing.
            return TextUtils.isEmpty(edit.getText().toString()) ? 0 : Double.parseDouble(edit.getText().toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void onClick(View v) {
        // Until a shift has loaded, the button only shows a toast.
        if (handOverInfo == null || handOverInfo.getHandoverinfo() == null) {
            ToastUtils.showCustomMessage("没有当班信息");
            return;
        }
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The begin time of the loaded shift tells the server which shift is being closed.
        params.put("BeginTime", handOverInfo.getHandoverinfo().getBegintime());
        params.put("ReturnMoney", money(upBusyId));
        params.put("HandOverMoney", money(currentMoneyEdId));
        ShiftHandler handler = new ShiftHandler(this);
        // Type 2 selects the print branch of ShiftHandler.
        handler.setCurrentType(2);
        HttpClientConnector.HttpClientRequestCommon("API.HandOver.HandOverSet", params, handler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
    }

    static class ShiftHandler extends BaseHandler {
        final WeakReference<UnDutyClassFragment> ref;

        ShiftHandler(UnDutyClassFragment fragment) {
            ref = new WeakReference<UnDutyClassFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            UnDutyClassFragment fragment = ref.get();
            // Replies that arrive after the fragment is collected or detached from its activity
            // are dropped.
            if (fragment == null || fragment.getActivity() == null) {
                return;
            }
            NetBaseInfo info = (NetBaseInfo) msg.obj;
            if (info.isError()) {
                // Only a failed load shows the mask error; a failed HandOverSet leaves the page as
                // it is and shows only the toast.
                if (msg.what == 1) {
                    fragment.maskLayer.showError();
                }
                if (!TextUtils.isEmpty(info.getErrMsg())) {
                    ToastUtils.showCustomMessage(info.getErrMsg());
                }
                return;
            }
            if (msg.what == 2) {
                // the handover is recorded: print it by its id
                fragment.handoverId = JSON.parseObject(info.getResultString()).getIntValue("HandOverID");
                fragment.printCode = fragment.handoverId;
                // 14 is the handover ticket type. The return keeps the display code below from
                // parsing the HandOverSet reply as a HandOverInfo.
                fragment.printHelper.getIsAutoPrint(14);
                return;
            }
            // The mask is dismissed even when the reply has no handoverinfo; in that case the
            // figures and the difference stay as they were.
            fragment.maskLayer.dismiss();
            fragment.handOverInfo = JSON.parseObject(info.getResultString(), HandOverInfo.class);
            if (fragment.handOverInfo.getHandoverinfo() != null) {
                fragment.showShift();
            }
        }
    }
}
