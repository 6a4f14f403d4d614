/*
 * Handles the confirm button of a project-change dialog by closing the dialog first and then
 * opening the list of replaceable projects for one hand card and one order service line.
 */
package com.valdatro.handneartech.adapter;

import android.content.DialogInterface;
import android.content.Intent;

import com.valdatro.handneartech.activities.ProjReplaceableListActivity;

/**
 * 确定更换：关闭对话框，打开该手牌、该项目的可更换项目列表（请求码 100）
 */
class ConfirmChangeListener implements DialogInterface.OnClickListener {
    final CardConsumptionAdapter host;
    final String handCardNo;
    final int orderServiceId;

    ConfirmChangeListener(CardConsumptionAdapter host, String handCardNo, int orderServiceId) {
        this.host = host;
        this.handCardNo = handCardNo;
        this.orderServiceId = orderServiceId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(host.activity, ProjReplaceableListActivity.class);
        intent.putExtra("hand_card_no", handCardNo);
        intent.putExtra("orderserviceid", orderServiceId);
        // The result goes back to the adapter's activity, not to this listener; the extra keys are
        // the same two that ConsumptionListAdapter.ReplaceClickListener sends.
        host.activity.startActivityForResult(intent, 100);
    }
}
