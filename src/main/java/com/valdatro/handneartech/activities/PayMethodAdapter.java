/*
 * Binds one NewPayMethodInfo into a PayBillActivity payment row held in a NestFullViewHolder,
 * reading and changing shared state kept on the activity. Each bind fills the amount fields and
 * shows one of three swipe layouts, chosen by the pay type title. It also attaches click listeners
 * and text watchers; each receives this adapter, and most also receive the item. Credit rows get
 * their payPrice recomputed from the order's shouldPay. Member card rows may have their card
 * amount capped once, depending on the activity's needResetCardMoney flag.
 */
package com.valdatro.handneartech.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.adapter.ItemBinder;
import com.valdatro.handneartech.bean.MemberListNewBean;
import com.valdatro.handneartech.info.NewPayMethodInfo;
import com.valdatro.handneartech.utils.NestFullViewHolder;
import com.valdatro.handneartech.widget.NestFullListView;

import java.util.List;

class PayMethodAdapter extends ItemBinder<NewPayMethodInfo> {
    /**
     * Owning screen; onBind reads and writes its fields, such as memberCard, paidMoney and
     * needResetCardMoney, so every bind depends on their values at that moment.
     */
    final PayBillActivity activity;

    PayMethodAdapter(PayBillActivity payBillActivity, int layoutId, List<NewPayMethodInfo> data) {
        super(layoutId, data);
        activity = payBillActivity;
    }

    @Override
    public void onBind(int position, NewPayMethodInfo itemData, NestFullViewHolder view) {
        SwipeMenuLayout GuaSwipeMenulayout = view.getView(R.id.gua_layout);

        SwipeMenuLayout MemberCardSwipeMenulayout = view.getView(R.id.member_card_layout);
        SwipeMenuLayout Generalayout = view.getView(R.id.general_layout);
        LinearLayout linearLayout = view.getView(R.id.root);
        TextView member_delete = view.getView(R.id.member_delete);
        TextView gua_delete = view.getView(R.id.gua_delete);
        TextView delete = view.getView(R.id.delete);
        TextView is_hk_tv = view.getView(R.id.is_hk_tv);
        ImageView qr_code_img = view.getView(R.id.qr_code_img);
        TextView pay_title = view.getView(R.id.pay_title);
        Button replace_card_btn = view.getView(R.id.replace_card_btn);
        Button return_btn = view.getView(R.id.return_btn);
        TextView price_tv = view.getView(R.id.price_tv);
        LinearLayout edit_ll = view.getView(R.id.edit_ll);
        TextView pay_child_state = view.getView(R.id.pay_child_state);
        NestFullListView middle_warp_id = view.getView(R.id.middle_wrap_id);
        TextView is_third = view.getView(R.id.is_third);
        TextView trs_tv = view.getView(R.id.trs_tv);
        TextView debt_tv = view.getView(R.id.debt_tv);
        EditText price_input_ed = view.getView(R.id.price_input_ed);
        TextView card_no_tv = view.getView(R.id.card_no_tv);
        TextView balance_tv = view.getView(R.id.balance_tv);
        // Same id as middle_warp_id above, fetched again as a LinearLayout; the visibility changes
        // below go through this reference.
        LinearLayout middle_wrap_id = view.getView(R.id.middle_wrap_id);
        EditText modify_money_ed = view.getView(R.id.modify_money_ed);
        EditText company_ed = view.getView(R.id.select_company_ed);
        TextView charge_tv = view.getView(R.id.charge_tv);

        // A new TimeCardBinder is built on every bind from memberPayInfo's data plus this item.
        middle_warp_id.setAdapter(new TimeCardBinder(this, R.layout.middle_wrap_layout, activity.memberPayInfo
                .getData(), itemData));

        company_ed.setOnClickListener(new PayRefreshClickListener(this));

        // Member card titles get their text only while the field has no tag, which is before the
        // watcher below is attached. Other titles are reset on every bind, and those later resets
        // pass through the watcher attached on the first bind. A price of 0 or less shows an empty
        // field.
        if (price_input_ed.getTag() == null && itemData.getPaytypetitle().contains("会员卡")) {
            price_input_ed.setText(itemData.getPayPrice() <= 0 ? "" : itemData.getPayPrice() + "");
        } else if (!itemData.getPaytypetitle().contains("会员卡")) {
            price_input_ed.setText(itemData.getPayPrice() <= 0 ? "" : itemData.getPayPrice() + "");
        }
        // A checked credit row owes the remainder: shouldPay 100, paidMoney 30 and deductedMoney
        // 10 give 60. The value is formatted with moneyFormat and parsed back, so that output must
        // parse as a double. A result like "60.00" becomes 60.0 in both the label and payPrice.
        if (itemData.isIscheck() && (itemData.getPaytypetitle().contains("挂账"))) {
            double moneyDouble = activity.orderMoneyInfo.getGetOrderMoneyDTO().getShouldPay() -
                    activity.paidMoney - activity.deductedMoney;
            debt_tv.setText("挂账金额：¥ " + Double.parseDouble(activity.moneyFormat.format
                    (moneyDouble)));
            itemData.setPayPrice(Double.parseDouble(activity.moneyFormat.format(moneyDouble)));
        }
        // Scan-pay rows have no editable amount; they show fixed price text and the refund button
        // instead of edit_ll.
        if (itemData.getPaytypetitle().contains("扫码支付")) {
            edit_ll.setVisibility(View.GONE);
            is_third.setVisibility(View.VISIBLE);
            return_btn.setVisibility(View.VISIBLE);
            pay_child_state.setVisibility(View.VISIBLE);
            price_tv.setVisibility(View.VISIBLE);
            price_tv.setText("￥" + itemData.getPayPrice());
        } else {
            return_btn.setVisibility(View.GONE);
            edit_ll.setVisibility(View.VISIBLE);
            is_third.setVisibility(View.GONE);
            pay_child_state.setVisibility(View.GONE);
            price_tv.setVisibility(View.GONE);
            price_tv.setText("金额");
        }
        if (price_input_ed.getTag() == null) { // attach the amount watcher only once per view
            CurrencyAmountWatcher currencyAmountWatcher = new
                    CurrencyAmountWatcher(this, price_input_ed,
                    itemData, trs_tv);
            // Stored as the tag, so the watcher keeps the item and trs_tv of the first bind for
            // this view; the same tag gates the member card text above.
            price_input_ed.setTag(currencyAmountWatcher);
            price_input_ed.addTextChangedListener(currencyAmountWatcher);
        }
        if (activity.memberPayInfo.isModifyUCardMoney()) {
            modify_money_ed.setBackgroundResource(R.drawable.order_card_bg);
            modify_money_ed.setEnabled(true);
        } else {
            modify_money_ed.setBackgroundResource(R.color.self_call_color);
            modify_money_ed.setEnabled(false);
        }

        if (activity.memberCard != null) {
            double maxUcardPayMoney;
            // Runs only while needResetCardMoney is set and the title equals "会员卡" exactly.
            // Clearing the flag at the end means the cap applies once, until the activity sets the
            // flag again.
            if (activity.needResetCardMoney && "会员卡".equals(itemData.getPaytypetitle())) {
                // Written as !(x >= 0), so NaN takes this branch along with negatives; here
                // currentPrice is not updated.
                if (!(activity.remainMoney >= 0)) {
                    maxUcardPayMoney = activity.memberCard.getCurrentPrice() + activity.remainMoney;
                } else {
                    // Caps at the lesser of totalPrice and maxUcardPayMoney minus paid and
                    // deducted: total 500, max 300, paid 50 and deducted 20 give 230, which is
                    // also written back as currentPrice.
                    if (activity.memberCard.getTotalPrice() >
                            (activity.orderMoneyInfo.getGetOrderMoneyDTO().getMaxUcardPayMoney() - activity.paidMoney -
                                    activity.deductedMoney))
                        maxUcardPayMoney = activity.orderMoneyInfo.getGetOrderMoneyDTO().getMaxUcardPayMoney() -
                                activity.paidMoney - activity.deductedMoney;
                    else
                        maxUcardPayMoney = activity.memberCard.getTotalPrice();
                    activity.memberCard.setCurrentPrice(maxUcardPayMoney);
                }

                modify_money_ed.setText(Double.parseDouble(activity.moneyFormat.format(maxUcardPayMoney)) <=
                        0 ? "0.0" : activity.moneyFormat.format(maxUcardPayMoney));
                activity.needResetCardMoney = false;
            }
        }
        if (activity.memberCard != null) {
            // Model 1 shows the balance, amount, charge and line views, while 2 and 3 hide them;
            // any other model leaves them as they were.
            switch (activity.memberCard.getCard_model()) {
                case 1:
                    balance_tv.setVisibility(View.VISIBLE);
                    modify_money_ed.setVisibility(View.VISIBLE);
                    charge_tv.setVisibility(View.VISIBLE);
                    view.getView(R.id.line).setVisibility(View.VISIBLE);
                    break;
                case 2:
                case 3:
                    balance_tv.setVisibility(View.GONE);
                    middle_wrap_id.setVisibility(View.GONE);
                    modify_money_ed.setVisibility(View.GONE);
                    charge_tv.setVisibility(View.GONE);
                    view.getView(R.id.line).setVisibility(View.GONE);
                    break;
            }
        }
        // Runs after the model switch, so non-empty memberPayInfo data shows middle_wrap_id and
        // the line again, even for models 2 and 3.
        if (activity.memberPayInfo.getData() != null && activity.memberPayInfo.getData().size() != 0) {
            middle_wrap_id.setVisibility(View.VISIBLE);
            view.getView(R.id.line).setVisibility(View.VISIBLE);
        } else {
            middle_wrap_id.setVisibility(View.GONE);
            view.getView(R.id.line).setVisibility(View.GONE);
        }
        // Unlike the price field, the amount watcher is replaced on every bind, so it holds the
        // current item. The removal comes after the setText above, so that change still reaches
        // the previous bind's watcher.
        if (modify_money_ed.getTag() instanceof MemberCardAmountWatcher) {
            modify_money_ed.removeTextChangedListener((MemberCardAmountWatcher) modify_money_ed.getTag());
        }
        MemberCardAmountWatcher memberCardAmountWatcher = new
                MemberCardAmountWatcher(this, modify_money_ed, itemData);
        modify_money_ed.setTag(memberCardAmountWatcher);
        modify_money_ed.addTextChangedListener(memberCardAmountWatcher);
        qr_code_img.setOnClickListener(new PayQrCodeClickListener(this, itemData));
        if (activity.memberCard != null) {
            card_no_tv.setText("卡号：" + activity.memberCard.getCard_no());
            balance_tv.setText("余额：" + activity.getResources().getString(R.string.money_fomat, activity.memberCard
                    .getTotalPrice()));//会员卡
        }
        is_hk_tv.setText(itemData.getSymbol());
        if (itemData.getPaytypetitle().contains("扫码支付")) {
            // Scan-pay titles come from paytypeid 1 to 4; any other id sets no text, so the view
            // keeps what it showed before.
            if (itemData.getPaytypeid() == 1) {
                pay_title.setText("微信");
            } else if (itemData.getPaytypeid() == 2) {
                pay_title.setText("支付宝");
            } else if (itemData.getPaytypeid() == 3) {
                pay_title.setText("QQ钱包");
            } else if (itemData.getPaytypeid() == 4) {
                pay_title.setText("银联支付");
            }
        } else {
            pay_title.setText(itemData.getPaytypetitle());
        }
        // Each swipe layout gets its own delete or reset listener, and the title switch below
        // makes exactly one of them visible.
        member_delete.setOnClickListener(new PayWayDeleteClickListener  //会员卡
                (this, MemberCardSwipeMenulayout, itemData, modify_money_ed));
        gua_delete.setOnClickListener(new PayWayResetClickListener //挂账
                (this, GuaSwipeMenulayout, itemData));
        delete.setOnClickListener(new PayMethodDeleteClickListener  //其他
                (this, itemData, Generalayout, price_input_ed));
        // Unchecked items set the whole root to GONE, so they take no space in the list.
        if (itemData.isIscheck()) {
            linearLayout.setVisibility(View.VISIBLE);
        } else {
            linearLayout.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(itemData.getCode_url())) {
            qr_code_img.setVisibility(View.GONE);
        } else {
            qr_code_img.setVisibility(View.VISIBLE);
        }
        // Exact title match: only "挂账支付" shows the credit layout and fills companyName, and only
        // "会员卡" shows the member card layout. Every other title gets the general layout.
        switch (itemData.getPaytypetitle()) {
            case "挂账支付":
                GuaSwipeMenulayout.setVisibility(View.VISIBLE);
                MemberCardSwipeMenulayout.setVisibility(View.GONE);
                Generalayout.setVisibility(View.GONE);
                company_ed.setText(activity.companyName);
                break;
            case "会员卡":
                GuaSwipeMenulayout.setVisibility(View.GONE);
                MemberCardSwipeMenulayout.setVisibility(View.VISIBLE);
                Generalayout.setVisibility(View.GONE);
                break;
            default:
                GuaSwipeMenulayout.setVisibility(View.GONE);
                MemberCardSwipeMenulayout.setVisibility(View.GONE);
                Generalayout.setVisibility(View.VISIBLE);
                break;
        }
        replace_card_btn.setOnClickListener(new PayBillConfirmListener(this));
        return_btn.setOnClickListener(new PayMethodRefundClickListener(this, itemData));
    }
}
