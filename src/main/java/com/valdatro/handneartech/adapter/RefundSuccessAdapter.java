/*
 * Binds a completed refund row. Four text views each show one field of the RefundSuccessBean: the
 * first three behind fixed labels for the refund card, shift and cashier, and the refund way with
 * no label. Views are looked up on every bind, so the layout must contain all four ids.
 */
package com.valdatro.handneartech.adapter;

import android.content.Context;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.RefundSuccessBean;
import com.valdatro.handneartech.utils.ViewHolder;

import java.util.List;

public class RefundSuccessAdapter extends BaseRecyclerAdapter<RefundSuccessBean>{
    public RefundSuccessAdapter(Context context, int layoutId, List<RefundSuccessBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, RefundSuccessBean refundSuccessBean) {
        TextView refundCardTv = holder.getView(R.id.refund_card_tv);
        TextView classTv = holder.getView(R.id.class_tv);
        TextView collectCardTv = holder.getView(R.id.collect_card_tv);
        TextView refundWayTv = holder.getView(R.id.refund_way_tv);

        refundCardTv.setText("退款锁牌：" + refundSuccessBean.getRefundCard());
        classTv.setText("班次：" + refundSuccessBean.getClassName());
        collectCardTv.setText("收银：" + refundSuccessBean.getCollectMoneyCard());
        refundWayTv.setText(refundSuccessBean.getRefundWay());
    }
}
