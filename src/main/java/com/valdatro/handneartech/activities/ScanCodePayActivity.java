/*
 * Shows a bill to be collected by scan code. initData reads a PayInfoBean from the "PAY_INFO_BEAN"
 * extra and fills the bill number, card and amount views. When the bean has a pay URL, a
 * background thread renders it as a QR code. The right title button posts the payment to the
 * order_pay endpoint. On success PayResultCallback sets payState to 1 and shows a confirmation
 * dialog, so finish() then returns RESULT_OK.
 */
package com.valdatro.handneartech.activities;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.PayInfoBean;
import com.valdatro.handneartech.ResultCallback;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.utils.DateUtils;
import com.valdatro.handneartech.utils.HttpPostUtils;
import com.valdatro.handneartech.utils.CachedImageLoader;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.utils.QRCodeUtil;
import com.valdatro.handneartech.utils.StoragePaths;
import com.valdatro.handneartech.utils.ToastUtils;
import com.valdatro.handneartech.widget.CustomMaskLayerView;
import com.valdatro.handneartech.widget.MessageDialog;

import java.util.HashMap;

import org.apache.http.util.TextUtils;

public class ScanCodePayActivity extends BaseActivity implements View.OnClickListener {


    String orderNum; //账单号
    String cardNum;

    TextView billNumberView;
    TextView lockCardView;
    TextView paymentView;
    ImageView qrCodeView;
    CustomMaskLayerView loadingView;

    /**
     * Precondition: the starting intent carries this bean, since initData reads it immediately.
     */
    private PayInfoBean payInfo;
    String payUrl;

    //收款成功后为1，关闭时返回RESULT_OK
    int payState=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setIsTitleBar(false);
        setContentView(R.layout.activity_scan_code_pay);
        initView();
        initData();
    }

    private void initData() {
        payInfo = (PayInfoBean) getIntent().getSerializableExtra("PAY_INFO_BEAN");
        orderNum = payInfo.getOrderNum();
        cardNum = payInfo.getCardNum();
        float money = payInfo.getRealMoney();
        payUrl = payInfo.getPay_url();
        billNumberView.setText(orderNum);
        lockCardView.setText(cardNum);
        // The float amount is appended to the money_sign string, so 100f shows as the sign
        // followed by "100.0".
        paymentView.setText(getString(R.string.money_sign) + money);

        TextView mTv_my_title = (TextView) findViewById(R.id.tv_my_title);
        int color = Color.parseColor("#368fc8");
        mTv_my_title.setText(payInfo.getTitle());
        findViewById(R.id.rl_root).setBackgroundColor(color);
        // An empty or null pay URL starts no thread and leaves the QR image unset.
        if(!TextUtils.isEmpty(payUrl))
        new QrCodeThread().start();

    }

    /**
     * Renders payUrl off the UI thread, then hands a non-null bitmap to SetBitmapRunnable on the
     * UI thread.
     */
    public class QrCodeThread extends Thread{
        final ScanCodePayActivity activity = ScanCodePayActivity.this;
        @Override
        public void run() {
            // One dimension is used for both sides, so the code is square.
            int dimensionWidth = getResources().getDimensionPixelOffset(R.dimen.scan_code_width_height);
            Bitmap bitmap = QRCodeUtil.createQRImage(payUrl, dimensionWidth, dimensionWidth);
            if(bitmap!=null){
                runOnUiThread(new SetBitmapRunnable(this,bitmap));
            }
        }
    }



    private void initView() {
        findViewById(R.id.tv_my_right).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_my_right)).setText("确认");
        ((TextView) findViewById(R.id.tv_my_right)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.iv_my_back)).setVisibility(View.VISIBLE);
        ((ImageView) findViewById(R.id.iv_my_back)).setOnClickListener(this);
        findViewById(R.id.top_layout).setBackgroundColor(CachedImageLoader.GetColor(R.color.transparent));
        billNumberView = (TextView) findViewById(R.id.tv_bill_number);
        lockCardView = (TextView) findViewById(R.id.tv_lock_card);
        paymentView = (TextView) findViewById(R.id.tv_payment);
        qrCodeView = (ImageView) findViewById(R.id.iv_QRCode);
        loadingView = (CustomMaskLayerView) findViewById(R.id.loading_view);
        loadingView.setTransparentMode(2);
        ((TextView)findViewById(R.id.tv_lock_card_)).setText(StoragePaths.getTypeString()+"号");
        findViewById(R.id.ll_container).setBackgroundDrawable(CachedImageLoader.createDrawable(-1,-1,10,1));
        findViewById(R.id.title_line_diliver).setVisibility(View.GONE);
    }


    @Override
    public void finish() {
        // Without a successful payment the result is left as it is, so the caller does not get
        // RESULT_OK.
        if(payState==1){
            setResult(RESULT_OK);
        }
        super.finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_my_right:
                // A tap is ignored while the loading view is showing or the network check fails,
                // which prevents a second request while one is pending.
                if(!loadingView.isShowing()&&NetworkUtils.checkNetWorkWithToast()){
                    loadingView.showLoading("加载中...");
                    pay();
                }
                break;

            case R.id.iv_my_back:
                finish();
                break;
        }
    }




    private void pay() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("hand_card_no",cardNum);
        // The peer flag is sent as 1 or 0.
        params.put("ispeer",payInfo.isPeer()?1:0);
        params.put("payid",payInfo.getPayId());
        // The amount sent is realMoney divided by rate. For example, 100 with rate 0.8 gives
        // 125.0.
        params.put("paymoney",payInfo.getRealMoney()/payInfo.getRate());
        HttpPostUtils.postRequestSyn("https://api.example/api/pay/order_pay.aspx", params, new PayResultCallback());
    }

    public class PayResultCallback implements ResultCallback {

        @Override
        public void SynDealwithFunc(Object data) {
            // The callback returns early once the activity is finishing or destroyed, so no view
            // is touched after close.
            if(isFinishing()||isDestroyed()) return;
            loadingView.dismiss();
            try {
                NetInfo netInfo= (NetInfo) data;
                if(netInfo.getCode()==0){
                    payState=1;
                    // The success text names the card and the current time in "yyyy-MM-dd
                    // HH:mm:ss" format, followed by a collected-successfully note.
                    String msg = StoragePaths.getTypeString()+"号:"+cardNum+",截至到"+ DateUtils.getFormatString(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss")+"的消费账单已收款成功";
                    showResultDialog(msg);
                }else if(netInfo.getCode()==-100){
                    ToastUtils.showCustomMessage(netInfo.getMsg());

                }
                else{
                    ToastUtils.showCustomMessage("获取支付信息失败,请稍后再试");
                }
            }catch (Exception e){
                ToastUtils.showCustomMessage("获取支付信息失败,请稍后再试");
            }
        }
    }
    private void showResultDialog(String content) {
        MessageDialog.MessageDialogBuilder builder = new MessageDialog.MessageDialogBuilder(this);
        builder.setTitle("温馨提示");
        builder.setMessage(content);
        // The only button is a "got it" button handled by ScanPayDialogListener. The dialog cannot
        // be dismissed by touching outside.
        builder.setNegativeButton( "知道了", new ScanPayDialogListener(this));
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
