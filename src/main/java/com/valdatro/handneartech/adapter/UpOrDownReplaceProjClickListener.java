/*
 * Handles the replace-item button of one row of UpOrDownClockAdapter. A paid item (paystate not 0)
 * gets a notice dialog and the handler stops there. Otherwise, an item outside a package
 * (orderpackageid 0) opens NewTechReplaceProjActivity with its hand card number and service id. A
 * package item opens PackageSelectProjActivity with the whole row. Both screens are started for
 * result with request code 100 on the fragment's activity.
 */
package com.valdatro.handneartech.adapter;

import android.app.Dialog;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import com.valdatro.handneartech.activities.NewTechReplaceProjActivity;
import com.valdatro.handneartech.activities.PackageSelectProjActivity;
import com.valdatro.handneartech.widget.MessageDialog;

class UpOrDownReplaceProjClickListener implements View.OnClickListener {
    final UpOrDownClockAdapter owner;
    final int position;

    UpOrDownReplaceProjClickListener(UpOrDownClockAdapter owner1, int position1) {
        owner = owner1;
        position = position1;
    }

    @Override
    public void onClick(View v) {
        // When upClockOpenMode is set, setVoice(0) runs before the checks below, so it happens
        // even for a paid item.
        if(owner.fragment.upClockOpenMode){
            owner.fragment.setVoice(0);
        }
        if (owner.items.get(position).getPaystate() != 0) {
            MessageDialog.MessageDialogBuilder builder = new MessageDialog.MessageDialogBuilder(owner.fragment.getActivity());
            builder.setMessage("当前项目已经付款买单，无法直接进行【换项目】操作。请先让收银撤销项目的付款记录，再继续回来操作");
            builder.hideTitle();
            builder.setColorString("#37BFC8");
            builder.setPositiveButton("知道了", new ReplaceProjPaidNoticeDismissListener(this));

            Dialog dialog = builder.create();
            // An outside tap does not close the notice; it closes through its button.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            return;
        }
        int orderpackageid = owner.items.get(position).getOrderpackageid();
        if (orderpackageid == 0) {
            Intent intent = new Intent(owner.fragment.getActivity(), NewTechReplaceProjActivity.class);
            intent.putExtra("hand_card_no", owner.items.get(position).getHand_card_no());
            intent.putExtra("orderserviceid", owner.items.get(position).getId());
            owner.fragment.getActivity().startActivityForResult(intent, 100);
        } else {
            Intent intent = new Intent(owner.fragment.getActivity(), PackageSelectProjActivity.class);
            // The row object is cast to Parcelable, so the item type must implement it.
            intent.putExtra("data", (Parcelable) owner.items.get(position));
            owner.fragment.getActivity().startActivityForResult(intent, 100);
        }
    }
}
