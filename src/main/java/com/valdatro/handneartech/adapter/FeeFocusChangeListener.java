/*
 * Focus listener for the fee input of one BatchFeeAdapter child row, found by group and child
 * index. On gaining focus it sets that child's click state to 2, deselects every fee option and
 * redraws the option grid. On losing focus it stores the typed value as the fee, or -1 when the
 * input is not a plain number.
 */
package com.valdatro.handneartech.adapter;

import android.text.TextUtils;
import android.view.View;

import com.valdatro.handneartech.utils.StringUtils;

class FeeFocusChangeListener implements View.OnFocusChangeListener {
    final BatchFeeAdapter outer;
    final int groupIndex;
    final int childIndex;
    final BatchFeeAdapter.BatchFeeChildHolder holder;

    FeeFocusChangeListener(BatchFeeAdapter outer, int groupIndex, int childIndex, BatchFeeAdapter.BatchFeeChildHolder holder) {
        this.outer = outer;
        this.groupIndex = groupIndex;
        this.childIndex = childIndex;
        this.holder = holder;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The chosen options and the typed value are switched: focusing the input clears the
        // grid's selections.
        if (hasFocus) {
            outer.childLists.get(groupIndex).get(childIndex)
                    .setClickState(2);
            //输入框获得焦点时，取消所有费用选项的选中状态
            for (int i = 0; i < outer.childLists.get(groupIndex).get(childIndex).getFeelist()
                    .size(); i++) {
                outer.childLists.get(groupIndex)
                        .get(childIndex).getFeelist().get(i)
                        .setIsselect(false);

                ((BatchFeeAdapter.BatchFeeGridAdapter) holder.gridView
                        .getAdapter())
                        .notifyDataSetChanged();
            }
        } else {
            // isDigitsOnly rejects "12.5" and "-3", so only whole non-negative numbers are kept.
            // For example, "30" is stored as 30.0f and "30.5" as -1f.
            if (StringUtils.isEmpty(holder.inputEdit.getText()
                    .toString())
                    || !TextUtils.isDigitsOnly(holder.inputEdit
                    .getText().toString())) {

                // -1 marks that no valid typed fee exists.
                outer.childLists.get(groupIndex)
                        .get(childIndex).setFeeValue(-1f);

            } else {
                outer.childLists.get(groupIndex)
                        .get(childIndex)
                        .setFeeValue(
                                Float.valueOf(holder.inputEdit
                                        .getText().toString()));

            }
        }
    }
}
