/*
 * Binds refund payment method rows, each inside a swipe menu. A row shows the title and a
 * third-party marker. With isDel 1 it shows an editable amount; otherwise it shows a fixed price
 * and refund path. Edits pass through a PriceTextWatcher stored in the field's tag, so a recycled
 * view can detach its previous watcher. Delete taps go to RefundDeleteClickListener.
 */
package com.valdatro.handneartech.adapter;

import android.content.Context;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.RefundPayWayBean;
import com.valdatro.handneartech.utils.ViewHolder;

import java.util.List;

public class RefundPayWayAdapter extends BaseRecyclerAdapter<RefundPayWayBean> {
    /**
     * Starts at -1, meaning no row is selected.
     */
    int selectedPosition = -1;

    public RefundPayWayAdapter(Context context, int layoutId, List<RefundPayWayBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(final ViewHolder holder, final RefundPayWayBean refundPayWayBean) {
        TextView payTitle = holder.getView(R.id.pay_title);
        TextView isThird = holder.getView(R.id.is_third);
        final TextView priceTv = holder.getView(R.id.price_tv);
        EditText priceInputEd = holder.getView(R.id.price_input_ed);
        TextView contentTv = holder.getView(R.id.content_tv);
        TextView hkPriceTv = holder.getView(R.id.trs_tv);
        TextView isHkTv = holder.getView(R.id.is_hk_tv);
        TextView deleteTv = holder.getView(R.id.delete);
        LinearLayout editLl = holder.getView(R.id.edit_ll);
        RelativeLayout root = holder.getView(R.id.root);
        final SwipeMenuLayout swipeLayout = holder.getView(R.id.swipe_layout);
        payTitle.setText(refundPayWayBean.getTitleName());
        isThird.setVisibility(refundPayWayBean.getIsThird() == 1 ? View.VISIBLE : View.GONE);
        priceInputEd.setVisibility(refundPayWayBean.getIsDel() == 1 ? View.VISIBLE : View.GONE);
        // The old watcher must be removed before the setText calls below. Otherwise setting this
        // row's price would fire the watcher left from the row this view last showed.
        Object oldWatcher = priceInputEd.getTag(R.id.price_input_ed);
        if (oldWatcher instanceof TextWatcher) {
            priceInputEd.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // A zero or negative price leaves the field empty rather than showing a formatted zero.
        // For example, price 0 gives an empty field, while 12.5 goes through money_fomatlist.
        if (refundPayWayBean.getPrice() <= 0) {
            priceInputEd.setText("");
        } else {
            priceInputEd.setText(AppLoader.getInstance().getString(R.string.money_fomatlist, refundPayWayBean.getPrice()));
        }
        priceTv.setText(AppLoader.getInstance().getString(R.string.money_fomat, refundPayWayBean.getPrice()));
        contentTv.setText(refundPayWayBean.getRefundPath());
        if (refundPayWayBean.getIsHK() == 1) {
            hkPriceTv.setVisibility(View.VISIBLE);
            isHkTv.setVisibility(View.VISIBLE);
            isHkTv.setText(refundPayWayBean.getSymbol());
        } else {
            hkPriceTv.setVisibility(View.GONE);
            isHkTv.setVisibility(View.VISIBLE);
            isHkTv.setText(refundPayWayBean.getSymbol());
        }
        // The watcher is added only after the text is set, so binding does not trigger it. Tagging
        // it under the field's own id lets the next bind find and remove it.
        TextWatcher priceWatcher = new PriceTextWatcher(this, holder, priceInputEd, hkPriceTv);
        priceInputEd.addTextChangedListener(priceWatcher);
        priceInputEd.setTag(R.id.price_input_ed, priceWatcher);
        // isDel 1 swaps the fixed price and refund path for the editable amount block.
        if (refundPayWayBean.getIsDel() == 1) {
            swipeLayout.setSwipeEnable(true);
            editLl.setVisibility(View.VISIBLE);
            contentTv.setVisibility(View.GONE);
            priceTv.setVisibility(View.GONE);
        } else {
            swipeLayout.setSwipeEnable(true);
            editLl.setVisibility(View.GONE);
            contentTv.setVisibility(View.VISIBLE);
            priceTv.setVisibility(View.VISIBLE);
        }
        hkPriceTv.setVisibility(refundPayWayBean.getIsHK() == 1 ? View.VISIBLE : View.GONE);
        // The converted amount is price times rate, appended with no money format. For example,
        // price 100 and rate 0.9 give their raw product.
        hkPriceTv.setText("折合人民币：" + refundPayWayBean.getPrice() * refundPayWayBean.getRate());
        root.setOnClickListener(new EmptyClickListener(this));
        //删除
        deleteTv.setOnClickListener(new RefundDeleteClickListener(this, refundPayWayBean, swipeLayout));
    }
}
