/*
 * Shows one hand card's consumption details: a header of totals filled by setUpHead and a
 * UserConsumptionDetailFragment placed in fl_list. onCreate must run initData before showFragment,
 * because initData creates the fragment from the "hand_card_no" extra and builds the header label.
 * setUpHead writes to views found in initView, so it needs onCreate done first. The mask starts as
 * loading or error by network state, and getmViewMask hands it to other code.
 */
package com.valdatro.handneartech.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.UnpaiedOrderBaseBean;
import com.valdatro.handneartech.fragments.UserConsumptionDetailFragment;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.utils.StoragePaths;
import com.valdatro.handneartech.utils.StringUtils;
import com.valdatro.handneartech.widget.CustomMaskLayerView;

import java.text.DecimalFormat;

public class UserConsumptionDetailsActivity extends BaseFragmentActivity {

    private CustomMaskLayerView maskLayer;

    UserConsumptionDetailFragment detailFragment;

    private String handCardNo;

    //Header
    private TextView handCardNoText, countText, paidText, consumptionPriceText, discountTotalText, toBePaidText;

    /**
     * Default label only; initData always replaces it before the header can be filled.
     */
    private String typeString = "锁牌";

    private DecimalFormat priceFormat = new DecimalFormat("#.00");

    /**
     * An empty stored type string falls back to the hand-card-id resource. Otherwise "号" is added
     * if missing, then "-" and the order-id resource. Example: "锁牌" becomes "锁牌号-" followed by the
     * order-id text.
     */
    private void initData() {
        //锁牌
        typeString = StoragePaths.getTypeString();
        if (TextUtils.isEmpty(typeString)) {
            typeString = getString(R.string.unpaied_orders_hand_card_id);
        } else {
            if (typeString.endsWith("号")) {
                typeString += "-" + getString(R.string.unpaied_orders_order_id);
            } else {
                typeString += "号" + "-" + getString(R.string.unpaied_orders_order_id);
            }
        }
        // getStringExtra returns null when the extra is absent, and that null is passed to the
        // fragment unchanged.
        handCardNo = getIntent().getStringExtra("hand_card_no");
        detailFragment = UserConsumptionDetailFragment.newInstance(handCardNo);
    }

    private void setupTitle() {
        setTitleText(getString(R.string.unpaied_orders_details_title));
    }

    private void setupReloadCallback() {
        maskLayer.setmReloadCallback(new UserConsumptionReloadListener(this));
    }

    private void showFragment() {
        // commitAllowingStateLoss lets the replace go through even after state has been saved, at
        // the cost of it not being restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_list, detailFragment).commitAllowingStateLoss();
    }

    private void initView() {
        maskLayer = (CustomMaskLayerView) findViewById(R.id.loading_view);
        //holder
        handCardNoText = (TextView) findViewById(R.id.tv_hand_card_no_account);
        countText = (TextView) findViewById(R.id.tv_count);
        paidText = (TextView) findViewById(R.id.tv_paied);
        consumptionPriceText = (TextView) findViewById(R.id.tv_consumption_price);
        discountTotalText = (TextView) findViewById(R.id.tv_discount_money_total);
        toBePaidText = (TextView) findViewById(R.id.tv_to_be_paied);
    }

    public CustomMaskLayerView getmViewMask() {
        return maskLayer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setIsTitleBar(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_consumption_detail_list);

        initData();

        initView();

        setupTitle();

        setupReloadCallback();

        showFragment();

        // No request is made here; the mask stays in this state until other code changes it, for
        // example through getmViewMask.
        if (NetworkUtils.hasNetWork()) {
            maskLayer.showLoading();
        } else {
            maskLayer.showError();
        }
    }

    /**
     * A null bean leaves the header as it was. The first line reads label, card number and
     * consumption number, e.g. "<label>: <card>-<consumption no>". Each amount goes through
     * Float.valueOf and is formatted with the money_fomat resource.
     */
    public void setUpHead(UnpaiedOrderBaseBean unpaiedOrderBaseBean) {
        if (unpaiedOrderBaseBean != null) {
            handCardNoText.setText(typeString + ": " + unpaiedOrderBaseBean.getHand_card_no()
                    + "-" + unpaiedOrderBaseBean.getConsumption_no());
            // Concatenating "" turns the count into text, so setText is never given a number to
            // treat as a resource id.
            countText.setText(unpaiedOrderBaseBean.getConsumption_project_count() + "");
            paidText.setText(StringUtils.getStringForHtml(R.string.money_fomat, Float.valueOf(unpaiedOrderBaseBean.getDeposit_money())));
            consumptionPriceText.setText(StringUtils.getStringForHtml(R.string.money_fomat, Float.valueOf(unpaiedOrderBaseBean.getConsumption_total_money())));
            discountTotalText.setText(StringUtils.getStringForHtml(R.string.money_fomat, Float.valueOf(unpaiedOrderBaseBean.getDiscount_money())));
            toBePaidText.setText(StringUtils.getStringForHtml(R.string.money_fomat, Float.valueOf(unpaiedOrderBaseBean.getSettle_money())));
        }
    }
}
