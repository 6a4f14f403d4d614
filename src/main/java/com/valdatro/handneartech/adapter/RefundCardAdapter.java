/*
 * Binds refund card rows for a recycler list. Each row shows the lock card number and a deposit
 * line that joins every pay type's title, currency symbol and remaining amount, and it shows the
 * card's check state. A RefundCardClickListener handles taps on the row root, and the divider is
 * hidden only on the last row.
 */
package com.valdatro.handneartech.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.RefundCardBean;
import com.valdatro.handneartech.ChoiceCallback;
import com.valdatro.handneartech.info.RefundInfo;
import com.valdatro.handneartech.utils.ViewHolder;

import java.util.List;

public class RefundCardAdapter extends BaseRecyclerAdapter<RefundCardBean> {

    public ChoiceCallback listener;
    int selectedPosition = -1;
    public RefundCardAdapter(Context context, int layoutResId, List<RefundCardBean> data) {
        super(context, layoutResId, data);
    }

    public void setlisten(ChoiceCallback listener){
        this.listener = listener;
    }

    @Override
    public void convert(ViewHolder holder, final RefundCardBean card) {
        TextView cardNum = (TextView) holder.getView(R.id.card_tv);
        TextView contentTv = (TextView) holder.getView(R.id.content_tv);
        CheckBox check = (CheckBox) holder.getView(R.id.check_cb);
        RelativeLayout root = (RelativeLayout) holder.getView(R.id.root);
        String num = "锁牌号：" + card.getCardNo();
        cardNum.setText(num);
        String desc = "押金：";
        List<RefundInfo.RefundItem> pays = card.getPayTypeList();
        // The card's pay type list must be non-null; an empty list leaves the deposit line as just
        // its label.
        for(RefundInfo.RefundItem refund: pays) {
            String title = refund.getTitle();
            // Pay type ids 1 and 2 get a parenthesized suffix added to their title.
            if (refund.getPayTypeID() == 1 || refund.getPayTypeID() == 2){
                title = refund.getTitle() + "(在线支付)";
            }
            // Each entry is title, symbol and amount to two places, then ";", e.g. title "A",
            // symbol "¥", 12.5 gives "A¥12.50;".
            desc += (title + refund.getSymbol() + String.format("%.2f", refund.getRestPrice()) + ";");
        }
        contentTv.setText(desc);
        check.setChecked(card.isCheck());
        root.setOnClickListener(new RefundCardClickListener(this, card));
        // The last row is found with indexOf, so if a card appears twice in the list only its
        // first position is compared.
        if (datas.size() - 1 == datas.indexOf(card)){
            holder.getView(R.id.divide_line).setVisibility(View.GONE);
        }else {
            holder.getView(R.id.divide_line).setVisibility(View.VISIBLE);
        }

    }

}
