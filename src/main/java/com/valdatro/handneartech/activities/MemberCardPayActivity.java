/*
 * Two POST requests drive this screen, and each gets a new CardPayHandler. Type 1 loads the
 * member's cards when the screen opens, and type 2 submits the entered password to pay. Each
 * result arrives as a NetInfo in msg.obj, where code 0 means success. The handler routes msg.what
 * 1 to the balance display and any other value to the payment result. A successful payment returns
 * to CollectMoneyActivity and finishes this screen. Any other result keeps the user here and may
 * show a toast.
 */
package com.valdatro.handneartech.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.MemberListBean;
import com.valdatro.handneartech.bean.PayInfoBean;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.utils.BaseHandler;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.ToastUtils;
import com.valdatro.handneartech.widget.CustomMaskLayerView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

/**
 * 会员卡支付: pays a hand card's bill (PAY_INFO_BEAN, as ReadyMoneyPayActivity gets it) from the
 * member card with its password; the card's balance and its price for the bill are loaded first.
 */
public class MemberCardPayActivity extends BaseActivity implements View.OnClickListener {

    EditText editText;
    CustomMaskLayerView loadingView;
    PayInfoBean payInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setIsTitleBar(true);
        setContentView(R.layout.activity_member_card_pay);
        setTitleText("会员卡支付");
        // May be null when the extra is missing. loadData and onClick then return at once, and the
        // card-number label shows an empty number.
        payInfo = (PayInfoBean) getIntent().getSerializableExtra("PAY_INFO_BEAN");
        editText = (EditText) findViewById(R.id.member_password_ed);
        editText.setOnClickListener(new CursorToEndListener(this));
        loadingView = (CustomMaskLayerView) findViewById(R.id.loading_view);
        loadingView.setmReloadCallback(new MemberCardReloadListener(this));
        findViewById(R.id.member_pay_btn).setOnClickListener(this);
        ((TextView) findViewById(R.id.member_card_no_tv)).setText("会员卡号：" + (payInfo == null ? "" : payInfo.getMember_no()));
        loadData();
    }

    /** The member card's balance and what it pays for the bill. */
    void loadData() {
        // Without payInfo no request is made, and the loading mask is never shown.
        if (payInfo == null) {
            return;
        }
        loadingView.showLoading();
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("telephone", payInfo.getMember_no());
        params.put("lcard_no", payInfo.getCardNum());
        // The boolean peer flag is sent as 1 or 0.
        params.put("ispeer", payInfo.isPeer() ? 1 : 0);
        request(1, "https://app.service.example/api2.0.2/card/card_list.aspx", params);
    }

    @Override
    public void onClick(View v) {
        if (payInfo == null) {
            return;
        }
        // The empty-password check runs before the mask is shown, so a rejected tap leaves the
        // screen usable.
        if (TextUtils.isEmpty(editText.getText().toString())) {
            ToastUtils.showCustomMessage("密码不能为空");
            return;
        }
        loadingView.showLoading();
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("hand_card_no", payInfo.getCardNum());
        params.put("ispeer", payInfo.isPeer() ? 1 : 0);
        params.put("password", editText.getText().toString());
        params.put("ucardcode", payInfo.getMember_no());
        request(2, "https://app.service.example/api/pay/ucard_pay.aspx", params);
    }

    /**
     * Creates a new handler for each call and tags it with type, so a card-list reply and a
     * payment reply are told apart even when both are pending.
     */
    private void request(int type, String url, HashMap<String, Object> params) {
        CardPayHandler handler = new CardPayHandler(this);
        handler.setCurrentType(type);
        HttpClientConnector.HttpClientRequestCommon(url, params, handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    static class CardPayHandler extends BaseHandler {
        /**
         * Lets the handler drop a reply once the activity has been collected, without keeping the
         * screen reachable itself.
         */
        final WeakReference<MemberCardPayActivity> ref;

        CardPayHandler(MemberCardPayActivity activity) {
            super(activity);
            ref = new WeakReference<MemberCardPayActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MemberCardPayActivity activity = ref.get();
            // A reply that arrives after the screen is closing or gone is ignored.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            NetInfo info = (NetInfo) msg.obj;
            if (msg.what == 1) {
                // Any non-zero code shows the mask's error state and leaves the balance labels
                // unchanged.
                if (info.getCode() != 0) {
                    activity.loadingView.showError();
                    return;
                }
                activity.loadingView.dismiss();
                List<MemberListBean> cards = JSON.parseArray(info.getData(), MemberListBean.class);
                // The labels are set for each card whose number equals the member number. With no
                // match they keep their layout text, and with duplicates the last match wins.
                for (MemberListBean card : cards) {
                    if (TextUtils.equals(card.getCard_no(), activity.payInfo.getMember_no())) {
                        ((TextView) activity.findViewById(R.id.member_balance_tv)).setText("余额：" + activity.getString(R.string.money_fomat, card.getBalance()));
                        ((TextView) activity.findViewById(R.id.member_pay_money_tv)).setText("应付：" + activity.getString(R.string.money_fomat, card.getCard_price()));
                    }
                }
                return;
            }
            // The mask is dismissed before the result code is examined, so every payment reply
            // hides the loading state.
            activity.loadingView.dismiss();
            if (info.getCode() == 0) {
                ToastUtils.showCustomMessage("支付成功");
                Intent intent = new Intent(activity, CollectMoneyActivity.class);
                // CLEAR_TOP with SINGLE_TOP removes the activities above an existing
                // CollectMoneyActivity in the task and hands it this intent instead of creating a
                // second instance.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(intent);
                activity.finish();
            } else if (info.getCode() == 18035401) {
                ToastUtils.showCustomMessage("不支持港币支付！");
            } else if (info.getCode() == 50019) {
                ToastUtils.showCustomMessage("此锁牌账单处于冻结状态，请先进行解冻操作！");
            } else if (!TextUtils.isEmpty(info.getMsg())) {
                ToastUtils.showCustomMessage(info.getMsg());
            }
        }
    }
}
