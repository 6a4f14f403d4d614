/*
 * Watches a pay-method amount field in a PayMethodAdapter row. After each edit it may remove the
 * last keystroke, then stores the amount as the method's price. It shows the 折合人民币 converted total
 * only for titles containing 港币 and asks the adapter's activity to refresh its price views. Titles
 * containing 会员卡 or 挂账 skip the price update.
 */
package com.valdatro.handneartech.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.info.NewPayMethodInfo;

class CurrencyAmountWatcher implements TextWatcher {
    final PayMethodAdapter holder;
    final EditText editText;
    final NewPayMethodInfo payInfo;
    final TextView priceView;

    CurrencyAmountWatcher(PayMethodAdapter holder, EditText editText, NewPayMethodInfo payInfo, TextView priceView) {
        this.holder = holder;
        this.editText = editText;
        this.payInfo = payInfo;
        this.priceView = priceView;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Detached while it edits the text, since setText inside afterTextChanged would call it
        // again. It is reattached at the end, after the catch, so an exception does not leave it
        // off.
        editText.removeTextChangedListener(this);
        try {
            int tempSelection = editText.getSelectionStart();
            int tempSelectionEnd = editText.getSelectionEnd();
            if (!PayBillActivity.isOnlyPointNumber(editText.getText().toString())&&s.length()>0){
                // Deletes from one before the cursor up to the selection end, removing the
                // character just typed. Example: cursor at 4 after typing deletes the range 3 to
                // 4.
                s.delete(tempSelection - 1, tempSelectionEnd);
                editText.setText(s);
                editText.setSelection(s.length());
            }
            // Member card (会员卡) amounts are handled by MemberCardAmountWatcher.
            if (!payInfo.getPaytypetitle().contains("会员卡")&&!payInfo.getPaytypetitle().contains("挂账")){
            // Empty text counts as 0. Non-numeric text throws here; the catch swallows it, and the
            // stored price and price view are left unchanged.
            payInfo.setPayPrice(Double.parseDouble(s.toString().equals("")?"0":s.toString()));
                priceView.setVisibility(payInfo.getPaytypetitle().contains("港币")?View.VISIBLE:View.GONE);
                // The shown value is the amount times getRate. Example: 100 at a rate of 0.9 is
                // formatted through money_fomat as 90.
                priceView.setText("折合人民币：" + AppLoader.getInstance().getString(R.string.money_fomat, Double.valueOf(Float.parseFloat(s.toString().equals("") ? "0" : s.toString()) * (payInfo.getRate()))));
                holder.activity.updatePriceViews();}
        }catch(Exception e){
            e.printStackTrace();
        }
        editText.addTextChangedListener(this);
    }
}
