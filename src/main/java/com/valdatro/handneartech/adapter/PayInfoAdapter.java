/*
 * Binds each payment entry of a pay-success result to a row with its title, amount and optional
 * company tag.
 */
package com.valdatro.handneartech.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.info.NewPaySuccessInfo;
import com.valdatro.handneartech.utils.ViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class PayInfoAdapter extends BaseRecyclerAdapter<NewPaySuccessInfo.PayInfosBean>{

    DecimalFormat priceFormat = new DecimalFormat("#0.00");

    public PayInfoAdapter(Context context, int layoutId, List<NewPaySuccessInfo.PayInfosBean> list) {
        super(context, layoutId, list);
    }

    @Override
    public void convert(ViewHolder holder, NewPaySuccessInfo.PayInfosBean item) {
        TextView payTitleView = (TextView) holder.getView(R.id.pay_title);
        TextView priceView = (TextView) holder.getView(R.id.price);
        TextView companyView = (TextView) holder.getView(R.id.tv_company);
        // Pay type ids 1 and 2 get the online-payment suffix in the title; all others get only a
        // colon.
        if (item.getPayTypeID() == 1 || item.getPayTypeID() == 2)
            payTitleView.setText(item.getPayTypeTitle() + "(在线支付)：");
        else
            payTitleView.setText(item.getPayTypeTitle() + "：");
        // A negative price shows only the currency symbol; otherwise the amount uses two fixed
        // decimals, so 5.5 reads as the symbol then 5.50.
        if (item.getPayPrice() < 0)
            priceView.setText(item.getSymbol());
        else
            priceView.setText(item.getSymbol() + priceFormat.format(item.getPayPrice()));
        // An empty or null tag hides the company view entirely rather than leaving an empty gap.
        if (!TextUtils.isEmpty(item.getTag())) {
            companyView.setVisibility(View.VISIBLE);
            companyView.setText(item.getTag());
        } else {
            companyView.setVisibility(View.GONE);
        }
    }

}
