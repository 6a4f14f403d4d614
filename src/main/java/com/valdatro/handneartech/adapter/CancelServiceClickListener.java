/*
 * Handles a tap on a row's cancel control in CardConsumptionAdapter: it stores the row's bean as
 * the adapter's selected bean and opens the adapter's confirmation dialog, with the prompt and
 * dialog arguments chosen by the row's service type.
 */
package com.valdatro.handneartech.adapter;

import android.view.View;

import com.valdatro.handneartech.bean.CardConsumpBean;

class CancelServiceClickListener implements View.OnClickListener {
    final int position;
    final CardConsumptionAdapter host;
    final CardConsumpBean bean;

    CancelServiceClickListener(CardConsumptionAdapter host, CardConsumpBean bean, int position) {
        this.host = host;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        if (com.valdatro.handneartech.utils.ClickUtils.isFastDoubleClick()) {
            return;
        }

        host.selectedBean = bean;
        String title = "确定要撤销项目吗？";
        // Service type -5 takes this branch, which uses a longer warning and passes 1 instead of 0
        // as the second and fifth dialog arguments.
        if (host.consumptions.get(position).getServicetype() == -5) {
            title = "确定要撤销套餐吗？确定的话，已下单的项目，需按原价计费哦。";
            host.showCustomDialog(title, 1, bean.getHand_card_no(), bean.getOrderserviceid(), 1, 1, "不撤销", "确定撤销");
        } else {
            host.showCustomDialog(title, 0, host.consumptions.get(position).getHand_card_no(), bean.getOrderserviceid(), 0, 1, "不撤销", " 确定撤销");
        }
    }
}
