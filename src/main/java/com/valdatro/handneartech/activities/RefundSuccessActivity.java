/*
 * Shows the outcome of the refund identified by the paynumber extra. onCreate binds the views,
 * sends a RefundSuccessInfoGet request with RefundSuccessHandler as the receiver, and creates a
 * PrinterManager with a RefundPrintCallback. For message what 1, the handler parses the result
 * into one RefundSuccessBean, starts the auto-print check, fills the recycler view, and shows or
 * hides the continue-refund button.
 */
package com.valdatro.handneartech.activities;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.adapter.BaseRecyclerAdapter;
import com.valdatro.handneartech.adapter.RefundSuccessAdapter;
import com.valdatro.handneartech.bean.RefundSuccessBean;
import com.valdatro.handneartech.info.NetBaseInfo;
import com.valdatro.handneartech.info.RefundSucessInfo;
import com.valdatro.handneartech.utils.BaseHandler;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.PrinterManager;
import com.valdatro.handneartech.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class RefundSuccessActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.continue_refund_btn)
    Button mContinueRefundBtn;
    @BindView(R.id.print_btn)
    Button mPrintBtn;
    @BindView(R.id.bottom_rl)
    LinearLayout mBottomRl;

    /**
     * Created during field initialisation, so it already exists when loadRefundInfo passes it to
     * HttpClientConnector.
     */
    private RefundSuccessHandler handler = new RefundSuccessHandler(this);

    public static class RefundSuccessHandler extends BaseHandler {

        /**
         * Weak, so a pending response does not keep a closed activity alive; handleMessage checks
         * it before use.
         */
        public WeakReference<RefundSuccessActivity> activityRef;

        public RefundSuccessHandler(Activity activity) {
            super(activity);
            activityRef = new WeakReference<>((RefundSuccessActivity) activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef.get() == null) {
                return;
            }
            RefundSuccessActivity refundSuccessAactivity = activityRef.get();
            switch (msg.what) {
                case 1:
                    // msg.obj is expected to be a NetBaseInfo; an error response only shows its
                    // error message as a toast.
                    NetBaseInfo info = (NetBaseInfo) msg.obj;
                    try {
                        if (!info.isError()) {
                            RefundSucessInfo refundSucessInfo = JSON.parseObject(info
                                    .getResultString(), RefundSucessInfo.class);
                            RefundSuccessBean refundSuccessBean = new RefundSuccessBean();
                            refundSuccessBean.setRefundCard(refundSucessInfo.getResult()
                                    .getLcardCode());
                            refundSuccessBean.setClassName(refundSucessInfo.getResult
                                    ().getScheduTitle());
                            refundSuccessBean.setCollectMoneyCard(refundSucessInfo
                                    .getResult().getOperator());
                            // Each pay type adds one line, e.g. two types give "A: ￥50\nB: ￥30\n".
                            String refundWay = "";
                            for (RefundSucessInfo.ResultBean.PayTypesBean payTypesBean :
                                    refundSucessInfo.getResult().getPayTypes()) {
                                refundWay += payTypesBean.getPayTypeTitle() + ": ￥" +
                                        payTypesBean
                                                .getPayMoney() + "\n";
                            }
                            refundSuccessBean.setRefundWay(refundWay);
                            ArrayList<RefundSuccessBean> realItems = new
                                    ArrayList<RefundSuccessBean>();
                            realItems.add(refundSuccessBean);
                            if (realItems.size() > 0) {
                                // The auto-print check is started before the list is shown; its
                                // result goes to the RefundPrintCallback that printerHelper was
                                // built with.
                                refundSuccessAactivity.printerHelper.getIsAutoPrint
                                        (15);
                                refundSuccessAactivity.showRefundList(realItems);
                            }
                            // The server's isContinueRefund flag decides whether the
                            // continue-refund button is visible.
                            if (!refundSucessInfo.getResult().getIsContinueRefund()) {
                                refundSuccessAactivity.mContinueRefundBtn.setVisibility(View
                                        .GONE);
                            } else {
                                refundSuccessAactivity.mContinueRefundBtn.setVisibility(View
                                        .VISIBLE);
                            }
                        } else {
                            ToastUtils.showCustomMessage(info.getErrMsg());
                        }
                    } catch (JSONException e) {
                        // A result string that cannot be parsed is only logged, and the screen
                        // keeps its empty state.
                        e.printStackTrace();
                    }
                    break;
                default:

                    break;
            }
        }
    }

    /**
     * Each call installs a new layout manager and adapter, then adds the header row backed by an
     * empty RefundSuccessBean.
     */
    private void showRefundList(ArrayList<RefundSuccessBean> collectProjects) {
        BaseRecyclerAdapter<RefundSuccessBean> specialAdapter = new
                RefundSuccessAdapter(this, R.layout.recycler_refund_success_act_item,
                collectProjects);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(specialAdapter);
        specialAdapter.setHeaderView(R.layout.refund_sucess_header, new RefundSuccessBean
                ());
    }

    private String payNumber;
    TextView printTipView;
    PrinterManager secondPrinterHelper;
    PrinterManager printerHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setIsTitleBar(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_success);
        ButterKnife.bind(this);
        getLeftImageView().setOnClickListener(new RefundClickListener(this));
        payNumber = getIntent().getStringExtra("paynumber");
        printTipView = (TextView) findViewById(R.id.print_tip_id);
        setTitleText("退款成功");
        this.loadRefundInfo();
        printerHelper = new PrinterManager(this, new RefundPrintCallback(this));
        mContinueRefundBtn.setOnClickListener(new RefundSuccessRedirectListener(this));
        mPrintBtn.setOnClickListener(new RefundPrintClickListener(this));
    }

    private void loadRefundInfo() {
        HashMap<String, Object> map2 = new HashMap<>();
        map2.put("paynumber", payNumber);
        // The current type is set to 1 before the request; RefundSuccessHandler acts only on what
        // 1.
        handler.setCurrentType(1);
        // The pay number is the only parameter of this POST.
        HttpClientConnector.HttpClientRequestCommon("API.shopManager.RefundSuccessInfoGet", map2,
                handler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                HttpClientConnector
                        .EXTEND_METHOD.METHOD_4, null);
    }
}
