/*
 * Watches the price field of one refund pay-way row. After each edit it turns an empty field into
 * "0.00", strips a character that makes the text invalid, shows the converted amount only for pay
 * ways flagged as HK, and stores the parsed price in that row's bean. It then has the hosting
 * activity recalculate the refund total through RefundPriceRunnable.
 */
package com.valdatro.handneartech.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.activities.PayBillActivity;
import com.valdatro.handneartech.bean.RefundPayWayBean;
import com.valdatro.handneartech.utils.ViewHolder;

class PriceTextWatcher implements TextWatcher {

    final RefundPayWayAdapter parent;
    final ViewHolder holder;
    final EditText price;
    final TextView total;

    PriceTextWatcher(RefundPayWayAdapter payway, ViewHolder viewholder, EditText edittext1, TextView textview)
    {
        this.parent = payway;
        this.holder = viewholder;
        this.price = edittext1;
        this.total = textview;
    }

    public void afterTextChanged(Editable editable)
    {
        int i;
        // The holder's layout position picks the bean for this row in the parent adapter's list.
        i = holder.getLayoutPosition();
        RefundPayWayBean payway = (this.parent.datas.get(i));
        try {
            int j = price.getSelectionStart();
            int k = price.getSelectionEnd();

            if (TextUtils.isEmpty(price.getText())) {
                // The watcher is detached around setText so the change does not call
                // afterTextChanged again on itself.
                price.removeTextChangedListener(this);
                price.setText("0.00");
                price.addTextChangedListener(this);
                editable = price.getText();
            } else if (!PayBillActivity.isOnlyPointNumber(price.getText().toString()) && editable.length() > 0) {
                price.removeTextChangedListener(this);
                // Deletes the character just before the cursor, e.g. "12.3a" with the cursor at 5
                // runs delete(4, 5) and leaves "12.3"; the watcher is detached so this edit does
                // not re-enter it.
                editable.delete(j > 0 ? j - 1 : j, k);
                price.addTextChangedListener(this);
            }
            // Only pay ways whose isHK value is 1 show the converted total; every other value
            // hides it.
            total.setVisibility((payway.getIsHK() == 1) ? View.VISIBLE : View.GONE);
            // Converted amount = typed price × the bean's rate, e.g. "100" at rate 0.9 gives 90.0,
            // formatted with the money_fomat string.
            total.setText(new StringBuilder()
                            .append("折合人民币：")
                            .append(
                                    AppLoader.getInstance().getString(
                                            R.string.money_fomat,
                                            Float.parseFloat(
                                                    (!TextUtils.isEmpty(editable.toString()) ?
                                                            editable.toString() : "0.00"
                                                    )
                                            )
                                                    * payway.getRate()
                                    )
                            ).toString()
            );
            // Text that Float.parseFloat rejects, such as ".", lands in the catch below, so the
            // bean keeps its old price and the total is hidden.
            payway.setPrice(Float.parseFloat(editable.toString()));
        }
        catch(NumberFormatException e) {
            total.setVisibility(View.GONE);
            e.printStackTrace();
        }
        ((Activity)this.parent.context).runOnUiThread(new RefundPriceRunnable(this));
    }

    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {

    }

    public void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {

    }
}
