/*
 * Watches the amount field of a member-card pay method, one whose title contains 会员卡. After each
 * edit it caps the value at the order's getMaxUcardPayMoney and may remove an invalid last
 * keystroke. It then stores the amount as the method's price and refreshes the activity's price
 * views. Other pay methods are not touched.
 */
package com.valdatro.handneartech.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.valdatro.handneartech.info.NewPayMethodInfo;
import com.valdatro.handneartech.utils.ToastUtils;

class MemberCardAmountWatcher implements TextWatcher {
    final PayMethodAdapter holder;
    final EditText editText;
    final NewPayMethodInfo payInfo;

    MemberCardAmountWatcher(PayMethodAdapter holder, EditText editText, NewPayMethodInfo payInfo) {
        this.holder = holder;
        this.editText = editText;
        this.payInfo = payInfo;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Detached so that its own setText calls do not re-enter this method. The early return
        // below and the normal end both reattach it, including after a caught exception.
        editText.removeTextChangedListener(this);
        try {
            if (payInfo.getPaytypetitle().contains("会员卡")){
                int tempSelection = editText.getSelectionStart();
                int tempSelectionEnd = editText.getSelectionEnd();
                // Empty text counts as 0. Example: with a cap of 50, typing 80 shows the limit
                // toast, resets the field to the cap, stores the cap as the price and refreshes.
                if (Double.parseDouble(s.toString().equals("") ? "0" : s.toString())>holder.activity.orderInfo.getGetOrderMoneyDTO().getMaxUcardPayMoney()){
                    ToastUtils.showCustomMessage("最多可用会员卡"+holder.activity.orderInfo.getGetOrderMoneyDTO().getMaxUcardPayMoney()+"元（部分项目不能用会员卡）");
                    editText.setText(holder.activity.orderInfo.getGetOrderMoneyDTO().getMaxUcardPayMoney()+"");
                    payInfo.setPayPrice((holder.activity.orderInfo.getGetOrderMoneyDTO().getMaxUcardPayMoney()));
                    holder.activity.updatePriceViews();
                    // Needed because the return skips the reattach at the end of the method.
                    editText.addTextChangedListener(this);
                    return;
                }
                // Reached only for values within the cap. Like the currency watcher, it deletes
                // from one before the cursor to the selection end.
                if (!PayBillActivity.isOnlyPointNumber(editText.getText().toString())&&s.length()>0){
                    s.delete(tempSelection - 1, tempSelectionEnd);
                    editText.setText(s);
                    editText.setSelection(s.length());
                }
                // Non-numeric text throws here and the catch swallows it, so the previous price
                // stays stored.
                payInfo.setPayPrice(Double.parseDouble(s.toString().equals("")?"0":s.toString()));
                holder.activity.updatePriceViews();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        editText.addTextChangedListener(this);
    }
}
