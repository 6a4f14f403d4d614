/*
 * Shows the bill summary for one hand card and submits its payment, either as an order payment or
 * as a member-card payment, using a PayInfoBean passed in the PAY_INFO_BEAN extra. onCreate reads
 * the bean, then initView fills the labels and wires the pay button, and initData copies the card
 * number, order number and rate into fields. Pressing the button posts to one of two endpoints
 * through HttpPostUtils; the member-card path may first ask for a password in a dialog. Both
 * response callbacks set paySuccess to 1 on code 0, and finish turns that into RESULT_OK for the
 * caller.
 */
package com.valdatro.handneartech.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.PayInfoBean;
import com.valdatro.handneartech.ResultCallback;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.utils.DateUtils;
import com.valdatro.handneartech.utils.HttpPostUtils;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.utils.StoragePaths;
import com.valdatro.handneartech.utils.StringUtils;
import com.valdatro.handneartech.utils.ToastUtils;
import com.valdatro.handneartech.widget.CustomMaskLayerView;
import com.valdatro.handneartech.widget.MessageDialog.MessageDialogBuilder;

import java.util.HashMap;

/**
 * 备用金支付
 */

public class ReadyMoneyPayActivity extends BaseActivity implements View.OnClickListener {

    //填充实体
    private PayInfoBean payInfo;

    private String cardNum;//手牌号
    private String orderNum;//立单号
    private float rate;//汇率
    /**
     * paySuccess becomes 1 only after a response with code 0; finish reads it to decide the
     * result.
     */
    private int paySuccess;//判断是否支付成功

    /**
     * Shown while a payment request is in flight; onClick checks isShowing so a second tap does
     * not submit again.
     */
    CustomMaskLayerView loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setIsTitleBar(true);
        setContentView(R.layout.activity_ready_money_pay);
        // The bean must be present, because initView and initData dereference it without null
        // checks.
        payInfo = (PayInfoBean) getIntent().getSerializableExtra("PAY_INFO_BEAN");
        // initView runs before initData, which is why refreshPayInfoViews reads payInfo directly
        // instead of the cardNum, orderNum and rate fields, which are not yet set at that point.
        initView();
        initData();
    }

    private void initData() {
        orderNum = payInfo.getOrderNum();
        cardNum = payInfo.getCardNum();
        rate = payInfo.getRate();
        float castMoney = payInfo.getCastMoney();
        String typeName = payInfo.getTypeName();
    }

    private void initView() {
        getTv_title().setText("确认支付");
        loadingView = (CustomMaskLayerView) findViewById(R.id.loading_view);
        TextView tv_lockcard = (TextView) findViewById(R.id.tv_lock_card_);
        Button mPayBtn = (Button) findViewById(R.id.commit_but_id);
        mPayBtn.setOnClickListener(this);
        refreshPayInfoViews();

    }

    //重写此方法，若支付成功则设置返回结果
    @Override
    public void finish() {
        // Without a success, no result is set here, so the caller gets the default RESULT_CANCELED
        // unless a result was set elsewhere.
        if (paySuccess == 1) {
            setResult(RESULT_OK);
        }
        super.finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commit_but_id: {
                //网络是否可用
                if (!NetworkUtils.checkNetWorkWithToast()) {
                    return;
                }
                //加载动画是否正在显示
                if (loadingView.isShowing()) {
                    return;
                }
                // An empty member number means a non-member payment posted to the order-pay
                // endpoint; otherwise the member card is charged, with a password dialog only when
                // getIsNeedPwd is not 0.
                if (TextUtils.isEmpty(payInfo.getMember_no())) {
                    loadingView.showLoading();
                    HashMap<String, Object> input = new HashMap<>();
                    input.put("hand_card_no", cardNum);
                    input.put("ispeer", payInfo.isPeer() ? 1 : 0);
                    input.put("payid", payInfo.getPayId());
                    // Divides the real money by the rate to get the amount in the payment
                    // currency, e.g. realMoney 90 with rate 0.9 sends 100.
                    input.put("paymoney", payInfo.getRealMoney() / payInfo.getRate());//实际支付原币比例
                    // OrderPayCallback handles the response and is the one that dismisses the
                    // loading view.
                    HttpPostUtils.postRequestSyn("https://app.example/api/pay/order_pay.aspx", input, new OrderPayCallback());
                } else {//会员卡支付
                    if (payInfo.getIsNeedPwd() == 0) {
                        loadingView.showLoading();
                        // An empty password is sent when the card needs none; loading is shown
                        // here because payWithMemberCard does not show it itself.
                        payWithMemberCard("");
                    } else {
                        // The confirm listener is given the builder, which holds the edit field
                        // created by setEdit.
                        showPasswordDialog();
                    }
                }

                break;
            }
            default:
                break;
        }
    }

    /**
     * 显示输入支付密码的对话框
     */
    private void showPasswordDialog() {
        MessageDialogBuilder builder = new MessageDialogBuilder(this);
        builder.setEdit("会员卡支付密码")
                .setTitle("请输入会员卡支付密码")
                .setPositiveButton("确定", new DialogPasswordConfirmListener(this,builder))
                .setNegativeButton("取消", new ReadyMoneyPasswordCancelListener(this));
        Dialog passwordDialog = builder.create();
        // setCancelable(false) blocks both back-press and outside-touch dismissal, so the dialog
        // closes only through its buttons.
        passwordDialog.setCancelable(false);
        passwordDialog.show();
    }

    /**
     * 备用金网络请求
     */
    public class OrderPayCallback implements ResultCallback {
        @Override
        public void SynDealwithFunc(Object ob) {
            //isFinishing()判断activity是否正在关闭或已经关闭
            if (ReadyMoneyPayActivity.this.isFinishing() || ReadyMoneyPayActivity.this.isDestroyed()) {
                return;//Activity正在结束
            }
            // The overlay is dismissed for every response that gets past the guard, including null
            // or non-NetInfo ones, which then show nothing else.
            loadingView.dismiss();
            if (ob != null && (ob instanceof NetInfo)) {
                NetInfo info = (NetInfo) ob;
                // Only codes 0, 18035401, 50019 and -100 produce feedback; any other code leaves
                // the screen silent apart from the dismissed overlay.
                if (info.getCode() == 0) {
                    paySuccess = 1;
                    String typeString = StoragePaths.getTypeString();
                    // The message combines the type string, the card number and the current time
                    // formatted as yyyy-MM-dd HH:mm:ss.
                    String msg = typeString + "号:" + cardNum + ",截止到" + DateUtils.getFormatString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss") + "的消费账单已收款成功";
                    showResultDialog(msg, 1);
                } else if (info.getCode() == 18035401) {//不支持港币支付
                    ToastUtils.showCustomMessage("不支持港币支付！");
                } else if (info.getCode() == 50019) {//账单冻结
                    ToastUtils.showCustomMessage("此锁牌账单处于冻结状态，请先进行解冻操作！");
                } else if (info.getCode() == -100) {
                   // A -100 response shows the server's own message with flag 0, so the result
                   // dialog is treated as a failure.
                   showResultDialog(info.getMsg(), 0);
                }
            }
        }
    }

    private void refreshPayInfoViews() {
        TextView mTipTv = (TextView) findViewById(R.id.tip_id);
        TextView mMemberNumberTv = (TextView) findViewById(R.id.tv_member_number);
        TextView mBillNumberTv = (TextView) findViewById(R.id.tv_bill_number);
        TextView mLockCardTv = (TextView) findViewById(R.id.tv_lock_card);
        TextView mLevelTv = (TextView) findViewById(R.id.tv_level);
        TextView mCastMoneyTv = (TextView) findViewById(R.id.tv_cast_money);
        TextView mPreMoneyTv = (TextView) findViewById(R.id.tv_pre_money);
        TextView mFreeMoneyTv = (TextView) findViewById(R.id.tv_free_money);
        TextView mPaymentTv = (TextView) findViewById(R.id.tv_payment);
        // Member payments show the member number, score and a balance tip; the discount shown is
        // castMoney minus realMoney, e.g. 120 - 100 = 20, instead of getFreeMoney.
        if (!TextUtils.isEmpty(payInfo.getMember_no())) {
            mMemberNumberTv.setText(payInfo.getMember_no() + "");
            mBillNumberTv.setText(payInfo.getOrderNum());
            mLockCardTv.setText(payInfo.getCardNum());
            mLevelTv.setText(payInfo.getScore() + "");
            mCastMoneyTv.setText(StringUtils.getStringForHtml(R.string.money_fomat, payInfo.getCastMoney()));
            mPreMoneyTv.setText(StringUtils.getStringForHtml(R.string.money_fomat, payInfo.getPreMoney()));
            mFreeMoneyTv.setText(StringUtils.getStringForHtml(R.string.money_fomat, payInfo.getCastMoney() - payInfo.getRealMoney()));
            mPaymentTv.setText(StringUtils.getStringForHtml(R.string.money_fomat, payInfo.getRealMoney()));
            String paymentMsg = "储值卡余额：";
            paymentMsg += "(" + StringUtils.getStringForHtml(R.string.money_fomat, payInfo.getBalance()).toString() + ")";
            paymentMsg += ",本次扣除";
            paymentMsg += StringUtils.getStringForHtml(R.string.money_fomat, payInfo.getRealMoney()).toString();
            paymentMsg += "支付后卡余额：";
            // The balance after payment is balance minus realMoney, e.g. 500 - 100 = 400; the tip
            // is built by appending formatted amounts in order.
            paymentMsg += StringUtils.getStringForHtml(R.string.money_fomat, payInfo.getBalance() - payInfo.getRealMoney()).toString();
            mTipTv.setText(paymentMsg);
        } else {
            mMemberNumberTv.setText("");
            mBillNumberTv.setText(payInfo.getOrderNum());
            mLockCardTv.setText(payInfo.getCardNum());
            mLevelTv.setText("");
            mCastMoneyTv.setText(StringUtils.getStringForHtml(R.string.money_fomat, payInfo.getCastMoney()));

            mPreMoneyTv.setText(StringUtils.getStringForHtml(R.string.money_fomat, payInfo.getPreMoney()));

            mFreeMoneyTv.setText(StringUtils.getStringForHtml(R.string.money_fomat, payInfo.getFreeMoney()));

            mPaymentTv.setText(StringUtils.getStringForHtml(R.string.money_fomat, payInfo.getRealMoney()));

            // A rate of exactly 1 (float equality) shows a single amount; otherwise the tip shows
            // the symbol with realMoney / rate in the payment currency, followed by the RMB
            // equivalent realMoney, e.g. 90 / 0.9 = 100.
            if (payInfo.getRate() - 1 == 0) {
                String paymentMsg = "现金支付" + "(" + payInfo.getTypeName() + ")" + ": ";
                paymentMsg += StringUtils.getStringForHtml(R.string.money_fomat, payInfo.getRealMoney()).toString();
                mTipTv.setText(paymentMsg);
            } else {

                String paymentMsg = "现金支付" + "(" + payInfo.getTypeName() + ")" + ": " + payInfo.getSymbol();
                paymentMsg += StringUtils.getStringForHtml(R.string.money_fomatlist, payInfo.getRealMoney() / payInfo.getRate());
                paymentMsg += ",折合人民币：";
                paymentMsg += StringUtils.getStringForHtml(R.string.money_fomat, payInfo.getRealMoney()).toString();
                mTipTv.setText(paymentMsg);
            }
        }
    }

    /**
     * 收款结果提示
     *
     * @param paymentMsg  提示信息
     * @param isRefreshPage 1成功，0失败
     */
    private void showResultDialog(String paymentMsg, int isRefreshPage) {
        // isRefreshPage is handed to ReadyMoneyDialogListener, which receives 1 after a success
        // and 0 after a -100 response.
        MessageDialogBuilder passwordDialogBuilder = new MessageDialogBuilder(this);
        passwordDialogBuilder.setTitle("温馨提示");
        passwordDialogBuilder.setMessage(paymentMsg);
        passwordDialogBuilder.setNegativeButton("知道了", new ReadyMoneyDialogListener(this, isRefreshPage));
        Dialog passwordDialog = passwordDialogBuilder.create();
        // Only outside touches are blocked here; unlike the password dialog, back press can still
        // cancel this one.
        passwordDialog.setCanceledOnTouchOutside(false);
        passwordDialog.show();
    }

    /**
     * 会员卡支付
     *
     * @param password 支付密码
     */
    final void payWithMemberCard(String password) {
        // Shares hand_card_no and ispeer with the order-pay request, but sends password and
        // ucardcode instead of payid and paymoney.
        HashMap<String, Object> input = new HashMap<>();
        input.put("hand_card_no", cardNum);
        input.put("ispeer", payInfo.isPeer() ? 1 : 0);
        input.put("password", password);

        //会员卡参数
        input.put("ucardcode", payInfo.getMember_no());
        //发起网络请求
        HttpPostUtils.postRequestSyn("https://app.example/api/pay/ucard_pay.aspx", input, new MemberCardPayCallback());
    }

    /**
     * 会员卡支付
     */
    public class MemberCardPayCallback implements ResultCallback {
        @Override
        public void SynDealwithFunc(Object ob) {
            // Same guard and code handling as OrderPayCallback: it returns before touching views
            // once the activity is finishing or destroyed.
            if (ReadyMoneyPayActivity.this.isFinishing() || ReadyMoneyPayActivity.this.isDestroyed()) {
                return;
            }
            loadingView.dismiss();
            if (ob != null && (ob instanceof NetInfo)) {
                NetInfo info = (NetInfo) ob;
                if (info.getCode() == 0) {
                    paySuccess = 1;
                    String typeString = StoragePaths.getTypeString();
                    String msg = typeString + "号:" + cardNum + ",截止到" + DateUtils.getFormatString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss") + "的消费账单已收款成功";
                    showResultDialog(msg, 1);
                } else if (info.getCode() == 18035401) {//不支持港币支付
                    ToastUtils.showCustomMessage("不支持港币支付！");
                } else if (info.getCode() == 50019) {//账单冻结
                    ToastUtils.showCustomMessage("此锁牌账单处于冻结状态，请先进行解冻操作！");
                } else if (info.getCode() == -100) {
                    showResultDialog(info.getMsg(), 0);
                }
            }
        }
    }
}
